/*
 * Robolectric tests of the one-player pause screen, plus static helpers that Pause2pActivityTest
 * also uses. background reads which drawable resource a button's background came from, assertRow
 * checks a set of buttons against one drawable, assertShown checks that a view is fully visible,
 * and idle runs main-looper tasks due within 150 ms. The tests cover the opening look, finishing
 * on a correct drag, the wrong-word mark with its hint toast, reset and retry, cancel, the
 * neighbour rule, the back key, the toast preference, and the banner's lifecycle or its absence
 * without a network.
 */
package com.tordalin.woggle.en.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PauseActivityTest {
	/**
	 * The toast text that the tests expect after a wrong word or a press of back.
	 */
	private static final String HINT = "Select RESUME to exit pause.";

	/**
	 * Kept so that the lifecycle tests can drive pause, resume and destroy on the same activity.
	 */
	private ActivityController<PauseActivity> controller;

	private PauseActivity start() {
		// Each call builds a new activity, so any setting a test changes must be written before
		// this call.
		controller = Robolectric.buildActivity(PauseActivity.class).setup().windowFocusChanged(true);
		return controller.get();
	}

	private static void touch(PauseActivity activity, int action, int i) {
		Button button = activity.buttons[i];
		int[] location = new int[2];
		button.getLocationOnScreen(location);
		// A single-pointer event at the button's centre in screen coordinates, with no meta state.
		MotionEvent event = MotionEvent.obtain(0, 0, action, location[0] + button.getWidth() / 2f, location[1] + button.getHeight() / 2f, 0);
		activity.dispatchTouchEvent(event);
		event.recycle();
	}

	/** Presses the first button, moves over the rest and lifts on the last. */
	private static void drag(PauseActivity activity, int... path) {
		// Unlike the two-player drag, no MOVE is sent over the first button. The press alone
		// selects it.
		touch(activity, MotionEvent.ACTION_DOWN, path[0]);
		for (int i = 1; i < path.length; i++) {
			touch(activity, MotionEvent.ACTION_MOVE, path[i]);
		}
		touch(activity, MotionEvent.ACTION_UP, path[path.length - 1]);
	}

	static int background(Button button) {
		// Gives the resource id the background drawable was created from, so it can be compared
		// with R.drawable ids.
		return shadowOf(button.getBackground()).getCreatedFromResId();
	}

	static void assertRow(int drawable, Button... row) {
		for (Button button : row) {
			assertEquals(drawable, background(button));
		}
	}

	/** The view is on screen whole, not cut off or pushed out by the layout. */
	static void assertShown(View view) {
		Rect visible = new Rect();
		assertTrue(view.getGlobalVisibleRect(visible));
		// Compares the view's full area with its visible area. For example, a 100 by 40 view has
		// area 4000, and if 10 pixels of width are cut off the visible area is 3600 and the check
		// fails.
		assertEquals(view.getWidth() * view.getHeight(), visible.width() * visible.height());
	}

	static void idle() {
		// The tests expect the finish and reset runnables to be due within 150 ms of being posted.
		// A longer delay would leave them unrun, and these assertions would fail.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));
	}

	static void toastsOff() {
		// commit() writes the preference synchronously, so it is already stored when a later
		// start() builds the activity.
		RuntimeEnvironment.getApplication().getSharedPreferences("settings", Context.MODE_PRIVATE).edit().putBoolean("toastState", false).commit();
	}

	@Test
	public void opensWithLabelAndStyledLetters() {
		PauseActivity activity = start();
		TextView label = activity.findViewById(R.id.pause);
		assertEquals("PAUSE", label.getText().toString());
		assertEquals(Typeface.BOLD, label.getTypeface().getStyle());
		assertShown(label);
		String word = "";
		for (Button button : activity.buttons) {
			word += button.getText();
			assertEquals(Typeface.BOLD, button.getTypeface().getStyle());
			assertShown(button);
		}
		assertEquals("RESUME", word);
		assertRow(R.drawable.button_unclicked_small, activity.buttons);
	}

	@Test
	public void draggingTheWordEndsThePause() {
		PauseActivity activity = start();
		touch(activity, MotionEvent.ACTION_DOWN, 0);
		for (int i = 1; i <= 5; i++) {
			assertEquals(R.drawable.button_unclicked_small, background(activity.buttons[i]));
			touch(activity, MotionEvent.ACTION_MOVE, i);
			// Each move should leave both the previous letter and the new one clicked.
			assertRow(R.drawable.button_clicked_small, activity.buttons[i - 1], activity.buttons[i]);
		}
		touch(activity, MotionEvent.ACTION_UP, 5);
		assertRow(R.drawable.word_ok_small, activity.buttons);
		// The correct word is shown as valid at once, but finishing is posted and happens only
		// after idle.
		assertFalse(activity.isFinishing());
		idle();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void wrongWordIsMarkedThenResetAndTheNextDragStartsAfresh() {
		PauseActivity activity = start();
		// Dragging right to left spells the letters in reverse, which must be marked invalid and
		// show the hint.
		drag(activity, 5, 4, 3, 2, 1, 0);
		assertRow(R.drawable.word_invalid_small, activity.buttons);
		assertEquals(HINT, ShadowToast.getTextOfLatestToast());
		idle();
		assertRow(R.drawable.button_unclicked_small, activity.buttons);
		assertFalse(activity.isFinishing());
		drag(activity, 0, 1, 2, 3, 4, 5);
		idle();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void aCancelledGestureLeavesNoSelection() {
		PauseActivity activity = start();
		touch(activity, MotionEvent.ACTION_DOWN, 1);
		touch(activity, MotionEvent.ACTION_CANCEL, 1);
		idle();
		assertRow(R.drawable.button_unclicked_small, activity.buttons);
		drag(activity, 0, 1, 2, 3, 4, 5);
		idle();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void onlyAnUnchosenNeighbourJoinsTheWord() {
		PauseActivity activity = start();
		// After 1 and 0, the chosen 1 does not join again, so 2 is no neighbour of the last one.
		drag(activity, 1, 0, 1, 2);
		assertEquals(R.drawable.word_invalid_small, background(activity.buttons[1]));
		assertEquals(R.drawable.button_unclicked_small, background(activity.buttons[2]));
		idle();
		// The second 0 is skipped as already chosen, so 2 still follows 1 and the drag spells
		// RESUME.
		drag(activity, 0, 1, 0, 2, 3, 4, 5);
		assertRow(R.drawable.word_ok_small, activity.buttons);
	}

	@Test
	public void backShowsTheHintAndStays() {
		PauseActivity activity = start();
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertEquals(HINT, ShadowToast.getTextOfLatestToast());
		assertFalse(activity.isFinishing());
	}

	@Test
	public void noHintWhenToastsAreOff() {
		toastsOff();
		PauseActivity activity = start();
		// Lifting after two letters judges RE wrong. Neither that nor back may show a toast while
		// toasts are off.
		drag(activity, 0, 1);
		activity.onBackPressed();
		assertNull(ShadowToast.getTextOfLatestToast());
		assertRow(R.drawable.word_invalid_small, activity.buttons[0], activity.buttons[1]);
		assertFalse(activity.isFinishing());
	}

	@Test
	public void bannerFollowsTheActivity() {
		PauseActivity activity = start();
		LinearLayout root = activity.findViewById(R.id.root_layout);
		// The banner is expected as the last child of the root layout. A non-null request shows
		// that an ad load was asked for.
		AdView adView = (AdView) root.getChildAt(root.getChildCount() - 1);
		assertNotNull(adView.getAdRequest());
		controller.pause();
		assertTrue(adView.isPaused());
		controller.resume();
		assertFalse(adView.isPaused());
		// Tearing down must pass pause, stop and destroy on to the banner.
		controller.pause().stop().destroy();
		assertTrue(adView.isDestroyed());
	}

	@Test
	public void noBannerWithoutNetwork() {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network the activity is expected to add no banner, and the whole
		// lifecycle must still run without one.
		shadowOf(cm).setActiveNetworkInfo(null);
		PauseActivity activity = start();
		LinearLayout root = activity.findViewById(R.id.root_layout);
		assertEquals(1, root.getChildCount());
		controller.pause().resume().pause().stop().destroy();
		assertTrue(activity.isDestroyed());
	}
}
