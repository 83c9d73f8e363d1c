/*
 * Drives the channel-side real-name check. doRealName asks the user plugin to query anti-addiction
 * status, and the answer comes back through onRealNameResult. That method either starts URNRule
 * with a positive age or falls back to the channel's registration UI.
 */
package com.torlavio.sdk.realname.api;

import com.torlavio.sdk.log.Log;
import com.torlavio.sdk.plugin.MARUser;
import com.torlavio.sdk.realname.rule.URNRule;
import com.torlavio.sdk.realname.utils.Constants;

public class ChannelRealName {

	private static final String TAG = "MARSDK_UniRealName";
	
	private static ChannelRealName instance;
	private ChannelRealName(){
		
	}
	
	public static ChannelRealName getInstance(){
		if(instance == null)
			instance = new ChannelRealName();
		return instance;
	}
	
	public void onRealNameResult(Constants.RealNameResultType t,int result){
		Log.d(TAG, "onRealNameResult.type:"+t+";age:"+result);
		// A query result of 0 or below, e.g. -1, means no usable age, so registration is tried; 18
		// goes straight to startRule(18). A UI result is passed on unchecked.
		switch(t){
		case QUEYR_RESULT:
			if(result <= 0){
				callRealName();
			}else{
				URNRule.getInstance().startRule(result);
			}
			break;
		case UI_RESULT:
			URNRule.getInstance().startRule(result);
			break;
		default:
			break;
		}
	}
	
	public void doRealName() {
		queryRealName();
	}

	private void queryRealName() {
		MARUser.getInstance().queryAntiAddiction();
	}
	
	private void callRealName(){
		// When the channel lacks realNameRegister, only a warning is logged and the flow stops
		// here.
		if(isUISupport()){
			MARUser.getInstance().realNameRegister();
		}else{
			Log.w(TAG, "curr channel don't provide realNameRegister api. will tip a toast");
		}
	}
	
	public boolean isQuerySupport(){
		return MARUser.getInstance().isSupport("queryAntiAddiction");
	}
	
	public boolean isUISupport(){
		return MARUser.getInstance().isSupport("realNameRegister");
	}

}
