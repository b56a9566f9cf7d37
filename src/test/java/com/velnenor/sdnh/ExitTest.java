/*
 * Drives the activity's exit paths and tells from the outcome whether the game ended. Before each
 * test, a SecurityManager turns System.exit into an ExitCalled throw, which click catches and
 * reports as true. checkPermission is overridden to do nothing, so every other permission check
 * passes and only exit is intercepted. After each test, reset removes the manager and the
 * user_plugin property, so later tests get a normal exit and the plugin file's setting.
 */
package com.velnenor.sdnh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;


import java.security.Permission;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ExitTest {

	/** kill_game ends the process; here System.exit throws instead, so the test JVM lives on. */
	static final class ExitCalled extends SecurityException {
	}

	@Before
	@SuppressWarnings("removal")
	public void catchSystemExit() {
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission perm) {
			}

			@Override
			public void checkExit(int status) {
				// checkExit runs before the JVM stops, so throwing here keeps the process alive
				// and unwinds into the code that called System.exit.
				throw new ExitCalled();
			}
		});
	}

	@After
	@SuppressWarnings("removal")
	public void reset() {
		System.setSecurityManager(null);
		System.clearProperty("user_plugin");
	}

	/** Clicks the button of the dialog on screen; true when that ended the game. */
	private static boolean click(int button) {
		// Idling first runs any main-thread tasks still queued, such as ones posted through
		// U8SDK.runOnMainThread, so the dialog is up before it is read.
		shadowOf(Looper.getMainLooper()).idle();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		try {
			dialog.getButton(button).performClick();
			// Idling again inside the try runs the work the click posted, so an exit it triggers
			// is still caught.
			shadowOf(Looper.getMainLooper()).idle();
			return false;
		} catch (ExitCalled e) {
			return true;
		}
	}

	@Test
	public void onExitShowsTheChannelExitThenEnds() {
		UnityPlayerActivity activity = GameHost.launch(GameHost.MOBILE_IMSI, "1").get();
		activity.onExit();
		// With a SIM, channel 1 and the user plugin, a single positive click must end the game and
		// log kill_game.
		assertTrue(click(DialogInterface.BUTTON_POSITIVE));
		assertTrue(activity.isFinishing());
		assertTrue(GameHost.log("u8->UnityPlayerActivity").contains("kill_game"));
	}

	@Test
	public void onExitWithMiguAsksMiguThenEnds() {
		UnityPlayerActivity activity = GameHost.launch(GameHost.MOBILE_IMSI, "MIGU result 5").get();
		activity.onExit();
		// The first confirmation does not end the game: a second dialog follows, and only its
		// confirmation exits, with code 106 reported.
		assertFalse(click(DialogInterface.BUTTON_POSITIVE));
		assertEquals("退出游戏?", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertTrue(click(DialogInterface.BUTTON_POSITIVE));
		assertTrue(GameHost.results().contains("106 migu exit"));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void defaultExitDialogsConfirmEndsCancelKeeps() {
		// Blanking user_plugin leaves U8User without a plugin, so both exit calls must show the
		// activity's own dialogs.
		System.setProperty("user_plugin", "");
		UnityPlayerActivity activity = GameHost.launch(GameHost.MOBILE_IMSI, "1").get();
		activity.onExit();
		// Cancelling the dialog from onExit and the one from exit_game_single must leave the
		// activity running.
		assertFalse(click(DialogInterface.BUTTON_NEGATIVE));
		activity.exit_game_single();
		assertFalse(click(DialogInterface.BUTTON_NEGATIVE));
		assertFalse(activity.isFinishing());
		activity.onExit();
		assertTrue(click(DialogInterface.BUTTON_POSITIVE));
		assertTrue(activity.isFinishing());

		// A fresh launch, because the first activity is already finishing.
		activity = GameHost.launch(GameHost.MOBILE_IMSI, "1").get();
		activity.exit_game_single();
		assertTrue(click(DialogInterface.BUTTON_POSITIVE));
		assertTrue(GameHost.results().contains("106 default exit"));
		assertTrue(activity.isFinishing());
	}
}
