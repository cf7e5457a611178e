/*
 * Holds every bitmap, music and sound handle as global static fields, so any screen can draw or
 * play them once they have been assigned. Two release methods free separate groups of them: one
 * for menu images and one for in-game images. Each method calls dispose on its fields directly, so
 * every field it touches must already hold a loaded object when it runs, or Java throws a
 * NullPointerException. Only the fields named in those methods are released here; the music and
 * sound handles are never disposed in this class.
 */
package cooper.framework;

import android.graphics.Bitmap;

public class Assets {
	
	//Images
	public static Pixmap background;
	public static Pixmap menuButton;
	
	public static Pixmap facebook;
	public static Pixmap eyesNormal, eyesScared, eyesMean, eyesBlink;
	/**
	 * Plain Android bitmaps, kept beside the Pixmap versions of the same images, need their own
	 * release because neither dispose method frees them.
	 */
	public static Bitmap eyesNormalScale, eyesScaredScale, eyesMeanScale, eyesBlinkScale;
	public static Pixmap start, startOverlay;
	public static Pixmap textlevel, geolevel, levelUpText, levelUp1, levelUp2;
	public static Pixmap guuulp;
	public static Pixmap soundToggle, sweatDrops;
	public static Pixmap exclamation;
	public static Pixmap pause1, pause2;
	public static Pixmap invincible, invinciblepickup, magnet, magnetEffect;
	public static Pixmap trophybutton, trophyTile;
	public static Pixmap soundWaves[];
	public static Pixmap calibratebutton, sensitivitybutton, resumebutton, graphicsbutton, quitbutton;
	public static Pixmap messageblot;
	public static Pixmap sky, skyGradient;
	/**
	 * Indexed as [trophy][tier]; disposeMenuAssets reads at least 10 rows of 3 entries each.
	 */
	public static Pixmap[][] trophys;
	public static Pixmap[] trophy;
	public static Pixmap sound;
	public static Pixmap magnifine;
	
	//Fish
	public static Pixmap fishLeft0, fishLeft1, fishLeft2, fishLeft3, fishLeft4, fishLeft5, fishLeft6,
						 fishLeft7, fishLeft72, fishLeft8, fishLeft9, fishLeft0lit;
	public static Pixmap fishRight0, fishRight1, fishRight2, fishRight3, fishRight4, fishRight5, fishRight6,
						 fishRight7, fishRight72, fishRight8, fishRight9, fishRight0lit;
	public static Pixmap displayfish1, displayfish2, displayfish3, displayfish4, displayfish5, displayfish6;
	
	//jelly
	public static Pixmap jellyFish0, jellyFish1, jellyFish2, jellyFish3, jellyFish4, jellyFish5,
						 jellyFish6, jellyFish7;
	public static Bitmap jellyDraw;
	
	//empty images
	public static Pixmap empty;
	public static Pixmap graphicsButton;
	public static Pixmap tickgreen, tickyellow, tickred;
	public static Pixmap hitmarker;
	public static Pixmap radarscreen, radargreen, radaruser, radarred;
	public static Pixmap nope;
	public static Pixmap Anchor;
	
	//dinner images
	public static Pixmap eatbox;
	public static Pixmap dinnerTileEmpty;
	public static Pixmap numbers1, numbers2, foodButton;
	
	//Text's
    public static Pixmap textprey;
    public static Pixmap loadingtext;
    public static Pixmap scoretext;
    
    //Pond
    public static Pixmap grass_01;
    public static Pixmap plant1, plant2, plant3, plant4, plant5;
    
    //chain
    public static Pixmap chainlink1, chainlink2, chainlink3, chainlink4, chainlink5, chainlink6, chainlink7,
						 chainlinkdark1, chainlinkdark2;
   
    //whale
    public static Pixmap whalebody, whalejaw, whaletail;
    
	public static Pixmap wave1, wave2, wave3, wave4;

    //Things that blow up and explode
    public static Pixmap meteor;
    public static Pixmap eateffect;
    
    //Nature
    public static Pixmap leafleft;
    public static Pixmap leafcenter;
    public static Pixmap leafright;
    public static Pixmap plantnode;
    public static Pixmap plantFlower;
    
    //permanent images
    public static Pixmap gold;
    public static Pixmap silver;
    public static Pixmap bronze;
    public static Pixmap sparkly;
    public static Pixmap sparklyBronze;
    public static Pixmap sparklySilver;
    public static Pixmap barrel;
    public static Pixmap heartfull;
    public static Pixmap heartempty;
    public static Pixmap bubbletrail;
    public static Pixmap bubblescreen;
    public static Pixmap bubble;
    public static Pixmap oilrig;
    public static Pixmap squidWarn1, squidWarn2, squidWarn3;
    public static Bitmap squidWarnScale;
    public static Pixmap splash;
    public static Pixmap tripleBubble;
	public static Pixmap mainMenu;
	public static Pixmap mainMenuButton;
	public static Pixmap groundGradient;
	public static Pixmap ground;
	
