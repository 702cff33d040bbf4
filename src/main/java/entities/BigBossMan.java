/*
 * A boss entity that, on every frame, either wanders the arena or fires pooled projectiles at the
 * player, then picks an animation frame to draw. render calls getFrame, which runs all per-frame
 * logic. While alive, the boss alternates between two phases. In the attack phase (attackTimer at
 * zero) it launches one ball from the enemyBalls pool at the player's current position. In the
 * movement phase it counts attackTimer down and drifts using two alternating random timers. Once
 * isDead is set, it waits deathTimer frames, moves its rectangle away, plays the death sound
 * unless muted, and scatters the pre-built explosion pool around where it died.
 */
package entities;

import Global.Global_2;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.ld54.game.p32;

import effects.Explosion2;

import u.UsefulMethods;

/**
 * Counters here are per call, not per second, so timing depends on getFrame being called exactly
 * once per rendered frame.
 */
public class BigBossMan extends Sprite{

    /**
     * Set from getState at the start of each getFrame and compared with previousState to restart
     * the animation clock when it changes.
     */
    public State currentState;
    public State previousState;

    /**
     * One sprite sheet cut into 400x400 cells for all three animations; freed in dispose.
     */
    private Texture t1;
    private Animation<TextureRegion> main;
    private Animation<TextureRegion> attack;
    private Animation<TextureRegion> dead;

    public Color color;

    /**
     * Hit box and draw position; render draws at rect.x, rect.y.
     */
    public Rectangle rect;

    private int _sw;
    private int _sh;
    private boolean isAnimationOver;

    /**
     * Seconds spent in the current state, used to pick the key frame.
     */
    private float _stateTimer;

    public enum State {
        MAIN, ATTACK, DEAD
    }

    public boolean isDead;

    public Vector2 dir;
    public int speed;

    public boolean isMoving;

    public boolean isAttacking;

    /**
     * Makes a fire cycle launch only one ball; cleared again when fireTimer reaches zero.
     */
    private boolean isFireEnemyBall;

    private boolean initOne;

    /**
     * Builds both pools up front: 500 explosions at the spawn point and clip (500) balls, each
     * first aimed at the player's position at construction time; firing re-aims them later.
     */
    public BigBossMan(float _x, float _y, Player player) {

        rect = new Rectangle();
        rect.x = (int) _x;
        rect.y = (int) _y;

        rect.width = 400;
        rect.height = 400;

        _sw = 400;
        _sh = 400;

        // clip is both the ball pool size and the index of the last ball fired, counting down.
        clip = 500;

        explosions = new Array<Explosion2>();
        for (int i = 0; i < 500; i++) {
            explosions.add(new Explosion2(_x, _y));
        }

        enemyBalls = new Array<EnemyBall>();
        for (int i = 0; i < clip; i++) {
            enemyBalls.add(new EnemyBall(_x, _y, player.rect.x, player.rect.y));
        }

        position.set(new Vector2(rect.getX(), rect.getY()));

        deathSound = Gdx.audio.newSound(Gdx.files.internal("sfx/MrMDeathMom.ogg"));

        /* main anim */
        t1 = new Texture(Gdx.files.internal("boss.png"));
        Array<TextureRegion> frames = new Array<TextureRegion>();
        frames.add(new TextureRegion(t1, 0 * _sw, 0 * _sh, _sw, _sh));
        frames.add(new TextureRegion(t1, 0 * _sw, 1 * _sh, _sw, _sh));
        // Two frames from column 0, 0.2 s each, looped.
        main = new Animation<TextureRegion>(0.2f, frames, Animation.PlayMode.LOOP);
        frames.clear();

        /* attack anim */
        frames.add(new TextureRegion(t1, 2 * _sw, 1 * _sh, _sw, _sh));
        frames.add(new TextureRegion(t1, 1 * _sw, 0 * _sh, _sw, _sh));
        attack = new Animation<TextureRegion>(1.0f, frames, Animation.PlayMode.LOOP);
        frames.clear();

        /* dead anim */
        frames.add(new TextureRegion(t1, 1 * _sw, 0 * _sh, _sw, _sh));
        frames.add(new TextureRegion(t1, 2 * _sw, 1 * _sh, _sw, _sh));
        dead = new Animation<TextureRegion>(0.01f, frames, Animation.PlayMode.LOOP);
        frames.clear();

        color = Color.WHITE;

        // Sizes the Sprite to one sheet cell with its origin at the centre, showing the first MAIN
        // frame.
        setBounds(0, 0, _sw, _sh);
        setOriginCenter();
        setRegion(main.getKeyFrame(_stateTimer, true));

    }

