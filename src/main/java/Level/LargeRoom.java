/*
 * Runs one boss-fight level as a libGDX Screen. render first builds the level over several frames
 * behind a "Loading" message, then on each later frame draws the room, hot dogs, player, shots,
 * boss and HUD. It also handles firing, runs the collision checks and tests the win and lose
 * conditions, with update moving the camera last. Score, health, the truck timer and the
 * dogs-destroyed count live as static fields on p32, while pause, key-binding and mute flags live
 * on Global_2 and are shared with the input handler installed in show. Any ending disposes this
 * screen, resets the saved level to 0 and switches to a win or lose screen.
 */
package Level;

import Global.Global_2;

import LevelElements.TheeLargeRoom;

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
import entities.BigBossMan;
import entities.EnemyBall;
import entities.EvilDog;
import entities.GreenCandy;
import entities.HotDog;
import entities.PausePerson;
import entities.Player;

import u.Uinput;
import u.UsefulMethods;

/**
 * Shows a "level"
 */
public class LargeRoom implements Screen {
    /**
     * Supplies the batch and font used for all drawing, the saved settings, and setScreen for
     * leaving this level.
     */
    final p32 game;
    private Music levelMusic;
    private OrthographicCamera camera;
    private Viewport vport;

    private Player player;
    int currentFrame = 1;
    int MAX_FRAMES = 5;

    /**
     * World size in pixels for the FitViewport; the loading text is placed from half of sw.
     */
    public int sw = 1600;
    public int sh = 900;
    /**
     * Number of frames the camera shakes once the player starts dying; after it reaches 0 the
     * camera stays where the shake left it.
     */
    private int cameraMoveTimer = 25;

    /**
     * Replaced during loading with 1700 dogs; its size decides between the "eaten" lose screen and
     * the all-dogs win screen.
     */
    private Array<HotDog> hotDogs;
    /**
     * Pool of the player's shots. After loadGun the fresh balls sit at indices 0 to ammo-1, and
     * firing uses them from the highest index down.
     */
    private Array<Ball> balls;
    private Vector3 mousePos;
    private PausePerson pp;
    private TheeLargeRoom theeLargeRoom;
    private BigBossMan bigBossMan;

    private Sound enter;
    private Sound enter2;
    private Sound death;
    private Sound drag;
    /**
     * Frames of death sound and dying state after health reaches 0, before the lose screen is
     * shown.
     */
    private int isDeadTimer = 40;

    private boolean isEverythingLoaded;
    private String whatIsLoading;
    /**
     * Frames to wait before the next loading stage; each stage that sets it waits DTSpd frames.
     */
    private int delayTimer;
    private int DTSpd = 2;
    private boolean isLevelAdded;
    private boolean isPlayerAdded;
    private Sound reverseSlide;
    private Sound click, click2, click3, click4, click5, click6, click7, lowPing;
    private boolean isEvilDogsAdded;

    /**
     * Firing start points: sp is the player position and sps the same point 20 lower, for the
     * shadow.
     */
    private Vector2 sp, sps;
    /**
     * Firing targets: ep is the cursor in world coordinates and eps the same point 20 lower.
     */
    private Vector2 ep, eps;

    private boolean hotDogLoop;
    private boolean ishotDogsAdded;
    private boolean isMessageDelivered;

    //clock thing of some sort
    private boolean playClock;
    private Sound clock;
    private Sound eat;
    private boolean isSpawnGreenCandy;

    /**
     * Frames left before the next shot can fire; it only counts down while the fire button is
     * held.
     */
    private int fireTimer;
    /**
     * Makes the drag-sound stop in checkPlayerCollisions run only on the first frame after the
     * candy is eaten.
     */
    private boolean runOnce;
    /**
     * Each channel is drawn from 0.1 to 1, so the counter text is never fully black.
     */
    private Color hotDogTextColor;
    /**
     * Frames between the boss setting reallyOnlyOne and the "True Ending" win screen.
     */
    private int shortTimer = 300;

