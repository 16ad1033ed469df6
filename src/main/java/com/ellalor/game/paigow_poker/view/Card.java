/*
 * Draws one playing card as a View: a face-down back, a face image chosen by value and sub, or the
 * joker when value is 0. Each image is scaled to width and height, and may be drawn inside a
 * coloured rounded frame. The card's position and size live in its own fields. resetLayout and
 * renderCard copy them into RelativeLayout margins and size; renderCard grows the box by the frame
 * width on each side. The card moves either at once (moveCard, setCardCord) or through an 800 ms
 * translate animation. That animation writes the destination into the fields and layout only when
 * it ends, and mov_status blocks a second animation while one runs.
 */
package com.ellalor.game.paigow_poker.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;

import com.ellalor.game.paigow_poker.PPoker;
import com.ellalor.game.paigow_poker.define.CardImage;
import com.ellalor.game.paigow_poker.define.Define;

/**
 * This class is wrapper of object view card
 * 
 */
public class Card extends View
{
	/**
	 * value of card 
	 */
	private int value;
	/**
	 * sub of card 
	 */
	private int sub = 3;
	/**
	 *  height of Card
	 */
	private float height;
	/**
	 *  width of Card
	 */	
	private float width;
	
	/**
	 * Top-left corner in parent pixels, used as the layout's left and top margins. These fields
	 * are kept apart from the View's own translation.
	 */
	private float x;
	
	private float y;
	
	/**
	 * true - open card, false - close card
	 */
	private boolean oc_status = false;
	private boolean ol_status = false;
	/**
	 * True while an animated move runs. Both moveCardByAnimation overloads ignore calls while it
	 * is set, and their end listener clears it.
	 */
	private boolean mov_status = false;
	/**
	 * When true, onDraw paints the frame and the layout box is enlarged by frameWidth on every
	 * side.
	 */
	private boolean  isRender  = false;
	private int frameColor = 0;
	private float frameWidth = 0;
	private int positionOnTable = -1;
	private RelativeLayout.LayoutParams lp = null;
	public boolean flag = false;
	
	public boolean isFlag() {
		return flag;
	}

	public void setFlag(boolean flag) {
		this.flag = flag;
	}

