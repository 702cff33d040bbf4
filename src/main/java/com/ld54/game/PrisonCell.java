/*
 * A libGDX Screen that runs the prison-cell level: the constructor loads the music and sounds and
 * sets up the camera and viewport, show installs the key and touch handling, and render does
 * everything else, once per frame. render picks one of four states in order: the pause menu, a
 * loading sequence that builds the level over several frames, an intro text page that waits for
 * Enter, and the game itself. In the game state a chain of countdown timers and one-shot flags
 * shows the guards' lines, spawns the green candy, and enables firing balls from a reusable pool.
 * Score, health, pause, mute and key-binding state live in the static fields of p32 and Global_2,
 * which other screens share. The player, level pieces and guard are only created during loading,
 * so update, the collision checks and dispose must not run before loading finishes.
 */
package com.ld54.game;

import Global.Global_2;

import Level.Hallway;
import Level.JailCell;

import LevelElements.BreakingJailBars;
import LevelElements.HallwayCollider;
import LevelElements.JailBars;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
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

import entities.Ball;
import entities.EvilDog;
import entities.GreenCandy;
import entities.Guard;
import entities.HotDog;
import entities.PausePerson;
import entities.Player;

import u.UIDe;
import u.Uinput;
import u.UsefulMethods;

/**
 * Almost every field below is a frame-counted timer or a one-shot flag that render reads and
 * changes each frame, so a value set in one branch often takes effect only on the next frame.
 */
public class PrisonCell implements Screen {

    /**
     * Supplies the shared batch and font for all drawing, and is the object used to switch to
     * another screen.
     */
    final p32 game;

    private Music levelMusic;

    /**
     * The FitViewport wraps this camera, so viewport updates and unprojection work through the
     * same camera that render positions.
     */
    private OrthographicCamera camera;
    private Viewport vport;

    private Player player;

    int currentFrame = 1;
    int MAX_FRAMES = 5;

    // window size constants
    public int sw = 1600; // screen width
    public int sh = 900;  // screen height

    /**
     * Number of frames the camera shakes once the player starts dying; after 25 frames nothing
     * moves the camera again, because following only happens while the player is not dying.
     */
    private int cameraMoveTimer = 25;

    private Array<EvilDog> evilDogs;
    private Array<HotDog> hotDogs;
    /**
     * A pool of balls: loadGun refills it, the fire code takes the ball at index player.ammo, and
     * killBall turns a ball into its explosion.
     */
    private Array<Ball> balls;
    private Array<GreenCandy> greenCandys;

    /**
     * The cursor in world coordinates, replaced at every shot through vport.unproject so the
     * letterboxing of the FitViewport is taken into account.
     */
    private Vector3 mousePos;

    private PausePerson pp;

    private Guard guard;
    private JailCell jailCell;
    private JailBars jailBars;
    private BreakingJailBars breakingJailBars;

    private HallwayCollider hallwayCollider;

    private Sound enter;
    private Sound enter2;

    private Sound death;
    private Sound drag;

    /**
     * Becomes true on the loading frame where the last stage has finished and its delay has run
     * out; render switches from loading text to the intro page after that.
     */
    private boolean isEverythingLoaded;

    /**
     * Text shown after "Loading: " and replaced by each loading stage.
     */
    private String whatIsLoading;

    /**
     * Frames to wait before the next loading stage; a stage sets it to DTSpd (2) and the loading
     * branch lowers it by one each frame.
     */
    private int delayTimer;
    private int DTSpd = 2;

    /**
     * One flag per loading stage, so each stage runs exactly once and render moves on to the next
     * stage in a later frame.
     */
    private boolean isLevelAdded;
    private boolean isPlayerAdded;

    private Sound click;
    private Sound click2;
    private Sound click3;
    private Sound click4;
    private Sound click5;
    private Sound click6;
    private Sound click7;

    private Sound lowPing;
    private Sound lowAmbiance;

    /**
     * evilDogLoop is set by the hot dog stage and hotDogLoop by the player stage, so each stage
     * can only start after the one before it has run.
     */
    private boolean evilDogLoop;
    private boolean isEvilDogsAdded;

    /**
     * sp and ep hold a shot's start (the player's corner) and end (the cursor); sps and eps are
     * the same points 20 units lower, and sps is where the ball's shadow starts.
     */
    private Vector2 sp;
    private Vector2 sps;
    private Vector2 ep;
    private Vector2 eps;

    private boolean hotDogLoop;
    private boolean ishotDogsAdded;

    private boolean isMessageDelivered;

    /**
     * Each guard line uses a pair of counters: statementTimer counts down the frames before the
     * line appears and displayTimer the frames it stays on screen. Line one waits 300 frames and
     * shows for 200.
     */
    private boolean isStatement1;
    private int statementTimer = 300;
    private int displayTimer = 200;

    private boolean isStatement2;
    private int statementTimer2 = 300;
    private int displayTimer2 = 200;

    /**
     * Done flags keep each line from restarting and gate the next line in the chain.
     */
    private boolean isStatement1Done;
    private boolean isStatement2Done;

    /**
     * These start at zero but are set to 10 and 300 when the line before them finishes, before
     * they are read.
     */
    private int statementTimer3;
    private int displayTimer3;
    private boolean isStatement3;
    private boolean isStatement3Done;

