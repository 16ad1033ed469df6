/*
 * Shows one fixed image chosen by an integer type: the referee, a player, the score, or a coin
 * denomination. The constructor picks the size from Define constants for that type. onDraw picks
 * the bitmap for that type and scales it to the size. Position is kept in x and y and placed
 * through RelativeLayout margins by resetLayout. moveCoinByAnimation slides the view over 800 ms
 * and commits the new position when the animation ends.
 */
package com.ellalor.game.paigow_poker.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;

import com.ellalor.game.paigow_poker.define.CardImage;
import com.ellalor.game.paigow_poker.define.Define;

public class Icon extends View {

	private float x;
	private float y;
	private float width;
	private float height;
	private int type;
	private RelativeLayout.LayoutParams lp = null;
	private boolean mov_status = false;

	public Icon(Context context, float x, float y, int type) {
		super(context);

		this.x = x;
		this.y = y;
		this.type = type;
		// Types 0, then 1, 2 and 10, then 11 get their own sizes; every other type gets the coin
		// size.
		if (type == 0) {
			this.width = Define.refereeIconWidth;

			this.height = Define.refereeIconHeight;

		} else if ((type == 1) || (type == 2) || (type == 10)) {
			this.width = Define.playerIconWidth;
			this.height = Define.playerIconHeight;
		} else if (type == 11) {
			this.width = Define.scoreIconWidth;
			this.height = Define.scoreIconHeight;
		} else {
			this.width = Define.coinWidth;
			this.height = Define.coinHeight;
		}
		resetLayout();
	}

	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		Matrix matrix = new Matrix();
		// The referee image is the fallback, so a type that matches no branch draws the referee
		// image at coin size.
		Bitmap bmt = CardImage.refereeIcon;

		if (type == 0) {
			bmt = CardImage.refereeIcon;
		} else if (type == 1) {
			bmt = CardImage.Player1MrWillIcon;
		} else if (type == 2) {
			bmt = CardImage.Player2VirusIcon;
		} else if (type == 10) {
			bmt = CardImage.Player2MissMayIcon;
		} else if (type == 3) {
			bmt = CardImage.Coin_1;
		} else if (type == 4) {
			bmt = CardImage.Coin_5;
		} else if (type == 5) {
			bmt = CardImage.Coin_25;
		} else if (type == 6) {
			bmt = CardImage.Coin_100;
		} else if (type == 7) {
			bmt = CardImage.Coin_500;
		} else if (type == 8) {
			bmt = CardImage.Coin_1000;
		} else if (type == 9) {
			bmt = CardImage.Coin_5000;
		} else if (type == 11) {
			bmt = CardImage.Score;
		}

		// The bitmap is stretched to exactly width by height, so aspect ratio is not kept. For
		// example, a 100-pixel coin image drawn at width 50 uses scale 0.5.
		float resizeScaleWidth = width / bmt.getWidth();
		float resizeScaleHeight = height / bmt.getHeight();
		matrix.postScale(resizeScaleWidth, resizeScaleHeight);
		Bitmap resizeBitmap = Bitmap.createBitmap(bmt, 0, 0, bmt.getWidth(), bmt.getHeight(), matrix, true);
		canvas.drawBitmap(resizeBitmap, 0, 0, null);

	}

	/**
	 * Works like the card animation: calls are ignored while a move runs, and the translation is
	 * the destination minus origX and origY.
	 */
	public void moveCoinByAnimation(final float origX, final float origY, final float desX, final float desY) {
		if (!mov_status) {
			AnimationSet animation = new AnimationSet(true);
			TranslateAnimation translateAnimation = new TranslateAnimation(0, desX - origX, 0, desY - origY);
			translateAnimation.setDuration(800);
			animation.addAnimation(translateAnimation);
			animation.setAnimationListener(new Animation.AnimationListener() {
				public void onAnimationStart(Animation animation) {
				}

				public void onAnimationRepeat(Animation animation) {
				}

				public void onAnimationEnd(Animation animation) {
					// The transform is cleared before the margins change, so the icon does not
					// jump by twice the distance.
					clearAnimation();
					setX(desX);
					setY(desY);
					resetLayout();
					mov_status = false;
				}
			});
			mov_status = true;
			startAnimation(animation);
		}
	}

	/**
	 * Overrides View.setX and only stores the value; resetLayout turns it into a margin.
	 */
	public void setX(float x) {
		this.x = x;
	}

	public void setY(float y) {
		this.y = y;
	}

	public boolean getStatus() {
		return mov_status;
	}

	public float getX() {
		return x;
	}

	public float getY() {
		return y;
	}

	/**
	 * The first call creates params, because a new View has none; later calls update the same
	 * object.
	 */
	private void resetLayout() {
		lp = (RelativeLayout.LayoutParams) this.getLayoutParams();
		if (lp == null) {

			lp = new RelativeLayout.LayoutParams((int) width, (int) height);

			lp.leftMargin = (int) x;
			lp.topMargin = (int) y;
		} else {
			lp.leftMargin = (int) x;
			lp.topMargin = (int) y;
			lp.height = (int) height;
			lp.width = (int) width;
		}
		setLayoutParams(lp);
	}
}
