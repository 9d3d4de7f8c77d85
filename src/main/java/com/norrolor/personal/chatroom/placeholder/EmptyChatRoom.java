/*
 * Declares an empty class with no fields or methods.
 */
package com.norrolor.personal.chatroom.placeholder;

public class EmptyChatRoom {
}
