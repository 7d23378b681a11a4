package com.vivo.mobilead.unified.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for the vivo ad SDK: the root of a self-rendered native ad's layout, which
 * NativeResponse.registerView watches for show and click.
 */
public class VivoNativeAdContainer extends FrameLayout {

    public VivoNativeAdContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
