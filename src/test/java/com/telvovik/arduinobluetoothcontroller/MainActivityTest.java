/*
 * Drives the main screen through Robolectric. It covers a first start and a later start, the
 * Bluetooth on/off button, device discovery and its permission checks, and the navigation drawer.
 * Each test launches the app through StartApp and acts on views or sends system broadcasts. It
 * then checks views, toasts, dialogs, the Room database, shared preferences and Firestore
 * documents. AppTest clears the database and broadcast singletons before each test, so every
 * launch is a first start unless a test launches twice.
 */
package com.telvovik.arduinobluetoothcontroller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.Button;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.firebase.firestore.FirebaseFirestore;
import com.telvovik.arduinobluetoothcontroller.Circle.CircleActivity;
import com.telvovik.arduinobluetoothcontroller.Console.ConsoleActivity;
import com.telvovik.arduinobluetoothcontroller.Keyboard.KeyboardActivity;
import com.telvovik.arduinobluetoothcontroller.TerminalActivity.TerminalActivity;
import com.telvovik.arduinobluetoothcontroller.adapters.AdapterBTDevices;
import com.telvovik.arduinobluetoothcontroller.database.IndDatabases;
import com.telvovik.arduinobluetoothcontroller.database.IndicatorDao;
import com.telvovik.arduinobluetoothcontroller.utils.SharedPref;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;
import java.util.Map;

public class MainActivityTest extends AppTest {
    /**
     * Both location permissions: they are granted in discover() and returned as denied in the
     * permission test.
     */
    private static final String[] LOCATION = {
            Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};

    /**
     * Checks a button's label and the drawable its background was made from. The drawable marks
     * the button's state: blue, red or orange.
     */
    private static void assertButton(Button button, String text, int drawable) {
        assertEquals(text, button.getText().toString());
        assertEquals(drawable, shadowOf(button.getBackground()).getCreatedFromResId());
    }

    @Test
    public void firstStartSeedsIndicatorsSettingsAndUserRecord() throws Exception {
        // The first launch on fresh app files seeds everything checked below.
        MainActivity main = StartApp.launch();

        IndicatorDao dao = IndDatabases.getsInstance(main).indicatorDao();
        // Two default gauges are seeded, Volt and Amper, and Volt also becomes the picked gauge in
        // the preferences.
        assertEquals(2, dao.countIndicators());
        assertEquals(15, dao.findByName("Volt").max_value, 0);
        assertEquals("A", dao.findByName("Amper").unit);
        SharedPref pref = new SharedPref();
        assertEquals("Volt", pref.getValue(main, "picked_name"));
        // The picked maximum is stored as a float, so it reads back as 15f.
        assertEquals(15f, pref.getValueFloat(main, "picked_max"), 0);
        assertEquals("V", pref.getValue(main, "picked_unit"));

        String userId = pref.getValue(main, "user_id");
        // The user id kept in preferences names the user's Firestore document. The path alternates
        // collection and document, the way document() splits it.
        Map<String, Object> user = document("USERS/" + userId);
        assertEquals(6, user.size());
        assertEquals("online", user.get("status"));
        assertEquals("ok", document("USERS/" + userId + "/LOGS/error").get("installation"));
        assertEquals("ok", document("USERS/" + userId + "/LOGS/usage").get("MainActivity"));

        assertEquals("Arduino Bluetooth Controller", main.getSupportActionBar().getTitle());
        assertButton(main.bttn_onoff, "Turn on Bluetooth", R.drawable.button_blue);
        assertButton(main.bttn_discover, "Discover devices", R.drawable.button_blue);
    }

    @Test
    public void laterStartOnlyUpdatesTheUserRecord() throws Exception {
        // The first launch creates the id and the record. The update overwrites two fields so that
        // the second launch's changes can be seen.
        MainActivity first = StartApp.launch();
        String userId = new SharedPref().getValue(first, "user_id");
        FirebaseFirestore.getInstance().collection("USERS").document(userId)
                .update(Map.of("last_usage_time", "before", "status", "offline"));

        // A second launch in the same test keeps the app's files, so it must reuse the id and
        // leave the two indicators as they are.
        MainActivity later = StartApp.launch();

        assertEquals(userId, new SharedPref().getValue(later, "user_id"));
        assertEquals(2, IndDatabases.getsInstance(later).indicatorDao().countIndicators());
        Map<String, Object> user = document("USERS/" + userId);
        // Only a change is checked here, not the new value.
        assertFalse("before".equals(user.get("last_usage_time")));
        assertEquals("online", user.get("status"));
    }

    @Test
    public void onOffButtonAsksToEnableDisablesAndFollowsTheAdapter() throws Exception {
        MainActivity main = StartApp.launch();
        // With Bluetooth off, the button asks the system to enable it through an activity rather
        // than enabling it directly.
        main.bttn_onoff.performClick();
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, shadowOf(main).getNextStartedActivity().getAction());

