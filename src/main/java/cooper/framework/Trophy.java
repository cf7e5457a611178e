/*
 * Data for one trophy: grid cell, screen touch area, texts and award level.
 */
package cooper.framework;

import android.graphics.Rect;

public class Trophy {
	int id;
	int x, y, level;
	String title;
	String description;
	Rect touch;
	boolean isNew;
	float lastSparkle;
}
