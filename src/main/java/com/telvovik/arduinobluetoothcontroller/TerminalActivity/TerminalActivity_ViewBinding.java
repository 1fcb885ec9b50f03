/*
 * Connects TerminalActivity's package-private view fields to the views of its layout and routes
 * the send button's clicks to sendData. The one-argument constructor searches the window's decor
 * view, so the activity's content must already be set. unbind reverses this once: it nulls the
 * fields and removes the click listener, and a second call throws.
 */
package com.telvovik.arduinobluetoothcontroller.TerminalActivity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvovik.arduinobluetoothcontroller.R;

public class TerminalActivity_ViewBinding implements Unbinder {
  private TerminalActivity target;

  private View viewBttnSend;

  @UiThread
  public TerminalActivity_ViewBinding(TerminalActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TerminalActivity_ViewBinding(final TerminalActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an exception naming the field if the id is missing or the
    // view has a different type.
    target.tv_connected_device = Utils.findRequiredViewAsType(source, R.id.tv_connected_device, "field 'tv_connected_device'", TextView.class);
    target.list_incoming = Utils.findRequiredViewAsType(source, R.id.list_incoming, "field 'list_incoming'", ListView.class);
    target.list_sending = Utils.findRequiredViewAsType(source, R.id.list_sending, "field 'list_sending'", ListView.class);
    target.edit_terminal = Utils.findRequiredViewAsType(source, R.id.edit_terminal, "field 'edit_terminal'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bttn_send, "field 'bttn_send' and method 'sendData'");
    target.bttn_send = Utils.castView(view, R.id.bttn_send, "field 'bttn_send'", Button.class);
    viewBttnSend = view;
    // The debouncing listener filters repeated clicks that arrive in quick succession before
    // forwarding one to sendData.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.sendData();
      }
    });
  }

  @Override
  public void unbind() {
    TerminalActivity target = this.target;
    // The nulled target marks the binding as cleared, which is how a repeated unbind is detected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_connected_device = null;
    target.list_incoming = null;
    target.list_sending = null;
    target.edit_terminal = null;
    target.bttn_send = null;

    viewBttnSend.setOnClickListener(null);
    viewBttnSend = null;
  }
}
