/*
 * Shows one menu entry as a bitmap that switches between an off and an on image. When isMenu is
 * true, the constructor uses index to pick a drawable from each of two parallel arrays. It decodes
 * both, scales them with scaleBitmap, and sizes the layout from the scaled on image. setClick
 * stores the pressed state and redraws, and onDraw picks the image from that state. When isMenu is
 * false, nothing is decoded here and onDraw draws the selectBitmap_on and selectBitmap_off images
 * instead.
 */
package com.ellalor.game.paigow_poker.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.view.View;
import android.widget.RelativeLayout;

import com.ellalor.game.paigow_poker.PPoker;
import com.ellalor.game.paigow_poker.R;
import com.ellalor.game.paigow_poker.define.Define;

public class MenuView extends View {
	/**
	 * These are shared by every instance and rewritten by each scaleBitmap call.
	 */
	static float scaleRateWidth = 1;
	static float scaleRateHeight = 1;
	private int index;
	Rect dst;
	/**
	 * Off and on images sit at the same position in the two arrays, so index must be 0 to 4.
	 */
	int listDrawable_off[] = { R.drawable.menu_computer, R.drawable.menu_2player, R.drawable.menu_ranking, R.drawable.menu_exit, R.drawable.question_off };
	int listDrawable_on[] = { R.drawable.menu_computer_on, R.drawable.menu_2player_on, R.drawable.menu_ranking_on, R.drawable.menu_exit_on, R.drawable.question_on };
	Bitmap menuBitmap_on = null;
	Bitmap menuBitmap_off = null;
	Bitmap selectBitmap_on = null;
	Bitmap selectBitmap_off = null;
	private RelativeLayout.LayoutParams lp = null;
	boolean isClicked = false;
	boolean isMenu = false;

	float left;
	float top;
	float x;
	float y;
	float mWidth;
	float mHeight;

	public MenuView(Context context, int index, float left, float top, boolean isMenu) {
		super(context);

		this.index = index;
		this.left = left;
		this.top = top;
		x = left;
		y = top;
		this.isMenu = isMenu;

		if (isMenu) {
			menuBitmap_off = BitmapFactory.decodeResource(context.getResources(), listDrawable_off[index]);
			menuBitmap_off = scaleBitmap(menuBitmap_off);
			mWidth = menuBitmap_off.getWidth();
			mHeight = menuBitmap_off.getHeight();

			menuBitmap_on = BitmapFactory.decodeResource(context.getResources(), listDrawable_on[index]);
			menuBitmap_on = scaleBitmap(menuBitmap_on);
			// The size is read again from the on image, so the layout uses that image's
			// dimensions.
			mWidth = menuBitmap_on.getWidth();
			mHeight = menuBitmap_on.getHeight();
		}

		resetLayout();
	}

	/**
	 * @return the mWidth
	 */
	public float getmWidth() {
		return mWidth;
	}

	/**
	 * @param mWidth
	 *            the mWidth to set
	 */
	public void setmWidth(float mWidth) {
		this.mWidth = mWidth;
	}

	/**
	 * @return the mHeight
	 */
	public float getmHeight() {
		return mHeight;
	}

	/**
	 * @param mHeight
	 *            the mHeight to set
	 */
	public void setmHeight(float mHeight) {
		this.mHeight = mHeight;
	}

	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (isMenu) {
			if (!isClicked) {
				canvas.drawBitmap(menuBitmap_off, 0, 0, null);
			} else {
				canvas.drawBitmap(menuBitmap_on, 0, 0, null);
			}
		} else {
			if (!isClicked) {
				canvas.drawBitmap(selectBitmap_off, 0, 0, null);
			} else {
				canvas.drawBitmap(selectBitmap_on, 0, 0, null);
			}
		}
	}

	public void setClick(boolean click) {
		isClicked = click;
		invalidate();
	}

	/*
	 * scale the bitmap relative to the screen size
	 */
	public static Bitmap scaleBitmap(Bitmap bitmapOrg) {

		// For example, a screen 720 wide with autoScaleRateWidth 1 gives 720 × 0.6 / 480 = 0.9, so
		// a 200-pixel image becomes 180 pixels. Height works the same way against 800.
		scaleRateWidth = (PPoker.width * .6f) / (480f * Define.autoScaleRateWidth);
		scaleRateHeight = (PPoker.height * .6f) / (800f * Define.autoScaleRateHeight);
		int w = bitmapOrg.getWidth();
		int h = bitmapOrg.getHeight();
		Matrix matrix = new Matrix();
		matrix.postScale(scaleRateWidth, scaleRateHeight);
		Bitmap resizedBitmap = Bitmap.createBitmap(bitmapOrg, 0, 0, w, h, matrix, true);
		return resizedBitmap;
	}

	/**
	 * Position and size go into RelativeLayout margins and size. The first call creates the
	 * params; later calls update them.
	 */
	private void resetLayout() {
		lp = (RelativeLayout.LayoutParams) this.getLayoutParams();
		if (lp == null) {
			lp = new RelativeLayout.LayoutParams((int) mWidth, (int) mHeight);
			lp.leftMargin = (int) x;
			lp.topMargin = (int) y;
		} else {
			lp.leftMargin = (int) x;
			lp.topMargin = (int) y;
			lp.height = (int) mHeight;
			lp.width = (int) mWidth;
		}
		setLayoutParams(lp);
	}
}
