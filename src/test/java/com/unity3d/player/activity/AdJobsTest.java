/*
 * Checks one end-to-end job per ad class under Robolectric. Each test drives its class as the game
 * would, advances the main looper with pass, and then asserts the Unity messages and where the
 * ad's view was placed. messages() returns only what arrived since its previous call, so each
 * assertion sees only the events after the one before it. Titles, timings and positions follow the
 * entries of the ad inventory.
 */
package com.unity3d.player.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.TextView;

import com.unity3d.player.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.List;

/**
 * One test for each ad kind, as ADAgent calls the ad classes, with the ads of
 * stubs/vivo-ads.properties.
 */
@RunWith(RobolectricTestRunner.class)
public class AdJobsTest {

    /**
     * JUnit makes a new instance for each test method, so each test gets its own activity, Unity
     * view and message cursor.
     */
    private final UnityHost host = new UnityHost();

    @Test
    public void bannerShowsItselfAtTheBottomOfTheUnityView() {
        new UnifiedBannerActivity().Init(host.activity, host.unityView);
        // One second lets the load answer, and the banner then shows itself without any show call.
        host.pass(1);

        assertEquals(Arrays.asList("ADAgent.onAdReady(banner)", "ADAgent.onAdShow(banner)"), host.messages());
        View banner = host.unityView.getChildAt(0);
        DisplayMetrics dm = host.activity.getResources().getDisplayMetrics();
        // The banner's top must sit 28 dp above the bottom of the screen, within one pixel; for
        // example, 800 px at density 1.5 expects y = 800 − 42 = 758.
        assertEquals(dm.heightPixels - 28 * dm.density, banner.getY(), 1);
        // A click on the banner view itself reaches ADAgent as onAdClick.
        banner.performClick();
        assertEquals(Arrays.asList("ADAgent.onAdClick(banner)"), host.messages());
    }

    @Test
    public void interstitialImageShowsOverTheActivityUntilClosed() {
        UnifiedInterstitialActivity interstitial = new UnifiedInterstitialActivity();
        interstitial.Init(host.activity);
        host.pass(1);
        assertTrue(host.messages().contains("ADAgent.onAdReady(interstitialImg)"));

        interstitial.showImgAd();
        // Child 0 of the content is the Unity view, so the interstitial, which is laid over the
        // activity, is child 1.
        View ad = host.content().getChildAt(1);
        assertEquals("Interstitial image ad", ad.getContentDescription());
        // press finds the button by its content description, here "close".
        UnityHost.press(ad, "close");

        assertEquals(Arrays.asList("ADAgent.onAdShow(interstitialImg)", "ADAgent.onAdClose(interstitialImg)"),
                host.messages());
        // Only the Unity view remains after the close has removed the ad.
        assertEquals(1, host.content().getChildCount());
    }

    @Test
    public void interstitialVideoPlaysToItsEnd() {
        UnifiedInterstitialActivity interstitial = new UnifiedInterstitialActivity();
        interstitial.Init(host.activity);
        host.pass(1);
        assertTrue(host.messages().contains("ADAgent.onAdReady(interstitialVideo)"));

        interstitial.showVideoAd();
        // Fifteen seconds carry this entry's video through to onVideoCompletion.
        host.pass(15);

        assertEquals(Arrays.asList("ADAgent.onAdShow(interstitialVideo)", "ADAgent.onVideoStart(interstitialVideo)",
                "ADAgent.onVideoCompletion(interstitialVideo)"), host.messages());
    }

    @Test
    public void nativeExpressShowsAThirdDownOnWhiteAndReloadsOnClose() {
        UnifiedNativeExpressActivity nativeExpress = new UnifiedNativeExpressActivity();
        nativeExpress.Init(host.activity, host.unityView);
        host.pass(1);
        nativeExpress.showAd();
        // Ten seconds take the express ad's video from its start to its completion.
        host.pass(10);

        assertEquals(Arrays.asList("ADAgent.onAdReady(native)", "ADAgent.onAdShow(native)",
                "ADAgent.onVideoStart(native)", "ADAgent.onVideoCompletion(native)"), host.messages());
        View ad = host.unityView.getChildAt(0);
        // The ad's top is the Unity view's height divided by 3.3; for example, 990 px gives y =
        // 300 exactly.
        assertEquals(host.unityView.getHeight() / 3.3f, ad.getY(), 0);
        assertEquals(Color.WHITE, ((ColorDrawable) ad.getBackground()).getColor());

        UnityHost.press(ad, "close");
        // The close takes the view off and starts a new load, which answers with onAdReady one
        // second later.
        host.pass(1);
        assertEquals(0, host.unityView.getChildCount());
        assertEquals(Arrays.asList("ADAgent.onAdClose(native)", "ADAgent.onAdReady(native)"), host.messages());
    }