    private boolean isStatement4;
    private int displayTimer4;
    private int statementTimer4;
    private boolean isStatement4Done;

    /**
     * playDrag and playClock make sure each looping sound is started only once per screen.
     */
    private boolean playDrag;
    private boolean playClock;
    private Sound clock;

    private Sound eat;

    /**
     * Frames from the end of the fourth line until the green candy appears.
     */
    private int candyTimer;
    private boolean isSpawnGreenCandy;

    /**
     * Cooldown between shots while the fire button is held, counted in frames.
     */
    private int fireTimer;

    /**
     * Makes sure the drag loop is stopped only once, on the first check after the candy is eaten.
     */
    private boolean runOnce;
    /**
     * Guards the one-time creation of hallwayCollider once the breaking bars reach zero health.
     */
    private boolean isHallwayColliderAdded;

    private boolean isStatement5;
    private boolean isStatement5Done;
    private int statementTimer5;
    private int displayTimer5;

    /**
     * Makes sure the low ambiance sound is played at most once.
     */
    private boolean oneSound;

    /**
     * Colour for the dogs-destroyed counter, picked at random for each screen instance.
     */
    private Color hotDogTextColor;

    public PrisonCell(final p32 gam) {

        // Constructing this screen allocates its sounds and music straight away, but level objects
        // wait for the loading branch of render.
        game = gam;

        //Create camera
        camera = new OrthographicCamera();

        //constructs a new viewport using the window size constants and the camera
        vport = new FitViewport(sw, sh, camera);

        System.out.println("trying to create all the things!");

        //Load background music and loop it
        levelMusic = Gdx.audio.newMusic(Gdx.files.internal("sfx/p32MusicNoMenu.ogg"));
        // Looping is set here but the music only starts in show, and only if music is not globally
        // paused.
        levelMusic.setLooping(true);

        //Centers the camera
        camera.position.set(vport.getWorldWidth() / 2, vport.getWorldHeight() / 2, 0);

        // The score is reset every time this screen is built, which includes the Q restart.
        p32.Score = 0;


        // SOUND EFFECTS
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
        lowAmbiance = Gdx.audio.newSound(Gdx.files.internal("sfx/LowAmbiance.ogg"));


        pp = new PausePerson(Gdx.graphics.getWidth()/2-210,Gdx.graphics.getHeight() - 235f);

        // PAUSE MENU SOUNDS
        enter = Gdx.audio.newSound(Gdx.files.internal("sfx/largeClick.ogg"));
        enter2 = Gdx.audio.newSound(Gdx.files.internal("sfx/trigger.ogg"));

        // load enemies arrays
        hotDogs = new Array<>();

        // Each colour channel is drawn from 0.1 to 1, so the text is never fully black.
        hotDogTextColor = new Color(MathUtils.random(0.1f,1f),MathUtils.random(0.1f,1f),MathUtils.random(0.1f,1f),1f);

        greenCandys = new Array<>();

        evilDogs = new Array<>();

        // Load balls
        balls = new Array<>();

        // Initial Ammo Size
        for(int i = 0; i < 1; i++){
            balls.add(new Ball(9000,9000,9000,9000));
        }


        // For mouse input
        mousePos = camera.unproject(new Vector3(Gdx.input.getX(), Gdx.input.getY(), 0));

        // push back the truck arrival timer on entry
        if(p32.TruckArriveTimer < 1000){
            p32.TruckArriveTimer+= 1000;
        }
    }


    /**
     * Called only at the end of the game branch of render, after loading, so player is set. While
     * the player is dying it shakes the camera for cameraMoveTimer frames; otherwise it centres
     * the camera on the player's rect corner, floored to a whole unit, so 676.8 becomes 676.
     */
    public void update(float dt){

        // Camera follow player
        if(player.isDying){

            if(cameraMoveTimer > 0){

                cameraMoveTimer--;

                UsefulMethods.MoveCameraAroundRandomly(camera);
            }

        }else {
            //Move the camera so it just follows the player
            camera.position.x = (int) Math.floor(player.rect.x);
            camera.position.y = (int) Math.floor(player.rect.y);
        }

    }

