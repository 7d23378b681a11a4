package com.vivo.mobilead.unified.icon;

import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.view.ListenedAdView;

/**
 * Stand-in for the vivo ad SDK: what a float icon ad reports.
 */
public interface UnifiedVivoFloatIconAdListener extends ListenedAdView.Listener {

    void onAdShow();

    void onAdFailed(VivoAdError error);

    void onAdReady();

    void onAdClick();

    void onAdClose();
}
