/*
 * Exercises two framework pieces through the shared harness: raw touches must reach the input
 * queue scaled into frame-buffer coordinates and be used up by a read, and Pool must reuse freed
 * objects only up to its capacity.
 */
package cooper.framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import cooper.framework.Input.TouchEvent;

import java.util.List;

import org.junit.Test;
import org.robolectric.annotation.Config;

public class InputTest extends GameHarness {

	@Test
	@Config(qualifiers = "w400dp-h240dp-land-mdpi")
	public void touchesReachTheScreensInFrameBufferCoordinates() {
		// A 400dp-wide view feeding the 800-wide frame buffer doubles each coordinate, so (100,
		// 60) arrives as (200, 120) and x 110 as 220.
		touch(MotionEvent.ACTION_DOWN, 100, 60);
		touch(MotionEvent.ACTION_MOVE, 110, 70);
		touch(MotionEvent.ACTION_UP, 110, 70);
		List<TouchEvent> events = game.getInput().getTouchEvents();
		assertEquals(3, events.size());
		assertEquals(TouchEvent.TOUCH_DOWN, events.get(0).type);
		assertEquals(200, events.get(0).x);
		assertEquals(120, events.get(0).y);
		assertEquals(TouchEvent.TOUCH_DRAGGED, events.get(1).type);
		assertEquals(220, events.get(1).x);
		assertEquals(TouchEvent.TOUCH_UP, events.get(2).type);
		// The second read is empty, so each getTouchEvents call drains the queue.
		assertTrue(game.getInput().getTouchEvents().isEmpty());
	}

	@Test
	public void poolHandsBackFreedObjectsAndKeepsNoMoreThanItsCount() {
		Pool<Fish> pool = new Pool<Fish>(new Pool.PoolObjectFactory<Fish>() {
			@Override
			public Fish createObject() {
				return new Fish();
			}
		}, 1);
		Fish first = pool.newObject();
		Fish second = pool.newObject();
		// With a capacity of 1 the pool keeps first and drops second, so only the next newObject
		// gets a freed object back.
		pool.free(first);
		pool.free(second);
		assertSame(first, pool.newObject());
		assertNotSame(second, pool.newObject());
	}
}
