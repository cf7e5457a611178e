/*
 * Checks HungerMeter with small repeated updates: how filling the meter to a threshold levels it
 * up, and how removed ticks blink before they go.
 */
package cooper.framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class HungerMeterTest {

	@Test
	public void fullMeterLevelsUpOnceAndKeepsSixTicks() {
		HungerMeter meter = new HungerMeter();
		// Half of the first threshold never levels up, however many small updates follow. The
		// meter settles at 20 ticks.
		meter.updateMeter(meter.threshHolds[0] / 2);
		int levelUps = 0;
		for (int i = 0; i < 2000; i++) {
			if (meter.updateMeter(0.03f)) {
				levelUps++;
			}
		}
		assertEquals(0, levelUps);
		assertEquals(20, meter.actualFill);

		meter.updateMeter(meter.threshHolds[0]);
		for (int i = 0; i < 2000; i++) {
			if (meter.updateMeter(0.03f)) {
				levelUps++;
			}
		}
		assertEquals(1, levelUps);
		// One level-up, after which 6 ticks remain and index moves to 1.
		assertEquals(6, meter.actualFill);
		assertEquals(1, meter.index);

		// past the last threshold the meter keeps it
		meter.index = meter.threshHolds.length - 1;
		meter.updateMeter(meter.threshHolds[meter.index]);
		for (int i = 0; i < 2000; i++) {
			if (meter.updateMeter(0.03f)) {
				levelUps++;
			}
		}
		assertEquals(2, levelUps);
		assertEquals(meter.threshHolds.length - 1, meter.index);
	}

	@Test
	public void removedTicksBlinkForAWhile() {
		HungerMeter meter = new HungerMeter();
		meter.actualFill = 20;
		// 12 ticks give 60, which is 5 per tick. 4 ticks give 20.
		assertEquals(60, meter.removeTicks(12), 0.001f);
		assertEquals(8, meter.actualFill);
		assertEquals(12, meter.toRemove);
		// a second hit while the first still blinks takes only its own ticks
		assertEquals(20, meter.removeTicks(4), 0.001f);
		assertEquals(4, meter.actualFill);
		assertEquals(16, meter.toRemove);
		for (int i = 0; i < 110; i++) {
			meter.updateMeter(0.03f);
		}
		// After 110 updates the blinking is over and some fill remains.
		assertEquals(0, meter.toRemove);
		assertFalse(meter.removeBlink);
		assertTrue(meter.actualFill > 0);
	}
}
