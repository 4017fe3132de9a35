/*
 * Initializes the Scoreloop manager singleton with the class's static key string when the
 * application process starts, and destroys it in onTerminate.
 */
package com.zenrara.fire.gametemplate;

import android.app.Application;

import com.scoreloop.client.android.ui.ScoreloopManagerSingleton;

public class GameApplication extends Application {
	
	/*
	 * Scoreloop game secret.
	 */
	private static String secret = "YOUR_GAME_SECRET";
	


	
	@Override
	public void onCreate() {
		super.onCreate();	
		ScoreloopManagerSingleton.init(this, GameApplication.secret);
	}
	
	@Override
	public void onTerminate() {
		super.onTerminate();
	    ScoreloopManagerSingleton.destroy();
	}
}