    /**
     * Replaces the input processor with one that drives the pause menu, key capture for rebinding
     * and the start of the level; without this call Enter does nothing and the intro page never
     * ends.
     */
    @Override
    public void show() {
        // sets the input for this frame
        Gdx.input.setInputProcessor(new InputAdapter(){

            @Override
            public boolean keyDown(int keyCode) {

                // pause menu
                if(keyCode == Input.Keys.ESCAPE && !Global_2.IsPaused) {
                    if(!Global_2.SetVolumeToZero){
                        enter.play(2f);
                    }
                    Global_2.IsPaused = true;
                }else if(keyCode == Input.Keys.ESCAPE && Global_2.IsPaused && Global_2.IsKeyBindings && Global_2.IsSetKey){

                    if(!Global_2.SetVolumeToZero){
                        enter2.play(2f);
                    }
                    Global_2.IsSetKey = false;


                }else if(keyCode == Input.Keys.ESCAPE && Global_2.IsPaused && Global_2.IsKeyBindings) {

                    // play the sound
                    if (!Global_2.SetVolumeToZero) {
                        enter2.play(2f);
                    }
                    Global_2.IsKeyBindings = false;

                    // tell the pause person he is switching from key bindings to pause menu
                    pp.IsSwitchingToKeyBindings = true;
                }else if(keyCode == Input.Keys.ESCAPE && Global_2.IsPaused){

                    // play the sound
                    if (!Global_2.SetVolumeToZero) {
                        enter2.play(2f);
                    }
                    Global_2.IsPaused = false;
                } else if((keyCode == Input.Keys.ENTER || Gdx.input.isTouched()) && !Global_2.IsPaused) {
                    isMessageDelivered = true;
                }


                // This gets you any key
                if(Global_2.IsSetKey) {
                    Global_2.KeycodeSet = keyCode;
                }

                return true;
            }

            @Override
            public boolean touchDown(int x, int y, int pointer, int button) {

                // Mouse button codes go into the same KeycodeSet slot as key codes, but only while
                // paused and capturing.
                if(Global_2.IsSetKey && Global_2.IsPaused){
                    Global_2.KeycodeSet = button;
                }

                return true;
            }

        });

        levelMusic.setVolume(.7f);

        //Play music
        if(!Global_2.IsMusicPaused){
            levelMusic.play();
        }
    }


