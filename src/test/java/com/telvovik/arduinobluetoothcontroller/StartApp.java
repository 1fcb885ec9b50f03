package com.telvovik.arduinobluetoothcontroller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's start: Robolectric launches the manifest's launcher activity as Android would, and
 * this prints what the first screen shows. Run it with mvn -q test -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    /** Starts the activity that the launcher intent names: created, started and resumed. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T launch() throws ClassNotFoundException {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<T> launcher = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(launcher, intent).setup().get();
    }

    @Test
    public void start() throws Exception {
        AppCompatActivity main = launch();
        System.out.println("Screen:  " + main.getClass().getSimpleName());
        System.out.println("Toolbar: " + main.getSupportActionBar().getTitle());
        System.out.println("Button:  " + ((Button) main.findViewById(R.id.bttn_onoff)).getText());
        System.out.println("Button:  " + ((Button) main.findViewById(R.id.bttn_discover)).getText());
    }
}