    public LargeRoom(final p32 game) {
        this.game = game;
        camera = new OrthographicCamera();
        vport = new FitViewport(sw, sh, camera);

        System.out.println("dude, it's just a hallway...");
        levelMusic = Gdx.audio.newMusic(Gdx.files.internal("sfx/p32MusicNoMenu.ogg"));
        levelMusic.setLooping(true);

        // Centers the camera on the world, (800, 450) for a 1600 by 900 world, until update starts
        // following the player.
        camera.position.set(vport.getWorldWidth() / 2, vport.getWorldHeight() / 2, 0);
        // Every new LargeRoom starts the score at 0, including the restart with Q.
        p32.Score = 0;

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

        // Placed from the window size rather than the world size, so its spot depends on the
        // current window.
        pp = new PausePerson(Gdx.graphics.getWidth() / 2 - 210, Gdx.graphics.getHeight() - 235f);
        enter = Gdx.audio.newSound(Gdx.files.internal("sfx/largeClick.ogg"));
        enter2 = Gdx.audio.newSound(Gdx.files.internal("sfx/trigger.ogg"));
        hotDogs = new Array<HotDog>();
        hotDogTextColor = new Color(MathUtils.random(0.1f, 1f),
                MathUtils.random(0.1f, 1f),
                MathUtils.random(0.1f, 1f), 1);
        balls = new Array<>();
        // One far-off placeholder ball means balls is not empty before loadGun builds the real
        // magazine.
        for (int i = 0; i < 1; i++) {
            balls.add(new Ball(9000, 9000, 9000, 9000));
        }
        mousePos = camera.unproject(new Vector3(Gdx.input.getX(), Gdx.input.getY(), 0));

        // Lifts a low truck timer by 1000, for example 0 to 1000 or 999 to 1999; a value of 1000
        // or more is left alone.
        if (p32.TruckArriveTimer < 1000) {
            p32.TruckArriveTimer += 1000;
        }

        isMessageDelivered = true;
        // The candy was eaten in the cell, so balls leaving the play area are killed from the start.
        isSpawnGreenCandy = true;
    }

    /**
     * updates stuff every frame that does not affect the gameplay.
     * Most of the gameplay logic is set in the render method.
     */
    public void update(float dt) {
        // While dying, the camera shakes for cameraMoveTimer frames. Otherwise it follows the
        // player's rect, floored to whole pixels.
        if (player.isDying) {
            if (cameraMoveTimer > 0) {
                cameraMoveTimer--;
                UsefulMethods.MoveCameraAroundRandomly(camera);
            }
        } else {
            camera.position.x = (int) Math.floor(player.rect.x);
            camera.position.y = (int) Math.floor(player.rect.y);
        }
    }

    /**
     * Uses Input Adapter to check for specific keyCodes to not
     * have to do constant checks in the render method.
     */
    public void show() {
        // Escape cases are tested in order, and each later branch relies on the earlier ones being
        // false. Unpaused Escape pauses. A paused Escape first cancels key capture, then leaves
        // the key-bindings page, and only then unpauses.
        Gdx.input.setInputProcessor(new InputAdapter() {
            @Override
            public boolean keyDown(int keyCode) {
                if(keyCode == Keys.ESCAPE && !Global_2.IsPaused) {
                    if(!Global_2.SetVolumeToZero) {
                        enter.play(2);
                    }
                    Global_2.IsPaused = true;
                } else if(keyCode == Keys.ESCAPE && Global_2.IsPaused && Global_2.IsKeyBindings && Global_2.IsSetKey){
                    if(!Global_2.SetVolumeToZero) {
                        enter2.play(2);
                    }
                    Global_2.IsSetKey = false;
                } else if(keyCode == Keys.ESCAPE && Global_2.IsPaused && Global_2.IsKeyBindings){
                    if(!Global_2.SetVolumeToZero) {
                        enter2.play(2);
                    }
                    Global_2.IsKeyBindings = false;
                    // Tells the pause menu that the key-bindings page was just left.
                    pp.IsSwitchingToKeyBindings = true;
                } else if(keyCode == Keys.ESCAPE && Global_2.IsPaused){
                    if(!Global_2.SetVolumeToZero) {
                        enter2.play(2);
                    }
                    Global_2.IsPaused = false;
                } else if((keyCode == Keys.ENTER || Gdx.input.isTouched()) && !Global_2.IsPaused) {
                    isMessageDelivered = true;
                }
                // Runs after the Escape handling. An Escape that cancels capture clears IsSetKey
                // first, so it is not stored as the new binding.
                if(Global_2.IsSetKey) {
                    Global_2.KeycodeSet = keyCode;
                }
                return true;
            }
            @Override
            public boolean touchDown(int x, int y, int pointer, int button) {
                // While capturing a binding, a mouse button number is stored in the same
                // KeycodeSet used for key codes.
                if(Global_2.IsSetKey && Global_2.IsPaused) {
                    Global_2.KeycodeSet = button;
                }
                System.out.println("x: " + x + " y: " + y + " pointer: " + pointer + " button: " + button);
                return true;
            }
        });

        levelMusic.setVolume(.7f);
        // Music only starts if it is not globally paused; the volume is set in either case.
        if (!Global_2.IsMusicPaused) {
            levelMusic.play();
        }
    }

