package com.norrolor.personal.menu.cache;

import android.content.Context;

import com.norrolor.melritix.support.FileUtils;
import com.norrolor.melritix.basemodule.model.Category;
import com.norrolor.melritix.basemodule.model.Menu;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Process-wide menu list kept in a static field and mirrored to the file MenuFileHandler in app
 * storage.
 */
public class MenuCache {

    private static ArrayList<Menu> cachedMenus;


    public static ArrayList<Menu> getMenus(Context context) {

        context = context.getApplicationContext();
        if(cachedMenus==null)
        {
            // If the file is missing or unreadable, loadMenus returns null and the copy throws.
            // The exception is swallowed, an empty list is returned, and the load is tried again
            // on the next call.
            try {
                cachedMenus = new ArrayList<Menu>(loadMenus(context));
            }catch (Exception e){
                return new ArrayList<Menu>();
            }
        }

        return cachedMenus;
    }

    public static void saveMenus(Context context, ArrayList<Menu> master) {
        // Memory is updated before the write, so a failed write still leaves this process with the
        // new list.
        cachedMenus = new ArrayList<Menu>(master);
        try {
            // The file holds master.toString(), and loadMenus parses it with Menu.deserilizeList,
            // so both formats must agree.
            FileUtils.writeFile(context.getFileStreamPath("MenuFileHandler"), master.toString());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static ArrayList<Menu> loadMenus(Context context) {

        String readFromFile = null;
        try {
            readFromFile = FileUtils.readFile(context.getFileStreamPath("MenuFileHandler"));
        } catch (IOException e) {
            e.printStackTrace();

            return null;
        }

        return Menu.deserilizeList(readFromFile);
    }

    /**
     * will search every top menu's item and their children to find a match.
     * returns the first matching child, or the top menu itself when it has no children.
     */
    public static Menu findSubMenuByScreenId(Context context, int id) {

        boolean match = false;

        Menu currentMatch = null, lastMatch = null;

        // When no cache could be loaded, getMenus returns an empty list and nothing matches.
        for (Menu menu : getMenus(context)) {

            currentMatch = menu;

            // A top menu with children is never matched on its own screen.
            if (!currentMatch.getSubMenuList().isEmpty()) {

                for (Menu child : currentMatch.getSubMenuList()) {
                    if (child.getScreenModel() != null && child.getScreenModel().ScreenId == id)
                    {
                        match = true;
                        lastMatch = child;
                        break;
                    }


                }
            } else if (currentMatch.getScreenModel() != null && currentMatch.getScreenModel().ScreenId == id) {

                match = true;
                lastMatch = currentMatch;

            }

            if (match)
                return lastMatch;
        }

        return null;
    }

    /**
     * will search top level items, or the first child of items without a screen
     */
    public static Category getCategoryByScreenId(Context context, int screenId) {

        for (Menu menu : MenuCache.getMenus(context)) {

            if (menu.getScreenModel() != null) {
                if (menu.getScreenModel().ScreenId == screenId) {
                    return menu.getCategoryModel();
                } else {
                    continue;
                }
            } else if (menu.getSubMenuList() != null && !menu.getSubMenuList().isEmpty()) {
                // Only the first child is compared, and only when it has a screen model.
                Menu first = menu.getSubMenuList().get(0);
                if (first.getScreenModel() != null && first.getScreenModel().ScreenId == screenId) {
                    return menu.getCategoryModel();
                } else continue;
            }
        }
        return null;
    }


    public static Menu findMenuByScreenId(Context context,int screenId){
        for (Menu menu : MenuCache.getMenus(context)) {

            if (menu.getScreenModel() != null) {
                if (menu.getScreenModel().ScreenId == screenId) {
                    return menu;
                } else {
                    continue;
                }
            } else if (menu.getSubMenuList() != null && !menu.getSubMenuList().isEmpty()) {
                Menu first = menu.getSubMenuList().get(0);
                if (first.getScreenModel() != null && first.getScreenModel().ScreenId == screenId) {
                    return menu;
                } else continue;
            }
        }
        return null;
    }
    /**
     * Returns the empty string, not null, when nothing matches. For a group, the first child's
     * name is returned, not the group's.
     */
    public static String getNameByScreenId(Context context, int screenId) {

        for (Menu menu : MenuCache.getMenus(context)) {

            if (menu.getScreenModel() != null) {
                if (menu.getScreenModel().ScreenId == screenId) {
                    return menu.getName();
                } else {
                    continue;
                }
            } else if (menu.getSubMenuList() != null && !menu.getSubMenuList().isEmpty()) {
                Menu first = menu.getSubMenuList().get(0);
                if (first.getScreenModel() != null && first.getScreenModel().ScreenId == screenId) {
                    return first.getName();
                } else continue;
            }
        }
        return "";
    }

}
