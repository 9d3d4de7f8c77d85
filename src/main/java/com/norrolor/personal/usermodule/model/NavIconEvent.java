package com.norrolor.personal.usermodule.model;

/**
 * Asks the user screen to show this drawable as the toolbar navigation icon. tintColor is a color
 * resource id, or 0 for no tint.
 */
public class NavIconEvent {
    private int iconRes;
    private int tintColor;

    public NavIconEvent(int iconRes, int tintColor) {
        super();
        this.iconRes = iconRes;
        this.tintColor = tintColor;
    }

    public int getIconRes() {
        return iconRes;
    }

    public int getTintColor() {
        return tintColor;
    }

}
