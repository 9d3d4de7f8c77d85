/*
 * Lets Gson build a List<Message> with typed elements despite erasure.
 */
package com.norrolor.melritix.basemodule.personalmodel;

import com.google.gson.reflect.TypeToken;

import java.util.List;

final class MessageListToken extends TypeToken<List<Message>> {}
