/*
 * Shows the game entries of the menu passed in the arguments as a ListView. onCreate makes an
 * empty adapter, and onCreateView inflates the list. onViewCreated deserializes the "menu"
 * argument, keeps only visible children with screen ids 17, 18 or 25, attaches local icons and
 * fills the adapter. Taps go to ItemClickListener.
 */
package com.norrolor.personal.game;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.norrolor.melritix.basemodule.model.Menu;
import com.norrolor.personal.AppResources;
import com.norrolor.personal.PageTrackFragment;
import com.norrolor.personal.game.adapter.GameMenuAdapter;

import java.util.ArrayList;
import java.util.Iterator;

public class MenuListFragment extends PageTrackFragment {

    private ListView listView;

    GameMenuAdapter adapter;

    private AdapterView.OnItemClickListener itemClickListener = new ItemClickListener(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Created before the view exists, because ItemClickListener reads it; it stays empty until
        // onViewCreated adds the filtered menus.
        adapter = new GameMenuAdapter(getActivity(), 0, new ArrayList<Menu>());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(AppResources.LayoutRes.fragment_game, container, false);

        listView = (ListView) view.findViewById(AppResources.IdRes.listview_game);
        listView.setDividerHeight(2);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Requires a "menu" string argument. The top-level menu itself is not shown, only its
        // sub-menu list.
        ArrayList<Menu> menuList = Menu.deserialize(getArguments().getString("menu")).getSubMenuList();

        // keep only the visible game screens and give them their local icons
        Iterator iterator = menuList.iterator();
        while (iterator.hasNext()) {
            Menu menu = (Menu) iterator.next();

            if (menu.isHidden()) {
                iterator.remove();
            } else {
                // Example: visible children with ScreenIds 18, 30 and 25 leave 18 and 25. Only 18
                // also gets a local description, and 17 would reuse 18's icon.
                if (18 == menu.getScreenModel().ScreenId) {

                    menu.setResIcon(AppResources.Drawable2.luckygame_img);
                    menu.setLocalDesc("能抽到照片，胸章，金币等");
                } else if (25 == menu.getScreenModel().ScreenId) {

                    menu.setResIcon(AppResources.Drawable2.fishgame_img);
                } else if (17 == menu.getScreenModel().ScreenId) {

                    menu.setResIcon(AppResources.Drawable2.luckygame_img);
                } else {
                    iterator.remove();
                }
            }
        }


        adapter.addAll(menuList);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(itemClickListener);


    }

    @Override
    public String getPageName() {
        // Reports the fully qualified class name as the tracked page name.
        return this.getClass().getName();
    }
}
