package com.norrolor.melritix.basemodule.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class JsonModel {

    /**
     * Gson builds a new instance of clazz from the JSON text.
     */
    public <T>Class deserialize(Class<T> clazz, String json) {
        return new Gson().fromJson(json, (Type) clazz);
    }


    public <T>ArrayList<Class> deserializeLis(String json) {
        return new Gson().fromJson(json, new TypeToken<ArrayList<Class>>(){}
                .getType());
    }

    /**
     * Gson writes the runtime class, so subclass fields are included.
     */
    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
