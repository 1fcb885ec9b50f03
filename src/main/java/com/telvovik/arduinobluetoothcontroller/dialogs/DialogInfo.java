/*
 * Shows a small modal message box over the given activity, with a title, a text and a cancel
 * button. The content layout gets a white background drawable, an entry animation and fixed text
 * colors. DialogMethods.setWidth then sets the window to 90 percent of screen width with a
 * transparent background, and the dialog is shown.
 */
package com.telvovik.arduinobluetoothcontroller.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telvovik.arduinobluetoothcontroller.R;
import com.telvovik.arduinobluetoothcontroller.utils.DialogMethods;

public class DialogInfo extends Activity {
    /**
     * title must not be null because equals is called on it. An empty title hides the title view,
     * so only the text remains.
     */
    public static void show(final Activity activity,String title,String info){
        final Dialog dialog_info = new Dialog(activity);
        dialog_info.setContentView(R.layout.dialog_info);
        RelativeLayout layoutMain = dialog_info.findViewById(R.id.layoutMain);
        layoutMain.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.toast_white));
        DialogMethods.setAnimation(activity,layoutMain);
        TextView textInfo = dialog_info.findViewById(R.id.textInfo);
        TextView textTitle = dialog_info.findViewById(R.id.textTitle);
        Button buttonCancel = dialog_info.findViewById(R.id.buttonCancel);

        textTitle.setTextColor(activity.getResources().getColor(R.color.blue_arduino));
        textInfo.setTextColor(activity.getResources().getColor(R.color.grey_text));
        buttonCancel.setTextColor(activity.getResources().getColor(R.color.blue_arduino));

        textTitle.setText(title);
        textInfo.setText(info);
        if(title.equals("")) textTitle.setVisibility(View.GONE);

        // The layout, both texts and the button each dismiss the dialog on tap, so any touch on
        // the content closes it.
        layoutMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog_info.dismiss();
            }
        });
        buttonCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog_info.dismiss();
            }
        });
        textTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog_info.dismiss();
            }
        });
        textInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog_info.dismiss();
            }
        });
        DialogMethods.setWidth(activity,dialog_info);
        dialog_info.show();
    }
}
