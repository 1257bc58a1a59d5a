package com.tordalin.woggle.en.free;

/**
 * Posted by PauseActivity when the word is spelled: ends the pause.
 */
public class ClearSelectionRunnable implements Runnable {
	private final PauseActivity activity;
	
	public ClearSelectionRunnable(PauseActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void run() {
		activity.finish();
	}
	
}
