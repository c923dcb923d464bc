package com.google.firebase.database;

/**
 * Stand-in for the Firebase Realtime Database client, whose server cannot be had here. The
 * database is one JSON document, read from the file that the system property firebase.database
 * names.
 */
public class FirebaseDatabase {

    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(path);
    }
}
