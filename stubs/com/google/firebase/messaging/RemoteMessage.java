// Stand-in for Firebase Cloud Messaging's RemoteMessage: the sender and data map of a push, built by a test.
package com.google.firebase.messaging;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class RemoteMessage {
    private final String from;
    private final Map<String, String> data;

    /** Stand-in constructor: from is e.g. "/topics/general_android". */
    public RemoteMessage(String from, Map<String, String> data) {
        this.from = from;
        this.data = Collections.unmodifiableMap(new LinkedHashMap<>(data == null ? Collections.emptyMap() : data));
    }

    public String getFrom() {
        return from;
    }

    public Map<String, String> getData() {
        return data;
    }

    @Override
    public String toString() {
        return "RemoteMessage(from=" + from + ", data=" + data + ")";
    }
}
