/*
 * Hosts four child activities in a TabHost and switches tabs from custom tab buttons instead of
 * the host's own indicators. onCreate stores the screen metrics in Prefs and builds the tabs in a
 * fixed order: index, category, search, me. A click on a button goes through onClick to selectTab,
 * which switches the host and recolors every button. BACK must be pressed twice to finish, timed
 * by a runnable on the shared handler. onPause clears every pending callback and message on that
 * handler.
 */
package com.lemon.app.ui;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import com.a.a.b_2;
import com.lemon.activereport.Prefs;
import com.lemon.activereport.R;

public class MainAct extends TabActivity implements View.OnClickListener, TabHost.OnTabChangeListener {
    private Handler handler = new MainHandler(this);
    private FrameLayout indexTab;
    private FrameLayout categoryTab;
    private FrameLayout meTab;
    private ProgressBar progressBar;
    private FrameLayout searchTab;
    private TabHost tabHost;
    /**
     * Four flags, all false at first. onTabChanged shows the progress bar while any of them is
     * true.
     */
    private boolean[] loadingFlags = new boolean[4];
    /**
     * Set by the first BACK press. While it is true, the next BACK press finishes the activity.
     */
    boolean exitPending = false;
    private Runnable exitRunnable = new MainHideTask(this);

    /**
     * The index must match the order in which onCreate adds the tabs: 0 index, 1 category, 2
     * search, 3 me. Values above 3 are ignored. All four buttons are recolored on each call, so
     * for 0 to 3 exactly one looks selected.
     */
    private void selectTab(int index) {
        if (index > 3) {
            return;
        }
        tabHost.setCurrentTab(index);
        setTabSelected(indexTab, index == 0);
        setTabSelected(categoryTab, index == 1);
        setTabSelected(searchTab, index == 2);
        setTabSelected(meTab, index == 3);
    }

    /**
     * Toggles the view's selected state and switches the name text between the active color and
     * the grey color.
     */
    private void setTabSelected(FrameLayout tab, boolean selected) {
        tab.setSelected(selected);
        if (selected) {
            ((TextView) tab.findViewById(R.id.tab_tv_name)).setTextColor(getResources().getColor(R.color.tv_tab_color));
        } else {
            ((TextView) tab.findViewById(R.id.tab_tv_name)).setTextColor(getResources().getColor(R.color.tv_tab_grey_color));
        }
    }

    protected final void startLoading() {
        new DbInitTask(this).execute(new Void[0]);
    }

