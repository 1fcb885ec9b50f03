/*
 * Renders a list of BluetoothDevice objects as rows that show the device name. Recycled rows are
 * reused through a ViewHolder stored in each row's tag. Tapping a row tells the owning
 * MainActivity to dismiss its device dialog and then hands it the tapped device through
 * pickDevice.
 */
package com.telvovik.arduinobluetoothcontroller.adapters;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telvovik.arduinobluetoothcontroller.MainActivity;
import com.telvovik.arduinobluetoothcontroller.R;

import java.util.List;

public class AdapterBTDevices extends ArrayAdapter<BluetoothDevice> {
    private Context context;
    private LayoutInflater layoutInflater;
    private List<BluetoothDevice> btDevices;
    /**
     * Reassigned on every getView call, so it only refers to the row being bound at that moment.
     */
    private AdapterBTDevices.ViewHolder holder;
    private MainActivity mainActivity;

    /**
     * Lets a caller whose context is not the MainActivity still supply the activity that receives
     * picks.
     */
    public AdapterBTDevices(@NonNull Context context, List<BluetoothDevice> btDevices,MainActivity mainActivity) {
        // Resource id 0 is passed because getView inflates its own row layout and never uses the
        // default one.
        super(context, 0, btDevices);

        this.context = context;
        this.mainActivity = mainActivity;
        this.btDevices = btDevices;
        layoutInflater = LayoutInflater.from(context);


    }

    public AdapterBTDevices(@NonNull Context context, List<BluetoothDevice> btDevices) {
        super(context, 0, btDevices);

        this.context = context;
        // This constructor requires the context to be a MainActivity; any other context fails the
        // cast.
        this.mainActivity = (MainActivity) context;
        this.btDevices = btDevices;
        layoutInflater = LayoutInflater.from(context);

    }

    @NonNull
    @Override
    public View getView(final int position, @Nullable View view, @NonNull ViewGroup parent) {
        BluetoothDevice device = btDevices.get(position);
        // A new row is inflated and its views are looked up only once; recycled rows take their
        // holder back from the tag.
        if(view == null){
            view = layoutInflater.inflate(R.layout.adapter_bt_devices,null);
            holder = new AdapterBTDevices.ViewHolder();

            holder.layoutMain = view.findViewById(R.id.layoutMain);
            holder.tv_devices = view.findViewById(R.id.tv_devices);
            holder.tv_picked = view.findViewById(R.id.tv_picked);

            view.setTag(holder);

        }else{
            holder = (AdapterBTDevices.ViewHolder) view.getTag();
        }

        // The device name is written to both text views of the row.
        if(device != null) {
            holder.tv_devices.setText(device.getName());
            holder.tv_picked.setText(device.getName());
        }

        // A fresh listener is set on every bind, so a recycled row reports the position it shows
        // now, not the one it was first built for.
        holder.layoutMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mainActivity.dissmisDevicesDialog();
                mainActivity.pickDevice(btDevices.get(position));
            }
        });


        return view;
    }

    public static class ViewHolder{
        RelativeLayout layoutMain;
        TextView tv_devices;
        TextView tv_picked;
    }
}
