/*
 * Subclassing TypeToken records ArrayList<Integer> in the superclass signature, which getType
 * reads at runtime despite erasure.
 */
package com.norrolor.personal.group.model;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class IntegerListTypeToken extends TypeToken<ArrayList<Integer>> {
}
