/*
 * Holds string keys, server paths and query fragments, a file name and a numeric limit as
 * compile-time constants; nothing here runs.
 */
package com.ellalor.game.paigow_poker.define;

public class Const {
	// Shared Preferences
	public static final String DEVICE = "_device";
	public static final String DEVICE_ANDROID = "android";
	public static final String USER_NAME="_user_name";
	public static final String HIGH_SCORE = "_hight_score";
	public static final String HIGH_SCORE_NAME = "_key_2";
	/**
	 * Starts with '/' like the other path fragments, unlike the underscore-prefixed keys around
	 * it.
	 */
	public static final String SERVER_DATE = "/day_server";
	public static final String LAST_VISIT = "_last_visit=true";
	public static final String SHOW_DIALOG = "show_dialog";
	public static final String SETTING_SOUND = "setting_sound";
	public static final String BG_ON = "bg_on";
	public static final String TRUE = "true";
	public static final String LVL_CHECK_SUCCESS = "lvl_check_success";
	
	
	//LVL Dialog
	
	public static final String TURN_ON_NETWORK_FOR_LVL_CHECKING =  "This is the first times you run game. Please turn on network for checking licence!";
	// Check Play Times
	public static final String PLAY_TIMES_LIMIT_FILE_NAME	="play_times_limit.txt";
	public static final int PLAY_TIMES_LIMIT = 10;
	// Ads Lantis
	public static final String ADLANTIS_ID = "YOUR_ADLANTIS_ID";
	// URL Server
	public static final String URL_SERVER = "http://scores.example/game/poker";
	/**
	 * Fragments ending in '?' or '=' take a parameter or value right after them, and AND joins
	 * parameters when a query string is built.
	 */
	public static final String TOP_HIGH_SCORE = "/top_high_score?";

	public static final String ROW_PLAYER = "/row_player";
	public static final String TOP_ONE_SCORE = "/top_one_score?";
	public static final String START = "_start=";
	public static final String NUMBER = "_number=";
	public static final String ALL_PLAYER = "_all_player=";
	public static final String RECEIVE_SCORE = "/receive_score";
	public static final String PRIVATE_KEY = "YOUR_PRIVATE_KEY";
	public static final String PUBLIC_KEY_NAME = "_key_1";
	public static final String AND = "&";
}
