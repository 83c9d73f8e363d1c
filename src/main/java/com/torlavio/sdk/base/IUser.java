package com.torlavio.sdk.base;

/** The channel's user plugin: the channel implements it and the game hands it to MARUser. */
public interface IUser {
    /** Whether the channel provides the method of this name. */
    boolean isSupport(String method);

    /** Answers through MARSDK.onResult(29, age). */
    void queryAntiAddiction();

    /** Answers through MARSDK.onResult(27, age). */
    void realNameRegister();
}
