/*
 * Static helpers that act on an already built Dialog or its content layout: one sets the window
 * width and a transparent background, one plays an entry animation, and one sets gravity.
 * DialogInfo calls the first two before show.
 */
package com.telvovik.arduinobluetoothcontroller.utils;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import com.telvovik.arduinobluetoothcontroller.R;

public class DialogMethods {

    public static void setWidth(Activity activity, Dialog dialog) {
        DisplayMetrics displayMetrics = activity.getResources().getDisplayMetrics();
        int width;
        width = displayMetrics.widthPixels;

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Integer math drops the remainder: a 1080 pixel screen gives 1080*9/10 = 972 and a 1079
        // pixel one gives 971. The height wraps the content, and the transparent window lets the
        // layout's own background show.
        dialog.getWindow().setLayout(width*9/10, ActionBar.LayoutParams.WRAP_CONTENT);
    }

    public static void setAnimation(Activity activity, RelativeLayout layoutMain) {
        //set animation
        Animation windowAnimation = AnimationUtils.loadAnimation(activity, R.anim.custom_window);
        windowAnimation.reset();
        // reset rewinds the animation and clearAnimation stops any animation still running, so
        // every call starts from the first frame.
        layoutMain.clearAnimation();
        layoutMain.startAnimation(windowAnimation);
    }

    public static void setGravity(Dialog dialog, int gravity) {
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        // gravity is a Gravity value such as Gravity.TOP. It replaces the window's previous gravity
        // instead of combining with it.
        wlp.gravity = gravity;
        // The params from getAttributes take effect only once they are passed back here.
        window.setAttributes(wlp);
    }

}
