/*
 * Robolectric tests of the two-player pause screen in landscape. Each test gets a fresh activity
 * from the field initializer, because JUnit builds a new instance per test method. touch builds
 * one multi-pointer MotionEvent aimed at button centres, and drag wraps it for a one-finger
 * gesture. The row, visibility and looper helpers are shared from PauseActivityTest. The tests
 * expect each row to spell RESUME, react only to its own player's finger, be judged on release, be
 * reset after idle, and finish the activity on a correct word.
 */
package com.tordalin.woggle.en.free;

import static com.tordalin.woggle.en.free.PauseActivityTest.assertRow;
import static com.tordalin.woggle.en.free.PauseActivityTest.assertShown;
import static com.tordalin.woggle.en.free.PauseActivityTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Typeface;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land")
public class Pause2pActivityTest {
	/**
	 * setup() runs create, start and resume and lays out the views, so button positions are valid
	 * for touch. The focus change comes afterwards.
	 */
	private Pause2pActivity activity = Robolectric.buildActivity(Pause2pActivity.class).setup().windowFocusChanged(true).get();

	/**
	 * Sends one event with pointer ids 0, 1, ... each at the centre of the button given for it as
	 * {player, index}; the action's pointer index is the one given.
	 */
	private void touch(int action, int actionIndex, int[]... targets) {
		MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[targets.length];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[targets.length];
		for (int p = 0; p < targets.length; p++) {
			Button button = activity.buttons[targets[p][0]][targets[p][1]];
			int[] location = new int[2];
			button.getLocationOnScreen(location);
			properties[p] = new MotionEvent.PointerProperties();
			// Pointer ids equal the array index, so the first target is pointer 0, the second
			// pointer 1, and so on.
			properties[p].id = p;
			coords[p] = new MotionEvent.PointerCoords();
			// Aims at the button centre in screen coordinates. For example, a button at screen x
			// 100 with width 60 gives x 130.
			coords[p].x = location[0] + button.getWidth() / 2f;
			coords[p].y = location[1] + button.getHeight() / 2f;
		}
		// The pointer index is packed into the action bits. For example, ACTION_POINTER_DOWN with
		// actionIndex 1 means the second pointer, id 1, went down. The pointer count is the number
		// of targets.
		MotionEvent event = MotionEvent.obtain(0, 0, action | (actionIndex << MotionEvent.ACTION_POINTER_INDEX_SHIFT), targets.length, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
		activity.dispatchTouchEvent(event);
		// The event goes back to the pool once it has been dispatched.
		event.recycle();
	}

	private void drag(int player, int... path) {
		touch(MotionEvent.ACTION_DOWN, 0, new int[] {player, path[0]});
		// Unlike PauseActivityTest.drag, this loop also sends a MOVE over the first button,
		// because it walks the whole path including path[0].
		for (int i : path) {
			touch(MotionEvent.ACTION_MOVE, 0, new int[] {player, i});
		}
		touch(MotionEvent.ACTION_UP, 0, new int[] {player, path[path.length - 1]});
	}

	@Test
	public void opensWithLabelsAndStyledLetters() {
		for (int player = 0; player <= 1; player++) {
			TextView label = activity.findViewById(player == 0 ? R.id.pause_p1 : R.id.pause_p2);
			assertEquals("PAUSE", label.getText().toString());
			assertEquals(Typeface.BOLD, label.getTypeface().getStyle());
			assertShown(label);
			String word = "";
			for (Button button : activity.buttons[player]) {
				word += button.getText();
				assertEquals(Typeface.BOLD, button.getTypeface().getStyle());
				assertShown(button);
			}
			assertEquals("RESUME", word);
			assertRow(R.drawable.button_unclicked_small, activity.buttons[player]);
		}
	}

	@Test
	public void playerOneResumes() {
		drag(0, 0, 1, 2, 3, 4, 5);
		assertRow(R.drawable.word_ok_small, activity.buttons[0]);
		assertRow(R.drawable.button_unclicked_small, activity.buttons[1]);
		idle();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void playerTwoResumesOnTheReversedRow() {
		// The test expects player two's row to run right to left on screen, with index 0 left of
		// nothing and index 5 furthest left.
		assertTrue(activity.buttons[1][0].getLeft() > activity.buttons[1][5].getLeft());
		drag(1, 0, 1, 2, 3, 4, 5);
		assertRow(R.drawable.word_ok_small, activity.buttons[1]);
		idle();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void bothPlayersDragAtOnceEachOnTheirOwnRow() {
		// Pointer 0 goes down on player one's first letter and pointer 1 on player two's, and then
		// both move to index 1. Each row should extend by one.
		touch(MotionEvent.ACTION_DOWN, 0, new int[] {0, 0});
		touch(MotionEvent.ACTION_POINTER_DOWN, 1, new int[] {0, 0}, new int[] {1, 0});
		touch(MotionEvent.ACTION_MOVE, 0, new int[] {0, 1}, new int[] {1, 1});
		assertRow(R.drawable.button_clicked_small, activity.buttons[0][1], activity.buttons[1][1]);
		// Player one's finger over player two's next letter does not extend that row.
		touch(MotionEvent.ACTION_MOVE, 0, new int[] {1, 2}, new int[] {1, 1});
		assertRow(R.drawable.button_unclicked_small, activity.buttons[1][2]);
		// Only player two's finger lifts. Its two-letter row is judged wrong at once, while player
		// one's selection stays clicked.
		touch(MotionEvent.ACTION_POINTER_UP, 1, new int[] {0, 1}, new int[] {1, 1});
		assertRow(R.drawable.word_invalid_small, activity.buttons[1][0], activity.buttons[1][1]);
		assertRow(R.drawable.button_clicked_small, activity.buttons[0][0], activity.buttons[0][1]);
		// Nor does it claim player two's free row.
		touch(MotionEvent.ACTION_MOVE, 0, new int[] {1, 3});
		assertRow(R.drawable.button_unclicked_small, activity.buttons[1][3]);
		// Pointer 0, now the only one, goes back to player one's row. The word continues from
		// index 1 as if the detours onto the other row had not happened.
		for (int i = 2; i <= 5; i++) {
			touch(MotionEvent.ACTION_MOVE, 0, new int[] {0, i});
		}
		touch(MotionEvent.ACTION_UP, 0, new int[] {0, 5});
		assertRow(R.drawable.word_ok_small, activity.buttons[0]);
		idle();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void wrongWordIsMarkedResetAndTheRowFreedAtOnce() {
		drag(0, 5, 4, 3, 2, 1, 0);
		assertRow(R.drawable.word_invalid_small, activity.buttons[0]);
		// A new press on the judged row is accepted before the pending reset runs. The reset then
		// clears its background too.
		touch(MotionEvent.ACTION_DOWN, 0, new int[] {0, 0});
		assertRow(R.drawable.button_clicked_small, activity.buttons[0][0]);
		idle();
		assertRow(R.drawable.button_unclicked_small, activity.buttons[0]);
		assertFalse(activity.isFinishing());
		// The test expects the selection begun before the reset to survive it, because the reset
		// only changes backgrounds. Moving on to 5 and lifting therefore still spells RESUME.
		for (int i = 1; i <= 5; i++) {
			touch(MotionEvent.ACTION_MOVE, 0, new int[] {0, i});
		}
		touch(MotionEvent.ACTION_UP, 0, new int[] {0, 5});
		idle();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void sixFingersAndACancelledGestureLeaveTheRowsFree() {
		touch(MotionEvent.ACTION_DOWN, 0, new int[] {0, 0});
		// Six pointers arrive in one MOVE with no POINTER_DOWN events before it. Only pointer 0's
		// letter on row one and pointer 1's first letter on row two are checked as clicked.
		touch(MotionEvent.ACTION_MOVE, 0, new int[] {0, 1}, new int[] {1, 0}, new int[] {1, 1}, new int[] {1, 2}, new int[] {1, 3}, new int[] {1, 4});
		assertRow(R.drawable.button_clicked_small, activity.buttons[0][1], activity.buttons[1][0]);
		// The cancel must clear every selection on both rows, and the test checks this without
		// idling first.
		touch(MotionEvent.ACTION_CANCEL, 0, new int[] {0, 1});
		assertRow(R.drawable.button_unclicked_small, activity.buttons[0][0], activity.buttons[0][1], activity.buttons[1][0]);
		drag(1, 0, 1, 2, 3, 4, 5);
		idle();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void backDoesNothing() {
		// Unlike the one-player screen, back neither finishes the activity nor is checked for a
		// hint here.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertFalse(activity.isFinishing());
	}
}
