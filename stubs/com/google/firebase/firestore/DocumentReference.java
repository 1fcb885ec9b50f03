/* Replacement for Firestore, which no registry here serves and whose server can't be had: an in-memory document store for this process. */
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;

public class DocumentReference {
    private final FirebaseFirestore firestore;
    private final String path;

    DocumentReference(FirebaseFirestore firestore, String path) {
        this.firestore = firestore;
        this.path = path;
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(firestore, path + "/" + collectionPath);
    }

    /** Replaces the whole document. */
    public Task<Void> set(Map<String, Object> data) {
        firestore.documents.put(path, new HashMap<>(data));
        return Tasks.forResult(null);
    }

    /** Changes the given fields of an existing document; fails where there is none. */
    public Task<Void> update(Map<String, Object> data) {
        Map<String, Object> fields = firestore.documents.get(path);
        if (fields == null) {
            return Tasks.forException(new IllegalStateException("No document to update: " + path));
        }
        synchronized (fields) {
            fields.putAll(data);
        }
        return Tasks.forResult(null);
    }

    public Task<DocumentSnapshot> get() {
        Map<String, Object> fields = firestore.documents.get(path);
        return Tasks.forResult(new DocumentSnapshot(fields == null ? null : new HashMap<>(fields)));
    }
}
