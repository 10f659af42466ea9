package com.lemon.app.ui.widget;

import android.content.Context;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;

import com.lemon.activereport.R;

/**
 * The grid's load-more footer: state 1 offers "load more", state 2 shows that a page is loading.
 * A click on the footer or its button goes to the listener given to setOnClickListener.
 */
public final class FooterView extends LinearLayout {
    OnClickListener clickListener;
    private final Button button;
    private int state = 1;

    public FooterView(Context context) {
        super(context);
        setId(R.id.foot_view_layout);
        setGravity(Gravity.CENTER);
        button = new Button(context);
        button.setId(R.id.footview_button);
        button.setOnClickListener(new FooterClickListener(this));
        addView(button);
        setState(1);
    }

    @Override
    public void setOnClickListener(OnClickListener listener) {
        clickListener = listener;
        super.setOnClickListener(listener);
    }

    public void setState(int state) {
        this.state = state;
        button.setText(state == 2 ? "正在加载..." : "加载更多");
    }

    public int getState() {
        return state;
    }
}
