/*
 * Connects ConsoleActivity's view fields and click handlers to the views under a given root view,
 * and undoes that on unbind. The constructor looks up each required id and casts it to the field's
 * type. It keeps the raw View in a private field and attaches a DebouncingOnClickListener that
 * calls the matching activity method, for example bttn_right calls righ. unbind clears the
 * activity fields, then uses the saved View references to remove each listener, and can succeed
 * only once per instance.
 */
package com.telvovik.arduinobluetoothcontroller.Console;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvovik.arduinobluetoothcontroller.R;

public class ConsoleActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null here to detect that the bindings
   * were already cleared.
   */
  private ConsoleActivity target;

  /**
   * The saved click-source views let unbind remove each listener without looking the id up again.
   */
  private View viewBttnOk;

  private View viewBttnUp;

  private View viewBttnDown;

  private View viewBttnLeft;

  private View viewBttnRight;

  private View viewBttnX;

  private View viewBttnY;

  private View viewBttnA;

  private View viewBttnB;

  private View viewBttn1;

  private View viewBttn2;

  private View viewBttn3;

  private View viewBttn4;

  private View viewBttnStart;

  private View viewBttnSelect;

  public ConsoleActivity_ViewBinding(ConsoleActivity target) {
    // This one-argument form uses the activity's window decor view as the root, so ids are
    // searched across the whole window content.
    this(target, target.getWindow().getDecorView());
  }

  public ConsoleActivity_ViewBinding(final ConsoleActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw rather than return null when an id is absent or has the wrong type;
    // the quoted text names the field in that error, so a layout missing any console view fails at
    // bind time.
    target.tv_connected_device = Utils.findRequiredViewAsType(source, R.id.tv_connected_device, "field 'tv_connected_device'", TextView.class);
    // The same View serves as the field value and as the click source: it is found once, cast for
    // the field, then kept for unbind.
    view = Utils.findRequiredView(source, R.id.bttn_ok, "field 'bttn_ok' and method 'ok'");
    target.bttn_ok = Utils.castView(view, R.id.bttn_ok, "field 'bttn_ok'", Button.class);
    viewBttnOk = view;
    // DebouncingOnClickListener routes clicks to doClick and ignores clicks that follow too soon
    // after an earlier one, so rapid taps do not send a burst of repeated commands.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ok();
      }
    });
    view = Utils.findRequiredView(source, R.id.bttn_up, "field 'bttn_up' and method 'up'");
    target.bttn_up = Utils.castView(view, R.id.bttn_up, "field 'bttn_up'", Button.class);
    viewBttnUp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.up();
      }
    });
    view = Utils.findRequiredView(source, R.id.bttn_down, "field 'bttn_down' and method 'down'");
    target.bttn_down = Utils.castView(view, R.id.bttn_down, "field 'bttn_down'", Button.class);
    viewBttnDown = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.down();
      }
    });
    view = Utils.findRequiredView(source, R.id.bttn_left, "field 'bttn_left' and method 'left'");
    target.bttn_left = Utils.castView(view, R.id.bttn_left, "field 'bttn_left'", Button.class);
    viewBttnLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.left();
      }
    });
    // The right button's handler is the activity method named righ, not right.
    view = Utils.findRequiredView(source, R.id.bttn_right, "field 'bttn_right' and method 'righ'");
    target.bttn_right = Utils.castView(view, R.id.bttn_right, "field 'bttn_right'", Button.class);
    viewBttnRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.righ();
      }
    });
    view = Utils.findRequiredView(source, R.id.bttn_x, "field 'bttn_x' and method 'x'");
    target.bttn_x = Utils.castView(view, R.id.bttn_x, "field 'bttn_x'", Button.class);
    viewBttnX = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.x();
      }
    });
    view = Utils.findRequiredView(source, R.id.bttn_y, "field 'bttn_y' and method 'y'");
    target.bttn_y = Utils.castView(view, R.id.bttn_y, "field 'bttn_y'", Button.class);
    viewBttnY = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.y();
      }
    });
    view = Utils.findRequiredView(source, R.id.bttn_a, "field 'bttn_a' and method 'a'");
    target.bttn_a = Utils.castView(view, R.id.bttn_a, "field 'bttn_a'", Button.class);
    viewBttnA = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.a();
      }
    });
    view = Utils.findRequiredView(source, R.id.bttn_b, "field 'bttn_b' and method 'b'");
    target.bttn_b = Utils.castView(view, R.id.bttn_b, "field 'bttn_b'", Button.class);
    viewBttnB = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.b();
      }
    });
    // The number buttons map to the word-named methods one through four, which send the digits 1
    // to 4.
    view = Utils.findRequiredView(source, R.id.bttn_1, "field 'bttn_1' and method 'one'");
    target.bttn_1 = Utils.castView(view, R.id.bttn_1, "field 'bttn_1'", Button.class);
    viewBttn1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.one();
      }
    });
    view = Utils.findRequiredView(source, R.id.bttn_2, "field 'bttn_2' and method 'two'");
    target.bttn_2 = Utils.castView(view, R.id.bttn_2, "field 'bttn_2'", Button.class);
    viewBttn2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.two();
      }
    });
    view = Utils.findRequiredView(source, R.id.bttn_3, "field 'bttn_3' and method 'three'");
    target.bttn_3 = Utils.castView(view, R.id.bttn_3, "field 'bttn_3'", Button.class);
    viewBttn3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.three();
      }
    });
    view = Utils.findRequiredView(source, R.id.bttn_4, "field 'bttn_4' and method 'four'");
    target.bttn_4 = Utils.castView(view, R.id.bttn_4, "field 'bttn_4'", Button.class);
    viewBttn4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.four();
      }
    });
    // Start and select follow the same pattern; select sends c, because s is already used by
    // start.
    view = Utils.findRequiredView(source, R.id.bttn_start, "field 'bttn_start' and method 'start'");
    target.bttn_start = Utils.castView(view, R.id.bttn_start, "field 'bttn_start'", Button.class);
    viewBttnStart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.start();
      }
    });
    view = Utils.findRequiredView(source, R.id.bttn_select, "field 'bttn_select' and method 'select'");
    target.bttn_select = Utils.castView(view, R.id.bttn_select, "field 'bttn_select'", Button.class);
    viewBttnSelect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.select();
      }
    });
  }

  @Override
  public void unbind() {
    // A local copy is taken before the field is nulled so the activity fields can still be
    // cleared; a second unbind call finds null and throws.
    ConsoleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields means the activity no longer holds references to these
    // views after unbind.
    target.tv_connected_device = null;
    target.bttn_ok = null;
    target.bttn_up = null;
    target.bttn_down = null;
    target.bttn_left = null;
    target.bttn_right = null;
    target.bttn_x = null;
    target.bttn_y = null;
    target.bttn_a = null;
    target.bttn_b = null;
    target.bttn_1 = null;
    target.bttn_2 = null;
    target.bttn_3 = null;
    target.bttn_4 = null;
    target.bttn_start = null;
    target.bttn_select = null;

    // Each listener is removed before its saved reference is dropped; the order matters, because
    // once the field is null the view can no longer be reached.
    viewBttnOk.setOnClickListener(null);
    viewBttnOk = null;
    viewBttnUp.setOnClickListener(null);
    viewBttnUp = null;
    viewBttnDown.setOnClickListener(null);
    viewBttnDown = null;
    viewBttnLeft.setOnClickListener(null);
    viewBttnLeft = null;
    viewBttnRight.setOnClickListener(null);
    viewBttnRight = null;
    viewBttnX.setOnClickListener(null);
    viewBttnX = null;
    viewBttnY.setOnClickListener(null);
    viewBttnY = null;
    viewBttnA.setOnClickListener(null);
    viewBttnA = null;
    viewBttnB.setOnClickListener(null);
    viewBttnB = null;
    viewBttn1.setOnClickListener(null);
    viewBttn1 = null;
    viewBttn2.setOnClickListener(null);
    viewBttn2 = null;
    viewBttn3.setOnClickListener(null);
    viewBttn3 = null;
    viewBttn4.setOnClickListener(null);
    viewBttn4 = null;
    viewBttnStart.setOnClickListener(null);
    viewBttnStart = null;
    // Select is the last of the fifteen click-bound buttons, which matches the fifteen View fields
    // declared above.
    viewBttnSelect.setOnClickListener(null);
    viewBttnSelect = null;
  }
}
