/*
 * Runs a libGDX screen for the hallway level. The constructor loads audio and sets up the camera,
 * and render then builds the level, player and 500 hot dogs in timed stages over several frames
 * before running the level. Each play frame draws the level, player, balls, hot dogs and HUD,
 * fires balls toward the mouse and runs collision checks. It then tests end conditions that call
 * dispose and switch to LoseScreen, WinScreen, LargeRoom or a fresh Hallway. Pause and key-binding
 * state is shared through static flags on Global_2, and score, health and the truck timer through
 * static fields on p32.
 */
package Level;

import Global.Global_2;

import LevelElements.LargeRoomCollider;
import LevelElements.TheeHallway;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ScreenUtils;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.ld54.game.LoseScreen;
import com.ld54.game.WinScreen;
import com.ld54.game.p32;

import entities.Ball;
import entities.EvilDog;
import entities.GreenCandy;
import entities.HotDog;
import entities.PausePerson;
import entities.Player;


import u.Uinput;
import u.UsefulMethods;

public class Hallway implements Screen {
    final p32 game;

    private Music levelMusic;

    private OrthographicCamera camera;
    private Viewport vport;
    private Player player;
    int currentFrame = 1 ,MAX_FRAMES = 5;
    /**
     * World size in pixels for the FitViewport; the loading text also uses sw to place itself
     * relative to the camera centre.
     */
    public int sw = 1600;
    public int sh = 900;
    /**
     * Frames of random camera shake once the player is dying; after it reaches zero, update leaves
     * the camera wherever the shake put it.
     */
    private int cameraMoveTimer = 25;
    private Array<HotDog> hotDogs;
    private Array<Ball> balls;
    private Vector3 mousePos;
    private PausePerson pp;
    private TheeHallway theeHallway;
    private LargeRoomCollider largeRoomCollider;
    private Sound enter;
    private Sound enter2;
    private Sound death;
    private Sound drag;
    /**
     * Frames the health-at-zero branch in render counts down before the "died" loss fires.
     */
    private int isDeadTimer = 40;
    /**
     * isEverythingLoaded and the is...Added flags drive the staged loading in render; each stage
     * sets its flag so it runs only once.
     */
    private boolean isEverythingLoaded;
    private String whatIsLoading;
    /**
     * Frames to wait before the next loading stage; a stage that sets it to DTSpd makes the next
     * stage wait until render counts it back to zero.
     */
    private int delayTimer;
    private int DTSpd = 2;
    private boolean isLevelAdded;
    private boolean isPlayerAdded;
    private Sound reverseSlide;
    private Sound click;
    private Sound click2;
    private Sound click3;
    private Sound click4;
    private Sound click5;
    private Sound click6;
    private Sound click7;
    private Sound lowPing;
    private boolean isEvilDogsAdded;

    /**
     * Shot points: sp and ep are the ball's start and target, sps and eps the same points moved 20
     * px down for the shadow.
     */
    private Vector2 sp, sps, ep, eps;
    private boolean hotDogLoop;
    private boolean ishotDogsAdded;
    private boolean isMessageDelivered;
    private boolean playClock;
    private Sound clock;
    private Sound eat;
    private boolean isSpawnGreenCandy;
    /**
     * Cooldown in frames between shots while the fire button is held.
     */
    private int fireTimer;
    /**
     * Makes the drag-sound stop in checkPlayerCollisions happen on the first frame the candy is
     * eaten and never again.
     */
    private boolean runOnce;
    private Color hotDogTextColor;

