/*
 * Loads the game's sounds, music and images into the static Assets fields, then switches to
 * MenuScreen2 with id 7. All of the work happens inside one update call, and present draws
 * nothing. The id given to the constructor picks what is loaded. With id 1, which is what
 * SplashScreen passes, the four splash assets are disposed first and the full gameplay set of
 * sounds, music and pixmaps is created. Every id then loads the menu buttons and the trophy
 * pixmaps, discards any pending touch events and hands control to the menu.
 */
package cooper.framework;

import cooper.framework.Graphics.PixmapFormat;

public class PreLoadingScreenHD extends Screen {
    /**
     * temp copies the constructor id, which is also kept in the inherited id field; a value of 1
     * selects the full load in update.
     */
    int temp = 0;

    public PreLoadingScreenHD(Game game, int id) {
        super(game, id);
        temp = id;
    }

    @Override
    public void dispose() {

    }

    @Override
    public void pause() {

    }

    /**
     * Nothing is drawn while this screen is active, because all loading is done in update.
     */
    @Override
    public void present(float deltaTime) {

    }

    @Override
    public void resume() {

    }

    @Override
    public void update(float deltaTime) {
        // The same Graphics instance creates every pixmap below.
        Graphics g = game.getGraphics();

        // Only id 1 runs this block; any other id skips straight to the menu and trophy loads
        // after it.
        if (temp == 1) {

            // These four assets are created in SplashScreen's constructor; once disposed here,
            // they must not be drawn or played again.
            Assets.splash.dispose();
            Assets.meteorin.dispose();
            Assets.meteorexplode.dispose();
            Assets.meteor.dispose();

            // The integer passed to newSound ranges from 0 to 5 across these sounds; setPriority
            // is called separately on a few of them.
            Assets.buttondown = game.getAudio().newSound("pop2c.ogg", 0);
            Assets.buttonup = game.getAudio().newSound("pop2d.ogg", 0);
            Assets.chain = game.getAudio().newSound("chain_movement_19.ogg", 0);

            Assets.whale1 = game.getAudio().newSound("whale_song01.ogg", 3);
            Assets.whale2 = game.getAudio().newSound("whale_song02.ogg", 3);
            Assets.whale1.setPriority(3);
            Assets.whale2.setPriority(3);

            Assets.eat1 = game.getAudio().newSound("furry_furble_attack_01.ogg", 1);
            Assets.eat2 = game.getAudio().newSound("furry_furble_attack_02.ogg", 1);
            Assets.eat3 = game.getAudio().newSound("furry_furble_attack_03.ogg", 1);
            Assets.eat4 = game.getAudio().newSound("furry_furble_attack_04.ogg", 1);

            Assets.hurt1 = game.getAudio().newSound("furry_furble_pain_01.ogg", 3);
            Assets.hurt2 = game.getAudio().newSound("furry_furble_pain_02.ogg", 3);
            Assets.hurt3 = game.getAudio().newSound("furry_furble_pain_03.ogg", 3);
            Assets.hurt4 = game.getAudio().newSound("furry_furble_pain_04.ogg", 3);

            Assets.upset1 = game.getAudio().newSound("furry_furble_upset_01.ogg", 2);
            Assets.upset2 = game.getAudio().newSound("furry_furble_upset_02.ogg", 2);
            Assets.upset3 = game.getAudio().newSound("furry_furble_upset_03.ogg", 2);
            Assets.upset4 = game.getAudio().newSound("furry_furble_upset_04.ogg", 2);

            Assets.idle = game.getAudio().newSound("furry_furble_chatter_05.ogg", 1);

            Assets.magnetSound = game.getAudio().newSound("magnet_01.ogg", 3);
            Assets.bounce = game.getAudio().newSound("bounce_boing_11.ogg", 3);
            Assets.forcefield = game.getAudio().newSound("electronic_futz_04.ogg", 3);
            Assets.weresorry = game.getAudio().newSound("metal_big_impact_08.ogg", 2);
            Assets.success = game.getAudio().newSound("success_playful_29.ogg", 3);
            Assets.lose = game.getAudio().newSound("horn_lose_03.ogg", 3);
            Assets.warning = game.getAudio().newSound("warning.ogg", 3);
            Assets.bite = game.getAudio().newSound("bite.ogg", 3);

            Assets.bubbles = game.getAudio().newSound("bubbles.ogg", 5);
            Assets.bubbles.setPriority(1);
            Assets.levelup = game.getAudio().newSound("powerup_16.ogg", 4);
            Assets.levelup.setPriority(3);
            Assets.whoosh = game.getAudio().newSound("organic_whoosh_27.ogg", 2);

            // Both tracks are set to loop here but are not started; starting them is left to later
            // screens.
            Assets.music = game.getAudio().newMusic("trail_of_intrigue_60_loop.ogg");
            Assets.music.setLooping(true);
            Assets.sharkNoise = game.getAudio().newSound("shark.ogg", 3);
            Assets.menuMusic = game.getAudio().newMusic("hidden_twilight_30.ogg");
            Assets.menuMusic.setLooping(true);

            // newPixmap takes a file name, a pixel format and x and y scale factors; ARGB4444
            // keeps an alpha channel, while RGB565 has none.
            Assets.skyGradient = g.newPixmap("gradient_top.png", PixmapFormat.ARGB4444, 1f, 1f);
            Assets.groundGradient = g.newPixmap("gradient_bottom.png", PixmapFormat.ARGB4444, 1f, 1f);
            // The oil rig is the only image in this block that is scaled up, by 1.6 on both axes.
            Assets.oilrig = g.newPixmap("oilrig_01.png", PixmapFormat.RGB565, 1.6f, 1.6f);

            Assets.numbers1 = g.newPixmap("numbers_01.png", PixmapFormat.RGB565, 1.0f, 1.0f);
            Assets.numbers2 = g.newPixmap("numbers_02.png", PixmapFormat.RGB565, 1.0f, 1.0f);

            Assets.fishLeft0 = g.newPixmap("slug_01_left.png", PixmapFormat.ARGB4444, 1.0f, 1.0f);
            Assets.fishLeft0lit = g.newPixmap("slug_03_left.png", PixmapFormat.ARGB4444, 1.0f, 1.0f);
            Assets.fishRight0lit = g.newPixmap("slug_03_right.png", PixmapFormat.ARGB4444, 1.0f, 1.0f);
            Assets.fishRight0 = g.newPixmap("slug_01_right.png", PixmapFormat.ARGB4444, 1.0f, 1.0f);

            Assets.fishRight1 = g.newPixmap("nemofish_01_right.png", PixmapFormat.ARGB4444, 1.0f, 1.0f);
            Assets.fishRight2 = g.newPixmap("parrotfish_01_right.png", PixmapFormat.ARGB4444, 1.0f, 1.0f);
            Assets.fishRight3 = g.newPixmap("squirrelfish_01_right.png", PixmapFormat.ARGB4444, 1.0f, 1.0f);
            Assets.fishRight4 = g.newPixmap("sargentfish_01_right.png", PixmapFormat.ARGB4444, 1.0f, 1.0f);
            Assets.fishRight5 = g.newPixmap("needlefish_01_right.png", PixmapFormat.ARGB4444, 1.0f, 1.0f);
            Assets.fishRight6 = g.newPixmap("grouper_01_right.png", PixmapFormat.ARGB4444, 1.0f, 1.0f);
            Assets.fishLeft72 = g.newPixmap("angler_on.png", PixmapFormat.ARGB4444, 1.0f, 1.0f);
            Assets.fishRight8 = g.newPixmap("wolffish_01_right.png", PixmapFormat.ARGB4444, 1.0f, 1.0f);

            Assets.fishRight9 = g.newPixmap("shark_03_right.png", PixmapFormat.ARGB4444, 1.0f, 1.0f);
            Assets.bubble = g.newPixmap("bub1.png", PixmapFormat.ARGB4444, 1.0f, 1.0f);
            Assets.bubbletrail = g.newPixmap("bubblegrow_01.png", PixmapFormat.RGB565, 1.0f, 1.0f);

            Assets.plantFlower = g.newPixmap("flower_01.png", PixmapFormat.ARGB4444, 1.0f, 1.0f);
            Assets.plantnode = g.newPixmap("plantchain_link_01.png", PixmapFormat.ARGB4444, 1.0f, 1.0f);
            Assets.leafright = g.newPixmap("plantchain_leaf_01.png", PixmapFormat.ARGB4444, 1.0f, 1.0f);
            Assets.leafcenter = g.newPixmap("plantchain_leaf_02.png", PixmapFormat.ARGB4444, 1.0f, 1.0f);
            Assets.leafleft = g.newPixmap("plantchain_leaf_03.png", PixmapFormat.ARGB4444, 1.0f, 1.0f);
            Assets.textlevel = g.newPixmap("text_level.png", PixmapFormat.ARGB4444, 1.0f, 1.0f);
            Assets.textprey = g.newPixmap("text_prey.png", PixmapFormat.ARGB4444, 1.0f, 1.0f);

            Assets.sparkly = g.newPixmap("sparkly_01.png", PixmapFormat.RGB565, 1f, 1f);
            // Index 0 is bronze, index 1 is silver and index 2 is the unsuffixed image, which is
            // the same tier order used by the second index of trophys below.
            Assets.trophy = new Pixmap[3];
            Assets.trophy[2] = g.newPixmap("trophy_squid.png", PixmapFormat.RGB565, 1f, 1f);
            Assets.trophy[1] = g.newPixmap("trophy_squid_silver.png", PixmapFormat.RGB565, 1f, 1f);
            Assets.trophy[0] = g.newPixmap("trophy_squid_bronze.png", PixmapFormat.RGB565, 1f, 1f);
            // The sound toggle is loaded at half size on both axes.
            Assets.soundToggle = g.newPixmap("button_soundtoggle.png", PixmapFormat.RGB565, .5f, .5f);

        }
        // From here on every load runs whatever the id, so a screen built with an id other than 1
        // still gets the menu buttons and trophies.
        Assets.facebook = g.newPixmap("facebook.png", PixmapFormat.RGB565, 1f, 1f);
        Assets.gold = g.newPixmap("trophy_gold.png", PixmapFormat.RGB565, 1f, 1f);
        Assets.silver = g.newPixmap("trophy_silver.png", PixmapFormat.RGB565, 1f, 1f);
        Assets.bronze = g.newPixmap("trophy_bronze.png", PixmapFormat.RGB565, 1f, 1f);
        Assets.sparklyBronze = g.newPixmap("sparkly_01_bronze.png", PixmapFormat.RGB565, 1f, 1f);
        Assets.sparklySilver = g.newPixmap("sparkly_01_silver.png", PixmapFormat.RGB565, 1f, 1f);

        // These long decimal scale factors carry more digits than a float can hold, so each one
        // rounds to the nearest float value.
        Assets.start = g.newPixmap("button_start.png", PixmapFormat.RGB565, 1.4414414414414414414414414414414f, 1.4414414414414414414414414414414f);
        Assets.startOverlay = g.newPixmap("buttonpress_02.png", PixmapFormat.RGB565, 1.3333333333333333333333333333333f, 1.3333333333333333333333333333333f);

        Assets.guuulp = g.newPixmap("guuulp_02.png", PixmapFormat.RGB565, 1f, 1f);
        Assets.highscores = g.newPixmap("button_hiscore.png", PixmapFormat.RGB565, 1f, 1f);
        Assets.trophybutton = g.newPixmap("button_trophy.png", PixmapFormat.RGB565, 1f, 1f);
        Assets.menuButton = g.newPixmap("button_mainmenu.png", PixmapFormat.RGB565, 1f, 1f);

        Assets.trophyTile = g.newPixmap("trophy_tile_center.png", PixmapFormat.RGB565, 1f, 1f);

        // The array has 11 rows of 3 tiers, but only rows 0 to 9 are filled below, so
        // trophys[10][0..2] stay null after this method.
        Assets.trophys = new Pixmap[11][3];

        // Columns follow the same order as trophy above: 0 is bronze, 1 is silver and 2 is the
        // unsuffixed image. Rows run from krill at 0 to shark at 9.
        Assets.trophys[0][0] = g.newPixmap("trophy_krill_bronze.png", PixmapFormat.RGB565, 1f, 1f);
        Assets.trophys[1][0] = g.newPixmap("trophy_nemofish_bronze.png", PixmapFormat.RGB565, 1f, 1f);
        Assets.trophys[2][0] = g.newPixmap("trophy_parrotfish_bronze.png", PixmapFormat.RGB565, 1f, 1f);
        Assets.trophys[3][0] = g.newPixmap("trophy_squirrelfish_bronze.png", PixmapFormat.RGB565, 1f, 1f);
        Assets.trophys[4][0] = g.newPixmap("trophy_sargentfish_bronze.png", PixmapFormat.RGB565, 1f, 1f);
        Assets.trophys[5][0] = g.newPixmap("trophy_needlefish_bronze.png", PixmapFormat.RGB565, 1f, 1f);
        Assets.trophys[6][0] = g.newPixmap("trophy_grouper_bronze.png", PixmapFormat.RGB565, 1f, 1f);
        Assets.trophys[7][0] = g.newPixmap("trophy_wolffish_bronze.png", PixmapFormat.RGB565, 1f, 1f);
        Assets.trophys[8][0] = g.newPixmap("trophy_anglerfish_bronze.png", PixmapFormat.RGB565, 1f, 1f);
        Assets.trophys[9][0] = g.newPixmap("trophy_shark_bronze.png", PixmapFormat.RGB565, 1f, 1f);

        Assets.trophys[0][1] = g.newPixmap("trophy_krill_silver.png", PixmapFormat.RGB565, 1f, 1f);
        Assets.trophys[1][1] = g.newPixmap("trophy_nemofish_silver.png", PixmapFormat.RGB565, 1f, 1f);
        Assets.trophys[2][1] = g.newPixmap("trophy_parrotfish_silver.png", PixmapFormat.RGB565, 1f, 1f);
        Assets.trophys[3][1] = g.newPixmap("trophy_squirrelfish_silver.png", PixmapFormat.RGB565, 1f, 1f);
        Assets.trophys[4][1] = g.newPixmap("trophy_sargentfish_silver.png", PixmapFormat.RGB565, 1f, 1f);
        Assets.trophys[5][1] = g.newPixmap("trophy_needlefish_silver.png", PixmapFormat.RGB565, 1f, 1f);
        Assets.trophys[6][1] = g.newPixmap("trophy_grouper_silver.png", PixmapFormat.RGB565, 1f, 1f);
        Assets.trophys[7][1] = g.newPixmap("trophy_wolffish_silver.png", PixmapFormat.RGB565, 1f, 1f);
        Assets.trophys[8][1] = g.newPixmap("trophy_anglerfish_silver.png", PixmapFormat.RGB565, 1f, 1f);
        Assets.trophys[9][1] = g.newPixmap("trophy_shark_silver.png", PixmapFormat.RGB565, 1f, 1f);

        Assets.trophys[0][2] = g.newPixmap("trophy_krill.png", PixmapFormat.RGB565, 1f, 1f);
        Assets.trophys[1][2] = g.newPixmap("trophy_nemofish.png", PixmapFormat.RGB565, 1f, 1f);
        Assets.trophys[2][2] = g.newPixmap("trophy_parrotfish.png", PixmapFormat.RGB565, 1f, 1f);
        Assets.trophys[3][2] = g.newPixmap("trophy_squirrelfish.png", PixmapFormat.RGB565, 1f, 1f);
        Assets.trophys[4][2] = g.newPixmap("trophy_sargentfish.png", PixmapFormat.RGB565, 1f, 1f);
        Assets.trophys[5][2] = g.newPixmap("trophy_needlefish.png", PixmapFormat.RGB565, 1f, 1f);
        Assets.trophys[6][2] = g.newPixmap("trophy_grouper.png", PixmapFormat.RGB565, 1f, 1f);
        Assets.trophys[7][2] = g.newPixmap("trophy_wolffish.png", PixmapFormat.RGB565, 1f, 1f);
        Assets.trophys[8][2] = g.newPixmap("trophy_anglerfish.png", PixmapFormat.RGB565, 1f, 1f);
        Assets.trophys[9][2] = g.newPixmap("trophy_shark.png", PixmapFormat.RGB565, 1f, 1f);

        // The returned touch events are fetched and discarded before the screen changes.
        game.getInput().getTouchEvents();
        // update has no flag of its own, so each call would repeat every load and disposal; after
        // this switch it must not be called again on this instance.
        game.setScreen(new MenuScreen2(game, 7));
    }
}
