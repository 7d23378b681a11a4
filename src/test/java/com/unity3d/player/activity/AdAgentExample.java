/*
 * Runs the seven ad classes one after another under Robolectric on one UnityHost, calling them as
 * the game's side does, and prints a report after each one. Each job builds its class, calls Init,
 * and lets a second pass so the load can answer. Then it shows the ad and lets enough time pass
 * for the ad to play. print reads only the messages since its last call, so each block holds what
 * that job caused. Views that an earlier ad left in place still appear in the later listings.
 */
package com.unity3d.player.activity;

import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * Does what Unity and the game's ADAgent do with the seven ad classes, and prints what reached
 * ADAgent and which views stand on the Unity view and over the activity after each show (an ad
 * by its title).
 * Run it with: mvn -B test -Dtest=AdAgentExample
 */
@RunWith(RobolectricTestRunner.class)
public class AdAgentExample {

    /**
     * One host serves every job, so the activity, the Unity view and the message cursor carry over
     * from job to job.
     */
    private final UnityHost host = new UnityHost();

    @Test
    public void run() {
        UnifiedBannerActivity banner = new UnifiedBannerActivity();
        banner.Init(host.activity, host.unityView);
        // One second lets the load answer; the banner needs no show call.
        host.pass(1);
        print("banner (shows itself once ready)");

        UnifiedInterstitialActivity interstitial = new UnifiedInterstitialActivity();
        interstitial.Init(host.activity);
        host.pass(1);
        interstitial.showImgAd();
        interstitial.showVideoAd();
        // Sixteen seconds is one more than the fifteen after which the interstitial test sees
        // onVideoCompletion.
        host.pass(16);
        print("interstitial image and video");

        UnifiedNativeExpressActivity nativeExpress = new UnifiedNativeExpressActivity();
        nativeExpress.Init(host.activity, host.unityView);
        host.pass(1);
        nativeExpress.showAd();
        // Eleven seconds is one more than the ten after which the express test sees the video
        // complete.
        host.pass(11);
        print("native express");

        NativeActivity nativeAd = new NativeActivity();
        nativeAd.Init(host.activity, host.unityView);
        host.pass(1);
        nativeAd.showAd();
        host.pass(1);
        print("self-rendered native");

        UnifiedRewardVideoActivity rewardVideo = new UnifiedRewardVideoActivity();
        rewardVideo.Init(host.activity);
        host.pass(1);
        rewardVideo.showAd();
        // Thirty-one seconds covers the thirty the reward test waits for completion and the
        // verified reward.
        host.pass(31);
        print("reward video");

        UnifiedSplashPortraitActivity splash = new UnifiedSplashPortraitActivity();
        splash.Init(host.activity, host.unityView);
        host.pass(1);
        splash.showAd();
        host.pass(1);
        print("splash");

        UnifiedFloatIconActivity floatIcon = new UnifiedFloatIconActivity();
        floatIcon.Init(host.activity);
        // Unlike the other jobs here, the float icon's params and its load are called explicitly
        // after Init.
        floatIcon.initAdParams();
        floatIcon.loadAd();
        host.pass(1);
        floatIcon.showAd();
        host.pass(1);
        print("float icon");
        // The float icon's listener events are read from the log under the class's own tag.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("UnifiedFloatIconActivity")) {
            System.out.println("   its listener logged: " + item.msg);
        }
    }

    /**
     * Each call moves the host's message cursor forward, so calling it once per job keeps the
     * blocks apart.
     */
    private void print(String job) {
        System.out.println("== " + job);
        for (String message : host.messages()) {
            System.out.println("   " + message);
        }
        System.out.println("   on the Unity view: " + views(host.unityView));
        System.out.println("   over the activity: " + views(host.content()));
    }

    /**
     * Names each child by its content description when it has one, otherwise by its simple class
     * name, separated by commas; for example, the content group lists UnityPlayer first, since the
     * host set it as the content.
     */
    private static String views(ViewGroup group) {
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            CharSequence ad = child.getContentDescription();
            names.append(i == 0 ? "" : ", ").append(ad != null ? ad : child.getClass().getSimpleName());
        }
        return names.toString();
    }
}
