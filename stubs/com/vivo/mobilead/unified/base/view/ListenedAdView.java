package com.vivo.mobilead.unified.base.view;

import android.content.Context;

/**
 * Stand-in for the vivo ad SDK: the view of an ad whose listener hears show, click and close. A
 * full-screen ad or float icon takes itself away on close; a banner is taken away by its caller.
 */
public class ListenedAdView extends AdView {

    /** What such an ad reports of its view. */
    public interface Listener {

        void onAdShow();

        void onAdClick();

        void onAdClose();
    }

    private final Listener listener;
    private final boolean dismissOnClose;

    public ListenedAdView(Context context, String title, Listener listener, boolean dismissOnClose) {
        super(context, title, "close");
        this.listener = listener;
        this.dismissOnClose = dismissOnClose;
    }

    @Override
    protected void shown() {
        listener.onAdShow();
    }

    @Override
    protected void clicked() {
        listener.onAdClick();
    }

    @Override
    protected void ended() {
        if (dismissOnClose) {
            dismiss();
        }
        listener.onAdClose();
    }
}
