/*
 * Gson type token that parses a JSON array into List<Message>.
 */
package com.norrolor.personal.controller;

import com.norrolor.melritix.basemodule.personalmodel.Message;
import com.google.gson.reflect.TypeToken;

import java.util.List;

final class MessageListTypeToken extends TypeToken<List<Message>> {

}
