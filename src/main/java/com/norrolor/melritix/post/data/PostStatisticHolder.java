/*
 * Wraps one PostStatistic reference without copying it, so the holder and its creator share the
 * same object.
 */
package com.norrolor.melritix.post.data;

import com.norrolor.melritix.basemodule.model.PostStatistic;

/**
 * PostStatisticHolder class
 */

public class PostStatisticHolder {
    private PostStatistic statistic;

    public PostStatisticHolder(PostStatistic statistic) {
        this.statistic = statistic;
    }

    public PostStatistic getStatistic() {
        return statistic;
    }
}
