/*
 * Keeps the game's input bindings in private static fields and serves them through static getters.
 * LoadDefaultInputs is the only method that writes those fields. On a first run, when the stored
 * flag reads false, it writes default bindings to p32.GameSettings and flushes. The fields then
 * keep their initial values, which match those defaults. On later runs it copies the saved values
 * back into the fields, so any getter called before LoadDefaultInputs returns the initial value.
 */
package u;

import com.badlogic.gdx.Input;
import com.ld54.game.p32;

public class Uinput {

    /**
     * Most primary bindings are libGDX Input.Keys codes, but fire and select hold Input.Buttons
     * codes, so a caller has to test those two against mouse buttons rather than keys.
     */
    private static int left = Input.Keys.A;
    private static int right = Input.Keys.D;
    private static int up = Input.Keys.W;
    private static int down = Input.Keys.S;
    private static int fire = Input.Buttons.LEFT;
    private static int jump = Input.Keys.SPACE;
    private static int inventory = Input.Keys.R;
    private static int crouch = Input.Keys.SHIFT_LEFT;
    private static int sprint = Input.Keys.CONTROL_LEFT;
    private static int select = Input.Buttons.RIGHT;
    private static int start = Input.Keys.ESCAPE;

    /**
     * The pp bindings start at the same values and are loaded from the same settings keys as the
     * fields above (left_key, right_key and so on), so after LoadDefaultInputs each one equals its
     * primary counterpart, e.g. ppleft == left.
     */
    private static int ppleft = Input.Keys.A;
    private static int ppright = Input.Keys.D;
    private static int ppup = Input.Keys.W;
    private static int ppdown = Input.Keys.S;
    private static int ppfire = Input.Buttons.LEFT;
    private static int ppjump = Input.Keys.SPACE;
    private static int ppinventory = Input.Keys.R;
    private static int ppcrouch = Input.Keys.SHIFT_LEFT;
    private static int ppsprint = Input.Keys.CONTROL_LEFT;
    private static int ppselect = Input.Buttons.RIGHT;
    private static int ppstart = Input.Keys.ESCAPE;

    /**
     * On a first run the value 0 is stored under "playerOneController" and this field stays 0;
     * later runs load it from that setting.
     */
    private static int playerOneController = 0;


    /**
     * Controller bindings are kept as strings; of these, only the four d-pad fields are reloaded,
     * from the *_dpad_button settings.
     */
    private static String ppJoyRight = "cRd2";
    private static String ppJoyLeft = "cLd2";
    private static String ppJoyUp = "cUd2";
    private static String ppJoyDown = "cDd2";
    /**
     * LoadDefaultInputs never assigns this field or the six below it, so they keep these initial
     * strings, which are the same strings the first run stores under the matching *_button
     * settings.
     */
    private static String ppJoyFire = "bDd2";
    private static String ppJoyJump = "bLd2";
    private static String ppJoyInventory = "bRd2";
    private static String ppJoyCrouch = "bRTd2";
    private static String ppJoySprint = "bLTd2";
    private static String ppJoySelect = "bSeld2";
    private static String ppJoyStart = "bStd2";

    /**
     * Each master string is saved under a settings key equal to its field name and reloaded from
     * that key on later runs.
     */
    private static String ppmasterright = "Right_IsKeyboard_PausePlayer";
    private static String ppmasterleft = "Left_IsKeyboard_PausePlayer";
    private static String ppmasterup = "Up_IsKeyboard_PausePlayer";
    private static String ppmasterdown = "Down_IsKeyboard_PausePlayer";
    private static String ppmasterfire = "Fire_IsMouse_PausePlayer";
    private static String ppmasterjump = "Jump_IsKeyboard_PausePlayer";
    private static String ppmasterinventory = "Inventory_IsKeyboard_PausePlayer";
    private static String ppmastercrouch = "Crouch_IsKeyboard_PausePlayer";
    private static String ppmastersprint = "Sprint_IsKeyboard_PausePlayer";
    private static String ppmasterselect = "Select_IsKeyboard_PausePlayer";
    private static String ppmasterstart = "Start_IsKeyboard_PausePlayer";

