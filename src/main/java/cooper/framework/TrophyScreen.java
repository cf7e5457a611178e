/*
 * Loads the player's trophies and counters from the database, lays the trophies out on a 5 by 4
 * board, and lets the player drag them between cells and read their details. trophyPlacement, the
 * drag offset and the chosen cell are shared by both passes. update turns touch-down, drag and
 * lift into a pick through TrophySystem.touchTrophy, a nearest-cell search and a commit. present
 * draws the board, the held trophy and the text panel from that same state. Leaving through the
 * menu button writes the layout back with setTrophyCase.
 */
package cooper.framework;

import android.graphics.Color;
import android.graphics.Rect;

import cooper.framework.Graphics.PixmapFormat;
import cooper.framework.Input.TouchEvent;

import java.util.ArrayList;
import java.util.List;

public class TrophyScreen extends Screen {
	Pixmap trophyTileTop, trophyTileLeft, trophyTileRight, trophyTileBottom,
			trophyTileCenter, menu, trophyrock,krill,nemo,parrot,squirrel,sargent,needle,grouper,angler,wolf,shark;
	private TrophySystem trophySystem = new TrophySystem();
	/**
	 * Rows of 1, 3, 5 and 7 slots built by createPlacements; a true entry marks a taken slot.
	 */
	ArrayList<boolean[]> validPlacements =  new ArrayList<boolean[]>();
	/**
	 * Occupancy of the 5 by 4 grid, indexed [column][row] to match trophy.x and trophy.y;
	 * placeTrophys fills it and TOUCH_UP moves entries.
	 */
	boolean[][] trophyPlacement;
	/**
	 * grabbedTrophyIndex is -1 when nothing is held; highlightIndex keeps the last touched trophy
	 * after release so its details stay on screen. moveX and moveY hold the drag offset from
	 * startX and startY, and closeX and closeY hold the cell that closestSlot picked.
	 */
	int grabbedTrophyIndex, highlightIndex, gridSize, startX, startY, moveX,
			moveY, distance, requiredDistance, closeX, closeY, centerOffset;
	DatabaseAdapter db;
	int[][] stats;
	Fish displayFish;
	public TrophyScreen(Game game, int start) {
		super(game, start);
		trophyPlacement = new boolean[5][4];
		grabbedTrophyIndex = -1;
		highlightIndex = -1;
		// Cells are 90 pixels square; the grid starts 80 pixels from the left and 50 from the top,
		// and the 50 is written as a literal elsewhere.
		gridSize = 90;
		startX = 0;
		startY = 0;
		moveX = 0;
		moveY = 0;
		distance = 0;
		// Drags shorter than 20 pixels leave the trophy in place, so a plain tap selects it
		// without moving it.
		requiredDistance = 20;
		closeX = -1;
		closeY = -1;
		centerOffset = 80;
		Graphics g = game.getGraphics();
		trophyTileTop = g.newPixmap("trophy_tile_top.png", PixmapFormat.RGB565, 1f, 1f);
		trophyTileLeft = g.newPixmap("trophy_tile_left.png", PixmapFormat.RGB565, 1f, 1f);
		trophyTileRight = g.newPixmap("trophy_tile_right.png", PixmapFormat.RGB565, 1f, 1f);
		trophyTileBottom = g.newPixmap("trophy_tile_bottom.png", PixmapFormat.RGB565, 1f, 1f);
		trophyTileCenter = g.newPixmap("trophy_tile_center.png", PixmapFormat.RGB565, 1f, 1f);
		menu = g.newPixmap("button_mainmenu.png", PixmapFormat.RGB565, 1f, 1f);
		trophyrock = g.newPixmap("trophy_rock.png", PixmapFormat.RGB565, 1f, 1f);
		krill = g.newPixmap("trophy_krill.png", PixmapFormat.RGB565, 1f, 1f);
		nemo = g.newPixmap("trophy_nemofish.png", PixmapFormat.RGB565, 1f, 1f);
		parrot = g.newPixmap("trophy_parrotfish.png", PixmapFormat.RGB565, 1f, 1f);
		squirrel = g.newPixmap("trophy_squirrelfish.png", PixmapFormat.RGB565, 1f, 1f);
		sargent = g.newPixmap("trophy_sargentfish.png", PixmapFormat.RGB565, 1f, 1f);
		needle = g.newPixmap("trophy_needlefish.png", PixmapFormat.RGB565, 1f, 1f);
		grouper = g.newPixmap("trophy_grouper.png", PixmapFormat.RGB565, 1f, 1f);
		angler = g.newPixmap("trophy_anglerfish.png", PixmapFormat.RGB565, 1f, 1f);
		wolf = g.newPixmap("trophy_wolffish.png", PixmapFormat.RGB565, 1f, 1f);
		shark = g.newPixmap("trophy_shark.png", PixmapFormat.RGB565, 1f, 1f);
		db = game.getDatabaseAdapter();
		db.open();

		// getTrophys fills and returns the system. placeTrophys needs that data before any touch,
		// since touchTrophy reads each trophy's touch rectangle.
		trophySystem = db.getTrophys(trophySystem);
		stats = db.getStats2();
		db.close();
		placeTrophys();
		displayFish = new Fish();
	}

