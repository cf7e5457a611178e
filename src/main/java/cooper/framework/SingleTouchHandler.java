/*
 * Turns one-finger touches on a view into pooled TouchEvent objects in frame buffer coordinates,
 * and keeps the latest position and whether a finger is down. onTouch fills a buffer on the view's
 * thread, and getTouchEvents swaps it out for the game loop. Both hold the object's lock.
 */
package cooper.framework;

import android.view.MotionEvent;
import android.view.View;

import cooper.framework.Input.TouchEvent;
import cooper.framework.Pool.PoolObjectFactory;

import java.util.ArrayList;
import java.util.List;

public class SingleTouchHandler implements TouchHandler {

	boolean isTouched;
	int touchX, touchY;
	Pool<TouchEvent> touchEventPool;
	List<TouchEvent> touchEvents = new ArrayList<TouchEvent>();
	List<TouchEvent> touchEventsBuffer = new ArrayList<TouchEvent>();
	int frameBufferWidth, frameBufferHeight;

	public SingleTouchHandler(View view, int frameBufferWidth, int frameBufferHeight) {
		PoolObjectFactory<TouchEvent> factory = new PoolObjectFactory<TouchEvent>() {
			@Override
			public TouchEvent createObject() {
				return new TouchEvent();
			}
		};
		touchEventPool = new Pool<TouchEvent>(factory, 100);
		view.setOnTouchListener(this);
		this.frameBufferWidth = frameBufferWidth;
		this.frameBufferHeight = frameBufferHeight;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		int type;
		switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				type = TouchEvent.TOUCH_DOWN;
				break;
			case MotionEvent.ACTION_MOVE:
				type = TouchEvent.TOUCH_DRAGGED;
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				type = TouchEvent.TOUCH_UP;
				break;
			default:
				// Other actions, such as a second finger going down, are consumed without an
				// event.
				return true;
		}
		synchronized (this) {
			// the screens work in frame buffer coordinates, whatever the size of the view
			touchX = (int) (event.getX() * frameBufferWidth / v.getWidth());
			// With a view 1600 wide and a frame buffer 800 wide, x 400 becomes 400 * 800 / 1600 =
			// 200. The cast truncates the result.
			touchY = (int) (event.getY() * frameBufferHeight / v.getHeight());
			isTouched = type != TouchEvent.TOUCH_UP;

			TouchEvent touchEvent = touchEventPool.newObject();
			touchEvent.type = type;
			touchEvent.x = touchX;
			touchEvent.y = touchY;
			touchEventsBuffer.add(touchEvent);
		}
		// Returning true keeps the rest of the gesture coming to this listener.
		return true;
	}

	@Override
	public synchronized boolean isTouchDown(int pointer) {
		// Only pointer 0 is tracked.
		return pointer == 0 && isTouched;
	}

	@Override
	public synchronized int getTouchX(int pointer) {
		return touchX;
	}

	@Override
	public synchronized int getTouchY(int pointer) {
		return touchY;
	}

	@Override
	public synchronized List<TouchEvent> getTouchEvents() {
		// Works the same way as the key events: the previous batch returns to the pool, so a list
		// stays valid only until the next call.
		for (TouchEvent touchEvent : touchEvents) {
			touchEventPool.free(touchEvent);
		}
		touchEvents.clear();
		touchEvents.addAll(touchEventsBuffer);
		touchEventsBuffer.clear();
		return touchEvents;
	}
}