    /**
     * Renders all the things in the game.
     */
    public void render(float delta) {
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        ScreenUtils.clear(0, 0, 0, 1);
        // The batch is begun once here. The loading, intro and gameplay branches each call end
        // themselves.
        game.batch.setProjectionMatrix(camera.combined);

        game.batch.begin();

        // While paused, no gameplay branch runs, so timers, firing and collision checks all
        // freeze. The camera is moved to the window center for the menu.
        if (Global_2.IsPaused) {
            ScreenUtils.clear(0, 0, 0, 1);
            camera.position.y = Gdx.graphics.getHeight() * .5f;
            camera.position.x = Gdx.graphics.getWidth() * .5f;
            camera.update();
            pp.RenderEntirePauseMenu(delta, game, game.font, levelMusic, camera);
        } else if (!isEverythingLoaded) {
            // The text is drawn twice, two pixels apart, in gray and dark gray to give it a
            // shadow.
            game.font.setColor(Color.GRAY);
            game.font.draw(game.batch, "Loading: " + whatIsLoading, camera.position.x - sw*.5f + 420, camera.position.y + 450 - 247);
            game.font.setColor(Color.DARK_GRAY);
            game.font.draw(game.batch, "Loading: " + whatIsLoading, camera.position.x - sw*.5f + 418, camera.position.y + 450 - 245);

            if (!isLevelAdded && delayTimer <= 0) {
                System.out.println("doing the level");
                whatIsLoading = "there's supposed to be a level here. WHERE DID IT GO? Bring it back!";
                theeLargeRoom = new TheeLargeRoom(0, 0);
                isLevelAdded = true;
                delayTimer = DTSpd;
            } else if (!isPlayerAdded && delayTimer <= 0) {
                System.out.println("doing the Player");
                whatIsLoading = "Constructing player";
                // The player must exist first: BigBossMan takes it as a target, and loadGun reads
                // its position and ammoSize.
                player = new Player(15, 370);
                bigBossMan = new BigBossMan(1100, 450, player);
                loadGun();
                isPlayerAdded = true;
                hotDogLoop = true;
            } else if (!ishotDogsAdded && delayTimer <= 0) {
                System.out.println("doing the hotDogs");
                if (hotDogLoop && delayTimer <= 0) {
                    whatIsLoading = "Those hotDogs meeeeeeeeeeeeeeeeeeeeeeows!";
                    System.out.println("hotDogs added (at least one!)");
                    hotDogs = new Array<HotDog>();
                    // Each dog is placed at a random x from -15 to 1600 and a random y from 15 to
                    // 900.
                    for (int x = 0; x < 1700; x++) {
                        hotDogs.add(new HotDog(MathUtils.random(-15, 1600), MathUtils.random(15, 900)));
                        // True only on the first pass, when x is 0, so the wait before the next
                        // stage is set once.
                        if (x + 1 == 1) {
                            ishotDogsAdded = true;
                            delayTimer = DTSpd;
                        }
                    }
                    ishotDogsAdded = true;
                }
            } else if (!isEvilDogsAdded && delayTimer <= 0) {
                isEvilDogsAdded = true;
            }

            // Checked after the stage chain, so loading can finish on the same frame as the last
            // stage.
            if (isEvilDogsAdded && delayTimer <= 0) {
                System.out.println("now everything is done");
                isEverythingLoaded = true;
            }
            if (delayTimer > 0) {
                delayTimer--;
            }
            game.batch.end();
        } else if(!isMessageDelivered){
            // Each story line is drawn in white, then redrawn one pixel higher in a color, so
            // white shows as an outline below it.
            game.batch.draw(theeLargeRoom.getTextureRegion(), 0, 0);
            game.font.setColor(Color.WHITE);
            game.font.draw(game.batch, "~-=:: Chapter One ::=-~", Gdx.graphics.getWidth() / 2 - 150, 848);
            game.font.setColor(Color.GREEN);
            game.font.draw(game.batch, "~-=:: Chapter One ::=-~", Gdx.graphics.getWidth() / 2 - 150, 849);
            game.font.setColor(Color.WHITE);
            game.font.draw(game.batch, "It's been thousands of years since the God of Sweets was seen in public . . .",  Gdx.graphics.getWidth() / 2 - 550, 788);
            game.font.setColor(Color.GREEN);
            game.font.draw(game.batch, "It's been thousands of years since the God of Sweets was seen in public . . .",  Gdx.graphics.getWidth() / 2 - 550, 789);
            game.font.setColor(Color.WHITE);
            game.font.draw(game.batch, "It wasn't because the God of Sweets, was sweet, no. It ate ALL sweets. No one could live with this!",  Gdx.graphics.getWidth() / 2 - 750, 728);
            game.font.setColor(Color.LIME);
            game.font.draw(game.batch, "It wasn't because the God of Sweets, was sweet, no. It ate ALL sweets. No one could live with this!",  Gdx.graphics.getWidth() / 2 - 750, 729);
            game.font.setColor(Color.WHITE);
            game.font.draw(game.batch, "The soul was captured and placed in the only object known to seal its power",  Gdx.graphics.getWidth() / 2 - 550, 668);
            game.font.setColor(Color.FOREST);
            game.font.draw(game.batch, "The soul was captured and placed in the only object known to seal its power",  Gdx.graphics.getWidth() / 2 - 550, 669);
            game.font.setColor(Color.WHITE);
            game.font.draw(game.batch, ". . .                     . . .                     the ALMIGHTY BOWLING BALL!",  Gdx.graphics.getWidth() / 2 - 775, 628);
            game.font.setColor(Color.FOREST);
            game.font.draw(game.batch, ". . .                     . . .                     the ALMIGHTY BOWLING BALL!",  Gdx.graphics.getWidth() / 2 - 775, 629);
            game.font.setColor(Color.WHITE);
            game.font.draw(game.batch, "so, the time has come, to ESCAPE! . . .",  Gdx.graphics.getWidth() / 2 - 650, 588);
            game.font.setColor(Color.GREEN);
            game.font.draw(game.batch, "so, the time has come, to ESCAPE! . . .",  Gdx.graphics.getWidth() / 2 - 650, 589);
            game.font.setColor(Color.WHITE);
            game.font.draw(game.batch, " Press Enter To start!",  Gdx.graphics.getWidth() / 2 - 50, 588);
            game.font.setColor(Color.CHARTREUSE);
            game.font.draw(game.batch, " Press Enter To start!",  Gdx.graphics.getWidth() / 2 - 50, 589);
            game.batch.end();
        } else {
            // Draw order sets layering: room, dogs, player and bars, shots, boss and its
            // explosions, enemy balls, then the HUD on top.
            game.batch.draw(theeLargeRoom.getTextureRegion(), 0, 0);
            for (int d = 0; d < hotDogs.size; d++) {
                // The batch tint is set to each dog's color before that dog draws itself.
                game.batch.setColor(hotDogs.get(d).color);
                hotDogs.get(d).render(game, player, delta);
            }
            game.batch.setColor(player.color);
            // The sprite is drawn 24 pixels left of and 4 below the collision rect.
            game.batch.draw(player.getFrame(delta, camera, hotDogs), player.rect.x - 24, player.rect.y - 4);
            game.batch.setColor(player.healthBar.color);
            player.healthBar.render(game, camera, delta, player.rect, p32.Health, p32.HealthMax);
            player.powerBar.render(game, camera, delta, player.rect, player.powerBarNumber, player.powerBarMax);

            // A live ball draws its shadow and then itself. A dead ball keeps drawing its
            // explosion until the explosion is dead too.
            for(int d = 0; d < balls.size; d++) {
                if (!balls.get(d).isDead) {
                    game.batch.setColor(balls.get(d).shadow.color);
                    game.batch.draw(balls.get(d).shadow.getFrame(camera, delta, hotDogs), balls.get(d).shadow.rect.x, balls.get(d).shadow.rect.y);
                    game.batch.setColor(balls.get(d).color);
                    game.batch.draw(balls.get(d).getFrame(camera, delta, hotDogs), balls.get(d).rect.x, balls.get(d).rect.y);
                } else if(!balls.get(d).explosion.isDead){
                    game.batch.setColor(balls.get(d).explosion.getColor());
                    game.batch.draw(balls.get(d).explosion.getFrame(camera, delta, hotDogs), balls.get(d).explosion.rect.x, balls.get(d).explosion.rect.y);
                }
            }

            game.batch.setColor(Color.WHITE);
            game.batch.draw(bigBossMan.getFrame(camera, delta, player), bigBossMan.rect.x, bigBossMan.rect.y);
            for(int d =0; d < bigBossMan.explosions.size; d++) {
                if(!bigBossMan.explosions.get(d).isDead) {
                    game.batch.setColor(bigBossMan.explosions.get(d).getColor());
                    game.batch.draw(bigBossMan.explosions.get(d).getFrame(camera, delta, hotDogs),
                            bigBossMan.explosions.get(d).rect.x, bigBossMan.explosions.get(d).rect.y);
                }
            }

            for(int eb = 0; eb < bigBossMan.enemyBalls.size; eb++) {
                if (!bigBossMan.enemyBalls.get(eb).isDead) {
                    game.batch.setColor(bigBossMan.enemyBalls.get(eb).shadow.color);
                    game.batch.draw(bigBossMan.enemyBalls.get(eb).shadow.getFrame(camera, delta),
                            bigBossMan.enemyBalls.get(eb).shadow.rect.x, bigBossMan.enemyBalls.get(eb).shadow.rect.y);
                    game.batch.setColor(bigBossMan.enemyBalls.get(eb).color);
                    game.batch.draw(bigBossMan.enemyBalls.get(eb).getFrame(camera, delta),
                            bigBossMan.enemyBalls.get(eb).rect.x, bigBossMan.enemyBalls.get(eb).rect.y);
                }
            }

            game.font.setColor(Color.WHITE);
            game.batch.setColor(Color.WHITE);
            game.font.getData().setScale(1f);
            game.font.setColor(Color.WHITE);
            game.font.draw(game.batch, "Score: " +p32.Score, 12, 888);
            game.font.setColor(Color.FOREST);
            game.font.draw(game.batch, "Score: " +p32.Score, 13, 889);

            game.font.setColor(Color.WHITE);
            game.font.draw(game.batch, "Forget escaping, KILL THAT THING!", Gdx.graphics.getWidth() / 2 - 400, 888);
            game.font.setColor(Color.GREEN);
            game.font.draw(game.batch, "Forget escaping, KILL THAT THING!", Gdx.graphics.getWidth() / 2 - 400, 889);

            game.font.setColor(hotDogTextColor);
            game.font.draw(game.batch, "# of Dogs destroyed: " +p32.NumberOfHotDogsDestroyed, 1160, 884);
            game.font.setColor(Color.WHITE);
            game.font.draw(game.batch, "# of Dogs destroyed: " +p32.NumberOfHotDogsDestroyed, 1161, 885);

            game.font.setColor(Color.BLACK);
            game.font.getData().setScale(1);
            // The ticking loop starts once, on the first gameplay frame that sound is on, and is
            // never restarted here.
            if (!Global_2.SetVolumeToZero) {
                if (!playClock) {
                    playClock = true;
                    clock.loop();
                }
            }

            // The batch is ended before input, collisions and screen changes, so dispose and
            // setScreen never run inside an open batch.
            game.batch.end();
            // An empty magazine refills at once, so ammo is back at ammoSize before the fire check
            // below.
            if (player.ammo <= 0) {
                loadGun();
            }

            // Firing needs the fire button held and the candy eaten. With the cooldown at 0 a shot
            // fires and the timer is set to 10, then decremented to 9 the same frame, so holding
            // the button fires every 10 frames.
            if (Gdx.input.isButtonPressed(Uinput.Fire()) && player.isGreenCandyEaten) {
                if (fireTimer <= 0) {
                    if(!Global_2.SetVolumeToZero){
                        lowPing.play(.3f);
                    }
                    fireTimer = 10;
                    // The viewport turns window pixels into world coordinates, so the direction is
                    // measured in the same space as the player's rect.
                    mousePos = vport.unproject(new Vector3(Gdx.input.getX(), Gdx.input.getY(), 0));
                    sp = new Vector2(player.rect.x, player.rect.y);
                    sps = new Vector2(player.rect.x, player.rect.y);
                    sps.y -= 20;
                    ep =  new Vector2(mousePos.x, mousePos.y);
                    eps =  new Vector2(mousePos.x, mousePos.y);
                    eps.y -= 20;
                    // Ammo is decremented before indexing. With ammo 3, the shots use balls 2, 1
                    // and 0, the fresh ones loadGun put at the front.
                    player.ammo--;
                    balls.get(player.ammo).dir = UsefulMethods.GetDirection(sp, ep);
                    balls.get(player.ammo).rect.x = sp.x;
                    balls.get(player.ammo).rect.y = sp.y;
                    balls.get(player.ammo).fired = true;
                    // Resets the ball's life for this shot and revives it, so a reused ball draws
                    // as a projectile again instead of an explosion.
                    balls.get(player.ammo).ballLife = 300;
                    balls.get(player.ammo).isDead = false;

                    // The shadow gets the same direction as the ball, but starts 20 lower.
                    balls.get(player.ammo).shadow.dir = UsefulMethods.GetDirection(sp, ep);
                    balls.get(player.ammo).shadow.rect.x = sps.x;
                    balls.get(player.ammo).shadow.rect.y = sps.y;
                    System.out.println("bullet is dead? " + balls.get(player.ammo).isDead);
                    balls.get(player.ammo).shadow.firedOne = false;
                    balls.get(player.ammo).shadow.fired = true;
                    balls.get(player.ammo).shadow.isDead = false;
                    // Arms the ball's explosion so it can hit again after this shot.
                    balls.get(player.ammo).explosion.canHit = true;
                }
                if(fireTimer > 0) {fireTimer--;}
            }

            // Collisions run after firing, so a ball fired this frame is already checked against
            // the boss and the play-area bounds.
            checkPlayerCollisions(player);
            checkBigBossManCollisions(bigBossMan);
            checkHotDogCollisions(hotDogs);
            checkEnemyBallCollisions(bigBossMan);
            checkBallCollisions(balls);

            // Q restarts the level with a fresh screen. The return skips the rest of the frame,
            // which would otherwise use disposed sounds and objects.
            if (Gdx.input.isKeyJustPressed(Keys.Q)) {
                System.out.println("\r\r\r\r\r\r\r");
                dispose();
                camera.position.y = 0;
                camera.position.x = 0;
                camera.update();
                game.setScreen(new LargeRoom(game));
                return;
            }

            // Falling far below the room zeroes the truck timer, which is one of the conditions
            // for the "eaten" ending.
            if(player.rect.y < -2000) {
                p32.TruckArriveTimer = 0;
            }

            // Each ending centers the camera at the origin, disposes, saves level 0 and returns,
            // so at most one ending fires per frame. This one needs the truck timer at 0, dogs
            // left and the player dying.
            if (p32.TruckArriveTimer <= 0 && hotDogs.size > 0 && player.isDying) {
                camera.position.y = 0;
                camera.position.x = 0;
                camera.update();
                dispose();
                Global_2.WhatLevel = 0;
                p32.GameSettings.putInteger("whatLevel", 0);
                p32.GameSettings.flush();
                game.setScreen(new LoseScreen(game, "You got EATEN"));
                return;
            }
            // This loss only comes after isDeadTimer has counted its 40 frames below.
            if (p32.Health <= 0 && isDeadTimer <= 0) {
                camera.position.y = 0;
                camera.position.x = 0;
                camera.update();
                dispose();
                Global_2.WhatLevel = 0;
                p32.GameSettings.putInteger("whatLevel", 0);
                p32.GameSettings.flush();
                game.setScreen(new LoseScreen(game, "no health == loss!"));
                return;
            }
            // With the truck timer at 0 and every dog gone, this ending is a win instead.
            if (p32.TruckArriveTimer <= 0 && hotDogs.size <= 0) {
                camera.position.y = 0;
                camera.position.x = 0;
                camera.update();
                dispose();
                Global_2.WhatLevel = 0;
                p32.GameSettings.putInteger("whatLevel", 0);
                p32.GameSettings.flush();
                game.setScreen(new WinScreen(game, "SECRET ENDING You killed ALL the hotDogs die! Muah hahahaha"));
                return;
            }
            // Unless sound is off, the death sound plays again on each of those 40 frames, and the
            // player is marked dying. That also starts the camera shake in update.
            if (p32.Health <= 0 && isDeadTimer > 0) {
                isDeadTimer--;
                if (!Global_2.SetVolumeToZero) {
                    death.play();
                }
                player.isDying = true;
            }
            // Over 10000 dogs destroyed while not dying wins, and the score is multiplied by the
            // count; for example a score of 50 with 10001 dogs gives 500050.
            if (p32.NumberOfHotDogsDestroyed > 10000 && !player.isDying) {
                camera.position.y = 0;
                camera.position.x = 0;
                camera.update();
                dispose();
                p32.Score *= p32.NumberOfHotDogsDestroyed;
                Global_2.WhatLevel = 0;
                p32.GameSettings.putInteger("whatLevel", 0);
                p32.GameSettings.flush();
                if(!Global_2.SetVolumeToZero){
                    reverseSlide.play();
                }
                game.setScreen(new WinScreen(game, "Super Secret Ending! I can't believe you did this."));
                return;
            }

            // Once the boss sets reallyOnlyOne, shortTimer counts its 300 frames down, stopping at
            // 0.
            if (bigBossMan.reallyOnlyOne){
                if(shortTimer > 0) {
                    shortTimer--;
                }
            }
            // Wins only when the countdown is done and the player is not dying at that moment.
            if (bigBossMan.reallyOnlyOne && !player.isDying && shortTimer <= 0){
                camera.position.y = 0;
                camera.position.x = 0;
                camera.update();
                dispose();
                p32.Score *= p32.NumberOfHotDogsDestroyed;
                Global_2.WhatLevel = 0;
                p32.GameSettings.putInteger("whatLevel", 0);
                p32.GameSettings.flush();
                if(!Global_2.SetVolumeToZero){
                    reverseSlide.play();
                }
                game.setScreen(new WinScreen(game, "True Ending! You are Victorious!"));
            }
            // Runs last, so the camera follows the player's position after this frame's logic.
            update(delta);
        }
    }

