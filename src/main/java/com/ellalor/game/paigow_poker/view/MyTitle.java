/*
 * Sizes and places itself from the constructor through RelativeLayout params, then draws value
 * centred in that width and height with a white bold paint; setValue swaps the text and
 * invalidates, so the next onDraw shows it.
 */
package com.ellalor.game.paigow_poker.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * A text label placed like MyButton: at x, y with the given height and width; setValue shows new
 * text.
 */
public class MyTitle extends View {

  private float height;
  private float width;
  private String value;
  Paint mTextPaint;

  public MyTitle(Context context, float x, float y, float hei, float wid,
      String value) {
    super(context);
    this.height = hei;
    this.width = wid;
    this.value = value;
    mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    // Text height is half the title height.
    mTextPaint.setTextSize(hei / 2);
    mTextPaint.setColor(Color.WHITE);
    mTextPaint.setFakeBoldText(true);
    // The casts truncate, so a width of 100.7 becomes 100 pixels.
    RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams((int) wid, (int) hei);
    lp.leftMargin = (int) x;
    lp.topMargin = (int) y;
    setLayoutParams(lp);
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    Paint.FontMetrics fontMetrics = mTextPaint.getFontMetrics();
    float baseX = width / 2 - mTextPaint.measureText(value) / 2;
    // Ascent is negative, so this centres the glyphs vertically: height 40, ascent -15 and descent
    // 4 give 20 + 5.5 = 25.5.
    float baseY = height / 2 - (fontMetrics.ascent + fontMetrics.descent) / 2;
    canvas.drawText(value, baseX, baseY, mTextPaint);
  }

  public void setValue(String value) {
    this.value = value;
    invalidate();
  }
}
