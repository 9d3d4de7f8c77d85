/*
 * Wraps one name string that the constructor sets and getName reads back.
 */
package com.norrolor.personal.usermodule.model;

public class Nickname {
        private String name;

        public Nickname(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }
