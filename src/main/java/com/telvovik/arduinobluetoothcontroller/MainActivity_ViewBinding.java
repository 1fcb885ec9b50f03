/*
 * Connects MainActivity's two buttons. It finds each button by id, casts it to Button, stores it
 * in the activity's field and attaches a debounced click listener: the on/off button calls
 * enableDisableBT and the discover button calls controlPermission. unbind clears the fields and
 * the listeners.
 */
package com.telvovik.arduinobluetoothcontroller;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View bttnOnoffView;
  private View bttnDiscoverView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view as the root for finding the views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing; the description text appears in that error message.
    view = Utils.findRequiredView(source, R.id.bttn_onoff, "field 'bttn_onoff' and method 'enableDisableBT'");
    target.bttn_onoff = Utils.castView(view, R.id.bttn_onoff, "field 'bttn_onoff'", Button.class);
    bttnOnoffView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.enableDisableBT();
      }
    });
    view = Utils.findRequiredView(source, R.id.bttn_discover, "field 'bttn_discover' and method 'controlPermission'");
    target.bttn_discover = Utils.castView(view, R.id.bttn_discover, "field 'bttn_discover'", Button.class);
    bttnDiscoverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.controlPermission();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second call to unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bttn_onoff = null;
    target.bttn_discover = null;

    bttnOnoffView.setOnClickListener(null);
    bttnOnoffView = null;
    bttnDiscoverView.setOnClickListener(null);
    bttnDiscoverView = null;
  }
}
