/*
 * ViewPager whose height is set to the measured height of its first child, so it can sit inside
 * scrolling layouts instead of needing a fixed height.
 */
package com.braretec.applicationn.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class NonProblemScrollViewPager extends ViewPager {

    public NonProblemScrollViewPager(Context context) {
        super(context);
    }

    public NonProblemScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        try {
            View view = this.getChildAt(0);
            if (view != null) {
                // The child is measured with unlimited height, and that height then becomes an
                // exact spec for the pager; pages other than the first do not affect it. If this
                // fails, the stack trace is printed and the incoming spec is used unchanged.
                view.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                int h = view.getMeasuredHeight();
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
