/*
 * A TextView for calendar cells that adds custom drawable states, so that a state-list background
 * can react to states such as today, selected or disabled. Callers clear the states and add new
 * ones. onCreateDrawableState then appends them to the view's standard states.
 */
package com.norrolor.melritix.customcalendar.basic;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.norrolor.melritix.customcalendar.CalendarResources;

import java.util.ArrayList;

public class CellView extends TextView {
	
	public static final int STATE_DATE_TODAY = CalendarResources.StringRes.state_date_today;
	public static final int STATE_DATE_SELECTED = CalendarResources.StringRes.state_date_selected;
	public static final int STATE_DATE_DISABLED = CalendarResources.StringRes.state_date_disabled;
	public static final int STATE_DATE_PREV_NEXT_MONTH = CalendarResources.StringRes.state_date_prev_next_month;
		
	/**
	 * The superclass constructor can call onCreateDrawableState before this initializer runs. That
	 * is why ensureStatesList guards against null.
	 */
	private ArrayList<Integer> customStates = new ArrayList<Integer>();

	public CellView(Context context) {
		super(context);
	}
	
	public CellView(Context context, AttributeSet attrs) {
		super(context, attrs);
		ensureStatesList();
	}

	public CellView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		ensureStatesList();
	}
	
	private void ensureStatesList() {
		if (customStates==null) {
			customStates = new ArrayList<Integer>();
		}
	}
	
	public void clearStates() {
		customStates.clear();
	}
	
	/**
	 * Each id is added once. The new state shows only after the drawable state is rebuilt, for
	 * example by refreshDrawableState.
	 */
	public void addState(int resourceReference) {
		if (!customStates.contains(resourceReference)) {
			customStates.add(resourceReference);
		}
	}
	
	@Override
	protected int[] onCreateDrawableState(int extraSpace)
	{
		ensureStatesList();
		
		int stateCount = customStates.size();
		if (stateCount > 0) {
			 // Asks for extra slots for the custom states; with two custom states it requests
			 // extraSpace + 2, so mergeDrawableStates has room to append them.
			 int[] drawableStates = super.onCreateDrawableState(extraSpace + stateCount);
			 
			 int[] customStateListValues = new int[stateCount];
			 
			 int i = 0;
			 for (int value : customStates) {
				 customStateListValues[i] = value;
				 i++;
			 }
			 
			 mergeDrawableStates(drawableStates, customStateListValues);
			 
			 return drawableStates;
		}
		else {
			return super.onCreateDrawableState(extraSpace);
		}
	}
	
}
