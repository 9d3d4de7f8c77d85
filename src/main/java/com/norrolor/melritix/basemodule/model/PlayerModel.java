package com.norrolor.melritix.basemodule.model;

/**
 * The player part of a Post (Post.PlayerModel). No caller reads a field of it, so it declares none.
 */
public class PlayerModel {
}
