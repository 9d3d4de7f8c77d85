/*
 * Wraps a single label string fixed at construction and exposed only through its getter.
 */
package com.norrolor.personal.shanchen.model;

public class LabelHolder {
    private String label;

    public LabelHolder(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }
}
