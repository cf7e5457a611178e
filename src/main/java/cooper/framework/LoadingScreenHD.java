/*
 * Shows a loading screen while game images are created in batches, then hands control to the game
 * screen. Each update call loads one batch into the shared Assets fields and advances the stage
 * counter i. present also uses i as the number of dots drawn after the loading text, so the dots
 * grow as loading proceeds. After the fourth batch the screen waits until the accumulated loadTime
 * passes loadDelay. It then releases its own loading images, drains pending touch and key events,
 * and switches to a GameScreenHD. A tip line picked at random in the constructor is drawn under
 * the animation for the whole time the screen is shown.
 */
package cooper.framework;

import java.util.Random;

public class LoadingScreenHD extends Screen {
	
	String help1 = "Hungry Squid Must Eat!!!";
	String help2 = "Collect Magnets And Reap The Rewards!!!";
	String help3 = "Getting Stars Is Fun!!!";
	String help4 = "Dont Forget To Check The Edibles Menu (left-bottom corner)!!!";
	String help5 = "Use The Settings Menu To Adjust Controls (left-top corner)!!!";
	String help6 = "mmmMMMmmm    Sushi   !!!";
	/**
	 * Stage counter from 0 to 4. It selects which batch update loads next and sets how many dots
	 * present draws, and it stays at 4 once all batches are loaded.
	 */
	int i = 0;
	Random rdm = new Random();
	/**
	 * Sum of every deltaTime passed to update, counted from the first call, so the loading stages
	 * themselves use up part of loadDelay.
	 */
	float loadTime = 0;
	/**
	 * Minimum total time, in the same units as deltaTime, before leaving for the game screen;
	 * loading can finish sooner, but the screen stays up until this passes.
	 */
	float loadDelay = 4;
	/**
	 * Tip text drawn by present, fixed for the lifetime of this screen.
	 */
	String display;
	
