/*
 * Stores display width, height and font sizes in static fields when initialize is called; the
 * instance itself is discarded, so initialize must run before any field is read. HEIGHT excludes a
 * fixed 75-pixel banner.
 */
package com.ellalor.game.paigow_poker.define;

import android.app.Activity;
import android.view.Display;

public class SCREEN {
	public static float FONT_S;
	public static float FONT_M;
	public static float FONT_L;
	public static int WIDTH;
	public static int HEIGHT;
	public static int BANNER;
	public static boolean isTablet = false;

	public static void initialize(Activity context){
		new SCREEN(context);
	}
	private SCREEN(Activity context){
		Display display = context.getWindowManager().getDefaultDisplay();
		 BANNER = 75;
		WIDTH = display.getWidth();
		HEIGHT = display.getHeight() - BANNER;
		// Widths above 480 pixels count as tablet and get fonts 2.5 times larger, e.g. 16 becomes
		// 40.
		if(WIDTH > 480){
			FONT_S = 40f;
			FONT_M = 60f;
			FONT_L = 80f;
			isTablet = true;
		} else {
			FONT_S = 16f;
			FONT_M = 24f;
			FONT_L = 32f;
			isTablet = false;
		}
	}
}
