/*
 * Turns the cached menu list into exactly eight grid cells. Menus that assignIcon cannot give an
 * icon are dropped. The rest are dealt alternately into two groups of at most four, and each group
 * is padded with nulls. The returned list is the four even-index items followed by the four
 * odd-index items. The null cells are what MenuItemClickListener skips.
 */
package com.norrolor.personal.home;

import com.norrolor.melritix.basemodule.model.Menu;
import com.norrolor.melritix.basemodule.model.ScreenModel;
import com.norrolor.personal.AppResources;

import java.util.ArrayList;
import java.util.Iterator;

public class MenuGrid {

    /**
     * Example with five menus A–E that all get icons: left is A, C, E and right is B, D. After
     * padding, the result is A, C, E, null, B, D, null, null. Menus past the eighth survivor are
     * dropped.
     */
    public static ArrayList<Menu> buildGridItems(ArrayList<Menu> menuList) {
        // Works on a copy so the caller's list keeps its elements. The Menu objects are shared,
        // though, so the icons assigned here stay set on them.
        ArrayList<Menu> newList = new ArrayList<>(menuList);
        Iterator<Menu> it = newList.iterator();

        while (it.hasNext()) {
            // assignIcon both decides whether the menu is kept and sets its icon as a side effect.
            boolean iconAssigned = assignIcon(it.next());
            if (!iconAssigned) {
                it.remove();
            }
        }


        ArrayList<Menu> leftList = new ArrayList<>();
        ArrayList<Menu> rightList = new ArrayList<>();

        // grouping menu items into 2 groups
        for (int i = 0; i < newList.size(); i++) {
            // left 4
            if (i % 2 == 0) {
                // Once a group has four items, later items for that group are ignored.
                if (leftList.size() != 4) {
                    leftList.add(newList.get(i));
                }
            } else {
                // right 4
                if (rightList.size() != 4) {
                    rightList.add(newList.get(i));
                }
            }
        }

        // Both groups are filled to exactly four, so the combined list has eight entries.
        if (leftList.size() != 4) {
            while (leftList.size() != 4) {
                Menu menu = new Menu();
                menu = null;
                leftList.add(menu);
            }
        }

        if (rightList.size() != 4) {
            while (rightList.size() != 4) {
                Menu menu = new Menu();
                menu = null;
                rightList.add(menu);
            }
        }
        newList.clear();
        newList.addAll(leftList);
        newList.addAll(rightList);

        if (newList.size() != 8) {
            while (newList.size() != 8) {
                Menu menu = new Menu();
                menu = null;
                newList.add(menu);
            }
        }

        return newList;
    }

    /**
     * Returns true and sets an icon only for the eight screen ids listed. The menu's own
     * ScreenModel takes priority, and only when it is null is the first sub-menu checked. In that
     * case only the forum screen counts.
     */
    private static boolean assignIcon(Menu menu) {
        if (menu.getScreenModel() != null) {
            switch (menu.getScreenModel().ScreenId) {
                //动态
                case ScreenModel.PROFILE_VIEW_LAYOUT:
                    menu.setResIcon(AppResources.Drawable2.btn_menu_profile);
                    return true;
                //活动
                case ScreenModel.ACTIVITY_VIEW_LAYOUT:
                    menu.setResIcon(AppResources.Drawable2.btn_menu_event);
                    return true;
                //视频
                case ScreenModel.VIDEO_VIEW_LAYOUT:
                    menu.setResIcon(AppResources.Drawable2.btn_menu_video);
                    return true;
                //新闻
                case ScreenModel.CARD_VIEW_LAYOUT:
                    menu.setResIcon(AppResources.Drawable2.btn_menu_news);
                    return true;
                //游戏
                case ScreenModel.GAME_LISTING:
                    menu.setResIcon(AppResources.Drawable2.btn_menu_game);
                    return true;
                //论坛
                case ScreenModel.FORUM_VIEW_LAYOUT:
                    menu.setResIcon(AppResources.Drawable2.btn_menu_fourm);
                    return true;
                // 照片
                case ScreenModel.PHOTO_VIEW_LAYOUT:
                    menu.setResIcon(AppResources.Drawable2.btn_menu_album);
                    return true;
                // 小组
                case ScreenModel.GROUP_LAYOUT:
                    menu.setResIcon(AppResources.Drawable2.btn_menu_group);
                    return true;
            }
        } else if (menu.getSubMenuList() != null && !menu.getSubMenuList().isEmpty() && menu.getSubMenuList().get(0).getScreenModel() != null) {
            switch (menu.getSubMenuList().get(0).getScreenModel().ScreenId) {
                case ScreenModel.FORUM_VIEW_LAYOUT:
                    menu.setResIcon(AppResources.Drawable2.btn_menu_fourm);
                    return true;
            }
        }
        return false;
    }
}
