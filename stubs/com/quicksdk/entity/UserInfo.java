package com.quicksdk.entity;

/**
 * Stand-in for QuickSDK's signed-in user.
 */
public class UserInfo {
	private String uid, userName, token;

	public String getUID() { return uid; }
	public String getUserName() { return userName; }
	public String getToken() { return token; }

	public void setUID(String uid) { this.uid = uid; }
	public void setUserName(String userName) { this.userName = userName; }
	public void setToken(String token) { this.token = token; }
}
