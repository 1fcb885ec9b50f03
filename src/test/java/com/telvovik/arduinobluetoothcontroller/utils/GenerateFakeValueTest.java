/*
 * Checks that GenerateFakeValue resolves as a declared service and that one handled intent stores
 * a number in the "fake" preference.
 */
package com.telvovik.arduinobluetoothcontroller.utils;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import com.telvovik.arduinobluetoothcontroller.AppTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class GenerateFakeValueTest extends AppTest {

    @Test
    public void writesAFakeValueUntilToldToStop() {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(context, GenerateFakeValue.class);
        assertNotNull(context.getPackageManager().resolveService(intent, 0));

        SharedPref pref = new SharedPref();
        // Saved as false before handling, so handleIntent returns after one value and the test
        // does not hang.
        pref.saveBoolean(context, "generate_fake_value", false);
        Robolectric.buildIntentService(GenerateFakeValue.class, intent).create().handleIntent();

        int value = Integer.parseInt(pref.getValue(context, "fake"));
        // The value must parse as an int between 1000000000 and 1000000999 inclusive.
        assertTrue(value >= 1000000000 && value < 1000001000);
    }
}
