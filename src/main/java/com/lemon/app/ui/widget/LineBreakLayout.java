package com.lemon.app.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays children out left to right with 20 px gaps and wraps to a new line when the right edge
 * would be passed.
 */
public class LineBreakLayout extends ViewGroup {

	public LineBreakLayout(Context context) {
		super(context);
	}

	public LineBreakLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public LineBreakLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		final int count = getChildCount();
		// li is the right edge of the current child and lc is the line number, starting at 1. Children
		// are placed in this layout's own coordinates, so its width r - l is the limit.
		int li = 0, tp = t, wd, h, lc = 1;
		for(int i=0;i<count;i++) {
			final View v = getChildAt(i);
			wd = v.getMeasuredWidth();
			h = v.getMeasuredHeight();
			li += (wd + 20);
			tp = lc * (20 + h);
			// wrap to the next line when the child would pass the right edge
			if(li > r - l) {
				li = 20 +wd;
				lc++;
				tp = (lc * (20 + h));
			}
			v.layout(li - wd, tp - h, li, tp);
		}
		
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		for(int i=0;i<getChildCount();i++) {
			// A spec of 0 is UNSPECIFIED, so each child takes its natural size.
			getChildAt(i).measure(0, 0);
		}
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

}
