/*
 * Stand-in for the Scoreloop client library's entry point (the library is served by no registry, and its
 * score service with sign-in is not rebuilt). No score server can be reached: each submitted score is kept
 * on the device, and the observer is answered later on the main thread with status 2 (stored locally).
 */
package com.scoreloop.client.android.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

public class ScoreloopManagerSingleton {

	private static ScoreloopManagerSingleton instance;

	private final SharedPreferences kept;
	private OnScoreSubmitObserver observer;

	private ScoreloopManagerSingleton(Context context) {
		kept = context.getSharedPreferences("scoreloop", Context.MODE_PRIVATE);
	}

	public static void init(Context context, String secret) {
		instance = new ScoreloopManagerSingleton(context);
	}

	public static void destroy() {
		instance = null;
	}

	public static ScoreloopManagerSingleton get() {
		if (instance == null) {
			throw new IllegalStateException("ScoreloopManagerSingleton.init has not run");
		}
		return instance;
	}

	public void setOnScoreSubmitObserver(OnScoreSubmitObserver observer) {
		this.observer = observer;
	}

	public void onGamePlayEnded(Double score, Integer mode) {
		String scores = keptScores();
		kept.edit().putString("scores", scores.isEmpty() ? "" + score : scores + ", " + score).apply();
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				if (observer != null) {
					observer.onScoreSubmit(2, null);
				}
			}
		});
	}

	String keptScores() {
		return kept.getString("scores", "");
	}

	String lastScore() {
		String scores = keptScores();
		return scores.substring(scores.lastIndexOf(' ') + 1);
	}
}