    public LoadingScreenHD(Game game, int startX)
    {
    	super(game, 0);
    	// nextInt(6) returns 0 to 5, so each of the six tips is chosen with equal chance.
    	switch ( rdm.nextInt(6) )
    	{
    	case 0:
    		this.display = help1;
    		break;
    	case 1:
    		this.display = help2;
    		break;
    	case 2:
    		this.display = help3;
    		break;
    	case 3:
    		this.display = help4;
    		break;
    	case 4:
    		this.display = help5;
    		break;
    	case 5:
    		this.display = help6;
    		break;
    	default:
    		break;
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
        // The loading pixmaps drawn here are the ones update creates at stage 0.
        Graphics g = game.getGraphics();
        g.clear(0xff000000);
        // The squid image is placed with its right edge on the horizontal center and is centered
        // vertically; the text then starts at the center, so the two sit side by side.
        g.drawPixmap(Assets.loadingimage, g.getWidth() / 2 - Assets.loadingimage.getWidth(), g.getHeight() / 2 - Assets.loadingimage.getHeight() / 2);
        g.drawPixmap(Assets.loadingtext, g.getWidth() / 2, g.getHeight() / 2 - Assets.loadingtext.getHeight() / 2);
        // Draws i dots, so one dot after stage 0 and four after stage 3. Each dot sits one dot
        // width further right from the end of the text, with its bottom lined up with the text's
        // bottom edge; for example, with a 20-pixel dot the third dot (j = 2) starts 40 pixels
        // past the text.
        for ( int j = 0; j < i; j++ )
        {
        	g.drawPixmap(Assets.loadingdot, g.getWidth() / 2 + Assets.loadingtext.getWidth() + Assets.loadingdot.getWidth() * j, g.getHeight() / 2 + Assets.loadingtext.getHeight() / 2 - Assets.loadingdot.getHeight());
        }
        
        // Centers the tip by subtracting half its measured width at size 35 from the screen
        // center; the y position is fixed at 400 whatever the screen height.
        g.drawText(display, g.getWidth()/2 - g.measureText(display, 35)/2, 400, 0xffffff00, 35);
    }

    @Override
    public void resume() {      
    }

    public void splash(Graphics g){
   	 g.clear(0xffffffff);
   }
    
    @Override
    public void update(float deltaTime) {
    	Graphics g = game.getGraphics();
        // Stage 0 creates only the images present needs for the loading animation, so they exist
        // before the heavier batches are loaded.
        if ( i == 0)
        {
        	Assets.loadingimage = g.newPixmap("squid_image_01.png", Graphics.PixmapFormat.RGB565, 1.0f, 1.0f);
        	Assets.loadingtext = g.newPixmap("text_loading.png", Graphics.PixmapFormat.RGB565, 1.0f, 1.0f);
            Assets.loadingdot = g.newPixmap("loading_dot.png", Graphics.PixmapFormat.RGB565, 1.0f, 1.0f);
        	// Each stage increments i exactly once, so one batch is loaded per update call.
        	i++;
        }       
        else if ( i== 1 )
        {
        	// Stage 1 images use RGB565, a format without an alpha channel.
        	Assets.empty = g.newPixmap("text_empty.png", Graphics.PixmapFormat.RGB565, 1.0f, 1.0f);
        	Assets.hitmarker = g.newPixmap("hit_01.png", Graphics.PixmapFormat.RGB565, 1.0f, 1.0f);
        	Assets.foodButton = g.newPixmap("food_button_05.png", Graphics.PixmapFormat.RGB565, 1.0f, 1.0f);
        	Assets.sweatDrops = g.newPixmap("scared_01.png", Graphics.PixmapFormat.RGB565, 0.8f, 0.8f);
        	Assets.dinnerTileEmpty = g.newPixmap("dinnermenutile_02.png", Graphics.PixmapFormat.RGB565, 1.0f, 1.0f);
        	Assets.buttonOverlay = g.newPixmap("buttonpress_02.png", Graphics.PixmapFormat.RGB565, 1.0f, 1.0f);	
        	Assets.barrel = g.newPixmap("barrel_02.png", Graphics.PixmapFormat.RGB565, 1.0f, 1.0f);
        	Assets.Anchor = g.newPixmap("anchor_01.png", Graphics.PixmapFormat.RGB565, 1.0f, 1.0f);
        	Assets.pause1 = g.newPixmap("button_settings_01.png", Graphics.PixmapFormat.RGB565, 1.0f, 1.0f);
        	Assets.ground = g.newPixmap("foreground_01.png", Graphics.PixmapFormat.RGB565, 1.0f, 1.0f);
            i++;
        } 
        else if ( i == 2 )
        {
        	// Stage 2 switches to ARGB4444 partway through, which keeps an alpha channel at four
        	// bits per component.
        	Assets.chainlink1 = g.newPixmap("chainlink_01.png", Graphics.PixmapFormat.RGB565, 1.0f, 1.0f);
        	Assets.chainlink2 = g.newPixmap("chainlink_01_side1.png", Graphics.PixmapFormat.RGB565, 1.0f, 1.0f);
        	Assets.chainlink3 = g.newPixmap("chainlink_01_side2.png", Graphics.PixmapFormat.RGB565, 1.0f, 1.0f);
        	Assets.chainlink4 = g.newPixmap("chainlink_01_side3.png", Graphics.PixmapFormat.RGB565, 1.0f, 1.0f);
        	Assets.chainlink5 = g.newPixmap("chainlink_01_side4.png", Graphics.PixmapFormat.RGB565, 1.0f, 1.0f);
    		Assets.chainlink6 = g.newPixmap("chainlink_01_side5.png", Graphics.PixmapFormat.RGB565, 1.0f, 1.0f);
    		Assets.chainlink7 = g.newPixmap("chainlink_01_side6.png", Graphics.PixmapFormat.RGB565, 1.0f, 1.0f);
    		Assets.chainlinkdark1 = g.newPixmap("chainlink_01_dark.png", Graphics.PixmapFormat.RGB565, 1.0f, 1.0f);
    		Assets.chainlinkdark2 = g.newPixmap("chainlink_01_side4_dark.png", Graphics.PixmapFormat.RGB565, 1.0f, 1.0f);
    		Assets.fishLeft1 = g.newPixmap("nemofish_01_left.png", Graphics.PixmapFormat.ARGB4444, 1.0f, 1.0f);
    		Assets.fishLeft2 = g.newPixmap("parrotfish_01_left.png", Graphics.PixmapFormat.ARGB4444, 1.0f, 1.0f);
    		Assets.fishLeft3 = g.newPixmap("squirrelfish_01_left.png", Graphics.PixmapFormat.ARGB4444, 1.0f, 1.0f);
    		Assets.fishLeft4 = g.newPixmap("sargentfish_01_left.png", Graphics.PixmapFormat.ARGB4444, 1.0f, 1.0f);
    		Assets.fishLeft5 = g.newPixmap("needlefish_01_left.png", Graphics.PixmapFormat.ARGB4444, 1.0f, 1.0f);
    		Assets.fishLeft6 = g.newPixmap("grouper_01_left.png", Graphics.PixmapFormat.ARGB4444, 1.0f, 1.0f);
    		Assets.fishLeft7 = g.newPixmap("angler_off.png", Graphics.PixmapFormat.ARGB4444, 1.0f, 1.0f);
    		Assets.fishLeft9 = g.newPixmap("shark_03_left.png", Graphics.PixmapFormat.ARGB4444, 1.0f, 1.0f);
    		Assets.whalebody = g.newPixmap("whale_body_03.png", Graphics.PixmapFormat.ARGB4444, 1.0f, 1.0f);
    		Assets.whalejaw = g.newPixmap("whale_mouth_01.png", Graphics.PixmapFormat.ARGB4444, 1.0f, 1.0f);
    		Assets.jellyFish0 = g.newPixmap("redsquid_stage_01.png", Graphics.PixmapFormat.ARGB4444, 1, 1);
    		Assets.jellyFish1 = g.newPixmap("redsquid_stage_04.png", Graphics.PixmapFormat.ARGB4444, 1, 1);
    		Assets.jellyFish2 = g.newPixmap("redsquid_stage_09.png", Graphics.PixmapFormat.ARGB4444, 1, 1);
    		Assets.eyesMean = g.newPixmap("eyes_mean_01.png", Graphics.PixmapFormat.ARGB4444, 1, 1);
    		Assets.eyesScared = g.newPixmap("eyes_scared_02.png", Graphics.PixmapFormat.ARGB4444, 1, 1);
    		Assets.eyesNormal = g.newPixmap("eyes_normal_01.png", Graphics.PixmapFormat.ARGB4444, 1, 1);
            i++;
        } 
        else if ( i == 3 )
        {        	
            // Stage 3 loads menu buttons, effects and the sound wave set.
            Assets.calibratebutton = g.newPixmap("button_calibrate.png", Graphics.PixmapFormat.ARGB4444, 1.0f, 1.0f);
            Assets.sensitivitybutton = g.newPixmap("button_sensitivity.png", Graphics.PixmapFormat.ARGB4444, 1.0f, 1.0f);
            Assets.resumebutton = g.newPixmap("button_resume.png", Graphics.PixmapFormat.ARGB4444, 1.0f, 1.0f);
            Assets.graphicsbutton = g.newPixmap("button_graphics.png", Graphics.PixmapFormat.ARGB4444, 1.0f, 1.0f);
            Assets.quitbutton = g.newPixmap("button_quit.png", Graphics.PixmapFormat.ARGB4444, 1.0f, 1.0f);
            Assets.eateffect = g.newPixmap("eat_02.png", Graphics.PixmapFormat.ARGB4444, 1.0f, 1.0f);
            Assets.tickgreen = g.newPixmap("tick_green.png", Graphics.PixmapFormat.ARGB4444, 1.0f, 1.0f);
            Assets.tickyellow = g.newPixmap("tick_yellow.png", Graphics.PixmapFormat.ARGB4444, 1.0f, 1.0f);
            Assets.tickred = g.newPixmap("tick_red.png", Graphics.PixmapFormat.ARGB4444, 1.0f, 1.0f);
            Assets.levelUp1 = g.newPixmap("levelup_effect_01.png", Graphics.PixmapFormat.ARGB4444, 1.0f, 1.0f);
            Assets.magnetEffect = g.newPixmap("magnet_beam_03.png", Graphics.PixmapFormat.ARGB4444, 1.0f, 1.0f);
            Assets.magnet = g.newPixmap("magnet_03.png", Graphics.PixmapFormat.ARGB4444, 1.0f, 1.0f);
            Assets.invincible = g.newPixmap("invincible_03.png", Graphics.PixmapFormat.ARGB4444, 1.0f, 1.0f);
            Assets.invinciblepickup = g.newPixmap("invincible_star_01.png", Graphics.PixmapFormat.ARGB4444, 1.0f, 1.0f);
            // The array is created here with four slots before its entries are filled.
            Assets.soundWaves = new Pixmap[4];
        	Assets.soundWaves[0] = g.newPixmap("soundwave_blue.png", Graphics.PixmapFormat.ARGB4444, 1.0f, 1.0f);
        	Assets.soundWaves[1] = g.newPixmap("soundwave_green.png", Graphics.PixmapFormat.ARGB4444, 1.0f, 1.0f);
        	Assets.soundWaves[2] = g.newPixmap("soundwave_yellow.png", Graphics.PixmapFormat.ARGB4444, 1.0f, 1.0f);
        	Assets.soundWaves[3] = g.newPixmap("soundwave_red.png", Graphics.PixmapFormat.ARGB4444, 1.0f, 1.0f);
        	Assets.background = g.newPixmap("lightshaft_03.png", Graphics.PixmapFormat.ARGB4444, 1.0f, 1.0f);
        	Assets.scoretext = g.newPixmap("text_score.png", Graphics.PixmapFormat.ARGB4444, 1.0f, 1.0f);
            i++;
        }
        else if ( i== 4 && loadTime > loadDelay)
        {            
            // Reached only once i is 4 and loadTime has passed loadDelay; until then update only
            // adds to loadTime. The loading images are released here, just before this screen is
            // replaced.
            Assets.loadingimage.dispose();
            Assets.loadingtext.dispose();
            Assets.loadingdot.dispose();
            
            // drain pending input so it doesn't carry over into the game screen
            game.getInput().getTouchEvents();
            game.getInput().getKeyEvents();
            
            // The screen switch is the last step, after the images are released and input is
            // drained.
            game.setScreen(new GameScreenHD(game, 9));
        }        
        // Runs on every call, including the loading stages. For example, with deltaTime 0.5 per
        // call the transition happens on the tenth call, where loadTime is 4.5, the first value
        // above 4.
        loadTime += deltaTime;
    }
}