    @Override
    public void render(float delta) {

        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        ScreenUtils.clear(0, 0, 0, 1f);

        game.batch.setProjectionMatrix(camera.combined);

        game.batch.begin();

        // Pause menu
        if(Global_2.IsPaused){
            ScreenUtils.clear(0, 0, 0, 1f);
            // The pause menu is drawn around the centre of the window, so the camera is moved
            // there and updated before the menu renders.
            camera.position.y = Gdx.graphics.getHeight()*.5f;
            camera.position.x = Gdx.graphics.getWidth()*.5f;
            camera.update();
            pp.RenderEntirePauseMenu(delta,game,game.font,levelMusic,camera);
        }else if(!isEverythingLoaded){

            //Loading text
            game.font.setColor(Color.GRAY);
            // Text is drawn twice, offset by two units, so the darker copy acts as a shadow for
            // the lighter one; the same pattern of two draws is used for every line of text below.
            game.font.draw(game.batch,"Loading: " + whatIsLoading,camera.position.x - sw*.5f + 420,camera.position.y+450-247);
            game.font.setColor(Color.DARK_GRAY);
            game.font.draw(game.batch,"Loading: " + whatIsLoading,camera.position.x - sw*.5f + 418,camera.position.y+450-245);

            // Each frame runs at most one stage, and only when delayTimer is zero. From the start
            // the level is built on frame 1, the player on frame 3, the hot dogs on frame 4 and
            // the candy on frame 6, and loading ends on frame 8, after the last two-frame delay.
            if(!isLevelAdded && delayTimer <= 0){
                System.out.println("doing the level");
                whatIsLoading = "there's supposed to be a level here. WHERE DID IT GO? Bring it back!";
                jailCell = new JailCell(0,0);
                jailBars = new JailBars(0,0);
                breakingJailBars =  new BreakingJailBars(800,450);

                isLevelAdded = true;
                // Sets the gap before the player stage; the player stage sets no delay, so the hot
                // dog stage follows on the very next frame.
                delayTimer = DTSpd;
            }else if(!isPlayerAdded && delayTimer <= 0){
                System.out.println("doing the Player");
                whatIsLoading = "Constructing player";
                player = new Player(676,382);
                guard = new Guard(891,382);

                // loadGun reads player.rect and player.ammoSize, so it must come after the Player
                // is built.
                loadGun();

                isPlayerAdded = true;
                hotDogLoop = true;
            }else if(!ishotDogsAdded && delayTimer <= 0){
                System.out.println("doing the hotDogs");
                if(hotDogLoop && delayTimer <= 0){

                    // Loading screen text
                    whatIsLoading = "Those hotDogs meeeeeeeeeeeeeeeeeeeeeeeows!";

                    System.out.println("hotDogs added (at least one!)");
                    hotDogs = new Array<HotDog>();
                    // The loop runs once; x + 1 == 1 holds on that first pass, which marks the
                    // stage done, primes the evil dog stage and sets the delay.
                    for (int x = 0; x < 1; x++) {
                        // Spawn a hotDog at a random place
                        hotDogs.add(new HotDog(MathUtils.random(54,1550),MathUtils.random(42,814)));
                        if (x+1 == 1) {
                            ishotDogsAdded = true;
                            evilDogLoop = true;
                            delayTimer = DTSpd;
                        }
                    }

                    ishotDogsAdded = true;
                }
            }else if(!isEvilDogsAdded && delayTimer <= 0){
                System.out.println("doing the green candy");
                if(evilDogLoop && delayTimer <= 0){

                    // Loading screen text
                    whatIsLoading = "Those evilDogs, they descended from the rafters!";

                    System.out.println("evilDogs added (at least one!)");
                    // Both arrays are replaced here: evilDogs becomes empty and greenCandys gets
                    // one candy at 711, 362.
                    evilDogs = new Array<EvilDog>();
                    greenCandys = new Array<>();
                    for (int x = 0; x < 1; x++) {
                        // spawn one green candy from behind the guard
                        greenCandys.add(new GreenCandy(711,362));

                        if (x+1 == 1) {
                            isEvilDogsAdded = true;
                            delayTimer = DTSpd;
                        }
                    }

                }
            }

            // Checked before delayTimer is lowered, so loading only ends once the delay set by the
            // final stage has fully run out.
            if(isEvilDogsAdded && delayTimer <= 0){
                System.out.println("now everything is done");
                isEverythingLoaded = true;
            }

            if(delayTimer > 0) delayTimer--;

            game.batch.end();
        }else if(!isMessageDelivered){

            // Intro page, drawn each frame until the key handler in show sets isMessageDelivered.
            game.batch.draw(jailCell.getTextureRegion(), 0, 0);



            game.font.setColor(Color.WHITE);
            game.font.draw(game.batch,"~-=:: Chapter One ::=-~", Gdx.graphics.getWidth()/2-150,sh-52);
            game.font.setColor(Color.GREEN);
            game.font.draw(game.batch,"~-=:: Chapter One ::=-~", Gdx.graphics.getWidth()/2-150,sh-51);

            game.font.setColor(Color.WHITE);
            game.font.draw(game.batch,"It's been thousands of years since the God of Sweets was seen in public . . .", Gdx.graphics.getWidth()/2-550,sh-112);
            game.font.setColor(Color.GREEN);
            game.font.draw(game.batch,"It's been thousands of years since the God of Sweets was seen in public . . .", Gdx.graphics.getWidth()/2-550,sh-111);

            game.font.setColor(Color.WHITE);
            game.font.draw(game.batch,"It wasn't because the God of Sweets, was sweet, no. It ate ALL sweets. No one could live with this!", Gdx.graphics.getWidth()/2-750,sh-172);
            game.font.setColor(Color.LIME);
            game.font.draw(game.batch,"It wasn't because the God of Sweets, was sweet, no. It ate ALL sweets. No one could live with this!", Gdx.graphics.getWidth()/2-750,sh-171);

            game.font.setColor(Color.WHITE);
            game.font.draw(game.batch,"The soul was captured and placed in the only object known to seal its power", Gdx.graphics.getWidth()/2-550,sh-232);
            game.font.setColor(Color.FOREST);
            game.font.draw(game.batch,"The soul was captured and placed in the only object known to seal its power", Gdx.graphics.getWidth()/2-550,sh-231);

            game.font.setColor(Color.WHITE);
            game.font.draw(game.batch,". . .                     . . .                     the ALMIGHTY BOWLING BALL!", Gdx.graphics.getWidth()/2-775,sh-272);
            game.font.setColor(Color.FOREST);
            game.font.draw(game.batch,". . .                     . . .                     the ALMIGHTY BOWLING BALL!", Gdx.graphics.getWidth()/2-775,sh-271);

            game.font.setColor(Color.WHITE);
            game.font.draw(game.batch,"so, the time has come, to ESCAPE! . . .", Gdx.graphics.getWidth()/2-650,sh-312);
            game.font.setColor(Color.GREEN);
            game.font.draw(game.batch,"so, the time has come, to ESCAPE! . . .", Gdx.graphics.getWidth()/2-650,sh-311);

            game.font.setColor(Color.WHITE);
            game.font.draw(game.batch," Press Enter To start!", Gdx.graphics.getWidth()/2-50,sh-312);
            game.font.setColor(Color.CHARTREUSE);
            game.font.draw(game.batch," Press Enter To start!", Gdx.graphics.getWidth()/2-50,sh-311);

            game.batch.end();

        }else {
            //---------------------------------------------------------------------------------------
            // This Is The Main Game Loop
            game.batch.draw(jailCell.getTextureRegion(), 0, 0);

            // The breaking bars are drawn at 707, 444, the same spot where checkPlayerCollisions
            // later places the hallway collider.
            game.batch.draw(breakingJailBars.getFrame(camera, delta),707,444);

            // After the fourth guard line, the guard and the closing bars are drawn only until the
            // candy is eaten, and the drag sound starts looping once unless sound is muted.
            if(isStatement4Done) {

                if(!player.isGreenCandyEaten) {
                    guard.render(game, camera, delta, isStatement4Done);

                    jailBars.render(game, camera, delta);
                }

                if(!Global_2.SetVolumeToZero && !playDrag) {
                    playDrag = true;
                    drag.loop();
                }
            }

            // The batch tint stays set from here through the balls, and is reset to white before
            // the UI text is drawn.
            game.batch.setColor(player.color);
            // Player
            game.batch.draw(player.getFrame(delta,camera),player.rect.x - 24,player.rect.y - 4);

            game.batch.setColor(player.healthBar.color);
            // Health Bar
            player.healthBar.render(game,camera,delta,player.rect,p32.Health,p32.HealthMax);
            // The power bar is drawn with the same tint set for the health bar above.
            player.powerBar.render(game,camera,delta,player.rect,player.powerBarNumber,player.powerBarMax);

            //Render balls
            for(int d = 0; d < balls.size; d++){

                if(!balls.get(d).isDead) {
                    game.batch.setColor(balls.get(d).shadow.color);
                    game.batch.draw(balls.get(d).shadow.getFrame(camera, delta), balls.get(d).shadow.rect.x, balls.get(d).shadow.rect.y);
                    game.batch.setColor(balls.get(d).color);
                    game.batch.draw(balls.get(d).getFrame(camera,delta), balls.get(d).rect.x, balls.get(d).rect.y);
                }else if(!balls.get(d).explosion.isDead){
                    game.batch.setColor(balls.get(d).explosion.getColor());
                    game.batch.draw(balls.get(d).explosion.getFrame(camera,delta,hotDogs,breakingJailBars),balls.get(d).explosion.rect.x,balls.get(d).explosion.rect.y);
                }

            }


            game.font.setColor(Color.WHITE);
            game.batch.setColor(Color.WHITE);
            //Draw UI
            game.font.getData().setScale(1f);
            game.font.setColor(Color.WHITE);
            // The score is drawn at the top left, using sh so it stays 11 to 12 units below the
            // top of the 900 unit world.
            game.font.draw(game.batch,"Score: " + p32.Score,13-1,sh-13+1);
            game.font.setColor(Color.FOREST);
            game.font.draw(game.batch,"Score: " + p32.Score,13,sh-11);

            game.font.setColor(Color.WHITE);
            game.font.draw(game.batch,"ESCAPE!", Gdx.graphics.getWidth()/2-100,sh-12);
            game.font.setColor(Color.GREEN);
            game.font.draw(game.batch,"ESCAPE!", Gdx.graphics.getWidth()/2-100,sh-11);


            game.font.setColor(hotDogTextColor);
            // Placed at sw - 440, which is x = 1160, near the top right of the world.
            game.font.draw(game.batch,"# of Dogs destroyed: " + p32.NumberOfHotDogsDestroyed,sw - 440,884);
            game.font.setColor(Color.WHITE);
            game.font.draw(game.batch,"# of Dogs destroyed: " + p32.NumberOfHotDogsDestroyed,sw - 439,885);
            game.font.setColor(Color.BLACK);


            game.font.getData().setScale(1f);


            // Started on the first game frame and never stopped by this class except through
            // dispose.
            if(!Global_2.SetVolumeToZero && !playClock){
                playClock = true;
                clock.loop();
            }

            // STATEMENT 1
            if(isStatement1 && displayTimer > 0){
                displayTimer--;

                // font effects
                game.font.setColor(Color.WHITE);
                game.font.draw(game.batch, "Guard1: Wow, I almost forgot that thing was in here.", Gdx.graphics.getWidth()/2-50, sh-312);
                {
                    game.font.setColor(Color.ROYAL);
                    game.font.draw(game.batch, "Guard1: Wow, I almost forgot that thing was in here.", Gdx.graphics.getWidth() / 2 - 50, sh - 311);

                }
            }

            // Ends line one on the frame its display time reaches zero and primes line two with a
            // 10 frame gap and 300 frames on screen.
            if(!isStatement1Done && displayTimer <= 0){
                isStatement1 = false;
                isStatement1Done = true;
                statementTimer2 = 10;
                displayTimer2 = 300;
            }

            // STATEMENT 1 TIMER
            if(statementTimer > 0){
                statementTimer--;
            }

            // STATEMENT 1 flag
            if(statementTimer <= 0){
                isStatement1 = true;
            }

            // STATEMENT 2, displayed over many ticks
            if(isStatement1Done && isStatement2 && displayTimer2 > 0){
                displayTimer2--;

                // font effects
                    game.font.setColor(Color.WHITE);
                    game.font.draw(game.batch, "Guard2: Yeah, Lets head up to lunch.", Gdx.graphics.getWidth() / 2 - 50, sh - 312);
                    game.font.setColor(Color.CYAN);
                    game.font.draw(game.batch, "Guard2: Yeah, Lets head up to lunch.", Gdx.graphics.getWidth() / 2 - 50, sh - 311);

            }

            // Ends line two and primes line three with the same 10 and 300 frame values.
            if(isStatement1Done && !isStatement2Done && displayTimer2 <= 0){
                isStatement2 = false;
                isStatement2Done = true;
                statementTimer3 = 10;
                displayTimer3 = 300;
            }

            if(isStatement1Done && statementTimer2 > 0){
                statementTimer2--;
            }

            // Start the next statement once its timer runs out
            if(isStatement1Done && statementTimer2 <= 0){
                isStatement2 = true;
            }

            if(isStatement2Done && isStatement3 && displayTimer3 > 0){
                displayTimer3--;

                // font effects
                {
                    game.font.setColor(Color.WHITE);
                    game.font.draw(game.batch, "Guard1: What do we do with the girl?", Gdx.graphics.getWidth() / 2 - 50, sh - 312);
                    game.font.setColor(Color.ROYAL);
                    game.font.draw(game.batch, "Guard1: What do we do with the girl?", Gdx.graphics.getWidth() / 2 - 50, sh - 311);

                }
            }

            // Ends line three and primes line four.
            if(isStatement2Done && !isStatement3Done && displayTimer3 <= 0){
                isStatement3 = false;
                isStatement3Done = true;
                statementTimer4 = 10;
                displayTimer4 = 300;
            }

            if(isStatement2Done && statementTimer3 > 0){
                statementTimer3--;
            }

            // Start the next statement once its timer runs out
            if(isStatement2Done && statementTimer3 <= 0){
                isStatement3 = true;
            }

            if(isStatement3Done && isStatement4 && displayTimer4 > 0){
                displayTimer4--;

                // font effects
                {
                    game.font.setColor(Color.WHITE);
                    game.font.draw(game.batch, "Guard2: We'll put her in a cell up there!", Gdx.graphics.getWidth() / 2 - 50, sh - 312);
                    game.font.setColor(Color.ROYAL);
                    game.font.draw(game.batch, "Guard2: We'll put her in a cell up there!", Gdx.graphics.getWidth() / 2 - 50, sh - 311);

                }
            }

            // Line four primes no further line; from here candyTimer takes over the sequence.
            if(isStatement3Done && !isStatement4Done && displayTimer4 <= 0){
                isStatement4 = false;
                isStatement4Done = true;
            }

            if(isStatement3Done && statementTimer4 > 0){
                statementTimer4--;
            }

            // Start the next statement once its timer runs out
            if(isStatement3Done && !isStatement4Done && statementTimer4 <= 0){
                isStatement4 = true;
                candyTimer = 750;
            }

            if(isStatement4Done && candyTimer > 0){
                candyTimer--;
            }

            // Spawn the candy!
            if(isStatement4Done && !player.isGreenCandyEaten && candyTimer <= 0){
                isSpawnGreenCandy = true;
                displayTimer5 = 300;
            }

            // Draws every candy in the array; once the candy is eaten, checkGreenCandyCollisions
            // removes it and nothing is drawn.
            if(isStatement4Done && isSpawnGreenCandy){
                for(int d = 0; d < greenCandys.size; d++){
                    game.batch.setColor(greenCandys.get(d).color);
                    greenCandys.get(d).render(game,camera,delta,true);
                }
            }

            // For 300 frames after the candy is eaten, shows the guard's warning and a hint naming
            // the key currently mapped to fire.
            if(isSpawnGreenCandy && player.isGreenCandyEaten && displayTimer5 > 0){
                displayTimer5--;

                // font effects
                {
                    game.font.setColor(Color.WHITE);
                    game.font.draw(game.batch, "GUARD2: WHAT HAVE YOU DONE?!?!?!?!?!?!! He's going to destroy us ALL.", Gdx.graphics.getWidth() / 2 - 650, sh - 312);
                    game.font.setColor(Color.ROYAL);
                    game.font.draw(game.batch, "GUARD2: WHAT HAVE YOU DONE?!?!?!?!?!?!! He's going to destroy us ALL.", Gdx.graphics.getWidth() / 2 - 650, sh - 311);

                }

                // Fire key hint
                {
                    game.font.setColor(Color.WHITE);
                    game.font.draw(game.batch, "Hold down " + UIDe.GetMappedKey(Uinput.PPMasterFire()) + " to fire.", Gdx.graphics.getWidth() / 2 - 550, 288);
                    game.font.setColor(Color.GREEN);
                    game.font.draw(game.batch, "Hold down " + UIDe.GetMappedKey(Uinput.PPMasterFire()) + " to fire.", Gdx.graphics.getWidth() / 2 - 550, 289);

                }


            }

            // Cannot fire before the candy is eaten, because displayTimer5 is held at 300 until
            // then.
            if(isSpawnGreenCandy && !isStatement5Done && displayTimer5 <= 0){
                isStatement5 = false;
                isStatement5Done = true;
            }

            if(isStatement5Done && statementTimer5 > 0){
                statementTimer5--;
            }

            // Start the next statement once its timer runs out
            if(isSpawnGreenCandy && !isStatement5Done && statementTimer5 <= 0){
                isStatement5 = true;
            }

            // Play sounds
            if(isStatement5 && !oneSound){
                oneSound = true;

                if(!Global_2.SetVolumeToZero){
                    lowAmbiance.play();
                }

            }





            // END GAME LOOP
            game.batch.end();
            //---------------------------------------------------------------------------------------

            if(player.ammo <= 0){
                loadGun();
            }
            // Firing needs the fire button held and the candy eaten. fireTimer is only lowered
            // while the button is held, so a shot fires on the first held frame and then once
            // every 20 held frames.
            if(Gdx.input.isButtonPressed(Uinput.Fire()) && player.isGreenCandyEaten){
                if(fireTimer <= 0){

                    if(!Global_2.SetVolumeToZero) {
                        lowPing.play(.3f);
                    }

                    fireTimer = 20;

                    // NEW CURRENT MOUSE CURSOR
                    mousePos = vport.unproject(new Vector3(Gdx.input.getX(), Gdx.input.getY(), 0));

                    // Starting point
                    sp = new Vector2(player.rect.x, player.rect.y);
                    sps = new Vector2(player.rect.x, player.rect.y);
                    sps.y -= 20;

                    // End point
                    ep = new Vector2(mousePos.x, mousePos.y);
                    eps = new Vector2(mousePos.x, mousePos.y);
                    eps.y -= 20;

                    // Lose ammo
                    player.ammo--;


                    // Fired from player to cursor position
                    balls.get(player.ammo).dir = UsefulMethods.GetDirection(sp, ep);
                    balls.get(player.ammo).rect.x = sp.x;
                    balls.get(player.ammo).rect.y = sp.y;

                    balls.get(player.ammo).fired = true;
                    balls.get(player.ammo).ballLife = 300;
                    balls.get(player.ammo).isDead = false;

                    // fire the shadow along the same direction
                    balls.get(player.ammo).shadow.dir = UsefulMethods.GetDirection(sp, ep);
                    balls.get(player.ammo).shadow.rect.x = sps.x;
                    balls.get(player.ammo).shadow.rect.y = sps.y;

                    System.out.println("bullet is dead? " + balls.get(player.ammo).isDead);

                    balls.get(player.ammo).shadow.firedOne = false;
                    balls.get(player.ammo).shadow.fired = true;
                    balls.get(player.ammo).shadow.isDead = false;

                    // explosions can start hitting
                    balls.get(player.ammo).explosion.canHit = true;

                }
                if(fireTimer > 0) fireTimer--;


            }

            //Collisions
            checkPlayerCollisions(player);
            checkEvilDogCollisions(evilDogs);
            checkHotDogCollisions(hotDogs);
            checkGreenCandyCollisions(greenCandys);
            checkBallCollisions(balls);

            // FOR RESETTING LEVEL QUICKLY
            if(Gdx.input.isKeyJustPressed(Input.Keys.Q)){

                // Reset everything
                System.out.println("\r\r\r\r\r\r\r");
                dispose();

                //Reset camera
                camera.position.y = 0;
                camera.position.x = 0;
                camera.update();

                // Resets the level
                game.setScreen(new PrisonCell(game));
            }
            update(delta);





        }

    }

