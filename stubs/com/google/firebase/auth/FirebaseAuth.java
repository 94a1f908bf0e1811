// Stand-in for Firebase Auth: no network; anonymous sign-in gives a user id made on this machine (a UUID kept for the process).
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();
    private volatile FirebaseUser currentUser;

    private FirebaseAuth() {
    }

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    /** Null until signInAnonymously() has been called in this process. */
    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public synchronized Task<AuthResult> signInAnonymously() {
        if (currentUser == null) {
            final String uid = UUID.randomUUID().toString();
            currentUser = new FirebaseUser() {
                @Override public String getUid() { return uid; }

                @Override public boolean isAnonymous() { return true; }
            };
        }
        final FirebaseUser user = currentUser;
        return Tasks.forResult(() -> user);
    }
}
