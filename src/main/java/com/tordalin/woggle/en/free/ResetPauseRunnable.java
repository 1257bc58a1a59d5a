/*
 * A Runnable that, when run, sets the unclicked background on the held PauseActivity's buttons at
 * indices 0 to 5.
 */
package com.tordalin.woggle.en.free;

/**
 * Posted by PauseActivity after every release or cancelled gesture: sets all six buttons back to
 * unclicked.
 */
public class ResetPauseRunnable implements Runnable {
	private final PauseActivity activity;
	
	public ResetPauseRunnable(PauseActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void run() {
		// Assumes buttons has at least six entries, since a shorter array throws. Only backgrounds
		// change here, so any selection state the activity keeps is left as it is.
		for (int i = 0; i<=5; i++){
			activity.buttons[i].setBackgroundResource(R.drawable.button_unclicked_small);
		}
	}
	
}
