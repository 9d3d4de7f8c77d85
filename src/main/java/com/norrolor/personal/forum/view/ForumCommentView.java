/*
 * Forum comment row that shows the commenter's avatar, name with badge, text, floor label and
 * release date. The layout is inflated once in the constructor. bind overwrites each of these
 * views for every message, so a reused row never keeps old values.
 */
package com.norrolor.personal.forum.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norrolor.android.ImageLoader;
import com.norrolor.melritix.basemodule.personalmodel.MessageList;
import com.norrolor.personal.AppResources;
import com.norrolor.personal.helper.DateUtils2;
import com.norrolor.personal.widget.BadgeNameView;

public class ForumCommentView extends LinearLayout {
    private ImageView avatarView;
    private TextView contentView;
    private TextView floorView;
    private TextView dateView;
    private BadgeNameView badgeNameView;
    public ForumCommentView(Context context ) {
        super(context);
        initViews();
    }

    private void initViews() {
        View.inflate(getContext(), AppResources.LayoutRes.listview_forum_comment, this);
        avatarView = (ImageView) findViewById(AppResources.IdRes.image);
        contentView = (TextView) findViewById(AppResources.IdRes.text);
        dateView = (TextView) findViewById(AppResources.IdRes.date);
        floorView = (TextView) findViewById(AppResources.IdRes.floor);
        badgeNameView = (BadgeNameView) findViewById(AppResources.IdRes.bagde_name);
    }

    public void bind(MessageList messageList) {

        // Floor 0 gives an empty label. Any other number is followed by the floor string; for
        // example, floor 3 shows 3 and then that string.
        if(messageList.FloorNumber!=0) {
            floorView.setText(String.valueOf(messageList.FloorNumber) + getContext().getString(AppResources.StringIds.floor));
        } else{
            floorView.setText("");
         }
        badgeNameView.setUser(messageList.UserModel);
        badgeNameView.setCustomColor(true, getResources().getColor(android.R.color.white));
        contentView.setText(messageList.Text);

        // The release-time label is placed before the date that DateUtils2 formats from
        // CreateDate.
        dateView.setText(getContext().getResources().getString(AppResources.StringIds.release_time) + DateUtils2.formatDate(messageList.CreateDate));
        // An empty or null URL falls back to the login placeholder drawable, which replaces any
        // avatar left from an earlier bind.
        if (!TextUtils.isEmpty(messageList.UserModel.ThumbnailUrl)) {
            ImageLoader.loadCachedImage(avatarView, messageList.UserModel.ThumbnailUrl, true);
        } else {
            avatarView.setImageDrawable(getContext().getResources().getDrawable(AppResources.Drawable2.personal_ph_login));
        }
    }
}
