// Stand-in for Firebase Auth's user: only the id the app reads.
package com.google.firebase.auth;

public abstract class FirebaseUser {
    public abstract String getUid();

    public abstract boolean isAnonymous();
}
