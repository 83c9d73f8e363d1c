package com.torlavio.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.torlavio.sdk.base.IMARSDKListener;
import com.torlavio.sdk.verify.UToken;

import java.util.ArrayList;
import java.util.List;

/**
 * The SDK's core: holds the game's Activity and params, and hands results, auth results and the
 * Activity's pause/resume on to every listener and callback that was set.
 */
public class MARSDK {
    private static MARSDK instance;
    private Activity context;
    private SDKParams params = new SDKParams();
    private final List<IMARSDKListener> listeners = new ArrayList<>();
    private final List<ActivityCallbackAdapter> activityCallbacks = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static MARSDK getInstance() {
        if (instance == null) {
            instance = new MARSDK();
        }
        return instance;
    }

    /** Called by the game from its Activity's onCreate, before any plugin is used. */
    public void init(Activity activity, SDKParams params) {
        this.context = activity;
        this.params = params;
    }

    public Activity getContext() {
        return context;
    }

    public SDKParams getSDKParams() {
        return params;
    }

    /** The MAR_GAME_TYPE param, 0 when absent. */
    public int getGameType() {
        Integer type = params.getInt("MAR_GAME_TYPE");
        return type == null ? 0 : type;
    }

    public void setSDKListener(IMARSDKListener listener) {
        listeners.add(listener);
    }

    public void setActivityCallback(ActivityCallbackAdapter callback) {
        activityCallbacks.add(callback);
    }

    public void runOnMainThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }

    public void onResult(int code, String msg) {
        for (IMARSDKListener listener : listeners) {
            listener.onResult(code, msg);
        }
    }

    /** The channel's login ends here, with a null or failed token when it did not succeed. */
    public void onAuthResult(UToken token) {
        for (IMARSDKListener listener : listeners) {
            listener.onAuthResult(token);
        }
    }

    public void onPause() {
        for (ActivityCallbackAdapter callback : activityCallbacks) {
            callback.onPause();
        }
    }

    public void onResume() {
        for (ActivityCallbackAdapter callback : activityCallbacks) {
            callback.onResume();
        }
    }
}
