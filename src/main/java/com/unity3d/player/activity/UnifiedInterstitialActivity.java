/*
 * Manages two interstitial ads, an image one and a video one, and forwards every SDK event to
 * Unity's ADAgent object as UnitySendMessage(event name, kind), with kind "interstitialImg" or
 * "interstitialVideo". Init stores the Activity and calls initAdParams, which builds both
 * parameter sets and at once starts loading both ads. Each kind has a loading flag: its load
 * method sets it, and onAdReady, onAdFailed or its show method clears it, so a second load while
 * one is pending is skipped. The show methods display whatever ad instance the last load created.
 */
package com.unity3d.player.activity;

import android.app.Activity;
import android.util.Log;

import com.unity3d.player.UnityPlayer;
import com.vivo.mobilead.model.BackUrlInfo;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAd;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAdListener;

public class UnifiedInterstitialActivity {

    private static final String TAG = UnifiedInterstitialActivity.class.getSimpleName();
    private UnifiedVivoInterstitialAd vivoInterstitialAd;
    private UnifiedVivoInterstitialAd imageInterstitialAd;
    /**
     * True from a load call until the video ad reports ready or failed, or showVideoAd runs;
     * loadVieoAd returns early while it is set.
     */
    boolean bLoadingVideo=false;
    boolean bLoadingImg = false;

    Activity ct;

    /**
     * Must run before any load or show, because the ad constructors and showVideoAd use ct and the
     * params built here.
     */
    public void Init(Activity ac){
        ct = ac;
        initAdParams();
    }

    private AdParams videoAdParams;
    private AdParams imageAdParams;

    /**
     * Both kinds get the same back-URL info. The params must be built before the two load calls at
     * the end, because those calls pass them to the ad constructors.
     */
    protected void initAdParams(){
        String INTERSTITIAL_POS_ID_VIDEO = "YOUR_INTERSTITIAL_VIDEO_POS_ID";
        String INTERSTITIAL_POS_ID_IMG = "YOUR_INTERSTITIAL_IMAGE_POS_ID";
        AdParams.Builder builder = new AdParams.Builder(INTERSTITIAL_POS_ID_VIDEO);
        BackUrlInfo backUrlInfo = new BackUrlInfo("vivobrowser://browser.vivo.com", "testabcdteststststststtsst");
        builder.setBackUrlInfo(backUrlInfo);
        videoAdParams = builder.build();


        builder = new AdParams.Builder(INTERSTITIAL_POS_ID_IMG);
        backUrlInfo = new BackUrlInfo("vivobrowser://browser.vivo.com", "testabcdteststststststtsst");
        builder.setBackUrlInfo(backUrlInfo);
        imageAdParams = builder.build();

        loadImgAd();
        loadVieoAd();
    }


    /**
     * Listener for the image ad; readiness or failure ends the pending load so that loadImgAd can
     * request again.
     */
    private UnifiedVivoInterstitialAdListener interstitialAdListenerImg = new UnifiedVivoInterstitialAdListener() {
        @Override
        public void onAdReady() {
            Log.d(TAG, "插屏广告展示=======onAdReady");

            UnityPlayer.UnitySendMessage("ADAgent", "onAdReady" , "interstitialImg");

            bLoadingImg = false;
        }

        @Override
        public void onAdFailed(VivoAdError error) {
            Log.d(TAG, "插屏广告展示=======onAdFailed: " + error.toString());
            UnityPlayer.UnitySendMessage("ADAgent", "onAdFailed" , "interstitialImg");

            bLoadingImg = false;
        }

        @Override
        public void onAdClick() {
            Log.d(TAG, "插屏广告展示=======onAdClick");
            UnityPlayer.UnitySendMessage("ADAgent", "onAdClick" , "interstitialImg");
        }

        @Override
        public void onAdShow() {
            Log.d(TAG, "插屏广告展示=======onAdShow");
            UnityPlayer.UnitySendMessage("ADAgent", "onAdShow" , "interstitialImg");
        }

        @Override
        public void onAdClose() {
            Log.d(TAG, "插屏广告展示=======onAdClose");
            UnityPlayer.UnitySendMessage("ADAgent", "onAdClose" , "interstitialImg");
        }
    };


