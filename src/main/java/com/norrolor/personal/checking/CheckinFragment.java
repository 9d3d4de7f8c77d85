/*
 * Shows a month calendar that marks the days the user checked in, plus a button to check in.
 * Building the view embeds a SpecialDatesFragment opened on the current month and queues a
 * CheckinDatesJob. Results arrive as EventBus events on the main thread, and this fragment
 * receives them only between onStart and onStop. A successful check-in shows a toast and reloads
 * the dates, loaded dates are pushed into the calendar, and each error shows its message.
 */
package com.norrolor.personal.checking;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import com.norrolor.melritix.basemodule.checkinmodule.CheckinDate;
import com.norrolor.melritix.customcalendar.adapter.SpecialDatesFragment;
import com.norrolor.personal.AppResources;
import com.norrolor.personal.MyApplication;
import com.norrolor.personal.PageTrackFragment;
import com.norrolor.personal.jobs.CheckinDatesJob;
import com.norrolor.personal.results.CheckinResults;
import com.norrolor.personal.util.EventBusUtil;

import java.util.ArrayList;
import java.util.Calendar;

public class CheckinFragment extends PageTrackFragment {

	private SpecialDatesFragment calendarFragment;


	public CheckinFragment() {
		// Required empty public constructor
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		View view = inflater.inflate(AppResources.LayoutRes.fragment_checking, container, false);
		Button checkinButton = (Button) view.findViewById(AppResources.IdRes.checkin);
		checkinButton.setOnClickListener(new CheckinButtonClickListener(this));
		Bundle args = new Bundle();
		Calendar calendar = Calendar.getInstance();
		// Calendar.MONTH counts from zero, so one is added. For March, 2 + 1 gives 3.
		args.putInt("month", calendar.get(Calendar.MONTH) + 1);
		args.putInt("year", calendar.get(Calendar.YEAR));
		args.putBoolean("enableSwipe", true);
		args.putBoolean("sixWeeksInCalendar", true);

		// The calendar starts with no marked dates. They are filled in when CheckinDatesLoaded
		// arrives.
		calendarFragment = new SpecialDatesFragment(new ArrayList<String>(), AppResources.Drawable2.checkin_icon);
		calendarFragment.setArguments(args);
		// The child fragment manager ties the calendar to this fragment's lifecycle. The field
		// must be set before any CheckinDatesLoaded event is handled.
		getChildFragmentManager().beginTransaction().replace(AppResources.IdRes.frame_layout_calendar, calendarFragment).commit();

		// The dates are requested each time the view is created.
		MyApplication.getInstance().getJobManager().addJob(new CheckinDatesJob());

		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}


	@Override
	public void onStart() {
		super.onStart();
		// Events posted while the fragment is stopped are not delivered to it.
		EventBusUtil.register(this);
	}

	@Override
	public void onStop() {
		super.onStop();
		EventBusUtil.unregister(this);
	}

	public void onEventMainThread(CheckinResults.CheckinDone event) {
		Toast.makeText(getActivity(), getString(AppResources.StringIds.checkin_success), Toast.LENGTH_SHORT).show();
		// The dates are reloaded so the new check-in day is marked on the calendar.
		MyApplication.getInstance().getJobManager().addJob(new CheckinDatesJob());
	}
	public void onEventMainThread(CheckinResults.CheckinDatesError event) {
		Toast.makeText(getActivity(), event.getError().getMessage(), Toast.LENGTH_SHORT).show();
	}
	public void onEventMainThread(CheckinResults.CheckinDatesLoaded event) {
		// Each loaded date object becomes the string form from getCheckinDate, in the order
		// received, before it reaches the calendar.
		ArrayList<String> dates = new ArrayList<String>();
		for ( int i = 0; i < event.getDates().size(); i++ ) {
			dates.add(event.getDates().get(i).getCheckinDate());
		}
		calendarFragment.setSpecialDates(dates);

	}
	public void onEventMainThread(CheckinResults.CheckinError event) {
		Toast.makeText(getActivity(), event.getError().getMessage(), Toast.LENGTH_SHORT).show();
	}

	@Override
	public String getPageName() {
		return CheckinFragment.class.getSimpleName();
	}


}
