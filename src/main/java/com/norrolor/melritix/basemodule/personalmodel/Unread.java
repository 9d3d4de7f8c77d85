package com.norrolor.melritix.basemodule.personalmodel;

/**
 * Reply of Post/Unread. No caller reads a field of it, so it declares none.
 */
public class Unread {
}
