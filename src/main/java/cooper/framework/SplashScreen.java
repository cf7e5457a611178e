/*
 * Plays an intro animation before loading. A meteor falls from above the top edge to three
 * quarters of the screen height, slowing as it nears that point. An explosion strip then plays
 * while the clear gray level rises from 0 to 255. update clamps the frame time and drives
 * everything through updateMeteor. present draws either the meteor or the current explosion frame,
 * and it switches sound on after the first drawn frame. After a short hold on the last frame at
 * full brightness, control passes to PreLoadingScreenHD with id 1.
 */
package cooper.framework;

import android.graphics.Color;

import cooper.framework.Graphics.PixmapFormat;

import java.util.Random;

public class SplashScreen extends Screen {

    int sprite = 0;
    int width = 384;
    float spriteChange = .03f;
    float spriteTime = 0f;

    int meteorSprite = 0;
    int meteorMod = 8;
    float meteorSpriteChange = .04f;
    float meteorSpriteTime = 0;

    boolean stepOne = true;
    boolean stepTwo = false;
    boolean stepThree = false;

    float logoDisplayFor = .2f;
    float logoTime = 0f;

    boolean sound = false;
    boolean playing = false;
    boolean playing2 = false;

    int stepColor = (8+3);

    int color = 0;

    SimpleSprite explosion = new SimpleSprite();
    SimpleSprite meteor = new SimpleSprite();

    Random rdm = new Random();

    int starSpeed = 15;
    int meteorSpeed = 10;
    int explodeAt;

    int moveTo;

    boolean hd;

    public SplashScreen(Game game, int id) {
        super(game, id);
        Graphics g = game.getGraphics();
        // For example, 800x480 gives exactly 384000 pixels, so hd is true, while 640x480 gives
        // 307200, so hd is false.
        if (g.getHeight()*g.getWidth()<384000)
        {
            hd = false;
        }
        else
        {
            hd = true;
        }

        Assets.meteorin = game.getAudio().newSound("meteorin.ogg",1);
        Assets.meteorexplode = game.getAudio().newSound("cinematic_hit_explosion_05.ogg",1);

        Assets.splash = g.newPixmap("tektite_movie_24.png", PixmapFormat.ARGB4444, 2f, 2f);
        Assets.meteor = g.newPixmap("meteor_03.png", PixmapFormat.ARGB4444, 1f, 1f);

        // The meteor starts centred horizontally, with its centre half its height above the top
        // edge.
        meteor.y = -(Assets.meteor.getHeight()/2);
        meteor.x = g.getWidth()/2;
        meteor.sprite = 0;

        explosion.x = g.getWidth()/2;
        explosion.y = (int)(g.getHeight()*(0.75f)) ;

        explodeAt = (int)(g.getHeight()*0.75f);

        moveTo = g.getHeight()/2;
    }

    @Override
    public void dispose() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void present(float deltaTime) {
        boolean notSet = false;
        Graphics g = game.getGraphics();
        g.clearGray(color);

        // Exact equality works here because updateMeteor snaps meteor.y to explodeAt once the next
        // step would be 1 pixel or less.
        if (meteor.y == explodeAt)
            g.drawPixmap(Assets.splash, explosion.x+32-width/2, explosion.y-128, sprite*width, 0, width, 256);
        else
            g.drawPixmap(Assets.meteor, meteor.x-95, meteor.y-Assets.meteor.getHeight()/2, meteor.sprite*190,0, 190, 128);
        // "Loading..." only appears on the final explosion frame, 21.
        if (sprite == 21)
            g.drawText("Loading...", g.getWidth() - 128, g.getHeight() - 64, Color.BLACK, 26);
        // sound turns true after the first present, so meteorin starts on the following update.
        if (!sound)
            sound = !sound ? true: notSet;
    }

    @Override
    public void resume() {

    }

    @Override
    public void update(float deltaTime) {
        // Clamping to 0.1 s stops a long stall from skipping large parts of the animation.
        if (deltaTime>0.1) deltaTime = 0.1f;
        game.getInput().getTouchEvents();
        // no input on splash screen
        updateMeteor(deltaTime);
    }

    public void updateMeteor(float gt)
    {
        boolean notSet = false;
        if (sound && !playing)
        {
            playing = !playing;
            Assets.meteorin.play(1.0f);
        }

        // Past explosion frame 16, each update adds 5 to color until it reaches 255 and lifts the
        // explosion 4 pixels, which can overshoot moveTo by up to 3 pixels.
        if (sprite>16)
        {
            if (color < 255)
                color+=5;
            if (explosion.y > moveTo)
                explosion.y-=4;
        }
        if (sprite == 21 && color >= 255) {
            logoTime += gt;
        }

        // setScreen is called from every update once the hold time has passed.
        if (logoTime > logoDisplayFor)
        {
            // move on to loading
            game.setScreen(new PreLoadingScreenHD(game, 1));
        }

        meteorSpriteTime += gt;
        if (meteorSpriteTime > meteorSpriteChange)
        {
            meteorSpriteTime -= meteorSpriteChange;

            meteor.sprite = (meteor.sprite+1)%meteorMod;

            // The step is (1 - y/explodeAt) * meteorSpeed. With explodeAt 600, y 0 moves 10
            // pixels, and y 500 moves 1.67, which truncates to 501. At y 540 the step is exactly
            // 1, so y snaps to 600.
            if (((1-((float)meteor.y/explodeAt)))*meteorSpeed > 1)
            {
                meteor.y += ((1-((float)meteor.y/explodeAt)))*meteorSpeed;
            }
            else
            {
                meteor.y = explodeAt;
                // Explosion frames only advance on meteor ticks, which come every 0.04 s, and each
                // tick adds just that update's gt.
                spriteTime += gt;
                if (sound && !playing2)
                {
                    // meteorexplode plays once, and only after sound has been switched on.
                    playing2 = !playing2 ? true: notSet;
                    Assets.meteorexplode.play(1);
                }
                if (spriteTime > spriteChange)
                {
                    spriteTime -= spriteChange;
                    if (sprite < 21)
                    {
                        sprite++;
                    }
                }
            }
        }
    }


    /**
     * An alternative timing that advances to frame 22 and adds stepColor (11) to color per frame.
     * It hands off once logoTime at frame 22 exceeds logoDisplayFor.
     */
    public void updateSprite(float gt)
    {
        spriteTime+=gt;
        if (spriteTime > spriteChange)
        {
            spriteTime-=spriteChange;
            if (sprite <22)
            {
                sprite++;
                color += stepColor;
            }
        }
        if (sprite == 22)
        {
            logoTime+=gt;
        }
        if (logoTime > logoDisplayFor)
        {
            // move on to loading
            game.setScreen(new PreLoadingScreenHD(game, 1));

        }
    }


}
