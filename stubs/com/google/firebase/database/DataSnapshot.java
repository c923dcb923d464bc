package com.google.firebase.database;

import org.json.JSONObject;

import java.util.Iterator;

/**
 * Stand-in for one child's data, as read from the JSON document.
 */
public class DataSnapshot {

    private final Object value;

    DataSnapshot(Object value) {
        this.value = value;
    }

    /**
     * Creates the class through its no-argument constructor and sets each public field from the
     * child's key of the same name; keys without a field are left out.
     */
    public <T> T getValue(Class<T> valueType) {

        JSONObject json = (JSONObject) value;
        try {
            T object = valueType.getConstructor().newInstance();
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                try {
                    valueType.getField(key).set(object, json.opt(key));
                } catch (NoSuchFieldException ignored) {
                }
            }
            return object;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot map " + valueType.getName(), e);
        }
    }
}
