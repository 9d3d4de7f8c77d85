package com.norrolor.melritix.basemodule.personalmodel;

import com.google.b.c.a_2;

import java.util.List;

/**
 * Its getType() supplies the List<Message> type used by Message.toList.
 */
final class MessageListToken extends a_2<List<Message>> {}
