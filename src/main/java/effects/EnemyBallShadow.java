package effects;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;

import entities.HotDog;

import u.UsefulMethods;

/**
 * The shadow of a ball, an EnemyBall's or the player's. It is fired with its ball, 20 below it, and
 * flies along the same direction at the same speed.
 */
public class EnemyBallShadow extends Sprite {

    private TextureRegion main;

    // One texture for all of them: every ball, the boss's 500 too, has one.
    private static Texture texture;

    public Color color;

    public Rectangle rect = new Rectangle();

    private int spriteWidth;
    private int spriteHeight;

    public Vector2 sp;
    public Vector2 ep;
    public Vector2 dir;

    // Pixels per second, as its ball
    public float speed = 500;

    public boolean isDead = true;
    public boolean fired;
    public boolean firedOne;
    public int ballLife;

    private float originX;
    private float originY;

    public EnemyBallShadow(float x, float y, float endingPointX, float endingPointY) {

        rect.x = (int)x;
        rect.y = (int)y;
        rect.width = 32f;
        rect.height = 32f;

        originX = x;
        originY = y;

        spriteWidth = 32;
        spriteHeight = 32;

        sp = new Vector2(x, y);
        ep = new Vector2(endingPointX, endingPointY);
        dir = UsefulMethods.GetDirection(sp, ep);

        if (texture == null) {
            texture = new Texture(Gdx.files.internal("ballShadow.png"));
        }

        main = new TextureRegion(texture, 0, 0, spriteWidth, spriteHeight);

        color = Color.WHITE;

        setBounds(0, 0, spriteWidth, spriteHeight);
        setRegion(main);
    }

    /**
     * Movement happens here, once per rendered frame.
     */
    public TextureRegion getFrame(OrthographicCamera camera, float dt) {

        if (fired && !isDead) {
            rect.x += dir.x * speed * dt;
            rect.y += dir.y * speed * dt;
        }

        // Leaving the 1600x900 area retires the shadow, as it does an EnemyBall.
        if (rect.x <= 0 | rect.x >= 1600 | rect.y <= 0 | rect.y >= 900) {
            isDead = true;
            fired = false;
            rect.x = originX;
            rect.y = originY;
        }

        return main;
    }

    public TextureRegion getFrame(OrthographicCamera camera, float dt, Array<HotDog> hotDogs) {
        TextureRegion region = getFrame(camera, dt);
        HotDog.DestroyTouched(rect, hotDogs);
        return region;
    }
}
