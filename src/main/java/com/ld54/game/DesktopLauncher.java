package com.ld54.game;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;

public class DesktopLauncher {

    public static void main(String[] args) {
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setTitle("p32");
        // The size the screens lay out for (sw, sh)
        config.setWindowedMode(1600, 900);
        // Every timer in the game counts frames.
        config.setForegroundFPS(60);
        new Lwjgl3Application(new p32(), config);
    }
}
