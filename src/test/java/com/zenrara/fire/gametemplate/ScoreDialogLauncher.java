/*
 * Opens the score screen with the score from the score property and saves its window as a picture
 * in target/score.png. It then clicks each button named in the tap property, in order, and prints
 * one line per tap saying what followed: a newly shown dialog, activities started, or the screen
 * finishing.
 */
package com.zenrara.fire.gametemplate;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.garmero.spidermonkey.R;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the score screen as a device would, with Robolectric as the host:
 * mvn -q test -Dtest=ScoreDialogLauncher -Dscore=1234 -Dtap=btSubmit,btView
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScoreDialogLauncher {

	@Test
	public void launch() throws Exception {
		ScoreDialog screen = ScoreDialogTest.open(System.getProperty("score"));

		View root = screen.getWindow().getDecorView();
		Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(shot));
		try (FileOutputStream png = new FileOutputStream("target/score.png")) {
			shot.compress(Bitmap.CompressFormat.PNG, 100, png);
		}
		System.out.println("score screen saved as target/score.png");

		// With no tap property the default empty string splits to one empty entry, which the check
		// below skips.
		for (String tap : System.getProperty("tap", "").split(",")) {
			if (tap.isEmpty()) {
				continue;
			}
			// Kept so that a dialog left over from an earlier tap is not reported again for this
			// one.
			Dialog before = ShadowDialog.getLatestDialog();
			// Looks the id up by field name in R.id; a name with no such field throws and ends the
			// run.
			screen.findViewById(R.id.class.getField(tap).getInt(null)).performClick();
			// Runs what the click posted to the main looper, so an answer queued there is reported
			// with this tap.
			shadowOf(Looper.getMainLooper()).idle();

			StringBuilder line = new StringBuilder(tap + ":");
			Dialog dialog = ShadowDialog.getLatestDialog();
			if (dialog != null && dialog != before) {
				line.append(" showed " + dialog.getClass().getSimpleName()
						+ (dialog.isShowing() ? "" : " (dismissed on the answer)") + ";");
			}
			// Each call removes one started intent, so the loop drains every activity this tap
			// started.
			for (Intent started; (started = shadowOf(screen).getNextStartedActivity()) != null;) {
				line.append(" started " + started.getComponent().getShortClassName()
						+ (started.getExtras() == null ? "" : " " + started.getExtras()));
			}
			if (screen.isFinishing()) {
				line.append(" screen finishing");
			}
			// A line that is still only the name and colon means nothing was appended; for
			// btCancel that is 9 characters, the name's 8 plus the colon.
			System.out.println(line.length() > tap.length() + 1 ? line : tap + ": nothing came of the tap");
		}
	}
}
