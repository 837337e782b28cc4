// Stand-in for the RangeSeekBar library (com.jaygoo.widget), not served: a two-thumb range bar
// with only the members the app calls.
package com.jaygoo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class RangeSeekBar extends View {
  private float minProgress = 0f;
  private float maxProgress = 100f;
  private float rangeInterval = 0f;
  private float left = 0f;
  private float right = 100f;
  private Boolean dragLeft;
  private OnRangeChangedListener listener;
  private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final float thumbRadius;

  public RangeSeekBar(Context context) {
    this(context, null);
  }

  /**
   * Attributes from attrs reach only View. Thumb size (10 dp), colors and track are fixed, and
   * there is no single-thumb mode, steps or tick marks; the library reads all of these from its
   * rsb_ XML attributes.
   */
  public RangeSeekBar(Context context, AttributeSet attrs) {
    super(context, attrs);
    thumbRadius = 10 * getResources().getDisplayMetrics().density;
  }

  public float getMinProgress() {
    return minProgress;
  }

  public float getMaxProgress() {
    return maxProgress;
  }

  public float getRangeInterval() {
    return rangeInterval;
  }

  public void setOnRangeChangedListener(OnRangeChangedListener listener) {
    this.listener = listener;
  }

  /** Sets the selectable range; minInterval is the least distance between the two thumbs. */
  public void setRange(float min, float max, float minInterval) {
    if (max <= min) {
      throw new IllegalArgumentException("setRange() max must be greater than min");
    }
    if (minInterval < 0 || minInterval > max - min) {
      throw new IllegalArgumentException("setRange() interval must be between 0 and max - min");
    }
    minProgress = min;
    maxProgress = max;
    rangeInterval = minInterval;
    setProgress(left, right);
  }

  /** Sets both thumbs; the same as setProgress. */
  public void ך(float leftValue, float rightValue) {
    setProgress(leftValue, rightValue);
  }

  public void setProgress(float leftValue, float rightValue) {
    apply(leftValue, rightValue, false);
  }

  private void apply(float leftValue, float rightValue, boolean fromUser) {
    float l = Math.max(minProgress, Math.min(leftValue, maxProgress));
    float r = Math.max(minProgress, Math.min(rightValue, maxProgress));
    if (r - l < rangeInterval) {
      if (fromUser && Boolean.TRUE.equals(dragLeft)) {
        l = r - rangeInterval;
      } else {
        r = Math.min(maxProgress, l + rangeInterval);
        l = r - rangeInterval;
      }
    }
    left = l;
    right = r;
    invalidate();
    if (listener != null) {
      listener.onRangeChanged(this, left, right, fromUser);
    }
  }

  private float toX(float value) {
    float w = getWidth() - 2 * thumbRadius;
    return thumbRadius + w * (value - minProgress) / (maxProgress - minProgress);
  }

  private float toValue(float x) {
    float w = Math.max(1f, getWidth() - 2 * thumbRadius);
    return minProgress + (x - thumbRadius) / w * (maxProgress - minProgress);
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    int h = (int) (thumbRadius * 3);
    setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
        resolveSize(h, heightMeasureSpec));
  }

  @Override
  protected void onDraw(Canvas canvas) {
    float cy = getHeight() / 2f;
    paint.setStrokeWidth(thumbRadius / 3);
    paint.setColor(Color.LTGRAY);
    canvas.drawLine(thumbRadius, cy, getWidth() - thumbRadius, cy, paint);
    paint.setColor(0xFF2196F3);
    canvas.drawLine(toX(left), cy, toX(right), cy, paint);
    paint.setColor(isEnabled() ? 0xFF1565C0 : Color.GRAY);
    canvas.drawCircle(toX(left), cy, thumbRadius, paint);
    canvas.drawCircle(toX(right), cy, thumbRadius, paint);
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    if (!isEnabled()) {
      return false;
    }
    float value = toValue(event.getX());
    switch (event.getActionMasked()) {
      case MotionEvent.ACTION_DOWN:
        dragLeft = Math.abs(value - left) <= Math.abs(value - right);
        if (getParent() != null) {
          getParent().requestDisallowInterceptTouchEvent(true);
        }
        if (listener != null) {
          listener.onStartTrackingTouch(this, dragLeft);
        }
        moveThumb(value);
        return true;
      case MotionEvent.ACTION_MOVE:
        if (dragLeft != null) {
          moveThumb(value);
        }
        return true;
      case MotionEvent.ACTION_UP:
      case MotionEvent.ACTION_CANCEL:
        if (dragLeft != null) {
          boolean isLeft = dragLeft;
          dragLeft = null;
          if (listener != null) {
            listener.onStopTrackingTouch(this, isLeft);
          }
        }
        return true;
      default:
        return super.onTouchEvent(event);
    }
  }

  private void moveThumb(float value) {
    if (dragLeft) {
      apply(Math.min(value, right), right, true);
    } else {
      apply(left, Math.max(value, left), true);
    }
  }
}
