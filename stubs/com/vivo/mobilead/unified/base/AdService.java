package com.vivo.mobilead.unified.base;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Enumeration;
import java.util.Properties;

/**
 * Stand-in for the vivo ad service, which can't be had here. Its ads come from the inventory, every
 * file named vivo-ads.properties on the class path (stubs/vivo-ads.properties ships with the
 * build): one entry a position id, as lines "position id.field=value", each entry with a title.
 */
public class AdService {

    /** The error code of a load whose position id has no ad. */
    public static final int NO_AD = 1;

    private static Properties inventory;

    private static Properties inventory() {
        if (inventory == null) {
            inventory = new Properties();
            try {
                Enumeration<URL> files = AdService.class.getClassLoader().getResources("vivo-ads.properties");
                while (files.hasMoreElements()) {
                    try (Reader in = new InputStreamReader(files.nextElement().openStream(), StandardCharsets.UTF_8)) {
                        inventory.load(in);
                    }
                }
            } catch (IOException e) {
                throw new IllegalStateException("vivo-ads.properties can't be read", e);
            }
        }
        return inventory;
    }

    /** The field of positionId's entry, or null. */
    public static String get(String positionId, String field) {
        return inventory().getProperty(positionId + "." + field);
    }

    public static int getInt(String positionId, String field, int fallback) {
        String value = get(positionId, field);
        return value == null ? fallback : Integer.parseInt(value.trim());
    }

    /** How a load ends. */
    public interface Answer {

        void onReady();

        void onFailed(VivoAdError error);
    }

    /**
     * Answers a load of positionId later on the main looper, never inside this call: ready when the
     * inventory has an entry for it, else failed with an error. Cancel the answer with
     * removeCallbacksAndMessages(null) on the handler returned.
     */
    public static Handler load(final String positionId, final Answer answer) {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (get(positionId, "title") != null) {
                    answer.onReady();
                } else {
                    answer.onFailed(new VivoAdError(NO_AD, "no ad for position id " + positionId));
                }
            }
        });
        return handler;
    }
}
