/*
 * Keeps award thresholds as static integer tables. The named arrays hold three ascending tiers
 * each, except heart, magnet and barrel, which hold four. The awards grid has 13 rows of three
 * thresholds, and fullyAwarded holds one flag per row, so both must stay the same length.
 */
package cooper.framework;

public class Awards {
	
	public static int[] krill = {100, 2500, 10000};
	public static int[] squirrel = {75, 400, 5000};
	public static int[] sargent = {75, 400, 5000};
	public static int[] needle = {75, 400, 4000};
	public static int[] clown = {75, 350, 4000};
	public static int[] parrot = {55, 250, 1000};
	public static int[] grouper = {55, 250, 750};
	public static int[] angler = {50, 150, 500};
	public static int[] wolf = {50, 150, 500};
	public static int[] shark = {35, 150, 500};
	public static int[] heart = {25, 50, 100, 200};
	public static int[] magnet = {25, 50, 100, 200};
	public static int[] barrel = {25, 50, 100, 200};
	
	public static int[][] awards = {{250, 5500, 20000}, {75, 1000, 6000}, {75, 1000, 6000}, {75, 1000, 6000},
									{75, 650, 4000}, {55, 450, 3000}, {55, 450, 1050}, {50, 350, 1000},
									{50, 250, 1000}, {45, 250, 1000}, {45, 150, 500}, {35, 100, 500}, {25, 100, 500}};
	
	/**
	 * Starts all false; each index lines up with a row of awards.
	 */
	public static boolean[] fullyAwarded = new boolean[13];
}
