/*
 * Draws one secondary button as a bitmap stretched to a caller-given size, placed in a
 * RelativeLayout at given offsets. The constructor stores the geometry and button index, then
 * setLayout applies it as layout params before any drawing. onDraw selects the normal or clicked
 * image for that index from MainImage's sub-button arrays. setClick stores the press state and
 * triggers a redraw, and callers poll it through getClickStatus.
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

public class MySubButtonView extends View{

	//view parameters
	private float mX;
	private float mY;
	private float mHeight;
	private float mWidth;
	/**
	 * Selects the image in both SubButtonList and SubButtonList_clicked, so it must be a valid
	 * index into each.
	 */
	private int mButton;
	private RelativeLayout.LayoutParams mLP;
	private boolean mClickStatus;
	private boolean mIconStatus;
	//Tag
	private final String TAG = "MySubButton";




	//Construction method
	public MySubButtonView(Context context, float x, float y, float height, float width, int button) {
		super(context);
		
		Log.v(TAG, "MySubButton construction start");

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
    	// Factors come from entry 0, e.g. a 90-high target over a 45-high image gives 2.0, and the
    	// same matrix scales whichever image is drawn, clicked ones included.
    	float resizeScaleWidth = mWidth/MainImage.SubButtonList[0].getWidth();
    	float resizeScaleHeight = mHeight/MainImage.SubButtonList[0].getHeight();
		m.postScale(resizeScaleWidth,resizeScaleHeight);
		
		if(mClickStatus == false){
			
			Log.v(TAG, "Draw button " + mButton);
			
			Bitmap resizedBitmap = Bitmap.createBitmap(MainImage.SubButtonList[mButton], 0, 0, MainImage.SubButtonList[mButton].getWidth(), MainImage.SubButtonList[mButton].getHeight(), m, true);
			canvas.drawBitmap(resizedBitmap, 0, 0, null);
			
		}else{
			
			Log.v(TAG, "Draw clicked button " + mButton);
			
			Bitmap resizedBitmap = Bitmap.createBitmap(MainImage.SubButtonList_clicked[mButton], 0, 0, MainImage.SubButtonList_clicked[mButton].getWidth(), MainImage.SubButtonList_clicked[mButton].getHeight(), m, true);
			canvas.drawBitmap(resizedBitmap, 0, 0, null);
			
		}
		
	}

	/**
	 * invalidate is what makes the press visible; without it the old image stays until some other
	 * redraw.
	 */
	public void setClick(boolean c){
		mClickStatus = c;
		invalidate();
	}

	private void setLayout(){
		
		// Existing params are overwritten in place; otherwise new ones are made, and
		// setLayoutParams is called in both cases so the parent sees the position and size.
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
	 * Only stored for callers; drawing ignores it.
	 */
	public void setIconStatus(boolean s){
		mIconStatus = s; 
	}
	
	public boolean getIconStatus(){
		return mIconStatus;
	}
}
