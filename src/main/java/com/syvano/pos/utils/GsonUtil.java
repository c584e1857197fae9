/*
 * Converts JSON to objects with one shared Gson instance. The methods differ in failure handling:
 * one returns null, the others let Gson exceptions propagate.
 */
package com.syvano.pos.utils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Gson 解析
 */
public class GsonUtil {

    private static final Gson gson = new Gson();

    /**
     * 解析失败返回 null
     */
    public static <T> T GsonToBean(String json, Class<T> cls) {
        try {
            // Gson also returns null for null or empty JSON, so callers must null-check in both
            // cases.
            return gson.fromJson(json, cls);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 解析失败抛出 JsonSyntaxException
     */
    public static <T> T GsonToBeanThrow(String json, Class<T> cls) {
        // Gson returns null for null or empty JSON; malformed JSON throws.
        return gson.fromJson(json, cls);
    }

    public static Map<String, String> GsonToMapString(String json) {
        // The anonymous TypeToken subclass keeps the generic Map type that erasure would drop.
        return gson.fromJson(json, new TypeToken<Map<String, String>>() {
        }.getType());
    }

    public static <T> List<T> fromJsonList(String json, Class<T> cls) {
        List<T> list = new ArrayList<>();
        // The top level must be a JSON array, otherwise getAsJsonArray throws. Each element is
        // converted separately with cls, which sidesteps erasure of List<T>. An empty array gives
        // an empty list.
        for (JsonElement element : new JsonParser().parse(json).getAsJsonArray()) {
            list.add(gson.fromJson(element, cls));
        }
        return list;
    }
}
