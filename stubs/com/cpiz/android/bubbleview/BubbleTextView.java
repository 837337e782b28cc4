// Stand-in for the BubbleView library (com.cpiz.android.bubbleview), not served: a text view on a
// rounded, filled bubble with an arrow on top, with only the members the app calls.
package com.cpiz.android.bubbleview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class BubbleTextView extends AppCompatTextView {
  private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final Path path = new Path();
  private final float arrowHeight;
  private final float cornerRadius;

  public BubbleTextView(Context context) {
    this(context, null);
  }

  public BubbleTextView(Context context, AttributeSet attrs) {
    super(context, attrs);
    float density = getResources().getDisplayMetrics().density;
    arrowHeight = 6 * density;
    cornerRadius = 6 * density;
    fillPaint.setColor(0xFFFFA04A);
    setPadding(getPaddingLeft(), getPaddingTop() + (int) arrowHeight, getPaddingRight(),
        getPaddingBottom());
  }

  public void setFillColor(int color) {
    fillPaint.setColor(color);
    invalidate();
  }

  /** Rebuilds the bubble for the current text and size. */
  public void ג() {
    requestLayout();
    invalidate();
  }

  @Override
  protected void onDraw(Canvas canvas) {
    float w = getWidth();
    float h = getHeight();
    path.reset();
    path.addRoundRect(new RectF(0, arrowHeight, w, h), cornerRadius, cornerRadius, Path.Direction.CW);
    float cx = w / 2;
    path.moveTo(cx - arrowHeight, arrowHeight);
    path.lineTo(cx, 0);
    path.lineTo(cx + arrowHeight, arrowHeight);
    path.close();
    canvas.drawPath(path, fillPaint);
    super.onDraw(canvas);
  }
}
