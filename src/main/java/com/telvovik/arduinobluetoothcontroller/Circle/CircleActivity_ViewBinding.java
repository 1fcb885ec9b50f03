/*
 * Fills CircleActivity's bound view fields from a view tree and clears them again. The constructor
 * finds each view by id and assigns it to the matching field, failing when a view is missing or of
 * the wrong type. unbind nulls every field and can run only once.
 */
package com.telvovik.arduinobluetoothcontroller.Circle;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvovik.arduinobluetoothcontroller.R;

public class CircleActivity_ViewBinding implements Unbinder {
    private CircleActivity target;

    @UiThread
    public CircleActivity_ViewBinding(CircleActivity target) {
        // Views are searched in the activity's window, so the layout must already be set when this
        // runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CircleActivity_ViewBinding(CircleActivity target, View source) {
        this.target = target;

        target.tv_connected_device = Utils.findRequiredViewAsType(source, R.id.tv_connected_device, "field 'tv_connected_device'", TextView.class);
        target.layoutTop = Utils.findRequiredViewAsType(source, R.id.layoutTop, "field 'layoutTop'", RelativeLayout.class);
        target.tv_value = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'tv_value'", TextView.class);
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.tv_value_unit = Utils.findRequiredViewAsType(source, R.id.tv_value_unit, "field 'tv_value_unit'", TextView.class);
    }

    @Override
    public void unbind() {
        CircleActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_connected_device = null;
        target.layoutTop = null;
        target.tv_value = null;
        target.tv_name = null;
        target.tv_value_unit = null;
    }
}
