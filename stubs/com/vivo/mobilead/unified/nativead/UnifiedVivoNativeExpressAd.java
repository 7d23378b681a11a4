package com.vivo.mobilead.unified.nativead;

import android.app.Activity;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.AdService;
import com.vivo.mobilead.unified.base.VivoAdError;

/**
 * Stand-in for the vivo ad SDK: a native express ad. A load hands its view to onAdReady.
 */
public class UnifiedVivoNativeExpressAd {

    private final Activity activity;
    private final AdParams adParams;
    private final UnifiedVivoNativeExpressAdListener listener;

    public UnifiedVivoNativeExpressAd(Activity activity, AdParams adParams, UnifiedVivoNativeExpressAdListener listener) {
        this.activity = activity;
        this.adParams = adParams;
        this.listener = listener;
    }

    public void loadAd() {
        final String positionId = adParams.getPositionId();
        // Unlike the vivo SDK, which fetches ads from its servers, this stub reads title, video
        // flag and seconds from the local inventory.
        AdService.load(positionId, new AdService.Answer() {
            @Override
            public void onReady() {
                VivoNativeExpressView view = new VivoNativeExpressView(activity, AdService.get(positionId, "title"), listener);
                if (Boolean.parseBoolean(AdService.get(positionId, "video"))) {
                    view.addVideo(AdService.getInt(positionId, "seconds", 15), null);
                }
                listener.onAdReady(view);
            }

            @Override
            public void onFailed(VivoAdError error) {
                listener.onAdFailed(error);
            }
        });
    }
}
