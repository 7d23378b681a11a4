/*
 * Checks the rules that the ad jobs rest on. The native position id stored in the default
 * SharedPreferences chooses the inventory entry, and each material mode chooses a layout. The ad
 * mark falls back from the logo to the mark url, the mark text, the tag, and finally a fixed word.
 * App info and the install button follow the ad type and the app status. A pending load blocks a
 * second request. Closed, skipped or timed-out ads are taken off the view and loaded again.
 */
package com.unity3d.player.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.unity3d.player.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** The rules and error paths the jobs rest on; the native ads are src/test/resources/vivo-ads.properties'. */
@RunWith(RobolectricTestRunner.class)
public class AdRulesTest {

    /** The settings key that both native classes read their position id from. */
    private static final String NATIVE_POS_ID_KEY = "bb4012a459374e888c0cde2a64d9ceeb";

    /**
     * A fresh host for each test, so stored ids and message cursors do not carry over between
     * tests.
     */
    private final UnityHost host = new UnityHost();

    private void storeNativePositionId(String positionId) {
        // These are the same default preferences that SettingSp reads through
        // UnityPlayer.currentActivity, which the host's UnityPlayer set to this activity.
        PreferenceManager.getDefaultSharedPreferences(host.activity).edit().putString(NATIVE_POS_ID_KEY, positionId).commit();
    }

    /** Shows the native ad of the stored position id; returns the view it added, or null. */
    private View showNative(String positionId) {
        storeNativePositionId(positionId);
        NativeActivity nativeAd = new NativeActivity();
        nativeAd.Init(host.activity, host.unityView);
        host.pass(1);
        // Counting the children first lets several calls in one test pick out only the view that
        // this show added.
        int before = host.unityView.getChildCount();
        nativeAd.showAd();
        host.pass(1);
        // Null when the show added no view, as happens for mode_other.
        return host.unityView.getChildCount() > before ? host.unityView.getChildAt(before) : null;
    }

    private static int colorOf(Drawable drawable) {
        // Takes the top-left pixel as the colour, which holds for solid fills such as the logo
        // block.
        return ((BitmapDrawable) drawable).getBitmap().getPixel(0, 0);
    }

    @Test
    public void aPositionIdWithNoAdAnswersFailedForItsSlot() {
        storeNativePositionId("no_such_position");
        new NativeActivity().Init(host.activity, host.unityView);
        new UnifiedNativeExpressActivity().Init(host.activity, host.unityView);
        host.pass(1);

        // Both native classes report the failure under the same slot name, native, one message
        // each.
        assertEquals(Arrays.asList("ADAgent.onAdFailed(native)", "ADAgent.onAdFailed(native)"), host.messages());
    }

    @Test
    public void theStoredPositionIdPicksTheAdAndEachMaterialModeItsLayout() {
        assertNotNull(showNative("mode_none").findViewById(R.id.tv_desc));
        assertNotNull(showNative("mode_multi").findViewById(R.id.ll_multi_image));
        View tiny = showNative("mode_tiny");
        assertNotNull(tiny.findViewById(R.id.iv_image));
        assertNull(tiny.findViewById(R.id.ll_app_info));
        // No view is added for the mode_other entry.
        assertNull(showNative("mode_other"));
        // Drops the messages so far, so the assertion below sees only those of the video ad.
        host.messages();

        assertNotNull(showNative("mode_video").findViewById(R.id.nvv_video));
        // Five seconds carry the mode_video entry to onVideoCompletion.
        host.pass(5);
        assertEquals(Arrays.asList("ADAgent.onAdReady(native)", "ADAgent.onAdShow(native)",
                "ADAgent.onVideoStart(native)", "ADAgent.onVideoCompletion(native)"), host.messages());
    }

    @Test
    public void theAdMarkIsTheLogoThenTheMarkUrlThenTheMarkTextThenTheTagThenTheFixedWord() {
        View logo = showNative("mode_video");
        // When a logo is present it is shown as an image, here a red block, and the text stays
        // hidden.
        assertEquals(Color.RED, colorOf(((ImageView) logo.findViewById(R.id.iv_ad_mark_logo)).getDrawable()));
        assertEquals(View.GONE, logo.findViewById(R.id.tv_ad_mark_text).getVisibility());

        // With no logo but a mark url, the image view still shows and the text stays hidden.
        View markUrl = showNative("mode_tiny");
        assertEquals(View.VISIBLE, markUrl.findViewById(R.id.iv_ad_mark_logo).getVisibility());
        assertEquals(View.GONE, markUrl.findViewById(R.id.tv_ad_mark_text).getVisibility());

        // The later fallbacks show text instead: the mark text, then the tag, then "广告" when the
        // entry has none of these.
        assertEquals("Mark text", markText(showNative("mode_multi")));
        assertEquals("Tag", markText(showNative("mode_none")));
        assertEquals("广告", markText(showNative("YOUR_NATIVE_POSITION_ID")));
    }

    private static String markText(View ad) {
        // Every text fallback hides the logo image.
        assertEquals(View.GONE, ad.findViewById(R.id.iv_ad_mark_logo).getVisibility());
        return ((TextView) ad.findViewById(R.id.tv_ad_mark_text)).getText().toString();
    }