    /**
     * Listener for the video ad, with the same flag handling as the image listener but on
     * bLoadingVideo.
     */
    private UnifiedVivoInterstitialAdListener interstitialAdListener = new UnifiedVivoInterstitialAdListener() {
        @Override
        public void onAdReady() {
            Log.d(TAG, "插屏视频广告展示=======onAdReady");
            UnityPlayer.UnitySendMessage("ADAgent", "onAdReady" , "interstitialVideo");

            bLoadingVideo = false;
        }

        @Override
        public void onAdFailed(VivoAdError error) {
            Log.d(TAG, "插屏视频广告展示=======onAdFailed: " + error.toString());
            UnityPlayer.UnitySendMessage("ADAgent", "onAdFailed" , "interstitialVideo");

            bLoadingVideo = false;
        }

        @Override
        public void onAdClick() {
            Log.d(TAG, "插屏视频广告展示=======onAdClick");
            UnityPlayer.UnitySendMessage("ADAgent", "onAdClick" , "interstitialVideo");
        }

        @Override
        public void onAdShow() {
            Log.d(TAG, "插屏视频广告展示=======onAdShow");
            UnityPlayer.UnitySendMessage("ADAgent", "onAdShow" , "interstitialVideo");
        }

        @Override
        public void onAdClose() {
            Log.d(TAG, "插屏视频广告展示=======onAdClose");
            UnityPlayer.UnitySendMessage("ADAgent", "onAdClose" , "interstitialVideo");
        }
    };

    /**
     * Playback events of the video ad, attached in loadVieoAd; they only log and forward to Unity
     * and leave the loading flag alone.
     */
    private MediaListener mediaListener = new MediaListener() {
        @Override
        public void onVideoStart() {
            Log.d(TAG, "插屏视频广告展示=======onVideoStart");
            UnityPlayer.UnitySendMessage("ADAgent", "onVideoStart" , "interstitialVideo");
        }

        @Override
        public void onVideoPause() {
            Log.d(TAG, "插屏视频广告展示=======onVideoPause");

            UnityPlayer.UnitySendMessage("ADAgent", "onVideoPause" , "interstitialVideo");
        }

        @Override
        public void onVideoPlay() {
            Log.d(TAG, "插屏视频广告展示=======onVideoPlay");
            UnityPlayer.UnitySendMessage("ADAgent", "onVideoPlay" , "interstitialVideo");
        }

        @Override
        public void onVideoError(VivoAdError error) {
            Log.d(TAG, "插屏视频广告展示=======onVideoError: " + error.toString());
            UnityPlayer.UnitySendMessage("ADAgent", "onVideoError" , "interstitialVideo");
        }

        @Override
        public void onVideoCompletion() {
            Log.d(TAG, "插屏视频广告展示=======onVideoCompletion");
            UnityPlayer.UnitySendMessage("ADAgent", "onVideoCompletion" , "interstitialVideo");
        }

        @Override
        public void onVideoCached() {
            Log.d(TAG, "插屏视频广告展示=======onVideoCached");
            UnityPlayer.UnitySendMessage("ADAgent", "onVideoCached" , "interstitialVideo");
        }
    };



    /**
     * Example: two calls in a row before any callback make one request; the second sees
     * bLoadingImg true, logs and returns. Each request creates a new ad object and replaces the
     * previous reference.
     */
    public void loadImgAd(){
        if(bLoadingImg){
            Log.d(TAG, "插屏广告已经再加载=======loadImgAd");
            return;
        }

        Log.d(TAG, "插屏广告加载=======loadImgAd");
        imageInterstitialAd = new UnifiedVivoInterstitialAd(ct, imageAdParams, interstitialAdListenerImg);

        imageInterstitialAd.loadAd();

        bLoadingImg = true;
    }

    /**
     * Clearing the flag first lets the next loadImgAd start a request even if the earlier one
     * never reported back. With no instance created yet, nothing is shown.
     */
    public void showImgAd(){
        bLoadingImg = false;

        Log.d(TAG, "插屏广告加载=======showImgAd");
        if(imageInterstitialAd !=null)
            imageInterstitialAd.showAd();
    }


    /**
     * The video kind uses loadVideoAd and showVideoAd(ct) instead of loadAd and showAd, and gets
     * the media listener before loading.
     */
    public void loadVieoAd(){
        if(bLoadingVideo){
            Log.d(TAG, "插屏广告已经在加载=== loadVieoAd");
            return;
        }
        Log.d(TAG, "插屏广告加载=== loadVieoAd");
        vivoInterstitialAd = new UnifiedVivoInterstitialAd(ct, videoAdParams, interstitialAdListener);
        vivoInterstitialAd.setMediaListener(mediaListener);

        vivoInterstitialAd.loadVideoAd();

        bLoadingVideo = true;
    }

    /**
     * Same pattern as showImgAd: the flag is cleared and the last created video ad is shown if one
     * exists.
     */
    public void showVideoAd(){
        bLoadingVideo = false;
        Log.d(TAG, "插屏广告展示=======showVideoAd");
        if(vivoInterstitialAd !=null)
            vivoInterstitialAd.showVideoAd(ct);
    }


}
