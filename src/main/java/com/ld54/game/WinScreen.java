package com.ld54.game;

/**
 * A winning ending, shown as LoseScreen shows a loss.
 */
public class WinScreen extends LoseScreen {

    public WinScreen(final p32 gam, String message) {
        super(gam, message);
    }
}
