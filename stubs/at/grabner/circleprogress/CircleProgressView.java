// Stand-in for the CircleProgressView library (at.grabner.circleprogress), not served: a ring
// filled to value / maxValue, with only the members the app calls.
package at.grabner.circleprogress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class CircleProgressView extends View {
  private final Paint rimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final RectF oval = new RectF();
  private float value = 0f;
  private float maxValue = 100f;

  public CircleProgressView(Context context) {
    this(context, null);
  }

  public CircleProgressView(Context context, AttributeSet attrs) {
    super(context, attrs);
    float width = 4 * getResources().getDisplayMetrics().density;
    rimPaint.setStyle(Paint.Style.STROKE);
    rimPaint.setStrokeWidth(width);
    rimPaint.setColor(0x66FFFFFF);
    barPaint.setStyle(Paint.Style.STROKE);
    barPaint.setStrokeWidth(width);
    barPaint.setStrokeCap(Paint.Cap.ROUND);
    barPaint.setColor(0xFFFFFFFF);
  }

  public float getValue() {
    return value;
  }

  public void setValue(float value) {
    this.value = Math.max(0f, Math.min(value, maxValue));
    invalidate();
  }

  public float getMaxValue() {
    return maxValue;
  }

  public void setMaxValue(float maxValue) {
    this.maxValue = maxValue;
    setValue(value);
  }

  /**
   * Only the rim and the bar are drawn; the library's view by default also draws the value as text
   * in the centre.
   */
  @Override
  protected void onDraw(Canvas canvas) {
    float inset = rimPaint.getStrokeWidth() / 2;
    oval.set(getPaddingLeft() + inset, getPaddingTop() + inset,
        getWidth() - getPaddingRight() - inset, getHeight() - getPaddingBottom() - inset);
    canvas.drawArc(oval, 0, 360, false, rimPaint);
    canvas.drawArc(oval, -90, 360 * value / maxValue, false, barPaint);
  }
}
