package au.com.torromex.chibbleGame.framework.input;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects the touches on the game's view, the key events of the activity and the latest
 * accelerometer values. Events are collected on the UI thread and taken by the game on the GL
 * thread: each get hands over the events since the previous get and starts a new list.
 */
public class Input implements View.OnTouchListener, SensorEventListener {
    private List<TouchEvent> touchEvents = new ArrayList<>();
    private List<KeyEvent> keyEvents = new ArrayList<>();
    private float accelX;
    private float accelY;
    private float accelZ;

    public Input(Context context, View view) {
        view.setOnTouchListener(this);
        SensorManager manager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        Sensor accelerometer = manager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        // A device without an accelerometer reports 0 on every axis.
        if (accelerometer != null) {
            manager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_GAME);
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        TouchEvent touch = new TouchEvent();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
                touch.type = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                touch.type = 2;
                break;
            default:
                // up, pointer up and cancel all end the touch
                touch.type = 1;
                break;
        }
        touch.action = touch.type;
        touch.x = (int) event.getX(event.getActionIndex());
        touch.y = (int) event.getY(event.getActionIndex());
        synchronized (this) {
            touchEvents.add(touch);
        }
        return true;
    }

    public synchronized void addKeyEvent(KeyEvent event) {
        keyEvents.add(event);
    }

    public synchronized List<TouchEvent> getTouchEvents() {
        List<TouchEvent> events = touchEvents;
        touchEvents = new ArrayList<>();
        return events;
    }

    public List<TouchEvent> getTouches() {
        return getTouchEvents();
    }

    public List<TouchEvent> getEvents() {
        return getTouchEvents();
    }

    public synchronized List<KeyEvent> getKeyEvents() {
        List<KeyEvent> events = keyEvents;
        keyEvents = new ArrayList<>();
        return events;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        accelX = event.values[0];
        accelY = event.values[1];
        accelZ = event.values[2];
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    public float getAccelX() {
        return accelX;
    }

    public float getAccelY() {
        return accelY;
    }

    public float getAccelZ() {
        return accelZ;
    }
}
