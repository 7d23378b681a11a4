package com.unity3d.player.activity;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.unity3d.player.UnityPlayer;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Does Unity's part for the example and the tests: the game's activity with a UnityPlayer as its
 * content, main-looper time, and the messages that reached Unity's objects.
 */
class UnityHost {

    final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    final UnityPlayer unityView = new UnityPlayer(activity);

    private int read;

    UnityHost() {
        activity.setContentView(unityView);
    }

    /** Lets seconds of main-looper time pass, in small steps. */
    void pass(double seconds) {
        for (int ms = 0; ms < seconds * 1000; ms += 100) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
    }

    /** Each message that reached Unity since the last call, as object.method(arg), in order. */
    List<String> messages() {
        List<ShadowLog.LogItem> items = ShadowLog.getLogsForTag("Unity");
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : items.subList(read, items.size())) {
            messages.add(item.msg);
        }
        read = items.size();
        return messages;
    }

    /** The views over the activity: the Unity view first, and what the ad SDK shows over it. */
    ViewGroup content() {
        return (ViewGroup) activity.findViewById(android.R.id.content);
    }

    /** Presses the button with that word (an ad's "close" or "skip") in root. */
    static void press(View root, String word) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, word, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        found.get(0).performClick();
    }
}