	/**
	 * Marks each trophy's stored (x, y) slot, reading x as the row. When that slot is already
	 * taken, the trophy moves to the first free slot, searching row 3 first and then rows 2, 1 and
	 * 0.
	 */
	public void createPlacements(){//first squeeze them in, then free space
		boolean[] temp1 = new boolean[1];
		boolean[] temp2 = new boolean[3];
		boolean[] temp3 = new boolean[5];
		boolean[] temp4 = new boolean[7];
		validPlacements.add(temp1);
		validPlacements.add(temp2);
		validPlacements.add(temp3);
		validPlacements.add(temp4);
		trophies: for (Trophy trophy : trophySystem.trophys){
			if(!validPlacements.get(trophy.x)[trophy.y]){
				validPlacements.get(trophy.x)[trophy.y] = true;
			}else{
				for(int i = 0; i < validPlacements.get(3).length;i++){//check to see if next best location
					if(!validPlacements.get(3)[i]){
						trophy.x = 3;
						trophy.y = i;
						validPlacements.get(3)[i] = true;
						continue trophies;
					}
				}
				for(int i = 0; i < validPlacements.get(2).length;i++){//check to see if next best location
					if(!validPlacements.get(2)[i]){
						trophy.x = 2;
						trophy.y = i;
						validPlacements.get(2)[i] = true;
						continue trophies;
					}
				}
				for(int i = 0; i < validPlacements.get(1).length;i++){//check to see if next best location
					if(!validPlacements.get(1)[i]){
						trophy.x = 1;
						trophy.y = i;
						validPlacements.get(1)[i] = true;
						continue trophies;
					}
				}
				for(int i = 0; i < validPlacements.get(0).length;i++){//check to see if next best location
					if(!validPlacements.get(0)[i]){
						trophy.x = 0;
						trophy.y = i;
						validPlacements.get(0)[i] = true;
						continue trophies;
					}
				}
			}
		}
	}
	
	public void placeTrophys() {
		for (int i = 0; i < 5; i++) {//Reset Board
			for (int j = 0; j < 4; j++) {
				trophyPlacement[i][j] = false;
			}
		}
		// Trophies earlier in the list keep their stored cell. A later one on a taken cell scans
		// right along its row and wraps to the start of the next row, so with (4,0) taken it lands
		// on (0,1).
		for (Trophy trophy : trophySystem.trophys) {
			if (trophyPlacement[trophy.x][trophy.y] == true) {
				while (trophyPlacement[trophy.x][trophy.y] == true) {
					if(trophy.x < 5){
						trophy.x++;
					}
					if (trophy.x == 5) {
						trophy.x = 0;
						trophy.y++;
					}
				}
				trophyPlacement[trophy.x][trophy.y] = true;
			} else {
				trophyPlacement[trophy.x][trophy.y] = true;
			}
			// The touch area covers the whole cell; for cell (2,1) it spans x 260 to 350 and y 140
			// to 230.
			trophy.touch = new Rect(trophy.x * gridSize+centerOffset, trophy.y * gridSize+50, trophy.x * gridSize + gridSize+centerOffset,
					trophy.y * gridSize + 50 + gridSize);
		}
	}

	@Override
	public void dispose() {

	}

	@Override
	public void pause() {

	}

