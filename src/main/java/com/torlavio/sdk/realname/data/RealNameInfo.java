/*
 * Carries a user's real-name verification record: ID card number, pi, real name, verification
 * state, verification time and user ID, set and read through plain accessors.
 */
package com.torlavio.sdk.realname.data;

public class RealNameInfo {

	private String idCard;//身份证号
	private String pi;
	private String realName;//真实姓名
	private Integer realNameState;//实名认证状态
	private Long time;//认证时间
	private String userID;//用户ID
	
	/**
	 * The primitive argument is boxed into the Long field.
	 */
	public void setTime(long time) {
		this.time = time;
	}
	public void setUserID(String userID) {
		this.userID = userID;
	}
	public void setRealNameState(Integer realNameState) {
		this.realNameState = realNameState;
	}
	public void setRealName(String realName) {
		this.realName = realName;
	}
	public void setIdCard(String idCard) {
		this.idCard = idCard;
	}
	public void setPi(String pi) {
		this.pi = pi;
	}
	public String getIdCard(){
		return idCard;
	}
	public String getPi(){
		return pi;
	}
	public String getRealName(){
		return realName;
	}
	public Integer getRealNameState(){
		return realNameState;
	}
	/**
	 * The boxed field is unboxed here, so setTime must be called before this getter.
	 */
	public long getTime(){
		return time;
	}
	public String getUserID(){
		return userID;
	}
}
