// Stand-in for the SuperTextView library (com.allen.library), not served: a settings row with a
// left icon and text, centre text, right text and icon or switch, and bottom/top divider lines.
// Only the members the app calls. android:text sets the left text, android:checkable="true"
// shows the switch.
package com.allen.library;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

public class SuperTextView extends LinearLayout {
  private static final int[] ATTRS = {android.R.attr.text, android.R.attr.checkable};

  private final ImageView leftIcon;
  private final TextView leftTextView;
  private final TextView centerTextView;
  private final TextView rightTextView;
  private final ImageView rightIcon;
  private final SwitchCompat switchView;
  private final Paint dividerPaint = new Paint();
  /** 0 none, 1 top, 2 bottom, 3 both. */
  private int dividerType = 2;
  /** Left margin of the bottom divider in px. */
  public int ډ = 0;

  public SuperTextView(Context context) {
    this(context, null);
  }

  public SuperTextView(Context context, AttributeSet attrs) {
    super(context, attrs);
    setOrientation(HORIZONTAL);
    setGravity(Gravity.CENTER_VERTICAL);
    setWillNotDraw(false);
    float density = getResources().getDisplayMetrics().density;
    int pad = (int) (15 * density);
    if (getPaddingLeft() == 0 && getPaddingRight() == 0) {
      setPadding(pad, 0, pad, 0);
    }
    if (getMinimumHeight() == 0) {
      setMinimumHeight((int) (50 * density));
    }
    dividerPaint.setColor(0xFFE0E0E0);
    dividerPaint.setStrokeWidth(Math.max(1f, density / 2));

    leftIcon = new ImageView(context);
    leftIcon.setVisibility(GONE);
    addView(leftIcon, new LayoutParams((int) (24 * density), (int) (24 * density)));
    leftTextView = newText(context, Gravity.START);
    LayoutParams leftParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    leftParams.setMarginStart((int) (8 * density));
    addView(leftTextView, leftParams);
    centerTextView = newText(context, Gravity.CENTER);
    addView(centerTextView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
    rightTextView = newText(context, Gravity.END);
    rightTextView.setTextColor(0xFF888888);
    addView(rightTextView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    rightIcon = new ImageView(context);
    rightIcon.setVisibility(GONE);
    addView(rightIcon, new LayoutParams((int) (24 * density), (int) (24 * density)));
    switchView = new SwitchCompat(context);
    switchView.setVisibility(GONE);
    addView(switchView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

    TypedArray a = context.obtainStyledAttributes(attrs, ATTRS);
    CharSequence text = a.getText(0);
    if (text != null) {
      leftTextView.setText(text);
    }
    if (a.getBoolean(1, false)) {
      switchView.setVisibility(VISIBLE);
      // The whole row toggles the switch.
      super.setOnClickListener(v -> switchView.toggle());
    }
    a.recycle();
  }

  private static TextView newText(Context context, int gravity) {
    TextView textView = new TextView(context);
    textView.setGravity(gravity | Gravity.CENTER_VERTICAL);
    textView.setTextSize(15);
    textView.setTextColor(0xFF333333);
    return textView;
  }

  public TextView getLeftTextView() {
    return leftTextView;
  }

  public TextView getCenterTextView() {
    return centerTextView;
  }

  public TextView getRightTextView() {
    return rightTextView;
  }

  public SuperTextView setRightString(CharSequence text) {
    rightTextView.setText(text);
    return this;
  }

  /** Sets the right text; the same as setRightString. */
  public SuperTextView ب(CharSequence text) {
    return setRightString(text);
  }

  /** Sets the centre text. */
  public SuperTextView ץ(CharSequence text) {
    centerTextView.setText(text);
    return this;
  }

  /** Sets the centre text colour. */
  public SuperTextView צ(int color) {
    centerTextView.setTextColor(color);
    return this;
  }

  /** Sets the left icon from a resource. */
  public SuperTextView ؤ(int resId) {
    return إ(getContext().getDrawable(resId));
  }

  /** Sets the left icon; null hides it. */
  public SuperTextView إ(Drawable drawable) {
    leftIcon.setImageDrawable(drawable);
    leftIcon.setVisibility(drawable == null ? GONE : VISIBLE);
    return this;
  }

  /** Sets the right icon from a resource. */
  public SuperTextView ئ(int resId) {
    return ا(getContext().getDrawable(resId));
  }

  /** Sets the right icon; null hides it. */
  public SuperTextView ا(Drawable drawable) {
    rightIcon.setImageDrawable(drawable);
    rightIcon.setVisibility(drawable == null ? GONE : VISIBLE);
    return this;
  }

  /** Sets which divider lines show: 0 none, 1 top, 2 bottom, 3 both. */
  public SuperTextView آ(int type) {
    dividerType = type;
    invalidate();
    return this;
  }

  public SuperTextView setSwitchIsChecked(boolean checked) {
    switchView.setChecked(checked);
    return this;
  }

  public boolean getSwitchIsChecked() {
    return switchView.isChecked();
  }

  public boolean isChecked() {
    return switchView.isChecked();
  }

  public void setChecked(boolean checked) {
    switchView.setChecked(checked);
  }

  /** Listens to the switch. */
  public SuperTextView onCheckedChanged(CompoundButton.OnCheckedChangeListener listener) {
    switchView.setVisibility(VISIBLE);
    switchView.setOnCheckedChangeListener(listener);
    return this;
  }

  @Override
  protected void dispatchDraw(Canvas canvas) {
    super.dispatchDraw(canvas);
    float half = dividerPaint.getStrokeWidth() / 2;
    if ((dividerType & 1) != 0) {
      canvas.drawLine(0, half, getWidth(), half, dividerPaint);
    }
    if ((dividerType & 2) != 0) {
      float y = getHeight() - half;
      canvas.drawLine(ډ, y, getWidth(), y, dividerPaint);
    }
  }
}
