/*
 * Checks NativeSdk's native ads in the game that GameTest sets up. The tests cover the size of the
 * ad frame in each orientation, and the texts and media each ad shows. They also check which
 * closes report result 101 to the game, the five-second reload that rotates through the ids, and
 * that the reload timer stops with the Activity. Results are counted from the example listener's
 * log lines, not through a listener of the test's own.
 */
package com.torlavio.sdk.gg.topon.nv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.anythink.nativead.api.ATNative;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativeImageView;
import com.torlavio.sdk.GameTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class NativeAdsTest extends GameTest {
    private NativeSdk sdk() {
        return NativeSdk.getInstance();
    }

    private String text(String id) {
        return ((TextView) view(id)).getText().toString();
    }

    /** What the example game's SDK listener got from onResult. */
    private long results() {
        // Each onResult(101, "0") logs one such line, so the count is the number of those results.
        return ShadowLog.getLogsForTag("ExampleGame").stream().filter(l -> l.msg.equals("onResult 101 0")).count();
    }

    @Test
    public void portraitAdsAreFullWidthBy340dpLessPadding() {
        sdk().showInterAd();
        DisplayMetrics dm = game.getResources().getDisplayMetrics();
        // 10 dp of padding on each side, rounded as in dip2px: 30 px at density 3.
        int padding = Math.round(10 * dm.density);
        ViewGroup.LayoutParams size = view("mar_custom_ad_container").getLayoutParams();
        // For example, a 1080 px wide screen at density 3 gives 1080 − 60 = 1020 wide, and 340 dp
        // = 1020 px less 60 gives 960 high.
        assertEquals(dm.widthPixels - 2 * padding, size.width);
        assertEquals(Math.round(340 * dm.density) - 2 * padding, size.height);
        // GameActivity sets no content view, so all three children come from the SDK.
        assertEquals(3, ((ViewGroup) game.findViewById(android.R.id.content)).getChildCount());
    }

    @Test
    @Config(qualifiers = "land")
    public void landscapeAdsAre400dpByFullHeightLessPadding() {
        sdk().showBigPicAd();
        DisplayMetrics dm = game.getResources().getDisplayMetrics();
        int padding = Math.round(10 * dm.density);
        ViewGroup.LayoutParams size = view("ad_backgrand_container").getLayoutParams();
        assertEquals(Math.round(400 * dm.density) - 2 * padding, size.width);
        assertEquals(dm.heightPixels - 2 * padding, size.height);
    }

    @Test
    public void interstitialShowsItsAdAndBothButtonsHideItWithResult101() {
        sdk().showInterAd();
        assertEquals("Inter A", text("mar_inters_title"));
        assertEquals("inter desc", text("mar_inters_desc"));
        assertTrue(((ViewGroup) view("mar_custom_ad_image_area")).getChildAt(0) instanceof ATNativeImageView);
        view("mar_inters_click_btn").performClick();
        // The click alone removes the frame from the window and brings one result; the close view
        // then does the same, making two.
        assertNull(view("mar_custom_ad_container"));
        assertEquals(1, results());
        sdk().showInterAd();
        view("mar_inters_close").performClick();
        assertNull(view("mar_inters_close"));
        assertEquals(2, results());
    }

    @Test
    public void bigPictureShowsItsMediaViewAndCloseHidesItWithResult101() {
        sdk().showBigPicAd();
        assertTrue(view("ad_img_area").isShown());
        assertEquals(1, ((ViewGroup) view("ad_img_area")).getChildCount());
        // bigpic_a was registered with its own View, which shows here instead of an image view.
        assertFalse(((ViewGroup) view("ad_img_area")).getChildAt(0) instanceof ATNativeImageView);
        view("mar_bigpic_close_btn").performClick();
        assertNull(view("ad_img_area"));
        assertEquals(1, results());
    }

    @Test
    public void bannerShowsItsAdAndCloseHidesItWithoutResult() {
        sdk().showNativeBanner();
        assertEquals("Banner A", text("mar_banner_title"));
        assertEquals("banner desc", text("mar_banner_desc"));
        view("mar_banner_close").performClick();
        assertNull(view("mar_banner_title"));
        // Closing the banner reports nothing to the game.
        assertEquals(0, results());
    }

    @Test
    public void afterShowAndHideTheNextIdLoadsIn5sWrappingAround() {
        for (String title : new String[]{"Inter A", "Inter B", "Inter A"}) {
            sdk().showInterAd();
            assertEquals(title, text("mar_inters_title"));
            sdk().hideInterAd();
            // Four seconds after the hide the same ad still shows. One more second, five since the
            // first hide, brings the next id, and after inter_b the third round wraps back to
            // Inter A.
            idle(4);
            sdk().showInterAd();
            assertEquals(title, text("mar_inters_title"));
            sdk().hideInterAd();
            idle(1);
        }
    }

    @Test
    public void destroyingTheGameStopsTheReloadTimer() {
        sdk().showInterAd();
        sdk().hideInterAd();
        controller.pause().stop().destroy();
        // Logs from before the destroy are dropped, so any MARSDK-TOPON line after it would mean
        // the timer still ran.
        ShadowLog.clear();
        idle(10);
        assertTrue(ShadowLog.getLogsForTag("MARSDK-TOPON").isEmpty());
    }

    @Test
    public void failedReloadKeepsTheEarlierAdAndRepeatedInitIsIgnored() {
        sdk().showNativeBanner();
        sdk().hideNativeBannerAd();
        // A null registration makes the next load of banner_a fail. Five seconds later that reload
        // runs, and the earlier Banner A must stay.
        ATNative.register("banner_a", null);
        idle(5);
        // A second init with another id must change nothing.
        sdk().initNativeBannerAd("banner_b");
        sdk().showNativeBanner();
        assertEquals("Banner A", text("mar_banner_title"));
    }

    @Test
    public void networksCloseHidesTheAdView() {
        sdk().showNativeBanner();
        ATNativeAdView adView = (ATNativeAdView) view("mar_banner_layout").getParent();
        // Child 1 of the ATNativeAdView is taken as the network's own close view; clicking it only
        // hides the whole ad view.
        adView.getChildAt(1).performClick();
        assertEquals(View.GONE, adView.getVisibility());
    }

    @Test
    public void showAndHideDoNothingBeforeALoad() {
        // A separate instance, not the game's singleton. bigpic_none was never registered, so
        // nothing loads, and show and hide must leave no view and give no result.
        NativeSdk unloaded = new NativeSdk();
        unloaded.initSdk(game);
        unloaded.initBigPicAd("bigpic_none");
        idle(0);
        unloaded.showBigPicAd();
        unloaded.hideBigPicAd();
        assertNull(view("ad_img_area"));
        assertEquals(0, results());
    }
}
