/*
 * Runs the single-player pause screen: the player drags across six letter buttons, and when the
 * joined button texts equal the string resource pause_1_6 the activity posts a
 * FinishPauseRunnable. Sizing follows the two-player screen but is based on a 320 dp wide screen,
 * touch rectangles are the full button areas recorded on focus gain, and coordinates come from the
 * first pointer only. When a network is connected a banner AdView is appended to the root layout
 * and loaded, and the lifecycle callbacks forward pause, resume and destroy to it only in that
 * case.
 */
package com.tordalin.woggle.en.free;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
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
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PauseActivity extends Activity {
	private LinearLayout rootLayout;
	private TableLayout subrootLayout;
	private TextView pauseLabel;
	private AdView adView;
	
	private float scale;
	private int textSizeUnit;
	private float density;
	
	/**
	 * Read from the settings preference toastState, default true; gates both reminder toasts.
	 */
	private boolean toastEnabled;
	private SharedPreferences prefs;
	
	private Rect[] buttonBounds = new Rect[6];
	
	private List<Button> selected = new ArrayList<>(6);
	
	/**
	 * Built from the selection on release and emptied again right after the check.
	 */
	private String typed = "";
	
	boolean[] pressed = new boolean[6];
	
	private final Handler handler = new Handler();
	
	Button[] buttons = new Button[6];
	
	/**
	 * Set from network state in onCreate; together with adsAllowed it decides whether adView
	 * exists, so every adView call is guarded by both.
	 */
	private boolean adsShown = false;
	private boolean adsAllowed = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
    	getWindow().setWindowAnimations(R.style.Fade);
		setContentView(R.layout.activity_pause);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		
		ViewGroup  viewGroup = (ViewGroup) getWindow().getDecorView();
		ActivityStyler.applyStyle(this, viewGroup);
		
		prefs = getSharedPreferences("settings",Context.MODE_PRIVATE);
		toastEnabled = prefs.getBoolean("toastState", true);
		
    	DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Same formula as the two-player screen with a 320 dp reference: a 640 dp wide screen
        // gives scale 2.
        scale = (float)dm.widthPixels / dm.density / 320.0f;
        textSizeUnit = TypedValue.COMPLEX_UNIT_DIP;
        density = dm.density;
        
        findViews();
        layoutViews();
        
        adsShown = isNetworkConnected();
    	
    	if (adsShown && adsAllowed){
	      	// Create an ad.
	      	adView = new AdView(this);
	      	adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
	      	adView.setAdSize(AdSize.BANNER);

	      	// Add the AdView to it
	      	rootLayout = (LinearLayout) findViewById(R.id.root_layout);
	      	// The banner is added last to the root, so it follows the views from the layout file
	      	// and takes the full width.
	      	ViewGroup.LayoutParams adParams = 
	      	    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
	      	rootLayout.addView(adView, adParams);

	      	// Initiate a generic request to load it with an ad
	      	AdRequest adRequest = new AdRequest.Builder()
	      		.build();
      		
      		adView.loadAd(adRequest);
    	}
    }
	
	private boolean isNetworkConnected() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo ni = cm.getActiveNetworkInfo();
		if (ni == null) {
			// There are no active networks.
			return false;
		} else
			return ni.isConnected();
	}
	
	public void findViews(){
		for (int i = 1; i <= 6; i++){
			// Ids pause_1 to pause_6 map to indices 0 to 5.
			String id = "pause_"+i;
			int resID = getResources().getIdentifier(id, "id", getPackageName());
			buttons[i-1] = ((Button) findViewById(resID));
		}
		subrootLayout  = (TableLayout) findViewById(R.id.subroot_layout);
		pauseLabel = ((TextView) findViewById(R.id.pause));
	}
	
	
	
	public void layoutViews(){
		// With density 2 and scale 2: smallMargin is 4 px, bigMargin 32 px, and padScaled below
		// (int)(64.5)=64 px.
		int smallMargin = (int)(1*density*scale+0.5);
		int bigMargin = (int)(8.0f*density*scale+0.5);
		
		TableRow.LayoutParams layoutParamsLabel = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.MATCH_PARENT);
		layoutParamsLabel.weight = 0.0f;
		layoutParamsLabel.span = 6;
		layoutParamsLabel.setMargins(smallMargin, smallMargin, smallMargin, bigMargin);
		pauseLabel.setLayoutParams(layoutParamsLabel);
		pauseLabel.setTextSize(textSizeUnit, 60.0f*(scale));
		
		for (int i = 0; i<=5; i++){
			buttons[i].setTextSize(textSizeUnit, 25.0f*(scale));
		}
		
		TableRow.LayoutParams layoutParams0 = new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT);
		layoutParams0.gravity = Gravity.CENTER;
		layoutParams0.weight = 1.0f;
		layoutParams0.column = 0;
		layoutParams0.setMargins(smallMargin, smallMargin, smallMargin, smallMargin);
		buttons[0].setLayoutParams(layoutParams0);
		
		TableRow.LayoutParams layoutParams1 = new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT);
		layoutParams1.gravity = Gravity.CENTER;
		layoutParams1.weight = 1.0f;
		layoutParams1.column = 1;
		layoutParams1.setMargins(smallMargin, smallMargin, smallMargin, smallMargin);
		buttons[1].setLayoutParams(layoutParams1);
		
		TableRow.LayoutParams layoutParams2 = new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT);
		layoutParams2.gravity = Gravity.CENTER;
		layoutParams2.weight = 1.0f;
		layoutParams2.column = 2;
		layoutParams2.setMargins(smallMargin, smallMargin, smallMargin, smallMargin);
		buttons[2].setLayoutParams(layoutParams2);
		
		TableRow.LayoutParams layoutParams3 = new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT);
		layoutParams3.gravity = Gravity.CENTER;
		layoutParams3.weight = 1.0f;
		layoutParams3.column = 3;
		layoutParams3.setMargins(smallMargin, smallMargin, smallMargin, smallMargin);
		buttons[3].setLayoutParams(layoutParams3);
		
		TableRow.LayoutParams layoutParams4 = new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT);
		layoutParams4.gravity = Gravity.CENTER;
		layoutParams4.weight = 1.0f;
		layoutParams4.column = 4;
		layoutParams4.setMargins(smallMargin, smallMargin, smallMargin, smallMargin);
		buttons[4].setLayoutParams(layoutParams4);
		
		TableRow.LayoutParams layoutParams5 = new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT);
		layoutParams5.gravity = Gravity.CENTER;
		layoutParams5.weight = 1.0f;
		layoutParams5.column = 5;
		layoutParams5.setMargins(smallMargin, smallMargin, smallMargin, smallMargin);
		buttons[5].setLayoutParams(layoutParams5);
		
		int padScaled = (int)(16*density*scale+0.5);
		subrootLayout.setPadding(padScaled, padScaled, padScaled, padScaled);
	}
	
	@Override
	public void onBackPressed() {
	    // Back does nothing except show an optional reminder.
	    if (toastEnabled){
		    Toast.makeText(getApplicationContext(), "Select RESUME to exit pause.", Toast.LENGTH_SHORT).show();
	    }
	}

	@Override
    public void onDestroy() {
        super.onDestroy();
        // Guarded because adView stays null when no ad was created.
        if (adsShown && adsAllowed){
            adView.destroy();
        }

    }
	
	@Override
	public void onPause() {
	    super.onPause();
	    if (adsShown && adsAllowed){
	    	adView.pause();
	    }
	}

	/** Called when returning to the activity */
	@Override
	public void onResume() {
	    super.onResume();
	    if (adsShown && adsAllowed){
	    	adView.resume();
	    }
	    
	}
	
	@Override
	public boolean onTouchEvent (MotionEvent event){
		// getAction is not masked, so pointer-down and pointer-up of extra fingers fall to
		// default, and x and y are read from pointer index 0.
		switch(event.getAction())
        {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:{
            	final int x = (int) event.getX();
		    	final int y = (int) event.getY();
		    	
		    	// Start a word on an empty selection, or extend it with a neighbour of the last button.
		    	for (int i = 0; i <= 5; i++){
		    		if (buttonBounds[i].contains(x, y) && selected.isEmpty()){
			            buttons[i].setBackgroundResource(R.drawable.button_clicked_small);
			    		selected.add(buttons[i]);
			    		pressed[i] = true;
			            break;
		    		} else if (buttonBounds[i].contains(x, y) && !selected.contains(buttons[i]) && i >= 1 && selected.get(selected.size()-1).equals(buttons[i-1])){
		    			buttons[i].setBackgroundResource(R.drawable.button_clicked_small);
			    		selected.add(buttons[i]);
			    		pressed[i] = true;
			    		break;
		            	}
		            	else if (buttonBounds[i].contains(x, y) && !selected.contains(buttons[i]) && i <= 4 && selected.get(selected.size()-1).equals(buttons[i+1])){
		            		buttons[i].setBackgroundResource(R.drawable.button_clicked_small);
				    		selected.add(buttons[i]);
				    		pressed[i] = true;
				    		break;
		            	}
		    	}
                break;
            }

            case MotionEvent.ACTION_UP:
	        	for (Button button : selected){
	        		// Joins the texts in selection order.
	        		typed += button.getText(); 
	        	}
	        	
	        	if (typed.equals(getString(R.string.pause_1_6))){
	        		for (Button button : selected){
	            		button.setBackgroundResource(R.drawable.word_ok_small);
	            	}
	        		
	        		// Posted 150 ms later so the accepted colours show first.
	        		handler.postDelayed(new FinishPauseRunnable(this), 150);
	        	} else if (!selected.isEmpty()) {
	        		for (Button button : selected){
	            		button.setBackgroundResource(R.drawable.word_invalid_small);
	            	}
	        		
	        		if (toastEnabled){
			        	Toast.makeText(getApplicationContext(), "Select RESUME to exit pause.", Toast.LENGTH_SHORT).show();
	        		}
			        }
	        	
	        	// Posted on every release, also after a match or an empty selection.
	        	handler.postDelayed(new ResetPauseRunnable(this), 150);
	        	
		        		// Cleared at once so a new drag starts fresh before the delayed reset
		        		// runs.
		        		selected.clear();
		        		Arrays.fill(pressed, false);
		        		typed = "";
	            break;

            case MotionEvent.ACTION_CANCEL:
            	// The system took the gesture, so its word is dropped unread.
	        	handler.post(new ResetPauseRunnable(this));
	        	selected.clear();
	        	Arrays.fill(pressed, false);
	            break;

            default:
            	break;
        }
		return true;
	}
	
	@Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        int[] vLocation = new int[2];
        if(hasFocus)
        {
        	// Full button rectangles in screen coordinates, with no inset, recomputed on each
        	// focus gain.
        	for (int i = 0; i<=5; i++){
                buttons[i].getLocationOnScreen(vLocation);
                // vLocation[0] = x, vLocation[1] = y.
	                int l = vLocation[0];
	                int t = vLocation[1];
	                int r = vLocation[0] + buttons[i].getWidth();
	                int b = vLocation[1] + buttons[i].getHeight();
                buttonBounds[i] = new Rect(l, t, r, b);
        	}
        }
	}
	
}
