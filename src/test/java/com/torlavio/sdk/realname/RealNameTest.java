package com.torlavio.sdk.realname;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.view.ViewGroup;
import android.widget.EditText;

import com.torlavio.sdk.GameTest;
import com.torlavio.sdk.MARSDK;
import com.torlavio.sdk.SDKParams;
import com.torlavio.sdk.plugin.MARUser;
import com.torlavio.sdk.realname.core.URNPlatform;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

import channel.ChannelUser;

@RunWith(RobolectricTestRunner.class)
public class RealNameTest extends GameTest {

    /**
     * Rebinds MARUser to the given channel before logging in, so the check queries that channel's
     * ages; idle(0) lets already posted work run before the caller asserts.
     */
    private static ChannelUser login(ChannelUser channel, String userID) {
        MARUser.getInstance().init(channel);
        channel.login(userID);
        idle(0);
        return channel;
    }

    /**
     * Cast so tests can reach the dialog's buttons and dismiss it.
     */
    private static AlertDialog shown() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void channelAsksItsRegistrationWhenTheQueryHasNoAge() {
        // Wednesday 23:00 is night for a minor, so the stop message naming 22:00 is expected.
        localTime(Calendar.WEDNESDAY, 23);
        game.channel.login("player-1");
        idle(0);
        assertTrue(dialog().contains("22:00"));
        assertEquals("player-1", URNPlatform.getInstance().getUserID());
        shown().dismiss();
        // The query answers age 0 and the channel lists no realNameRegister support; the test
        // expects no dialog for this user even at 23:00.
        login(new ChannelUser(0, 16, "queryAntiAddiction"), "unregistered");
        assertNull(dialog());
    }

    @Test
    public void ruleLetsAnAdultBeAndStopsAMinorAtNight() {
        // At 7:00 on a Monday a 30-year-old gets no dialog while a 12-year-old is stopped with the
        // 22:00 message.
        localTime(Calendar.MONDAY, 7);
        login(new ChannelUser(30, 0, "queryAntiAddiction"), "adult");
        assertNull(dialog());
        login(new ChannelUser(12, 0, "queryAntiAddiction"), "kid");
        assertTrue(dialog().contains("22:00"));
    }

    @Test
    public void minorIsStoppedAfter90MinutesOfResumedPlay() {
        // Only foreground time counts: 60 minutes, then 3 paused hours that add nothing, then 29
        // minutes make 89, still allowed; one more minute reaches 90 and the time is used up.
        login(new ChannelUser(12, 0, "queryAntiAddiction"), "kid");
        idle(60 * 60);
        controller.pause();
        idle(3 * 60 * 60);
        controller.resume();
        idle(29 * 60);
        assertNull(dialog());
        idle(60);
        assertTrue(dialog().contains("used up"));
    }

    @Test
    public void minorPlays180MinutesOnSaturday() {
        // Saturday allows 180 minutes: 179 shows nothing, and 180 ends play.
        localTime(Calendar.SATURDAY, 12);
        login(new ChannelUser(12, 0, "queryAntiAddiction"), "kid");
        idle(179 * 60);
        assertNull(dialog());
        idle(60);
        assertTrue(dialog().contains("used up"));
    }

    @Test
    public void failedLoginsAreSkippedAndDelaySecsHoldsTheCheck() {
        // A null user id makes a failed UToken, and onAuthResult(null) follows, so no user is
        // recorded.
        ChannelUser plain = login(new ChannelUser(0, 0), null);
        MARSDK.getInstance().onAuthResult(null);
        idle(0);
        assertNull(URNPlatform.getInstance().getCurrLoginedUser());
        // With a delay of "3", the form is still absent after 2 seconds and appears at 3; a
        // ChannelUser supporting no methods leaves the SDK's own form to ask.
        MARSDK.getInstance().getSDKParams().put("URN_TRIGGER_DELAY_SECS", "3");
        plain.login("p");
        idle(2);
        assertNull(dialog());
        idle(1);
        assertTrue(dialog().contains("Real-name verification"));
    }

    @Test
    public void switchesSkipTheCheckForGameType1() {
        SDKParams params = MARSDK.getInstance().getSDKParams();
        // "1" turns the check off entirely.
        params.put("MAR_DISABLE_REALNAME", "1");
        ChannelUser plain = login(new ChannelUser(0, 0), "p");
        assertNull(dialog());
        params.put("MAR_DISABLE_REALNAME", "0");
        // The skip param together with the SkipRealName preference also skips the check.
        params.put("MAR_SKIP_REALNAME", "1");
        game.getSharedPreferences("mar_sdk", Context.MODE_PRIVATE).edit().putBoolean("SkipRealName", true).commit();
        login(plain, "p");
        assertNull(dialog());
        // Game type "2" brings the form back although both skip flags are still set.
        params.put("MAR_GAME_TYPE", "2");
        login(plain, "p");
        assertTrue(dialog().contains("Real-name verification"));
    }

    @Test
    public void noNetworkShowsTheNetworkDialogAndRetryClosesIt() {
        // No active network makes the check show its network dialog instead of the form.
        shadowOf((ConnectivityManager) game.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        login(new ChannelUser(0, 0), "p");
        assertTrue(dialog().contains("No network"));
        shown().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(0);
        assertNull(dialog());
    }

    @Test
    public void defaultRealNameRefusesBadEntriesKeepsAGoodOneAndAppliesTheRule() {
        localTime(Calendar.WEDNESDAY, 23);
        ChannelUser plain = login(new ChannelUser(0, 0), "p");
        AlertDialog form = shown();
        ViewGroup fields = (ViewGroup) shadowOf(form).getView();
        // A birth year ten years back makes the entered person a minor.
        String birthYear = String.valueOf(Calendar.getInstance().get(Calendar.YEAR) - 10);
        // Rejected in turn are an empty name, a 17-character ID, and month 13 in the birth date;
        // the fourth entry is the same ID with a valid date.
        String[][] entries = {{"", "110101" + birthYear + "01010011"}, {"Li Lei", "110101" + birthYear + "0101001"},
                {"Li Lei", "110101" + birthYear + "13010011"}, {"Li Lei", "110101" + birthYear + "01010011"}};
        for (String[] entry : entries) {
            // The form stays open through each rejected entry.
            assertTrue(form.isShowing());
            ((EditText) fields.getChildAt(0)).setText(entry[0]);
            ((EditText) fields.getChildAt(1)).setText(entry[1]);
            form.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        }
        // The latest toast comes from a rejected ID, so the accepted entry raised none.
        assertEquals("Please enter a valid ID card number.", ShadowToast.getTextOfLatestToast());
        assertFalse(form.isShowing());
        assertTrue(dialog().contains("22:00"));
        shown().dismiss();
        // Logging in again stops the minor at once without a form, so the entered age was kept.
        login(plain, "p");
        assertTrue(dialog().contains("22:00"));
    }
}
