package com.vivo.mobilead.unified.reward;

import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.view.ListenedAdView;

/**
 * Stand-in for the vivo ad SDK: what a reward video ad reports; show, click and close are
 * ListenedAdView.Listener's.
 */
public interface UnifiedVivoRewardVideoAdListener extends ListenedAdView.Listener {

    void onAdReady();

    void onAdFailed(VivoAdError vivoAdError);

    void onRewardVerify();
}
