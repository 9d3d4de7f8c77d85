/*
 * Menu row that inflates its own layout into itself, then shows a Menu's icon and name through
 * setMenu and takes a background through setBackgroundColorRes.
 */
package com.norrolor.personal.home.view;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norrolor.melritix.basemodule.model.Menu;
import com.norrolor.personal.AppResources;

public class MenuItemView extends RelativeLayout {

    private ImageView icon;

    private TextView label;

    public MenuItemView(Context context) {
        super(context);
        initViews();
    }

    private void initViews() {
        // Inflating with this as root attaches the layout's views here, so the lookups below must
        // follow it.
        inflate(getContext(), AppResources.LayoutRes.view_menu_item, this);
        icon = (ImageView) findViewById(AppResources.IdRes.image);
        label = (TextView) findViewById(AppResources.IdRes.title);
    }

    /**
     * A null menu clears both icon and text, so a reused row shows nothing stale.
     */
    public void setMenu(Menu menu) {
        if (menu != null) {
            icon.setImageResource(menu.getResIcon());
            label.setText(menu.getName());
        } else {
            icon.setImageDrawable(null);
            label.setText("");
        }
    }

    /**
     * res goes to setBackgroundResource, so it must be a drawable or color resource id.
     */
    public void setBackgroundColorRes(int res) {
        setBackgroundResource(res);
    }
}
