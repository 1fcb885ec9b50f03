/*
 * Writes per-install records to Cloud Firestore under USERS/{id}: the user document, plus error
 * and usage documents in its LOGS subcollection. The constructor builds all three references from
 * the id, so every later method targets the same install. addUser creates the documents with set,
 * while the other writers change single fields with update. So addUser must have run once for this
 * id before those updates can succeed.
 */
package com.telvovik.arduinobluetoothcontroller.utils;

import android.content.Context;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.HashMap;
import java.util.Map;

public class Users {

    private Context context;
    private String name;
    private String last_name;
    private String e_mail;
    private String user_name;
    private String password;
    private String id;

    /**
     * Both are built during field initialisation, before the constructor body runs, so the
     * constructor can derive document references from collectionUsers.
     */
    private FirebaseFirestore firestore = FirebaseFirestore.getInstance();
    private CollectionReference collectionUsers = firestore.collection("USERS");
    private CollectionReference collectionLOGS;
    private DocumentReference docUser;
    private DocumentReference docEror;
    private DocumentReference docUsageInfo;

    // Constructor
    public Users(Context context, String id) {
        // The id picks the document, and no read happens here, so a reference to a document that
        // does not exist yet is fine.
        docUser = collectionUsers.document(id);
        collectionLOGS = docUser.collection("LOGS");
        docEror = collectionLOGS.document("error");
        docUsageInfo = collectionLOGS.document("usage");
        this.id = id;
        this.context = context;

    }

    public void addUser(String app_version, String installation_time, String language, String last_usage_time, String sdk, String status) {
        Map<String, Object> user = new HashMap<>();
        user.put("app_version", app_version);
        user.put("installation_time", installation_time);
        user.put("language", language);
        user.put("last_usage_time", last_usage_time);
        user.put("sdk", sdk);
        user.put("status", status);

        // set replaces the whole document, so fields written earlier by update, such as later
        // status values, are lost if addUser runs again.
        docUser.set(user);

        Map<String, Object> error = new HashMap<>();
        error.put("installation", "ok");
        // Seeds the error and usage documents with one field each, so that addLOGS and addInfo
        // have documents to update.
        docEror.set(error);

        Map<String, Object> usage = new HashMap<>();
        usage.put("MainActivity", "ok");
        docUsageInfo.set(usage);
    }

    public void addLOGS(String key, String value) {
        Map<String, Object> LOGS = new HashMap<>();
        LOGS.put(key, value);
        // update merges this one field into the error document; an existing key with the same name
        // is overwritten, not appended to.
        docEror.update(LOGS);
    }

    public void addInfo(String key, String value) {
        Map<String, Object> LOGS = new HashMap<>();
        LOGS.put(key, value);
        docUsageInfo.update(LOGS);
    }

    /**
     * Marks the install online and records the time in one update, so both fields change together.
     */
    public void updateUser(String last_usage_time){
        Map<String, Object> user = new HashMap<>();
        user.put("last_usage_time", last_usage_time);
        user.put("status", "online");
        docUser.update(user);
    }

    public void setStatus(String status){
        Map<String, Object> user = new HashMap<>();
        user.put("status", status);
        docUser.update(user);
    }


    public void checkUser() {
        DocumentReference docRef = firestore.collection("APP_INFO").document("users");
        docRef.get().addOnCompleteListener(new OnCompleteListener<DocumentSnapshot>() {
            @Override
            public void onComplete(Task<DocumentSnapshot> task) {
                if (task.isSuccessful()) {
                    DocumentSnapshot document = task.getResult();
                    for (String key : document.getData().keySet()) {
                    }
                }
            }

        });
    }

    public void getLogs() {
        DocumentReference docRef = collectionLOGS.document("status");
        docRef.get().addOnCompleteListener(new OnCompleteListener<DocumentSnapshot>() {
            @Override
            public void onComplete(Task<DocumentSnapshot> task) {
                if (task.isSuccessful()) {
                    DocumentSnapshot document = task.getResult();
                    if (document.exists()) {
                    }
                }
            }
        });
    }

}
