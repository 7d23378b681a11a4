package com.vivo.mobilead.unified.reward;

import android.app.Activity;
import android.view.ViewGroup;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.AdService;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.base.view.ListenedAdView;

/**
 * Stand-in for the vivo ad SDK: a reward video ad. A loaded ad shows once, over the whole
 * activity: it reports show, its video plays, the reward is verified when the video completes,
 * and its close button takes it away and reports close.
 */
public class UnifiedVivoRewardVideoAd {

    private final Activity activity;
    private final AdParams adParams;
    private final UnifiedVivoRewardVideoAdListener listener;
    private MediaListener mediaListener;
    private ListenedAdView loaded;

    public UnifiedVivoRewardVideoAd(Activity activity, AdParams adParams, UnifiedVivoRewardVideoAdListener listener) {
        this.activity = activity;
        this.adParams = adParams;
        this.listener = listener;
    }

    public void setMediaListener(MediaListener mediaListener) {
        this.mediaListener = mediaListener;
    }

    public void loadAd() {
        final String positionId = adParams.getPositionId();
        AdService.load(positionId, new AdService.Answer() {
            @Override
            public void onReady() {
                loaded = new ListenedAdView(activity, AdService.get(positionId, "title"), listener, true);
                loaded.addVideo(AdService.getInt(positionId, "seconds", 30), new Runnable() {
                    @Override
                    public void run() {
                        listener.onRewardVerify();
                    }
                });
                loaded.setMediaListener(mediaListener);
                listener.onAdReady();
            }

            @Override
            public void onFailed(VivoAdError error) {
                listener.onAdFailed(error);
            }
        });
    }

    public void showAd(Activity activity) {
        if (loaded != null) {
            loaded.showOver(activity, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            loaded = null;
        }
    }
}
