package com.melritix.norrolor.listener;

import com.norrolor.melritix.basemodule.utils.ErrorCallback;
import com.norrolor.melritix.basemodule.model.ContestInfo;

/**
 * 功能说明：投票资讯 listener
 */
public interface ContestInfoListener extends ErrorCallback {

    /**
     * 显示投票信息资料
     */
    void showContestInfo(ContestInfo contestInfo);

}
