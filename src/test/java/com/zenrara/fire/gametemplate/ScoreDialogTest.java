/*
 * Drives the score screen under Robolectric and checks its visible effects. open builds the
 * activity with an optional Score extra, submitted also clicks submit and lets the main looper
 * deliver the answer, and leaderboardAsked clicks view and checks that the leaderboard screen was
 * started. The tests cover the score service's lifetime, the shown score, the progress dialog
 * around a submit, bad scores, the leaderboard extra for each answer status, an unknown dialog id
 * and cancelling.
 */
package com.zenrara.fire.gametemplate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.garmero.spidermonkey.R;
import com.scoreloop.client.android.ui.LeaderboardsScreenActivity;
import com.scoreloop.client.android.ui.ScoreloopManagerSingleton;
import com.scoreloop.client.android.ui.ShowResultOverlayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ScoreDialogTest {

	/**
	 * Package-private so the launcher can reuse it; a null score leaves the Score extra out,
	 * unlike an empty string.
	 */
	static ScoreDialog open(String score) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScoreDialog.class);
		if (score != null) {
			intent.putExtra("Score", score);
		}
		return Robolectric.buildActivity(ScoreDialog.class, intent).setup().get();
	}

	private static ScoreDialog submitted(String score) {
		ScoreDialog screen = open(score);
		screen.findViewById(R.id.btSubmit).performClick();
		// Runs what the click posted to the main looper, so the submit answer has arrived before
		// the caller checks anything.
		shadowOf(Looper.getMainLooper()).idle();
		return screen;
	}

	private static Intent leaderboardAsked(ScoreDialog screen) {
		screen.findViewById(R.id.btView).performClick();
		// Reads the oldest started intent not yet taken, so callers first clear the ones that
		// submitting started.
		Intent started = shadowOf(screen).getNextStartedActivity();
		assertEquals(LeaderboardsScreenActivity.class.getName(), started.getComponent().getClassName());
		return started;
	}

	@Test
	public void appStartInitialisesScoreServiceAndTerminateReleasesIt() {
		GameApplication app = (GameApplication) RuntimeEnvironment.getApplication();
		ScoreloopManagerSingleton.get();
		app.onTerminate();
		try {
			ScoreloopManagerSingleton.get();
			// AssertionError is not an IllegalStateException, so it passes the catch below and
			// fails the test.
			throw new AssertionError("get() answered after onTerminate");
		} catch (IllegalStateException expected) {
		}
	}

	@Test
	public void screenShowsScoreWithCursorHidden() {
		EditText text = (EditText) open("1234").findViewById(R.id.TextScore);
		assertEquals("1234", text.getText().toString());
		assertFalse(text.isCursorVisible());
	}

	@Test
	public void submitShowsProgressUntilAnswerThenOpensResult() {
		ScoreDialog screen = open("1234");
		screen.findViewById(R.id.btSubmit).performClick();
		// Taken before idling, while the answer is still queued on the main looper.
		Dialog progress = ShadowDialog.getLatestDialog();
		assertTrue(progress.isShowing());
		assertFalse(shadowOf(progress).isCancelable());
		assertNull(shadowOf(screen).getNextStartedActivity());

		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(progress.isShowing());
		assertEquals(ShowResultOverlayActivity.class.getName(),
				shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void missingEmptyOrNonNumericScoreSubmitsNothing() {
		// Null leaves the extra absent; the empty and non-numeric texts reach the screen as given.
		for (String score : new String[] {null, "", "abc"}) {
			ScoreDialog screen = submitted(score);
			assertNull(score, ShadowDialog.getLatestDialog());
			assertNull(score, shadowOf(screen).getNextStartedActivity());
		}
	}

	@Test
	public void leaderboardAfterLocalStoreAsksForBoardThree() {
		ScoreDialog screen = submitted("1234");
		// Removes the result screen that submitting started, which leaderboardAsked would
		// otherwise read.
		shadowOf(screen).clearNextStartedActivities();
		// The default of 0 keeps a missing extra from passing as 3.
		assertEquals(3, leaderboardAsked(screen).getIntExtra("leaderboard", 0));
	}

	@Test
	public void leaderboardAfterOtherStatusAsksForNone() {
		ScoreDialog screen = submitted("1234");
		// Answers again with status 1 instead of the 2 sent for a locally stored score, so the
		// screen now holds another status.
		screen.onScoreSubmit(1, null);
		shadowOf(screen).clearNextStartedActivities();
		assertFalse(leaderboardAsked(screen).hasExtra("leaderboard"));
	}

	@Test
	public void unknownDialogIdMakesNothing() {
		// 99 is used as an id that no dialog is made for.
		assertNull(open("1234").onCreateDialog(99));
	}

	@Test
	public void cancelFinishesScreen() {
		ScoreDialog screen = open("1234");
		screen.findViewById(R.id.btCancel).performClick();
		assertTrue(screen.isFinishing());
	}
}
