/*
 * Groups a nested EmptyHolder type that carries no data or behavior.
 */
package com.norrolor.personal.shanchen.model;

public class HolderContainer {

    public static class EmptyHolder {

        public EmptyHolder(){

        }
    }
}
