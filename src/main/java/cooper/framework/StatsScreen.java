/*
 * Shows a table of counters read once from the database and goes back to MenuScreen2 when a finger
 * lifts anywhere. The constructor fills stats, present redraws it each frame, and update only
 * reacts to touch-up events.
 */
package cooper.framework;

import android.graphics.Color;

import cooper.framework.Input.TouchEvent;

import java.util.List;

public class StatsScreen extends Screen {
	/**
	 * present reads column 0 of rows 0 to 12, so getStats2 must return at least 13 rows.
	 */
	int[][] stats;
	
	public StatsScreen(Game game, int start) {
		super(game, start);
		DatabaseAdapter dba = game.getDatabaseAdapter();
		// The database stays open only for this one read.
		dba.open();
		stats = dba.getStats2();
		dba.close();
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
		int height = 40;
		int width = 100;
		// The left column at x 100 holds rows 0 to 9, one line per 40 pixels, so the tenth line
		// lands at y 400; the right column at x 350 holds rows 10 to 12.
		g.drawText("Krill:" + stats[0][0], width, height,Color.YELLOW,40);
		g.drawText("Squirrel:" + stats[1][0], width, height*2,Color.YELLOW,40);
		g.drawText("Sargent:" + stats[2][0], width, height*3,Color.YELLOW,40);
		g.drawText("Needle:" + stats[3][0], width, height*4,Color.YELLOW,40);
		g.drawText("Clown:" + stats[4][0], width, height*5,Color.YELLOW,40);
		g.drawText("Parrot:" + stats[5][0], width, height*6,Color.YELLOW,40);
		g.drawText("Grouper:" + stats[6][0], width, height*7,Color.YELLOW,40);
		g.drawText("Angler:" + stats[7][0], width, height*8,Color.YELLOW,40);
		g.drawText("Wolf:" + stats[8][0], width, height*9,Color.YELLOW,40);
		g.drawText("Shark:" + stats[9][0], width, height*10,Color.YELLOW,40);
		int width2 = 350;
		g.drawText("Health:" + stats[10][0], width2, height,Color.YELLOW,40);
		g.drawText("Deadly Attractions:" + stats[11][0], width2, height*2,Color.YELLOW,40);
		g.drawText("OilDrum Hurts:" + stats[12][0], width2, height*3,Color.YELLOW,40);
	}

	@Override
	public void resume() {
		
	}

	@Override
	public void update(float deltaTime) {
		List<TouchEvent> touchEvents = game.getInput().getTouchEvents();
		game.getInput().getKeyEvents();

		int len = touchEvents.size();
		for (int i = 0; i < len; i++) {
			TouchEvent event = touchEvents.get(i);
			if (event.type == TouchEvent.TOUCH_UP) {
					game.setScreen(new MenuScreen2(game,0));
			}
		}

	}

}
