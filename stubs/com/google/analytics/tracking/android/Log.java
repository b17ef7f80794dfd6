// Stand-in for the analytics SDK's Log: writes to android.util.Log.
package com.google.analytics.tracking.android;

public class Log {
	private static final String TAG = "Analytics";

	public static void v(String msg) {
		android.util.Log.v(TAG, String.valueOf(msg));
	}

	public static void d(String msg) {
		android.util.Log.d(TAG, String.valueOf(msg));
	}
}
