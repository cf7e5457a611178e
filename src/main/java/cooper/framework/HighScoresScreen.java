/*
 * Shows the saved top five scores over a swimming-krill background, with a button that leads back
 * to the menu. The constructor reads the scores, the new standing and any missed score from the
 * database once. Each update moves the fish, then handles touches: touching or dragging over the
 * button highlights it, dragging also scatters krill and leaves a bubble trail, and lifting a
 * finger on the button opens MenuScreen2. present draws the background, the fish, the button, the
 * score list and the bubbles, in that order.
 */
package cooper.framework;

import android.graphics.Color;
import android.graphics.Rect;

import java.util.ArrayList;
import java.util.List;

public class HighScoresScreen extends Screen
{
	public Pixmap			menu;
	private String[]		scores;
	UserFish				userFish		= new UserFish();
	public int				startSprite		= 0;
	float					startSpriteTime	= 0;
	float					startSpriteDelay	= 0.12f;
	boolean					startSelect		= false;
	Rect					start			= new Rect(64, 380, 254, 380 + Assets.start.getHeight());

	BubbleTrail				bubbleTrail		= new BubbleTrail();

	public float			scrollTime		= 0;
	public float			scrollTimeDelay	= 0.05f;
	public int				scroll			= 0;
	public int				scrill1			= 0;
	public int				scrollSpeed		= 4;
	public int				scrollSpeed1	= 6;
	private float			scareKrillTime	= 0;
	private float			scareKrillDelay	= 0.03f;

	public int				plantSprite		= 0;
	public float			plantSpriteTime	= 0;
	public float			plantSpriteDelay	= 0.1f;
	private DatabaseAdapter	dba;
	boolean					niceTry;
	int						niceTryScore;
	FishHandler				fishHandler;
	Button					backMenu;

	public HighScoresScreen(Game game, int helpful)
	{
		super(game, helpful);
		Graphics g = game.getGraphics();

		dba = game.getDatabaseAdapter();
		// The database is opened only long enough to copy the scores into strings, so drawing a
		// frame does not run a query.
		dba.open();

		int[] highScores = dba.getScores();
		scores = new String[highScores.length];
		for (int i = 0; i < highScores.length; i++)
		{
			scores[i] = "" + highScores[i];
		}
		niceTry = dba.didntMakeIt;
		niceTryScore = dba.yourScore;
		dba.close();
		// park the user's fish far off screen
		userFish.x = 10000;
		userFish.y = 10000;
		// With size 0 and a position far off screen, the user's fish stays out of play while
		// FishHandler still updates it.
		userFish.size = 0;

		fishHandler = new FishHandler(g.getWidth(), g.getWidth(), 1);
		backMenu = new Button(128, 450, 150, 50);
		menu = Assets.menuButton;

	}

	@Override
	public void dispose()
	{

	}

	@Override
	public void pause()
	{
		Assets.menuMusic.stop();
	}

	@Override
	public void present(float deltaTime)
	{
		Graphics g = game.getGraphics();
		g.clear(0, 0, 100);

		drawBackground();

		drawFish();

		// Centres the menu button image on the button's clickable area. The vertical offset uses
		// the height of the start image.
		g.drawPixmap(menu, backMenu.clickableArea.centerX() - menu.getWidth() / 2, backMenu.clickableArea.centerY() - Assets.start.getHeight() / 2, 0, 0, menu.getWidth(), menu.getHeight());
		// The overlay is a strip of frames 256 px wide. startSprite is 0 when idle and 3 when
		// pressed, so srcX is 0 or 768.
		g.drawPixmap(Assets.startOverlay, backMenu.clickableArea.centerX() - 128f, backMenu.clickableArea.centerY() - Assets.startOverlay.getHeight() / 2, startSprite * 256, 0, 256, Assets.startOverlay.getHeight());
		int y = g.getHeight() / 4;
		int x = g.getWidth() / 3 + 1;
		// Exactly five entries are drawn, so scores must hold at least five values or the indexing
		// throws.
		for (int i = 0; i < 5; i++)
		{

			String s = scores[i];
			// newStanding is a 1-based rank. The matching entry is drawn in magenta and the others
			// in yellow, each over a black copy offset by (-2, +2) that acts as a shadow.
			if (i + 1 == dba.newStanding)
			{
				g.drawText(s, x - 2, y + 2, Color.BLACK, 65);
				g.drawText(s, x, y, Color.MAGENTA, 65);
			} else
			{
				g.drawText(s, x - 2, y + 2, Color.BLACK, 65);
				g.drawText(s, x, y, Color.YELLOW, 65);
			}

			// Rows are 65 px apart, matching the text size. The nice-try line therefore lands
			// below the fifth row, at height / 4 + 325.
			y += 65;

		}
		if (niceTry)
		{
			g.drawText("Nice Try: " + niceTryScore, x, y, Color.YELLOW, 40);
		}

		for (SimpleSprite sprites : bubbleTrail.sprites)
		{
			// Each 64x64 bubble frame is shifted by 32 px so that it is centred on the touch
			// point.
			g.drawPixmap(Assets.bubbletrail, sprites.x - 32, sprites.y - 32, sprites.sprite * 64, 0, 64, 64);
		}

	}

