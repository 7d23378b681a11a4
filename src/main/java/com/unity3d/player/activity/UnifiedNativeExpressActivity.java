/*
 * Shows a native express ad view on top of the Unity player view and forwards its ad and video
 * events to Unity's ADAgent object with kind "native". Init stores the Activity and the
 * UnityPlayer, reads the position id from SettingSp and starts a load. onAdReady hands the ready
 * view to nativeExpressView. showAd then, on the UI thread, adds that view to unityView, records
 * it in beforView and clears nativeExpressView, or starts a load when no view is ready. beforView
 * is the attached view: it is removed and destroyed when a new view is shown or when the ad
 * closes, and a close starts the next load.
 */
package com.unity3d.player.activity;

import android.app.Activity;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.unity3d.player.UnityPlayer;
import com.unity3d.player.util.SettingSp;
import com.unity3d.player.util.Utils;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.nativead.UnifiedVivoNativeExpressAd;
import com.vivo.mobilead.unified.nativead.UnifiedVivoNativeExpressAdListener;
import com.vivo.mobilead.unified.nativead.VivoNativeExpressView;

public class UnifiedNativeExpressActivity {

    private static final String TAG = UnifiedNativeExpressActivity.class.getSimpleName();

    /**
     * Container that the ad view is added to and removed from; its width becomes the requested ad
     * width.
     */
    UnityPlayer unityView;

    private UnifiedVivoNativeExpressAd nativeExpressAd;

    /**
     * Ready but not yet attached view; null means none is waiting, which makes showAd load
     * instead.
     */
    private VivoNativeExpressView nativeExpressView;
    private String positionId;
    private boolean autoWidth;
    private boolean autoHeight;

    private int videoPolicy;
    private boolean isPlaying = false;
    private boolean containerError = false;
    /**
     * Set while a load request is pending and cleared by onAdReady, onAdFailed or showAd; loadAd
     * returns early while it is true.
     */
    boolean bLoadNativeVideo=false;
    Activity ct=null;

    public void Init(Activity c, UnityPlayer uv){
        ct = c;
        unityView = uv;
        beforView = null;
        initAdParams();
        loadAd();
    }

    /**
     * The view currently attached to unityView, kept so the next show or a close can remove and
     * destroy it.
     */
    View beforView = null;
    void initAdParams(){
        // The position id read here is what loadAd passes to the ad params builder.
        positionId =  SettingSp.getInstance().getStringValue("bb4012a459374e888c0cde2a64d9ceeb",
                "YOUR_NATIVE_EXPRESS_POS_ID");
    }

