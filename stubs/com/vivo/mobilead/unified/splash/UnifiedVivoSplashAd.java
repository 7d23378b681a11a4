package com.vivo.mobilead.unified.splash;

import android.app.Activity;
import android.os.Handler;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.AdService;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.view.AdView;

/**
 * Stand-in for the vivo ad SDK: a splash ad. A load hands its view to onAdReady; the caller places
 * and removes it. Once on the screen it reports show, and time over after the entry's seconds
 * unless its skip button is pressed first.
 */
public class UnifiedVivoSplashAd {

    private final Activity activity;
    private final UnifiedVivoSplashAdListener listener;
    private final AdParams adParams;
    private Handler pending;

    public UnifiedVivoSplashAd(Activity activity, UnifiedVivoSplashAdListener listener, AdParams adParams) {
        this.activity = activity;
        this.listener = listener;
        this.adParams = adParams;
    }

    public void loadAd() {
        final String positionId = adParams.getPositionId();
        pending = AdService.load(positionId, new AdService.Answer() {
            @Override
            public void onReady() {
                listener.onAdReady(new AdView(activity, AdService.get(positionId, "title"), "skip") {
                    private final Runnable timeOver = new Runnable() {
                        @Override
                        public void run() {
                            listener.onAdTimeOver();
                        }
                    };

                    @Override
                    protected void shown() {
                        listener.onAdShow();
                        postDelayed(timeOver, AdService.getInt(positionId, "seconds", 5) * 1000L);
                    }

                    @Override
                    protected void clicked() {
                        listener.onAdClick();
                    }

                    @Override
                    protected void ended() {
                        removeCallbacks(timeOver);
                        listener.onAdSkip();
                    }
                });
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
