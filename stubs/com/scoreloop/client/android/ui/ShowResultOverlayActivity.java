/*
 * Stand-in for the Scoreloop client library's result overlay: one line with the last score kept.
 */
package com.scoreloop.client.android.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class ShowResultOverlayActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView line = new TextView(this);
		line.setText("Score kept: " + ScoreloopManagerSingleton.get().lastScore());
		setContentView(line);
	}
}
