/*
 * Tests the four device screens opened from the drawer, console, keyboard, terminal and circle,
 * against a shadow socket. startScreen() and openScreen() start each screen for HC-05, and
 * socketOf() waits until its thread has connected. sent() reads what the app wrote, and
 * fromDevice() feeds bytes as if the device had sent them. Incoming data travels through the read
 * thread and then a local broadcast. So checks on it poll with waitFor() while the main looper's
 * clock is moved forward.
 */
package com.telvovik.arduinobluetoothcontroller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothSocket;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.telvovik.arduinobluetoothcontroller.Circle.CircleActivity;
import com.telvovik.arduinobluetoothcontroller.Console.ConsoleActivity;
import com.telvovik.arduinobluetoothcontroller.Keyboard.KeyboardActivity;
import com.telvovik.arduinobluetoothcontroller.TerminalActivity.TerminalActivity;
import com.telvovik.arduinobluetoothcontroller.view.Indicator;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

public class ScreensTest extends AppTest {

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Idling after the click runs any posted work and lets the next tap register.
     */
    private static void tap(Activity screen, int id) {
        screen.findViewById(id).performClick();
        idle();
    }

    /**
     * Moves the main looper's clock forward, running every delayed task that falls due within ms.
     */
    private static void waitMs(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void consoleSendsEachButtonsCodeAndClosesOnBack() throws Exception {
        ConsoleActivity console = openScreen(R.id.console);
        BluetoothSocket socket = socketOf(console);
        assertEquals("Connected device: HC-05", text(console, R.id.tv_connected_device));

        tap(console, R.id.bttn_up);
        tap(console, R.id.bttn_select);
        // Up sends u and select sends c. sent() drains the sink, so later checks see only new
        // bytes.
        assertEquals("uc", sent(socket));

        shadowOf(console).clickMenuItem(R.id.send_data);
        assertEquals(console.getString(R.string.console_sending_data),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_content)).getText().toString());

