/*
 * Tests single rules by building levels and entities directly and calling their per-frame methods,
 * without a running screen. getFrame always receives a bare camera and a fixed step of 1/60. The
 * rules are jail-bar states and sounds by health, default input saving and loading, GetDirection,
 * the truck timer, ball lifetime and explosions, and the boss's movement, shot pool and death.
 * Sounds are checked through the mockSounds map, and the boss's private leg timers through get.
 */
package com.ld54.game;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.verify;

import Global.Global_2;

import Level.Hallway;
import Level.LargeRoom;

import LevelElements.BreakingJailBars;
import LevelElements.BreakingJailBars.State;

import com.badlogic.gdx.Input.Buttons;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;

import effects.Explosion2;

import entities.Ball;
import entities.BigBossMan;
import entities.EnemyBall;
import entities.HotDog;
import entities.Player;

import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.jupiter.api.Test;

import u.Uinput;
import u.UsefulMethods;

class RulesTest extends GameTest {

    /**
     * Passed to getFrame methods that need a camera; nothing is drawn through it.
     */
    private final OrthographicCamera camera = new OrthographicCamera();
    /**
     * The same step that Graphics reports as the delta time.
     */
    private final float dt = 1 / 60f;

    @Test
    void barsFallThroughTheirStatesAndPlayEachThumpOnce() {
        Map<String, Sound> sounds = mockSounds();
        // Sounds are installed before the bars are built so that the ones the bars load are
        // recorded.
        BreakingJailBars bars = new BreakingJailBars(800, 450);

        // Health and expected state, in pairs. 100 is ONE, 99 to 75 is TWO, 74 to 50 is THREE, 49
        // to 4 is FOUR, 3 and 2 are FIVE, and 1 is DEAD.
        int[] health = {100, 99, 75, 74, 50, 49, 4, 3, 2, 1};
        State[] state = {State.ONE, State.TWO, State.TWO, State.THREE, State.THREE, State.FOUR, State.FOUR, State.FIVE, State.FIVE, State.DEAD};
        for (int i = 0; i < health.length; i++) {
            bars.health = health[i];
            assertEquals(state[i], bars.getState());
        }

        // At health 20 (FOUR), five frames play each of the three thumps exactly once, and the
        // door sound not yet.
        bars.health = 20;
        for (int i = 0; i < 5; i++) bars.getFrame(camera, dt);
        for (String name : new String[] {"thump.ogg", "thump2.ogg", "weirdThump.ogg"}) verify(sounds.get(name)).play();
        verify(sounds.get("openSlidingDoor.ogg"), never()).play();
        // At health 2 (FIVE), two frames play the door sound exactly once.
        bars.health = 2;
        bars.getFrame(camera, dt);
        bars.getFrame(camera, dt);
        verify(sounds.get("openSlidingDoor.ogg")).play();

        // A thump passed while muted is not played later.
        sounds.clear();
        BreakingJailBars muted = new BreakingJailBars(800, 450);
        Global_2.SetVolumeToZero = true;
        // Health 75 (TWO) is reached during one muted frame. After unmuting, the next frame does
        // not play the missed thump.
        muted.health = 75;
        muted.getFrame(camera, dt);
        Global_2.SetVolumeToZero = false;
        muted.getFrame(camera, dt);
        verify(sounds.get("thump.ogg"), never()).play();

        // An explosion takes health off the bars it overlaps once.
        Explosion2 explosion = new Explosion2(700, 420);
        explosion.canHit = true;
        explosion.getFrame(camera, dt, new Array<>(), muted);
        explosion.getFrame(camera, dt, new Array<>(), muted);
        assertEquals(61, muted.health);
    }

    @Test
    void inputsAreWrittenOnTheFirstStartAndLoadedOnLaterOnes() {
        // Cleared without flush, so LoadDefaultInputs treats this as a first run and writes the
        // defaults.
        settings.clear();
        Uinput.LoadDefaultInputs();
        assertTrue(settings.getBoolean("IsFirstTimeRunningGame"));
        assertEquals(Keys.A, settings.getInteger("left_key"));
        assertEquals(Buttons.RIGHT, settings.getInteger("select_key"));
        assertEquals("Fire_IsMouse_PausePlayer", settings.getString("ppmasterfire"));

        // Edited values are read back on the next load. up_key sets both Up and PPUp.
        settings.putInteger("up_key", Keys.I);
        settings.putInteger("select_key", Buttons.MIDDLE);
        Uinput.LoadDefaultInputs();
        assertEquals(Keys.I, Uinput.Up());
        assertEquals(Keys.I, Uinput.PPUp());
        assertEquals(Buttons.MIDDLE, Uinput.Select());
    }

    @Test
    void getDirectionLeavesItsPointsUnchanged() {
        Vector2 from = new Vector2(1, 2);
        Vector2 to = new Vector2(4, 6);
        // From (1,2) to (4,6) the difference is (3,4) with length 5, so the unit vector is (0.6,
        // 0.8). It is called twice to show the inputs stay unchanged.
        assertTrue(UsefulMethods.GetDirection(from, to).epsilonEquals(0.6f, 0.8f, 1e-6f));
        assertTrue(UsefulMethods.GetDirection(from, to).epsilonEquals(0.6f, 0.8f, 1e-6f));
        assertEquals(new Vector2(1, 2), from);
        assertEquals(new Vector2(4, 6), to);
    }

