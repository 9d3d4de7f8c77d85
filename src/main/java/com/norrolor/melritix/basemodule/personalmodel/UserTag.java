/*
 * Pairs a name with a code; its string form is the code alone, never the name.
 */
package com.norrolor.melritix.basemodule.personalmodel;

public class UserTag {
    public String Name;
    public String Code;

    public UserTag(String name, String code) {
        Name = name;
        Code = code;
    }

    @Override
    public String toString() {
        return Code;
    }
}
