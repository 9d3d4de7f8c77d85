package com.norrolor.melritix.basemodule.model;

/**
 * The game part of a Post (Post.GameModel). No caller reads a field of it, so it declares none.
 */
public class GameModel {
}