    /**
     * The stored flag picks the branch: false takes the default-writing path and true takes the
     * loading path. Example: on the first launch the flag is false, left_key is stored as
     * Input.Keys.A and left stays A. On the next launch the flag is true, and left and ppleft both
     * take the stored left_key.
     */
    public static void LoadDefaultInputs () {
        // Despite its name, a true value here means the defaults were already saved, which sends
        // control to the loading branch.
        boolean first = p32.GameSettings.getBoolean("IsFirstTimeRunningGame");
        //first run: store the defaults, otherwise load the saved bindings
        if (!first) {
            // The flag is written in the same batch as the defaults, so once flush saves it, the
            // next call takes the loading branch instead.
            p32.GameSettings.putBoolean("IsFirstTimeRunningGame", true);
            p32.GameSettings.putInteger("left_key", Input.Keys.A);
            p32.GameSettings.putInteger("right_key", Input.Keys.D);
            p32.GameSettings.putInteger("up_key", Input.Keys.W);
            p32.GameSettings.putInteger("down_key", Input.Keys.S);
            p32.GameSettings.putInteger("fire_key", Input.Buttons.LEFT);
            p32.GameSettings.putInteger("select_key", Input.Buttons.RIGHT);
            p32.GameSettings.putInteger("jump_key", Input.Keys.SPACE);
            p32.GameSettings.putInteger("inventory_key", Input.Keys.R);
            p32.GameSettings.putInteger("crouch_key", Input.Keys.SHIFT_LEFT);
            p32.GameSettings.putInteger("sprint_key", Input.Keys.CONTROL_LEFT);
            p32.GameSettings.putInteger("start_key", Input.Keys.ESCAPE);

            p32.GameSettings.putInteger("playerOneController", 0);

            p32.GameSettings.putString("ppmasterright", "Right_IsKeyboard_PausePlayer");
            p32.GameSettings.putString("ppmasterleft", "Left_IsKeyboard_PausePlayer");
            p32.GameSettings.putString("ppmasterup", "Up_IsKeyboard_PausePlayer");
            p32.GameSettings.putString("ppmasterdown", "Down_IsKeyboard_PausePlayer");
            p32.GameSettings.putString("ppmasterfire", "Fire_IsMouse_PausePlayer");
            p32.GameSettings.putString("ppmasterjump", "Jump_IsKeyboard_PausePlayer");
            p32.GameSettings.putString("ppmasterinventory", "Inventory_IsKeyboard_PausePlayer");
            p32.GameSettings.putString("ppmastercrouch", "Crouch_IsKeyboard_PausePlayer");
            p32.GameSettings.putString("ppmastersprint", "Sprint_IsKeyboard_PausePlayer");
            p32.GameSettings.putString("ppmasterselect", "Select_IsKeyboard_PausePlayer");
            p32.GameSettings.putString("ppmasterstart", "Start_IsKeyboard_PausePlayer");

            // These d-pad strings are the only controller settings read back, into ppJoyRight,
            // ppJoyLeft, ppJoyUp and ppJoyDown.
            p32.GameSettings.putString("right_dpad_button", "cRd2");
            p32.GameSettings.putString("left_dpad_button", "cLd2");
            p32.GameSettings.putString("up_dpad_button", "cUd2");
            p32.GameSettings.putString("down_dpad_button", "cDd2");

            p32.GameSettings.putString("right_button", "bRd2");
            p32.GameSettings.putString("left_button", "bLd2");
            p32.GameSettings.putString("up_button", "bUd2");
            p32.GameSettings.putString("down_button", "bssDd2");
            p32.GameSettings.putString("fire_button", "bDd2");
            p32.GameSettings.putString("jump_button", "bLd2");
            p32.GameSettings.putString("inventory_button", "bRd2");
            p32.GameSettings.putString("crouch_button", "bRTd2");
            p32.GameSettings.putString("sprint_button", "bLTd2");
            p32.GameSettings.putString("select_button", "bSeld2");
            p32.GameSettings.putString("start_button", "bStd2");


            // Persists every value put above; no field is assigned in this branch, so all of them
            // keep their initializers, which equal these defaults.
            p32.GameSettings.flush();
        } else {
            // Saved integers replace the initial values; fire and select come back as whatever was
            // stored for them, which on the first run was a mouse-button code.
            left = p32.GameSettings.getInteger("left_key");
            right = p32.GameSettings.getInteger("right_key");
            up = p32.GameSettings.getInteger("up_key");
            down = p32.GameSettings.getInteger("down_key");
            fire = p32.GameSettings.getInteger("fire_key");
            select = p32.GameSettings.getInteger("select_key");
            jump = p32.GameSettings.getInteger("jump_key");
            inventory = p32.GameSettings.getInteger("inventory_key");
            crouch = p32.GameSettings.getInteger("crouch_key");
            sprint = p32.GameSettings.getInteger("sprint_key");
            start = p32.GameSettings.getInteger("start_key");

            // Reading the same keys a second time keeps each pp field equal to its primary field.
            ppleft = p32.GameSettings.getInteger("left_key");
            ppright = p32.GameSettings.getInteger("right_key");
            ppup = p32.GameSettings.getInteger("up_key");
            ppdown = p32.GameSettings.getInteger("down_key");
            ppfire = p32.GameSettings.getInteger("fire_key");
            ppselect = p32.GameSettings.getInteger("select_key");
            ppjump = p32.GameSettings.getInteger("jump_key");
            ppinventory = p32.GameSettings.getInteger("inventory_key");
            ppcrouch = p32.GameSettings.getInteger("crouch_key");
            ppsprint = p32.GameSettings.getInteger("sprint_key");
            ppstart = p32.GameSettings.getInteger("start_key");

            ppJoyRight = p32.GameSettings.getString("right_dpad_button");
            ppJoyLeft = p32.GameSettings.getString("left_dpad_button");
            ppJoyUp = p32.GameSettings.getString("up_dpad_button");
            ppJoyDown = p32.GameSettings.getString("down_dpad_button");

            playerOneController = p32.GameSettings.getInteger("playerOneController");

            ppmasterright = p32.GameSettings.getString("ppmasterright");
            ppmasterleft = p32.GameSettings.getString("ppmasterleft");
            ppmasterup = p32.GameSettings.getString("ppmasterup");
            ppmasterdown = p32.GameSettings.getString("ppmasterdown");
            ppmasterfire = p32.GameSettings.getString("ppmasterfire");
            ppmasterjump = p32.GameSettings.getString("ppmasterjump");
            ppmasterinventory = p32.GameSettings.getString("ppmasterinventory");
            ppmastercrouch = p32.GameSettings.getString("ppmastercrouch");
            ppmastersprint = p32.GameSettings.getString("ppmastersprint");
            ppmasterselect = p32.GameSettings.getString("ppmasterselect");
            ppmasterstart = p32.GameSettings.getString("ppmasterstart");
        }
    }

