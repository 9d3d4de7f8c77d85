/*
 * Renders one chat message as a speech bubble. The constructor inflates the layout and caches its
 * child views. bind then fills them from a Message: the sender name, the text after
 * formatBoldMarkup turns marked runs bold, the avatar, and a relative timestamp. It also picks a
 * bubble style by whether the message is the viewer's own and by the sender's role. A null message
 * leaves the view untouched.
 */
package com.norrolor.personal.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norrolor.android.gcm.GcmConstants;
import com.norrolor.melritix.basemodule.personalmodel.Message;
import com.norrolor.personal.AppResources;
import com.norrolor.personal.helper.AppUtils;

import java.util.Calendar;

public class OneOnOneMessageView extends LinearLayout {

    protected TextView titleView, subtitleView, timeView;
    protected ImageView userImageView;
    
    protected View rootView;

    public OneOnOneMessageView(Context context) {
        super(context);
        initViews(context);
    }

    private void initViews(Context context) {

        LayoutInflater.from(context).inflate(AppResources.LayoutRes.view_one_on_one_message, this);
        
        this.setOrientation(LinearLayout.VERTICAL);

        titleView = (TextView) findViewById(AppResources.IdRes.title);
        subtitleView = (TextView) findViewById(AppResources.IdRes.subtitle);
        timeView = (TextView) findViewById(AppResources.IdRes.time);
        userImageView = (ImageView) findViewById(AppResources.IdRes.userImage);
        
        rootView = findViewById(AppResources.IdRes.rootTop);

    }

    public void bind(Message message) {

        if (message != null) {

            // The name gets a click listener only when a user is present, but every non-null
            // message gets the image listener below.
            if (message.UserModel!=null) {
                titleView.setText(message.UserModel.getName());
                titleView.setOnClickListener(new TitleClickListener(this));
            }

            subtitleView.setText(formatBoldMarkup(message.Text));

            if (message.UserModel!=null && !TextUtils.isEmpty(message.UserModel.ThumbnailUrl)) {
                // The image view's tag remembers the last URL handed to the loader, so binding the
                // same avatar again skips a new load. When the user or its URL is missing, the
                // image and tag stay as they were.
                String prevUrl = (String) userImageView.getTag();
                if (prevUrl == null || !prevUrl.equals(message.UserModel.ThumbnailUrl)) {
                    com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(message.UserModel.ThumbnailUrl, userImageView);
                    userImageView.setTag(message.UserModel.ThumbnailUrl);
                }
            }
            
            userImageView.setOnClickListener(new ImageClickListener(this));

            long then = AppUtils.parseCalendar(message.CreateDate).getTimeInMillis();
            long now = Calendar.getInstance().getTimeInMillis();
            // A minimum resolution of 1000 ms lets spans under a minute be reported in seconds
            // rather than as zero minutes.
            String ago = (String) DateUtils.getRelativeTimeSpanString(then, now, 1000L);
            timeView.setText(ago);
            
            
            // Own messages hide both name and avatar and use the orange bubble. Other messages
            // show the avatar, but the name stays hidden there too while its colour is still set
            // per role.
            if (message.IsMine) {

                titleView.setVisibility(View.GONE);
                userImageView.setVisibility(View.GONE);
                rootView.setBackgroundResource(AppResources.Drawable2.bubble_orange);
                subtitleView.setTextColor(Color.parseColor("#fcfffd"));

            }
            else {

                titleView.setVisibility(View.GONE);
                userImageView.setVisibility(View.VISIBLE);

                // A message that carries no UserModel gets the normal user colours.
                if (message.UserModel != null && message.UserModel.Role == GcmConstants.MemberRole.AppOwner.getValue()) {
                    // App Owner
                    titleView.setTextColor(Color.parseColor("#9bd6fe"));
                    subtitleView.setTextColor(Color.parseColor("#fcfffd"));
                    rootView.setBackgroundResource(AppResources.Drawable2.bubble_blue);
                }
                else if (message.UserModel != null && message.UserModel.Role == GcmConstants.MemberRole.Admin.getValue()) {
                    // Admin
                    titleView.setTextColor(Color.parseColor("#9bd6fe"));
                    // Same colours and bubble as the app-owner branch, so both roles look alike.
                    subtitleView.setTextColor(Color.parseColor("#fcfffd"));
                    rootView.setBackgroundResource(AppResources.Drawable2.bubble_blue);
                }
                else {
                    // Normal User
                    titleView.setTextColor(Color.parseColor("#7f7f7f"));
                    subtitleView.setTextColor(Color.parseColor("#323232"));
                    rootView.setBackgroundResource(AppResources.Drawable2.bubble_white);
                }

            }
        }

    }
    

    /**
     * Turns text between "@@" and "##" markers into bold spans, dropping the markers.
     */
    public static SpannableStringBuilder formatBoldMarkup(String text) {
        SpannableStringBuilder s = new SpannableStringBuilder();
        boolean insideBold = false, foundEndIndex = false;
        while (!foundEndIndex) {

            // A bold run opens only when the first "@@" comes before the first "##". Without any
            // "##" its index is -1, the test fails, and a leftover "@@" stays as literal text.
            if ((text.indexOf("@@") >= 0 && text.indexOf("@@") < text.indexOf("##"))) {

                int indexBegin = text.indexOf("@@");
                s.append(text.substring(0, indexBegin));
                text = text.substring(indexBegin + "@@".length());
                insideBold = true;

            }
            else if (insideBold && text.indexOf("##") >= 0) {

                int indexEnd = text.indexOf("##");
                s.append(text.substring(0, indexEnd));
                text = text.substring(indexEnd + "##".length());
                insideBold = false;
                // indexEnd is the length of the run just appended, so subtracting it from the
                // builder length gives the run's start. For "a @@b## c" the builder holds "a b",
                // indexEnd is 1, and the span covers 2 to 3.
                int boldLeft = s.length() - indexEnd;
                int boldRight = s.length();
                // An empty run such as "@@##" gives equal bounds, so no zero-length span is set.
                if (boldLeft >= 0 && boldRight > boldLeft) {
                    s.setSpan(new StyleSpan(Typeface.BOLD), boldLeft, boldRight, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }

            }
            else {

                // With no further marker pair the rest is appended and the loop ends; the example
                // above yields "a b c" with "b" bold.
                s.append(text);
                foundEndIndex = true;

            }
        }

        return s;
    }

}