    /**
     * Sets up only audio, camera and a few objects; the level, player and hot dogs are built later
     * by render's loading stages, so player and theeHallway stay null until then.
     */
    public Hallway(final p32 gam)
    {
        game = gam;
        camera = new OrthographicCamera();
        // FitViewport keeps the 1600x900 world aspect ratio on any window shape.
        vport = new FitViewport(sw, sh, camera);

        System.out.println("dude, it's just a hallway...");
        levelMusic = Gdx.audio.newMusic(Gdx.files.internal("sfx/p32MusicNoMenu.ogg"));
        levelMusic.setLooping(true);

        // Centres the camera on the world, at (800, 450).
        camera.position.set(vport.getWorldWidth() / 2f, vport.getWorldHeight() / 2f, 0);

        // Score is reset here, so every new hallway, including a restart with Q, starts from zero.
        p32.Score = 0;

        //sf names
        reverseSlide = Gdx.audio.newSound(Gdx.files.internal("sfx/drag.ogg"));
        death = Gdx.audio.newSound(Gdx.files.internal("sfx/MrCiSee.ogg"));
        click = Gdx.audio.newSound(Gdx.files.internal("sfx/click.ogg"));
        click2 = Gdx.audio.newSound(Gdx.files.internal("sfx/click2.ogg"));
        click3 = Gdx.audio.newSound(Gdx.files.internal("sfx/click3.ogg"));
        click4 = Gdx.audio.newSound(Gdx.files.internal("sfx/click4.ogg"));
        click5 = Gdx.audio.newSound(Gdx.files.internal("sfx/lowping.ogg"));
        click6 = Gdx.audio.newSound(Gdx.files.internal("sfx/shshsh.ogg"));
        click7 = Gdx.audio.newSound(Gdx.files.internal("sfx/tone.ogg"));
        drag = Gdx.audio.newSound(Gdx.files.internal("sfx/drag.ogg"));
        clock = Gdx.audio.newSound(Gdx.files.internal("sfx/timeClicking.ogg"));
        eat = Gdx.audio.newSound(Gdx.files.internal("sfx/eat.ogg"));
        lowPing = Gdx.audio.newSound(Gdx.files.internal("sfx/lowPing.ogg"));
        // Placed from the real window size; for a 1600x900 window this gives x 590 and y 665.
        pp = new PausePerson(Gdx.graphics.getWidth()/2-210,Gdx.graphics.getHeight()-235F);
        enter = Gdx.audio.newSound(Gdx.files.internal("sfx/largeClick.ogg"));
        enter2 = Gdx.audio.newSound(Gdx.files.internal("sfx/trigger.ogg"));
        hotDogs = new Array<>();
        // Each colour channel is picked between 0.1 and 1, with full alpha, for the destroyed-dogs
        // counter.
        hotDogTextColor = new Color(MathUtils.random(0.1F,1F),MathUtils.random(0.1F,1F),MathUtils.random(0.1F,1F),1);
        largeRoomCollider = new LargeRoomCollider(1490, 380);
        balls = new Array<>();
        // Runs once, adding one placeholder ball at 9000, 9000; loadGun later inserts the real
        // balls in front of it.
        for(int i = 0; i < 1; i++)
        {
            balls.add(new Ball(9000F,9000F,9000F,9000F));
        }
        mousePos = camera.unproject(new Vector3(Gdx.input.getX(),Gdx.input.getY(),0));


        // Tops up the shared truck timer: 0 becomes 1000 and 600 becomes 1600, while 1000 or more
        // is left unchanged.
        if(p32.TruckArriveTimer < 1000 )
        {
            p32.TruckArriveTimer += 1000;
        }

        // Starting true means the intro text branch in render is skipped unless something sets
        // this back to false.
        isMessageDelivered = true;
        // The candy was eaten in the cell, so balls leaving the play area are killed from the start.
        isSpawnGreenCandy = true;


    }

    /**
     * Called at the end of each play frame, after the end checks, so a player always exists here.
     * While dying, the camera shakes for cameraMoveTimer frames; otherwise the camera centre snaps
     * to the player's position.
     */
    public void update(float dt) {


        if(player.isDying)
        {
            if(cameraMoveTimer > 0)
            {
                cameraMoveTimer--;

                UsefulMethods.MoveCameraAroundRandomly(camera);
            }
        }
        else {
            // Floors to whole pixels, so a player at x 700.7 puts the camera at 700.
            camera.position.x = (int) Math.floor(player.rect.x);
            camera.position.y = (int) Math.floor(player.rect.y);
        }
    }