    /**
     * ammoSize new balls go in at the front of the array, at the player's position, and ammo is set
     * to match. Index player.ammo - 1 is always the next ball to fire. Balls still flying or
     * exploding stay behind them.
     */
    public void loadGun() {
        // Load the gun up with some ammo
        // Empty out the balls that are done
        for(int i = balls.size - 1; i >= 0; i--){
            if(balls.get(i).isDead && balls.get(i).explosion.isDead) balls.removeIndex(i);
        }

        // Add those balls back in!
        for(int i = 0; i < player.ammoSize; i++){
            // Inserting at index 0 pushes the older entries to higher indices, so indices 0 to
            // ammoSize - 1 always hold the fresh balls that the fire code uses.
            balls.insert(0, new Ball(player.rect.x, player.rect.y,9000,9000));
        }

        System.out.println("number of balls in array: " + balls.size + "player ammo size: " + player.ammoSize);

        player.ammo = player.ammoSize;
    }

    /**
     * Stops the drag loop once after the candy is eaten. Once the breaking bars' health reaches
     * zero it creates the hallway collider, and if the player then overlaps it, saves level 1 to
     * the settings and switches to the Hallway screen.
     */
    public void checkPlayerCollisions(Player player) {

        if(player.isGreenCandyEaten && !runOnce){
            runOnce = true;

            if(!Global_2.SetVolumeToZero) {
                drag.stop();
            }
        }

        // Runs before the overlap test below, so hallwayCollider is never null when that test
        // reads it.
        if(breakingJailBars.health <= 0 && !isHallwayColliderAdded){
            isHallwayColliderAdded = true;

            hallwayCollider = new HallwayCollider(707,444);
        }

        if(breakingJailBars.health <= 0 && player.rect.overlaps(hallwayCollider.rect)){

            //Reset camera
            camera.position.y = 0;
            camera.position.x = 0;
            camera.update();

            // The assets are released before the screen switch; after this, only the Hallway
            // screen should use them.
            dispose();

            // Set the level number
            Global_2.WhatLevel = 1;
            // flush writes the preference to storage straight away, so level 1 is kept even if the
            // game closes before anything else saves.
            p32.GameSettings.putInteger("whatLevel", 1);
            p32.GameSettings.flush();


            game.setScreen(new Hallway(game));
        }

    }