        // The shadow adapter turns on only when the test says so. The broadcast then tells the
        // screen, as the system would.
        BluetoothAdapter adapter = bluetoothOn();
        main.sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED)
                .putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_ON));
        // Broadcasts are delivered on the main looper, so idle() runs the receiver before the
        // check.
        idle();
        assertButton(main.bttn_onoff, "Turn off Bluetooth", R.drawable.button_red);

        // With the adapter on, the click disables it directly. The label changes only when the
        // STATE_OFF broadcast arrives.
        main.bttn_onoff.performClick();
        assertFalse(adapter.isEnabled());
        main.sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED)
                .putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_OFF));
        idle();
        assertButton(main.bttn_onoff, "Turn on Bluetooth", R.drawable.button_blue);
    }

    @Test
    public void withoutAdapterTheButtonSaysItIsNotSupported() throws Exception {
        // Makes getDefaultAdapter() return null for this launch, as on a phone without Bluetooth.
        ShadowBluetoothAdapter.setIsBluetoothSupported(false);
        MainActivity main = StartApp.launch();
        main.bttn_onoff.performClick();
        assertEquals("This device does not support Bluetooth!", ShadowToast.getTextOfLatestToast());
    }

    /** Starts the app with location granted and Bluetooth on, and taps the discover button. */
    private static MainActivity discover() throws Exception {
        // Location is granted before launch so that the click passes the permission check and
        // starts discovery.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(LOCATION);
        bluetoothOn();
        MainActivity main = StartApp.launch();
        main.bttn_discover.performClick();
        return main;
    }

    @Test
    public void discoveryListsEachFoundDeviceOnceAndPicksTheTappedOne() throws Exception {
        MainActivity main = discover();
        // The device dialog is open at once, before any device is found.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        BluetoothDevice hc05 = device("00:11:22:33:44:55", "HC-05");
        BluetoothDevice hc06 = device("00:11:22:33:44:66", "HC-06");
        // HC-05 is reported twice, and the list must hold it only once.
        for (BluetoothDevice found : new BluetoothDevice[]{hc05, hc06, hc05}) {
            main.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, found));
        }
        // Runs six seconds of main-looper time, the same wait after which an empty search closes
        // with a warning in the next test.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));

        assertEquals("Pick a device", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        ListView list = dialog.findViewById(R.id.list_devices);
        ListAdapter devices = list.getAdapter();
        // Three reports, but only two distinct devices.
        assertEquals(2, devices.getCount());
        // Lets the bond request made by the tap succeed, so HC-06 reads as bonded afterwards.
        shadowOf(hc06).setCreatedBond(true);
        // getView(1) builds HC-06's row, and clicking it stands for the user's tap.
        devices.getView(1, null, list).performClick();

        assertFalse(dialog.isShowing());
        assertEquals("HC-06 picked", ShadowToast.getTextOfLatestToast());
        assertButton(main.bttn_discover, "HC-06", R.drawable.button_orange);
        assertEquals(BluetoothDevice.BOND_BONDED, hc06.getBondState());

        // An adapter made without the screen hands the tap to the screen it was made in.
        new AdapterBTDevices(main, List.of(hc05)).getView(0, null, list).performClick();
        // The label follows the latest pick, so HC-05 replaces HC-06.
        assertButton(main.bttn_discover, "HC-05", R.drawable.button_orange);
    }

    @Test
    public void discoveryThatFindsNothingWarnsAndLogs() throws Exception {
        MainActivity main = discover();
        // No device is reported, so after the wait the dialog closes with a warning.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));

        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("Can't find any device", ShadowToast.getTextOfLatestToast());
        String userId = new SharedPref().getValue(main, "user_id");
        Map<String, Object> errors = document("USERS/" + userId + "/LOGS/error");
        // The logged key has a suffix after discoverDevices_, so only its prefix is matched.
        assertTrue(errors.keySet().stream().anyMatch(key -> key.startsWith("discoverDevices_")));
    }

    @Test
    public void discoveryNeedsBluetoothAndLocation() throws Exception {
        MainActivity main = StartApp.launch();
        // Without location, the click requests it with code 1001 instead of discovering.
        main.bttn_discover.performClick();
        assertEquals(1001, shadowOf(main).getLastRequestedPermission().requestCode);
        // Robolectric shows no permission dialog, so the denied result is delivered by hand.
        main.onRequestPermissionsResult(1001, LOCATION,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertEquals("Location permission is needed to discover devices", ShadowToast.getTextOfLatestToast());

        // With location granted, the next click reaches the Bluetooth check. The adapter is still
        // off, so the app only warns and no dialog opens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(LOCATION);
        idle();
        main.bttn_discover.performClick();
        assertEquals("Turn on Bluetooth first", ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());
    }

    @Test
    public void drawerOpensScreensOnlyWithAPickedDevice() throws Exception {
        MainActivity main = StartApp.launch();
        // No device has been picked yet, so the drawer warns and starts nothing.
        drawer(main, R.id.console);
        assertEquals("Pick a device first", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());

        BluetoothDevice hc05 = device("00:11:22:33:44:55", "HC-05");
        main.pickDevice(hc05);
        // Parallel arrays: each drawer item paired with the screen it must start.
        int[] items = {R.id.console, R.id.keyboard, R.id.terminal, R.id.circle};
        Class<?>[] screens = {ConsoleActivity.class, KeyboardActivity.class, TerminalActivity.class, CircleActivity.class};
        for (int i = 0; i < items.length; i++) {
            drawer(main, items[i]);
            Intent intent = shadowOf(main).getNextStartedActivity();
            assertEquals(screens[i].getName(), intent.getComponent().getClassName());
            // Each screen receives the picked device in the extra "device".
            assertEquals(hc05, intent.getParcelableExtra("device"));
        }

        // About opens a dialog rather than a screen.
        drawer(main, R.id.about);
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.tv_ads));
    }
}
