/*
 * Builds a fixed layout of plants chosen by set and advances them all together. Sets 1 and 2 place
 * short growing stems at fixed coordinates. Set 3 lines both screen edges with full, flowering,
 * non-growing stems, and any other value leaves the list empty.
 */
package cooper.framework;

import java.util.ArrayList;

public class PlantSystem {

	public PlantSystem(int set, int w, int h)
	{
		// Only set 3 reads w and h; sets 1 and 2 use absolute positions, for example 1820-1000
		// gives a base y of 820.
		if ( set == 1 )
		{
			Plant plant1 = new Plant(60, 1820-1000, 6);
			plants.add(plant1);
		
			plant1 = new Plant(320, 1820-1000, 4);
			plants.add(plant1);
			
			plant1 = new Plant(1300, 1820-1000, 4);
			plants.add(plant1);
		
			plant1 = new Plant(1500, 1820-1000, 5);
			plants.add(plant1);	
		}
		else if ( set == 2 )
		{
			Plant plant1 = new Plant(240, 1960-1000, 5);
			plants.add(plant1);
			
			plant1 = new Plant(800, 1960-1000, 5);
			plants.add(plant1);
			
			plant1 = new Plant(1400, 1960-1000, 5);
			plants.add(plant1);
		}
		else if ( set == 3 )
		{
			// Stems of 48 and 40 nodes already exceed the growth cap of 32, and grows is cleared
			// for every plant in this set, so none gain nodes.
			Plant plant1 = new Plant(64, h, 48);
			plant1.hasFlower = true;
			plant1.grows = false;
			plants.add(plant1);
			
			plant1 = new Plant(128, h, 40);
			plant1.hasFlower = true;
			plant1.grows = false;
			plants.add(plant1);
			
			plant1 = new Plant(192, h, 20);
			plant1.hasFlower = true;
			plant1.grows = false;
			plants.add(plant1);

			plant1 = new Plant(212, h, 12);
			plant1.hasFlower = true;
			plant1.grows = false;
			plants.add(plant1);

			
			// Mirrors the left group by measuring the same offsets from the right edge w.
			plant1 = new Plant(w-64, h, 48);
			plant1.hasFlower = true;
			plant1.grows = false;
			plants.add(plant1);
			
			plant1 = new Plant(w-128, h, 40);
			plant1.hasFlower = true;
			plant1.grows = false;
			plants.add(plant1);
			
			plant1 = new Plant(w-192, h, 20);
			plant1.hasFlower = true;
			plant1.grows = false;
			plants.add(plant1);

			plant1 = new Plant(w-212, h, 12);
			plant1.hasFlower = true;
			plant1.grows = false;
			plants.add(plant1);
			
		}
	}
	
	public ArrayList<Plant> plants = new ArrayList<Plant>();

	public void updatePlants(float gt)
	{
		for ( Plant p : plants )
		{
			p.updatePlant(gt);
		}
	}
}
