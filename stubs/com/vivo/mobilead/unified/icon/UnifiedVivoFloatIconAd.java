package com.vivo.mobilead.unified.icon;

import android.app.Activity;
import android.os.Handler;
import android.util.TypedValue;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.AdService;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.view.ListenedAdView;

/**
 * Stand-in for the vivo ad SDK: a float icon ad. Once loaded, showAd places the icon over the
 * activity; it reports show and click, and its close button takes it away and reports close.
 * destroy takes it away too.
 */
public class UnifiedVivoFloatIconAd {

    private final Activity activity;
    private final AdParams adParams;
    private final UnifiedVivoFloatIconAdListener listener;
    private Handler pending;
    private ListenedAdView icon;

    public UnifiedVivoFloatIconAd(Activity activity, AdParams adParams, UnifiedVivoFloatIconAdListener listener) {
        this.activity = activity;
        this.adParams = adParams;
        this.listener = listener;
    }

    public void loadAd() {
        final String positionId = adParams.getPositionId();
        pending = AdService.load(positionId, new AdService.Answer() {
            @Override
            public void onReady() {
                icon = new ListenedAdView(activity, AdService.get(positionId, "title"), listener, true);
                listener.onAdReady();
            }

            @Override
            public void onFailed(VivoAdError error) {
                listener.onAdFailed(error);
            }
        });
    }

    public void showAd(Activity activity) {
        if (icon != null && icon.getParent() == null) {
            int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 96,
                    activity.getResources().getDisplayMetrics());
            icon.showOver(activity, size, size);
        }
    }

    public void destroy() {
        pending.removeCallbacksAndMessages(null);
        if (icon != null) {
            icon.dismiss();
        }
    }
}
