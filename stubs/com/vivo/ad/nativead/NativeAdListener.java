package com.vivo.ad.nativead;

import com.vivo.ad.model.AdError;

import java.util.List;

/**
 * Stand-in for the vivo ad SDK: what a self-rendered native ad load and its ads report.
 */
public interface NativeAdListener {

    void onADLoaded(List<NativeResponse> list);

    void onNoAD(AdError error);

    void onClick(NativeResponse nativeResponse);

    void onAdShow(NativeResponse nativeResponse);
}