    /**
     * First BACK press: shows a toast asking for a second press and schedules exitRunnable after
     * 2000 ms. A BACK press while exitPending is true removes that runnable and finishes. For
     * example, presses at 0 s and 1.5 s close the screen. BACK is consumed in both branches, so it
     * never reaches the default handling.
     */
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the press of BACK counts, not the release.
        if (KeyEvent.KEYCODE_BACK == event.getKeyCode() && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (this.exitPending) {
                this.handler.removeCallbacks(this.exitRunnable);
                finish();
            } else {
                Toast.makeText(this, "再按一次退出壁纸精灵", Toast.LENGTH_SHORT).show();
                this.exitPending = true;
                this.handler.postDelayed(this.exitRunnable, 2000);
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    public void onClick(View view) {
        int id = view.getId();
        if (R.id.main_index == id) {
            selectTab(0);
        } else if (R.id.main_category == id) {
            selectTab(1);
        } else if (R.id.main_search == id) {
            selectTab(2);
        } else if (R.id.main_me == id) {
            selectTab(3);
        }
    }

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.act_main);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        float density = displayMetrics.density;
        int widthPixels = displayMetrics.widthPixels;
        int heightPixels = displayMetrics.heightPixels;
        // Stored before any tab is added. The host starts the first tab's activity as soon as that
        // tab is added, so the values are already in Prefs by then.
        Prefs.getInstance().saveDisplayInfo(density, widthPixels, heightPixels);
        this.tabHost = getTabHost();
        this.progressBar = (ProgressBar) findViewById(android.R.attr.manageSpaceActivity);
        if (this.tabHost != null) {
            this.indexTab = (FrameLayout) findViewById(R.id.main_index);
            TextView indexName = (TextView) this.indexTab.findViewById(R.id.tab_tv_name);
            ImageView indexIcon = (ImageView) this.indexTab.findViewById(R.id.tab_iv_icon);
            indexName.setText("首页");
            indexIcon.setImageResource(R.drawable.tab_index);
            indexName.setTextColor(getResources().getColor(R.color.tv_tab_color));
            this.indexTab.setOnClickListener(this);
            // The indicator is inflated from tab_indicator_empty. Switching is driven by clicks on
            // the FrameLayout above, which go to onClick. The tab's content is IndexAct, under the
            // tag tab_index.
            this.tabHost.addTab(this.tabHost.newTabSpec("tab_index").setIndicator(LayoutInflater.from(this).inflate(R.layout.tab_indicator_empty, null)).setContent(new Intent(this, IndexAct.class)));
            this.categoryTab = (FrameLayout) findViewById(R.id.main_category);
            TextView categoryName = (TextView) this.categoryTab.findViewById(R.id.tab_tv_name);
            ImageView categoryIcon = (ImageView) this.categoryTab.findViewById(R.id.tab_iv_icon);
            categoryName.setText("分类");
            categoryIcon.setImageResource(R.drawable.tab_category);
            this.categoryTab.setOnClickListener(this);
            this.tabHost.addTab(this.tabHost.newTabSpec("tab_category").setIndicator(LayoutInflater.from(this).inflate(R.layout.tab_indicator_empty, null)).setContent(new Intent(this, CategoryAct.class)));
            this.searchTab = (FrameLayout) findViewById(R.id.main_search);
            TextView searchName = (TextView) this.searchTab.findViewById(R.id.tab_tv_name);
            ImageView searchIcon = (ImageView) this.searchTab.findViewById(R.id.tab_iv_icon);
            searchName.setText("搜索");
            searchIcon.setImageResource(R.drawable.tab_search);
            this.searchTab.setOnClickListener(this);
            this.tabHost.addTab(this.tabHost.newTabSpec("tab_search").setIndicator(LayoutInflater.from(this).inflate(R.layout.tab_indicator_empty, null)).setContent(new Intent(this, SearchAct.class)));
            this.meTab = (FrameLayout) findViewById(R.id.main_me);
            TextView meName = (TextView) this.meTab.findViewById(R.id.tab_tv_name);
            ImageView meIcon = (ImageView) this.meTab.findViewById(R.id.tab_iv_icon);
            meName.setText("我");
            meIcon.setImageResource(R.drawable.tab_mine);
            this.meTab.setOnClickListener(this);
            this.tabHost.addTab(this.tabHost.newTabSpec("tab_me").setIndicator(LayoutInflater.from(this).inflate(R.layout.tab_indicator_empty, null)).setContent(new Intent(this, MeAct.class)));
        }
        if (this.tabHost != null) {
            // Highlights the first button to match the host, which shows the first added tab by
            // default.
            selectTab(0);
        }
        this.tabHost.setOnTabChangedListener(this);
        // Posts message 1714 after 3000 ms. If the activity pauses first, onPause removes it, and
        // nothing here posts it again.
        this.handler.sendEmptyMessageDelayed(1714, 3000);
    }

    protected void onPause() {
        super.onPause();
        if (this.handler != null) {
            // Also removes a pending exitRunnable and the delayed 1714 message.
            this.handler.removeCallbacksAndMessages(null);
        }
        b_2.a(this);
    }

    protected void onResume() {
        super.onResume();
        // Reapplies the button highlight to whichever tab the host is showing now.
        selectTab(this.tabHost.getCurrentTab());
        b_2.b(this);
    }

    /**
     * Ignores which tab was chosen. Visibility depends only on loadingFlags.
     */
    public void onTabChanged(String tabId) {
        boolean anyLoading = false;
        for (boolean flag : this.loadingFlags) {
            if (flag) {
                anyLoading = true;
                break;
            }
        }
        if (anyLoading) {
            this.progressBar.setVisibility(View.VISIBLE);
        } else {
            this.progressBar.setVisibility(View.GONE);
        }
    }
}
