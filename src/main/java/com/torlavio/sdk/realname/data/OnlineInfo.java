/*
 * Holds one user's online-session snapshot: night, weekday and holiday flags, the current
 * timestamp, session and user IDs, and daily and monthly pay and play-time totals. Every field is
 * boxed, starts null and is filled through setters. The three boolean helpers unbox their flags,
 * so those must be set first.
 */
package com.torlavio.sdk.realname.data;

public class OnlineInfo {

	private Integer isNight;
	private Integer isWeekDay;
	private Integer isHoliday;
	private Long currTimeStamp;
	private String userID;
	private String sessionID;
	private Integer dayTotalPay;
	private Integer dayTotalTime;
	private Integer monthTotalPay;
	public void setUserID(String userID) {
		this.userID = userID;
	}
	public void setDayTotalTime(Integer dayTotalTime) {
		this.dayTotalTime = dayTotalTime;
	}
	public void setDayTotalPay(Integer dayTotalPay) {
		this.dayTotalPay = dayTotalPay;
	}
	public void setMonthTotalPay(Integer monthTotalPay) {
		this.monthTotalPay = monthTotalPay;
	}
	public void setCurrTimeStamp(Long currTimeStamp) {
		this.currTimeStamp = currTimeStamp;
	}
	public void setIsNight(Integer isNight) {
		this.isNight = isNight;
	}
	public void setIsWeekDay(Integer isWeekDay) {
		this.isWeekDay = isWeekDay;
	}
	public void setIsHoliday(Integer isHoliday) {
		this.isHoliday = isHoliday;
	}
	public void setSessionID(String sessionID) {
		this.sessionID = sessionID;
	}
	public Long getCurrTimeStamp() {
		return currTimeStamp;
	}
	public Integer getDayTotalPay() {
		return dayTotalPay;
	}
	public Integer getDayTotalTime() {
		return dayTotalTime;
	}
	public Integer getIsHoliday() {
		return isHoliday;
	}
	public Integer getIsNight() {
		return isNight;
	}
	public Integer getIsWeekDay() {
		return isWeekDay;
	}
	public Integer getMonthTotalPay() {
		return monthTotalPay;
	}
	public String getSessionID() {
		return sessionID;
	}
	public String getUserID() {
		return userID;
	}
	public boolean isAtNight(){
		// Any positive value counts as night, e.g. 2 gives true, while 0 or a negative value gives
		// false.
		return isNight > 0;
	}
	public boolean isInHoliday(){
		// Only exactly 1 means holiday; a value such as 2 gives false.
		return isHoliday == 1;
	}
	/**
	 * Like isInHoliday, only 1 gives true, unlike the looser check in isAtNight.
	 */
	public boolean isWeekDay(){
		return isWeekDay == 1;
	}
}