	// This is constructor default
	public Card(Context context) {
		super(context);
		value = 0;
		sub = 0;
		height = 0;
		width = 0;
		// Width and height are 0, so onDraw draws nothing until both are set.
		resetLayout();
	}
	public Card(Context context,float x,float y, float hei,float wid,int value,int sub, boolean oc_status, boolean ol_status) 
	{
		super(context);
		this.x = x;
		this.y = y;
		this.height = hei;
		this.width = wid;	
		this.value = value;
		this.sub = sub;
		this.oc_status = oc_status;
		this.ol_status = ol_status;
		// Calling resetLayout here creates the layout params that renderCard later changes in
		// place, so lp is never null after either constructor.
		resetLayout();
		setClickable(false);
	}	
	protected void onDraw(Canvas canvas) 
	{
		super.onDraw(canvas);

		// A zero width or height skips drawing entirely.
		if (width!=0 && height!=0) 
		{
			if(isRender)
			{
				Log.d("Conror", "isRender");
				Paint mPaint = new Paint();
				mPaint.setColor(frameColor);
				mPaint.setStyle(Paint.Style.FILL_AND_STROKE);
				Path frame = new Path();
				// The rounded rect fills the whole enlarged view. For width 60 and frameWidth 3 it
				// spans 0..65, matching the 66-pixel width that renderCard gives the layout.
				RectF rect = new RectF(0, 0,width + 2*frameWidth-1, height + 2*frameWidth-1);
				frame.addRoundRect(rect, 3, 3, Path.Direction.CCW);
				canvas.drawPath(frame, mPaint);
				Matrix matrix = new Matrix();
				// The scale comes from CloseCard's size and is applied to whichever image is
				// drawn. For example, width 60 over a 120-pixel back gives 0.5.
				float resizeScaleWidth = width / CardImage.CloseCard.getWidth();	
				float resizeScaleHeight = height / CardImage.CloseCard.getHeight();
			    matrix.postScale(resizeScaleWidth, resizeScaleHeight);
				
				if (oc_status == false)
				{
					Bitmap resizeBitmap = Bitmap.createBitmap(CardImage.CloseCard,0,0,CardImage.CloseCard.getWidth(),CardImage.CloseCard.getHeight(),matrix,true);
					// The offset by frameWidth leaves the frame visible as a border of that width
					// around the image.
					canvas.drawBitmap(resizeBitmap, (frameWidth), (frameWidth), null);
				}
				else
				{
					// Value 0 is the joker and the reduced deck's values of 10 and above take the
					// shifted image rows, as in the unframed path.
					int idx = (PPoker.IS_DRAW_POKER && PPoker.DrawType != Define.DRAW_TYPE_52CARDS && value>=10) ? value - 8 : value;
					Bitmap face = value == 0 ? CardImage.JokerCard : CardImage.CardList[idx-1][sub-1];
					Bitmap resizeBitmap = Bitmap.createBitmap(face,0,0,face.getWidth(),face.getHeight(),matrix,true);
					canvas.drawBitmap(resizeBitmap, (frameWidth), (frameWidth), null);
				}
			}
			else
			{
				Matrix matrix = new Matrix();
				float resizeScaleWidth = width / CardImage.CloseCard.getWidth();	
				float resizeScaleHeight = height / CardImage.CloseCard.getHeight();
			    matrix.postScale(resizeScaleWidth, resizeScaleHeight);
				Bitmap resizeBitmap;
				// The unframed path repeats the same image choice for draw poker and for other
				// games.
				if(PPoker.IS_DRAW_POKER)
				{
					if(value == 0)
					{
						Log.d("Conror", "load joker");
						if(oc_status)
						{
							resizeBitmap = Bitmap.createBitmap(CardImage.JokerCard,0,0,CardImage.JokerCard.getWidth(),CardImage.JokerCard.getHeight(),matrix,true);
						}
						else
						{
							resizeBitmap = Bitmap.createBitmap(CardImage.CloseCard,0,0,CardImage.CloseCard.getWidth(),CardImage.CloseCard.getHeight(),matrix,true);
						}
					}
					else if (oc_status == false)
					{
						Log.d("Conror", "load close card");
						resizeBitmap = Bitmap.createBitmap(CardImage.CloseCard,0,0,CardImage.CloseCard.getWidth(),CardImage.CloseCard.getHeight(),matrix,true);
					}
					else
					{
						Log.d("Conror", "load card value " + value +" sub " + sub);
						int idx = value;
						// With a 52-card deck, value maps straight to row value-1; value 12 uses
						// CardList[11].
						if(PPoker.DrawType == Define.DRAW_TYPE_52CARDS)
							resizeBitmap = Bitmap.createBitmap(CardImage.CardList[value-1][sub-1],0,0,CardImage.CardList[value-1][sub-1].getWidth(),CardImage.CardList[value-1][sub-1].getHeight(),matrix,true);
						else
						{
							// values of 10 and above are shifted down to the image row of the reduced deck
							if(value>=10)
								idx = value - 8;
							resizeBitmap = Bitmap.createBitmap(CardImage.CardList[idx-1][sub-1],0,0,CardImage.CardList[idx-1][sub-1].getWidth(),CardImage.CardList[idx-1][sub-1].getHeight(),matrix,true);
						}
					}
				}
				else
				{
					if(value == 0)
					{
						Log.d("Conror", "load joker");
						if(oc_status)							
						{
							resizeBitmap = Bitmap.createBitmap(CardImage.JokerCard,0,0,CardImage.JokerCard.getWidth(),CardImage.JokerCard.getHeight(),matrix,true);
						}
						else
						{
							resizeBitmap = Bitmap.createBitmap(CardImage.CloseCard,0,0,CardImage.CloseCard.getWidth(),CardImage.CloseCard.getHeight(),matrix,true);
						}
					}
					else if (oc_status == false)
					{
						Log.d("Conror", "load close card");
						resizeBitmap = Bitmap.createBitmap(CardImage.CloseCard,0,0,CardImage.CloseCard.getWidth(),CardImage.CloseCard.getHeight(),matrix,true);
					}
					else
					{
						Log.d("Conror", "load card value " + value +" sub " + sub);
						int idx = value;
						resizeBitmap = Bitmap.createBitmap(CardImage.CardList[value-1][sub-1],0,0,CardImage.CardList[value-1][sub-1].getWidth(),CardImage.CardList[value-1][sub-1].getHeight(),matrix,true);
					}
				}
			    
				// Without a frame the image starts at the view's top-left corner.
				canvas.drawBitmap(resizeBitmap, 0, 0, null);
			}
		}
	}
	/**
	 * These setters only store values. The layout changes on the next resetLayout (through
	 * moveCard, setCardCord or setocStatus) or renderCard.
	 */
	public void setWidth(float width) {
		this.width = width;
	}
	public void setHeight(float height) {
		this.height = height;
	}
	/**
	 * Overrides View.setX, so it records the coordinate without shifting the view; margins carry
	 * the position.
	 */
	public void setX(float x) {
		this.x = x;
	}
	public void setY(float y) {
		this.y = y;
	}
	public void setmHeight(int height) {
		this.height = height;
	}

