/*
 * Small Android helpers: converting dp to pixels by handing off to NativeActivity, giving the
 * screen height in dp, and hiding the soft keyboard of an activity.
 */
package com.unity3d.player.util;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.inputmethod.InputMethodManager;

import com.unity3d.player.activity.NativeActivity;

public class Utils {

    public static int dp2px(Context context, float value) {
        // The conversion itself is NativeActivity's; this method only forwards the context and the
        // value.
        return NativeActivity.dp2px(context, value);
    }

    /**
     * 屏幕高度，单位dp
     */
    public static float getScreenDpH(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Height in pixels divided by density gives dp; for example, 1920 px at density 3.0 gives
        // 640 dp.
        return dm.heightPixels / dm.density;
    }

    public static void hideSoftInput(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The decor view's token names the activity's window, and flag 0 asks for no extra
        // conditions.
        imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
    }
}
