/*
 * One shared Gson wrapper that writes objects as JSON and reads either a server answer with a
 * typed data field or a bare JSON list.
 */
package com.caldavel.base;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class JsonFactory {
    private static final JsonFactory instance = new JsonFactory();
    private final Gson gson = new Gson();

    public static JsonFactory getInstance() {
        return instance;
    }

    public String toJson(Object object) {
        return gson.toJson(object);
    }

    /** Reads the server's answer {"code":..,"msg":..,"data":..} with data as a T. */
    public <T> BaseObj<T> fromJson(String json, Class<T> dataClass) {
        // The parameterized type makes Gson build data as a T; with the raw class it would come
        // back as maps.
        return gson.fromJson(json, TypeToken.getParameterized(BaseObj.class, dataClass).getType());
    }

    public <T> List<T> jsonToList(String json, Class<T> itemClass) {
        return gson.fromJson(json, TypeToken.getParameterized(List.class, itemClass).getType());
    }
}
