/*
 * Connects KeyboardActivity's layout to its fields and key handlers. The constructor looks up each
 * required view by id under a root view, stores the cast button in the activity's field, keeps the
 * raw view, and attaches a DebouncingOnClickListener that calls the matching handler, such as
 * bttn_1 to one, bttn_ok to ok and bttn_right to righ. unbind undoes this: it clears the target
 * reference, nulls every bound field and removes each listener. It may run only once per instance,
 * because a second call throws.
 */
package com.telvovik.arduinobluetoothcontroller.Keyboard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvovik.arduinobluetoothcontroller.R;

/**
 * Implements ButterKnife's Unbinder; the ButterKnife.bind(this) call in KeyboardActivity.onCreate
 * yields an instance whose unbind releases the views.
 */
public class KeyboardActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first in unbind; a null value marks the bindings as
   * released.
   */
  private KeyboardActivity target;

  /**
   * Raw views are kept, one per clickable key, so that unbind can detach their listeners after the
   * activity's typed fields have been nulled.
   */
  private View bttn1View;

  private View bttn2View;

  private View bttn3View;

  private View bttn4View;

  private View bttn5View;

  private View bttn6View;

  private View bttn7View;

  private View bttn8View;

  private View bttn9View;

  private View bttn0View;

  private View bttnSView;

  private View bttnPView;

  private View bttnOkView;

  private View bttnUpView;

  private View bttnDownView;

  private View bttnLeftView;

  private View bttnRightView;

  @UiThread
  public KeyboardActivity_ViewBinding(KeyboardActivity target) {
    // The one-argument form uses the activity window's decor view as the search root, so ids
    // anywhere in the window can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public KeyboardActivity_ViewBinding(final KeyboardActivity target, View source) {
    this.target = target;

    View view;
    // The TextView has no click handler, so it is found and cast in one step and no raw view is
    // kept for it.
    target.tv_connected_device = Utils.findRequiredViewAsType(source, R.id.tv_connected_device, "field 'tv_connected_device'", TextView.class);
    // findRequiredView throws IllegalStateException, quoting the description string, when the id
    // is absent under source, so a layout that lacks any key fails here rather than on the first
    // click.
    view = Utils.findRequiredView(source, R.id.bttn_1, "field 'bttn_1' and method 'one'");
    // castView throws if the found view is not a Button, again citing the field in its message.
    target.bttn_1 = Utils.castView(view, R.id.bttn_1, "field 'bttn_1'", Button.class);
    bttn1View = view;
    // The debouncing listener ignores clicks that arrive before its re-enable post runs on the
    // main thread, which can collapse a rapid double tap into a single call to one and a single
    // sendData.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.one();
      }
    });
    view = Utils.findRequiredView(source, R.id.bttn_2, "field 'bttn_2' and method 'two'");
    target.bttn_2 = Utils.castView(view, R.id.bttn_2, "field 'bttn_2'", Button.class);
    bttn2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.two();
      }
    });
    view = Utils.findRequiredView(source, R.id.bttn_3, "field 'bttn_3' and method 'three'");
    target.bttn_3 = Utils.castView(view, R.id.bttn_3, "field 'bttn_3'", Button.class);
    bttn3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.three();
      }
    });
    view = Utils.findRequiredView(source, R.id.bttn_4, "field 'bttn_4' and method 'four'");
    target.bttn_4 = Utils.castView(view, R.id.bttn_4, "field 'bttn_4'", Button.class);
    bttn4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.four();
      }
    });
    view = Utils.findRequiredView(source, R.id.bttn_5, "field 'bttn_5' and method 'five'");
    target.bttn_5 = Utils.castView(view, R.id.bttn_5, "field 'bttn_5'", Button.class);
    bttn5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.five();
      }
    });
    view = Utils.findRequiredView(source, R.id.bttn_6, "field 'bttn_6' and method 'six'");
    target.bttn_6 = Utils.castView(view, R.id.bttn_6, "field 'bttn_6'", Button.class);
    bttn6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.six();
      }
    });
    view = Utils.findRequiredView(source, R.id.bttn_7, "field 'bttn_7' and method 'seven'");
    target.bttn_7 = Utils.castView(view, R.id.bttn_7, "field 'bttn_7'", Button.class);
    bttn7View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.seven();
      }
    });
    view = Utils.findRequiredView(source, R.id.bttn_8, "field 'bttn_8' and method 'eight'");
    target.bttn_8 = Utils.castView(view, R.id.bttn_8, "field 'bttn_8'", Button.class);
    bttn8View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.eight();
      }
    });
    view = Utils.findRequiredView(source, R.id.bttn_9, "field 'bttn_9' and method 'nine'");
    target.bttn_9 = Utils.castView(view, R.id.bttn_9, "field 'bttn_9'", Button.class);
    bttn9View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.nine();
      }
    });
    view = Utils.findRequiredView(source, R.id.bttn_0, "field 'bttn_0' and method 'zero'");
    target.bttn_0 = Utils.castView(view, R.id.bttn_0, "field 'bttn_0'", Button.class);
    bttn0View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.zero();
      }
    });
    view = Utils.findRequiredView(source, R.id.bttn_s, "field 'bttn_s' and method 's'");
    target.bttn_s = Utils.castView(view, R.id.bttn_s, "field 'bttn_s'", Button.class);
    bttnSView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.s();
      }
    });
    view = Utils.findRequiredView(source, R.id.bttn_p, "field 'bttn_p' and method 'p'");
    target.bttn_p = Utils.castView(view, R.id.bttn_p, "field 'bttn_p'", Button.class);
    bttnPView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.p();
      }
    });
    // The ok view calls target.ok(), which sends "o" rather than a digit.
    view = Utils.findRequiredView(source, R.id.bttn_ok, "field 'bttn_ok' and method 'ok'");
    target.bttn_ok = Utils.castView(view, R.id.bttn_ok, "field 'bttn_ok'", Button.class);
    bttnOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ok();
      }
    });
    view = Utils.findRequiredView(source, R.id.bttn_up, "field 'bttn_up' and method 'up'");
    target.bttn_up = Utils.castView(view, R.id.bttn_up, "field 'bttn_up'", Button.class);
    bttnUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.up();
      }
    });
    view = Utils.findRequiredView(source, R.id.bttn_down, "field 'bttn_down' and method 'down'");
    target.bttn_down = Utils.castView(view, R.id.bttn_down, "field 'bttn_down'", Button.class);
    bttnDownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.down();
      }
    });
    view = Utils.findRequiredView(source, R.id.bttn_left, "field 'bttn_left' and method 'left'");
    target.bttn_left = Utils.castView(view, R.id.bttn_left, "field 'bttn_left'", Button.class);
    bttnLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.left();
      }
    });
    // The description strings name the handler righ exactly as the activity declares it.
    view = Utils.findRequiredView(source, R.id.bttn_right, "field 'bttn_right' and method 'righ'");
    target.bttn_right = Utils.castView(view, R.id.bttn_right, "field 'bttn_right'", Button.class);
    bttnRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.righ();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    KeyboardActivity target = this.target;
    // A second unbind, or any call after target has been cleared, throws instead of touching
    // released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the resets below, so from this point the check above rejects any repeat call.
    this.target = null;

    // Nulling the fields means the activity no longer holds these views, so they can be collected
    // along with the layout.
    target.tv_connected_device = null;
    target.bttn_1 = null;
    target.bttn_2 = null;
    target.bttn_3 = null;
    target.bttn_4 = null;
    target.bttn_5 = null;
    target.bttn_6 = null;
    target.bttn_7 = null;
    target.bttn_8 = null;
    target.bttn_9 = null;
    target.bttn_0 = null;
    target.bttn_s = null;
    target.bttn_p = null;
    target.bttn_ok = null;
    target.bttn_up = null;
    target.bttn_down = null;
    target.bttn_left = null;
    target.bttn_right = null;

    // Removing the listeners drops the anonymous listener objects, each of which holds the
    // activity through the captured target.
    bttn1View.setOnClickListener(null);
    bttn1View = null;
    bttn2View.setOnClickListener(null);
    bttn2View = null;
    bttn3View.setOnClickListener(null);
    bttn3View = null;
    bttn4View.setOnClickListener(null);
    bttn4View = null;
    bttn5View.setOnClickListener(null);
    bttn5View = null;
    bttn6View.setOnClickListener(null);
    bttn6View = null;
    bttn7View.setOnClickListener(null);
    bttn7View = null;
    bttn8View.setOnClickListener(null);
    bttn8View = null;
    bttn9View.setOnClickListener(null);
    bttn9View = null;
    bttn0View.setOnClickListener(null);
    bttn0View = null;
    bttnSView.setOnClickListener(null);
    bttnSView = null;
    bttnPView.setOnClickListener(null);
    bttnPView = null;
    bttnOkView.setOnClickListener(null);
    bttnOkView = null;
    bttnUpView.setOnClickListener(null);
    bttnUpView = null;
    bttnDownView.setOnClickListener(null);
    bttnDownView = null;
    bttnLeftView.setOnClickListener(null);
    bttnLeftView = null;
    bttnRightView.setOnClickListener(null);
    bttnRightView = null;
  }
}