    public void showAd(){
        bLoadNativeVideo = false;

        // The view work is posted with runOnUiThread and runs later, so its body rechecks
        // nativeExpressView before using it.
        if(this.nativeExpressView != null){
            // 显示广告
            ct.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // A second showAd posted before this one ran finds the view already shown.
                    if (nativeExpressView == null) {
                        return;
                    }
                    // The previous view is removed and destroyed before the new one is attached,
                    // so one ad view at a time sits in unityView.
                    if(beforView != null) {
                        unityView.removeView(beforView);
                        ((VivoNativeExpressView) beforView).destroy();
                        beforView = null;
                    }

                    nativeExpressView.setMediaListener(mediaListener);

                    beforView = nativeExpressView;

                    nativeExpressView.setBackgroundColor(Color.WHITE);
                    unityView.addView(nativeExpressView,
                            new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

                    // Places the top of the view at the player height divided by 3.3; for a
                    // 1080-pixel-high player that is about 327 pixels.
                    nativeExpressView.setY(unityView.getHeight()/3.3f);
                    // Clearing marks the view as used, so the next showAd loads a fresh ad instead
                    // of adding this one again.
                    nativeExpressView  = null;
                }
            });
        }else{
            // 加载广告
            loadAd();
        }
    }


    private UnifiedVivoNativeExpressAdListener expressListener = new UnifiedVivoNativeExpressAdListener() {
        @Override
        public void onAdReady(VivoNativeExpressView adView) {

            // Readiness ends the pending load; a null view leaves nativeExpressView unchanged and
            // sends nothing to Unity.
            bLoadNativeVideo = false;

            Log.d(TAG, "nativeExpress->onAdReady................");
            if (adView != null) {
                nativeExpressView = adView;
                UnityPlayer.UnitySendMessage("ADAgent", "onAdReady" , "native");
            }
        }

        @Override
        public void onAdFailed(VivoAdError error) {
            bLoadNativeVideo = false;

            Log.d(TAG, "nativeExpress->onAdFailed................");
            UnityPlayer.UnitySendMessage("ADAgent", "onAdFailed" , "native");
        }

        @Override
        public void onAdClick(VivoNativeExpressView adView) {
            Log.d(TAG, "nativeExpress->onAdClick................");
            UnityPlayer.UnitySendMessage("ADAgent", "onAdClick" , "native");
        }

        @Override
        public void onAdShow(VivoNativeExpressView adView) {
            Log.d(TAG, "nativeExpress->onAdShow................");

            UnityPlayer.UnitySendMessage("ADAgent", "onAdShow" , "native");
        }

        @Override
        public void onAdClose(VivoNativeExpressView adView) {
            Log.d(TAG, "nativeExpress->onAdClose................");
            // A close removes and destroys the shown view, then loadAd requests the next one so
            // that a later showAd has a view ready.
            if(beforView != null) {
                unityView.removeView(beforView);
                ((VivoNativeExpressView) beforView).destroy();
                beforView = null;
            }

            UnityPlayer.UnitySendMessage("ADAgent", "onAdClose" , "native");

            loadAd();
        }


    };

    public void loadAd(){
        if(bLoadNativeVideo){
            Log.d(TAG, "原生插屏广告已经再加载=======loadNativeAd");
            return;
        }


        // A ready but unshown view is destroyed and cleared, so no showAd attaches it while the
        // new request runs. The attached view is also removed from unityView.
        if(nativeExpressView != null) {
            nativeExpressView.destroy();
            nativeExpressView = null;
            unityView.removeView(beforView);
        }

        Utils.hideSoftInput(ct);

        // The width comes from the current unityView size; before layout it is 0 and no width is
        // set, while a 1920-wide view requests width 1920. sh stays 0, so the height branch never
        // sets a height here.
        int sw =unityView.getWidth();
        int sh = 0;
        AdParams.Builder builder = new AdParams.Builder(positionId);
        builder.setVideoPolicy(1);
        if (!autoWidth) {
            if(sw >0) {
                builder.setNativeExpressWidth(sw);
            }
        }
        if (!autoHeight) {
            if(sh >0) {
                builder.setNativeExpressHegiht(sh);
            }
        }
        AdParams adParams = builder.build();
        // Each load makes a new ad object, and its listener delivers the loaded view to onAdReady.
        nativeExpressAd = new UnifiedVivoNativeExpressAd(ct, adParams, expressListener);

        nativeExpressAd.loadAd();
        bLoadNativeVideo = true;
    }


    private MediaListener mediaListener = new MediaListener() {
        @Override
        public void onVideoStart() {
            Log.d(TAG, "nativeExpress->onVideoStart................");
            UnityPlayer.UnitySendMessage("ADAgent", "onVideoStart" , "native");
        }

        @Override
        public void onVideoPause() {
            Log.d(TAG, "nativeExpress->onVideoPause................");
            // isPlaying follows the latest pause or play event.
            isPlaying = false;

            UnityPlayer.UnitySendMessage("ADAgent", "onVideoPause" , "native");
        }

        @Override
        public void onVideoPlay() {
            Log.d(TAG, "nativeExpress->onVideoPlay................");
            isPlaying = true;

            UnityPlayer.UnitySendMessage("ADAgent", "onVideoPlay" , "native");
        }

        @Override
        public void onVideoError(VivoAdError error) {
            Log.d(TAG, "nativeExpress->onVideoError:" + error.getCode() +"  " + error.toString());

            UnityPlayer.UnitySendMessage("ADAgent", "onVideoError" , "native");
        }

        @Override
        public void onVideoCompletion() {
            Log.d(TAG, "nativeExpress->onVideoCompletion................");

            UnityPlayer.UnitySendMessage("ADAgent", "onVideoCompletion" , "native");
        }

        @Override
        public void onVideoCached() {
            Log.d(TAG, "nativeExpress->onVideoCached................");

            UnityPlayer.UnitySendMessage("ADAgent", "onVideoCached" , "native");
        }
    };


    /**
     * Returns 0 when the text is not a valid int, for example "12a" or null, after printing the
     * stack trace.
     */
    private int parseInt(String intstr) {
        int num = 0;
        try {
            num = Integer.parseInt(intstr);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return num;
    }
}
