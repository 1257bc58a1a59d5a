/*
 * Runs a two-player pause screen on which each player spells a word by dragging across a row of
 * six letter buttons, and closes itself when either player's word matches the string resource
 * pause_1_6. onCreate sizes the views from the screen width, onWindowFocusChanged records a touch
 * rectangle per button once the views have on-screen positions, and onTouchEvent matches every
 * pointer against those rectangles. Each row is owned by at most one pointer at a time: pointerP1
 * and pointerP2 hold the owning pointer id or -1, and selectedP1 and selectedP2 hold that row's
 * buttons in the order they were entered. Lifting the owning finger checks the word and then frees
 * the row.
 */
package com.tordalin.woggle.en.free;

import android.app.Activity;
import android.graphics.Rect;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Pause2pActivity extends Activity {
	private LinearLayout rootLayout;
	private TableLayout mainLayoutP1;
	private TableLayout mainLayoutP2;
	private TextView pauseP1Label;
	private TextView pauseP2Label;
	
	/**
	 * Screen width in dp divided by 533, used to multiply every margin and text size, so a 1066 dp
	 * wide screen gives 2.
	 */
	private float scale;
	/**
	 * Unit passed to every setTextSize call, so a size such as 50*scale is read as dip.
	 */
	private int textSizeUnit;
	private float density;
	
	/**
	 * Touch rectangles in screen coordinates, row 0 for the first player and row 1 for the second,
	 * indexed like buttons; they stay null until the window first gains focus.
	 */
	private Rect[][] buttonBounds = new Rect[2][6];
	
	/**
	 * Buttons in the order the owning finger reached them; their texts joined form the word
	 * checked on release, and a list is only extended while its row has an owner pointer.
	 */
	private List<Button> selectedP1 = new ArrayList<>(6);
	private List<Button> selectedP2 = new ArrayList<>(6);
	
	/**
	 * Set to true for each index added to the matching selection and cleared together with it.
	 */
	boolean[] pressedP1 = new boolean[6];
	boolean[] pressedP2 = new boolean[6];
	
	/**
	 * Pointer id owning the first player's row, or -1 when no finger is spelling there; ids are
	 * stored rather than indices because indices shift as other fingers go down and up.
	 */
	private int pointerP1 = -1;
	private int pointerP2 = -1;
	
	/**
	 * Runs the delayed finish and background reset on the thread that built the activity.
	 */
	private final Handler handler = new Handler();
	
	/**
	 * Row 0 holds the first player's buttons pause_1_p1 to pause_6_p1, row 1 the second player's;
	 * index i is id number i+1 in both rows.
	 */
	Button[][] buttons = new Button[2][6];

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
    	getWindow().setWindowAnimations(R.style.Fade);
		setContentView(R.layout.activity_pause2p);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		
		ViewGroup  viewGroup = (ViewGroup) getWindow().getDecorView();
		ActivityStyler.applyStyle(this, viewGroup);
		
    	DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Example: 1080 px wide at density 2.0 is 540 dp, so scale is 540/533, about 1.01; every
        // size below is relative to a 533 dp wide screen.
        scale = (float)dm.widthPixels / dm.density / 533.0f;
        textSizeUnit = TypedValue.COMPLEX_UNIT_DIP;
        density = dm.density;
        
        // findViews must run before layoutViews, which dereferences every view it looks up.
        findViews();
        layoutViews();
    }
	
	public void findViews(){
		// Looks buttons up by generated id names, pause_1_p1 to pause_6_p1 and pause_1_p2 to
		// pause_6_p2.
		for (int i = 1; i <= 6; i++){
			String id1 = "pause_"+i+"_p1";
			String id2 = "pause_"+i+"_p2";
			int resID1 = getResources().getIdentifier(id1, "id", getPackageName());
			int resID2 = getResources().getIdentifier(id2, "id", getPackageName());
			buttons[0][i-1] = ((Button) findViewById(resID1));
			buttons[1][i-1] = ((Button) findViewById(resID2));
		}
		rootLayout  = (LinearLayout) findViewById(R.id.root_layout);
		mainLayoutP1  = (TableLayout) findViewById(R.id.main_layout_p1);
		mainLayoutP2  = (TableLayout) findViewById(R.id.main_layout_p2);
		pauseP1Label = ((TextView) findViewById(R.id.pause_p1));
		pauseP2Label = ((TextView) findViewById(R.id.pause_p2));
	}
	
	
	
	public void layoutViews(){
		// Pixel sizes are dp values times density times scale, plus 0.5 so the int cast rounds;
		// with density 2 and scale 2, smallMargin is (int)(4.5)=4 and bigMargin is (int)(32.5)=32.
		int smallMargin = (int)(1*density*scale+0.5);
		int bigMargin = (int)(8.0f*density*scale+0.5);
		int paddingSmall = (int)(4*density*scale+0.5);
		
		// Each label spans all six table columns; the first label gets the big margin at its
		// bottom and the second label at its top.
		TableRow.LayoutParams layoutParamsP1Label = new TableRow.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		layoutParamsP1Label.weight = 0.0f;
		layoutParamsP1Label.span = 6;
		layoutParamsP1Label.setMargins(smallMargin, smallMargin, smallMargin, bigMargin);
		pauseP1Label.setLayoutParams(layoutParamsP1Label);
		pauseP1Label.setTextSize(textSizeUnit, 50.0f*(scale));
		
		TableRow.LayoutParams layoutParamsP2Label = new TableRow.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		layoutParamsP2Label.weight = 0.0f;
		layoutParamsP2Label.span = 6;
		layoutParamsP2Label.setMargins(smallMargin, bigMargin, smallMargin, smallMargin);
		pauseP2Label.setLayoutParams(layoutParamsP2Label);
		pauseP2Label.setTextSize(textSizeUnit, 50.0f*(scale));
		
		// All twelve buttons share one text size, 22 dip times scale.
		for (int i = 0; i<=5; i++){
			buttons[0][i].setTextSize(textSizeUnit, 22.0f*(scale));
			buttons[1][i].setTextSize(textSizeUnit, 22.0f*(scale));
		}
		
		// Width 0 with weight 1 makes the six buttons share the row width equally, and column
		// fixes each button's slot.
		TableRow.LayoutParams layoutParams0 = new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT);
		layoutParams0.gravity = Gravity.CENTER;
		layoutParams0.weight = 1.0f;
		layoutParams0.column = 0;
		layoutParams0.setMargins(smallMargin, smallMargin, smallMargin, smallMargin);
		buttons[0][0].setLayoutParams(layoutParams0);
		
		TableRow.LayoutParams layoutParams1 = new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT);
		layoutParams1.gravity = Gravity.CENTER;
		layoutParams1.weight = 1.0f;
		layoutParams1.column = 1;
		layoutParams1.setMargins(smallMargin, smallMargin, smallMargin, smallMargin);
		buttons[0][1].setLayoutParams(layoutParams1);
		
		TableRow.LayoutParams layoutParams2 = new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT);
		layoutParams2.gravity = Gravity.CENTER;
		layoutParams2.weight = 1.0f;
		layoutParams2.column = 2;
		layoutParams2.setMargins(smallMargin, smallMargin, smallMargin, smallMargin);
		buttons[0][2].setLayoutParams(layoutParams2);
		
		TableRow.LayoutParams layoutParams3 = new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT);
		layoutParams3.gravity = Gravity.CENTER;
		layoutParams3.weight = 1.0f;
		layoutParams3.column = 3;
		layoutParams3.setMargins(smallMargin, smallMargin, smallMargin, smallMargin);
		buttons[0][3].setLayoutParams(layoutParams3);
		
		TableRow.LayoutParams layoutParams4 = new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT);
		layoutParams4.gravity = Gravity.CENTER;
		layoutParams4.weight = 1.0f;
		layoutParams4.column = 4;
		layoutParams4.setMargins(smallMargin, smallMargin, smallMargin, smallMargin);
		buttons[0][4].setLayoutParams(layoutParams4);
		
		TableRow.LayoutParams layoutParams5 = new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT);
		layoutParams5.gravity = Gravity.CENTER;
		layoutParams5.weight = 1.0f;
		layoutParams5.column = 5;
		layoutParams5.setMargins(smallMargin, smallMargin, smallMargin, smallMargin);
		buttons[0][5].setLayoutParams(layoutParams5);
		
		// The second player's row is laid out in reverse column order.
		TableRow.LayoutParams layoutParams5Inv = new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT);
		layoutParams5Inv.gravity = Gravity.CENTER;
		layoutParams5Inv.weight = 1.0f;
		layoutParams5Inv.column = 5;
		layoutParams5Inv.setMargins(smallMargin, smallMargin, smallMargin, smallMargin);
		// Index 0 goes to column 5 and index 5 to column 0, so neighbouring indices are still
		// neighbouring columns and the index-based adjacency test in onTouchEvent holds for this
		// row too.
		buttons[1][0].setLayoutParams(layoutParams5Inv);
		
		TableRow.LayoutParams layoutParams4Inv = new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT);
		layoutParams4Inv.gravity = Gravity.CENTER;
		layoutParams4Inv.weight = 1.0f;
		layoutParams4Inv.column = 4;
		layoutParams4Inv.setMargins(smallMargin, smallMargin, smallMargin, smallMargin);
		buttons[1][1].setLayoutParams(layoutParams4Inv);
		
		TableRow.LayoutParams layoutParams3Inv = new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT);
		layoutParams3Inv.gravity = Gravity.CENTER;
		layoutParams3Inv.weight = 1.0f;
		layoutParams3Inv.column = 3;
		layoutParams3Inv.setMargins(smallMargin, smallMargin, smallMargin, smallMargin);
		buttons[1][2].setLayoutParams(layoutParams3Inv);
		
		TableRow.LayoutParams layoutParams2Inv = new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT);
		layoutParams2Inv.gravity = Gravity.CENTER;
		layoutParams2Inv.weight = 1.0f;
		layoutParams2Inv.column = 2;
		layoutParams2Inv.setMargins(smallMargin, smallMargin, smallMargin, smallMargin);
		buttons[1][3].setLayoutParams(layoutParams2Inv);
		
		TableRow.LayoutParams layoutParams1Inv = new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT);
		layoutParams1Inv.gravity = Gravity.CENTER;
		layoutParams1Inv.weight = 1.0f;
		layoutParams1Inv.column = 1;
		layoutParams1Inv.setMargins(smallMargin, smallMargin, smallMargin, smallMargin);
		buttons[1][4].setLayoutParams(layoutParams1Inv);
		
		TableRow.LayoutParams layoutParams0Inv = new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT);
		layoutParams0Inv.gravity = Gravity.CENTER;
		layoutParams0Inv.weight = 1.0f;
		layoutParams0Inv.column = 0;
		layoutParams0Inv.setMargins(smallMargin, smallMargin, smallMargin, smallMargin);
		buttons[1][5].setLayoutParams(layoutParams0Inv);
		
		// Horizontal padding only, 8 dp times scale on each side of the root.
		int padScaled = (int)(8*density*scale+0.5);
		rootLayout.setPadding(padScaled, 0, padScaled, 0);
		
		// Width 0 and weight 1 split the root width equally between the two tables; the first gets
		// a small left margin and the second a small right margin.
		LayoutParams layoutParamsNewP1 = new LayoutParams(0, LayoutParams.MATCH_PARENT);
		
		layoutParamsNewP1.gravity = Gravity.CENTER;
		layoutParamsNewP1.weight = 1.0f;
		layoutParamsNewP1.setMargins(paddingSmall, 0, 0, 0);
		mainLayoutP1.setLayoutParams(layoutParamsNewP1);
		
		LayoutParams layoutParamsNewP2 = new LayoutParams(0, LayoutParams.MATCH_PARENT);
		layoutParamsNewP2.gravity = Gravity.CENTER;
		layoutParamsNewP2.weight = 1.0f;
		layoutParamsNewP2.setMargins(0, 0, paddingSmall, 0);
		mainLayoutP2.setLayoutParams(layoutParamsNewP2);
	}
	
	// Back is disabled while the game is paused.
	@Override
	public void onBackPressed() {
	}
	
	/**
	 * Always returns true so the activity keeps receiving the rest of every gesture.
	 */
	@Override
	public boolean onTouchEvent (MotionEvent event){
		switch(event.getActionMasked())
        {
	        case MotionEvent.ACTION_DOWN:
	        case MotionEvent.ACTION_POINTER_DOWN:{
	        	// Only the pointer that just went down is tested; the first player's row is
	        	// checked before the second's, and a row is claimed only while it has no owner and
	        	// an empty selection.
	        	final int index = event.getActionIndex();
		    	final int pointerId = event.getPointerId(index);
	        	final int x = (int) event.getX(index);
		    	final int y = (int) event.getY(index);
		    	
		    	if (pointerP1 < 0){
			    	for (int i = 0; i <= 5; i++){
			    		if (buttonBounds[0][i].contains(x, y) && selectedP1.isEmpty()){
				            buttons[0][i].setBackgroundResource(R.drawable.button_clicked_small);
				    		selectedP1.add(buttons[0][i]);
				    		pressedP1[i] = true;
				    		pointerP1 = pointerId;
				    		break;
				    	}
			    	}
		    	}
		    	
		    	if (pointerP2 < 0){
			    	for (int i = 0; i <= 5; i++){
			    		if (buttonBounds[1][i].contains(x, y) && selectedP2.isEmpty()){
				            buttons[1][i].setBackgroundResource(R.drawable.button_clicked_small);
				    		selectedP2.add(buttons[1][i]);
				    		pressedP2[i] = true;
				    		pointerP2 = pointerId;
				    		break;
				    	}
			    	}
		    	}
	    	break;
	        }

	        case MotionEvent.ACTION_MOVE:{
	                // One entry for each pointer on the screen.
	                int[] x = new int[event.getPointerCount()];
	                int[] y = new int[event.getPointerCount()];
	                final int numPointers = event.getPointerCount();
	                for (int i = 0; i < numPointers; i++){
	                	x[i] = (int) event.getX(i);
	                	y[i] = (int) event.getY(i);
	                }
	                
	                // With no owner yet, any finger not owning the other row that slides into a
	                // button here claims the row, so a word can start without a fresh down; the
	                // first matching pointer index wins because the selection is no longer empty
	                // afterwards.
	                if (pointerP1 < 0){
			        	for (int i = 0; i < numPointers; i++){
			        		int pointerId = event.getPointerId(i);
			        		if(pointerId != pointerP2){
						        	for (int j = 0; j <= 5; j++){
						        		if (buttonBounds[0][j].contains(x[i], y[i]) && selectedP1.isEmpty()){
								            buttons[0][j].setBackgroundResource(R.drawable.button_clicked_small);
								    		selectedP1.add(buttons[0][j]);
								    		pressedP1[j] = true;
								    		pointerP1 = pointerId;
								    		break;
								    	}
						    		}
				        	}
						}
					}
					else{
						// Only the owner's current position counts; findPointerIndex turns the
						// stored id into this event's index.
						int tempIndex2 = event.findPointerIndex(pointerP1);
						int tempX = (int)event.getX(tempIndex2);
			        	int tempY = (int)event.getY(tempIndex2);
			        	// Only a neighbour of the last selected button can extend the word.
			        	for(int i = 0; i <= 5; i++){
			            	// A button is added when hit, not yet selected, and the last selected
			            	// button sits at index i-1 or i+1; example: selection [2], finger
			            	// moves onto 3, last is buttons[0][2] = i-1, so 3 is added, while
			            	// moving back onto 2 is refused because it is already selected.
			            	if ((buttonBounds[0][i].contains(tempX, tempY)) && (!selectedP1.contains(buttons[0][i])) && ((i>=1) && (selectedP1.get(selectedP1.size()-1).equals(buttons[0][i-1])))){
			            		buttons[0][i].setBackgroundResource(R.drawable.button_clicked_small);
					    		selectedP1.add(buttons[0][i]);
					    		pressedP1[i] = true;
					    		break;
			            	}
			            	// The i>=1 and i<=4 guards come first, so i-1 and i+1 stay inside the
			            	// array before it is read.
			            	if ((buttonBounds[0][i].contains(tempX, tempY)) && (!selectedP1.contains(buttons[0][i])) && ((i<=4) && (selectedP1.get(selectedP1.size()-1).equals(buttons[0][i+1])))){
			            		buttons[0][i].setBackgroundResource(R.drawable.button_clicked_small);
					    		selectedP1.add(buttons[0][i]);
					    		pressedP1[i] = true;
					    		break;
			            	}
			            }
					}
			    
			    
			    // Same as the first row, with the pointer owning the first row skipped.
			    if (pointerP2 < 0){
				    for (int i = 0; i < numPointers; i++){
		        		int pointerId = event.getPointerId(i);
		        		if(pointerId != pointerP1) {
		        			for (int j = 0; j <= 5; j++){
					        		if (buttonBounds[1][j].contains(x[i], y[i]) && selectedP2.isEmpty()){
							            buttons[1][j].setBackgroundResource(R.drawable.button_clicked_small);
							    		selectedP2.add(buttons[1][j]);
							    		pressedP2[j] = true;
							    		pointerP2 = pointerId;
							    		break;
							    	}
			        			}
		        		}
		        	}
				} else {
					int tempIndex2 = event.findPointerIndex(pointerP2);
					int tempX = (int)event.getX(tempIndex2);
		        	int tempY = (int)event.getY(tempIndex2);
		        	// Adjacency is by index here too, which matches the reversed columns set in
		        	// layoutViews.
		        	for(int i = 0; i <= 5; i++){
		            	if ((buttonBounds[1][i].contains(tempX, tempY)) && (!selectedP2.contains(buttons[1][i])) && ((i>=1) && (selectedP2.get(selectedP2.size()-1).equals(buttons[1][i-1])))){
		            		buttons[1][i].setBackgroundResource(R.drawable.button_clicked_small);
				    		selectedP2.add(buttons[1][i]);
				    		pressedP2[i] = true;
				    		break;
		            	}
		            	if ((buttonBounds[1][i].contains(tempX, tempY)) && (!selectedP2.contains(buttons[1][i])) && ((i<=4) && (selectedP2.get(selectedP2.size()-1).equals(buttons[1][i+1])))){
		            		buttons[1][i].setBackgroundResource(R.drawable.button_clicked_small);
				    		selectedP2.add(buttons[1][i]);
				    		pressedP2[i] = true;
				    		break;
		            	}
		            }
					
				}
	            break;
	        }
	
	        case MotionEvent.ACTION_UP:
	        case MotionEvent.ACTION_POINTER_UP:
	        		// Evaluates the finger that went up, found by action index; a lift of a finger
	        		// owning neither row changes nothing.
	        		String consideredWord;
	        		int pointerId = event.getPointerId(event.getActionIndex());
	        		if (pointerId == pointerP1){
			        	consideredWord = "";
			        	
			        	// The word is the button texts joined in selection order.
			        	for (Button button : selectedP1){
			        		consideredWord += button.getText(); 
			        	}
			        	
			        	// A match shows the selection as accepted and closes the screen 150 ms
			        	// later.
			        	if (consideredWord.equals(getString(R.string.pause_1_6))){
			        		for (Button button : selectedP1){
			            		button.setBackgroundResource(R.drawable.word_ok_small);
			            	}
			        		handler.postDelayed(new Runnable() {
								@Override
			           		    public void run() {
			           		    	finish();
			           		    }
			           		}, 150);
			        	} else if (!selectedP1.isEmpty()) {
			        		// A non-matching, non-empty selection is marked invalid; an empty one
			        		// is left as it is.
			        		for (Button button : selectedP1){
			            		button.setBackgroundResource(R.drawable.word_invalid_small);
			            	}
			        	}
			        	
			        	// Every button of the row is reset to the unclicked background 150 ms
			        	// after release, so the ok or invalid colour shows briefly first.
			        	handler.postDelayed(new Runnable() {
			   		    @Override
			   		    public void run() {
							for (int i = 0; i<=5; i++){
								buttons[0][i].setBackgroundResource(R.drawable.button_unclicked_small);
							}
		            		    }
		            		}, 150);
			        	// State is cleared at once, not in the delayed reset, so the row can be
			        	// claimed again before the colours revert.
			        	pointerP1 = -1;
			        	selectedP1.clear();
			        	Arrays.fill(pressedP1, false);
	        		}
	        		
	        		// Checked separately rather than with else, so the released id is evaluated
	        		// for whichever row it owns.
	        		if (pointerId == pointerP2){
			        	consideredWord = "";
			        	
			        	for (Button button : selectedP2){
			        		consideredWord += button.getText(); 
			        	}
			        	
			        	if (consideredWord.equals(getString(R.string.pause_1_6))){
			        		for (Button button : selectedP2){
			            		button.setBackgroundResource(R.drawable.word_ok_small);
			            	}
			        		handler.postDelayed(new Runnable() {
								@Override
			           		    public void run() {
			           		    	finish();
			           		    }
			           		}, 150);
			        	} else if (!selectedP2.isEmpty()) {
			        		for (Button button : selectedP2){
			            		button.setBackgroundResource(R.drawable.word_invalid_small);
			            	}
			        	}
			        	
			        	handler.postDelayed(new Runnable() {
				   		    @Override
				   		    public void run() {
								for (int i = 0; i<=5; i++){
									buttons[1][i].setBackgroundResource(R.drawable.button_unclicked_small);
								}
			            		    }
			            		}, 150);
			        	pointerP2 = -1;
			        	selectedP2.clear();
			        	Arrays.fill(pressedP2, false);
	        		}
	        		break;

	        case MotionEvent.ACTION_CANCEL:
	        	// The system took the gesture, so both words are dropped unread and both rows freed.
	        	for (int i = 0; i<=5; i++){
	        		buttons[0][i].setBackgroundResource(R.drawable.button_unclicked_small);
	        		buttons[1][i].setBackgroundResource(R.drawable.button_unclicked_small);
	        	}
	        	pointerP1 = -1;
	        	pointerP2 = -1;
	        	selectedP1.clear();
	        	selectedP2.clear();
	        	Arrays.fill(pressedP1, false);
	        	Arrays.fill(pressedP2, false);
	        	break;

	        default:
	        	break;
        }
		return true;
	}
	
	/**
	 * Bounds are recomputed on every focus gain, when the buttons have been laid out and have
	 * screen positions and sizes.
	 */
	@Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        int[] vLocation1 = new int[2];
        int[] vLocation2 = new int[2];
        if(hasFocus)
        {
        	// Touch areas are the buttons shrunk by 15% on each side.
        	for (int i = 0; i<=5; i++){
        		Button button1 = buttons[0][i];
        		Button button2 = buttons[1][i];

                button1.getLocationOnScreen(vLocation1);
                // vLocation[0] = x, vLocation[1] = y.
	                int l1 = vLocation1[0] + (int)(button1.getWidth() * 0.15);
	                int t1 = vLocation1[1] + (int)(button1.getHeight() * 0.15);
	                int r1 = vLocation1[0] + (int)(button1.getWidth() * (1-0.15));
	                int b1 = vLocation1[1] + (int)(button1.getHeight() * (1-0.15));
	                
	                button2.getLocationOnScreen(vLocation2);
	                
	                int l2 = vLocation2[0] + (int)(button1.getWidth() * 0.15);
	                int t2 = vLocation2[1] + (int)(button1.getHeight() * 0.15);
	                int r2 = vLocation2[0] + (int)(button2.getWidth() * (1-0.15));
	                int b2 = vLocation2[1] + (int)(button2.getHeight() * (1-0.15));
                
                // Rectangles are replaced, not mutated, each time focus returns.
                buttonBounds[0][i] = new Rect(l1, t1, r1, b1);
                buttonBounds[1][i] = new Rect(l2, t2, r2, b2);
        	}
        }
	}
	
}