    @Override
    public void show() {
        // Replaces the current input processor, so this adapter receives all key and touch events
        // while this screen is shown.
        Gdx.input.setInputProcessor(new InputAdapter() {
            public boolean keyDown(int keycode)
            {
                //pause inputs
                if(keycode == Keys.ESCAPE && !Global_2.IsPaused){
                    if(!Global_2.SetVolumeToZero)
                    {
                        enter.play(2f);
                    }

                    Global_2.IsPaused = true;
                }
                else if(keycode == Keys.ESCAPE && Global_2.IsPaused && Global_2.IsKeyBindings && Global_2.IsSetKey)
                {
                    if(!Global_2.SetVolumeToZero)
                    {
                        enter2.play(2f);
                    }
                    Global_2.IsSetKey = false;
                }
                else if(keycode == Keys.ESCAPE && Global_2.IsPaused && Global_2.IsKeyBindings)
                {
                    if(!Global_2.SetVolumeToZero)
                    {
                        enter2.play(2f);
                    }
                    Global_2.IsKeyBindings = false;
                    pp.IsSwitchingToKeyBindings = true;
                }
                else if(keycode == Keys.ESCAPE && Global_2.IsPaused){
                    if(!Global_2.SetVolumeToZero)
                    {
                        enter2.play(2f);
                    }


                    Global_2.IsPaused = false;
                }

                else if((keycode == Keys.ENTER || Gdx.input.isTouched()) && !Global_2.IsPaused)
                {
                    // dismiss the intro message
                    isMessageDelivered = true;
                }
                // Checked after the branch chain, so an ESC that has just cleared IsSetKey is not
                // stored as the new binding; any other key pressed while IsSetKey is true becomes
                // KeycodeSet.
                if(Global_2.IsSetKey)
                {
                    Global_2.KeycodeSet = keycode;
                }
                return true;
            }

            // a mouse button can be bound while setting a key
            public boolean touchDown (int x, int y, int pointer, int button) {
                // Mouse button numbers are stored in the same KeycodeSet field that keyboard codes
                // use.
                if(Global_2.IsSetKey && Global_2.IsPaused)
                {
                    Global_2.KeycodeSet = button;
                }
                System.out.println("x: " + x + " y: " + y + " pointer: " + pointer + " button: " + button);
                return true; // return true to indicate the event was handled
            }




        });
        // The volume is set every time the screen is shown, and playback starts only when music is
        // not globally paused.
        levelMusic.setVolume(0.7F);
        if(!Global_2.IsMusicPaused)
        {
            levelMusic.play();
        }
    }