	@Override
	public void present(float deltaTime) {
		Graphics g = game.getGraphics();
		g.clear(Color.BLACK);
		// Menu button at the bottom left; update treats a lift with x below 90 and y above 400 as
		// pressing it.
		g.drawPixmap(menu, 6, 440);
		g.drawRect(g.getWidth() - 180, g.getHeight() / 2 - 100, 178, 200,
				Color.WHITE, 255, false);//Border For Text Display
		// Awards.awards is indexed by trophy id and level. Level minus 1 gives the count that
		// earned the current level, and level gives the next target; stats row id, column 0, is
		// the player's current count.
		if (highlightIndex != -1) {
			g.drawText("Title:", g.getWidth() - 178, g.getHeight() / 2 - 80,
					Color.WHITE, 18);
			g.drawText(" " + trophySystem.trophys.get(highlightIndex).description,
					g.getWidth() - 178, g.getHeight() / 2 - 60, Color.WHITE, 18);
			g.drawText("Awarded for:", g.getWidth() - 178,
					g.getHeight() / 2 - 30, Color.WHITE, 18);
			g.drawText(
					" Eating "
							+ Awards.awards[trophySystem.trophys.get(highlightIndex).id][trophySystem.trophys
									.get(highlightIndex).level - 1]
							+ " "
							+ trophySystem.trophys.get(highlightIndex).title,
					g.getWidth() - 178, g.getHeight() / 2 - 10, Color.WHITE, 18);
			g.drawText("Level: "
					+ trophySystem.trophys.get(highlightIndex).level + "/4",
					g.getWidth() - 178, g.getHeight() / 2 + 20, Color.WHITE, 18);
			if (trophySystem.trophys.get(highlightIndex).level < 3) {// a gold trophy has no next level
				g.drawText("Next Level:", g.getWidth() - 178,
						g.getHeight() / 2 + 50, Color.WHITE, 18);
				g.drawText(" "
						+ stats[trophySystem.trophys.get(highlightIndex).id][0]
						+ " / "
						+ Awards.awards[trophySystem.trophys.get(highlightIndex).id][trophySystem.trophys
								.get(highlightIndex).level], g.getWidth() - 178,
						g.getHeight() / 2 + 70, Color.WHITE, 18);
			}

		} else {
			if(trophySystem.trophys.size() == 0) {
				g.drawText("Earn trophys by", g.getWidth() - 178, g.getHeight() / 2 - 40, Color.WHITE, 18);
				g.drawText("eating fish and",g.getWidth() - 178, g.getHeight() / 2 - 20, Color.WHITE, 18);
				g.drawText("completing various",g.getWidth() - 178, g.getHeight() / 2, Color.WHITE, 18);
				g.drawText("in game tasks",g.getWidth() - 178, g.getHeight() / 2 + 20, Color.WHITE, 18);
			}else {
			g.drawText("Touch trophy", g.getWidth() - 178,
					g.getHeight() / 2 - 80, Color.WHITE, 18);
			g.drawText("for stats", g.getWidth() - 178, g.getHeight() / 2 - 60,
					Color.WHITE, 18);
			}
		}
		// After a drop, closeX and closeY equal the trophy's cell, so the green square stays under
		// the highlighted trophy.
		if (grabbedTrophyIndex != -1 || highlightIndex != -1)// Highlight Location
			g.drawRect(0 + closeX * gridSize + 14+centerOffset, 50 + closeY * gridSize + 8,
					75, 75, Color.GREEN, 255, true);
		// i runs over the 4 rows and j over the 5 columns, the reverse of trophy.x and trophy.y.
		// Edge cells get edge tiles, corners get two, and only interior cells get the center tile.
		for (int i = 0; i < 4; i++) {
			for (int j = 0; j < 5; j++) {
				// Top and left tiles are shifted by how much larger they are than the center tile,
				// so their extra part sticks out past the board.
				if(i == 0)
					g.drawPixmap(trophyTileTop, j * gridSize+centerOffset,
							50 + i * gridSize - (trophyTileTop.getHeight()-trophyTileCenter.getHeight()));
				if(j == 0)
					g.drawPixmap(trophyTileLeft, j * gridSize - (trophyTileLeft.getWidth()-trophyTileCenter.getWidth())+centerOffset,
							50 + i * gridSize);
				if(i == 3)
					g.drawPixmap(trophyTileBottom, j * gridSize+centerOffset,
							50 + i * gridSize);
				if(j == 4)
					g.drawPixmap(trophyTileRight, j * gridSize+centerOffset,
							50 + i * gridSize);
				if(i != 0 && j != 0 && i != 3 && j != 4)//Grid Board
					g.drawPixmap(trophyTileCenter, j * gridSize+centerOffset,
						50 + i * gridSize);
			}
		}
		for (int i = 0; i < trophySystem.trophys.size(); i++) {
			Trophy trophy = trophySystem.trophys.get(i);
			int mx = 0, my = 0;
			// Only the held trophy is drawn shifted by the drag offset; its cell in
			// trophyPlacement does not change until the finger lifts.
			if (i == grabbedTrophyIndex) {
				mx = moveX;
				my = moveY;
			}
			if (trophy.isNew) {
				g.drawText("NEW", trophy.x * gridSize + 25+centerOffset, 50 + trophy.y
						* gridSize + gridSize, Color.GREEN, 18);
			}
			// Only trophies below level 4 get a sprite. Each is centered horizontally in its cell
			// and vertically against the center tile height.
			if (trophy.level < 4) {
				switch (trophy.id) {//krill,nemo,parrot,squirrel,sargent,needle,grouper,angler,wolf,shark
				case 0://Krill
					g.drawPixmap(krill,trophy.x * gridSize + mx+ (gridSize - krill.getWidth()) / 2+centerOffset, my + 50
							+ trophy.y * gridSize + (trophyTileCenter.getHeight()/2)-(krill.getHeight()/2));
					break;
				case 1://clownfish
					g.drawPixmap(nemo,trophy.x * gridSize + mx+ (gridSize - nemo.getWidth()) / 2+centerOffset, my + 50
							+ trophy.y * gridSize + (trophyTileCenter.getHeight()/2)-(nemo.getHeight()/2));
					break;
				case 2://Parrot
					g.drawPixmap(parrot,trophy.x * gridSize + mx+ (gridSize - parrot.getWidth()) / 2+centerOffset, my + 50
							+ trophy.y * gridSize + (trophyTileCenter.getHeight()/2)-(parrot.getHeight()/2));
					break;
				case 3://squirrel
					g.drawPixmap(squirrel,trophy.x * gridSize + mx+ (gridSize - squirrel.getWidth()) / 2+centerOffset, my + 50
							+ trophy.y * gridSize + (trophyTileCenter.getHeight()/2)-(squirrel.getHeight()/2));
					break;
				case 4://sargent
					g.drawPixmap(sargent,trophy.x * gridSize + mx+ (gridSize - sargent.getWidth()) / 2+centerOffset, my + 50
							+ trophy.y * gridSize + (trophyTileCenter.getHeight()/2)-(sargent.getHeight()/2));
					break;
				case 5://needlefish
					g.drawPixmap(needle,trophy.x * gridSize + mx+ (gridSize - needle.getWidth()) / 2+centerOffset, my + 50
							+ trophy.y * gridSize + (trophyTileCenter.getHeight()/2)-(needle.getHeight()/2));
					break;
				case 6://grouper
					g.drawPixmap(grouper,trophy.x * gridSize + mx+ (gridSize - grouper.getWidth()) / 2+centerOffset, my + 50
							+ trophy.y * gridSize + (trophyTileCenter.getHeight()/2)-(grouper.getHeight()/2));
					break;
				case 7://angler
					g.drawPixmap(angler,trophy.x * gridSize + mx+ (gridSize - angler.getWidth()) / 2+centerOffset, my + 50
							+ trophy.y * gridSize + (trophyTileCenter.getHeight()/2)-(angler.getHeight()/2));
					break;
				case 8://wolf
					g.drawPixmap(wolf,trophy.x * gridSize + mx+ (gridSize - wolf.getWidth()) / 2+centerOffset, my + 50
							+ trophy.y * gridSize + (trophyTileCenter.getHeight()/2)-(wolf.getHeight()/2));
					break;
				case 9://shark
					g.drawPixmap(shark,trophy.x * gridSize + mx+ (gridSize - shark.getWidth()) / 2+centerOffset, my + 50
							+ trophy.y * gridSize + (trophyTileCenter.getHeight()/2)-(shark.getHeight()/2));
					break;
				}
			} 
		}
	}