    // Check collisions for bullets
    public void checkBallCollisions(Array<Ball> balls) {
        // checks all collisions
        if(isSpawnGreenCandy) {
            for (Ball b : balls) {

                //--------------------This is the master dispose for all balls-------------------------------
                // Past the bounds of the play area

                if(b.rect.x > player.xMax && b.fired){
                    killBall(b,balls);
                }else if(b.rect.x <= player.xMin - 20 && b.fired){
                    killBall(b,balls);
                }else if(b.rect.y <= player.yMin && b.fired){
                    killBall(b,balls);
                }else if(b.rect.y >= player.yMax + 20 && b.fired){
                    killBall(b,balls);
                }

            }
        }
    }



    /**
     * Marks the ball and its shadow dead and places the explosion 20 units left of and below the
     * ball's corner before starting it; loadGun will not remove the ball until that explosion is
     * dead as well.
     */
    private void killBall(Ball b, Array<Ball> balls) {
        System.out.println("this is the kill the ball method. Just how much is this being hit?");

        b.isDead = true;
        b.fired = false;
        b.ballLife = 0;

        // kill the shadow
        b.shadow.isDead = true;
        b.shadow.fired = false;
        b.shadow.ballLife = 0;

        // reset the position and fire the EXPLOSION
        b.explosion.rect.x = b.rect.x - 20;
        b.explosion.rect.y = b.rect.y - 20;
        b.explosion.isDead = false;
        b.explosion.isResetAnimation = false;
    }

