/*
 * The game's callbacks; MARSDK's onResult and onAuthResult hand on to the same-named methods of
 * each listener that was set.
 */
package com.torlavio.sdk.base;

import com.torlavio.sdk.verify.UToken;

public interface IMARSDKListener {
    void onResult(int code, String msg);

    void onLoginResult(String userRaw);

    void onSwitchAccount(String data);

    void onLogout();

    void onPayResult(int code, String msg);

    void onRedeemResult(String params);

    void onAuthResult(UToken authInfo);
}
