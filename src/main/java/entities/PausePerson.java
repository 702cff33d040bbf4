package entities;

import Global.Global_2;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.ld54.game.p32;

import u.UIDe;
import u.Uinput;

/**
 * The pause menu, drawn from its position down in window coordinates. The pp Up and Down bindings
 * move through it, and Enter or the pp Fire button chooses. Escape steps back, in the levels.
 */
public class PausePerson extends Sprite {

    // Set by a level when Escape leaves the key bindings page
    public boolean IsSwitchingToKeyBindings;

    private static final String[] MENU = {"Music", "Sound", "Key Bindings"};
    private static final int KEY_BINDINGS = 2;

    // The actions on the key bindings page; Fire, the last, is a mouse button.
    private static final String[] ACTIONS = {"Left", "Right", "Up", "Down", "Fire"};
    private static final int FIRE = 4;

    private int menuIndex;
    private int bindingIndex;

    public PausePerson(float x, float y) {
        setPosition(x, y);
    }

    /**
     * Handles this frame's choice, draws the menu or the key bindings page, then ends the batch
     * that the level began.
     */
    public void RenderEntirePauseMenu(float dt, p32 game, BitmapFont font, Music levelMusic, OrthographicCamera camera) {

        if (IsSwitchingToKeyBindings) {
            IsSwitchingToKeyBindings = false;
            menuIndex = KEY_BINDINGS;
        }

        if (Global_2.IsKeyBindings) {
            renderKeyBindings(game, font);
        } else {
            renderMenu(game, font, levelMusic);
        }

        game.batch.end();
    }

    private void renderMenu(p32 game, BitmapFont font, Music levelMusic) {

        menuIndex = move(menuIndex, MENU.length);

        if (isChosen()) {
            if (menuIndex == 0) {
                Global_2.IsMusicPaused = !Global_2.IsMusicPaused;
                if (Global_2.IsMusicPaused) {
                    levelMusic.pause();
                } else {
                    levelMusic.play();
                }
            } else if (menuIndex == 1) {
                Global_2.SetVolumeToZero = !Global_2.SetVolumeToZero;
            } else {
                Global_2.IsKeyBindings = true;
                bindingIndex = 0;
            }
        }

        String[] values = {Global_2.IsMusicPaused ? "Off" : "On", Global_2.SetVolumeToZero ? "Off" : "On", ""};

        drawTitle(font, game, "PAUSED", "Escape: back to the game", MENU.length);
        for (int i = 0; i < MENU.length; i++) {
            drawItem(font, game, i, i == menuIndex, MENU[i] + (i == KEY_BINDINGS ? "" : ": " + values[i]));
        }
    }

    private void renderKeyBindings(p32 game, BitmapFont font) {

        String[] masters = {Uinput.PPMasterLeft(), Uinput.PPMasterRight(), Uinput.PPMasterUp(),
                Uinput.PPMasterDown(), Uinput.PPMasterFire()};

        if (Global_2.IsSetKey) {
            if (Global_2.KeycodeSet != -1) {
                storeBinding(ACTIONS[bindingIndex]);
            }
        } else {
            bindingIndex = move(bindingIndex, ACTIONS.length);

            if (isChosen()) {
                Global_2.KeycodeSet = -1;
                Global_2.IsSetKey = true;
            }
        }

        drawTitle(font, game, "KEY BINDINGS", Global_2.IsSetKey ? "Escape: keep the binding" : "Escape: back to the menu", ACTIONS.length);
        for (int i = 0; i < ACTIONS.length; i++) {
            boolean isWaiting = Global_2.IsSetKey && i == bindingIndex;

            drawItem(font, game, i, i == bindingIndex, ACTIONS[i] + ": " + (isWaiting
                    ? (i == FIRE ? "click a mouse button . . ." : "press a key . . .")
                    : UIDe.GetMappedKey(masters[i])));
        }
    }

    /**
     * Fire is read as a mouse button and the others as keys, so a press of the other kind is
     * passed over and the wait goes on.
     */
    private void storeBinding(String action) {
        boolean isMouse = Gdx.input.isButtonJustPressed(Global_2.KeycodeSet);

        if (isMouse != action.equals(ACTIONS[FIRE])) {
            Global_2.KeycodeSet = -1;
            return;
        }

        String name = action.toLowerCase();
        p32.GameSettings.putInteger(name + "_key", Global_2.KeycodeSet);
        p32.GameSettings.putString("ppmaster" + name, action + (isMouse ? "_IsMouse_PausePlayer" : "_IsKeyboard_PausePlayer"));
        p32.GameSettings.flush();

        Uinput.LoadDefaultInputs();
        Global_2.IsSetKey = false;
    }

    private int move(int index, int count) {
        if (Gdx.input.isKeyJustPressed(Uinput.PPUp())) index--;
        if (Gdx.input.isKeyJustPressed(Uinput.PPDown())) index++;

        return (index + count) % count;
    }

    private boolean isChosen() {
        return Gdx.input.isKeyJustPressed(Input.Keys.ENTER) || Gdx.input.isButtonJustPressed(Uinput.PPFire());
    }

    private void drawTitle(BitmapFont font, p32 game, String title, String hint, int itemCount) {
        font.setColor(Color.GREEN);
        font.draw(game.batch, title, getX(), getY());
        font.setColor(Color.GRAY);
        font.draw(game.batch, hint, getX(), getY() - 100 - itemCount * 40);
    }

    private void drawItem(BitmapFont font, p32 game, int i, boolean isSelected, String text) {
        font.setColor(isSelected ? Color.CHARTREUSE : Color.WHITE);
        font.draw(game.batch, (isSelected ? "> " : "   ") + text, getX(), getY() - 50 - i * 40);
    }
}
