/*
 * Runs the example game end to end under Robolectric and prints what a player would read. It
 * registers three native ads with ATNative and builds GameActivity, whose onCreate sets up the SDK
 * and the ad ids. It then shows and hides each ad kind and logs two users in: first through the
 * game's own channel, then through a fresh ChannelUser swapped into MARUser. After each step it
 * walks the window's view tree and prints every visible non-empty text. At the end it fills in and
 * submits the real-name form.
 */
package com.torlavio.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.anythink.nativead.api.ATNative;
import com.anythink.nativead.unitgroup.api.CustomNativeAd;
import com.torlavio.sdk.gg.topon.nv.NativeSdk;
import com.torlavio.sdk.plugin.MARUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import channel.ChannelUser;

/** Starts the example game under Robolectric: its ads, then a login through the channel stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ExampleRun {

    @Test
    public void run() {
        // Sends Log output to stdout, so SDK and game logs appear among the prints.
        ShadowLog.stream = System.out;
        ATNative.register("inter_a", new CustomNativeAd("Inter A", "An interstitial ad", null, null, null, null));
        ATNative.register("bigpic_a", new CustomNativeAd("Big A", "A big picture ad", null, null, null, null));
        ATNative.register("banner_a", new CustomNativeAd("Banner A", "A banner ad", null, null, null, null));
        GameActivity game = Robolectric.buildActivity(GameActivity.class).setup().get();
        // Runs whatever the Activity's setup posted to the main looper, so those tasks have run
        // before the first ad is shown.
        shadowOf(Looper.getMainLooper()).idle();

        NativeSdk.getInstance().showInterAd();
        print("interstitial shown", game.getWindow().getDecorView());
        // The close view is looked up by resource name at run time; clicking it hides the
        // interstitial before the big picture is shown.
        game.findViewById(game.getResources().getIdentifier("mar_inters_close", "id", game.getPackageName())).performClick();
        NativeSdk.getInstance().showBigPicAd();
        print("big picture shown", game.getWindow().getDecorView());
        NativeSdk.getInstance().hideBigPicAd();
        NativeSdk.getInstance().showNativeBanner();
        print("banner shown", game.getWindow().getDecorView());
        NativeSdk.getInstance().hideNativeBannerAd();

        game.channel.login("player-1");
        shadowOf(Looper.getMainLooper()).idle();
        print("after player-1's login (channel real name)", game.getWindow().getDecorView());
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Null when the login opened no dialog.
        if (dialog != null) print("dialog", dialog.getWindow().getDecorView());

        // MARUser.init replaces the game's channel plugin, so player-2's login goes through this
        // one.
        ChannelUser plainChannel = new ChannelUser(0, 0);
        MARUser.getInstance().init(plainChannel);
        plainChannel.login("player-2");
        shadowOf(Looper.getMainLooper()).idle();
        dialog = ShadowDialog.getLatestDialog();
        print("after player-2's login (default real name)", dialog.getWindow().getDecorView());
        // Children 0 and 1 are the name and ID card inputs, in the order DefaultRealName adds
        // them. The card's characters 7 to 14 parse as a past birth date, so OK passes its checks
        // and closes the dialog.
        ViewGroup form = (ViewGroup) shadowOf((AlertDialog) dialog).getView();
        ((EditText) form.getChildAt(0)).setText("Li Lei");
        ((EditText) form.getChildAt(1)).setText("110101199003070011");
        System.out.println("  entered: Li Lei, 110101199003070011");
        ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("real-name dialog showing: " + dialog.isShowing());
    }

    private static void print(String title, View root) {
        System.out.println("== screen: " + title);
        printTexts(root);
    }

    /**
     * Works depth-first. A view that isn't shown is skipped with its whole subtree, so hidden ads
     * print nothing. EditText is a TextView, so typed text prints too.
     */
    private static void printTexts(View view) {
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