    /**
     * Checks the big boss man's collision against the player and the player's balls
     * and removes the balls accordingly from the screen.
     * @param bigBossMan
     */
    private void checkBigBossManCollisions(BigBossMan bigBossMan) {
        BigBossMan bbm = bigBossMan;
        // Each live ball touching the boss takes one health or, once health is already 0 or less,
        // marks the boss dead. The ball is then removed. From health 3, three hits bring it to 0
        // and the fourth kills it.
        for (Ball b : balls) {
            if (!b.isDead) {
                if (bbm.rect.overlaps(b.rect)) {
                    // The ball is removed whether it hurt or killed the boss.
                    if (bbm.health <= 0) {
                        bbm.isDead = true;
                    } else if (bbm.health > 0) {
                        bbm.health--;
                    }
                    balls.removeValue(b, true);
                }
            }
        }
        // Touching the boss costs 1 health and 2 score per frame.
        if (p32.Health > 0 && bbm.rect.overlaps(player.rect) && !bbm.isDead) {
            p32.Health--;
            if (!Global_2.SetVolumeToZero) {
                player.playRandomHurtSound(6);
            }
            p32.Score -= 2;
        }
    }

    /**
     * Loads up balls and makes them available to shoot.
     */
    public void loadGun() {
        // ammoSize new balls go in at the front of the array, and ammo is set to that same count.
        // Balls still flying or exploding stay behind them; the finished ones are dropped.
        for (int i = balls.size - 1; i >= 0; i--) {
            // Walks backwards so removeIndex does not shift an unchecked element into the slot
            // just checked.
            if (balls.get(i).isDead && balls.get(i).explosion.isDead) balls.removeIndex(i);
        }
        for (int i = 0; i < player.ammoSize; i++) {
            balls.insert(0, new Ball(player.rect.x, player.rect.y, 9000, 9000));
        }
        System.out.println("number of balls in array: " + balls.size + "player ammo size: " + player.ammoSize);
        player.ammo = player.ammoSize;
    }

