/*
 * A dialog that lists the user's check-in history. Once its view exists, it attaches an empty
 * CheckinHistoryAdapter and queues a MonthlyHistoryJob with the argument 5. Loaded history is
 * appended to the adapter, and an error shows a toast. EventBus registration lasts from onStart to
 * onStop, so results are handled only while the dialog is started.
 */
package com.norrolor.personal.checking;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.Toast;

import com.norrolor.personal.AppResources;
import com.norrolor.personal.MyApplication;
import com.norrolor.personal.TrackedDialogFragment;
import com.norrolor.personal.checking.adapter.CheckinHistoryAdapter;
import com.norrolor.personal.jobs.MonthlyHistoryJob;
import com.norrolor.personal.results.MonthlyHistoryResults;
import com.norrolor.personal.util.EventBusUtil;

import java.util.ArrayList;

public class ConsecutiveCheckinDialog extends TrackedDialogFragment {

	private ListView listView;
	private CheckinHistoryAdapter consecutiveAdapter;
	private ImageButton closeButton;

	public ConsecutiveCheckinDialog() {

	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Dialog dialog = super.onCreateDialog(savedInstanceState);
		// A window feature has to be requested before the dialog's content is set, which is why
		// this happens here and not in onCreateView.
		dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		dialog.setCancelable(true);
		return dialog;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(AppResources.LayoutRes.dialog_checkin_consecutive, container, false);
		listView = (ListView) view.findViewById(AppResources.IdRes.listView1);
		closeButton = (ImageButton) view.findViewById(AppResources.IdRes.closeBtn);
		closeButton.setOnClickListener(new DialogCloseListener(this));
		// The close button is wired but hidden, so the dialog is closed by cancelling it, which
		// setCancelable(true) allows.
		closeButton.setVisibility(View.GONE);
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Runs after onCreateView, so listView is already assigned.
		consecutiveAdapter = new CheckinHistoryAdapter(getActivity(), 0, new ArrayList<>());
		listView.setAdapter(consecutiveAdapter);
		MyApplication.getInstance().getJobManager().addJob(new MonthlyHistoryJob(5));
	}


	@Override
	public void onStart() {
		super.onStart();
		EventBusUtil.register(this);
	}

	@Override
	public void onStop() {
		super.onStop();
		EventBusUtil.unregister(this);
	}

	public void onEventMainThread(MonthlyHistoryResults.MonthlyHistoryLoaded event) {
		// addAll appends, so every load adds its rows after the rows already shown.
		consecutiveAdapter.addAll(event.getHistory());
	}

	public void onEventMainThread(MonthlyHistoryResults.MonthlyHistoryError event) {
		Toast.makeText(getActivity(), event.getError().getMessage(), Toast.LENGTH_SHORT).show();
	}

	@Override
	public String getTrackName() {
		return "MyConsecutiveDialogFragment";
	}


}