    @Test
    void theTruckTimerIsToppedUpBelow1000AndCountedDownByPlay() {
        // A hallway built with the timer at 300, below 1000, adds 1000 to make 1300. A large room
        // built with 1500 leaves it unchanged.
        p32.TruckArriveTimer = 300;
        new Hallway(new p32());
        assertEquals(1300, p32.TruckArriveTimer);
        p32.TruckArriveTimer = 1500;
        new LargeRoom(new p32());
        assertEquals(1500, p32.TruckArriveTimer);

        Player player = new Player(100, 100);
        // Each player frame counts the timer down by 1. Three frames from 2 stop at 0, not -1.
        p32.TruckArriveTimer = 2;
        for (int i = 0; i < 3; i++) player.getFrame(dt, camera);
        assertEquals(0, p32.TruckArriveTimer);
    }

    @Test
    void ballsExplodeWhenTheirLifeRunsOutAndRetireOffScreen() {
        // A fired ball at (100,100) aimed toward (200,100), with 2 frames of life. Its first frame
        // kills the dog at x 110, and the counter reads 1.
        Ball ball = new Ball(100, 100, 200, 100);
        ball.fired = true;
        ball.isDead = false;
        ball.ballLife = 2;
        Array<HotDog> hotDogs = new Array<>();
        hotDogs.add(new HotDog(110, 100));
        ball.getFrame(camera, dt, hotDogs);
        assertTrue(hotDogs.first().isDead);
        assertEquals(1, p32.NumberOfHotDogsDestroyed);
        // The second frame ends the ball's life. The counter stays at 1, so the dead dog is not
        // counted twice. The explosion starts 20 units left of the ball.
        ball.getFrame(camera, dt, hotDogs);
        assertEquals(1, p32.NumberOfHotDogsDestroyed);
        assertTrue(ball.isDead);
        assertFalse(ball.explosion.isDead);
        assertEquals(ball.rect.x - 20, ball.explosion.rect.x);

        // Starting at x 1595 and heading right, the ball leaves the 1600-wide window after one
        // frame. It retires without an explosion even though it has 300 frames of life left.
        Ball gone = new Ball(1595, 100, 1700, 100);
        gone.fired = true;
        gone.isDead = false;
        gone.ballLife = 300;
        gone.getFrame(camera, dt);
        assertTrue(gone.isDead);
        assertTrue(gone.explosion.isDead);
    }

    @Test
    void theBossTakesOneMovementLegAfterAnother() {
        Global_2.WhatLevel = 3;
        Player player = new Player(54, 370);
        BigBossMan boss = new BigBossMan(600, 450, player);

        // The first leg ends and the second begins; when that one ends, a new first leg begins.
        BooleanSupplier firstLeg = () -> get(boss, "isTimer1Active");
        BooleanSupplier secondLeg = () -> get(boss, "isTimer2Active");
        for (int f = 0; f < 1000 && !secondLeg.getAsBoolean(); f++) boss.getFrame(camera, dt, player);
        assertTrue(secondLeg.getAsBoolean());
        for (int f = 0; f < 1000 && !firstLeg.getAsBoolean(); f++) boss.getFrame(camera, dt, player);
        assertTrue(firstLeg.getAsBoolean());
        assertFalse(secondLeg.getAsBoolean());
    }

    @Test
    void theBossPoolWrapsAndItsDeathScattersTheExplosions() {
        Global_2.WhatLevel = 3;
        Player player = new Player(54, 370);
        BigBossMan boss = new BigBossMan(1100, 450, player);

        // Once 500 shots have used up the pool it starts again from the top, and a ball then
        // flies at where the player stood.
        EnemyBall flying = null;
        // Each frame advances the boss, then every live ball once. The first ball still alive
        // after its own frame is taken.
        for (int f = 0; f < 1200 && flying == null; f++) {
            boss.getFrame(camera, dt, player);
            for (EnemyBall b : boss.enemyBalls) {
                if (!b.isDead) {
                    b.getFrame(camera, dt);
                    if (!b.isDead) flying = b;
                }
            }
        }
        // A negative x direction points from the boss at x 1100 toward the player at x 54.
        assertTrue(flying != null && flying.dir.x < 0);

        // After death is set, the flag stays false for 199 frames and turns true on the 200th. The
        // boss then moves to x 9000 with every explosion still running.
        boss.isDead = true;
        for (int f = 0; f < 199; f++) boss.getFrame(camera, dt, player);
        assertFalse(boss.reallyOnlyOne);
        boss.getFrame(camera, dt, player);
        assertTrue(boss.reallyOnlyOne);
        assertEquals(9000, boss.rect.x);
        for (Explosion2 e : boss.explosions) assertFalse(e.isDead);
    }
}
