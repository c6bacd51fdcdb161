// Stand-in for Firebase Cloud Messaging (com.google.firebase.messaging). The push service issues
// device tokens from Google's servers, which cannot be reached here, for a Firebase project whose
// configuration the app does not have. This stand-in hands this install a device token of its own
// and delivers no messages.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public class FirebaseMessaging {
    private static FirebaseMessaging instance;
    private final String token = UUID.randomUUID().toString().replace("-", "");

    public static synchronized FirebaseMessaging getInstance() {
        if (instance == null) {
            instance = new FirebaseMessaging();
        }
        return instance;
    }

    public Task<String> getToken() {
        return Tasks.forResult(token);
    }
}
