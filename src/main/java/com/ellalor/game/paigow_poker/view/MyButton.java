/*
 * Draws a rounded rectangle filled with a settable colour, with the label centred in opaque green
 * text one third of the button's height. The constructor stores position and size and puts them
 * into RelativeLayout margins and size through setLayout. renderCard can move and enlarge that
 * layout box by a frame width. setColor changes the fill and redraws.
 */
package com.ellalor.game.paigow_poker.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.View;
import android.widget.RelativeLayout;

import com.ellalor.game.paigow_poker.define.Define;

public class MyButton extends View {

  private float x;
  private float y;
  private float height;
  private float width;
  private final String value;
  
  
  private int color = Define.colorOfButton;
  Paint mPaint;
  Paint mTextPaint;
  private RelativeLayout.LayoutParams lp = null;
  private boolean  isRender  = false;
  private int frameColor = 0;
  private float frameWidth = 0;

  public MyButton(Context context, float x, float y, float hei, float wid,
      String value) {
    super(context);
    this.x = x;
    this.y = y;
    this.height = hei;
    this.width = wid;
    this.value = value;
    mPaint = new Paint();
    mPaint.setStyle(Paint.Style.FILL_AND_STROKE);
    mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    // For example, a button 90 high uses a text size of 30.
    mTextPaint.setTextSize((float)(hei/3.0)); 
    mTextPaint.setColor(Color.argb(255, 0, 255, 0));
    setLayout();
  }
  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    mPaint.setColor(color);
    Path frame = new Path();
    RectF rect = new RectF(0, 0,width , height);
    frame.addRoundRect(rect, 20f, 20f, Path.Direction.CCW);
    canvas.drawPath(frame, mPaint);
    Paint.FontMetrics fontMetrics = mTextPaint.getFontMetrics();
    float textWidth = mTextPaint.measureText(value);
    float baseX = width/2 - textWidth/2;
    // Ascent is negative, so this centres the glyphs vertically. For example, with height 90,
    // ascent -28 and descent 7, the baseline sits at 45 + 10.5 = 55.5.
    float baseY = height/2-(fontMetrics.ascent+fontMetrics.descent)/2;
    canvas.drawText(value, baseX, baseY, mTextPaint);

}
  /**
   * Only the layout box changes: margins move out by delta and size grows by 2 × delta. The drawn
   * rectangle stays width by height from the top-left.
   */
  public void renderCard(int color,float delta,boolean isRender)
  {
      frameColor = color;
      frameWidth = delta;
      this.isRender = isRender;
      if(isRender)
      {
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
   * The new fill shows on the redraw that invalidate requests.
   */
  public void setColor(int color)
  {
    this.color = color;
    invalidate();
  }

  private void setLayout()
  {
    lp = (RelativeLayout.LayoutParams) this.getLayoutParams();
    if(lp == null)
    {
      lp = new RelativeLayout.LayoutParams((int)width,(int)height);
      lp.leftMargin=(int)x;
      lp.topMargin=(int)y;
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

}