    @Override
    public void render(float delta) {



        // Each frame takes exactly one of three paths: the pause menu, a loading step, or the
        // loaded level (intro text or play).
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        ScreenUtils.clear(0,0,0,1);
        game.batch.setProjectionMatrix(camera.combined);
        game.batch.begin();


        // The play path holds all movement, firing, collision and ending checks, so none of them
        // run while paused. The camera is moved to the window centre so the pause menu draws in
        // screen-sized coordinates.
        if(Global_2.IsPaused)
        {
            ScreenUtils.clear(0, 0, 0, 1);
            camera.position.y = Gdx.graphics.getHeight() * 0.5F;
            camera.position.x = Gdx.graphics.getWidth() * 0.5F;
            camera.update();

            pp.RenderEntirePauseMenu(delta, game, game.font, levelMusic, camera);

        }
        else if(!isEverythingLoaded)
        {




            // Drawn twice, 2 px apart in two greys, for a shadow effect. The position follows the
            // camera: with the camera at 800, 450 the text lands at x 420, y 653.
            game.font.setColor(Color.GRAY);
            game.font.draw(game.batch, "Loading: " + whatIsLoading, camera.position.x - sw*.5f + 420, (camera.position.y + 450) - 247);
            game.font.setColor(Color.DARK_GRAY);
            game.font.draw(game.batch, "Loading: " + whatIsLoading, camera.position.x - sw*.5f + 418, (camera.position.y + 450) - 245);

            // Stages run one per frame in the order level, player, hot dogs, evil dogs, each gated
            // by delayTimer. With DTSpd 2: frame 1 builds the level and leaves delayTimer at 1,
            // frame 2 only counts down to 0, frame 3 adds the player, frame 4 adds hot dogs and
            // leaves 1, frame 5 counts down, and frame 6 sets the evil-dog flag and finishes
            // loading in that same frame.
            if (!isLevelAdded && delayTimer <= 0)
            {
                System.out.println("doing the level");
                whatIsLoading = "there's supposed to be a level here. WHERE DID IT GO? Bring it back!";
                theeHallway = new TheeHallway(0, 0);
                isLevelAdded = true;
                delayTimer = DTSpd;
            }
            else if (!isPlayerAdded && delayTimer <= 0)
            {
                System.out.println("doing the Player");
                whatIsLoading = "Constructing player";
                player = new Player(700,430);
                // loadGun reads player.ammoSize and player.rect, so it has to run after the Player
                // is built; it fills balls and sets ammo.
                loadGun();
                isPlayerAdded = true;
                // hotDogLoop gates the hot-dog stage; this stage does not set delayTimer, so the
                // hot dogs follow on the very next frame.
                hotDogLoop = true;
            }
            else if(!ishotDogsAdded && delayTimer <= 0)
            {
                System.out.println("doing the hotDogs");
                if(hotDogLoop && delayTimer <= 0)
                {
                    whatIsLoading = "Those hotDogs meeeeeeeeeeeeeeeeeeeeeeows!";
                    System.out.println("hotDogs added (at least one!)");
                    hotDogs = new Array<>();

                    int hotDogSpawnYMinimum = 430, hotDogSpawnYMaximum = 455;
                    // Builds 500 hot dogs with x from -15 to 1600 and y from 430 to 455, both ends
                    // inclusive. The flags and delayTimer are set on the first pass (x == 0), but
                    // the loop still finishes all 500 within this frame.
                    for (int x = 0; x < 500; x++) {
                        hotDogs.add(new HotDog(MathUtils.random(-15, 1600), MathUtils.random(hotDogSpawnYMinimum, hotDogSpawnYMaximum)));

                        //one time only!
                        if (x+1 == 1) {
                            ishotDogsAdded = true;
                            delayTimer = DTSpd;
                        }
                    }
                    ishotDogsAdded = true;
                }
            }
            else if(!isEvilDogsAdded && delayTimer <= 0)
            {
                // No evil dogs are built; this stage only sets its flag so loading can finish.
                isEvilDogsAdded = true;
            }


            // Tested after the stage chain, so the frame that sets the evil-dog flag also
            // completes loading.
            if(isEvilDogsAdded && delayTimer <= 0)
            {
                System.out.println("now everything is done");
                isEverythingLoaded = true;
            }

            // Counted down after the stages, so a stage that sets 2 leaves one idle frame before
            // the next stage.
            if(delayTimer > 0)
            {
                delayTimer--;
            }



            // The loading path ends the batch itself; the intro and play paths each end it on
            // their own.
            game.batch.end();
        }
        else
        {

            // The level texture is drawn at the world origin, under everything else.
            game.batch.draw(theeHallway.getTextureRegion(), 0, 0);

            // Each intro line is drawn twice, 1 px apart, in white and then a green shade, for a
            // shadowed look.
            if(!isMessageDelivered)
            {


                game.font.setColor(Color.WHITE);
                game.font.draw(game.batch, "~-=:: Chapter One ::=-~", Gdx.graphics.getWidth()/2-150, 848);
                game.font.setColor(Color.GREEN);
                game.font.draw(game.batch, "~-=:: Chapter One ::=-~", Gdx.graphics.getWidth()/2-150, 849);

                game.font.setColor(Color.WHITE);
                game.font.draw(game.batch, "It's been thousands of years since the God of Sweets was seen in public . . .", Gdx.graphics.getWidth()/2-550, 788);
                game.font.setColor(Color.GREEN);
                game.font.draw(game.batch, "It's been thousands of years since the God of Sweets was seen in public . . .", Gdx.graphics.getWidth()/2-550, 789);

                game.font.setColor(Color.WHITE);
                game.font.draw(game.batch, "It wasn't because the God of Sweets, was sweet, no. It ate ALL sweets. No one could live with this!", Gdx.graphics.getWidth()/2-750, 728);
                game.font.setColor(Color.LIME);
                game.font.draw(game.batch, "It wasn't because the God of Sweets, was sweet, no. It ate ALL sweets. No one could live with this!", Gdx.graphics.getWidth()/2-750, 729);

                game.font.setColor(Color.WHITE);
                game.font.draw(game.batch, "The soul was captured and placed in the only object known to seal its power", Gdx.graphics.getWidth()/2-550, 668);
                game.font.setColor(Color.FOREST);
                game.font.draw(game.batch, "The soul was captured and placed in the only object known to seal its power", Gdx.graphics.getWidth()/2-550, 669);

                game.font.setColor(Color.WHITE);
                game.font.draw(game.batch, ". . .                     . . .                     the ALMIGHTY BOWLING BALL!", Gdx.graphics.getWidth()/2-775, 628);
                game.font.setColor(Color.FOREST);
                game.font.draw(game.batch, ". . .                     . . .                     the ALMIGHTY BOWLING BALL!", Gdx.graphics.getWidth()/2-775, 629);

                game.font.setColor(Color.WHITE);
                game.font.draw(game.batch, "so, the time has come, to ESCAPE?! . . .", Gdx.graphics.getWidth()/2-650, 588);
                game.font.setColor(Color.GREEN);
                game.font.draw(game.batch, "so, the time has come, to ESCAPE?! . . .", Gdx.graphics.getWidth()/2-650, 589);

                game.font.setColor(Color.WHITE);
                game.font.draw(game.batch, " Press Enter To start!", Gdx.graphics.getWidth()/2-50, 588);
                game.font.setColor(Color.CHARTREUSE);
                game.font.draw(game.batch, " Press Enter To start!", Gdx.graphics.getWidth()/2-50, 589);

                game.batch.end();
            }
            else
            {

                game.batch.setColor(player.color);
                // The sprite is drawn 24 px left of and 4 px below the player's rect origin,
                // tinted with the player's colour.
                game.batch.draw(player.getFrame(delta, camera), player.rect.x - 24,player.rect.y - 4);
                game.batch.setColor(player.healthBar.color);
                player.healthBar.render(game, camera, delta, player.rect, p32.Health, p32.HealthMax);
                player.powerBar.render(game, camera, delta, player.rect, player.powerBarNumber, player.powerBarMax);
                // Live balls draw their shadow first so the ball lies on top; dead balls draw only
                // their explosion, and only until the explosion is finished.
                for(int d= 0; d < balls.size; d++)
                {
                    if(!balls.get(d).isDead)
                    {
                        game.batch.setColor(balls.get(d).shadow.color);
                        game.batch.draw(balls.get(d).shadow.getFrame(camera, delta),balls.get(d).shadow.rect.x, balls.get(d).shadow.rect.y);

                        game.batch.setColor(balls.get(d).color);
                        game.batch.draw(balls.get(d).getFrame(camera, delta),balls.get(d).rect.x, balls.get(d).rect.y);



                    }
                    else
                    {
                        if(!balls.get(d).explosion.isDead)
                        {
                            game.batch.setColor(balls.get(d).explosion.getColor());
                            game.batch.draw(balls.get(d).explosion.getFrame(camera, delta, hotDogs),balls.get(d).explosion.rect.x, balls.get(d).explosion.rect.y);
                        }
                    }
                }


                // Every hot dog in the array is rendered, including ones checkHotDogCollisions has
                // flagged as dead.
                for(int d = 0; d < hotDogs.size; d++)
                {
                    game.batch.setColor(hotDogs.get(d).color);
                    hotDogs.get(d).render(game, player, delta);
                }



                // Each HUD label is drawn twice, 1 px apart, for a shadow; the font scale is reset
                // to 1 around it.
                game.font.setColor(Color.WHITE);
                game.batch.setColor(Color.WHITE);
                game.font.getData().setScale(1f);
                game.font.setColor(Color.WHITE);
                game.font.draw(game.batch, "Score: " + p32.Score, 12, 888);
                game.font.setColor(Color.FOREST);
                game.font.draw(game.batch, "Score: " + p32.Score, 13, 889);

                game.font.setColor(Color.WHITE);
                game.font.draw(game.batch, "ESCAPE!? What in the world?", Gdx.graphics.getWidth()/2-300, 888);
                game.font.setColor(Color.GREEN);
                game.font.draw(game.batch, "ESCAPE!? What in the world?", Gdx.graphics.getWidth()/2-300, 889);

                game.font.setColor(hotDogTextColor);
                game.font.draw(game.batch, "# of Dogs destroyed: " + p32.NumberOfHotDogsDestroyed, 1160, 884);
                game.font.setColor(Color.WHITE);
                game.font.draw(game.batch, "# of Dogs destroyed: " + p32.NumberOfHotDogsDestroyed, 1161, 885);
                game.font.setColor(Color.BLACK);
                game.font.getData().setScale(1f);

                // playClock makes the clock loop start only once rather than starting a new loop
                // every frame; with the volume at zero it is never started.
                if(!Global_2.SetVolumeToZero)
                {
                    if(!playClock)
                    {
                        playClock = true;
                        clock.loop();
                    }
                }


                game.batch.end();


                // An empty gun is refilled at once, after drawing, so the shot after the last ball
                // uses a fresh set of balls.
                if (player.ammo <= 0)
                    loadGun();

                // Firing needs the bound fire button held and the green candy eaten. fireTimer
                // counts down only while the button is held: a shot sets 20 and is decremented to
                // 19 in the same frame, it reaches 0 on the 20th frame, and the next shot fires on
                // the 21st. The result is one shot every 20 frames.
                if (Gdx.input.isButtonPressed(Uinput.Fire()) && player.isGreenCandyEaten)
                {


                    if (fireTimer <= 0)
                    {
                        if(!Global_2.SetVolumeToZero)
                        {
                            lowPing.play(0.3f);
                        }
                        fireTimer = 20;
                        // vport.unproject maps window pixels to world coordinates, taking into
                        // account the viewport's fit and the camera position.
                        mousePos = vport.unproject(new Vector3(Gdx.input.getX(), Gdx.input.getY(), 0));


                        // The ball starts at the player's rect origin, and its shadow starts 20 px
                        // lower.
                        sp = new Vector2(player.rect.x, player.rect.y);
                        sps = new Vector2(player.rect.x, player.rect.y);
                        sps.y -= 20;

                        ep = new Vector2(mousePos.x, mousePos.y);
                        eps = new Vector2(mousePos.x, mousePos.y);
                        eps.y -= 20;

                        player.ammo -= 1;

                        // player.ammo has just been decremented, so shots use indices ammoSize-1
                        // down to 0. balls must therefore hold at least the old ammo count, which
                        // loadGun ensures by putting ammoSize new balls at its front.
                        balls.get(player.ammo).dir = UsefulMethods.GetDirection(sp, ep);
                        balls.get(player.ammo).rect.x = sp.x;
                        balls.get(player.ammo).rect.y = sp.y;
                        balls.get(player.ammo).fired = true;
                        balls.get(player.ammo).ballLife = 300;
                        balls.get(player.ammo).isDead = false;


                        balls.get(player.ammo).shadow.dir = UsefulMethods.GetDirection(sp, ep);
                        balls.get(player.ammo).shadow.rect.x = sps.x;
                        balls.get(player.ammo).shadow.rect.y = sps.y;

                        System.out.println("bullet is dead? " + balls.get(player.ammo).isDead);

                        balls.get(player.ammo).shadow.firedOne = false;
                        balls.get(player.ammo).shadow.fired = true;
                        balls.get(player.ammo).shadow.isDead = false;
                        // Arms the explosion for this shot, since a ball that is reused keeps its
                        // explosion object.
                        balls.get(player.ammo).explosion.canHit = true;
                    }


                    if (fireTimer > 0)
                        fireTimer--;
                }

                // Collisions are checked after drawing, so their effects show on the next frame.
                checkPlayerCollisions(player);
                checkHotDogCollisions(hotDogs);
                checkBallCollisions(balls);
                // Q restarts the level: resources are released before the new Hallway is built,
                // and the return stops this frame from touching them again.
                if (Gdx.input.isKeyJustPressed(Keys.Q))
                {
                    System.out.println("\r\r\r\r\r\r\r");


                    dispose();

                    camera.position.y = 0;
                    camera.position.x = 0;
                    camera.update();

                    game.setScreen(new Hallway(game));
                    return;
                }

                // Falling below y -2000 zeroes the truck timer, which lets the ending checks below
                // fire in this same frame.
                if (player.rect.y < -2000)
                {
                    p32.TruckArriveTimer = 0;
                }


                // Endings are tested in a fixed order. This one, "EATEN", needs the truck timer at
                // zero, hot dogs present and the player already dying.
                if (p32.TruckArriveTimer <= 0 && hotDogs.size > 0 && player.isDying)
                {


                    camera.position.y = 0;
                    camera.position.x = 0;
                    camera.update();

                    dispose();
                    game.setScreen(new LoseScreen(game, "You got EATEN"));
                    return;
                }
                // Fires only after the health-at-zero branch below has counted isDeadTimer down
                // from 40 to 0.
                if (p32.Health <= 0 && isDeadTimer <= 0)
                {
                    camera.position.y = 0;
                    camera.position.x = 0;
                    camera.update();

                    dispose();
                    game.setScreen(new LoseScreen(game, "i'm sorry, but you died!"));
                    return;
                }

                // checkHotDogCollisions flags dogs as dead without removing them, so it does not
                // lower hotDogs.size; this loss needs the array to be empty.
                if (p32.TruckArriveTimer <= 0 && hotDogs.size <= 0)
                {


                    camera.position.y = 0;
                    camera.position.x = 0;
                    camera.update();

                    dispose();
                    game.setScreen(new LoseScreen(game, "You let ALL the hotDogs die?"));
                    return;
                }
                // This runs before the win check below. A frame in which health reaches 0 sets
                // isDying first, so that frame cannot count as a win. After 40 such frames,
                // isDeadTimer reaches 0 and the "died" loss above takes over.
                if (p32.Health <= 0 && isDeadTimer > 0)
                {
                    isDeadTimer--;
                    if(!Global_2.SetVolumeToZero)
                    {
                        death.play();
                    }
                    player.isDying = true;

                }
                // The win multiplies the score by hotDogs.size: a score of 12 with 500 dogs
                // becomes 6000. The level number 1 is saved to the preferences and flushed so it
                // persists.
                if (p32.TruckArriveTimer <= 0 && hotDogs.size > 0 && !player.isDying)
                {



                    camera.position.y = 0;
                    camera.position.x = 0;
                    camera.update();

                    dispose();

                    p32.Score *= hotDogs.size;
                    Global_2.WhatLevel = 1;
                    p32.GameSettings.putInteger("whatLevel", 1);
                    p32.GameSettings.flush();
                    if(!Global_2.SetVolumeToZero)
                    {
                        reverseSlide.play();
                    }

                    game.setScreen(new WinScreen(game, "Unknown Ending! somehow, you won... How did this happen???"));
                }


                // Camera movement comes last, after the collision and ending checks of this frame.
                update(delta);
            }

        }





    }

