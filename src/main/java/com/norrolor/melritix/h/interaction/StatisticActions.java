/*
 * Requests post statistics for a StatisticView, with the lifecycle hooks from Callback around it.
 */
package com.norrolor.melritix.h.interaction;

import com.norrolor.melritix.basemodule.utils.Callback;
import com.norrolor.melritix.h.contract.Contracts.StatisticView;

public interface StatisticActions extends Callback {
    public void showStatistic(StatisticView statisticView);
}
