/*
 * Lazily created; params are read afresh from MARSDK on every call, so a later init changes the
 * answers. A missing key, or any number but 1, is off.
 */
package com.torlavio.sdk.gg.control;

import com.torlavio.sdk.MARSDK;

/** Switches read from the SDK params; each is on when its param is 1. */
public class MggControl {
    private static MggControl instance;

    public static MggControl getInstance() {
        if (instance == null) {
            instance = new MggControl();
        }
        return instance;
    }

    public boolean isDisableRealnameSwitch() {
        return isOn("MAR_DISABLE_REALNAME");
    }

    public boolean isSkipRealNameSwitch() {
        return isOn("MAR_SKIP_REALNAME");
    }

    /**
     * A value that isn't a number makes Integer.valueOf throw NumberFormatException here.
     */
    private boolean isOn(String key) {
        Integer value = MARSDK.getInstance().getSDKParams().getInt(key);
        return value != null && value == 1;
    }
}
