/*
 * Pairs a single MessageWrapper with the index of the request that produced it. The send and
 * upload jobs post this type when the server answers with status 200.
 */
package com.norrolor.melritix.messages.result;

import com.norrolor.melritix.basemodule.personalmodel.MessageWrapper;

public class MessageResults {

    /**
     * The index is the requestIndex given to the job that posted the result.
     */
    public static class MessageResult {
        private MessageWrapper message;
        private int index;

        public MessageResult(MessageWrapper message, int index) {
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
}
