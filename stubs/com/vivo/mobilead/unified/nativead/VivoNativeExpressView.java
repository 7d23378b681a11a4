package com.vivo.mobilead.unified.nativead;

import android.content.Context;

import com.vivo.mobilead.unified.base.view.AdView;

/**
 * Stand-in for the vivo ad SDK: the view of a native express ad, rendered by the SDK. The caller
 * places and removes it; it reports show, click and close, and an entry marked as video plays.
 */
public class VivoNativeExpressView extends AdView {

    private final UnifiedVivoNativeExpressAdListener listener;

    VivoNativeExpressView(Context context, String title, UnifiedVivoNativeExpressAdListener listener) {
        super(context, title, "close");
        this.listener = listener;
    }

    @Override
    protected void shown() {
        listener.onAdShow(this);
    }

    @Override
    protected void clicked() {
        listener.onAdClick(this);
    }

    @Override
    protected void ended() {
        listener.onAdClose(this);
    }

    /** Takes the view off the screen; it reports nothing more. */
    public void destroy() {
        dismiss();
    }
}
