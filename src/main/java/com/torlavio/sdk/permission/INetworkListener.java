/*
 * The two answers the no-network dialog hands back: leave the game or try again.
 */
package com.torlavio.sdk.permission;

public interface INetworkListener {
    void exit();

    void retry();
}
