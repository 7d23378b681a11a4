/*
 * Loads a vivo splash ad in portrait orientation and shows it by adding the ad's view on top of a
 * UnityPlayer view. Init stores the Activity and Unity view, builds parameters and starts a load.
 * onAdReady keeps the returned view in adView, and showAd attaches it on the UI thread or, when no
 * view is ready yet, starts a new load instead. After a skip or time-out the view is hidden,
 * detached and cleared and another ad is loaded, so the cycle repeats. Each listener callback is
 * forwarded to the Unity object "ADAgent" with "splash" as the argument.
 */
package com.unity3d.player.activity;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import com.unity3d.player.UnityPlayer;
import com.vivo.mobilead.model.BackUrlInfo;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.splash.UnifiedVivoSplashAd;
import com.vivo.mobilead.unified.splash.UnifiedVivoSplashAdListener;

/****
 *
 * 开屏广告activity
 *
 ****/
public class UnifiedSplashPortraitActivity {
    protected static final String TAG = "UnifiedSplashPortrait";
    Activity ct;
    UnityPlayer unityView;
    /**
     * Last initialized instance; the listener stores the ready view through it and reloads through
     * it on skip.
     */
    static UnifiedSplashPortraitActivity Instance = null;

    // 标记是否强制跳转
    private boolean isForceMain = false;

    private UnifiedVivoSplashAd splashAd;
    private AdParams adParams;

    private View adView;
    /**
     * Empty; the parameters actually used are built by initProtraitParams.
     */
    protected void initAdParams(){

    }

    public void Init(Activity ac, UnityPlayer uv) {
        Log.d(TAG, "======================Init ");
        this.ct = ac;
        this.initAdParams();
        this.initProtraitParams();
        this.unityView = uv;
        this.loadAd();
        Instance = this;
    }

    public void loadAd(){
        Log.d(TAG, "======================splash loadAd ");
        // The previous splash ad is destroyed before a new one replaces it, and the parameters are
        // rebuilt on every load.
        if (splashAd != null) {
            splashAd.destroy();
        }
        initProtraitParams();

        splashAd = new UnifiedVivoSplashAd(ct, unifiedVivoSplashAdListener, adParams);
        splashAd.loadAd();
    }
    public void showAd(){
        // With no ready view there is nothing to show, so a load is started instead; a later
        // showAd displays the view once onAdReady has stored it.
        if(adView == null) {
            loadAd();
        }else{
            // addView changes the view hierarchy, so it is posted to the UI thread.
            ct.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // A view already on the screen is not added again.
                    if (adView.getParent() == null) {
                        unityView.addView(adView);
                    }
                }
            });
        }
    }


    /****
     *
     * 开屏广告监听
     *
     ****/
    private UnifiedVivoSplashAdListener unifiedVivoSplashAdListener = new UnifiedVivoSplashAdListener() {
        @Override
        public void onAdShow() {
            Log.d(TAG, "======================splash::onAdShow");
            UnityPlayer.UnitySendMessage("ADAgent", "onAdShow", "splash");
        }

        @Override
        public void onAdFailed(VivoAdError vivoAdError) {
            Log.d(TAG, "======================splash::onAdFailed: " + vivoAdError.getMsg());
            UnityPlayer.UnitySendMessage("ADAgent", "onAdFailed", "splash");
        }
        @Override
        public void onAdReady(View view) {
            Instance.adView = view;
            Log.d(TAG, "======================splash::onAdReady");
            UnityPlayer.UnitySendMessage("ADAgent", "onAdReady", "splash");
        }

        @Override
        public void onAdClick() {
            Log.d(TAG, "======================splash::onAdClick");
            UnityPlayer.UnitySendMessage("ADAgent", "onAdClick", "splash");
        }

        @Override
        public void onAdSkip() {
            Log.d(TAG, "======================splash::onAdSkip");

            // Clearing adView after removal makes a later showAd start a load instead of re-adding
            // this finished view; onAdReady will store the next one.
            if(adView != null){
                adView.setVisibility(View.GONE);
                unityView.removeView(adView);
                adView = null;
            }


            Instance.loadAd();
            UnityPlayer.UnitySendMessage("ADAgent", "onAdSkip", "splash");
        }

        @Override
        public void onAdTimeOver() {
            Log.d(TAG, "======================splash::onAdTimeOver");

            if(adView != null){
                adView.setVisibility(View.GONE);
                unityView.removeView(adView);
                adView = null;
            }

            loadAd();
            UnityPlayer.UnitySendMessage("ADAgent", "onAdTimeOver", "splash");
        }
    };

    /****
     *
     * 开屏全屏
     *
     ****/
    private void initProtraitParams() {
        // 广告位id
        String splashId = "YOUR_SPLASH_POSITION_ID";
        final AdParams.Builder builder = new AdParams.Builder(splashId);
        builder.setFetchTimeout(5);
        // 设置应用名
        builder.setAppTitle("魔力宝石消消");
        // 应用描述
        builder.setAppDesc("娱乐休闲首选游戏");
        String backUrl = "vivobrowser://browser.vivo.com?i=12";
        String btnName = "test";
        BackUrlInfo backUrlInfo = new BackUrlInfo(backUrl, btnName);
        builder.setBackUrlInfo(backUrlInfo);
        // 设置开屏方向（竖屏）
        builder.setSplashOrientation(1);

        adParams = builder.build();
    }

}
