/*
 * Stores one token string, set at construction, in a private field.
 */
package com.norrolor.personal.group.model;

public class TokenHolder {

    private String token;

    public TokenHolder(String token) {
        this.token = token;
    }
}
