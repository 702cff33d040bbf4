package Global;

/**
 * Flags shared by the screens, the pause menu and the entities. WhatLevel is the level being
 * played: 0 the cell, 1 the hallway, 3 the large room.
 */
public class Global_2 {

    public static boolean IsPaused;
    public static boolean IsKeyBindings;
    public static boolean IsSetKey;
    public static boolean SetVolumeToZero;
    public static boolean IsMusicPaused;

    // The key or mouse button pressed while IsSetKey waits for one; -1 until then.
    public static int KeycodeSet;
    public static int WhatLevel;
}
