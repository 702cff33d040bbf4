/*
 * Records which keys and mouse buttons a test holds down and which were pressed during the current
 * frame, and answers libGDX's polling queries from those sets. tap and click also pass the press
 * straight to the input processor the game has set, so both event-driven and polling code see it.
 * endFrame must run after every rendered frame so that a press reads as just pressed for that one
 * frame only. endFrame does not clear keys and buttons; tests change those directly.
 */
package com.ld54.game;

import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.backends.headless.mock.input.MockInput;

import java.util.HashSet;
import java.util.Set;

/**
 * Input as the desktop backend gives it: a press reaches the screen's input processor before the
 * frame is rendered, and is "just pressed" during that one frame.
 */
public class FakeInput extends MockInput {

    /**
     * Keys held down. Tests add and remove codes here directly, and the codes stay down until
     * removed.
     */
    public final Set<Integer> keys = new HashSet<>();
    public final Set<Integer> buttons = new HashSet<>();
    /**
     * Filled by tap and emptied by endFrame. isKeyJustPressed is true only between a tap and the
     * next endFrame.
     */
    private final Set<Integer> justKeys = new HashSet<>();
    private final Set<Integer> justButtons = new HashSet<>();
    /**
     * Cursor position in the raw screen coordinates that the window reports. click passes it to
     * touchDown, and getX and getY return it.
     */
    public int x;
    public int y;
    /**
     * Null until the game calls setInputProcessor. Until then, tap and click only update the
     * just-pressed sets.
     */
    private InputProcessor processor;

    public void tap(int key) {
        justKeys.add(key);
        // keyDown runs at once, before the next render, in the same order as the desktop backend.
        if (processor != null) processor.keyDown(key);
    }

    public void click(int button) {
        justButtons.add(button);
        // Uses the current x and y and pointer 0.
        if (processor != null) processor.touchDown(x, y, 0, button);
    }

    public void endFrame() {
        justKeys.clear();
        justButtons.clear();
    }

    @Override public boolean isKeyPressed(int key) { return keys.contains(key); }
    @Override public boolean isKeyJustPressed(int key) { return justKeys.contains(key); }
    @Override public boolean isButtonPressed(int button) { return buttons.contains(button); }
    @Override public boolean isButtonJustPressed(int button) { return justButtons.contains(button); }
    @Override public int getX() { return x; }
    @Override public int getY() { return y; }
    @Override public void setInputProcessor(InputProcessor processor) { this.processor = processor; }
    @Override public InputProcessor getInputProcessor() { return processor; }
}
