/*
 * Wraps android.util.Log so each level call does nothing and returns -1 while the public static
 * flag is false; otherwise it forwards to the platform logger and returns its result.
 */
package com.ellalor.game.paigow_poker.define;

public class Log {
	private static final String TAG = "Log";
	public static boolean BUSINESS_CARD_WAE_DEBUG_LOG = true;
	
	/**
	 * Unlike the other levels, the tag is forwarded as given, without the blank-tag fallback.
	 */
	public static int d(String tag, String msg) {
		if(!BUSINESS_CARD_WAE_DEBUG_LOG) return -1;
		return android.util.Log.d(tag, msg);
	}
	
	public static int e(String tag, String msg) {
		if(!BUSINESS_CARD_WAE_DEBUG_LOG) return -1;
		// A null or whitespace-only tag falls back to "Log"; i, v and w do the same.
		return android.util.Log.e(tag == null || tag.trim().equals("")? TAG : tag, msg);
	}
	
	public static int i(String tag, String msg) {
		if(!BUSINESS_CARD_WAE_DEBUG_LOG) return -1;
		return android.util.Log.i(tag == null || tag.trim().equals("") ? TAG : tag, msg);
	}
	
	public static int v(String tag, String msg) {
		if(!BUSINESS_CARD_WAE_DEBUG_LOG) return -1;
		return android.util.Log.v(tag == null || tag.trim().equals("")? TAG : tag, msg);
	}
	
	public static int w(String tag, String msg) {
		if(!BUSINESS_CARD_WAE_DEBUG_LOG) return -1;
		return android.util.Log.w(tag == null || tag.trim().equals("")? TAG : tag, msg);
	}
}
