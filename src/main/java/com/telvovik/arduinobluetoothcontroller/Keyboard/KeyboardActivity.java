/*
 * Shows a keypad screen that sends one-character commands over a Bluetooth link to a device passed
 * in by the launching intent. onCreate reads the device from the "device" extra and, only when one
 * is present, starts a BluetoothConnectionService client for it. Every key handler goes through
 * sendData, which writes the text's bytes to that service or shows a toast when no service exists.
 * Leaving by Back, by the Up arrow or by destruction closes the service. The toolbar menu opens a
 * dialog with a cancel button.
 */
package com.telvovik.arduinobluetoothcontroller.Keyboard;

import android.app.Dialog;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telvovik.arduinobluetoothcontroller.R;
import com.telvovik.arduinobluetoothcontroller.Services.BluetoothConnectionService;
import com.telvovik.arduinobluetoothcontroller.utils.SharedPref;
import com.telvovik.arduinobluetoothcontroller.utils.Users;

import java.nio.charset.Charset;
import java.util.UUID;

public class KeyboardActivity extends AppCompatActivity {

    private static final String TAG = "clkABC_KeyboardActivity";
    /**
     * Passed to startClient together with the device; every connection this screen opens uses this
     * same constant.
     */
    private static final UUID MY_UUID_INSECURE =
            UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    /**
     * Held so that listeners and helper calls can use the activity as a Context.
     */
    private Context context = this;

    private String user_id;

    private SharedPref sharedPref;
    private Users user;

    private Toolbar toolbar;

    private BluetoothDevice btDevice ;

    @BindView(R.id.tv_connected_device)
    TextView tv_connected_device;

    @BindView(R.id.bttn_1)
    Button bttn_1;

    @BindView(R.id.bttn_2)
    Button bttn_2;

    @BindView(R.id.bttn_3)
    Button bttn_3;

    @BindView(R.id.bttn_4)
    Button bttn_4;

    @BindView(R.id.bttn_5)
    Button bttn_5;

    @BindView(R.id.bttn_6)
    Button bttn_6;

    @BindView(R.id.bttn_7)
    Button bttn_7;

    @BindView(R.id.bttn_8)
    Button bttn_8;

    @BindView(R.id.bttn_9)
    Button bttn_9;

    @BindView(R.id.bttn_0)
    Button bttn_0;

    @BindView(R.id.bttn_s)
    Button bttn_s;

    @BindView(R.id.bttn_p)
    Button bttn_p;

    @BindView(R.id.bttn_ok)
    Button bttn_ok;

    @BindView(R.id.bttn_up)
    Button bttn_up;

    @BindView(R.id.bttn_down)
    Button bttn_down;

    @BindView(R.id.bttn_left)
    Button bttn_left;

    @BindView(R.id.bttn_right)
    Button bttn_right;

    //send data dialog
    private Dialog dialogSendindData;