    //textures for buttons
    public static Pixmap buttons;

	
    //loading
    public static Pixmap loadingimage;
    public static Pixmap loadingdot;
    public static Pixmap pointerup;
    public static Pixmap pointerdown;
    public static Pixmap quit;
    public static Pixmap quitselect;
    
    //highscores menu
    public static Pixmap highscoresselect;
    public static Pixmap highscores;
    public static Pixmap buttonOverlay;

	//Menu
	public static Music menuMusic;
	public static Music oilbubbling;
	
	//Sounds
	public static Music music;
	public static Sound bounce;
	public static Sound magnetSound;
	public static Sound levelup;
	public static Sound buttonup;
	public static Sound buttondown;
	public static Sound whoosh;
	public static Sound scared;
	public static Sound weresorry;
	public static Sound upset1, upset2, upset3 ,upset4;
	public static Sound hurt1, hurt2, hurt3 ,hurt4;
	public static Sound eat1, eat2, eat3 ,eat4;
	public static Sound glass;
	public static Sound die;
	public static Sound lose;
	public static Sound forcefield;
	public static Sound bubbles;
	public static Sound bite;
	public static Sound idle, chain, sharkNoise, whale1, whale2;
	public static Sound meteorin, meteorexplode;
	public static Sound warning;
	public static Sound pain;
	public static Sound success;

	/**
	 * Frees the images only the menu screens use, including the 10 by 3 trophy grid and the medal
	 * graphics; calling it twice would dispose the same objects again.
	 */
	public static void disposeMenuAssets() {
		for(int i = 0; i < 10; i++) {
			// If trophys has fewer than 10 rows or any row has fewer than 3 entries, this throws
			// ArrayIndexOutOfBoundsException partway through and leaves the rest of the menu
			// images unreleased.
			for(int j = 0; j < 3; j++) trophys[i][j].dispose();
		}        	
    	facebook.dispose();
		start.dispose();
		startOverlay.dispose();
		guuulp.dispose();
		trophyTile.dispose();
		highscores.dispose();
		trophybutton.dispose();
		menuButton.dispose();
		
		gold.dispose();
		silver.dispose();
		bronze.dispose();
		sparklyBronze.dispose();
		sparklySilver.dispose();
	}
	
	/**
	 * Frees the images used during play; it covers only some of the frames in each group, such as
	 * fishLeft1 to 7 and 9 but not fishLeft0 or fishLeft8, or any fishRight frame.
	 */
	public static void disposeGameAssets() {
		// Expects soundWaves to hold at least 4 loaded entries.
		for(int i = 0; i < 4; i++) soundWaves[i].dispose();

		//Images
		background.dispose();
		calibratebutton.dispose(); 
		sensitivitybutton.dispose(); 
		resumebutton.dispose();
		graphicsbutton.dispose();
		quitbutton.dispose(); 
		empty.dispose(); 
		scoretext.dispose();
		hitmarker.dispose();
		foodButton.dispose();
		
		sweatDrops.dispose();
		dinnerTileEmpty.dispose(); 
		buttonOverlay.dispose(); 
		barrel.dispose(); 
		Anchor.dispose(); 
		pause1.dispose();
		ground.dispose();

		//chain
		chainlink1.dispose(); 
		chainlink2.dispose(); 
		chainlink3.dispose(); 
		chainlink4.dispose(); 
		chainlink5.dispose(); 
		chainlink6.dispose(); 
		chainlink7.dispose(); 
		chainlinkdark1.dispose(); 
		chainlinkdark2.dispose(); 

		//Fish
		fishLeft1.dispose();
		fishLeft2.dispose();
		fishLeft3.dispose(); 
		fishLeft4.dispose(); 
		fishLeft5.dispose(); 
		fishLeft6.dispose();
		fishLeft7.dispose();
		fishLeft9.dispose();

		//whale
		whalebody.dispose(); 
		whalejaw.dispose(); 
		
		//jelly
		jellyFish0.dispose(); 
		jellyFish1.dispose(); 
		jellyFish2.dispose(); 
		
		//faces
		eyesMean.dispose();
		eyesScared.dispose(); 
		eyesNormal.dispose(); 
		eateffect.dispose(); 
		tickgreen.dispose(); 
		tickyellow.dispose(); 
		tickred.dispose(); 
		
		levelUp1.dispose();
		invinciblepickup.dispose();
		invincible.dispose();
		
		magnetEffect.dispose();
		magnet.dispose();
	}
}
