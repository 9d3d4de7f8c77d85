/*
 * Stores a width and height set once in the constructor. There are no setters, and only the
 * getters read the values.
 */
package com.norrolor.personal.photoalbum.model;

/**
 * A width and height pair.
 */
public class Size {

    public Size(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }

    private int width;
    private int height;
}
