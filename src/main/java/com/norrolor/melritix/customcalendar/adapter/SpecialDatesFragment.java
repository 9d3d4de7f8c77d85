package com.norrolor.melritix.customcalendar.adapter;

import calendar.date.CalendarDate;
import com.norrolor.melritix.customcalendar.basic.CalendarDateUtils;
import com.norrolor.melritix.customcalendar.basic.CalendarFragment;
import com.norrolor.melritix.customcalendar.basic.CalendarGridAdapter;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Calendar fragment whose grids are SpecialDatesAdapter instances, fed the special dates and icon
 * through getCaldroidArgs.
 */
public class SpecialDatesFragment extends CalendarFragment {

	private ArrayList<CalendarDate> specialDates = new ArrayList<CalendarDate>();
	/**
	 * -1 means no custom icon, and the adapter then falls back to its default.
	 */
	private int specialIconResId = -1;
	
	public SpecialDatesFragment() {
		super();
	}
	
	public SpecialDatesFragment(ArrayList<String> specialDates, int specialIconResId)
	{
		super();
		this.setSpecialDates(specialDates);
		this.specialIconResId = specialIconResId;
	}
	
    @Override
    public CalendarGridAdapter createGridAdapter(int month, int year) {
        return new SpecialDatesAdapter(getActivity(), month, year,
                getCaldroidData(), getCaldroidArgs());
    }
	
	@Override
    public HashMap<String, Object> getCaldroidArgs() {
        // Cleared on every call, so entries put here earlier are dropped. The specialDates list
        // itself is shared, so adapters holding it see later in-place updates.
        extraData.clear();
        extraData.put("specialDates", specialDates);
        if (specialIconResId != -1) {
        	extraData.put("specialIconResIdKey", specialIconResId);
        }
        
        return extraData;
    }
	
	public void setSpecialDates(ArrayList<String> dateStrings) {
		this.setSpecialDates(dateStrings, null);
	}

    /**
     * A null list leaves the current dates untouched, but the view is still refreshed.
     * formatString may be null, and the one-argument overload passes null.
     */
    public void setSpecialDates(ArrayList<String> dateStrings, String formatString) {
        if (dateStrings != null) {
            // Clear existing specialDates
        	specialDates.clear();

            for (String dateString : dateStrings) {
            	CalendarDate dateTime = CalendarDateUtils
                        .parseDate(dateString, formatString);
                specialDates.add(dateTime);
            }
        }

        // Refresh view
        refreshView();
    }
}
