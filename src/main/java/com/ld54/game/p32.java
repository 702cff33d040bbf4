package com.ld54.game;

import Global.Global_2;

import Level.Hallway;
import Level.LargeRoom;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import u.Uinput;

public class p32 extends Game {

    public SpriteBatch batch;
    public BitmapFont font;

    public static int Score;

    // An enemy ball takes 110, so a full bar survives 45 of them: the boss fires many more at
    // the player during the fight.
    public static int HealthMax = 5000;
    public static int Health = HealthMax;

    public static int NumberOfHotDogsDestroyed;

    // Frames until the truck arrives. The levels top it up on entry and the player counts it down.
    public static int TruckArriveTimer;

    public static Preferences GameSettings;

    @Override
    public void create() {
        batch = new SpriteBatch();
        font = new BitmapFont();

        GameSettings = Gdx.app.getPreferences("p32GameSettings");
        Uinput.LoadDefaultInputs();

        startSavedLevel();
    }

    /**
     * Starts the level saved under "whatLevel" with full health: 1 is the hallway, 3 the large
     * room, anything else the cell.
     */
    public void startSavedLevel() {
        Global_2.WhatLevel = GameSettings.getInteger("whatLevel");
        Health = HealthMax;

        if (Global_2.WhatLevel == 1) {
            setScreen(new Hallway(this));
        } else if (Global_2.WhatLevel == 3) {
            setScreen(new LargeRoom(this));
        } else {
            setScreen(new PrisonCell(this));
        }
    }

    @Override
    public void dispose() {
        super.dispose();
        batch.dispose();
        font.dispose();
    }
}
