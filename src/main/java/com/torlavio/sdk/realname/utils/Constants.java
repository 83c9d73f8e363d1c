package com.torlavio.sdk.realname.utils;

public class Constants {

    /** Where a channel's real-name result came from: its query, or its registration UI. */
    public enum RealNameResultType {
        QUEYR_RESULT, UI_RESULT
    }

    /** Who checks the real name after a login: the channel, or the SDK's own dialog. */
    public enum RealNameType {
        CHANNEL, DEFAULT
    }
}
