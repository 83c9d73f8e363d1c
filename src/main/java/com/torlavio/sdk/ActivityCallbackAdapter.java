package com.torlavio.sdk;

/** The game Activity's lifecycle as MARSDK hands it on; override what you need. */
public class ActivityCallbackAdapter {
    public void onPause() {
    }

    public void onResume() {
    }
}
