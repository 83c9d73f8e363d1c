/*
 * Gives each test a freshly set-up example game at a fixed local time. startGame clears the SDK
 * singletons by reflection so no state leaks between tests, and registers the ads the game's ids
 * ask for. It sets the clock to a weekday noon and builds the Activity through create, start and
 * resume. The helpers advance the main looper, find views by resource name and read the dialog on
 * screen.
 */
package com.torlavio.sdk;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;

import com.anythink.nativead.api.ATNative;
import com.anythink.nativead.unitgroup.api.CustomNativeAd;
import com.torlavio.example.GameActivity;
import com.torlavio.sdk.gg.topon.nv.NativeSdk;
import com.torlavio.sdk.plugin.MARUser;
import com.torlavio.sdk.realname.core.URNPlatform;
import com.torlavio.sdk.realname.rule.URNRule;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Calendar;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

/** Starts the example game afresh for each test, with the SDK's singletons new. */
public abstract class GameTest {
    protected ActivityController<GameActivity> controller;
    protected GameActivity game;

    @Before
    public void startGame() throws Exception {
        // Each listed class must have a static field named instance, or getDeclaredField throws
        // and the setup fails.
        for (Class<?> c : new Class<?>[]{MARSDK.class, NativeSdk.class, MARUser.class, URNPlatform.class, URNRule.class}) {
            java.lang.reflect.Field f = c.getDeclaredField("instance");
            f.setAccessible(true);
            f.set(null, null);
        }
        ATNative.register("inter_a", new CustomNativeAd("Inter A", "inter desc", null, null, null, null));
        ATNative.register("inter_b", new CustomNativeAd("Inter B", "inter desc", null, null, null, null));
        // Only bigpic_a gets a View as its last argument; the big-picture test expects that View
        // in ad_img_area in place of an image view.
        ATNative.register("bigpic_a", new CustomNativeAd("Big A", "big desc", null, null, null,
                new View(RuntimeEnvironment.getApplication())));
        ATNative.register("banner_a", new CustomNativeAd("Banner A", "banner desc", null, null, null, null));
        // Wednesday at 12 is neither night nor weekend, so the real-name rule doesn't stop the
        // game. The time must be set before the Activity is built.
        localTime(Calendar.WEDNESDAY, 12);
        controller = Robolectric.buildActivity(GameActivity.class).setup();
        game = controller.get();
        // Runs the main-looper tasks already due, without moving the clock.
        idle(0);
    }

    protected static void idle(long seconds) {
        // Moves the looper's clock forward and runs each task due by then, so idling 5 seconds
        // reaches a 5-second delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    protected View view(String name) {
        // Null when no view with that id is in the window; the tests use this to see that an ad
        // was removed.
        return game.getWindow().getDecorView().findViewById(game.getResources().getIdentifier(name, "id", game.getPackageName()));
    }

    /** The title and message of the dialog on the screen, or null. */
    protected static String dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        if (d == null || !d.isShowing()) return null;
        // The latest dialog must be an AlertDialog, or the cast throws.
        ShadowAlertDialog s = shadowOf((AlertDialog) d);
        return s.getTitle() + " " + s.getMessage();
    }

    /** Makes it now that day of the week and hour here, whatever the machine's clock says. */
    protected static void localTime(int dayOfWeek, int hour) {
        Calendar want = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        want.set(Calendar.DAY_OF_WEEK, dayOfWeek);
        want.set(Calendar.HOUR_OF_DAY, hour);
        want.set(Calendar.MINUTE, 0);
        // The zone offset is the target minus now. At Monday 09:30 UTC, asking for Wednesday 12
        // gives 2 days and 2.5 hours ahead, so local time reads Wednesday 12:00. Within one week
        // the offset stays under 7 days, which fits an int of milliseconds.
        TimeZone.setDefault(new SimpleTimeZone((int) (want.getTimeInMillis() - System.currentTimeMillis()), "test"));
    }
}