	@Override
	public void resume() {
	}

	@Override
	public void update(float deltaTime) {
		List<TouchEvent> touchEvents = game.getInput().getTouchEvents();
		game.getInput().getKeyEvents();
		for (TouchEvent event : touchEvents) {
			if (event.type == TouchEvent.TOUCH_DOWN) {
				// A touch that misses every trophy sets grabbedTrophyIndex to -1 but leaves
				// highlightIndex unchanged.
				grabbedTrophyIndex = trophySystem.touchTrophy(event.x, event.y);
				if (grabbedTrophyIndex != -1) {
					highlightIndex = grabbedTrophyIndex;
					startX = event.x;
					startY = event.y;
					moveX = 0;
					moveY = 0;
					closestSlot();
				}
			}
			if (event.type == TouchEvent.TOUCH_DRAGGED) {
				if (grabbedTrophyIndex != -1) {
				// Distance is measured from the touch-down point, so moving back within 20 pixels
				// snaps the preview back to the original cell.
				distance = (int) Math.sqrt(Math.pow(startX - event.x, 2)
						+ Math.pow(startY - event.y, 2));
				if (distance > requiredDistance) {
					moveX = event.x - startX;
					moveY = event.y - startY;
				} else {
					moveX = 0;
					moveY = 0;
				}
				closestSlot();
				}
			}
			if (event.type == TouchEvent.TOUCH_UP) {
				if (grabbedTrophyIndex != -1) {
					Trophy trophy = trophySystem.trophys.get(grabbedTrophyIndex);
					if (trophy.isNew) {
						trophy.isNew = false;
					}
					closestSlot();
					// Clearing the old cell before marking the new one keeps a drop on the same
					// cell marked as taken; the reverse order would leave it free.
					trophyPlacement[trophy.x][trophy.y] = false;//Place highlighted trophy
					trophyPlacement[closeX][closeY] = true;
					trophy.x = closeX;
					trophy.y = closeY;
					// Same rectangle formula as placeTrophys, so later touches hit the new cell.
					trophy.touch = new Rect(closeX * gridSize+centerOffset, 50 + closeY * gridSize,
							gridSize + closeX * gridSize+centerOffset, 50 + closeY * gridSize
									+ gridSize);
					grabbedTrophyIndex = -1;
				}
				// Checked on every lift, even right after a trophy drop. The layout is saved
				// before switching screens, and return skips the remaining events.
				if (event.x < gridSize) {
					if (event.y > 400) {
						menu.dispose();
						trophyrock.dispose();
						db.setTrophyCase(trophySystem);
						game.setScreen(new MenuScreen2(game, 0));
						return;
					}
				}
			}
		}

	}

