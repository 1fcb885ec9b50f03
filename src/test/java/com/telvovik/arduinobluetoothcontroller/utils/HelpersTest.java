/*
 * Checks the preference and date helpers and the info dialog. SharedPref and TryShared share one
 * preference store, so a value TryShared writes is seen by SharedPref. GetDate is checked with
 * fixed day-first dates.
 */
package com.telvovik.arduinobluetoothcontroller.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.telvovik.arduinobluetoothcontroller.AppTest;
import com.telvovik.arduinobluetoothcontroller.MainActivity;
import com.telvovik.arduinobluetoothcontroller.R;
import com.telvovik.arduinobluetoothcontroller.StartApp;
import com.telvovik.arduinobluetoothcontroller.dialogs.DialogInfo;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class HelpersTest extends AppTest {

    @Test
    public void missingPreferencesReadAsTheirDefaults() {
        Context context = RuntimeEnvironment.getApplication();
        SharedPref pref = new SharedPref();
        assertNull(pref.getValue(context, "key"));
        // A missing boolean reads as true, while a missing int reads as 0.
        assertTrue(pref.getValueBoolean(context, "key"));
        assertEquals(0, pref.getValueInt(context, "key"));

        assertEquals("none", TryShared.get(context, "key", "none"));
        // TryShared.get has saved its fallback under the key, so SharedPref now reads "none" where
        // it read null before.
        assertEquals("none", pref.getValue(context, "key"));
        pref.save(context, "key", "");
        // A stored empty string counts as missing and gives the fallback.
        assertEquals("none", TryShared.get(context, "key", "none"));
        pref.save(context, "key", "tok");
        assertEquals("tok", TryShared.get(context, "key", "none"));

        pref.clear(context);
        // clear removes the key that TryShared and save wrote.
        assertNull(pref.getValue(context, "key"));
    }

    @Test
    public void datesAreDayFirstAndRollOver() {
        GetDate date = new GetDate();
        // Day/month/year with hours and minutes, while the time code is 14 digits with no
        // separators.
        assertTrue(date.CurrentTime().matches("\\d\\d/\\d\\d/\\d{4} \\d\\d:\\d\\d"));
        assertTrue(date.currentTimeCode().matches("\\d{14}"));
        // The month is 1-based and extra days roll over: 31 February 2023 is 3 days past 28
        // February, so 03/03/2023.
        assertEquals("03/03/2023", date.dateString(31, 2, 2023));
        // Adding one day to 31/12/2023 rolls both month and year.
        assertEquals("01/01/2024", date.addDay("31/12/2023", 1));
        assertEquals("05/03/2024", date.DateFromTime("05/03/2024 14:30"));
        // A date with no time part gives "00:00" here, but TimeFromString gives null for the same
        // input.
        assertEquals("00:00", date.HourFromTime("05/03/2024"));
        assertEquals(3, date.getMonthFromString("05/03/2024"));
        assertNull(date.TimeFromString("05/03/2024"));
    }

    @Test
    public void infoDialogIsNinetyPercentWideAndClosesOnATap() throws Exception {
        MainActivity main = StartApp.launch();
        // An empty title hides the title view, as the GONE check below shows.
        DialogInfo.show(main, "", "none");
        Dialog info = ShadowDialog.getLatestDialog();
        TextView text = info.findViewById(R.id.textInfo);
        assertEquals("none", text.getText().toString());
        assertEquals(View.GONE, info.findViewById(R.id.textTitle).getVisibility());
        // Integer arithmetic, so a 1080-pixel-wide screen gives a dialog 972 pixels wide.
        assertEquals(main.getResources().getDisplayMetrics().widthPixels * 9 / 10,
                info.getWindow().getAttributes().width);

        // Tapping the text dismisses the dialog.
        text.performClick();
        assertFalse(info.isShowing());
    }
}
