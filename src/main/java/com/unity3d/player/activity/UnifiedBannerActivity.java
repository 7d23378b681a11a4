/*
 * Loads a vivo unified banner and adds its view to the Unity player view. Init builds parameters
 * with a 30-second refresh interval and requests an ad. onAdReady stores the returned view, tells
 * Unity through UnitySendMessage and calls showAd at once. On the UI thread, showAd replaces the
 * previous banner with the new one, sets its vertical position and then clears adView, so a later
 * showAd without a fresh onAdReady starts a new request instead. Closing the banner removes it and
 * loads again.
 */
package com.unity3d.player.activity;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import com.unity3d.player.UnityPlayer;
import com.unity3d.player.util.Utils;
import com.vivo.mobilead.unified.banner.UnifiedVivoBannerAd;
import com.vivo.mobilead.unified.banner.UnifiedVivoBannerAdListener;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;

public class UnifiedBannerActivity
{

    private static final String TAG = UnifiedBannerActivity.class.getSimpleName();


    private UnifiedVivoBannerAd vivoBannerAd;
    private View adView;

    private AdParams adParams;

    Activity ct;
    UnityPlayer unityView;
    View beforView ;
    public void Init(Activity ac,UnityPlayer uv)
    {

        Log.d(TAG, "======================Banner Init ");
        ct = ac;
        unityView = uv;
        beforView = null;
        initAdParams();
        loadAd();
    }

    protected void initAdParams()
    {
        // Unlike the native ad, this position ID is a literal rather than a stored setting.
        AdParams.Builder builder = new AdParams.Builder("YOUR_BANNER_POSITION_ID");

        // 设置Banner刷新间隔为30秒
        builder.setRefreshIntervalSeconds(30);
        adParams = builder.build();
    }



    public void loadAd()
    {

        Log.d(TAG, "======================Banner loadAd() ");
        // Any earlier banner object is destroyed before a new one is created, so this class holds
        // at most one.
        if (null != vivoBannerAd)
        {
            vivoBannerAd.destroy();
        }


        vivoBannerAd = new UnifiedVivoBannerAd(ct, adParams, bannerAdListener);

        vivoBannerAd.loadAd();
    }

    public void showAd(){

        Log.d(TAG, "======================Banner showAd() ");
        if(adView == null)
        {

            loadAd();
            return;
        }

        // View changes are posted through runOnUiThread rather than made on the calling thread.
        ct.runOnUiThread(new Runnable(){
            @Override
            public void run() {

                if(beforView != null)
                {
                    unityView.removeView(beforView);
                    beforView  = null;
                }
                beforView = adView;
                unityView.addView(adView);
                Log.d(TAG, "======================Banner showAd() " + unityView.getHeight() +  " child:"+ adView.getHeight());
                adView.setY(Utils.dp2px(ct,Utils.getScreenDpH(ct) - 28));
                // Clearing adView keeps the same view from being added twice.
                adView = null;
            }
        });

    }



    private UnifiedVivoBannerAdListener bannerAdListener = new UnifiedVivoBannerAdListener()
    {
        @Override
        public void onAdReady(View view)
        {

            Log.d(TAG, "======================Banner  onAdReady");
            adView = view;
            UnityPlayer.UnitySendMessage("ADAgent", "onAdReady", "banner");
            showAd();
        }

        @Override
        public void onAdShow(){
            Log.d(TAG, "======================Banner onAdShow");
            UnityPlayer.UnitySendMessage("ADAgent", "onAdShow", "banner");
        }

        @Override
        public void onAdClose()
        {
            Log.d(TAG, "======================Banner onAdClose");
            // The shown banner is removed before reloading, so the next onAdReady starts from an
            // empty slot.
            if(beforView != null){
                unityView.removeView(beforView);
                beforView = null;
            }
            loadAd();
            UnityPlayer.UnitySendMessage("ADAgent", "onAdClose", "banner");
        }

        @Override
        public void onAdFailed(VivoAdError vivoAdError)
        {
            Log.d(TAG, "======================Banner onAdFailed");
            UnityPlayer.UnitySendMessage("ADAgent", "onAdFailed", "banner");
        }

        @Override
        public void onAdClick()
        {
            Log.d(TAG, "======================Banner onAdClick");
            UnityPlayer.UnitySendMessage("ADAgent", "onAdClick", "banner");
        }
    };

}
