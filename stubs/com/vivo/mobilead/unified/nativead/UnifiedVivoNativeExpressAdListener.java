package com.vivo.mobilead.unified.nativead;

import com.vivo.mobilead.unified.base.VivoAdError;

/**
 * Stand-in for the vivo ad SDK: what a native express ad reports.
 */
public interface UnifiedVivoNativeExpressAdListener {

    void onAdReady(VivoNativeExpressView adView);

    void onAdFailed(VivoAdError error);

    void onAdClick(VivoNativeExpressView adView);

    void onAdShow(VivoNativeExpressView adView);

    void onAdClose(VivoNativeExpressView adView);
}
