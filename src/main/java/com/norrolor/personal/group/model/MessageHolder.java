/*
 * Wraps one Message, set once in the constructor, and getMessage returns that same reference.
 */
package com.norrolor.personal.group.model;

import com.norrolor.melritix.basemodule.personalmodel.Message;

// Holds a single message.
public class MessageHolder {

    private Message message;
    public MessageHolder(Message m) {
        this.message = m;
    }
    public Message getMessage(){
        return this.message;
    }
}
