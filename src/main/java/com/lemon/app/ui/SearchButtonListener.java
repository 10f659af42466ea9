/*
 * Starts a search from a button's own text: the text becomes the activity's keyword and is passed
 * to SearchResultAct as the searchFilter extra.
 */
package com.lemon.app.ui;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

final class SearchButtonListener implements View.OnClickListener {
	private final Button button;
	private SearchAct activity;

	SearchButtonListener(SearchAct activity, Button button) {
		this.activity = activity;
		this.button = button;
	}

	@Override
	public final void onClick(View v) {
		activity.keyword = button.getText().toString();
		
		
		Intent intent = new Intent(activity.context,SearchResultAct.class);
		intent.putExtra("searchFilter", activity.keyword);
		activity.context.startActivity(intent);
		
	}
}