	public void disposeTrophys() {

	}

	public void closestSlot2() {
		Trophy trophy = trophySystem.trophys.get(grabbedTrophyIndex);
		float closestDistance = 999;
		int startX = 400 - (validPlacements.get(0).length / 2) * gridSize;
		for (int i = 0; i < validPlacements.get(0).length; i++) {
			if (!validPlacements.get(0)[i] || trophy.x == 3 && trophy.y == i) {
				float distance = (float) Math.sqrt(Math.pow(trophy.x * gridSize
						+ startX + 50 + moveX, 2)
						+ Math.pow(trophy.y * gridSize + 50 + moveY
								- 50, 2));
				if (distance < closestDistance) {
					closestDistance = distance;
					closeX = 0;
					closeY = i;
				}
			}
		}
		for (int i = 0; i < validPlacements.get(1).length; i++) {
			if (validPlacements.get(1)[i] || trophy.x == 3 && trophy.y == i) {
				
			}
		}
		for (int i = 0; i < validPlacements.get(2).length; i++) {
			if (validPlacements.get(2)[i] || trophy.x == 3 && trophy.y == i) {
				
			}
		}
		for (int i = 0; i < validPlacements.get(3).length; i++) {
			if (validPlacements.get(3)[i] || trophy.x == 3 && trophy.y == i) {
				
			}
		}
	}
	public void closestSlot() {
		// Needs a valid grabbedTrophyIndex. Compares the held trophy's dragged position with every
		// free cell and with its own cell, which always qualifies; the +50 terms cancel out. With
		// the trophy at (1,1) and moveX 100, cell (2,1) is 10 pixels away and (3,1) is 80, so
		// (2,1) wins if it is free. If no candidate is nearer than 999, closeX and closeY keep
		// their earlier values.
		Trophy trophy = trophySystem.trophys.get(grabbedTrophyIndex);
		float closestDistance = 999;
		float distance;
		for (int i = 0; i < 5; i++) {
			for (int j = 0; j < 4; j++) {
				if (!trophyPlacement[i][j] || trophy.x == i && trophy.y == j) {
					distance = (float) Math.sqrt(Math.pow(trophy.x * gridSize
							+ 50 + moveX - (gridSize * i + 50), 2)
							+ Math.pow(trophy.y * gridSize + 50 + moveY
									- (gridSize * j + 50), 2));
					if (distance < closestDistance) {
						closestDistance = distance;
						closeX = i;
						closeY = j;
					}
				}
			}
		}
	}
}