    /**
     * Stays null whenever no device came with the intent; sendData and both close calls test for
     * null instead of assuming a connection.
     */
    private BluetoothConnectionService bluetoothConnectionService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_keyboard);
        // Binding must follow setContentView, because it looks up the @BindView fields in the
        // inflated layout, and tv_connected_device is used below.
        ButterKnife.bind(this);


        //toolbar
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar is non-null here only because setSupportActionBar ran just before
        // it.
        getSupportActionBar().setTitle(getString(R.string.keyboard));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        sharedPref = new SharedPref();
        // The id is read from shared preferences under the "user_id" key and passed to Users along
        // with the context.
        user_id = sharedPref.getValue(context, "user_id");
        user = new Users( context, user_id);

        if (getIntent().getExtras() != null) {
            // The extra is cast to BluetoothDevice; if the intent has extras but no "device" key,
            // btDevice stays null and no connection is started.
            btDevice = (BluetoothDevice) getIntent().getExtras().get("device");
        }

        if (btDevice != null) {
            Log.d(TAG, "onCreate: BT Con Service opening...");
            // The result of createBond is not checked, so startClient runs whether or not bonding
            // begins.
            btDevice.createBond();
            bluetoothConnectionService = new BluetoothConnectionService(context);
            bluetoothConnectionService.startClient(btDevice, MY_UUID_INSECURE);
            // The label shows the device name as soon as the client is started, before any write
            // has confirmed the link.
            tv_connected_device.setText(getString(R.string.connected_device, btDevice.getName()));
        }


        // Set on every creation, so the caller receives RESULT_OK even when no device was
        // supplied.
        setResult(RESULT_OK);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.send_data, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here, including the Home/Up button.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.send_data) {

            // Builds a fresh dialog each time the menu item is selected.
            getDialogSendingDaa();
            return true;
        }

        if (id == android.R.id.home){
            // Routed through onBackPressed so that the Up arrow also closes the Bluetooth service.
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    public void getDialogSendingDaa() {
        // A new Dialog replaces the field on every call; the cancel listener dismisses whatever
        // the field holds at the moment of the click.
        dialogSendindData = new Dialog(context);
        dialogSendindData.setContentView(R.layout.dialog_sending_data);

        Button bttn_cancel = dialogSendindData.findViewById(R.id.bttn_cancel);
        TextView tv_content = dialogSendindData.findViewById(R.id.tv_content);
        tv_content.setText(getString(R.string.keyboard_sending_data));
        bttn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogSendindData.dismiss();
            }
        });

        // A transparent window background lets the dialog layout's own shape show instead of the
        // default window frame.
        dialogSendindData.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

       dialogSendindData.show();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        if (bluetoothConnectionService != null) {
            // On a back press this close runs first, and onDestroy later calls close again on the
            // same service, so close is reached twice.
            bluetoothConnectionService.close();
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Covers exits that bypass onBackPressed, such as the system destroying the activity.
        if (bluetoothConnectionService != null) {
            bluetoothConnectionService.close();
        }
    }

    public void sendData(String data){

        if (bluetoothConnectionService != null) {
            // Bytes are encoded with the platform default charset before the blank check; a key
            // such as "u" becomes one byte under an ASCII-compatible charset like UTF-8.
            byte[] bytes = data.getBytes(Charset.defaultCharset());
            // Empty or whitespace-only text is dropped with no write and no warning, while a
            // missing service always shows the toast.
            if (!data.equals(null) && !data.trim().equals("")) {
                bluetoothConnectionService.write(bytes);
                Log.d(TAG, "sendData: "+data);
            }
        } else {
            Toast.makeText(context, getString(R.string.connection_warn), Toast.LENGTH_LONG).show();
        }
    }

    @OnClick(R.id.bttn_1)
    public void one(){ sendData("1"); }

    @OnClick(R.id.bttn_2)
    public void two(){ sendData("2"); }

    @OnClick(R.id.bttn_3)
    public void three(){ sendData("3"); }

    @OnClick(R.id.bttn_4)
    public void four(){ sendData("4"); }

    @OnClick(R.id.bttn_5)
    public void five(){ sendData("5"); }

    @OnClick(R.id.bttn_6)
    public void six(){ sendData("6"); }

    @OnClick(R.id.bttn_7)
    public void seven(){ sendData("7"); }

    @OnClick(R.id.bttn_8)
    public void eight(){ sendData("8"); }

    @OnClick(R.id.bttn_9)
    public void nine(){ sendData("9"); }

    @OnClick(R.id.bttn_0)
    public void zero(){ sendData("0"); }

    @OnClick(R.id.bttn_s)
    public void s(){ sendData("s"); }

    @OnClick(R.id.bttn_p)
    public void p(){ sendData("p"); }

    /**
     * The OK key sends the single letter "o".
     */
    @OnClick(R.id.bttn_ok)
    public void ok(){ sendData("o"); }

    /**
     * Each arrow key sends its first letter: u, d, l or r.
     */
    @OnClick(R.id.bttn_up)
    public void up(){ sendData("u"); }

    @OnClick(R.id.bttn_down)
    public void down(){ sendData("d"); }

    @OnClick(R.id.bttn_left)
    public void left(){ sendData("l"); }

    /**
     * The handler is named righ, and the binding class calls it by that name, so renaming it means
     * changing both.
     */
    @OnClick(R.id.bttn_right)
    public void righ(){ sendData("r"); }

}
