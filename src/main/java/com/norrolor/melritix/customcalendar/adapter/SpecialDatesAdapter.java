/*
 * Draws each day cell of a Caldroid month grid and overlays an icon on dates listed as special.
 * The constructor reads the special dates and icon id from the extra-data map, which
 * SpecialDatesFragment fills under the keys "specialDates" and "specialIconResIdKey". For each
 * position, getView inflates or reuses a cell and shows or hides the icon. It then picks the text
 * colour and background from the month, the min/max range, the disabled and selected lists and
 * today's date, restores the padding, and finally hands the cell to setCustomResources.
 */
package com.norrolor.melritix.customcalendar.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import hirondelle.date4j.DateTime;
import com.norrolor.melritix.customcalendar.CalendarResources;
import com.roomorama.caldroid.CaldroidFragment;
import com.roomorama.caldroid.CaldroidGridAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class SpecialDatesAdapter extends CaldroidGridAdapter {
    // Special dates, keyed for quick lookup
    protected HashMap<DateTime, Integer> specialDateMap = new HashMap<DateTime, Integer>();

    /**
     * Set from extraData and may stay null. getView tests membership against this list, not
     * against specialDateMap.
     */
    private ArrayList<DateTime> specialDates;

    // Drawable shown on special dates
    private int specialIconResId;

    /**
     * loadSpecialDates reads the inherited extraData field rather than the parameter, so it must
     * run after super.
     */
    public SpecialDatesAdapter(Context context, int month, int year,
                               Map<String, Object> caldroidData, Map<String, Object> extraData) {
        super(context, month, year, caldroidData, extraData);

        loadSpecialDates();
        
        // The fragment adds this key only when it was given an icon id other than -1, so otherwise
        // the default drawable is used.
        if (extraData.containsKey("specialIconResIdKey")) {
            specialIconResId = (Integer) extraData.get("specialIconResIdKey");
        }
        else {
        	specialIconResId = CalendarResources.Drawable.correct_answer_icon;
        }

    }

    // Load special dates to the map
    private void loadSpecialDates() {
    	 // An unchecked cast. A missing entry leaves both the list and the map as they were. Each
    	 // date maps to 1, so duplicate dates collapse to one map entry.
    	 this.specialDates = (ArrayList<DateTime>) extraData.get("specialDates");
         if(this.specialDates != null) {
             // clear the specialDateMap
             specialDateMap.clear();
             for (DateTime dateTime: specialDates) {
                 specialDateMap.put(dateTime, 1);
             }
         }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater layoutInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Recycled cells keep their old background and icon state, which is why every branch below
        // sets the visibility and background again.
        if (convertView == null) {
            convertView = layoutInflater.inflate(
                    CalendarResources.Layout.caldroid_cell_special_dates, null);
        }

        // Remember the original padding
        int paddingTop = convertView.getPaddingTop();
        // The padding is read before any background change, because setting a background drawable
        // can replace a view's padding with the drawable's own.
        int paddingLeft = convertView.getPaddingLeft();
        int paddingRight = convertView.getPaddingRight();
        int paddingBottom = convertView.getPaddingBottom();

        TextView textView = (TextView) convertView
                .findViewById(CalendarResources.Id.text_view_date);
        ImageView imageViewSpecial = (ImageView) 
        		convertView.findViewById(CalendarResources.Id.image_view_special);
        // The icon image is set on every cell, and only its visibility marks a date as special.
        // INVISIBLE keeps the icon's space, so the cells stay the same size.
        imageViewSpecial.setImageResource(specialIconResId);

        textView.setTextColor(Color.BLACK);

        // datetimeList holds every date on the grid, including the days of the previous and next
        // month.
        DateTime dateTime = datetimeList.get(position);

        Resources resources = context.getResources();

       if (this.specialDates != null 
                && this.specialDates.indexOf(dateTime) != -1) {
            imageViewSpecial.setVisibility(View.VISIBLE);
        } else {
            imageViewSpecial.setVisibility(View.INVISIBLE);
        }

        // Set color of the dates in previous / next month
        if (dateTime.getMonth() != this.month) {
            textView.setTextColor(resources
                    .getColor(CalendarResources.Color.caldroid_darker_gray));
        }

        boolean shouldResetDiabledView = false;
        boolean shouldResetSelectedView = false;

        // Customize for disabled dates and date outside min/max dates
        if ((this.minDateTime != null && dateTime.lt(this.minDateTime))
                || (this.maxDateTime != null && dateTime.gt(maxDateTime))
                || (disableDates != null && disableDates.indexOf(dateTime) != -1)) {

            textView.setTextColor(CaldroidFragment.disabledTextColor);

            // -1 means no custom disabled drawable was configured, so the module's disable_cell
            // drawable is used instead.
            if (CaldroidFragment.disabledBackgroundDrawable == -1) {
                convertView.setBackgroundResource(CalendarResources.Drawable.disable_cell);
            } else {
                convertView.setBackgroundResource(CaldroidFragment.disabledBackgroundDrawable);
            }

            // When today falls on a disabled date, the red-bordered gray background replaces the
            // disabled background.
            if (dateTime.equals(this.getToday())) {
                convertView.setBackgroundResource(CalendarResources.Drawable.red_border_gray_bg);
            }
        } else {
            shouldResetDiabledView = true;
        }

        // Customize for selected dates
        if (selectedDates != null && selectedDates.indexOf(dateTime) != -1) {
            // This runs after the disabled branch, so a date that is both disabled and selected
            // ends up sky blue with black text.
            convertView.setBackgroundColor(resources
                    .getColor(CalendarResources.Color.caldroid_sky_blue));
            textView.setTextColor(Color.BLACK);
        } else {
            shouldResetSelectedView = true;
        }

        // Neither disabled nor selected: plain or today background
        if (shouldResetDiabledView && shouldResetSelectedView) {
            if(dateTime.equals(this.getToday())) {
                convertView.setBackgroundResource(CalendarResources.Drawable.red_border);
            } else {
                convertView.setBackgroundResource(CalendarResources.Drawable.cell_bg);
            }
        }

        // Set text
        textView.setText("" + dateTime.getDay());

        // Restore the padding read above
        convertView.setPadding(paddingLeft, paddingTop, paddingRight,
                paddingBottom);

        // Set custom color if required
        setCustomResources(dateTime, convertView, textView);

        return convertView;

    }
}
