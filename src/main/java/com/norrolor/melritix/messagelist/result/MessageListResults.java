/*
 * Groups two holders that pair message-list data with an int index: one with a text value, one
 * with a list of Message objects.
 */
package com.norrolor.melritix.messagelist.result;

import com.norrolor.melritix.basemodule.personalmodel.Message;

import java.util.List;

public class MessageListResults {


    public static class MessageListItem {

        private String text;
        private int index;

        public String getText() {
            return text;
        }

        public int getIndex() {
            return index;
        }
    }

    /**
     * Pairs a list of messages with the index of the request that produced it.
     */
    public static class MessageListResult {

        private List<Message> messages;
        private int index;

        /**
         * The list is stored as given, so the holder and the code that built the list share it.
         */
        public MessageListResult(List<Message> messages, int index) {
            this.messages = messages;
            this.index = index;
        }

        public List<Message> getMessages() {
            return messages;
        }

        public int getIndex() {
            return index;
        }
    }

}
