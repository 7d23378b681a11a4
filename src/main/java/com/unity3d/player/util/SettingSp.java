package com.unity3d.player.util;

import android.preference.PreferenceManager;

import com.unity3d.player.UnityPlayer;

/**
 * Reads the game's settings from the app's default SharedPreferences, through the activity that
 * Unity runs in.
 */
public class SettingSp {

    private static SettingSp instance;

    public static SettingSp getInstance() {
        if (instance == null) {
            instance = new SettingSp();
        }
        return instance;
    }

    /**
     * Returns the value stored under key, or defValue when the key is unset.
     */
    public String getStringValue(String key, String defValue) {
        return PreferenceManager.getDefaultSharedPreferences(UnityPlayer.currentActivity).getString(key, defValue);
    }
}
