package com.google.firebase.database;

/**
 * Stand-in for Firebase's error type; the file-backed database never cancels a listener.
 */
public class DatabaseError {
}
