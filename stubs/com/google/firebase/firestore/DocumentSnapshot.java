/* Replacement for Firestore, which no registry here serves and whose server can't be had: an in-memory document store for this process. */
package com.google.firebase.firestore;

import java.util.Map;

public class DocumentSnapshot {
    private final Map<String, Object> data;

    DocumentSnapshot(Map<String, Object> data) {
        this.data = data;
    }

    public boolean exists() {
        return data != null;
    }

    /** The document's fields, or null where it does not exist. */
    public Map<String, Object> getData() {
        return data;
    }
}
