package com.ellalor.game.paigow_poker.define;

import android.graphics.Bitmap;

/**
 * Static bitmap lists for the main banner, main buttons and sub buttons, read by MyMainBannerView,
 * MyMainButtonView and MySubButtonView; each list must be filled before those views draw.
 */
public class MainImage {
	/**
	 * Plain static fields, null until something assigns them; nothing here fills or frees them.
	 */
	public static Bitmap[] MainBannerList;
	public static Bitmap[] MainButtonList, MainButtonList_clicked;
	public static Bitmap[] SubButtonList, SubButtonList_clicked;
}
