package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * Stand-in for a database path: it reads the node at the path from the JSON document that
 * FirebaseDatabase names.
 */
public class DatabaseReference {

    private final String path;
    private final Set<ChildEventListener> listeners = new HashSet<>();

    DatabaseReference(String path) {
        this.path = path;
    }

    /**
     * Calls onChildAdded on the main thread, after this call has returned, for each child in the
     * document's order, with the key of the child before it. A missing file or path gives no
     * children, and a listener removed before then gets none.
     */
    public ChildEventListener addChildEventListener(final ChildEventListener listener) {

        listeners.add(listener);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {

                if (!listeners.contains(listener)) {
                    return;
                }
                JSONObject node = read();
                String previousKey = null;
                for (Iterator<String> keys = node.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    listener.onChildAdded(new DataSnapshot(node.opt(key)), previousKey);
                    previousKey = key;
                }
            }
        });
        return listener;
    }

    public void removeEventListener(ChildEventListener listener) {
        listeners.remove(listener);
    }

    private JSONObject read() {

        File file = new File(System.getProperty("firebase.database", ""));
        try {
            JSONObject node = file.isFile()
                    ? new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8))
                    : new JSONObject();
            for (String name : path.split("/")) {
                node = node.optJSONObject(name);
                if (node == null) {
                    return new JSONObject();
                }
            }
            return node;
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("cannot read " + file, e);
        }
    }
}
