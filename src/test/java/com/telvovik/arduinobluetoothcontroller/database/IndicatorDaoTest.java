/*
 * Walks the indicators DAO through one sequence on the database that AppTest resets before each
 * test. It inserts two rows, then lists, counts, looks up a name case-insensitively, updates and
 * deletes. Each step is checked against the state the steps before it left.
 */
package com.telvovik.arduinobluetoothcontroller.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.telvovik.arduinobluetoothcontroller.AppTest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

public class IndicatorDaoTest extends AppTest {

    @Test
    public void storesListsFindsCountsUpdatesAndDeletesIndicators() {
        IndicatorDao dao = IndDatabases.getsInstance(RuntimeEnvironment.getApplication()).indicatorDao();
        dao.insertAll(new Indicator("Volt", 15, "V"));
        dao.insertAll(new Indicator("Amper", 4, "A"));

        List<Indicator> all = dao.getAll();
        assertEquals(2, all.size());
        // The check expects rows in insertion order, with Volt first.
        assertEquals("Volt", all.get(0).name);
        assertEquals(2, dao.countIndicators());

        // LIKE ignores ASCII case.
        Indicator amper = dao.findByName("amper");
        assertEquals(4, amper.max_value, 0);
        assertEquals("A", amper.unit);
        // An unknown name returns null rather than throwing.
        assertNull(dao.findByName("Ohm"));

        amper.max_value = 10;
        // Room matches the update by primary key, the id that findByName read back.
        dao.updateIndicator(amper);
        assertEquals(10, dao.findByName("Amper").max_value, 0);
        assertEquals(2, dao.countIndicators());

        dao.deleteIndicator(amper);
        assertNull(dao.findByName("Amper"));
        // Deleting Amper leaves Volt as the only row.
        assertEquals(1, dao.countIndicators());
    }
}
