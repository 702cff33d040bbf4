package entities;

import Global.Global_2;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.utils.Array;
import com.ld54.game.p32;

import u.Uinput;

/**
 * The prisoner. Moves with the Left, Right, Up and Down bindings, kept within xMin..xMax and
 * yMin..yMax, and carries the gun's ammo and the health and power bars.
 */
public class Player extends Sprite {

    private TextureRegion standing;
    private Animation<TextureRegion> walking;

    private Texture texture;

    public Color color;

    public Rectangle rect = new Rectangle();

    private int spriteWidth;
    private int spriteHeight;
    private float stateTimer;

    public boolean isDying;
    public boolean isGreenCandyEaten;
    public boolean isJumping;
    public boolean isKicking;
    public boolean isBlocked;

    // Balls in a loaded gun, and how many are left
    public int ammoSize = 5;
    public int ammo;

    public float xMin;
    public float xMax;
    public float yMin;
    public float yMax;

    public StatusBar healthBar = new StatusBar(Color.RED, 40);
    public StatusBar powerBar = new StatusBar(Color.GOLD, 46);
    public int powerBarNumber;
    public int powerBarMax;

    // Units per frame
    private float speed = 4;

    private Sound[] hurtSounds = new Sound[6];

    public Player(float x, float y) {

        rect.x = (int)x;
        rect.y = (int)y;
        rect.width = 32f;
        rect.height = 40f;

        if (Global_2.WhatLevel == 0) {
            // The cell. Its top edge lies just under the breaking bars (y 444), so a ball fired up
            // passes yMax + 20 and explodes on them, and the player's head reaches the exit.
            xMin = 620;
            xMax = 840;
            yMin = 300;
            yMax = 420;
        } else {
            xMin = 54;
            xMax = 1550;
            yMin = 42;
            yMax = 814;
        }

        // The candy is eaten before the cell is left, and firing needs it.
        isGreenCandyEaten = Global_2.WhatLevel != 0;

        spriteWidth = 80;
        spriteHeight = 80;

        texture = new Texture(Gdx.files.internal("player.png"));

        standing = new TextureRegion(texture, 0, 0, spriteWidth, spriteHeight);

        Array<TextureRegion> frames = new Array<TextureRegion>();
        frames.add(new TextureRegion(texture, 1 * spriteWidth, 0, spriteWidth, spriteHeight));
        frames.add(new TextureRegion(texture, 2 * spriteWidth, 0, spriteWidth, spriteHeight));
        walking = new Animation<TextureRegion>(0.15f, frames, Animation.PlayMode.LOOP);

        for (int i = 0; i < hurtSounds.length; i++) {
            hurtSounds[i] = Gdx.audio.newSound(Gdx.files.internal("sfx/hurt" + (i + 1) + ".ogg"));
        }

        color = Color.WHITE;

        setBounds(0, 0, spriteWidth, spriteHeight);
        setRegion(standing);
    }

    /**
     * Called once per frame of play: moves the player, counts the truck timer down and returns
     * the frame to draw.
     */
    public TextureRegion getFrame(float dt, OrthographicCamera camera) {
        float oldX = rect.x;
        float oldY = rect.y;

        if (Gdx.input.isKeyPressed(Uinput.Left())) rect.x -= speed;
        if (Gdx.input.isKeyPressed(Uinput.Right())) rect.x += speed;
        if (Gdx.input.isKeyPressed(Uinput.Down())) rect.y -= speed;
        if (Gdx.input.isKeyPressed(Uinput.Up())) rect.y += speed;

        rect.x = MathUtils.clamp(rect.x, xMin, xMax);
        rect.y = MathUtils.clamp(rect.y, yMin, yMax);

        if (p32.TruckArriveTimer > 0) {
            p32.TruckArriveTimer--;
        }

        powerBarNumber = ammo;
        powerBarMax = ammoSize;

        if (rect.x == oldX && rect.y == oldY) {
            stateTimer = 0;
            return standing;
        }
        stateTimer += dt;
        return walking.getKeyFrame(stateTimer);
    }

    public TextureRegion getFrame(float dt, OrthographicCamera camera, Array<HotDog> hotDogs) {
        TextureRegion region = getFrame(dt, camera);
        HotDog.DestroyTouched(rect, hotDogs);
        return region;
    }

    /**
     * Sound numbers above the six hurt sounds play nothing.
     */
    public void playRandomHurtSound(int numberOfSounds) {
        int randomSound = MathUtils.random(1, numberOfSounds);

        if (randomSound <= hurtSounds.length) {
            hurtSounds[randomSound - 1].play();
        }
    }

    public void dispose() {
        texture.dispose();
        healthBar.dispose();
        powerBar.dispose();

        for (Sound hurtSound : hurtSounds) {
            hurtSound.dispose();
        }
    }
}
