/*
 * Wraps a floating-icon ad from the ad SDK for a host Activity, with every listener callback only
 * writing to the log. Init stores the Activity, initAdParams builds the request parameters, loadAd
 * creates and loads the ad, showAd displays it and onDestroy releases it. Calls need that order:
 * loadAd reads both the stored Activity and adParams, and showAd and onDestroy do nothing until
 * loadAd has created an ad.
 */
package com.unity3d.player.activity;

import android.app.Activity;
import android.util.Log;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.icon.UnifiedVivoFloatIconAd;
import com.vivo.mobilead.unified.icon.UnifiedVivoFloatIconAdListener;

public class UnifiedFloatIconActivity {

    private static final String TAG = UnifiedFloatIconActivity.class.getSimpleName();

    Activity ct=null;
    private UnifiedVivoFloatIconAd vivoFloatIconAd;
    public void Init(Activity ac){
        ct = ac;

    }

    private AdParams adParams;

    protected void initAdParams(){
        String FLOAT_ICON_POS_ID = "Constants.DefaultConfigValue.FLOAT_ICON";
        AdParams.Builder builder = new AdParams.Builder(FLOAT_ICON_POS_ID);
        adParams = builder.build();
    }

    /**
     * Events are only logged; nothing is stored or sent to Unity.
     */
    private UnifiedVivoFloatIconAdListener floatIconAdListener = new UnifiedVivoFloatIconAdListener() {
        @Override
        public void onAdShow() {
            Log.d(TAG, "onAdShow");
        }

        @Override
        public void onAdFailed(VivoAdError error) {
            Log.d(TAG, "onAdFailed: " + error.toString());
        }

        @Override
        public void onAdReady() {
            Log.d(TAG, "onAdReady");
        }

        @Override
        public void onAdClick() {
            Log.d(TAG, "onAdClick");
        }

        @Override
        public void onAdClose() {
            Log.d(TAG, "onAdClose");
        }
    };

    /**
     * Each call builds a new ad object and overwrites the reference, so showAd and onDestroy act
     * on the most recent one.
     */
    protected void loadAd() {
        vivoFloatIconAd = new UnifiedVivoFloatIconAd(ct, adParams, floatIconAdListener);
        vivoFloatIconAd.loadAd();
    }

    protected void showAd(){
        if (vivoFloatIconAd != null) {
            vivoFloatIconAd.showAd(ct);
        }
    }

    protected void onDestroy() {
        if (vivoFloatIconAd != null) {
            vivoFloatIconAd.destroy();
        }
    }
}
