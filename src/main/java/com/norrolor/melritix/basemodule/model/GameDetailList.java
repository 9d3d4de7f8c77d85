package com.norrolor.melritix.basemodule.model;

/**
 * One entry of Game.GameDetailList. No caller reads a field of it, so it declares none.
 */
public class GameDetailList {
}
