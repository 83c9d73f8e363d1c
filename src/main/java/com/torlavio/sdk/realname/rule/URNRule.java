/*
 * Enforces the rule on the main thread through one handler. startRule sets running for a minor and
 * checks at once. check either shows the closing tip or, unless paused, posts tick a minute later.
 * Each tick adds one minute to a per-user, per-day counter in StoreUtils and checks again, so the
 * chain repeats while play goes on. Pause removes the pending tick, and resume posts a fresh one
 * while running is set.
 */
package com.torlavio.sdk.realname.rule;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

import com.torlavio.sdk.MARSDK;
import com.torlavio.sdk.log.Log;
import com.torlavio.sdk.realname.core.URNPlatform;
import com.torlavio.sdk.realname.data.OnlineInfo;
import com.torlavio.sdk.utils.StoreUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * The anti-addiction rule: adults play freely. A minor is checked at once and then each minute of
 * resumed play, which adds to the user's play time of the day; at night (22:00-8:00) or once the
 * day's time (90 minutes, 180 on Saturday and Sunday) is used up, a tip ends the game.
 */
public class URNRule {
    private static final String TAG = "MARSDK_UniRealName";
    private static final long MINUTE = 60 * 1000L;
    private static URNRule instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * True from startRule with a minor until stopGame; resume restarts ticks only while it holds.
     */
    private boolean running;
    /**
     * Set by onGamePause. A check while paused posts no tick and leaves the restart to
     * onGameResume.
     */
    private boolean paused;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            String key = timeKey(Calendar.getInstance());
            Activity context = MARSDK.getInstance().getContext();
            // One tick is one minute of play. The key is taken at tick time, so minutes after
            // midnight count toward the new day.
            StoreUtils.putInt(context, key, StoreUtils.getInt(context, key, 0) + 1);
            check();
        }
    };

    public static URNRule getInstance() {
        if (instance == null) {
            instance = new URNRule();
        }
        return instance;
    }

    public void startRule(int age) {
        Log.d(TAG, "startRule. age:" + age);
        // Clears any pending tick, so calling startRule again never runs two chains.
        handler.removeCallbacks(tick);
        // Age 16 starts the rule; age 18 turns it off.
        running = age < 18;
        if (running) {
            check();
        }
    }

    public void onGamePause() {
        paused = true;
        // A partly elapsed minute is dropped, and resume waits a full minute again.
        handler.removeCallbacks(tick);
    }

    public void onGameResume() {
        paused = false;
        handler.removeCallbacks(tick);
        if (running) {
            handler.postDelayed(tick, MINUTE);
        }
    }

    /**
     * The date part keeps each day's total apart, and the user id keeps each user's apart.
     */
    private String timeKey(Calendar day) {
        return "URN_TIME_" + URNPlatform.getInstance().getUserID() + "_"
                + new SimpleDateFormat("yyyyMMdd", Locale.US).format(day.getTime());
    }

    private void check() {
        Calendar now = Calendar.getInstance();
        int hour = now.get(Calendar.HOUR_OF_DAY);
        int day = now.get(Calendar.DAY_OF_WEEK);
        boolean holiday = day == Calendar.SATURDAY || day == Calendar.SUNDAY;
        OnlineInfo info = new OnlineInfo();
        info.setUserID(URNPlatform.getInstance().getUserID());
        info.setCurrTimeStamp(now.getTimeInMillis());
        // Hour 22 and later, or before 8, is night: 21 gives 0, 22 gives 1, 7 gives 1 and 8 gives
        // 0.
        info.setIsNight(hour >= 22 || hour < 8 ? 1 : 0);
        info.setIsWeekDay(holiday ? 0 : 1);
        info.setIsHoliday(holiday ? 1 : 0);
        info.setDayTotalTime(StoreUtils.getInt(MARSDK.getInstance().getContext(), timeKey(now), 0));
        Log.d(TAG, "check. night:" + info.getIsNight() + ";holiday:" + info.getIsHoliday() + ";minutes:" + info.getDayTotalTime());

        if (info.isAtNight()) {
            stopGame("Minors may not play between 22:00 and 8:00. The game will now close.");
        } else if (info.getDayTotalTime() >= (info.isInHoliday() ? 180 : 90)) {
            stopGame("Today's play time for minors is used up. The game will now close.");
        } else if (!paused) {
            handler.postDelayed(tick, MINUTE);
        }
    }

    private void stopGame(String tip) {
        // Cleared first, so a resume after the tip posts no more ticks.
        running = false;
        new AlertDialog.Builder(MARSDK.getInstance().getContext())
                .setMessage(tip)
                .setCancelable(false)
                .setPositiveButton("Exit", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        MARSDK.getInstance().getContext().finish();
                        // Ends the whole process after the Activity is finished.
                        System.exit(0);
                    }
                })
                .show();
    }
}
