/*
 * Wraps a vivo unified reward-video ad for a Unity game. Init stores the host Activity, builds the
 * ad parameters and immediately starts a load. Each loadAd creates a fresh ad object wired to two
 * listeners. Every callback of either listener is forwarded to the Unity object "ADAgent" through
 * UnitySendMessage, with the callback name as the method and "rewardVideo" as the argument. showAd
 * plays the ad object created last, and closing an ad triggers the next load, so an ad is normally
 * being prepared for the next showAd.
 */
package com.unity3d.player.activity;

import android.app.Activity;
import android.util.Log;

import com.unity3d.player.UnityPlayer;
import com.vivo.mobilead.model.BackUrlInfo;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAd;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAdListener;

public class UnifiedRewardVideoActivity {


    private static final String TAG = UnifiedRewardVideoActivity.class.getSimpleName();
    private boolean isLoadAndShow;
    private UnifiedVivoRewardVideoAd vivoRewardVideoAd;
    private AdParams adParams;
    /**
     * Host Activity set by Init; loadAd and showAd pass it to the SDK, so Init must run before
     * either.
     */
    Activity ct;

    public UnifiedRewardVideoActivity(){

    }



    /**
     * Must be the first call, because initAdParams ends by calling loadAd, which reads ct.
     */
    public void Init(Activity ac) {

        Log.d(TAG, "====================== Init ");
        this.ct = ac;
        initAdParams();
    }




    protected void initAdParams() {
        // 广告位id
        Log.d(TAG, "====================== initAdParams ");
        String rewardVideoId = "YOUR_REWARD_VIDEO_POSITION_ID";
        // The parameters are built once here and reused by every later loadAd, including the
        // reloads after each close.
        final AdParams.Builder builder = new AdParams.Builder(rewardVideoId);
        String backUrl = "vivobrowser://browser.vivo.com";
        String btnName = "testabcdteststststststtsst";
        BackUrlInfo backUrlInfo = new BackUrlInfo(backUrl, btnName);
        builder.setBackUrlInfo(backUrlInfo);
        adParams = builder.build();
        Log.d(TAG, "====================== adParams " + adParams.getAppDesc());
        loadAd();
    }

    /****
     *
     * 激励视频广告监听
     *
     ****/
    private UnifiedVivoRewardVideoAdListener rewardVideoAdListener = new UnifiedVivoRewardVideoAdListener() {
        @Override
        public void onAdReady() {
            isLoadAndShow = true;
            Log.d(TAG, "onAdReady");
            if (isLoadAndShow) {
                // For one successful load, Unity receives onAdLoadSucceeded first and then
                // onAdReady.
                UnityPlayer.UnitySendMessage("ADAgent", "onAdLoadSucceeded", "ad load success !");
                isLoadAndShow = true;
            } else {
                UnityPlayer.UnitySendMessage("ADAgent", "onAdNoFound", "ad load fail !");
            }
            UnityPlayer.UnitySendMessage("ADAgent", "onAdReady", "rewardVideo");
        }

        @Override
        public void onAdFailed(VivoAdError vivoAdError) {
            Log.d(TAG, "onAdFailed: " + vivoAdError.toString());
            UnityPlayer.UnitySendMessage("ADAgent", "onAdFailed", "rewardVideo");
        }

        @Override
        public void onAdClick() {
            Log.d(TAG, "onAdClick");
            UnityPlayer.UnitySendMessage("ADAgent", "onAdClick", "rewardVideo");
        }

        @Override
        public void onAdShow() {
            Log.d(TAG, "onAdShow");
            UnityPlayer.UnitySendMessage("ADAgent", "onAdShow", "rewardVideo");
        }

        @Override
        public void onAdClose() {
            Log.d(TAG, "onAdClose");
            UnityPlayer.UnitySendMessage("ADAgent", "onAdClose", "rewardVideo");
            // Reloading on close replaces vivoRewardVideoAd with a new instance, so the next
            // showAd plays a newly loaded ad rather than the one just watched.
            loadAd();
        }

        @Override
        public void onRewardVerify() {
            Log.d(TAG, "onRewardVerify");
            UnityPlayer.UnitySendMessage("ADAgent", "onRewardVerify", "rewardVideo");
        }
    };

    public void loadAd(){
        Log.d(TAG, "====================== loadAd ");
        // Each load builds a new ad object and overwrites the field, so only the latest instance
        // can be shown.
        vivoRewardVideoAd = new UnifiedVivoRewardVideoAd(ct, adParams, rewardVideoAdListener);
        vivoRewardVideoAd.setMediaListener(mediaListener);
        vivoRewardVideoAd.loadAd();
    }

    public void showAd(){
        Log.d(TAG, "====================== showAd ");
        // The field is null only until the first loadAd has run, that is before Init.
        if(vivoRewardVideoAd != null) {
            vivoRewardVideoAd.showAd(ct);
        }
    }

    /****
     *
     * 激励视频的视频监听
     *
     ****/
    private MediaListener mediaListener = new MediaListener() {
        // Playback events from the ad object; loadAd attaches this listener to every new instance
        // it creates.
        @Override
        public void onVideoStart() {
            Log.d(TAG, "onVideoStart");

            UnityPlayer.UnitySendMessage("ADAgent", "onVideoStart", "rewardVideo");
        }

        @Override
        public void onVideoPause() {
            Log.d(TAG, "onVideoPause");

            UnityPlayer.UnitySendMessage("ADAgent", "onVideoPause", "rewardVideo");
        }

        @Override
        public void onVideoPlay() {
            Log.d(TAG, "onVideoPlay");

            UnityPlayer.UnitySendMessage("ADAgent", "onVideoPlay", "rewardVideo");
        }

        @Override
        public void onVideoError(VivoAdError error) {
            // The error details go only to the log; Unity receives just the fixed "rewardVideo"
            // argument.
            Log.d(TAG, "onVideoError: " + error.toString());
            UnityPlayer.UnitySendMessage("ADAgent", "onVideoError", "rewardVideo");
        }

        @Override
        public void onVideoCompletion() {
            Log.d(TAG, "onVideoCompletion");
            UnityPlayer.UnitySendMessage("ADAgent", "onVideoCompletion", "rewardVideo");
        }

        @Override
        public void onVideoCached() {
            Log.d(TAG, "onVideoCached");
            UnityPlayer.UnitySendMessage("ADAgent", "onVideoCached", "rewardVideo");
        }
    };

}