    @Test
    public void selfRenderedNativeShowsItsAdInItsLayout() {
        NativeActivity nativeAd = new NativeActivity();
        nativeAd.Init(host.activity, host.unityView);
        host.pass(1);
        nativeAd.showAd();
        // onAdShow is posted from registerView, so the looper must run before it is reported.
        host.pass(1);

        View ad = host.unityView.getChildAt(0);
        assertEquals("Native large image ad", ((TextView) ad.findViewById(R.id.tv_app_title)).getText().toString());
        // Pressing the install button counts as a click on the ad.
        ad.findViewById(R.id.btn_install).performClick();
        assertEquals(Arrays.asList("ADAgent.onAdReady(native)", "ADAgent.onAdShow(native)", "ADAgent.onAdClick(native)"),
                host.messages());
    }

    @Test
    public void rewardVideoVerifiesTheRewardAndReloadsOnClose() {
        UnifiedRewardVideoActivity rewardVideo = new UnifiedRewardVideoActivity();
        rewardVideo.Init(host.activity);
        host.pass(1);
        // The reward class first reports onAdLoadSucceeded with a fixed text, and only then
        // onAdReady.
        assertEquals(Arrays.asList("ADAgent.onAdLoadSucceeded(ad load success !)", "ADAgent.onAdReady(rewardVideo)"),
                host.messages());

        rewardVideo.showAd();
        // Thirty seconds play the video out, and the reward is verified only after completion; the
        // close pressed next is what starts the reload.
        host.pass(30);
        UnityHost.press(host.content().getChildAt(1), "close");
        host.pass(1);

        List<String> messages = host.messages();
        assertEquals(Arrays.asList("ADAgent.onAdShow(rewardVideo)", "ADAgent.onVideoStart(rewardVideo)",
                "ADAgent.onVideoCompletion(rewardVideo)", "ADAgent.onRewardVerify(rewardVideo)",
                "ADAgent.onAdClose(rewardVideo)"), messages.subList(0, 5));
        assertTrue(messages.contains("ADAgent.onAdReady(rewardVideo)"));
    }

    @Test
    public void splashShowsOnTheUnityView() {
        UnifiedSplashPortraitActivity splash = new UnifiedSplashPortraitActivity();
        splash.Init(host.activity, host.unityView);
        host.pass(1);
        splash.showAd();
        // A second showAd still leaves a single splash view, as the child count checks.
        splash.showAd();

        assertEquals(1, host.unityView.getChildCount());
        assertEquals("Splash ad", host.unityView.getChildAt(0).getContentDescription());
        assertEquals(Arrays.asList("ADAgent.onAdReady(splash)", "ADAgent.onAdShow(splash)"), host.messages());
    }

    @Test
    public void floatIconShowsOverTheActivityUntilDestroyed() {
        UnifiedFloatIconActivity floatIcon = new UnifiedFloatIconActivity();
        floatIcon.Init(host.activity);
        floatIcon.initAdParams();
        floatIcon.loadAd();
        host.pass(1);
        floatIcon.showAd();

        assertEquals("Float icon ad", host.content().getChildAt(1).getContentDescription());
        // The float icon logs its events under its own tag, and the second of them is onAdShow.
        assertEquals("onAdShow", ShadowLog.getLogsForTag("UnifiedFloatIconActivity").get(1).msg);
        // onDestroy takes the icon off the content, leaving only the Unity view.
        floatIcon.onDestroy();
        assertEquals(1, host.content().getChildCount());
    }
}
