/*
 * Extends CaldroidFragment to show special dates with an icon. setSpecialDates parses date strings
 * into DateTime values and refreshes the view. getExtraData rebuilds the shared extra-data map
 * from those dates and the icon id, and getNewDatesGridAdapter passes that map to each new
 * SpecialDatesAdapter.
 */
package com.norrolor.melritix.customcalendar.adapter;

import hirondelle.date4j.DateTime;
import com.roomorama.caldroid.CalendarHelper;
import com.roomorama.caldroid.CaldroidFragment;
import com.roomorama.caldroid.CaldroidGridAdapter;

import java.util.ArrayList;
import java.util.Map;

public class SpecialDatesFragment extends CaldroidFragment {

	private ArrayList<DateTime> specialDates = new ArrayList<DateTime>();
	/**
	 * -1 marks "no icon given", which makes the adapter fall back to its default icon.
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
    public CaldroidGridAdapter getNewDatesGridAdapter(int month, int year) {
        return new SpecialDatesAdapter(getActivity(), month, year,
                getCaldroidData(), getExtraData());
    }
	
	@Override
    public Map<String, Object> getExtraData() {
        // The map is cleared on every call, so entries from any earlier call do not linger.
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
     * When dateStrings is null, the current dates are kept, but the view is still refreshed.
     */
    public void setSpecialDates(ArrayList<String> dateStrings, String formatString) {
        if (dateStrings != null) {
            // Clear existing specialDates
        	specialDates.clear();

            for (String dateString : dateStrings) {
            	DateTime dateTime = CalendarHelper
                        .getDateTimeFromString(dateString, formatString);
                specialDates.add(dateTime);
            }
        }

        // Refresh view
        refreshView();
    }
}
