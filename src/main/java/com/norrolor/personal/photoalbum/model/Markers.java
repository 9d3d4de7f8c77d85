/*
 * Groups two empty nested classes, Flag and Marker, which have no fields or methods.
 */
package com.norrolor.personal.photoalbum.model;

public class Markers {
    
    public static class Flag {
        
    }
    
    public static class Marker {
        
    }
    
}
