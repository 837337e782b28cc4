/*
 * Lays out child views left to right and wraps them onto a new row when the next one would not fit
 * the width. onMeasure measures each visible child and records the tallest height plus vertical
 * spacing in lineHeight. When maxLines is above zero, it stops at the row limit and tells the
 * listener the index of the first child that did not fit. onLayout then places children using that
 * lineHeight, so it relies on onMeasure having run first. GONE children are skipped in both
 * passes.
 */
package com.zenberia.gsxb.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 *描述：自动换行
 */

public class GsAutoLineLayout extends ViewGroup {
    /**
     * Row step shared by both passes: the tallest measured child plus verticalSpacing, reset at
     * each measure.
     */
    public int lineHeight;
    public OnLineLimitListener mListener;
    public int maxLines;
    public int horizontalSpacing = 2;
    public int verticalSpacing = 2;

    public GsAutoLineLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        // Right edge for wrapping; a child moves to the next row once its right side would pass
        // it.
        int width = r - l - getPaddingRight();
        int xpos = getPaddingLeft();
        int ypos = getPaddingTop();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int childw = child.getMeasuredWidth();
            int childh = child.getMeasuredHeight();
            if (xpos + childw > width) {
                xpos = getPaddingLeft();
                ypos += lineHeight;
            }
            child.layout(xpos, ypos, xpos + childw, ypos + childh);
            xpos += childw + horizontalSpacing;
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int sizeWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int sizeHeight = MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom();
        int width = sizeWidth;
        int height = sizeHeight;
        int childCount = getChildCount();
        int lineWidth = 0;
        int lineHeight2 = 0;
        // Children get an AT_MOST height only when this view has an AT_MOST bound; under EXACTLY
        // or UNSPECIFIED they are measured with no height limit.
        int lHeight = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST ? MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST) : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        lineHeight = 0;

        for (int index = 0; index < childCount; index++) {
            final View child = getChildAt(index);
            if (child.getVisibility() == GONE) {
                continue;
            }
            child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST), lHeight);
            int childWidth = child.getMeasuredWidth();
            lineHeight = Math.max(lineHeight,  child.getMeasuredHeight() + verticalSpacing);
            // Spacing after each child counts in lineWidth. With width 100, spacing 2 and children
            // 48 wide, lineWidth goes 0, 50, 100, so the third child wraps because 100 + 48 > 100.
            if (lineWidth + childWidth > width) {
                lineWidth = 0;
                lineHeight2 += lineHeight;
                // 超过最大行数：撤回新行并通知监听者从该子View开始被截断
                if (maxLines > 0 && (lineHeight2 >= maxLines * lineHeight)) {
                    // With maxLines 2 and lineHeight 30, the first wrap gives 30, below 60; the
                    // second gives 60, which is taken back to 30 before the break, so two rows
                    // remain.
                    lineHeight2 -= lineHeight;
                    if (mListener != null) {
                        mListener.onLineLimit(index);
                    }
                    break;
                }
            }
            lineWidth += childWidth + horizontalSpacing;
        }
        // Under EXACTLY, height stays the spec size minus vertical padding, which is added back below.
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            // lineHeight2 covers the finished rows and lineHeight adds the row still open.
            height = lineHeight2 + lineHeight;
        } else if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
            if ((lineHeight2 + lineHeight) < sizeHeight) {
                height = lineHeight2 + lineHeight;
            } else {
                height = sizeHeight;
            }
        }
        // 5 is added to the height in every mode, including EXACTLY.
        height += 5;
        // The width is always the full spec size, whatever its mode, not the width the rows
        // actually use.
        setMeasuredDimension(width + getPaddingLeft() + getPaddingRight(), height + getPaddingTop() + getPaddingBottom());
    }

    public void setListener(OnLineLimitListener onLineLimitListener) {
        mListener = onLineLimitListener;
    }

    /**
     * 设置最大行数（大于0时生效）
     *
     * @param dividerHeight 最大行数
     */
    public void setNumber(int dividerHeight) {
        this.maxLines = dividerHeight;
        invalidate();
    }

    /**
     * 设置间距
     *
     * @param dividerWidth  垂直间距
     * @param dividerHeight 水平间距
     */
    public void setSpacing(int dividerWidth, int dividerHeight) {
        this.verticalSpacing = dividerWidth;
        this.horizontalSpacing = dividerHeight;
        invalidate();
    }

    public interface OnLineLimitListener {
        void onLineLimit(int index);
    }
}
