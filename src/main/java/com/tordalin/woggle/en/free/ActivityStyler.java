/*
 * Walks the view tree under the given group depth first and gives every TextView leaf the default
 * bold typeface. Nested ViewGroups are recursed into, so text at any depth is reached, and Buttons
 * are covered because they extend TextView. The group test comes first, so a child that is a
 * ViewGroup is never styled itself, only its descendants.
 */
package com.tordalin.woggle.en.free;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Gives all text on a screen one look: every TextView under the given group, Buttons included,
 * gets the same bold typeface.
 */
public class ActivityStyler {
	
	public static void applyStyle(Activity activity, ViewGroup viewGroup){
		for (int i = 0; i < viewGroup.getChildCount(); i++){
			View child = viewGroup.getChildAt(i);
			if (child instanceof ViewGroup){
				applyStyle(activity, (ViewGroup) child);
			} else if (child instanceof TextView){
				((TextView) child).setTypeface(Typeface.DEFAULT_BOLD);
			}
		}
	}
	
}
