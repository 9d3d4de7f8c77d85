/*
 * Gson reads the array through IntegerListTypeToken, which carries the full ArrayList<Integer>
 * type. Because of this, the elements come back as Integer instead of Gson's default number type,
 * and getIntegers returns that same list.
 */
package com.norrolor.personal.group.model;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.ArrayList;

// Parses a JSON array of integers.
public class IntegerList {

    private ArrayList<Integer> integers;

    public IntegerList(String jsonString){
        Gson gson = new Gson();
        Type type = new IntegerListTypeToken().getType();
        integers = gson.fromJson(jsonString, type);
    }

    public ArrayList<Integer> getIntegers() {
        return integers;
    }

}