	public void setmWidth(int width) {
		this.width = width;
	}
	/**
	 * This runs resetLayout, which requests a new layout, rather than calling invalidate the way
	 * openCard does.
	 */
	public void setocStatus(boolean status) {
		oc_status = status;
		resetLayout();
	}
	public void setovStatus(boolean status) {
		ol_status = status;
	}
	/**
	 * Overrides View.getX and returns the stored coordinate, not the View's translated position.
	 */
	public float getX() {
		return x;
	}
	public float getY() {
		return y;
	}
	public float getmHeight() {
		return height;
	}
	public float getmWidth() {
		return width;
	}
	public int getValue() {
		return value;
	}
	public void setValue(int Value) {
		value = Value;		
	}
	
	public void setSub(int Sub) {
		sub = Sub;
	}
	public int getSub() {
		return sub;
	}
	public boolean getocStatus() {
		return oc_status;
	}
	public boolean getovStatus() {
		return ol_status;
	}
	public boolean getIsRender()
	{
		return isRender;
	}
	/**
	 * function move Card.
	 * @param origX - orginal x 
	 * @param origY - orginal y
	 * @param desX - destination x
	 * @param desY - destination y
	 */
	public void moveCard(final float origX,final float origY,final float desX,final float desY)
	{
		// Only the destination is used. The card jumps there, and origX and origY are ignored.
		x = desX;
		y = desY;	
		resetLayout();
	}
	//moveCardByAnimation
	public void moveCardByAnimation(final float origX,final float origY,final float desX,final float desY)
	{
		if(!mov_status)
		{
			AnimationSet animation = new AnimationSet(true);
			// The translation is relative to the current spot. Moving from (100,200) to (300,200)
			// shifts the card 200 pixels right, so callers must pass the card's real current
			// position as the origin.
			TranslateAnimation translateAnimation = new TranslateAnimation(0, desX - origX, 0, desY - origY);
			translateAnimation.setDuration(800);
			animation.addAnimation(translateAnimation);
			animation.setAnimationListener(new Animation.AnimationListener()
			{
				public void onAnimationStart(Animation animation){}
				public void onAnimationRepeat(Animation animation){}
				public void onAnimationEnd(Animation animation)
				{
					// The animation transform is cleared before the margins move, so the offset is
					// not applied twice when the new layout lands.
					clearAnimation();
					setX(desX);
					setY(desY);
					resetLayout();
					mov_status = false;
				}
			});
			// The flag is set before the animation starts, so a repeated call in the same frame is
			// ignored.
			mov_status = true;
			startAnimation(animation);
		}
	}
	public void moveCardByAnimation(final float origX,
									final float origY,
									final float desX,
									final float desY,
									final int width,
									final int height)
	{
		if(!mov_status)
		{
			AnimationSet animation = new AnimationSet(true);
			TranslateAnimation translateAnimation = new TranslateAnimation(0, desX - origX, 0, desY - origY);
			translateAnimation.setDuration(800);
			animation.addAnimation(translateAnimation);
			animation.setAnimationListener(new Animation.AnimationListener()
			{
				public void onAnimationStart(Animation animation){}
				public void onAnimationRepeat(Animation animation){}
				public void onAnimationEnd(Animation animation)
				{
					clearAnimation();
					// The new size is applied only at the end; during the move the card keeps its
					// old size.
					setWidth(width);
					setHeight(height);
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
	public void openCard()
	{
		// A redraw is requested only when the state actually changes; closeCard follows the same
		// rule.
		if (oc_status==false)
		{
			oc_status = true;
			invalidate();
		}
			
	}
	public void closeCard()
	{
		if (oc_status == true)
		{
			oc_status = false;
			invalidate();
		}
	}
	/**
	 * draw a colored frame of the given width around the card when isRender is true.
	 * 
	 */
	public void renderCard(int color,float delta,boolean isRender)
	{
		// Frame settings take effect together: onDraw reads frameColor and frameWidth only while
		// isRender is true.
		frameColor = color;
		frameWidth = delta;
		this.isRender = isRender;
		if(isRender)
		{
			// For example, x 100, width 60 and delta 3 give leftMargin 97 and width 66. The image
			// stays at 100, with a 3-pixel border on each side.
			lp.leftMargin=(int)(x - frameWidth);
			lp.topMargin=(int)(y - frameWidth);
			lp.height=(int)(height + frameWidth*2);
			lp.width=(int)(width + frameWidth*2);
		}
		else
		{
			lp.leftMargin=(int)x;
			lp.topMargin=(int)y;
			lp.height=(int)height;
			lp.width=(int)width;
		}
		setLayoutParams(lp);
	}
	/**
	 * check whether the card is moving.
	 * 
	 */	
	public boolean getMov_Status()
	{
		return mov_status;
	}
	private void resetLayout()
	{
		// The cast requires the params to be RelativeLayout ones. Before the first setLayoutParams
		// a new View has none, so the first call builds params from the current fields.
		lp = (RelativeLayout.LayoutParams) this.getLayoutParams();
		if(lp == null)
		{
			lp = new RelativeLayout.LayoutParams((int)width,(int)height);
			lp.leftMargin=(int)x;
			lp.topMargin=(int)y;
		}
		else
		{
			// A highlighted card keeps the frame renderCard put around it.
			float frame = isRender ? frameWidth : 0;
			// For example, x 100 and frameWidth 3 while highlighted give leftMargin 97, so a move
			// keeps the frame.
			lp.leftMargin=(int)(x - frame);
			lp.topMargin=(int)(y - frame);
			lp.height=(int)(height + frame*2);
			lp.width=(int)(width + frame*2);
		}
		setLayoutParams(lp);
	}
	public void setPositionOnTable(int positionOnTable)
	{
		this.positionOnTable = positionOnTable;
	}
	public int getPositionOnTable()
	{
		return positionOnTable;
	}

	/**
	 * Moves the card straight to (x, y), like moveCard without its unused origin arguments.
	 */
	public void setCardCord(float x,float y)
	{
		this.x = x;
		this.y = y;
		resetLayout();
	}
}