    /**
     * Frames left in the current fire cycle; when it hits zero a new attackTimer is drawn.
     */
    private int fireTimer;

    Vector2 position = new Vector2();

    private boolean l;
    private boolean r;

    private boolean lmove;
    private boolean rmove;

    /**
     * Movement countdown for phase one, starting at 10 to 100; each frame it drops by a random
     * 0.001 to 2, about 1 on average.
     */
    private float timer = MathUtils.random(10,100);
    private float speedX;
    private float speedY;
    private int randomRollTimer;

    private float timer2 = MathUtils.random(10,100);
    private int rand1;
    private int rand2;
    /**
     * Exactly one of these two flags is true at a time, and phase one starts active.
     */
    private boolean isTimer2Active;
    private boolean isTimer1Active = true;


    /**
     * Also sets the wander time between shots: attackTimer = random(health, health+1), so at 200
     * health the boss moves 200 or 201 frames between attacks.
     */
    public int health = 200;
    private int attackTimer;
    private int clip;

    public Array<Explosion2> explosions;

    public Array<EnemyBall> enemyBalls;

    /**
     * Until the pool has wrapped once, attackTimer is forced to 1. The boss then fires a ball
     * every second frame, with one frame of movement between, for the first 500 shots.
     */
    private boolean firstRunThrough;
    /**
     * Frames between death and the explosion burst.
     */
    private int deathTimer = 200;
    private boolean onlyOneTime;
    private float deathLocationX;
    private Sound deathSound;
    private float deathLocationY;
    public boolean reallyOnlyOne;

