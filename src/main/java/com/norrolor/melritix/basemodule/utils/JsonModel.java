/*
 * Gives subclasses Gson conversion: toString writes the instance's fields as JSON, and the list
 * reader uses the caller's runtime class as element type.
 */
package com.norrolor.melritix.basemodule.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class JsonModel {

    public <T>T deserialize(Class<T> clazz, String json) {
        return new Gson().fromJson(json, (Type) clazz);
    }


    /**
     * Reads a JSON array of this model's own class.
     */
    public <T>ArrayList<T> deserializeLis(String json) {
        // getClass() is the runtime subclass, so a list read through a subclass instance holds
        // that subclass.
        return new Gson().fromJson(json, TypeToken.getParameterized(ArrayList.class, getClass())
                .getType());
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