    /**
     * ammoSize new balls go in at the front of the array before ammo is refilled, keeping the
     * index use in render in range. Balls still flying or exploding stay behind them; the
     * finished ones are dropped.
     */
    public void loadGun()
    {
        // Walks backwards so that removeIndex never shifts a ball that has not been checked yet
        // into the current index.
        for(int i = balls.size - 1; i >= 0; i--)
        {
            if(balls.get(i).isDead && balls.get(i).explosion.isDead) balls.removeIndex(i);
        }

        for(int i = 0; i < player.ammoSize; i++)
        {


            // Each insert at index 0 pushes older balls to higher indices. With one ball still
            // exploding and ammoSize 5, the array holds six balls; shots use indices 4 down to 0,
            // and the exploding ball at index 5 is left alone.
            balls.insert(0, new Ball(player.rect.x, player.rect.y, 9000, 9000));
        }

        System.out.println("number of balls in array: " + balls.size + "player ammo size: " + player.ammoSize);
        // Ammo is set only after the balls exist, so every index from ammo-1 down to 0 refers to a
        // new ball.
        player.ammo = player.ammoSize;
    }

    public void checkPlayerCollisions(Player player)
    {


        // runOnce flips even when the volume is zero, so in that case the drag sound is never
        // stopped later.
        if(player.isGreenCandyEaten && !runOnce)
        {
            runOnce = true;

            if(!Global_2.SetVolumeToZero)
            {
                drag.stop();
            }

        }


        // Touching the large-room collider releases this screen's resources, saves level 3 to the
        // preferences and switches to LargeRoom.
        if(player.rect.overlaps(largeRoomCollider.rect))
        {

            camera.position.y = 0;
            camera.position.x = 0;
            camera.update();

            dispose();
            Global_2.WhatLevel = 3;
            p32.GameSettings.putInteger("whatLevel", 3);
            p32.GameSettings.flush();
            game.setScreen(new LargeRoom(game));
        }
    }

