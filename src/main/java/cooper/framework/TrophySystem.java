/*
 * Holds the loaded trophies and finds which one a screen point hits.
 */
package cooper.framework;

import java.util.ArrayList;

public class TrophySystem {
	public ArrayList<Trophy> trophys;
	public int highlightIndex;

	public TrophySystem() {
		trophys = new ArrayList<Trophy>();
		highlightIndex = -1;
	}

	public int touchTrophy(int x, int y) {
		for (int i = 0; i < trophys.size(); i++) {
			Trophy trophy = trophys.get(i);
			// Relies on touch already being set; the first match in list order wins.
			if (trophy.touch.contains(x, y)) {
				return i;
			}
		}
		return -1;
	}
}
