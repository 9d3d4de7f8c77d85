package com.norrolor.melritix.basemodule.personalmodel;

import com.norrolor.melritix.basemodule.model.RewardEarnedModel;
import com.google.gson.Gson;

import java.util.ArrayList;

/**
 * Holds one page of messages: TotalMessages, the MessageList and an optional RewardEarnedModel.
 * Fields that are never set stay 0 or null.
 */
public class MessageWrapper {
    public int TotalMessages;
    public ArrayList<Message> MessageList;
    public RewardEarnedModel RewardEarnedModel;

    public int getTotalMessages() {
        return TotalMessages;
    }

    public void setTotalMessages(int totalMessages) {
        TotalMessages = totalMessages;
    }

    public ArrayList<Message> getMessageList() {
        return MessageList;
    }

    public void setMessageList(ArrayList<Message> messageList) {
        MessageList = messageList;
    }

    public RewardEarnedModel getRewardEarnedModel() {
        return RewardEarnedModel;
    }

    public void setRewardEarnedModel(RewardEarnedModel rewardEarnedModel) {
        RewardEarnedModel = rewardEarnedModel;
    }

    /**
     * Ignores the receiver and returns a new MessageWrapper that g.fromJson builds from data. This object
     * is left unchanged, so callers must use the return value.
     */
    public MessageWrapper toObject(String data){
        Gson g = new Gson();
        MessageWrapper wrapper = g.fromJson(data,MessageWrapper.class);
        return wrapper;
    }
}
