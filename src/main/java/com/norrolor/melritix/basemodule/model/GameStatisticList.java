package com.norrolor.melritix.basemodule.model;

/**
 * One entry of GameStatistic.GameStatisticList. No caller reads a field of it, so it declares none.
 */
public class GameStatisticList {
}
