/*
 * Checks DatabaseAdapter, opened before and closed after each test. It covers where a new score
 * places in the five-entry table, and how added stats raise trophy levels until the trophy case is
 * saved.
 */
package cooper.framework;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import dalvik.system.CloseGuard;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DatabaseTest {

	DatabaseAdapter db;

	@Before
	public void open() {
		// DatabaseAdapter leaves its cursors open; keep the leak warnings out of the output
		CloseGuard.setEnabled(false);
		db = new DatabaseAdapter(RuntimeEnvironment.getApplication()).open();
	}

	@After
	public void close() {
		db.close();
	}

	@Test
	public void placedScoreMovesTheLowerOnesDownAndATieGoesBelow() {
		db.addScore("Marlow", 850);
		// 850 goes third, and the table stays at five entries.
		assertArrayEquals(new int[] { 1000, 900, 850, 800, 700 }, db.getScores());
		assertEquals(3, db.newStanding);
		assertTrue(db.newHighScore);

		db.addScore("Marlow", 900);
		// A second 900 ties the existing one and is placed under it, so it is third again.
		assertArrayEquals(new int[] { 1000, 900, 900, 850, 800 }, db.getScores());
		assertEquals(3, db.newStanding);
	}

	@Test
	public void scoreThatDoesNotPlaceIsKeptAsANiceTry() {
		db.addScore("Marlow", 600);
		assertArrayEquals(new int[] { 1000, 900, 800, 700, 600 }, db.getScores());
		assertFalse(db.newHighScore);
		assertTrue(db.didntMakeIt);
		assertEquals(600, db.yourScore);
	}

	@Test
	public void statsAddUpAndRaiseTrophyLevelsUntilTheCaseIsSeen() {
		assertFalse(db.newTrophys());
		// Each time addedIndex[3] is set before an add, row 3 gains a level. Two sets give level 2
		// in stats[3][1].
		db.addedIndex[3] = 1;
		db.addStats2(0, 0, 0, 5, 0, 0, 0, 0, 0, 0, 7, 2);
		db.getStats2();
		// getStats2 clears the flag once it has been read.
		assertEquals(0, db.addedIndex[3]);
		db.addedIndex[3] = 1;
		db.addStats2(0, 0, 0, 4, 0, 0, 0, 0, 0, 0, 0, 0);

		int[][] stats = db.getStats2();
		// 5 + 4 = 9 in row 3's count.
		assertEquals(9, stats[3][0]);
		assertEquals(2, stats[3][1]);
		assertEquals(7, stats[11][0]);
		assertEquals(0, stats[4][1]);
		assertTrue(db.newTrophys());

		TrophySystem trophies = db.getTrophys(new TrophySystem());
		assertEquals(1, trophies.trophys.size());
		assertEquals(3, trophies.trophys.get(0).id);
		assertEquals("Extreme Predator", trophies.trophys.get(0).description);
		// Once the trophies are written to the case, newTrophys reports nothing new.
		db.setTrophyCase(trophies);
		db.open();
		assertFalse(db.newTrophys());
	}
}
