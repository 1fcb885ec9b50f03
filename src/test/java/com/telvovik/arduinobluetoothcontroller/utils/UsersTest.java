/*
 * Checks how Users writes user and log documents to the in-memory Firestore stub. addUser creates
 * the user document and its error log, and later calls only change those documents. A log written
 * before addUser is lost because the stub's update fails when the document is missing.
 */
package com.telvovik.arduinobluetoothcontroller.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.telvovik.arduinobluetoothcontroller.AppTest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

public class UsersTest extends AppTest {

    @Test
    public void logsNeedTheRecordsThatAddUserCreates() {
        Users users = new Users(RuntimeEnvironment.getApplication(), "u-test");
        users.addLOGS("early", "lost");
        // No error log document exists yet, so the update fails and nothing is stored.
        assertNull(document("USERS/u-test/LOGS/error"));

        users.addUser("1.0", "01/01/2026 10:00", "English", "01/01/2026 10:00", "35", "online");
        users.addLOGS("discover", "none found");
        users.addInfo("Console", "opened");
        users.updateUser("02/01/2026 11:00");
        users.setStatus("offline");

        Map<String, Object> user = document("USERS/u-test");
        assertEquals("02/01/2026 11:00", user.get("last_usage_time"));
        // updateUser changed only last_usage_time, so installation_time keeps the value set by
        // addUser.
        assertEquals("01/01/2026 10:00", user.get("installation_time"));
        assertEquals("offline", user.get("status"));
        Map<String, Object> errors = document("USERS/u-test/LOGS/error");
        assertEquals("ok", errors.get("installation"));
        assertEquals("none found", errors.get("discover"));
        // The entry written before addUser is not replayed later.
        assertNull(errors.get("early"));
        assertEquals("opened", document("USERS/u-test/LOGS/usage").get("Console"));
    }
}
