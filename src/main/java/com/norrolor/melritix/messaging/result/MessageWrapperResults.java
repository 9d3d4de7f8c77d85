/*
 * Groups two holders, each pairing a value with an int index: one carries a MessageWrapper, the
 * other a string.
 */
package com.norrolor.melritix.messaging.result;

import com.norrolor.melritix.basemodule.personalmodel.MessageWrapper;

public class MessageWrapperResults {

    /**
     * Pairs a MessageWrapper with the index of the request it answers.
     */
    public static class MessageWrapperResult {
        private MessageWrapper message;
        private int index;

        public MessageWrapperResult(MessageWrapper message, int index) {
            this.message = message;
            this.index = index;
        }

        public MessageWrapper getMessage() {
            return message;
        }

        public int getIndex() {
            return index;
        }
    }

    /**
     * Pairs a text value with a request index.
     */
    public static class StringResult {
        private String text;
        private int index;

        /**
         * The argument named message is stored as text and returned by getText.
         */
        public StringResult(String message, int index) {
            this.text = message;
            this.index = index;
        }

        public String getText() {
            return text;
        }

        public int getIndex() {
            return index;
        }
    }



}
