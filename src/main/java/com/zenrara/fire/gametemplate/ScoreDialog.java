/*
 * Shows the score passed in the launching Intent under "Score" and lets the player submit it, open
 * the leaderboards or close the screen. Submitting parses the text as a double, shows a
 * non-cancelable progress dialog and hands the value to the shared Scoreloop manager. The manager
 * then calls onScoreSubmit on this activity, which onCreate registered as its observer. That
 * callback dismisses the dialog, records whether the status was 2 and opens the result overlay.
 * The recorded flag later makes the leaderboard button add leaderboard 3 to its Intent.
 */
package com.zenrara.fire.gametemplate;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.garmero.spidermonkey.R;
import com.scoreloop.client.android.ui.LeaderboardsScreenActivity;
import com.scoreloop.client.android.ui.OnScoreSubmitObserver;
import com.scoreloop.client.android.ui.ScoreloopManagerSingleton;
import com.scoreloop.client.android.ui.ShowResultOverlayActivity;

public class ScoreDialog extends Activity implements OnScoreSubmitObserver{

	private static final int DIALOG_PROGRESS = 12;
	private String mScore;
	/**
	 * Set only by onScoreSubmit, so it stays false until a submission finishes and the leaderboard
	 * button adds no extra before then.
	 */
	private boolean bSubmitLocal = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.score);
				
		mScore =  getIntent().getStringExtra("Score");
		
		ScoreloopManagerSingleton.get().setOnScoreSubmitObserver(this);
		
		final EditText _textScore = findViewById(R.id.TextScore);
		_textScore.setCursorVisible(false);
		
		_textScore.setText(mScore);
		
		Button _submitScore = findViewById(R.id.btSubmit);
		_submitScore.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				SubmitScore(mScore);
			}
		});
		
		Button _viewScores = findViewById(R.id.btView);
		_viewScores.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent i = new Intent(ScoreDialog.this,LeaderboardsScreenActivity.class);
				if(bSubmitLocal){
					i.putExtra("leaderboard", 3);
				}
				
				startActivity(i);
			}
		});
		
		Button _closeScreen = findViewById(R.id.btCancel);
		_closeScreen.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
		

	}
	
	public void SubmitScore(String score){
		
		// Null or empty text does nothing, and text that Double.valueOf rejects, such as "12a",
		// returns before the progress dialog opens, so no dialog is left waiting for a callback.
		if(score != null && score.length() != 0){
			Double scoreResult =  0.0;
			
			try{
				scoreResult = Double.valueOf(score);
			}catch(NumberFormatException ne){
				return;
			}
			
			showDialog(DIALOG_PROGRESS);
			ScoreloopManagerSingleton.get().onGamePlayEnded( scoreResult ,null);
		}	
	}
	
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog;
		switch (id) {
		case DIALOG_PROGRESS:
			ProgressDialog progressDialog = new ProgressDialog(this);
			progressDialog.setCancelable(false);
			progressDialog.setMessage("progress");
			dialog = progressDialog;
			break;
		default:
			dialog = null;
			break;
		}
		return dialog;
	}
	
	@Override
	public void onScoreSubmit(final int status, Exception error) {
		// Closes the progress dialog that SubmitScore opened, before the result overlay starts.
		dismissDialog(DIALOG_PROGRESS);
		
		if (status == 2) {			
			bSubmitLocal = true;
		}else{
			bSubmitLocal = false;
		}
		
		startActivity(new Intent(ScoreDialog.this, ShowResultOverlayActivity.class));
	}
	
	@Override
	protected void onDestroy() {
		// Unregisters this activity, so a late answer does not reach it once it is gone.
		ScoreloopManagerSingleton.get().setOnScoreSubmitObserver(null);
		super.onDestroy();
	}
	
}
