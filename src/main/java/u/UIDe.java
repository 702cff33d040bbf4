package u;

import com.badlogic.gdx.Input;

/**
 * Readable names of the bindings, for the text on screen.
 */
public class UIDe {

    // Indexed by Input.Buttons code
    private static final String[] MOUSE_BUTTONS = {"Left Mouse Button", "Right Mouse Button",
            "Middle Mouse Button", "Back Mouse Button", "Forward Mouse Button"};

    /**
     * master is a ppmaster string such as "Fire_IsMouse_PausePlayer": the action before the first
     * '_', then whether its pp binding is a mouse button or a key.
     */
    public static String GetMappedKey(String master) {
        int code;
        switch (master.substring(0, master.indexOf('_'))) {
            case "Left":
                code = Uinput.PPLeft();
                break;
            case "Right":
                code = Uinput.PPRight();
                break;
            case "Up":
                code = Uinput.PPUp();
                break;
            case "Down":
                code = Uinput.PPDown();
                break;
            default:
                code = Uinput.PPFire();
                break;
        }

        if (master.contains("_IsMouse_")) {
            return MOUSE_BUTTONS[code];
        }
        return Input.Keys.toString(code);
    }
}
