/*
 * Hooks real-name checking into the SDK login flow, so init must run before login. On a successful
 * auth, the listener picks CHANNEL when the channel supports queryAntiAddiction and DEFAULT
 * otherwise. It then runs checkRealName on the main thread, which stores the user and, after an
 * optional configured delay, starts the chosen flow. realNameType is shared between that callback,
 * onResult and doCheckRealName, and channel results in onResult are forwarded only while it is
 * CHANNEL. Activity pause and resume are passed to URNRule.
 */
package com.torlavio.sdk.realname.core;

import android.os.Handler;

import com.torlavio.sdk.ActivityCallbackAdapter;
import com.torlavio.sdk.MARSDK;
import com.torlavio.sdk.SDKTools;
import com.torlavio.sdk.base.IMARSDKListener;
import com.torlavio.sdk.gg.control.MggControl;
import com.torlavio.sdk.log.Log;
import com.torlavio.sdk.permission.INetworkListener;
import com.torlavio.sdk.permission.MARNetworkDialog;
import com.torlavio.sdk.realname.api.ChannelRealName;
import com.torlavio.sdk.realname.api.DefaultRealName;
import com.torlavio.sdk.realname.rule.URNRule;
import com.torlavio.sdk.realname.utils.Constants;
import com.torlavio.sdk.utils.StoreUtils;
import com.torlavio.sdk.verify.UToken;

public class URNPlatform {
	
	private static final String TAG = "MARSDK";
	private static URNPlatform instance;
	/**
	 * Null until the first successful auth, then overwritten on each later one.
	 */
	private Constants.RealNameType realNameType;
	/**
	 * Set by checkRealName; getUserID reads it, so it must only be called after a successful login
	 * has reached that point.
	 */
	private UToken currLoginedUser;
	
	private URNPlatform(){}
	
	public static URNPlatform getInstance(){
		if(instance == null)
			instance = new URNPlatform();
		return instance;
	}
	
	public void init(){
		try {
			MARSDK.getInstance().setSDKListener(new IMARSDKListener() {
				
				@Override
				public void onSwitchAccount(String data) {
					//empty implements
				}
				
				@Override
				public void onRedeemResult(String params){
					//empty implements
				}
				
				@Override
				public void onPayResult(int code, String msg) {
					//empty implements
				}
				
				@Override
				public void onLogout() {
					//empty implements
				}
				
				@Override
				public void onLoginResult(String userRaw) {
					//empty implements
				}
				
				@Override
				public void onResult(int code, String msg) {
					// Results are forwarded only when the channel flow was chosen at auth time.
					if(realNameType != Constants.RealNameType.CHANNEL)
						return;
					switch(code){
					// Code 27 carries an integer string in msg, handed on as UI_RESULT.
					case 27:
					{
						int result = Integer.valueOf(msg);
						ChannelRealName.getInstance().onRealNameResult(Constants.RealNameResultType.UI_RESULT, result);
						break;
					}
					// Code 29 carries the query outcome, handed on as QUEYR_RESULT; any other code
					// is ignored.
					case 29:
					{
						int result = Integer.valueOf(msg);
						ChannelRealName.getInstance().onRealNameResult(Constants.RealNameResultType.QUEYR_RESULT, result);
						break;
					}
						
					}
				}
				
				@Override
				public void onAuthResult(final UToken authInfo) {
					Log.d(TAG, "onAuthResult called. begin to check real name in UniRealName plugin.");
					// A null or failed token skips the check and leaves realNameType unchanged.
					if(authInfo != null && authInfo.isSuc()){
						if(ChannelRealName.getInstance().isQuerySupport()){
							realNameType = Constants.RealNameType.CHANNEL;
						}else{
							realNameType = Constants.RealNameType.DEFAULT;
						}
						Log.d("MARSDK_UniRealName", "URNPlatform curr realNameType:"+realNameType);
						// Posting to the main thread also means the Handler created in
						// checkRealName binds to the main looper.
						MARSDK.getInstance().runOnMainThread(new Runnable() {
							@Override
							public void run() {
								checkRealName(authInfo);
							}
						});
					}else{
						Log.w(TAG, "login failed. skip real name check.");
					}
				}
			});
			MARSDK.getInstance().setActivityCallback(new ActivityCallbackAdapter(){

				@Override
				public void onPause() {
					URNRule.getInstance().onGamePause();
				}

				@Override
				public void onResume() {
					URNRule.getInstance().onGameResume();
				}

				
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void checkRealName(UToken authInfo) {
		try {
			currLoginedUser = authInfo;
			// The delay is read in seconds from the SDK params, and a missing value counts as 0.
			// For example, 5 posts doCheckRealName after 5000 ms, while 0 runs it at once.
			Integer delay = MARSDK.getInstance().getSDKParams().getInt("URN_TRIGGER_DELAY_SECS");
			if(delay == null){
				delay = 0;
			}
			if(delay > 0){
				Log.d("MARSDK_UniRealName", "will do check real name after "+delay+" seconds.");
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						doCheckRealName();
					}
				}, delay.intValue() * 1000);
			}else{
				doCheckRealName();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private void doCheckRealName(){
		//realName配置检查
        if (MggControl.getInstance().isDisableRealnameSwitch() && MARSDK.getInstance().getGameType() == 1) {
            // Reached only for game type 1 with the disable switch on, so no check runs.
            Log.w(TAG, "disable realName");
            return;
        }
        //跳过实名认证检查
        if (MARSDK.getInstance().getGameType() == 1 && MggControl.getInstance().isSkipRealNameSwitch()) {
            // Skipping also needs the stored SkipRealName flag (default false), so the switch
            // alone does not skip.
            boolean state = StoreUtils.getBoolean(MARSDK.getInstance().getContext(), "SkipRealName", false);
            if (state) {
                Log.w(TAG, "auto skip realName");
                return;
            }
        }
        //网络未连接处理
        if (!SDKTools.isNetworkAvailable(MARSDK.getInstance().getContext())) {
            // Without network a dialog is shown and the check stops. exit finishes the activity
            // and ends the process. retry has an empty body, so the check is not rerun from here.
            MARNetworkDialog.showDialog(MARSDK.getInstance().getContext(),false,new INetworkListener() {
                @Override
                public void exit(){
                    MARSDK.getInstance().getContext().finish();
                    System.exit(0);
                }

                @Override
                public void retry() {
                }
            });
            return;
        }
        try {
			Log.d("MARSDK_UniRealName", "begin do real name in UniRealName plugin. curr real name type:"+realNameType);
			// CHANNEL starts with a status query, while DEFAULT gets the user stored above.
			switch (realNameType) {
			case CHANNEL:
				ChannelRealName.getInstance().doRealName();
				break;
			case DEFAULT:
				DefaultRealName.getInstance().doRealName(currLoginedUser);
				break;
			default:
				
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public UToken getCurrLoginedUser(){
		return currLoginedUser;
	}

	public String getUserID() {
		return currLoginedUser.getUserID();
	}
}
