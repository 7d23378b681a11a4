package com.vivo.mobilead.unified.interstitial;

import android.app.Activity;
import android.view.ViewGroup;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.AdService;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.base.view.ListenedAdView;

/**
 * Stand-in for the vivo ad SDK: an interstitial ad, image or video. A loaded ad shows once, over
 * the whole activity; it reports show and click, a video plays, and its close button takes it
 * away and reports close.
 */
public class UnifiedVivoInterstitialAd {

    private final Activity activity;
    private final AdParams adParams;
    private final UnifiedVivoInterstitialAdListener listener;
    private MediaListener mediaListener;
    private ListenedAdView loaded;

    public UnifiedVivoInterstitialAd(Activity activity, AdParams adParams, UnifiedVivoInterstitialAdListener listener) {
        this.activity = activity;
        this.adParams = adParams;
        this.listener = listener;
    }

    public void setMediaListener(MediaListener mediaListener) {
        this.mediaListener = mediaListener;
    }

    public void loadAd() {
        load(false);
    }

    public void loadVideoAd() {
        load(true);
    }

    private void load(final boolean video) {
        final String positionId = adParams.getPositionId();
        // Unlike the vivo SDK, which requests the ad from its servers, this stub answers from the
        // local vivo-ads.properties inventory, posted on the main looper.
        AdService.load(positionId, new AdService.Answer() {
            @Override
            public void onReady() {
                loaded = new ListenedAdView(activity, AdService.get(positionId, "title"), listener, true);
                if (video) {
                    loaded.addVideo(AdService.getInt(positionId, "seconds", 15), null);
                    loaded.setMediaListener(mediaListener);
                }
                listener.onAdReady();
            }

            @Override
            public void onFailed(VivoAdError error) {
                listener.onAdFailed(error);
            }
        });
    }

    public void showAd() {
        showVideoAd(activity);
    }

    public void showVideoAd(Activity activity) {
        if (loaded != null) {
            loaded.showOver(activity, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            loaded = null;
        }
    }
}
