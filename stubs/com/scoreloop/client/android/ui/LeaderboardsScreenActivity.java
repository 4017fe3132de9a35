/*
 * Stand-in for the Scoreloop client library's leaderboard screen: one line naming the leaderboard asked for
 * (extra "leaderboard") and the scores kept on the device.
 */
package com.scoreloop.client.android.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class LeaderboardsScreenActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String board = getIntent().hasExtra("leaderboard")
				? "Leaderboard " + getIntent().getIntExtra("leaderboard", 0) : "Leaderboards";
		TextView line = new TextView(this);
		line.setText(board + ": " + ScoreloopManagerSingleton.get().keptScores());
		setContentView(line);
	}
}
