package com.vivo.mobilead.unified.interstitial;

import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.view.ListenedAdView;

/**
 * Stand-in for the vivo ad SDK: what an interstitial ad reports; show, click and close are
 * ListenedAdView.Listener's.
 */
public interface UnifiedVivoInterstitialAdListener extends ListenedAdView.Listener {

    void onAdReady();

    void onAdFailed(VivoAdError error);
}
