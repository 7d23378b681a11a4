package com.vivo.mobilead.unified.base.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.vivo.mobilead.unified.base.callback.MediaListener;

/**
 * Stand-in for the vivo ad SDK: the view of one ad. It shows the ad's title and a button with the
 * word that ends the ad ("close", or "skip" on a splash), and reports shown when it comes on the
 * screen, clicked, and ended when that button is pressed. A video ad plays once it is shown.
 */
public abstract class AdView extends FrameLayout {

    private NativeVideoView video;

    protected AdView(Context context, String title, String endWord) {
        super(context);
        setBackgroundColor(Color.rgb(0xFF, 0xF3, 0xE0));
        setContentDescription(title);
        TextView text = new TextView(context);
        text.setText(title);
        text.setTextColor(Color.BLACK);
        addView(text, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        Button end = new Button(context);
        end.setText(endWord);
        end.setContentDescription(endWord);
        end.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ended();
            }
        });
        addView(end, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clicked();
            }
        });
    }

    protected abstract void shown();

    protected abstract void clicked();

    protected abstract void ended();

    /** Makes this a video ad of that length; completed (or null) runs after its completion. */
    public void addVideo(int seconds, Runnable completed) {
        video = new NativeVideoView(getContext());
        video.setVideo(seconds, completed);
        addView(video, 0);
    }

    public void setMediaListener(MediaListener mediaListener) {
        if (video != null) {
            video.setMediaListener(mediaListener);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        shown();
        if (video != null) {
            video.start();
        }
    }

    /** Shows this ad over the activity, as the SDK shows its full-screen ads and float icon. */
    public void showOver(Activity activity, int width, int height) {
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        content.addView(this, new LayoutParams(width, height, Gravity.END | Gravity.CENTER_VERTICAL));
    }

    /** Takes this ad off the screen. */
    public void dismiss() {
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) {
            parent.removeView(this);
        }
    }
}
