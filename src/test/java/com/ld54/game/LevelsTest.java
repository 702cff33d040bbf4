/*
 * Plays whole levels through the GameTest harness. Each test starts at a saved level, then renders
 * frames with held keys, a held mouse button and taps. It checks screen changes, score, health,
 * and the whatLevel setting written when a level is left. The tests cover the cell from the
 * guards' talk to the broken bars, the hallway left by walking out or won by waiting, the large
 * room won by killing the boss or lost through health, and a restart with Q.
 */
package com.ld54.game;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.mockito.Mockito.verify;

import Global.Global_2;

import Level.Hallway;
import Level.LargeRoom;

import LevelElements.BreakingJailBars;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.utils.Array;

import entities.Ball;
import entities.BigBossMan;
import entities.Player;

import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;

import u.Uinput;

class LevelsTest extends GameTest {

    @Test
    void startsAtTheSavedLevelWithFullHealth() {
        // Health is set low first, so reading it back at the maximum shows that starting a level
        // refills it.
        p32.Health = 5;
        assertInstanceOf(PrisonCell.class, start(0).getScreen());
        assertEquals(p32.HealthMax, p32.Health);
        assertInstanceOf(Hallway.class, start(1).getScreen());
        assertEquals(1, Global_2.WhatLevel);
        assertInstanceOf(LargeRoom.class, start(3).getScreen());
        // A saved whatLevel of 2 is expected to open the cell, the same as 0.
        assertInstanceOf(PrisonCell.class, start(2).getScreen());
    }

    @Test
    void theCellPlaysThroughToTheHallway() {
        start(0);
        load();
        // Enter is tapped once loading has finished, before any of the cell's events are waited
        // for.
        tap(Input.Keys.ENTER);
        Screen cell = game.getScreen();
        Player player = get(cell, "player");

        // The guards' talk, then the candy appears beside the player.
        until(() -> get(cell, "isSpawnGreenCandy"), 2500);
        // Holding Right for 16 frames walks the player onto the candy, and eating it adds 20 to
        // the score.
        input.keys.add(Uinput.Right());
        frames(16);
        input.keys.clear();
        assertTrue(player.isGreenCandyEaten);
        assertEquals(20, p32.Score);

        // Balls fired up out of the cell explode on the bars until they break. The last shot of
        // a clip still flies after the reload.
        BreakingJailBars bars = get(cell, "breakingJailBars");
        Array<Ball> balls = get(cell, "balls");
        // The cursor is above and a little right of the window centre (800, 450). Screen y grows
        // downward, so 300 is above 450.
        input.x = 770;
        input.y = 300;
        input.buttons.add(Input.Buttons.LEFT);
        // Fires until the clip is empty, then renders one more frame so that the reload has
        // happened before the last ball is checked.
        until(() -> player.ammo == 0, 100);
        frames(1);
        assertFalse(balls.get(player.ammoSize).isDead);
        // Fire stays held through reloads for up to 400 frames, until the bars have no health
        // left.
        until(() -> bars.health <= 0, 400);
        input.buttons.clear();

        // Holding Up walks out of the cell. Leaving saves whatLevel as 1.
        input.keys.add(Uinput.Up());
        until(() -> game.getScreen() instanceof Hallway, 30);
        assertEquals(1, settings.getInteger("whatLevel"));
    }

    @Test
    void hallwayDogsDieByTouchAndTheColliderOpensTheLargeRoom() {
        start(1);
        load();
        // One frame is enough for the dogs touching the player to die. Each dog costs one point,
        // so the score equals minus the count.
        frames(1);
        int destroyed = p32.NumberOfHotDogsDestroyed;
        assertTrue(destroyed > 0);
        assertEquals(-destroyed, p32.Score);

        input.keys.add(Uinput.Right());
        // Walking right reaches the collider. The next level saved is 3, not 2.
        until(() -> game.getScreen() instanceof LargeRoom, 300);
        assertEquals(3, settings.getInteger("whatLevel"));
    }

    @Test
    void waitingForTheTruckInTheHallwayWinsAndEnterPlaysItAgain() {
        start(1);
        load();
        // No input is given. The truck must arrive within 1100 frames.
        until(() -> game.getScreen() instanceof WinScreen, 1100);
        assertTrue(get(game.getScreen(), "message").toString().startsWith("Unknown Ending!"));
        // the score times the 500 dogs
        assertEquals(-500 * p32.NumberOfHotDogsDestroyed, p32.Score);

        // Health is set low so that replaying with Enter can be seen to refill it.
        p32.Health = 1;
        tap(Input.Keys.ENTER);
        assertInstanceOf(Hallway.class, game.getScreen());
        assertEquals(p32.HealthMax, p32.Health);
    }

    @Test
    void ballsHitTheBossAndItsDeathIsTheTrueEnding() {
        start(3);
        load();
        BigBossMan boss = get(game.getScreen(), "bigBossMan");
        Player player = get(game.getScreen(), "player");

        // Balls fired from the far side of the room reach the boss across reloads.
        input.x = 1300;
        input.y = 250;
        input.buttons.add(Input.Buttons.LEFT);
        until(() -> boss.health < 200, 200);

        // The boss's health is set to 0 to skip the fight. isDead must then follow within 100
        // frames.
        boss.health = 0;
        until(() -> boss.isDead, 100);
        input.buttons.clear();

        // The death sequence has up to 520 frames to reach the win screen. whatLevel is saved as
        // 0, so the next start is in the cell.
        until(() -> game.getScreen() instanceof WinScreen, 520);
        assertEquals("True Ending! You are Victorious!", get(game.getScreen(), "message"));
        assertEquals(0, settings.getInteger("whatLevel"));
    }

    @Test
    void anEnemyBallCosts110AndNoHealthLosesBackToTheCell() {
        // The truck timer as the hallway leaves it
        p32.TruckArriveTimer = 1800;
        start(3);
        load();
        // Health is set to 100 after start, so only enemy ball damage changes it. Going from 100
        // to -10 means one hit cost 110.
        p32.Health = 100;

        until(() -> p32.Health < 100, 1500);
        assertEquals(-10, p32.Health);

        // Within 45 frames of the hit the lose screen appears, and Enter there goes back to the
        // cell.
        until(() -> game.getScreen() instanceof LoseScreen, 45);
        assertEquals("no health == loss!", get(game.getScreen(), "message"));
        tap(Input.Keys.ENTER);
        assertInstanceOf(PrisonCell.class, game.getScreen());
    }

    @Test
    void qRestartsTheLevelAndReleasesTheOldOnesSounds() {
        // Audio is replaced before start so that every Sound the cell loads is recorded.
        Map<String, Sound> sounds = mockSounds();
        start(0);
        load();
        tap(Input.Keys.ENTER);
        Screen cell = game.getScreen();
        // A nonzero score shows that Q resets it to 0.
        p32.Score = 7;

        // The drag loop among them, which plays until the candy is eaten
        Map<String, Sound> cellSounds = new HashMap<>(sounds);
        // The copy keeps the old cell's sounds, because the restart loads the same file names and
        // replaces their entries in sounds.
        tap(Input.Keys.Q);
        assertInstanceOf(PrisonCell.class, game.getScreen());
        assertNotSame(cell, game.getScreen());
        assertEquals(0, p32.Score);
        for (String name : new String[] {"drag.ogg", "eat.ogg", "lowPing.ogg", "LowAmbiance.ogg", "thump.ogg", "openSlidingDoor.ogg"}) {
            // verify with no count checks that each old Sound was disposed exactly once.
            verify(cellSounds.get(name)).dispose();
        }
    }
}