    /**
     * Kills fired balls that pass the player's movement bounds, with 20 px extra allowed on the
     * left and top. killBall clears fired, so a ball is killed only once and not again on every
     * later frame.
     */
    public void checkBallCollisions(Array<Ball> balls)
    {
        // Set true in the constructor and never cleared in this class, so the bounds checks always
        // run.
        if(isSpawnGreenCandy)
        {
            for (Ball b : balls) {

                if (b.rect.x > player.xMax && b.fired) {
                    killBall(b, balls);

                } else if (b.rect.x <= player.xMin - 20 && b.fired) {
                    killBall(b, balls);

                } else if (b.rect.y <= player.yMin && b.fired) {
                    killBall(b, balls);

                } else if (b.rect.y >= player.yMax + 20 && b.fired) {
                    killBall(b, balls);


                }
            }
        }
    }

    /**
     * Turns a ball and its shadow off and starts its explosion, placed 20 px lower on both x and y
     * from the ball's origin.
     */
    private void killBall(Ball b, Array<Ball> balls) {
        System.out.println("this is the kill the ball method. Just how much is this being hit?");
        b.isDead = true;
        b.fired = false;
        b.ballLife = 0;
        b.shadow.isDead = true;
        b.shadow.fired = false;
        b.shadow.ballLife = 0;
        b.explosion.rect.x = b.rect.x - 20;
        b.explosion.rect.y = b.rect.y - 20;
        b.explosion.isDead = false;
        b.explosion.isResetAnimation = false;
    }
    /**
     * While isSpawnGreenCandy holds, a candy touched by a living player enables firing, adds 20
     * points, plays the eat sound unless muted, and is marked dying and removed from the array.
     */
    public void checkGreenCandyCollisions(Array<GreenCandy> greenCandys)
    {
        if(isSpawnGreenCandy)
        {

            for (GreenCandy grC : greenCandys) {
                if (p32.Health > 0 && grC.rect.overlaps(player.rect)) {
                    player.isGreenCandyEaten = true;

                    if(!Global_2.SetVolumeToZero)
                    {
                        eat.play();
                    }

                    grC.isDying = true;
                    greenCandys.removeValue(grC, true);
                    p32.Score += 20;

                }
            }
        }
    }
    /**
     * Hits alternate with canHit: on the frame of a hit it goes false, so the next frame fails the
     * test and the else sets it true again. A dog in steady contact therefore hits every other
     * frame, costing 1 health and 1 point each time. The first hit from a dog that is neither
     * eating nor fat also costs 100 points and starts the player dying.
     */
    public void checkEvilDogCollisions(Array<EvilDog> evilDogs)
    {

            for (EvilDog d : evilDogs) {
                if (p32.Health > 0 && d.rect.overlaps(player.rect) && (!player.isJumping && !player.isKicking && !player.isBlocked && d.canHit) && !d.isDying) {
                    d.canHit = false;
                    p32.Health--;

                    if(!Global_2.SetVolumeToZero)
                    {
                        player.playRandomHurtSound(6);
                    }

                    p32.Score--;

                    if(!player.isDying && !d.isEating && !d.isFat)
                    {
                        p32.Score -= 100;

                            if(!Global_2.SetVolumeToZero)
                            {
                                click.play();
                            }

                        player.isDying = true;
                        d.isEating = true;
                        d.isJumping = false;


                    }
                    } else {
                        d.canHit = true;
                    }


                    // Blocking a touching dog gives 4 points and kills it; the kick test below
                    // then sees isDying and skips that dog.
                    if (p32.Health > 0 && d.rect.overlaps(player.rect) && player.isBlocked && !d.isDying) {

                        if(!Global_2.SetVolumeToZero)
                        {
                            player.playRandomHurtSound(6);
                        }

                        p32.Score += 4;
                        d.isDying = true;
                    }


                    // Kicking a touching dog gives 505 points and kills it.
                    if (p32.Health > 0 && d.rect.overlaps(player.rect) && player.isKicking && !d.isDying) {

                        if(!Global_2.SetVolumeToZero)
                        {
                            player.playRandomHurtSound(6);
                        }

                        p32.Score += 505;
                        d.isDying = true;


                }
            }
    }

