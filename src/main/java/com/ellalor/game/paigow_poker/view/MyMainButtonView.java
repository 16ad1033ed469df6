/*
 * Draws one main-menu button as a bitmap stretched to a caller-given size, placed in a
 * RelativeLayout at given offsets. The constructor stores the geometry and button index, then
 * setLayout applies it as layout params. onDraw picks the normal or clicked image for that index
 * from MainImage. setClick switches between them by storing the flag and forcing a redraw.
 */
package com.ellalor.game.paigow_poker.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.ellalor.game.paigow_poker.define.MainImage;

public class MyMainButtonView extends View{

	//view parameters
	private float mX;
	private float mY;
	private float mHeight;
	private float mWidth;
	/**
	 * Index into both MainButtonList and MainButtonList_clicked, so it must be in range for both
	 * arrays or drawing throws.
	 */
	private int mButton;
	private RelativeLayout.LayoutParams mLP;
	private boolean mClickStatus;
	private boolean mIconStatus;

	//Tag
	private final String TAG = "MyMainButton";




	//Construction method
	public MyMainButtonView(Context context, float x, float y, float height, float width, int button) {
		super(context);
		Log.v(TAG, "MyMainButton construction start");

		//locate by specified parameters
		mX = x;
		mY = y;
		mHeight = height;
		mWidth = width;
		mButton = button;

		//set layout
		setLayout();
	}

	@Override  
	protected void onDraw(Canvas canvas) {

		super.onDraw(canvas);

		//resize images
		Matrix m = new Matrix();
		// Scale comes from entry 0 but is applied to entry mButton, so entries of other sizes draw
		// larger or smaller; e.g. a 200 target over a 100-wide entry 0 gives 2.0 for every button.
		float resizeScaleWidth = mWidth/MainImage.MainButtonList[0].getWidth();
		float resizeScaleHeight = mHeight/MainImage.MainButtonList[0].getHeight();
		m.postScale(resizeScaleWidth, resizeScaleHeight);

		if(mClickStatus == false){
			Log.v(TAG, "Draw button " + mButton);
			Bitmap resizedBitmap = Bitmap.createBitmap(MainImage.MainButtonList[mButton], 0, 0, MainImage.MainButtonList[mButton].getWidth(), MainImage.MainButtonList[mButton].getHeight(), m, true);
			canvas.drawBitmap(resizedBitmap, 0, 0, null);
		}else{
			Log.v(TAG, "Draw clicked button " + mButton);
			Bitmap resizedBitmap = Bitmap.createBitmap(MainImage.MainButtonList_clicked[mButton], 0, 0, MainImage.MainButtonList_clicked[mButton].getWidth(), MainImage.MainButtonList[mButton].getHeight(), m, true);
			canvas.drawBitmap(resizedBitmap, 0, 0, null);
		}

	}	

	/**
	 * Setting the flag alone would not repaint; invalidate schedules onDraw so the matching image
	 * appears.
	 */
	public void setClick(boolean c){
		mClickStatus = c;
		invalidate();
	}

	private void setLayout(){
		// Reuses existing params if set, else builds new ones; either way margins and size come
		// from the stored floats, truncated to ints.
		mLP = (RelativeLayout.LayoutParams)this.getLayoutParams();
		if(mLP == null){
			mLP = new RelativeLayout.LayoutParams((int)mWidth, (int)mHeight);
			mLP.leftMargin = (int)mX;
			mLP.topMargin = (int)mY;
		}else{
			mLP.leftMargin = (int)mX;
			mLP.topMargin = (int)mY;
			mLP.height = (int)mHeight;
			mLP.width = (int)mWidth;
		}
		this.setLayoutParams(mLP);
	}

	public boolean getClickStatus(){
		return mClickStatus;
	}

	/**
	 * Kept for callers only; onDraw never reads it.
	 */
	public void setIconStatus(boolean s){
		mIconStatus = s;
	}

	public boolean getIconStatus(){
		return mIconStatus;
	}
}
