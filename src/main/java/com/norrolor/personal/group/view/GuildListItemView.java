/*
 * Displays one guild as a list row. The constructor inflates the layout and caches the child
 * views, and bind fills them from a Guild on every (re)use of the row. The action button's label,
 * icon, background and click handler depend on GroupStatus. Clickable states share a single
 * GuildItemClickListener, which finds the guild through the tag that bind writes.
 */
package com.norrolor.personal.group.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norrolor.android.ImageLoader;
import com.norrolor.melritix.basemodule.guildmodel.Guild;
import com.norrolor.personal.AppResources;

public class GuildListItemView extends RelativeLayout {

    private TextView nameText;
    private TextView descriptionText;
    private ImageView thumbnail;
    private TextView actionButton;
    private View buttonContainer;

    public GuildListItemView(Context context) {
        super(context);
        initViews();
    }

    /**
     * Must run before bind, because bind writes to every view found here.
     */
    private void initViews() {
        View.inflate(getContext(), AppResources.LayoutRes.guild_list_item, this);
        this.thumbnail = (ImageView) this.findViewById(AppResources.IdRes.img);
        this.nameText = (TextView) this.findViewById(android.R.id.text1);
        this.descriptionText = (TextView) this.findViewById(android.R.id.text2);
        this.actionButton = (TextView) this.findViewById(android.R.id.button1);
        this.buttonContainer = this.findViewById(AppResources.IdRes.button1Container);
    }

    /**
     * Every branch sets every property that any other branch changes, so a recycled row never
     * keeps a previous guild's label, icon, background, listener or visibility.
     */
    public void bind(Guild guild, boolean isSendRequest) {
        // An empty name or description is written as "" instead of being skipped, so text from an
        // earlier bind does not stay behind.
        if (!TextUtils.isEmpty(guild.Name)) {
            this.nameText.setText(guild.Name);
        } else {
            this.nameText.setText("");
        }
        if (!TextUtils.isEmpty(guild.getDescription())) {
            this.descriptionText.setText(guild.getDescription());
        } else {
            this.descriptionText.setText("");
        }
        // Both views get the guild because the click listener reads the tag from the view it is
        // attached to, which is the container.
        this.actionButton.setTag(guild);
        this.buttonContainer.setTag(guild);
        // Reset first, because the last branch may have set GONE on an earlier bind of this row.
        this.buttonContainer.setVisibility(View.VISIBLE);
        // Status 3 shows "已加入" with no click handler. Statuses 2 and 0 show "审核中" and stay
        // clickable. Any other value shows "申请加入" with the add icon.
        if (guild.GroupStatus == 3) {
            this.actionButton.setText("已加入");
            // Clears the add-icon drawable that the last branch may have left on a recycled row.
            this.actionButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            this.buttonContainer.setBackgroundResource(AppResources.Drawable2.btn_guild_list_item);
            this.buttonContainer.setOnClickListener(null);
        } else if (guild.GroupStatus == 2) {
            this.actionButton.setText("审核中");
            this.actionButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            this.buttonContainer.setBackgroundResource(AppResources.Drawable2.btn_guild_pending_list_item);
            this.buttonContainer.setOnClickListener(this.groupClickListener);
        } else if (guild.GroupStatus == 0) {
            this.actionButton.setText("审核中");
            this.actionButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            this.buttonContainer.setBackgroundResource(AppResources.Drawable2.btn_guild_pending_list_item);
            this.buttonContainer.setOnClickListener(this.groupClickListener);
        } else {
            this.actionButton.setText("申请加入");
            this.actionButton.setCompoundDrawablesWithIntrinsicBounds(AppResources.Drawable2.addgroup_btn, 0, 0, 0);
            this.buttonContainer.setBackgroundResource(AppResources.Drawable2.btn_guild_list_item);
            this.buttonContainer.setOnClickListener(this.groupClickListener);
            // Only in this branch does isSendRequest matter: when false, the join button is
            // removed from the layout completely.
            if (!isSendRequest) {
                this.buttonContainer.setVisibility(View.GONE);
            }
        }
        // The thumbnail is drawn with rounded corners of radius 8, and photoph is used as the
        // placeholder.
        ImageLoader.loadRoundedImageWithRadius(getContext(), this.thumbnail, guild.ThumbnailUrl, AppResources.Drawable2.photoph, 8);
    }
    /**
     * Instance field initializers run after super(context) and before the rest of the constructor,
     * so this is non-null by the time bind can attach it.
     */
    private OnClickListener groupClickListener = new GuildItemClickListener(this);

}
