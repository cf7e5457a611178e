package cooper.framework;

import java.util.ArrayList;

// small class to facilitate working with scoped school of Fish
public class SmallSchool 
{
	/**
	 * Starts empty, with memberEaten false and memberEatenAt 0.
	 */
	ArrayList<Fish> group = new ArrayList<Fish>();
	boolean memberEaten = false;
	long memberEatenAt = 0;
}
