package com.google.firebase;

import android.content.Context;

/**
 * Stand-in for the Firebase app: the database stand-in needs no set-up.
 */
public class FirebaseApp {

    private static final FirebaseApp DEFAULT = new FirebaseApp();

    public static FirebaseApp initializeApp(Context context) {
        return DEFAULT;
    }
}
