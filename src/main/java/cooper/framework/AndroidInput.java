/*
 * Collects player input. Key presses on the view are buffered as pooled KeyEvent objects, touches
 * go to a SingleTouchHandler, and the latest accelerometer reading is kept in three fields. Key
 * events arrive on the view's thread while the game loop drains them, so the buffer and its swap
 * share the object's lock.
 */
package cooper.framework;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.view.View;

import cooper.framework.Pool.PoolObjectFactory;

import java.util.ArrayList;
import java.util.List;

public class AndroidInput implements Input, View.OnKeyListener, SensorEventListener {

	TouchHandler touchHandler;
	/**
	 * At most 100 freed events are kept for reuse.
	 */
	Pool<KeyEvent> keyEventPool;
	List<KeyEvent> keyEvents = new ArrayList<KeyEvent>();
	/**
	 * onKey fills this list, and getKeyEvents moves its contents into keyEvents.
	 */
	List<KeyEvent> keyEventsBuffer = new ArrayList<KeyEvent>();
	float accelX, accelY, accelZ;

	public AndroidInput(Context context, View view, int frameBufferWidth, int frameBufferHeight) {
		touchHandler = new SingleTouchHandler(view, frameBufferWidth, frameBufferHeight);

		PoolObjectFactory<KeyEvent> factory = new PoolObjectFactory<KeyEvent>() {
			@Override
			public KeyEvent createObject() {
				return new KeyEvent();
			}
		};
		keyEventPool = new Pool<KeyEvent>(factory, 100);
		view.setOnKeyListener(this);
		view.setFocusableInTouchMode(true);
		view.requestFocus();

		SensorManager manager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
		manager.registerListener(this, manager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
				SensorManager.SENSOR_DELAY_GAME);
	}

	@Override
	public boolean onKey(View v, int keyCode, android.view.KeyEvent event) {
		synchronized (this) {
			KeyEvent keyEvent = keyEventPool.newObject();
			keyEvent.keyCode = keyCode;
			if (event.getAction() == android.view.KeyEvent.ACTION_DOWN) {
				keyEvent.type = KeyEvent.KEY_DOWN;
			} else {
				keyEvent.type = KeyEvent.KEY_UP;
			}
			keyEventsBuffer.add(keyEvent);
		}
		// not consumed: back still reaches the activity's onBackPressed
		return false;
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		// Acceleration along the device's x, y and z axes, in m/s².
		accelX = event.values[0];
		accelY = event.values[1];
		accelZ = event.values[2];
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	@Override
	public List<TouchEvent> getTouchEvents() {
		return touchHandler.getTouchEvents();
	}

	@Override
	public synchronized List<KeyEvent> getKeyEvents() {
		// Events handed out by the previous call go back to the pool first. A returned list and
		// its events are therefore valid only until the next call. Two presses between calls come
		// out as a list of two.
		for (KeyEvent keyEvent : keyEvents) {
			keyEventPool.free(keyEvent);
		}
		keyEvents.clear();
		keyEvents.addAll(keyEventsBuffer);
		keyEventsBuffer.clear();
		return keyEvents;
	}

	@Override
	public float getAccelX() {
		return accelX;
	}

	@Override
	public float getAccelY() {
		return accelY;
	}

	@Override
	public float getAccelZ() {
		return accelZ;
	}
}
