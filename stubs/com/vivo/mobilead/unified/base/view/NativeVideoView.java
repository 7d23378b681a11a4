package com.vivo.mobilead.unified.base.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.vivo.mobilead.unified.base.callback.MediaListener;

/**
 * Stand-in for the vivo ad SDK: the view that plays an ad's video. start() plays it on main-looper
 * time: it reports start, and completion once the video's length has passed. Taking the view off
 * the screen stops it.
 */
public class NativeVideoView extends FrameLayout {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private MediaListener mediaListener;
    private int seconds;
    private Runnable completed;

    public NativeVideoView(Context context) {
        this(context, null);
    }

    public NativeVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.DKGRAY);
    }

    public void setMediaListener(MediaListener mediaListener) {
        this.mediaListener = mediaListener;
    }

    /** The video that start() plays: its length, and what runs after its completion (or null). */
    public void setVideo(int seconds, Runnable completed) {
        this.seconds = seconds;
        this.completed = completed;
    }

    public void start() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                mediaListener.onVideoStart();
            }
        });
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mediaListener.onVideoCompletion();
                if (completed != null) {
                    completed.run();
                }
            }
        }, seconds * 1000L);
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacksAndMessages(null);
        super.onDetachedFromWindow();
    }
}
