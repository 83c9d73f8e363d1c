/*
 * The example game's Activity, set up as a game must be. onCreate fills the SDK params and calls
 * MARSDK.init first, since plugins read the Activity and params from MARSDK. It then registers a
 * logging listener, hands the channel to MARUser, starts the real-name platform and initializes
 * the ad ids. Pause and resume are forwarded to MARSDK, which passes them to each registered
 * Activity callback.
 */
package com.torlavio.example;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.torlavio.sdk.MARSDK;
import com.torlavio.sdk.SDKParams;
import com.torlavio.sdk.base.IMARSDKListener;
import com.torlavio.sdk.gg.topon.nv.NativeSdk;
import com.torlavio.sdk.plugin.MARUser;
import com.torlavio.sdk.realname.core.URNPlatform;
import com.torlavio.sdk.verify.UToken;

import channel.ChannelUser;

/** An example game: its Activity calls the SDK as a game does. */
public class GameActivity extends Activity {
    private static final String TAG = "ExampleGame";

    /** The channel's user plugin: its account asks to register, and registers as 16 years old. */
    public final ChannelUser channel = new ChannelUser(0, 16, "queryAntiAddiction", "realNameRegister");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SDKParams params = new SDKParams();
        params.put("MAR_GAME_TYPE", "1");
        params.put("URN_TRIGGER_DELAY_SECS", "0");
        // "0" keeps both MggControl switches off, since each is on only at 1.
        params.put("MAR_DISABLE_REALNAME", "0");
        params.put("MAR_SKIP_REALNAME", "0");
        MARSDK.getInstance().init(this, params);
        // Each callback only logs under TAG. NativeAdsTest counts these onResult lines to learn
        // how many results arrived.
        MARSDK.getInstance().setSDKListener(new IMARSDKListener() {
            @Override
            public void onResult(int code, String msg) {
                Log.d(TAG, "onResult " + code + " " + msg);
            }

            @Override
            public void onLoginResult(String userRaw) {
                Log.d(TAG, "onLoginResult " + userRaw);
            }

            @Override
            public void onSwitchAccount(String data) {
                Log.d(TAG, "onSwitchAccount " + data);
            }

            @Override
            public void onLogout() {
                Log.d(TAG, "onLogout");
            }

            @Override
            public void onPayResult(int code, String msg) {
                Log.d(TAG, "onPayResult " + code + " " + msg);
            }

            @Override
            public void onRedeemResult(String params) {
                Log.d(TAG, "onRedeemResult " + params);
            }

            @Override
            public void onAuthResult(UToken authInfo) {
                Log.d(TAG, "onAuthResult " + (authInfo == null ? null : authInfo.getUserID()));
            }
        });
        MARUser.getInstance().init(channel);
        URNPlatform.getInstance().init();

        NativeSdk.getInstance().initSdk(this);
        // Ids are separated by semicolons. The tests expect the two to be loaded in turn, wrapping
        // back to the first.
        NativeSdk.getInstance().initInterAd("inter_a;inter_b");
        NativeSdk.getInstance().initBigPicAd("bigpic_a");
        NativeSdk.getInstance().initNativeBannerAd("banner_a");
    }

    @Override
    protected void onPause() {
        super.onPause();
        MARSDK.getInstance().onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MARSDK.getInstance().onResume();
    }
}
