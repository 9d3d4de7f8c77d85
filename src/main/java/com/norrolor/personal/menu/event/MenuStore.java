/*
 * Event carrying a private copy of a menu list, posted after a successful menu sync.
 */
package com.norrolor.personal.menu.event;

import com.norrolor.melritix.basemodule.model.Menu;

import java.util.ArrayList;

public class MenuStore {
    private ArrayList<Menu> menus;

    public MenuStore(ArrayList<Menu> menus) {
        this.menus = new ArrayList<>(menus);
    }
}
