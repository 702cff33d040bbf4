/*
 * Builds one headless libGDX application per JVM in the static block, then resets shared state
 * before each test. It resets the random seed, audio, held and just-pressed input, the saved
 * settings, and the game's static flags and counters, so no test sees another's leftovers. Tests
 * call start to build a p32 at a chosen level. They then drive it with frames, until, load and
 * tap, where every rendered frame is followed by input.endFrame. get reads private fields by
 * reflection so that tests can inspect screens and entities.
 */
package com.ld54.game;

import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.RETURNS_MOCKS;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;
import static org.mockito.Mockito.withSettings;

import Global.Global_2;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.backends.headless.mock.audio.MockAudio;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.MathUtils;

import java.lang.reflect.Field;
import java.nio.IntBuffer;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.jupiter.api.BeforeEach;

import u.Uinput;

/**
 * Runs the game on libGDX's headless backend: a stand-in GL that compiles every shader, a
 * 1600x900 window at 60 frames a second, and FakeInput. Each test starts from empty settings.
 */
public abstract class GameTest {

    /**
     * Static because Gdx.input is assigned once in the static block. Every test shares it, so
     * freshGame clears it.
     */
    protected static final FakeInput input = new FakeInput();
    protected static Preferences settings;
    protected p32 game;

    static {
        HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
        // A negative rate keeps the backend's own loop from rendering, so the game only advances
        // when a test calls render.
        config.updatesPerSecond = -1;
        // Preferences written by the tests go to their own directory.
        config.preferencesDirectory = ".prefs-p32-tests/";
        // Constructing the application assigns Gdx.app and the other Gdx fields. The lines below
        // then replace gl, graphics and input, so this must come first.
        new HeadlessApplication(new ApplicationAdapter() {}, config);

        // stubOnly records no calls. Any GL call not stubbed here does nothing and returns a
        // default value.
        GL20 gl = mock(GL20.class, withSettings().stubOnly());
        when(gl.glCreateShader(anyInt())).thenReturn(1);
        when(gl.glCreateProgram()).thenReturn(1);
        // Writes 1 into the status buffer for every shader query, so each compile reports success.
        doAnswer(i -> ((IntBuffer) i.getArgument(2)).put(0, 1)).when(gl).glGetShaderiv(anyInt(), anyInt(), any());
        // Writes 1 only for GL_LINK_STATUS and 0 for any other program query. Programs link, and
        // counts such as the number of active uniforms and attributes read as zero.
        doAnswer(i -> ((IntBuffer) i.getArgument(2)).put(0, i.<Integer>getArgument(1) == GL20.GL_LINK_STATUS ? 1 : 0))
                .when(gl).glGetProgramiv(anyInt(), anyInt(), any());
        Gdx.gl = Gdx.gl20 = gl;

        Graphics graphics = mock(Graphics.class, withSettings().stubOnly());
        // A fixed 1600x900 size and a delta of 1/60 make positions and timers move by the same
        // amounts on every run.
        when(graphics.getWidth()).thenReturn(1600);
        when(graphics.getHeight()).thenReturn(900);
        when(graphics.getDeltaTime()).thenReturn(1 / 60f);
        Gdx.graphics = graphics;
        Gdx.input = input;

        // The same Preferences object is kept for all tests and is emptied in freshGame.
        settings = Gdx.app.getPreferences("p32GameSettings");
    }

    @BeforeEach
    void freshGame() {
        // A fixed seed makes every MathUtils random draw repeat identically from run to run.
        MathUtils.random.setSeed(32);
        // Replaces any Audio that mockSounds installed in an earlier test.
        Gdx.audio = new MockAudio();
        input.keys.clear();
        input.buttons.clear();
        input.endFrame();

        // Flushing after clear also empties the stored file, so the next load sees a first start.
        settings.clear();
        settings.flush();
        // Back to the default bindings: the first load writes them, the second reads them.
        p32.GameSettings = settings;
        Uinput.LoadDefaultInputs();
        Uinput.LoadDefaultInputs();

        // These flags are static in the game, so they would otherwise carry over from the previous
        // test.
        Global_2.IsPaused = Global_2.IsKeyBindings = Global_2.IsSetKey = false;
        Global_2.SetVolumeToZero = Global_2.IsMusicPaused = false;
        p32.Score = p32.NumberOfHotDogsDestroyed = p32.TruckArriveTimer = 0;
    }

    /** Starts the game as the launcher does, at the level saved under whatLevel. */
    protected p32 start(int whatLevel) {
        // Flushed before create so that the stored value is on disk, not just in memory.
        settings.putInteger("whatLevel", whatLevel);
        settings.flush();
        // create is called directly because the backend never runs this game itself.
        game = new p32();
        game.create();
        return game;
    }

    protected void frames(int n) {
        for (int i = 0; i < n; i++) {
            game.render();
            // Clears just-pressed input after each render so that a tap lasts exactly one frame.
            input.endFrame();
        }
    }

    /** Renders until the screen's loading is over. */
    protected void load() {
        until(() -> get(game.getScreen(), "isEverythingLoaded"), 20);
    }

    /** Renders until the condition holds, failing after maxFrames. */
    protected void until(BooleanSupplier condition, int maxFrames) {
        // The condition is checked before each frame, so a condition that already holds costs zero
        // frames. With maxFrames 20, the loop renders 20 frames and throws at the 21st check if
        // the condition is still false.
        for (int i = 0; !condition.getAsBoolean(); i++) {
            if (i == maxFrames) throw new AssertionError("not within " + maxFrames + " frames");
            frames(1);
        }
    }

    protected void tap(int key) {
        input.tap(key);
        frames(1);
    }

    /** Puts a mock Audio in place. The map holds the newest Sound loaded under each file name. */
    protected static Map<String, Sound> mockSounds() {
        Map<String, Sound> sounds = new HashMap<>();
        // RETURNS_MOCKS makes newMusic and other calls return non-null objects, so the game can
        // call play on them.
        Audio audio = mock(Audio.class, RETURNS_MOCKS);
        when(audio.newSound(any())).thenAnswer(i -> {
            Sound sound = mock(Sound.class);
            // Keyed by file name alone. A later load of the same name replaces the earlier entry.
            sounds.put(i.<FileHandle>getArgument(0).name(), sound);
            return sound;
        });
        Gdx.audio = audio;
        return sounds;
    }

    @SuppressWarnings("unchecked")
    protected static <T> T get(Object o, String name) {
        // getDeclaredField sees only fields declared on that exact class, so the loop walks up the
        // superclasses. The first match wins.
        for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                // The cast is unchecked. A wrong T fails at the caller, for example when a lambda
                // unboxes the result to boolean.
                return (T) f.get(o);
            } catch (ReflectiveOperationException e) {
                // look in the superclass
            }
        }
        throw new AssertionError("no field " + name);
    }
}