    /**
     * Checks the collision for the player and allows certain things
     * to happen when the player eats the green candy.
     * @param player
     */
    public void checkPlayerCollisions(Player player) {
        // Eating the candy stops the drag sound once; runOnce keeps later frames from stopping it
        // again.
        if (player.isGreenCandyEaten) {
            if (!runOnce) {
                runOnce = true;
                if(!Global_2.SetVolumeToZero) {
                    drag.stop();
                }
            }
        }
    }

    /**
     * Check the collision of the player's balls.
     * @param balls
     */
    public void checkBallCollisions(Array<Ball> balls) {
        // isSpawnGreenCandy is set in the constructor, so fired balls are bounded from the first
        // frame.
        if (isSpawnGreenCandy) {
            for (Ball b : balls) {
                // Bounds come from the player's movement limits. The left and top edges get 20
                // extra pixels. Only fired balls are tested, and killBall clears fired, so a ball
                // is killed once.
                if (b.rect.x > player.xMax && b.fired) {
                    killBall(b, balls);
                } else if (b.rect.x <= player.xMin - 20 && b.fired) {
                    killBall(b, balls);
                } else if (b.rect.y <= player.yMin && b.fired) {
                    killBall(b, balls);
                } else if (b.rect.y >= player.yMax+20 && b.fired) {
                    killBall(b, balls);
                }
            }
        }
    }

