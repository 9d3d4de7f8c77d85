/*
 * Lists conversation partners, each row showing a name, an avatar and an unread-message badge.
 * Rows are read from the same list that backs ArrayAdapter, and addUserMessagings appends new
 * partners to that list and refreshes. Every bind sets all three parts, falling back to Name and
 * to a placeholder avatar, so recycled rows never keep an earlier partner's values.
 */
package com.norrolor.personal.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norrolor.android.ImageLoader;
import com.norrolor.melritix.basemodule.model.AppUserMessaging;
import com.norrolor.personal.AppResources;

import java.util.List;

public class UserMessagingAdapter extends ArrayAdapter<AppUserMessaging> {
	/**
	 * The caller's list, also passed to ArrayAdapter; appends made here change it for both.
	 */
	private List<AppUserMessaging> userMessagings;
	private Context context;
	UserMessagingViewHolder holder = null;
	private int layoutId;

	public UserMessagingAdapter(Context context, int layoutId, List<AppUserMessaging> userMessagings) {
		super(context, layoutId, userMessagings);
		this.layoutId = layoutId;
		this.context = context;
		this.userMessagings = userMessagings;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {

			// The context must be an Activity, because it is cast to reach its layout inflater.
			LayoutInflater inflater = (((Activity) getContext()).getLayoutInflater());
			convertView = inflater.inflate(layoutId, null);

			holder = new UserMessagingViewHolder();
			holder.nameView = (TextView) convertView.findViewById(AppResources.IdRes.label_one); //this is the name
			holder.unreadView = (TextView) convertView.findViewById(AppResources.IdRes.unread); //this is the new messages
			holder.avatar = (ImageView) convertView.findViewById(AppResources.IdRes.img);

			convertView.setTag(holder);
		}
		else {
			holder = (UserMessagingViewHolder) convertView.getTag();
		}

		// NickName is preferred; when it is null or empty, Name is shown instead.
		if (!TextUtils.isEmpty(userMessagings.get(position).NickName)) {
			holder.nameView.setText(userMessagings.get(position).NickName);
		}
		else {
			holder.nameView.setText(userMessagings.get(position).Name);
		}

		if (!TextUtils.isEmpty(userMessagings.get(position).ThumbnailUrl)) {
			ImageLoader.loadCachedImage(holder.avatar, userMessagings.get(position).ThumbnailUrl, true);
		}
		else {
			// Partners without a thumbnail get the placeholder drawable, replacing any image left
			// on a recycled row.
			holder.avatar.setImageDrawable(context.getResources().getDrawable(AppResources.Drawable2.personal_ph_login));
		}

		// Any nonzero count shows the badge, so 3 shows "3"; 0 hides it with GONE so it takes no
		// space.
		if (userMessagings.get(position).TotalUnread != 0) {
			holder.unreadView.setVisibility(View.VISIBLE);
			holder.unreadView.setText(String.valueOf(userMessagings.get(position).TotalUnread));
		}
		else holder.unreadView.setVisibility(View.GONE);

		return convertView;
	}

	public void addUserMessagings(List<AppUserMessaging> userMessagings) {
		for (AppUserMessaging item : userMessagings) {
			// Duplicates are detected through AppUserMessaging.equals. New items are appended in
			// arrival order, without sorting.
			if (!this.userMessagings.contains(item)) {
				this.userMessagings.add(item);
			}
		}

		// Refreshes once, after all items have been appended.
		notifyDataSetChanged();
	}

	static class UserMessagingViewHolder {
		ImageView avatar;
		TextView nameView;
		TextView unreadView;
	}
}