        // Back must both close the socket and finish the screen.
        console.onBackPressed();
        assertFalse(socket.isConnected());
        assertTrue(console.isFinishing());
    }

    @Test
    public void consoleWithoutDeviceWarns() {
        // Built without the device extra, so no connection starts and the OK button can only warn.
        ConsoleActivity console = Robolectric.buildActivity(ConsoleActivity.class).setup().get();
        tap(console, R.id.bttn_ok);
        assertEquals("Not connected to a device", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void screensDestroyedWithoutBackCloseTheirConnectionAndStopListening() throws Exception {
        LocalBroadcastManager broadcasts = LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication());
        for (int item : new int[]{R.id.console, R.id.keyboard, R.id.terminal, R.id.circle}) {
            ActivityController<Activity> screen = startScreen(item);
            BluetoothSocket socket = socketOf(screen.get());
            // As on a rotation, or when the system finishes the screen.
            screen.pause().stop().destroy();
            // Destroying the screen closes the socket even without a back press.
            assertFalse(socket.isConnected());
            // sendBroadcast returns false when no receiver matches, which shows the destroyed
            // screen has unregistered.
            assertFalse(broadcasts.sendBroadcast(new Intent("incomingMessage").putExtra("theMessage", "1")));
        }
        // On this narrow screen no gauge is made, and the wait for one ends with the screen.
        waitMs(1000);
        // A zero next-task time means nothing is left scheduled on the main looper.
        assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
    }

    @Test
    public void keyboardSendsItsKey() throws Exception {
        KeyboardActivity keyboard = openScreen(R.id.keyboard);
        BluetoothSocket socket = socketOf(keyboard);
        tap(keyboard, R.id.bttn_5);
        tap(keyboard, R.id.bttn_right);
        // Key 5 sends 5 and the right arrow sends r.
        assertEquals("5r", sent(socket));
    }

    @Test
    public void terminalSendsTypedTextAndListsWhatArrives() throws Exception {
        TerminalActivity terminal = openScreen(R.id.terminal);
        BluetoothSocket socket = socketOf(terminal);
        EditText edit = terminal.findViewById(R.id.edit_terminal);
        ListView sending = terminal.findViewById(R.id.list_sending);

        edit.setText("led on");
        // Sending writes the text, adds it as the first row of the sending list and clears the
        // field.
        tap(terminal, R.id.bttn_send);
        assertEquals("led on", sent(socket));
        assertEquals("led on", sending.getAdapter().getItem(0));
        assertEquals("", edit.getText().toString());

        // Whitespace-only input sends nothing and adds no row.
        edit.setText("   ");
        tap(terminal, R.id.bttn_send);
        assertEquals("", sent(socket));
        assertEquals(1, sending.getAdapter().getCount());

        ListView incoming = terminal.findViewById(R.id.list_incoming);
        // The list's adapter is set only when the first row arrives, so the wait polls for it
        // while moving the clock 200 ms at a time.
        fromDevice(socket, "12.5");
        waitFor(() -> {
            waitMs(200);
            return incoming.getAdapter() != null;
        });
        assertEquals("12.5", incoming.getAdapter().getItem(0));

        // Chunks that arrive within 200 ms make one row.
        LocalBroadcastManager broadcasts = LocalBroadcastManager.getInstance(terminal);
        // Three chunks 50 ms apart fall within one 200 ms window and join into "temp=23". The
        // trailing newline is not part of the row.
        for (String chunk : new String[]{"te", "mp=2", "3\n"}) {
            broadcasts.sendBroadcast(new Intent("incomingMessage").putExtra("theMessage", chunk));
            waitMs(50);
        }
        waitMs(200);
        assertEquals(2, incoming.getAdapter().getCount());
        assertEquals("temp=23", incoming.getAdapter().getItem(1));
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    public void circleShowsTheValueOnTheGaugeAndReturnsWithTheDevice() throws Exception {
        ActivityController<CircleActivity> screen = startScreen(R.id.circle);
        CircleActivity circle = screen.get();
        BluetoothSocket socket = socketOf(circle);
        assertEquals("Volt", text(circle, R.id.tv_name));
        // Shows the defaults seeded at first start: Volt, maximum 15, unit V.
        assertEquals("15.0 V", text(circle, R.id.tv_value_unit));
        waitMs(200);

        fromDevice(socket, "12.5");
        waitFor(() -> {
            waitMs(200);
            return text(circle, R.id.tv_value).equals("12.5 V");
        });
        ViewGroup graph = circle.findViewById(R.id.layoutGraph);
        // The gauge is the graph layout's first child.
        Indicator gauge = (Indicator) graph.getChildAt(0);
        // 12.5 of 15 is 300 of the ring's 360 degrees.
        waitFor(() -> field(Indicator.class, "sweep_angle").getInt(gauge) == 300);

        // Back closes the socket and starts the main screen with an intent. A main screen rebuilt
        // from that intent shows HC-05 on its discover button.
        circle.onBackPressed();
        assertFalse(socket.isConnected());
        Intent back = shadowOf(circle).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, back).setup().get();
        assertEquals("HC-05", ((Button) main.findViewById(R.id.bttn_discover)).getText().toString());

        // Once the screen is gone, its gauge stops following the value.
        screen.pause().stop().destroy();
        Thread.sleep(20);
        gauge.setValue(6);
        Thread.sleep(100);
        // The value 6 of 15 would be 144 degrees. The angle staying at 300 shows the gauge no
        // longer follows setValue.
        assertEquals(300, field(Indicator.class, "sweep_angle").getInt(gauge));
    }

    @Test
    public void circleSettingsSaveWhatIsValidAndWarnAtTheFirstBadField() throws Exception {
        CircleActivity circle = openScreen(R.id.circle);
        // Rows run in order, each on top of the state the previous row left. Fields are checked in
        // the order name, maximum, unit. Each valid field before the first bad one is saved, and
        // the first bad one stops the rest. For example, the fourth row saves 50 but keeps unit A.
        String[][] cases = {
                // name, max, unit, toast, then the name and "max unit" shown
                {"Amper", "4", "A", null, "Amper", "4.0 A"},
                {"Temp", "", "C", "Enter a number for the maximum", "Temp", "4.0 A"},
                {"Temp", "abc", "C", "Enter a number for the maximum", "Temp", "4.0 A"},
                {"Temp", "50", " ", "Enter a unit", "Temp", "50.0 A"},
                {" ", "60", "C", "Enter a name", "Temp", "50.0 A"},
        };
        for (String[] c : cases) {
            // Resetting lets a row without a warning read null rather than the previous toast.
            ShadowToast.reset();
            shadowOf(circle).clickMenuItem(R.id.settings);
            Dialog dialog = ShadowDialog.getLatestDialog();
            ((EditText) dialog.findViewById(R.id.edit_name)).setText(c[0]);
            ((EditText) dialog.findViewById(R.id.edit_max)).setText(c[1]);
            ((EditText) dialog.findViewById(R.id.edit_unit)).setText(c[2]);
            dialog.findViewById(R.id.bttn_ok).performClick();
            assertEquals(c[3], ShadowToast.getTextOfLatestToast());
            assertEquals(c[4], text(circle, R.id.tv_name));
            assertEquals(c[5], text(circle, R.id.tv_value_unit));
            // The dialog closes whether or not a field was bad.
            assertFalse(dialog.isShowing());
        }
    }
}
