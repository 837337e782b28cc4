// Stand-in for the SuperTextView library's SuperButton (com.allen.library), not served: a button
// drawn on a rounded solid shape, with only the members the app calls.
package com.allen.library;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatButton;

public class SuperButton extends AppCompatButton {
  private int solidColor = 0xFF2196F3;

  public SuperButton(Context context) {
    this(context, null);
  }

  public SuperButton(Context context, AttributeSet attrs) {
    super(context, attrs);
    setGravity(Gravity.CENTER);
    setAllCaps(false);
    if (getBackground() == null) {
      ו();
    }
  }

  /** Sets the shape's fill colour; takes effect with ו(). */
  public SuperButton ה(int color) {
    solidColor = color;
    return this;
  }

  /** Draws the shape with the current settings as the background. */
  public void ו() {
    GradientDrawable shape = new GradientDrawable();
    shape.setColor(solidColor);
    shape.setCornerRadius(5 * getResources().getDisplayMetrics().density);
    setBackground(shape);
  }
}
