/*
 * Renders one conversation row. initViews inflates the layout into this view once and caches its
 * child views, and bind refills them from a message each time the row is reused. The date shows
 * the last message time as a span relative to now, and the dot is visible only while the unread
 * total is above zero.
 */
package com.norrolor.personal.personalmessage.view;

import android.content.Context;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norrolor.android.ImageLoader;
import com.norrolor.melritix.basemodule.utils.IsoDateParser;
import com.norrolor.melritix.basemodule.model.AppUserMessaging;
import com.norrolor.personal.AppResources;

import java.util.Calendar;

public class MessageItemView extends RelativeLayout {
    private TextView titleView;
    private TextView dateView, descView;
    /**
     * v is the unread dot that bind switches between VISIBLE and GONE.
     */
    private ImageView profileIcon;    private View v;

    public MessageItemView(Context context) {
        super(context);
        initViews();
    }

    private void initViews() {
        View.inflate(getContext(), AppResources.LayoutRes.view_friend_item, this);
        titleView = (TextView) findViewById(AppResources.IdRes.name);
        dateView = (TextView) findViewById(AppResources.IdRes.date);
        descView = (TextView) findViewById(AppResources.IdRes.desc);
        this.profileIcon = (ImageView) findViewById(AppResources.IdRes.profile);
        this.v = findViewById(AppResources.IdRes.red_dot);
    }

    public void bind(AppUserMessaging message) {
        titleView.setText(message.getName());
        // The ISO string goes through parseCalendar to epoch milliseconds, and DateUtils words it
        // against the current time, e.g. a message sent two hours ago reads "2 hours ago".
        dateView.setText(DateUtils.getRelativeTimeSpanString(
                parseCalendar(message.LastMessageDate).getTimeInMillis()).toString());
        ImageLoader.loadRoundedImageWithRadius(getContext(), profileIcon, message.ThumbnailUrl,
                AppResources.Drawable2.personal_ph_login,3);
        if(message.TotalUnread>0)v.setVisibility(View.VISIBLE);
            else v.setVisibility(View.GONE);
    }


    public static Calendar parseCalendar(String iso8601string) {
        return IsoDateParser.parseIsoDate(iso8601string);
    }

}