    /**
     * Eating needs positive health and an overlap with the player. It sets
     * player.isGreenCandyEaten, which enables firing and hides the guard and closing bars, removes
     * the candy and adds 20 to the score.
     */
    public void checkGreenCandyCollisions(Array<GreenCandy> greenCandys) {
        if(isSpawnGreenCandy) {
            for (GreenCandy grC : greenCandys) {

                if (p32.Health > 0 && grC.rect.overlaps(player.rect)) {
                    // the player has eaten the candy
                    player.isGreenCandyEaten = true;

                    // make that yummy yummy noise
                    if (!Global_2.SetVolumeToZero) {
                        eat.play();
                    }

                    // remove the candy and give points
                    grC.isDying = true;
                    greenCandys.removeValue(grC, true);
                    p32.Score += 20;
                }
            }

        }

    }


    /**
     * Each overlap costs health once: canHit turns off on a hit and turns back on in any frame
     * without a hit. A dog that is not eating or fat also takes 100 more score, starts eating and
     * sets the player dying.
     */
    public void checkEvilDogCollisions(Array<EvilDog> evilDogs) {
        for (EvilDog d : evilDogs) {
            if (p32.Health > 0 && d.rect.overlaps(player.rect) && !player.isJumping && !player.isKicking && !player.isBlocked && d.canHit && !d.isDying){

                // Stop hits
                d.canHit = false;

                //Decrease health
                p32.Health--;

                if(!Global_2.SetVolumeToZero) {
                    player.playRandomHurtSound(6);
                }

                p32.Score -= 1;
                if (!player.isDying && !d.isEating && !d.isFat) {
                    p32.Score -= 100;
                    if(!Global_2.SetVolumeToZero) {
                        click.play();
                    }
                    player.isDying = true;

                    d.isEating = true;
                    d.isJumping = false;
                }
            }else{
                d.canHit = true;
            }

            // Blocking avoids the damage above, because that branch needs !player.isBlocked. The
            // dog dies and the player gains 4 once, since isDying stops this branch on the next
            // frame.
            if (p32.Health > 0 && d.rect.overlaps(player.rect) && player.isBlocked && !d.isDying) {
                if(!Global_2.SetVolumeToZero) {
                    player.playRandomHurtSound(6);
                }

                p32.Score += 4;
                // Die instantly
                d.isDying = true;
            }

            // Kicking kills the evil dog
            if (p32.Health > 0 && d.rect.overlaps(player.rect) && player.isKicking && !d.isDying) {
                if(!Global_2.SetVolumeToZero) {
                    player.playRandomHurtSound(6);
                }

                p32.Score += 505;
                // Die instantly
                d.isDying = true;
            }

        }
    }

