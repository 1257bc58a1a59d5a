/*
 * A Runnable that finishes the PauseActivity it was built with when run, closing the pause screen
 * on whatever thread it is posted to.
 */
package com.tordalin.woggle.en.free;

/**
 * Posted by PauseActivity when the word is spelled: ends the pause.
 */
public class FinishPauseRunnable implements Runnable {
	private final PauseActivity activity;
	
	public FinishPauseRunnable(PauseActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void run() {
		activity.finish();
	}
	
}
