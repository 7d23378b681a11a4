package com.vivo.mobilead.nativead;

import android.app.Activity;

import com.vivo.ad.model.AdError;
import com.vivo.ad.nativead.NativeAdListener;
import com.vivo.ad.nativead.NativeResponse;
import com.vivo.mobilead.unified.base.AdService;
import com.vivo.mobilead.unified.base.VivoAdError;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the vivo ad SDK: a self-rendered native ad request. A load answers with adCount
 * ads of the position id's entry.
 */
public class VivoNativeAd {

    private final NativeAdParams adParams;
    private final NativeAdListener listener;

    public VivoNativeAd(Activity activity, NativeAdParams adParams, NativeAdListener listener) {
        this.adParams = adParams;
        this.listener = listener;
    }

    public void loadAd() {
        AdService.load(adParams.getPositionId(), new AdService.Answer() {
            @Override
            public void onReady() {
                List<NativeResponse> list = new ArrayList<>();
                for (int i = 0; i < adParams.getAdCount(); i++) {
                    list.add(new NativeResponse(adParams.getPositionId(), listener));
                }
                listener.onADLoaded(list);
            }

            @Override
            public void onFailed(VivoAdError error) {
                listener.onNoAD(new AdError(error.getCode(), error.getMsg()));
            }
        });
    }
}
