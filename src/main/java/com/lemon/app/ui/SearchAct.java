/*
 * Search entry screen. It requests suggestion tips with GetSchtipsReq on create, and again on
 * resume while tips is null or empty, then shows them as colored buttons that wrap across lines.
 * The search button opens SearchResultAct with the typed text under searchFilter, the key
 * SearchResultAct reads. A footer button can request further pages through GetSearchListReq,
 * moving the page on before each request. A touch that no view consumes hides the soft keyboard.
 */
package com.lemon.app.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.a.a.b_2;
import com.lemon.activereport.R;
import com.lemon.activereport.client.GetSchtipsReq;
import com.lemon.activereport.client.GetSearchListReq;
import com.lemon.app.ui.widget.LineBreakLayout;

import java.util.ArrayList;
import java.util.List;

public class SearchAct extends BaseAct implements View.OnClickListener, AdapterView.OnItemClickListener {
    Context context;
    private Button searchButton;
    private InputMethodManager inputMethodManager;
    private EditText keywordInput;
    String keyword;
    private ProgressBar progressBar;
    private GetSearchListReq searchTask;
    /**
     * Requested again in onResume whenever this is null or empty.
     */
    List tips;
    private ArrayList picList = new ArrayList();
    List morePics = new ArrayList();
    private int page = 1;

    /**
     * The response is handled by SearchTipsCallback, which is given this activity.
     */
    private void loadTips() {
        GetSchtipsReq getSchtipsReq = new GetSchtipsReq(this.context);
        getSchtipsReq.setCallback(new SearchTipsCallback(this));
        getSchtipsReq.send();
    }

    /**
     * Empties the tip area first, so a repeated call replaces the buttons instead of adding to
     * them. Each string in list becomes one button, and each button's click listener is given that
     * button.
     */
    public final void showTips(List list) {
        LineBreakLayout lineBreakLayout = (LineBreakLayout) findViewById(R.id.search_tips_content);
        lineBreakLayout.removeAllViews();
        int[] colors = new int[]{R.color.color1, R.color.color2, R.color.color3, R.color.color4, R.color.color5, R.color.color6, R.color.color7, R.color.color8};
        for (int i = 0; i < list.size(); i++) {
            Button button = new Button(this.context);
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            button.setLayoutParams(layoutParams);
            button.setBackgroundResource(R.drawable.search_tip_tv);
            // Padding is in raw pixels, so it looks smaller on denser screens.
            button.setPadding(40, 20, 40, 20);
            // Math.random() is in [0, 1), so the index runs from 0 to 7. For example, 0.99 times 8
            // is 7.92, which truncates to 7. Colors can repeat and are not tied to the tip.
            int color = colors[(int) (colors.length * Math.random())];
            button.setTextColor(getResources().getColor(color));
            // A float size with no unit is taken as scaled pixels.
            button.setTextSize(18.0f);
            button.setText((String) list.get(i));
            button.setOnClickListener(new SearchButtonListener(this, button));
            lineBreakLayout.addView(button);
        }
    }

    public final void hideProgress() {
        if (this.progressBar != null) {
            this.progressBar.setVisibility(View.GONE);
        }
    }

    public void onClick(View view) {
        if (view.equals(this.searchButton)) {
            // Read when the button is clicked. An empty field is still sent, because
            // SearchResultAct only skips a null keyword.
            this.keyword = this.keywordInput.getText().toString();
            Intent intent = new Intent(this.context, SearchResultAct.class);
            intent.putExtra("searchFilter", this.keyword);
            this.context.startActivity(intent);
        } else if (view.getId() != R.id.foot_view_layout && view.getId() == R.id.footview_button && this.searchTask != null) {
            // The page moves on before the request is sent. In SearchResultAct it moves on only
            // when results arrive.
            this.page++;
            if (this.progressBar != null) {
                this.progressBar.setVisibility(View.VISIBLE);
            }
            // Any earlier request is cancelled, so only the newest one is held.
            if (this.searchTask != null) {
                this.searchTask.cancel();
                this.searchTask = null;
            }
            this.searchTask = new GetSearchListReq(this);
            this.searchTask.setCondition(this.keyword);
            this.searchTask.setPage(this.page);
            this.searchTask.setCallback(new SearchResultsCallback(this));
            this.searchTask.send();
        }
    }

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.act_search);
        // The window pans to keep the focused field visible instead of resizing.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        this.handler = new SearchHandler(this);
        this.context = this;
        this.inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        ((TextView) findViewById(R.id.tv_title)).setText("搜索");
        this.progressBar = (ProgressBar) findViewById(android.R.attr.permission);
        this.searchButton = (Button) findViewById(R.id.search_btn_search);
        this.searchButton.setOnClickListener(this);
        this.keywordInput = (EditText) findViewById(R.id.search_filter);
        loadTips();
    }

    protected void onDestroy() {
        super.onDestroy();
    }

    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        // Only cells that carry a tag open the album.
        if (view.getTag() != null) {
            Intent intent = new Intent(this.context, AlbumAct.class);
            intent.putExtra("index", i);
            intent.putParcelableArrayListExtra("list", this.picList);
            startActivity(intent);
        }
    }

    protected void onPause() {
        super.onPause();
        b_2.b("SearchAct");
    }

    protected void onResume() {
        super.onResume();
        if (this.tips == null || this.tips.size() == 0) {
            loadTips();
        }
        b_2.a("SearchAct");
    }

    public boolean onTouchEvent(MotionEvent motionEvent) {
        // A touch that no view consumed hides the keyboard, but a keyboard the user opened
        // explicitly stays up.
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN && getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
            this.inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
        return super.onTouchEvent(motionEvent);
    }
}
