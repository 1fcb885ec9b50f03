/*
 * Custom view that draws a circular gauge: a white ring with a green wedge that starts at the top
 * and runs clockwise, showing value as a fraction of the maximum saved under "picked_max".
 * setValue only stores the number. sweep starts a timer that rereads the maximum, turns value into
 * an angle and requests a redraw, and onDraw paints the ring from that angle. The timer keeps
 * running until sweep is called again or the view is detached.
 */
package com.telvovik.arduinobluetoothcontroller.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.telvovik.arduinobluetoothcontroller.Circle.CircleActivity;
import com.telvovik.arduinobluetoothcontroller.R;
import com.telvovik.arduinobluetoothcontroller.utils.SharedPref;

import java.util.Timer;
import java.util.TimerTask;

public class Indicator extends View {
    private static final String TAG = "clkABC_Indicator";
    private Context context;
    private int radius_circle;
    private int radius_middle_circle;
    private Canvas canvas;
    private int black_stylish;
    private int blue;
    private int white;
    private int purple;
    private int green;
    private Paint paintBlackStylish;
    private Paint paintWhite;
    private Paint paintBlue;
    private Paint paintPurple;
    private Paint paintGreen;
    /**
     * Read during field initialisation, which runs after the View superclass constructor, so
     * resources are already available.
     */
    private int gap_corner = getResources().getInteger(R.integer.gap_corner);
    private int radius_diff = getResources().getInteger(R.integer.radius_diff);
    private int sweep_angle = 0;
    private double max_value;
    private double value = 0;
    private SharedPref sharedPref;
    private Timer timer;


    private CircleActivity circleActivity;
    /**
     * Only this constructor sets context and sharedPref, which the sweep timer task reads.
     */
    public Indicator(Context context, CircleActivity circleActivity) {
        super(context);
        this.context=context;
        this.circleActivity=circleActivity;
        sharedPref=new SharedPref();
        init(null);
    }

    public void init(AttributeSet set) {
        white = getContext().getResources().getColor(R.color.white);
        blue = getContext().getResources().getColor(R.color.blue);
        purple = getContext().getResources().getColor(R.color.purple);
        green = getContext().getResources().getColor(R.color.green);
        black_stylish = getContext().getResources().getColor(R.color.black_android_studio);

        paintBlue = new Paint(Paint.ANTI_ALIAS_FLAG);
        paintBlue.setColor(blue);

        paintBlue.setTextSize(20);

        paintWhite = new Paint(Paint.ANTI_ALIAS_FLAG);
        paintWhite.setColor(white);

        paintBlackStylish = new Paint(Paint.ANTI_ALIAS_FLAG);
        paintBlackStylish.setColor(black_stylish);
        paintBlackStylish.setTextSize(20);

        paintPurple = new Paint(Paint.ANTI_ALIAS_FLAG);
        paintPurple.setColor(purple);

        paintGreen = new Paint(Paint.ANTI_ALIAS_FLAG);
        paintGreen.setColor(green);

    }

    public Indicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);

    }

    public Indicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);

    }

    public Indicator(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(attrs);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        this.canvas = canvas;

        canvas.drawColor(black_stylish);

        // The radius comes from the width only: a width of 300 with gap_corner 10 gives (300 - 20)
        // / 2 = 140.
        radius_circle = (getWidth() - (2 * gap_corner)) / 2;

        radius_middle_circle = radius_circle - radius_diff;

        RectF oval_right = new RectF();
        // The wedge's bounds also use the height, so it lines up with the circles only when the
        // view is square.
        oval_right.set(gap_corner, gap_corner, getWidth() - gap_corner, getHeight() - gap_corner);

        // The draw order makes the ring: a white disc, the green wedge over it, then a smaller
        // dark disc that covers the centre and leaves a band radius_diff wide.
        canvas.drawCircle(getWidth() / 2, getHeight() / 2, radius_circle, paintWhite);

        // -90 degrees is twelve o'clock, and a positive sweep runs clockwise.
        canvas.drawArc(oval_right, -90, sweep_angle, true, paintGreen);

        canvas.drawCircle(getWidth() / 2, getHeight() / 2, radius_middle_circle, paintBlackStylish);
    }

    public void sweep(){
        Log.d(TAG, "sweep: ");
        // First tick after 50 ms, then every 5 ms; each call replaces the timer before it.
        if (timer != null) timer.cancel();
        timer = new Timer();
        timer.scheduleAtFixedRate(
                new TimerTask() {
                    @Override
                    public void run() {
                        max_value=sharedPref.getValueFloat(context,"picked_max");
                        // A value of 25 against a maximum of 100 gives 25 * 360 / 100 = 90
                        // degrees, a quarter of the ring.
                        sweep_angle=(int) ( ( (value * 360) / max_value));
                        Log.d(TAG, "sweep: "+value);
                        // The task runs on the timer's own thread, so the redraw is requested with
                        // postInvalidate rather than invalidate.
                        postInvalidate();

                    }
                }, 50, 5);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the background ticks so they no longer reread preferences and redraw a view that
        // is gone.
        if (timer != null) timer.cancel();
    }

    public void setValue(double value) {
        this.value = value;
    }
}
