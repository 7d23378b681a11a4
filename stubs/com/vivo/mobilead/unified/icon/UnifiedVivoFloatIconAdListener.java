package com.vivo.mobilead.unified.icon;

import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.view.ListenedAdView;

/**
 * Stand-in for the vivo ad SDK: what a float icon ad reports; show, click and close are
 * ListenedAdView.Listener's.
 */
public interface UnifiedVivoFloatIconAdListener extends ListenedAdView.Listener {

    void onAdFailed(VivoAdError error);

    void onAdReady();
}
