/*
 * Shows a serial terminal for one Bluetooth device that the launching Intent passes in its
 * "device" extra. onCreate binds the views and opens a client connection through
 * BluetoothConnectionService. It also registers a local receiver for "incomingMessage" broadcasts.
 * Received text is buffered, and writeScreen moves it into the incoming list at most once per 200
 * ms window. The send button, wired by the view binding, calls sendData, which writes the edit
 * text to the connection and adds it to the sending list. Going back or destroying the activity
 * closes the connection.
 */
package com.telvovik.arduinobluetoothcontroller.TerminalActivity;

import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.telvovik.arduinobluetoothcontroller.R;
import com.telvovik.arduinobluetoothcontroller.Receiver.BluetoothBroadcastReceiver;
import com.telvovik.arduinobluetoothcontroller.Services.BluetoothConnectionService;
import com.telvovik.arduinobluetoothcontroller.utils.SharedPref;
import com.telvovik.arduinobluetoothcontroller.utils.Users;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class TerminalActivity extends AppCompatActivity {

    private SharedPref sharedPref;
    private String user_id;
    private Context context = this;
    private Users user;
    private String TAG = "clkABC_TerminalActivity";

    private BluetoothDevice btDevice;
    private BluetoothConnectionService bluetoothConnectionService;
    /**
     * Service record UUID passed to startClient when the connection to the device is opened.
     */
    private static final UUID MY_UUID_INSECURE = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    private BluetoothBroadcastReceiver bbr;
    ListView list_incoming, list_sending;
    TextView tv_connected_device;
    Button bttn_send;
    EditText edit_terminal;
    private List<String> incoming, sending;

    private StringBuilder messages;

    //Custom broadcaster

    BroadcastReceiver mReceiver = new BroadcastReceiver() {
        // Runs for each local "incomingMessage" broadcast. It adds the "theMessage" extra to the
        // pending buffer, and writeScreen decides whether a flush still has to be scheduled.
        @Override
        public void onReceive(Context context, Intent intent) {
            String incomingMessage = intent.getStringExtra("theMessage");
            messages.append(incomingMessage);
            incoming_message += incomingMessage;
            writeScreen();
        }
    };

    /**
     * True while no flush is pending. writeScreen clears it when it schedules one, and the delayed
     * task sets it back.
     */
    private boolean check_write_screen = true;
    private Toolbar toolbar;

    /**
     * Text received since the last flush, so one list row can hold several broadcast chunks. It is
     * reset to empty after each flush.
     */
    String incoming_message = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_terminal);
        // Must follow setContentView, because the binding looks views up in the window's decor
        // view; tv_connected_device is used a few lines below.
        ButterKnife.bind(this);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Terminal");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        sharedPref = new SharedPref();
        incoming = new ArrayList<>();
        sending = new ArrayList<>();

        user_id = sharedPref.getValue(context, "user_id");
        user = new Users(context, user_id);

        // Without a "device" extra btDevice stays null, so no connection service is created and
        // sendData only shows the connection warning.
        if(getIntent().getExtras() != null)
            btDevice = (BluetoothDevice) getIntent().getExtras().get("device");

        if(btDevice != null){
            // Requests pairing with the device before the client connection is started.
            btDevice.createBond();
            bluetoothConnectionService = new BluetoothConnectionService(this);
            bluetoothConnectionService.startClient(btDevice,MY_UUID_INSECURE);
            tv_connected_device.setText(getString(R.string.connected_device,btDevice.getName()));
        }


        // Created before the receiver is registered because onReceive appends to it.
        messages = new StringBuilder();
        LocalBroadcastManager.getInstance(this).registerReceiver(mReceiver, new IntentFilter("incomingMessage"));

        // Reports RESULT_OK to the caller whenever the activity is created, whether or not a
        // device was supplied.
        setResult(RESULT_OK);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        if(bluetoothConnectionService != null)
            bluetoothConnectionService.close();

        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mReceiver);
        if (bluetoothConnectionService != null)
            bluetoothConnectionService.close();
    }

    /**
     * Coalesces bursts of incoming text. The first call schedules a task 200 ms later on the
     * calling thread's looper, and later calls inside that window only let text pile up in
     * incoming_message. Example: chunks "te" and "mp 21\n" arriving 50 ms apart become one row,
     * "temp 21". Text that trims to empty adds no row, but the buffer is still cleared.
     */
    public void writeScreen(){

        if(check_write_screen){
            check_write_screen = false;

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {


                    if(!incoming_message.equals(null) && !incoming_message.trim().equals("")){
                        incoming.add(incoming_message.trim());

                        // The adapter is rebuilt over the whole incoming list on every flush, and
                        // the list then scrolls to its last row.
                        ArrayAdapter arrayAdapter = new ArrayAdapter(context,R.layout.adapter_default_black,R.id.tv_green,incoming);
                        list_incoming.setAdapter(arrayAdapter);
                        list_incoming.setSelection(list_incoming.getAdapter().getCount() - 1);
                    }

                    check_write_screen = true;
                    incoming_message = "";


                }
            },200);


        }

    }

    /**
     * Called by the send button's click listener. Text is encoded with the platform default
     * charset. Empty or whitespace-only input is neither written nor listed, and the field is
     * cleared only after a write has been issued.
     */
    public void sendData(){
        if(bluetoothConnectionService != null){
            String text = edit_terminal.getText().toString();
            byte[] bytes = text.getBytes(Charset.defaultCharset());

            if(!text.equals(null) && !text.trim().equals("")){
                bluetoothConnectionService.write(bytes);
                sending.add(text);
                Log.d(TAG, "sendData: " + text);
                // As with incoming rows, the whole sending list gets a new adapter and is scrolled
                // to its newest entry.
                ArrayAdapter arrayAdapter = new ArrayAdapter(context,R.layout.adapter_default_black,R.id.tv_green_right,sending);
                list_sending.setAdapter(arrayAdapter);
                list_sending.setSelection(list_sending.getAdapter().getCount() - 1);

                edit_terminal.setText("");
            }


        }else{
            // With no connection, shows the "connection_warn" string resource, or the literal name
            // if that resource cannot be resolved.
            Toast.makeText(context, GetString("connection_warn"), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Resolves a string resource by name at run time in this app's package. If the name is
     * unknown, getIdentifier yields 0 and getString throws, so the caught exception makes the
     * method return the name itself.
     */
    public String GetString(String name){
        String pName = context.getPackageName();

        try{
            return context.getString(getResources().getIdentifier(name,"string",pName));
        }catch (Exception e){

        }
        return name;
    }

}