    /**
     * The isDead guard makes each hot dog count only once: the first touch costs 1 point, plays a
     * click unless muted and adds 1 to the destroyed count.
     */
    public void checkHotDogCollisions(Array<HotDog> hotDogs)
    {


            for (HotDog k : hotDogs) {
                if (k.rect.overlaps(player.rect) && !k.isDead) {

                    p32.Score--;

                    if(!Global_2.SetVolumeToZero)
                    {
                        click.play();
                    }

                    k.isDead = true;


                    p32.NumberOfHotDogsDestroyed++;

                }
            }



    }

    /**
     * Picks a number from 1 to numberOfSounds inclusive, mapping 1 to 6 onto click, click2,
     * click4, click5, click6 and click7; numbers above 6 play nothing. With 4 the choice is among
     * click, click2, click4 and click5.
     */
    public void playRandomClickSound(int numberOfSounds)
    {
        int randomSound = MathUtils.random(1, numberOfSounds);

        if(!Global_2.SetVolumeToZero)
        {
            if (randomSound == 1)
                click.play();
            else if (randomSound == 2)
                click2.play();
            else if (randomSound == 3)
                click4.play();
            else if (randomSound == 4)
                click5.play();
            else if (randomSound == 5)
                click6.play();
            else if (randomSound == 6)
                click7.play();
        }
    }

    @Override
    public void resize(int width, int height) {
        // Passing true recentres the camera on the world, at 800, 450; in play, update moves it
        // back to the player on the next frame.
        vport.update(width, height, true);
    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void hide() {

    }

    @Override
    public void dispose() {
        // Called just before switching screens. It releases the sounds, the music, the player and
        // the level, so none of them may be used after it returns.
        enter.dispose();
        enter2.dispose();
        levelMusic.dispose();
        player.dispose();
        click.dispose();
        click2.dispose();
        click3.dispose();
        click4.dispose();
        click5.dispose();
        click6.dispose();
        click7.dispose();
        death.dispose();
        clock.dispose();
        drag.dispose();
        eat.dispose();
        lowPing.dispose();
        theeHallway.dispose();
    }
}
