package com.torlavio.sdk.verify;

/** The result of a login through the channel. */
public class UToken {
    private final boolean suc;
    private final String userID;

    public UToken(boolean suc, String userID) {
        this.suc = suc;
        this.userID = userID;
    }

    public boolean isSuc() {
        return suc;
    }

    public String getUserID() {
        return userID;
    }
}
