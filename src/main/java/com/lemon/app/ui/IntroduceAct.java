/*
 * Shows the intro pages in a ViewPager with a row of dots below it. onCreate builds one image page
 * for each entry of introImages except the last, then adds the inflated last-page layout, whose
 * click goes to IntroduceSkipListener. Pages and dots therefore both number introImages.length.
 * The back key does nothing on this screen.
 */
package com.lemon.app.ui;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lemon.activereport.R;

import java.util.ArrayList;
import java.util.List;

public class IntroduceAct extends BaseAct{
	private ViewPager viewPager;
	private LinearLayout container;

	/**
	 * 介绍页ID
	 */
	int[] introImages = { R.drawable.introduce_1, R.drawable.introduce_2, R.drawable.introduce_2 };

	/**
	 * 存放页面的集合
	 */
	private List pages = null;
	ImageView[] dots = null;

	private void addDots() {

		container = (LinearLayout) findViewById(R.id.layout_container);
		dots = new ImageView[introImages.length];

		// 循环取得小点图片
		for (int i = 0; i < introImages.length; i++) {
			dots[i] = new ImageView(this);
			dots[i].setPadding(20, 0, 20, 0);
			dots[i].setImageResource(R.drawable.dot);
			// The disabled dot marks the current page, which is page 0 when the pager opens.
			if (i == 0) {
				dots[i].setEnabled(false);// 当前页的圆点
			} else {
				dots[i].setEnabled(true);
			}
			container.addView(dots[i]);
			// 往容器中添入小圆点
		}
	}
	
	@Override
	public void onBackPressed() {
		// Returning without calling super stops the back key from closing the intro.
		return;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_introduction);
		pages = new ArrayList();
		for (int i = 0; i < introImages.length-1; i++) {
			ImageView iv = new ImageView(this);
			iv.setImageResource(introImages[i]);
			iv.setScaleType(ImageView.ScaleType.FIT_XY);
			pages.add(iv);
		}
		View view = getLayoutInflater().inflate(
				R.layout.item_viewpager_lastpager, null);
		pages.add(view);
		view.setOnClickListener(new IntroduceSkipListener(this));

		viewPager = (ViewPager) findViewById(R.id.viewPager_main);
		viewPager.setAdapter(new IntroducePagerAdapter(this, pages));
		viewPager.setOnPageChangeListener(new IntroducePageListener(this));
		addDots();
	}

}
