/*
 * Header for a shop list that shows the signed-in user's avatar, name, and gold, diamond and guild
 * point totals, plus the user's guild when there is one. The layout is inflated once in the
 * constructor. bindUser fills the user fields and then calls bindGuild, which reads the
 * access-token flag and the stored guild status to decide whether the guild section shows and
 * whether it shows a badge image or the guild name. Click listeners go to the guild name and the
 * purchase-diamond text, not to the header itself.
 */
package com.norrolor.personal.shanchen.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norrolor.android.ImageLoader;
import com.norrolor.melritix.basemodule.guildmodel.GuildUserStatus;
import com.norrolor.melritix.basemodule.model.AppUser;
import com.norrolor.melritix.usermodule.util.TokenPrefs;
import com.norrolor.personal.AppResources;
import com.norrolor.personal.group.dialog.GuildUserStatusStore;

public class GuildHeaderView extends LinearLayout {

    private ImageView userImage;
    private ImageView badge;
    private TextView userName;
    private TextView gold;
    private TextView diamond;
    private TextView guildPoint;
    private TextView purchaseDiamond;
    private TextView guildName;
    private RelativeLayout guildLayout;

    public GuildHeaderView(Context context) {
        super(context);
        initViews();
    }

    private void initViews() {
        inflate(getContext(), AppResources.LayoutRes.header_listview_shop, this);
        userImage = (ImageView) findViewById(AppResources.IdRes.userImage);
        userName = (TextView) findViewById(AppResources.IdRes.displayUserName);
        gold = (TextView) findViewById(AppResources.IdRes.gold);
        diamond = (TextView) findViewById(AppResources.IdRes.diamond);
        guildPoint = (TextView) findViewById(AppResources.IdRes.guild_point);
        guildName = (TextView) findViewById(AppResources.IdRes.guild_name);
        badge = (ImageView) findViewById(AppResources.IdRes.badge);
        guildLayout = (RelativeLayout) findViewById(AppResources.IdRes.guild_layout);
        purchaseDiamond = (TextView) findViewById(AppResources.IdRes.purchase_diamond);

        // The guild section and the purchase-diamond text start hidden. bindGuild may reveal the
        // guild section, but nothing in this class makes purchaseDiamond visible.
        guildLayout.setVisibility(GONE);
        purchaseDiamond.setVisibility(GONE);
    }

    public void bindUser(AppUser user) {
        userName.setText(user.getName());
        // Each total is turned into text first, so the localized format string receives a string
        // argument. For example, a TotalDiamond of 120 is inserted as "120".
        diamond.setText(String.format(getContext().getString(AppResources.StringIds.diamond), String.valueOf(user.TotalDiamond)));
        gold.setText(String.format(getContext().getString(AppResources.StringIds.gold), String.valueOf(user.TotalGoldCoin)));
        guildPoint.setText(String.format(getContext().getString(AppResources.StringIds.guild_point), String.valueOf(user.TotalGongXian)));

        ImageLoader.loadRoundedImage(getContext(), userImage, user.ThumbnailUrl, AppResources.DrawableRes.personal_ph_login);

        bindGuild();
    }

    /**
     * Only admins and joined members get the guild section shown. The first group in their list
     * supplies a badge if it has one; otherwise its name is shown and the badge is cleared.
     * Without an access token nothing here changes, so the section keeps its previous visibility.
     */
    public void bindGuild(){
        if (TokenPrefs.hasUserAccessToken(getContext())) {
            if (GuildUserStatusStore.getUserStatus(getContext()) != null) {
                GuildUserStatus userStatus = GuildUserStatusStore.getUserStatus(getContext());
                if (userStatus.getStatus() == GuildUserStatus.Status.ADMIN || userStatus.getStatus() == GuildUserStatus.Status.MEMBER_JOINED) {
                    // With an empty group list neither the badge nor the name is updated, yet the
                    // section is still made visible below.
                    if (0 < userStatus.getGroupList().size()) {
                        if (userStatus.getGroupList().get(0).BadgesList != null && !userStatus.getGroupList().get(0).BadgesList.isEmpty()) {
                            ImageLoader.loadImageWithResource(badge, userStatus.getGroupList().get(0).BadgesList.get(0), AppResources.DrawableRes.photoph);
                            // INVISIBLE rather than GONE keeps the name's space in the layout
                            // while the badge is shown.
                            guildName.setVisibility(INVISIBLE);
                        } else {
                            badge.setImageDrawable(null);
                            guildName.setVisibility(VISIBLE);
                            guildName.setText(userStatus.getGroupList().get(0).Name);
                        }
                    }
                    guildLayout.setVisibility(VISIBLE);
                }
            }else{
                // Reached only when a token exists but no status is stored. A stored status other
                // than admin or joined member leaves the visibility unchanged.
                guildLayout.setVisibility(GONE);
            }
        }
    }


    /**
     * Overridden so taps register only on the guild name, not on the whole header.
     */
    @Override
    public void setOnClickListener(View.OnClickListener listener) {
        guildName.setOnClickListener(listener);
    }

    public void setOnPurchaseDiamondClickListener(View.OnClickListener clickListener){
        purchaseDiamond.setOnClickListener(clickListener);
    }
}