    @Test
    public void appInfoAndInstallButtonFollowTheAdTypeAndTheAppStatus() {
        // A web ad hides the app info row and puts its title in tv_title.
        View web = showNative("large_web");
        assertEquals(View.GONE, web.findViewById(R.id.ll_app_info).getVisibility());
        assertEquals("Website", ((TextView) web.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(View.GONE, showNative("mode_multi").findViewById(R.id.ll_app_info).getVisibility());

        // The quick-app entry hides tv_title and the install button, and its name goes into
        // tv_app_title.
        View rpk = showNative("large_rpk");
        assertEquals(View.GONE, rpk.findViewById(R.id.tv_title).getVisibility());
        assertEquals("Quick app", ((TextView) rpk.findViewById(R.id.tv_app_title)).getText().toString());
        assertEquals(View.GONE, rpk.findViewById(R.id.btn_install).getVisibility());

        // The button colour differs by entry: 8BC34A for the default entry, 81D4FA for large_open
        // and FFCA28 for large_detail.
        assertEquals(Color.rgb(0x8B, 0xC3, 0x4A), colorOf(showNative("YOUR_NATIVE_POSITION_ID").findViewById(R.id.btn_install).getBackground()));
        assertEquals(Color.rgb(0x81, 0xD4, 0xFA), colorOf(showNative("large_open").findViewById(R.id.btn_install).getBackground()));
        assertEquals(Color.rgb(0xFF, 0xCA, 0x28), colorOf(showNative("large_detail").findViewById(R.id.btn_install).getBackground()));
    }

    @Test
    public void theLargeImageIsAsHighAsItsDimensionsGiveForItsWidth() {
        ImageView image = (ImageView) showNative("YOUR_NATIVE_POSITION_ID").findViewById(R.id.iv_image);

        // The height is the measured width times the image's height over its width; for example,
        // 640 px wide with 1280 by 720 dimensions gives 360.
        assertEquals(Math.round(image.getMeasuredWidth() / 1280f * 720), image.getLayoutParams().height);
        assertNotNull(image.getDrawable());
    }

    @Test
    public void aSecondLoadWhileOneIsPendingMakesNoRequestAndAShowClearsTheGuard() {
        UnifiedInterstitialActivity interstitial = new UnifiedInterstitialActivity();
        interstitial.Init(host.activity);
        interstitial.loadImgAd();
        // The show clears the pending guard, so of the two loads after it only one request goes
        // out, which makes two onAdReady(interstitialImg) in all.
        interstitial.showImgAd();
        interstitial.loadImgAd();
        interstitial.loadImgAd();
        UnifiedNativeExpressActivity nativeExpress = new UnifiedNativeExpressActivity();
        nativeExpress.Init(host.activity, host.unityView);
        // The load that Init started is still pending, so this call adds no second
        // onAdReady(native).
        nativeExpress.loadAd();
        host.pass(1);

        assertEquals(Arrays.asList("ADAgent.onAdReady(interstitialImg)", "ADAgent.onAdReady(interstitialVideo)",
                "ADAgent.onAdReady(interstitialImg)", "ADAgent.onAdReady(native)"), host.messages());
    }

    @Test
    public void anExpressAdIsShownOnceAndNotWhileTheNextLoads() throws InterruptedException {
        UnifiedNativeExpressActivity nativeExpress = new UnifiedNativeExpressActivity();
        nativeExpress.Init(host.activity, host.unityView);
        host.pass(1);
        // Both shows come from another thread, as the game's calls would, and reach the looper
        // before it runs; still only one view is added.
        Thread game = new Thread(() -> {
            nativeExpress.showAd();
            nativeExpress.showAd();
        });
        game.start();
        game.join();
        host.pass(1);
        assertEquals(1, host.unityView.getChildCount());

        // The close starts a new load; a show made before that load answers adds nothing, and a
        // show made after it adds the view.
        UnityHost.press(host.unityView.getChildAt(0), "close");
        host.pass(1);
        nativeExpress.loadAd();
        nativeExpress.showAd();
        assertEquals(0, host.unityView.getChildCount());
        host.pass(1);
        nativeExpress.showAd();
        assertEquals(1, host.unityView.getChildCount());
    }

    @Test
    public void aClosedBannerIsRemovedAndTheNextShowsItself() {
        new UnifiedBannerActivity().Init(host.activity, host.unityView);
        host.pass(1);
        View first = host.unityView.getChildAt(0);
        // The close takes the banner off at once, and the reload answers after a second and shows
        // itself again.
        UnityHost.press(first, "close");
        assertEquals(0, host.unityView.getChildCount());
        host.pass(1);

        assertEquals(1, host.unityView.getChildCount());
        assertEquals(Arrays.asList("ADAgent.onAdReady(banner)", "ADAgent.onAdShow(banner)", "ADAgent.onAdClose(banner)",
                "ADAgent.onAdReady(banner)", "ADAgent.onAdShow(banner)"), host.messages());
    }

    @Test
    public void aSkippedOrTimedOutSplashIsRemovedAndTheNextLoaded() {
        UnifiedSplashPortraitActivity splash = new UnifiedSplashPortraitActivity();
        splash.Init(host.activity, host.unityView);
        host.pass(1);
        splash.showAd();
        // A skip takes the splash off at once; the next splash times out after five seconds and is
        // taken off too, with a reload after each.
        UnityHost.press(host.unityView.getChildAt(0), "skip");
        assertEquals(0, host.unityView.getChildCount());
        host.pass(1);
        splash.showAd();
        host.pass(5);

        assertEquals(0, host.unityView.getChildCount());
        assertEquals(Arrays.asList("ADAgent.onAdReady(splash)", "ADAgent.onAdShow(splash)", "ADAgent.onAdSkip(splash)",
                "ADAgent.onAdReady(splash)", "ADAgent.onAdShow(splash)", "ADAgent.onAdTimeOver(splash)",
                "ADAgent.onAdReady(splash)"), host.messages());
    }
}
