package com.vivo.mobilead.unified.banner;

import android.app.Activity;
import android.os.Handler;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.AdService;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.view.ListenedAdView;

/**
 * Stand-in for the vivo ad SDK: a banner. A load hands its view to onAdReady; the caller places
 * and removes it. The view reports show, click and close.
 */
public class UnifiedVivoBannerAd {

    private final Activity activity;
    private final AdParams adParams;
    private final UnifiedVivoBannerAdListener listener;
    private Handler pending;

    public UnifiedVivoBannerAd(Activity activity, AdParams adParams, UnifiedVivoBannerAdListener listener) {
        this.activity = activity;
        this.adParams = adParams;
        this.listener = listener;
    }

    public void loadAd() {
        final String positionId = adParams.getPositionId();
        pending = AdService.load(positionId, new AdService.Answer() {
            @Override
            public void onReady() {
                listener.onAdReady(new ListenedAdView(activity, AdService.get(positionId, "title"), listener, false));
            }

            @Override
            public void onFailed(VivoAdError error) {
                listener.onAdFailed(error);
            }
        });
    }

    /** No answer comes after this. */
    public void destroy() {
        if (pending != null) {
            pending.removeCallbacksAndMessages(null);
        }
    }
}
