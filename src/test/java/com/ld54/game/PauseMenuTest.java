/*
 * Drives the pause menu and its key-bindings page with taps of Escape, Enter and the menu's down
 * key. It checks the Global_2 flags each step sets, the Music calls made by the music toggle, the
 * settings written by rebinding, and where the menu text is drawn. The menu's first item toggles
 * the music, the second mutes the sound, and the third opens the key bindings. Rebinding also
 * survives a new p32 built over the same settings.
 */
package com.ld54.game;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyFloat;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.spy;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import Global.Global_2;

import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Buttons;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;

import entities.Player;

import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;

import u.UIDe;
import u.Uinput;

class PauseMenuTest extends GameTest {

    /**
     * Escape pauses, two downs move from the first item to the third, and Enter opens the bindings
     * page.
     */
    private void openKeyBindings() {
        tap(Keys.ESCAPE);
        tap(Uinput.PPDown());
        tap(Uinput.PPDown());
        tap(Keys.ENTER);
        assertTrue(Global_2.IsKeyBindings);
    }

    @Test
    void theMenuTogglesMusicAndSoundAndEscapeStepsBack() {
        Audio audio = mock(Audio.class);
        Music music = mock(Music.class);
        // Every newMusic returns this one Music, so its pause and play calls can be verified.
        when(audio.newMusic(any())).thenReturn(music);
        when(audio.newSound(any())).thenAnswer(i -> mock(Sound.class));
        Gdx.audio = audio;
        start(0);
        load();

        tap(Keys.ESCAPE);
        assertTrue(Global_2.IsPaused);
        // Enter on the first item pauses the music.
        tap(Keys.ENTER);
        assertTrue(Global_2.IsMusicPaused);
        verify(music).pause();
        // A left click while paused switches the music back on. By then play has been called twice
        // in all.
        input.click(Buttons.LEFT);
        frames(1);
        assertFalse(Global_2.IsMusicPaused);
        verify(music, times(2)).play();

        tap(Uinput.PPDown());
        tap(Keys.ENTER);
        assertTrue(Global_2.SetVolumeToZero);

        // Into the key bindings and back: the menu returns on its Key Bindings item.
        tap(Uinput.PPDown());
        tap(Keys.ENTER);
        assertTrue(Global_2.IsKeyBindings);
        tap(Keys.ESCAPE);
        assertFalse(Global_2.IsKeyBindings);
        tap(Keys.ENTER);
        assertTrue(Global_2.IsKeyBindings);

        // The first Escape leaves the bindings page and the second closes the menu.
        tap(Keys.ESCAPE);
        tap(Keys.ESCAPE);
        assertFalse(Global_2.IsPaused);
    }

    @Test
    void aKeyBindingIsStoredAndStillUsedAfterARestart() {
        start(0);
        load();
        openKeyBindings();

        // Enter on the first row, left, waits for a key. J then stores its code under left_key and
        // a tag string under ppmasterleft.
        tap(Keys.ENTER);
        assertTrue(Global_2.IsSetKey);
        tap(Keys.J);
        assertFalse(Global_2.IsSetKey);
        assertEquals(Keys.J, settings.getInteger("left_key"));
        assertEquals("Left_IsKeyboard_PausePlayer", settings.getString("ppmasterleft"));
        assertEquals("J", UIDe.GetMappedKey(Uinput.PPMasterLeft()));

        // Escape while waiting keeps the binding as it was.
        tap(Uinput.PPDown());
        // Enter on the second row, right, followed by Escape cancels the wait, so right_key keeps
        // its default D.
        tap(Keys.ENTER);
        tap(Keys.ESCAPE);
        assertFalse(Global_2.IsSetKey);
        assertEquals(Keys.D, settings.getInteger("right_key"));

        // The flags are cleared by hand because the game is rebuilt directly instead of through
        // start. This keeps the saved level and bindings.
        Global_2.IsPaused = Global_2.IsKeyBindings = false;
        game = new p32();
        game.create();
        load();
        tap(Keys.ENTER);
        Player player = get(game.getScreen(), "player");
        float x = player.rect.x;
        // Holding J for one frame moves the player 4 units left, so the binding was loaded from
        // settings.
        input.keys.add(Keys.J);
        frames(1);
        assertEquals(x - 4, player.rect.x);
    }

    @Test
    void fireTakesAMouseButtonAndPassesOverKeys() {
        start(0);
        load();
        openKeyBindings();
        // Four downs from the first row reach the fire row.
        for (int i = 0; i < 4; i++) tap(Uinput.PPDown());
        tap(Keys.ENTER);

        // A key does not bind fire: the wait continues until a mouse button is clicked.
        tap(Keys.K);
        assertTrue(Global_2.IsSetKey);
        input.click(Buttons.RIGHT);
        frames(1);
        assertFalse(Global_2.IsSetKey);
        assertEquals(Buttons.RIGHT, settings.getInteger("fire_key"));
        assertEquals(Buttons.RIGHT, Uinput.Fire());
        assertEquals("Right Mouse Button", UIDe.GetMappedKey(Uinput.PPMasterFire()));
    }

    @Test
    void theHintStandsClearBelowTheLastItemOfEachPage() {
        start(0);
        load();
        Map<String, Float> drawnAt = new HashMap<>();
        // The spied font still draws for real but records each string's y argument, the fourth
        // argument of draw.
        BitmapFont font = game.font = spy(game.font);
        doAnswer(i -> {
            drawnAt.put(i.getArgument(1).toString(), i.getArgument(3));
            return i.callRealMethod();
        }).when(font).draw(any(Batch.class), any(CharSequence.class), anyFloat(), anyFloat());

        openKeyBindings();
        // Font y grows upward, so the hint must sit more than one line height lower than the Key
        // Bindings item.
        assertTrue(drawnAt.get("Escape: back to the game") < drawnAt.get("> Key Bindings") - font.getLineHeight());
        // One more frame draws the bindings page, whose last row is Fire.
        frames(1);
        assertTrue(drawnAt.get("Escape: back to the menu") < drawnAt.get("   Fire: Left Mouse Button") - font.getLineHeight());
    }
}
