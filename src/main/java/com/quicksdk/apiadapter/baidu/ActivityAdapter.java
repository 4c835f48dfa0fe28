/*
 * Holds the log tag that the Baidu channel adapters, such as UserAdapter, log under.
 */
package com.quicksdk.apiadapter.baidu;

public class ActivityAdapter {

	public static final String TAG = "channel.baidu";
}
