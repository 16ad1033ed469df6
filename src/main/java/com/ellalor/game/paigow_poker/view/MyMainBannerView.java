/*
 * Shows one banner image stretched to a caller-given size, placed in a RelativeLayout at given
 * pixel offsets. The constructor stores the position and size, then setLayout turns them into
 * layout params. On every draw, onDraw scales the first entry of MainImage.MainBannerList to that
 * size. setClick stores a click flag and requests a redraw, while the icon flag is only stored and
 * read back.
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

public class MyMainBannerView extends View{

	//view parameters
	private float mX;
	private float mY;
	private float mHeight;
	private float mWidth;
	/**
	 * Used only in log messages; drawing never reads it.
	 */
	private int mButton;
	private RelativeLayout.LayoutParams mLP;
	private boolean mClickStatus;
	private boolean mIconStatus;

	//Tag
	private final String TAG = "MyMainBanner";




	//Construction method
	public MyMainBannerView(Context context, float x, float y, float height, float width, int button) {
		super(context);
		Log.v(TAG, "MyMainBanner construction start");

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
		// Scale factors map the source image onto the requested size, e.g. a 300-wide view over a
		// 150-wide image gives 2.0; a new scaled bitmap is built from them on each draw.
		float resizeScaleWidth = mWidth/MainImage.MainBannerList[0].getWidth();
		float resizeScaleHeight = mHeight/MainImage.MainBannerList[0].getHeight();
		m.postScale(resizeScaleWidth, resizeScaleHeight);

		// Both branches draw the first banner image, so the click flag changes only the log text.
		if(mClickStatus == false){
			Log.v(TAG, "Draw button " + mButton);
			Bitmap resizedBitmap = Bitmap.createBitmap(MainImage.MainBannerList[0], 0, 0, MainImage.MainBannerList[0].getWidth(), MainImage.MainBannerList[0].getHeight(), m, true);
			canvas.drawBitmap(resizedBitmap, 0, 0, null);
		}else{
			Log.v(TAG, "Draw clicked button 0");
			Bitmap resizedBitmap = Bitmap.createBitmap(MainImage.MainBannerList[0], 0, 0, MainImage.MainBannerList[0].getWidth(), MainImage.MainBannerList[0].getHeight(), m, true);
			canvas.drawBitmap(resizedBitmap, 0, 0, null);
		}

	}

	public void setClick(boolean c){
		mClickStatus = c;
		invalidate();
	}

	private void setLayout(){
		// A newly built view has no params yet, so the null branch creates them; float sizes are
		// truncated, so 120.7 becomes 120.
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

	public void setIconStatus(boolean s){
		mIconStatus = s; 
	}

	public boolean getIconStatus(){
		return mIconStatus;
	}
}
