package com.unity3d.player;

import android.app.Activity;
import android.util.Log;
import android.widget.FrameLayout;

/**
 * Stand-in for Unity's UnityPlayer, the host that loads this plug-in: the game's view, made on the
 * game's activity. Each UnitySendMessage is one log line under the tag "Unity", so a run or a test
 * reads what reached the game's objects.
 */
public class UnityPlayer extends FrameLayout {

    public static Activity currentActivity;

    public UnityPlayer(Activity activity) {
        super(activity);
        currentActivity = activity;
    }

    public static void UnitySendMessage(String gameObject, String method, String arg) {
        Log.i("Unity", gameObject + "." + method + "(" + arg + ")");
    }
}