    /**
     * Runs the game logic as well as choosing the frame, so calling it twice per frame would
     * advance every timer twice.
     */
    public TextureRegion getFrame(OrthographicCamera camera, float dt, Player player) {

        currentState = getState();

        if (isDead) {
            // Captures the death spot once, because rect is moved away later and the explosions
            // still need the original position.
            if (!onlyOneTime) {
                onlyOneTime = true;
                deathLocationX = rect.x;
                deathLocationY = rect.y;
            }

            if (deathTimer > 0) deathTimer--;
            if (deathTimer <= 0) {

                if (!reallyOnlyOne) {
                    reallyOnlyOne = true;

                    // Moves the hit box far away so the dead boss stops overlapping anything that
                    // tests rect.
                    rect.x = 9000;
                    rect.y = 9000;

                    if (!Global_2.SetVolumeToZero) {
                        deathSound.play();
                    }

                    for (int i = 0; i < explosions.size; i++) {
                        // Nested random picks a lower bound in -400..300 and an upper bound in
                        // 350..500, so the lower is always below the upper; for example, bounds
                        // -100 and 400 give an offset anywhere from -100 to 400.
                        explosions.get(i).rect.x = deathLocationX + MathUtils.random(MathUtils.random(-400,300),MathUtils.random(350,500));
                        explosions.get(i).rect.y = deathLocationY + MathUtils.random(MathUtils.random(-400,300),MathUtils.random(350,500));

                        // Revives each explosion so whatever draws the pool plays it again.
                        explosions.get(i).isDead = false;
                        explosions.get(i).isResetAnimation = false;
                    }
                }
            }


        } else {

            // Attack phase: isAttacking selects the ATTACK animation.
            if (attackTimer <= 0) {
                isAttacking = true;

                if (fireTimer > 0) {
                    fireTimer--;
                }
                if (fireTimer <= 0) {
                    isFireEnemyBall = false;
                    initOne = false;
                    // Draws the next wander length from health.
                    attackTimer = MathUtils.random(health ,health+1);

                    if (!firstRunThrough) {
                        attackTimer = 1;
                    }
                }

                if (!isFireEnemyBall) {
                    isFireEnemyBall = true;

                    // Balls are used from index 499 down to 0, then the index wraps to 499 and
                    // reuses the oldest ball even if it is still flying.
                    if (clip <= 0) {
                        firstRunThrough = true;
                        clip = 500;
                    }

                    clip--;

                    // Both this block and the lines below place the ball at the boss's corner and
                    // its shadow 20 px lower.
                    if (!initOne) {
                        initOne = true;
                        enemyBalls.get(clip).rect.x = rect.x;
                        enemyBalls.get(clip).rect.y = rect.y;

                        enemyBalls.get(clip).shadow.rect.x = rect.x;
                        enemyBalls.get(clip).shadow.rect.y = rect.y - 20;
                    }


                    enemyBalls.get(clip).rect.x = rect.x;
                    enemyBalls.get(clip).rect.y = rect.y;

                    enemyBalls.get(clip).shadow.rect.x = rect.x;
                    enemyBalls.get(clip).shadow.rect.y = rect.y - 20;

                    // Fresh start and end vectors aim at where the player is right now; the ball
                    // does not track the player afterwards.
                    enemyBalls.get(clip).sp = new Vector2(rect.x, rect.y);
                    enemyBalls.get(clip).ep = new Vector2(player.rect.x, player.rect.y);
                    enemyBalls.get(clip).dir = UsefulMethods.GetDirection(enemyBalls.get(clip).sp, enemyBalls.get(clip).ep);

                    enemyBalls.get(clip).isDead = false;
                    enemyBalls.get(clip).fired = true;

                    // The shadow path is the ball path shifted down by 20 px.
                    Vector2 sps = new Vector2(rect.x, rect.y);
                    sps.y -= 20;

                    Vector2 eps = new Vector2(player.rect.x, player.rect.y);
                    eps.y -= 20;

                    enemyBalls.get(clip).shadow.sp = sps;
                    enemyBalls.get(clip).shadow.ep = eps;
                    enemyBalls.get(clip).shadow.dir = UsefulMethods.GetDirection(enemyBalls.get(clip).sp, enemyBalls.get(clip).ep);

                    enemyBalls.get(clip).shadow.isDead = false;
                    enemyBalls.get(clip).shadow.fired = true;

                    // At 200 health the else branch runs, so fireTimer is 1 and the next
                    // attack-phase frame closes the cycle.
                    if (health <= health/4) fireTimer = MathUtils.random(health,health + 1);
                    else fireTimer = 1;

                }


            } else if (attackTimer > 0) {

                // Movement phase: each frame takes one step off the wait before the next attack.
                attackTimer--;
                isAttacking = false;
                isMoving= true;

                // When phase one's timer runs out, phase two starts with its own 100 to 300
                // countdown and a new random heading.
                if (timer <= 0 && !isTimer2Active) {

                    isTimer1Active = false;
                    isTimer2Active = true;

                    timer2 = MathUtils.random(100f,300f);

                    // 1 moves in negative x, 2 in positive x, 3 in negative y, 4 in positive y,
                    // and 5 or 6 diagonally in positive x and y. On level 1 the y branches leave
                    // speedY at its previous value.
                    rand1 = MathUtils.random(1,6);

                    if (rand1 == 1) {
                        lmove = true;
                        rmove = false;

                        // Speeds are pixels per frame, not scaled by dt.
                        speedX = -MathUtils.random(0.5f,1.0f);
                        speedY = 0;

                    } else if (rand1 == 2) {
                        lmove = false;
                        rmove = true;

                        speedX = MathUtils.random(0.5f,1.0f);
                        speedY = 0;
                    } else if (rand1 == 3) {
                        lmove = false;
                        rmove = true;

                        speedX = 0;
                        if (Global_2.WhatLevel != 1) speedY = -MathUtils.random(0.5f,1.0f);
                    } else if (rand1 == 4) {
                        lmove = true;
                        rmove = false;

                        speedX = 0;
                        if (Global_2.WhatLevel != 1) speedY = MathUtils.random(0.5f,1.0f);
                    } else if (rand1 == 5 | rand1 == 6) {

                        int r = MathUtils.random(1,2);
                        if (r == 1) {
                            lmove = true;
                            rmove = false;
                        } else {
                            lmove = true;
                            rmove = false;
                        }

                        speedX = MathUtils.random(0.1f,1.0f);
                        if (Global_2.WhatLevel != 1) speedY = MathUtils.random(0.1f,1.0f);
                    }

                }

                // Phase two hands back to phase one. A rand2 equal to rand1 matches no branch and
                // falls to the final else, which leaves speedX and speedY as they were.
                if (timer2 <= 0 && !isTimer1Active) {

                    isTimer1Active = true;
                    isTimer2Active = false;

                    timer = MathUtils.random(100f,300f);

                    rand2 = MathUtils.random(1,6);

                    if (rand2 == 1 && rand1 != 1) {
                        lmove = true;
                        rmove = false;

                        speedX = -MathUtils.random(0.5f,1.0f);
                        speedY = 0;

                    } else if (rand2 == 2 && rand1 != 2) {
                        lmove = false;
                        rmove = true;

                        speedX = MathUtils.random(0.5f,1.0f);
                        speedY = 0;
                    } else if (rand2 == 3 && rand1 != 3) {
                        lmove = false;
                        rmove = true;

                        speedX = 0;
                        if (Global_2.WhatLevel != 1) speedY = -MathUtils.random(0.5f,1.0f);
                    } else if (rand2 == 4 && rand1 != 4) {
                        lmove = true;
                        rmove = false;

                        speedX = 0;
                        if (Global_2.WhatLevel != 1) speedY = MathUtils.random(0.5f,1.0f);
                    } else if ((rand2 == 5 && rand1 != 5) | (rand2 == 6 && rand1 != 6)) {

                        int r = MathUtils.random(1,2);
                        if (r == 1) {
                            lmove = true;
                            rmove = false;
                        } else {
                            lmove = true;
                            rmove = false;
                        }

                        speedX = MathUtils.random(0.1f,1.0f);
                        if (Global_2.WhatLevel != 1) speedY = MathUtils.random(0.1f,1.0f);
                    } else {
                        System.out.println("this shouldn't print anything, like really. There shouldn't be any conditions that lend this to appear???");
                    }

                }

                if (randomRollTimer < 0) randomRollTimer = MathUtils.random(35,100);
                if (randomRollTimer > 0) randomRollTimer--;

                //check bounds
                if (rect.x >= 54 && rect.x <= 1200 && rect.y >= 42 && rect.y <= 814) {

                } else if (rect.x < 54) {
                    // Only one edge is corrected per frame, tested in the order left, right,
                    // bottom, top. Each correction sets a heading back inward at 0.5 to 1 px and
                    // applies one step at once.
                    rmove = true;
                    lmove = false;

                    speedY = 0;
                    speedX = MathUtils.random(0.5f,1.0f);

                    rect.x += speedX;

                } else if (rect.x > 1550) {
                    rmove = false;
                    lmove = true;

                    speedY = 0;
                    speedX = -MathUtils.random(0.5f,1.0f);

                    rect.x += speedX;

                } else if (rect.y < 42) {
                    rmove = true;
                    lmove = false;

                    speedY = MathUtils.random(0.5f,1.0f);
                    speedX = 0;

                    rect.y += speedY;

                } else if (rect.y > 814) {
                    rmove = false;
                    lmove = true;

                    speedY = -MathUtils.random(0.5f,1.0f);
                    speedX = 0;

                    rect.y += speedY;

                }


                // Only the active phase's timer counts down and moves the boss, so in each frame
                // the boss takes its normal step from here, on top of any bounds step.
                if (timer > 0 && isTimer1Active) {
                    timer -= MathUtils.random(0.001f, 2);
                    rect.x += speedX;
                    rect.y += speedY;
                }

                if (timer2 > 0 && isTimer2Active) {
                    timer2 -= MathUtils.random(0.001f, 2);
                    rect.x += speedX;
                    rect.y += speedY;
                }

            }
        }

        TextureRegion region;
        // All three animations loop, so an unmatched state falls back to MAIN.
        switch (currentState) {
            case MAIN:
                region = main.getKeyFrame(_stateTimer, true);
                break;
            case ATTACK:
                region = attack.getKeyFrame(_stateTimer, true);
                break;
            case DEAD:
                region = dead.getKeyFrame(_stateTimer, true);
                break;
            default:
                region = main.getKeyFrame(_stateTimer, true);
                break;
        }

        // On the first frame of a new state the clock restarts at zero; after that it grows by dt
        // each frame.
        if (currentState != previousState) {
            isAnimationOver = false;
        }

        if (!isAnimationOver && currentState == previousState) {
            _stateTimer += dt;
        } else {
            _stateTimer = 0;
        }

        previousState = currentState;

        return region;
    }

    /**
     * Death outranks attacking, which outranks the default MAIN state.
     */
    public State getState() {
        if (isDead) return State.DEAD;
        if (isAttacking) return State.ATTACK;

        return State.MAIN;
    }

    /**
     * The tint is set on the shared batch and stays in effect for whatever draws after this.
     */
    public void render(p32 game, OrthographicCamera camera, float dt, Player player) {
        game.batch.setColor(color);
        game.batch.draw(getFrame(camera, dt, player), rect.x, rect.y);
    }

    /**
     * Frees the sheet, the death sound and every pooled ball's texture, so nothing here may be
     * drawn afterwards.
     */
    public void dispose() {
        t1.dispose();
        deathSound.dispose();
        for (EnemyBall b : enemyBalls) b.dispose();
    }

}