    /**
     * Getters return the current field value; before LoadDefaultInputs has run this is the
     * initializer, so Left() gives Input.Keys.A.
     */
    public static int Left() {
        return left;
    }

    public static int Right() {
        return right;
    }

    public static int Up() {
        return up;
    }

    public static int Down() { return down; }

    /**
     * Returns a mouse-button code, Input.Buttons.LEFT by default, unlike most getters here, which
     * return key codes.
     */
    public static int Fire() {
        return fire;
    }

    public static int Select() {
        return select;
    }

    public static int Jump() { return jump; }

    public static int Inventory() { return inventory; }

    public static int Crouch() { return crouch; }

    public static int Sprint() {
        return sprint;
    }

    public static int Start() { return start; }

    /**
     * Mirrors Left(): once LoadDefaultInputs has run, the two return the same code.
     */
    public static int PPLeft() {
        return ppleft;
    }

    public static int PPRight() {
        return ppright;
    }

    public static int PPUp() {
        return ppup;
    }

    public static int PPDown() { return ppdown; }

    public static int PPFire() {
        return ppfire;
    }

    public static int PPSelect() {
        return ppselect;
    }

    public static int PPJump() { return ppjump; }

    public static int PPInventory() { return ppinventory; }

    public static int PPCrouch() { return ppcrouch; }

    public static int PPSprint() {
        return ppsprint;
    }

    public static int PPStart() { return ppstart; }

    /**
     * Returns 0 on a first run and before any load; after a later-run load it returns the
     * "playerOneController" setting.
     */
    public static int PlayerOneController() {
        return playerOneController;
    }

    /**
     * Returns the initial string before a load and on a first run; after a later-run load it
     * returns the value saved under "ppmasterright".
     */
    public static String PPMasterRight() { return ppmasterright; }

    public static String PPMasterLeft() { return ppmasterleft; }

    public static String PPMasterUp() { return ppmasterup; }

    public static String PPMasterDown() { return ppmasterdown; }

    public static String PPMasterFire() { return ppmasterfire; }

    public static String PPMasterJump() { return ppmasterjump; }

    public static String PPMasterInventory() { return ppmasterinventory; }

    public static String PPMasterSprint() { return ppmastersprint; }

    public static String PPMasterCrouch() { return ppmastercrouch; }

    public static String PPMasterSelect() { return ppmasterselect; }

    public static String PPMasterStart() { return ppmasterstart; }

    /**
     * After a later-run load this returns the "right_dpad_button" setting instead of the initial
     * string.
     */
    public static String PPJoyRight() { return ppJoyRight; }

    public static String PPJoyLeft() { return ppJoyLeft; }

    public static String PPJoyUp() { return ppJoyUp; }

    public static String PPJoyDown() { return ppJoyDown; }

    /**
     * Returns the initial string in every case, because LoadDefaultInputs never assigns ppJoyFire.
     */
    public static String PPJoyFire() { return ppJoyFire; }

    public static String PPJoyJump() { return ppJoyJump; }

    public static String PPJoyInventory() { return ppJoyInventory; }

    public static String PPJoyCrouch() { return ppJoyCrouch; }

    public static String PPJoySprint() { return ppJoySprint; }

    public static String PPJoySelect() { return ppJoySelect; }

    public static String PPJoyStart() { return ppJoyStart; }

}
