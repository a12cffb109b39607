/*
 * Stores login, user, student, school, coach, access-token and several int and boolean settings as
 * key-value pairs in the app-private preferences file named config, reached through one lazily
 * created shared instance. Each getter reads one key and falls back to an empty string, zero or
 * false when that key was never written. Each setter puts one value through a single kept editor
 * and commits it at once, so the value is on disk before the setter returns. Getters and setters
 * need no call order beyond obtaining an instance first.
 */
package com.bralevo.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesUtil {

	private SharedPreferences sp;

	/**
	 * Kept for the life of the instance and reused by every setter; because each setter commits
	 * right after its put, no edit stays pending between calls.
	 */
	private SharedPreferences.Editor editor;

	/**
	 * Filled on the first getSharedPreferences call and returned on every later one.
	 */
	private static SharedPreferencesUtil preferencesUtil;

	/**
	 * Key strings in the preferences file; changing one leaves values saved under the old string
	 * unread.
	 */
	private String USER_ID = "userid";
	private String USER_NAME = "username";
	private String USER_TYPE = "usertype";
	private String STUDENT_ID = "student_id";
	private String STUDENT_PIC = "student_pic";
	private String STUDENT_NAME = "student_name";
	private String STUDENT_BIND_STATUS = "student_bind_status";
	private String SCHOOL_ID = "school_id";
	private String SCHOOL_NAME = "school_name";
	private String COACH_ID = "coach_id";
	private String COACH_NAME = "coach_name";
	private String ISLOG = "isLog";
	private String ISFIRST = "isFirst";
	private String ISBIND = "isBind";
	private String CHANNELID = "channerlId";
	private String ISSAVEFILE = "isSaveFile";
	private String ACCESS_TOKEN = "access_token";
	private String EXPIRED = "expired";
	private String cat_red = "cat_red";
	private String evaluate_red = "evaluate_red";
	private String exam_red = "exam_red";
	private String message_red = "message_red";

	/**
	 * The constructor is public, so extra instances may exist, but every one of them reads and
	 * writes the same config file.
	 */
	public SharedPreferencesUtil(Context context) {
		sp = context.getSharedPreferences("config", Context.MODE_PRIVATE);
		editor = sp.edit();
	}

	/**
	 * The context is used only on the first call; later calls return the existing instance and
	 * ignore the context they pass.
	 */
	public static SharedPreferencesUtil getSharedPreferences(Context context) {
		if (preferencesUtil == null) {
			preferencesUtil = new SharedPreferencesUtil(context);
		}
		return preferencesUtil;
	}

	public String getUserId() {
		// Returns the empty string when no user id has been saved.
		return sp.getString(USER_ID, "");
	}

	public void setUserId(String userid) {
		editor.putString(USER_ID, userid);
		// commit writes synchronously on the calling thread, so a getter called afterwards sees
		// the new value.
		editor.commit();
	}
	
	public String getToken(){
		return sp.getString(ACCESS_TOKEN, "");
	}
	
	public void setToken(String token){
		editor.putString(ACCESS_TOKEN, token);
		editor.commit();
	}
	
	/**
	 * Returns 0 when no expiry has been stored.
	 */
	public int getExpired(){
		return sp.getInt(EXPIRED, 0);
	}
	
	public void setExpired(int token){
		editor.putInt(EXPIRED, token);
		editor.commit();
	}
	/**
	 * This and the three int values below all default to 0 when never set.
	 */
	public int getCatRed(){
		return sp.getInt(cat_red, 0);
	}
	
	public void setCatRed(int token){
		editor.putInt(cat_red, token);
		editor.commit();
	}
	public int getEvaluatered(){
		return sp.getInt(evaluate_red, 0);
	}
	
	public void setEvaluatered(int token){
		editor.putInt(evaluate_red, token);
		editor.commit();
	}
	public int getExamRed(){
		return sp.getInt(exam_red, 0);
	}
	
	public void setExamRed(int token){
		editor.putInt(exam_red, token);
		editor.commit();
	}
	public int getMessageRed(){
		return sp.getInt(message_red, 0);
	}
	
	public void setMessageRed(int token){
		editor.putInt(message_red, token);
		editor.commit();
	}

	public String getUserName() {
		return sp.getString(USER_NAME, "");
	}

	public void setUserName(String username) {
		editor.putString(USER_NAME, username);
		editor.commit();
	}
	
	public String getStudentId() {
		return sp.getString(STUDENT_ID, "");
	}

	public void setStudentId(String student_id) {
		editor.putString(STUDENT_ID, student_id);
		editor.commit();
	}
	
	public String getStudentPic() {
		return sp.getString(STUDENT_PIC, "");
	}

	public void setStudentPic(String student_pic) {
		editor.putString(STUDENT_PIC, student_pic);
		editor.commit();
	}
	
	public String getStudentName() {
		return sp.getString(STUDENT_NAME, "");
	}

	public void setStudentName(String student_name) {
		editor.putString(STUDENT_NAME, student_name);
		editor.commit();
	}
	
	
	public String getStudentBindStatus() {
		return sp.getString(STUDENT_BIND_STATUS, "");
	}

	public void setStudentBindStatus(String student_bind_status) {
		editor.putString(STUDENT_BIND_STATUS, student_bind_status);
		editor.commit();
	}
	
	
	public String getSchoolId() {
		return sp.getString(SCHOOL_ID, "");
	}

	public void setSchoolId(String school_id) {
		editor.putString(SCHOOL_ID, school_id);
		editor.commit();
	}
	
	public String getSchoolName() {
		return sp.getString(SCHOOL_NAME, "");
	}

	public void setSchoolName(String school_name) {
		editor.putString(SCHOOL_NAME, school_name);
		editor.commit();
	}
	
	public String getCoachId() {
		return sp.getString(COACH_ID, "");
	}

	public void setCoachId(String coach_id) {
		editor.putString(COACH_ID, coach_id);
		editor.commit();
	}
	
	public String getCoachName() {
		return sp.getString(COACH_NAME, "");
	}

	public void setCoachName(String coach_name) {
		editor.putString(COACH_NAME, coach_name);
		editor.commit();
	}
	
	public String getUserType() {
		return sp.getString(USER_TYPE, "");
	}

	public void setUserType(String usertype) {
		editor.putString(USER_TYPE, usertype);
		editor.commit();
	}
	
	public String getChannelId() {
		return sp.getString(CHANNELID, "");
	}

	public void setChannelId(String ChannelId) {
		editor.putString(CHANNELID, ChannelId);
		editor.commit();
	}

	/**
	 * Defaults to false when never set.
	 */
	public boolean getIsLog() {
		return sp.getBoolean(ISLOG, false);
	}

	public void setIsLog(boolean islog) {
		editor.putBoolean(ISLOG, islog);
		editor.commit();
	}

	/**
	 * Unlike the other flags, this one is stored as a string and defaults to the empty string, so
	 * callers compare text rather than a boolean.
	 */
	public String getisFirst() {
		return sp.getString(ISFIRST, "");
	}

	public void setisFirst(String isFirst) {
		editor.putString(ISFIRST, isFirst);
		editor.commit();
	}

	public boolean getIsBind() {
		return sp.getBoolean(ISBIND, false);
	}

	public void setIsBind(boolean isFirst) {
		editor.putBoolean(ISBIND, isFirst);
		editor.commit();
	}

	public boolean getIsSaveFile() {
		return sp.getBoolean(ISSAVEFILE, false);
	}

	public void setIsSaveFile(boolean isFirst) {
		editor.putBoolean(ISSAVEFILE, isFirst);
		editor.commit();
	}

}
