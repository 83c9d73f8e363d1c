package com.torlavio.sdk;

import java.util.HashMap;

/** The game's SDK params, by key. */
public class SDKParams extends HashMap<String, String> {

    /** Null when the key is absent. */
    public Integer getInt(String key) {
        String value = get(key);
        return value == null ? null : Integer.valueOf(value.trim());
    }
}