    /**
     * A hot dog touching an evil dog that is neither eating nor dead costs one point, dies, and
     * sets that evil dog eating.
     */
    public void checkHotDogCollisions(Array<HotDog> hotDogs) {
        for (HotDog k : hotDogs) {

            for(EvilDog e : evilDogs) {

                // kill the hotDogs that hit the evilDog
                if (k.rect.overlaps(e.rect) && !k.isDead && !e.isEating && !e.isDead) {

                    // lose a point
                    p32.Score -= 1;


                    if(!Global_2.SetVolumeToZero) {
                        click.play();
                    }

                    // kill hot dog
                    k.isDead = true;

                    e.isEating = true;

                    e.isJumping = false;


                    hotDogs.removeValue(k, true);


                }

            }

        }
    }

    /**
     * Picks a number from 1 to numberOfSounds; values 1 to 6 map to six different clicks, click3
     * is not among them, and any larger number plays nothing. With 6, each of the six clicks has a
     * one in six chance.
     */
    public void playRandomClickSound(int numberOfSounds) {

        // randomly choose a number
        int randomSound = MathUtils.random(1,numberOfSounds);

        // play the choose sound
        if(!Global_2.SetVolumeToZero) {
            if (randomSound == 1) {
                click.play();
            } else if (randomSound == 2) {
                click2.play();
            } else if (randomSound == 3) {
                click4.play();
            } else if (randomSound == 4) {
                click5.play();
            }else if(randomSound == 5){
                click6.play();
            }else if(randomSound == 6){
                click7.play();
            }
        }

    }


    /**
     * Releases the music, sounds, player and level textures. player, jailCell, jailBars and
     * breakingJailBars only exist after loading, so this can only run once loading has finished.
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
        lowAmbiance.dispose();

        jailCell.dispose();
        jailBars.dispose();
        breakingJailBars.dispose();
    }

    /**
     * With centerCamera true, libGDX moves the camera back to the world centre on every resize,
     * until update or the pause menu moves it again.
     */
    @Override
    public void resize(int width, int height) {
        //helps the viewport adjust to any changes in window size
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



}
