package com.vivo.ad.model;

import com.vivo.mobilead.unified.base.VivoAdError;

/**
 * Stand-in for the vivo ad SDK: why a native ad load failed.
 */
public class AdError extends VivoAdError {

    public AdError(int code, String msg) {
        super(code, msg);
    }
}