	@Override
	public void resume()
	{
		Assets.menuMusic.play();
	}

	@Override
	public void update(float deltaTime)
	{
		// This timer runs across frames, and a drag scatters krill only once more than 0.03 s has
		// passed. Resetting it to 0 keeps scatters at most one per 0.03 s, however many drag
		// events arrive.
		scareKrillTime += deltaTime;
		fishHandler.update(0, deltaTime);
		fishHandler.updateFish(userFish, deltaTime);
		List<Input.TouchEvent> touchEvents = game.getInput().getTouchEvents();
		game.getInput().getKeyEvents();
		int len = touchEvents.size();

		for (int i = 0; i < len; i++)
		{
			Input.TouchEvent event = touchEvents.get(i);

			// touch down
			if (event.type == Input.TouchEvent.TOUCH_DOWN)
			{
				if (backMenu.update(event.x, event.y))
				{
					// startSelect makes the press sound play only on first entering the button,
					// not on every event inside it. Moving off the button clears the highlight.
					if (!startSelect)
					{
						Assets.buttondown.play(1);
						startSelect = true;
						startSprite = 3;
					}
				} else
				{
					startSelect = false;
					startSprite = 0;
				}
			}
			// touch dragged
			if (event.type == Input.TouchEvent.TOUCH_DRAGGED)
			{
				if (backMenu.update(event.x, event.y))
				{
					if (!startSelect)
					{
						Assets.buttondown.play(1);
						startSelect = true;
						startSprite = 3;
					}
				} else
				{
					startSelect = false;
					startSprite = 0;
				}

				if (scareKrillTime > scareKrillDelay)
				{
					scareKrillTime = 0;
					fishHandler.scareKrill(event.x, event.y);
				}
				bubbleTrail.addSprite(event.x, event.y);
			}

			// touch up
			if (event.type == Input.TouchEvent.TOUCH_UP)
			{
				// A release on the button leaves this screen, and a release anywhere else does
				// nothing.
				if (backMenu.update(event.x, event.y))
				{
					startSprite = 0;
					Assets.buttonup.play(1);
					game.setScreen(new MenuScreen2(game, 3));
				}

			}

		}

		// The bubbles advance once per frame, after every touch event has added its sprites.
		bubbleTrail.updateSprites(deltaTime);

	}

	public void drawBackground()
	{
		Graphics g = game.getGraphics();
		g.drawPixmap(Assets.oilrig, g.getWidth() / 2 - Assets.oilrig.getWidth() / 2, g.getHeight() - Assets.oilrig.getHeight());
	}

	public void drawFish()
	{
		Graphics g = game.getGraphics();
		for (ArrayList<Fish> fishes : fishHandler.krillSchools)
		{
			for (Fish fish : fishes)
			{
				Pixmap p;
				// The lit image is used when withinDistance is set. A positive speed faces right,
				// and zero or negative faces left.
				if (fish.withinDistance)
				{
					if (fish.speed > 0)
					{
						p = Assets.fishRight0lit;
					} else
					{
						p = Assets.fishLeft0lit;
					}

				} else
				{
					if (fish.speed > 0)
					{
						p = Assets.fishRight0;
					}

					else
					{
						p = Assets.fishLeft0;
					}
				}
				// The frame is 32 px wide and chosen by fish.sprite. The half-height is subtracted
				// from both x and y to centre it.
				g.drawPixmap(p, fish.x - p.getHeight() / 2, fish.y - p.getHeight() / 2, fish.sprite * 32, 0, 32, p.getHeight());
			}

		}
	}

}