    /**
     * Will kill the ball when it leaves the play area and set properties.
     * @param b
     * @param balls
     */
    private void killBall(Ball b, Array<Ball> balls) {
        System.out.println("this is the kill the ball method. Just how much is this being hit?");
        // The ball is only marked dead, not removed; loadGun drops it later, once its explosion is
        // also dead.
        b.isDead = true;
        b.fired = false;
        b.ballLife = 0;
        b.shadow.isDead = true;
        b.shadow.fired = false;
        b.shadow.ballLife = 0;
        // Centers the explosion on the ball by placing it 20 pixels up and to the left of the
        // ball's corner.
        b.explosion.rect.x = b.rect.x-20;
        b.explosion.rect.y = b.rect.y-20;
        b.explosion.isDead = false;
        b.explosion.isResetAnimation = false;
    }

    /**
     * Checks the collision to allow the player to eat the green candy.
     * @param greenCandys
     */
    public void checkGreenCandyCollisions(Array<GreenCandy> greenCandys) {
        if (isSpawnGreenCandy) {
            for (GreenCandy grC : greenCandys) {
                // Only a living player can eat a candy. Eating enables firing, removes the candy
                // and adds 20 points.
                if (p32.Health > 0 && grC.rect.overlaps(player.rect)) {
                    player.isGreenCandyEaten = true;
                    if (!Global_2.SetVolumeToZero) {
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
     * Checks the collision between player and evil dogs.
     * @param evilDogs
     */
    public void checkEvilDogCollisions(Array<EvilDog> evilDogs) {
        for (EvilDog d : evilDogs) {
            // A hit needs the dog able to hit and not dying, and the player not jumping, kicking
            // or blocking. It costs 1 health and 1 point. canHit is then false, so the next frame
            // takes the else branch and sets it true again; an overlap keeps hitting every other
            // frame.
            if (p32.Health > 0 && d.rect.overlaps(player.rect) && !player.isJumping && !player.isKicking && !player.isBlocked && d.canHit && !d.isDying) {
                d.canHit = false;
                p32.Health--;
                if (!Global_2.SetVolumeToZero) {
                    player.playRandomHurtSound(6);
                }

                p32.Score--;

                // A dog that is neither eating nor fat also takes 100 points, marks the player
                // dying and starts eating.
                if (!player.isDying) {
                    if (!d.isEating && !d.isFat) {
                        p32.Score -= 100;
                        if(!Global_2.SetVolumeToZero) {
                            click.play();
                        }
                        player.isDying = true;
                        d.isEating = true;
                        d.isJumping = false;
                    }
                }
            } else {
                d.canHit = true;
            }

            // Blocking while touching a dog kills it for 4 points; kicking below kills it for 505.
            // isDying keeps each dog from paying out twice.
            if (p32.Health > 0 && d.rect.overlaps(player.rect) && player.isBlocked && !d.isDying) {
                if (!Global_2.SetVolumeToZero) {
                    player.playRandomHurtSound(6);
                }
                p32.Score += 4;
                d.isDying = true;
            }
            if (p32.Health > 0 && d.rect.overlaps(player.rect) && player.isKicking && !d.isDying) {
                if (!Global_2.SetVolumeToZero) {
                    player.playRandomHurtSound(6);
                }
                p32.Score += 505;
                d.isDying = true;
            }
        }
    }

    /**
     * Checks the enemyBall collision with the player.
     * @param bigBossMan
     */
    public void checkEnemyBallCollisions(BigBossMan bigBossMan) {
        for (EnemyBall b : bigBossMan.enemyBalls) {
            // Each fired, live enemy ball that touches a living player takes 110 health and 2
            // points, and then dies so it cannot hit again. Health can go below 0, for example 50
            // becomes -60, which starts the death countdown in render.
            if (p32.Health > 0 && b.rect.overlaps(player.rect) && b.fired && !b.isDead) {
                if (p32.Health > 0) {
                    p32.Health -= 110;
                    System.out.println("health: " + p32.Health);
                    if (!Global_2.SetVolumeToZero) {
                        player.playRandomHurtSound(6);
                    }
                }
                b.isDead = true;
                p32.Score -= 2;
            }
        }
    }

    /**
     * Checks the collision between player and hotDogs.
     * @param hotDogs
     */
    public void checkHotDogCollisions(Array<HotDog> hotDogs) {
    }

    public void playRandomClickSound(int numberOfSounds) {
        // Draws 1 to numberOfSounds. Values 1 to 6 map to six click sounds, and any higher draw
        // plays nothing; with 8, draws of 7 or 8 are silent.
        int randomSound = MathUtils.random(1, numberOfSounds);
        if (!Global_2.SetVolumeToZero) {
            if (randomSound == 1) {
                click.play();
            } else if (randomSound == 2) {
                click2.play();
            } else if (randomSound == 3) {
                click4.play();
            } else if (randomSound == 4) {
                click5.play();
            } else if (randomSound == 5) {
                click6.play();
            } else if (randomSound == 6) {
                click7.play();
            }
        }
    }

    /**
     * Releases the level's sounds, music and the player, room and boss. The player, room and boss
     * must have been built, which holds on every gameplay-branch call, since loading finishes
     * first.
     */
    public void dispose() {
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
        theeLargeRoom.dispose();
        bigBossMan.dispose();
    }

    public void hide() {
    }

    public void resize(int width, int height) {
        // Passing true recenters the camera on the world until update moves it again.
        vport.update(width, height, true);
    }

    public void pause() {
    }

    public void resume() {
    }
}
