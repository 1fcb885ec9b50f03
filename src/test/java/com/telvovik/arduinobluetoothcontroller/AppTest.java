package com.telvovik.arduinobluetoothcontroller;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.content.LocalBroadcastManager;

import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestore;
import com.telvovik.arduinobluetoothcontroller.database.IndDatabases;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.Callable;

/** What the tests share: a fresh database per test, the app's start, and the device's side. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    @Before
    public void forgetSingletons() throws Exception {
        // Each test has a new app with new files; the database singleton must open them anew,
        // and the local broadcasts must not reach the screens of earlier tests.
        field(IndDatabases.class, "sInstance").set(null, null);
        field(LocalBroadcastManager.class, "mInstance").set(null, null);
    }

    @After
    public void letClicksThrough() {
        // ButterKnife's buttons take no click until the main looper runs; that flag outlives a test.
        idle();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static BluetoothAdapter bluetoothOn() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        return adapter;
    }

    public static BluetoothDevice device(String address, String name) {
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address);
        shadowOf(device).setName(name);
        return device;
    }

    public static void drawer(MainActivity main, int itemId) {
        NavigationView nav = main.findViewById(R.id.nav_view);
        nav.getMenu().performIdentifierAction(itemId, 0);
    }

    /** Starts the app with Bluetooth on, picks device HC-05 and opens a drawer screen for it. */
    public static <T extends Activity> T openScreen(int itemId) throws Exception {
        return AppTest.<T>startScreen(itemId).get();
    }

    /** The same, with the screen's controller, to take the screen through the rest of its life. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> ActivityController<T> startScreen(int itemId) throws Exception {
        bluetoothOn();
        MainActivity main = StartApp.launch();
        main.pickDevice(device("00:11:22:33:44:55", "HC-05"));
        drawer(main, itemId);
        Intent intent = shadowOf(main).getNextStartedActivity();
        Class<T> screen = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup();
    }

    /** The socket a screen's connection service opened, once it is connected. */
    public static BluetoothSocket socketOf(Activity screen) throws Exception {
        Object service = field(screen.getClass(), "bluetoothConnectionService").get(screen);
        waitFor(() -> field(service.getClass(), "outputStream").get(service) != null);
        return (BluetoothSocket) field(service.getClass(), "socket").get(service);
    }

    /** What the app has written to the device so far. */
    public static String sent(BluetoothSocket socket) throws Exception {
        InputStream sink = shadowOf(socket).getOutputStreamSink();
        byte[] bytes = new byte[sink.available()];
        sink.read(bytes);
        return new String(bytes);
    }

    public static void fromDevice(BluetoothSocket socket, String text) throws Exception {
        shadowOf(socket).getInputStreamFeeder().write(text.getBytes());
        shadowOf(socket).getInputStreamFeeder().flush();
    }

    /** Idles the main looper until the condition holds, for up to 5 s. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 500 && !condition.call(); i++) {
            Thread.sleep(10);
            idle();
        }
        if (!condition.call()) throw new AssertionError("timed out");
    }

    public static Map<String, Object> document(String path) {
        String[] parts = path.split("/");
        DocumentReference doc = FirebaseFirestore.getInstance()
                .collection(parts[0]).document(parts[1]);
        for (int i = 2; i < parts.length; i += 2) {
            doc = doc.collection(parts[i]).document(parts[i + 1]);
        }
        return doc.get().getResult().getData();
    }

    static Field field(Class<?> type, String name) throws NoSuchFieldException {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }
}
