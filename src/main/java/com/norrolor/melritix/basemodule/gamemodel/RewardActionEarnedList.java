package com.norrolor.melritix.basemodule.gamemodel;

/**
 * One entry of RewardEarnedModel.RewardActionEarnedList. No caller reads a field of it, so it
 * declares none.
 */
public class RewardActionEarnedList {
}
