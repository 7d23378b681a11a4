package com.vivo.mobilead.unified.banner;

import android.view.View;

import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.view.ListenedAdView;

/**
 * Stand-in for the vivo ad SDK: what a banner reports; show, click and close are
 * ListenedAdView.Listener's.
 */
public interface UnifiedVivoBannerAdListener extends ListenedAdView.Listener {

    void onAdReady(View view);

    void onAdFailed(VivoAdError vivoAdError);
}
