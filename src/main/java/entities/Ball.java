package entities;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;

import effects.EnemyBallShadow;
import effects.Explosion2;

import u.UsefulMethods;

/**
 * The player's bowling ball. It starts dead; the level fires it by setting dir, rect, ballLife,
 * fired and isDead, and its shadow and explosion with it.
 */
public class Ball extends Sprite {

    private TextureRegion main;

    // One texture for all of them: every reload makes new balls.
    private static Texture texture;

    public Color color;

    public Rectangle rect = new Rectangle();

    private int spriteWidth;
    private int spriteHeight;

    public Vector2 dir;

    // Pixels per second, as an EnemyBall
    public float speed = 500;

    public boolean isDead = true;

    public boolean fired;

    // Frames left before the ball explodes by itself
    public int ballLife;

    public EnemyBallShadow shadow;

    public Explosion2 explosion;

    public Ball(float x, float y, float endX, float endY) {

        rect.x = (int)x;
        rect.y = (int)y;
        rect.width = 32f;
        rect.height = 32f;

        spriteWidth = 32;
        spriteHeight = 32;

        dir = UsefulMethods.GetDirection(new Vector2(x, y), new Vector2(endX, endY));

        // The shadow flies 20 below the ball.
        shadow = new EnemyBallShadow(x, y - 20, endX, endY - 20);

        explosion = new Explosion2(x, y);

        if (texture == null) {
            texture = new Texture(Gdx.files.internal("ball.png"));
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

            if (ballLife > 0) {
                ballLife--;
            }

            if (ballLife <= 0) {
                explode();
            }
        }

        // Leaving the 1600x900 area retires the ball, as it does an EnemyBall.
        if (rect.x <= 0 | rect.x >= 1600 | rect.y <= 0 | rect.y >= 900) {
            isDead = true;
            fired = false;
        }

        return main;
    }

    public TextureRegion getFrame(OrthographicCamera camera, float dt, Array<HotDog> hotDogs) {
        TextureRegion region = getFrame(camera, dt);
        HotDog.DestroyTouched(rect, hotDogs);
        return region;
    }

    /**
     * The ball and its shadow die where they are and the explosion starts 20 units left of and
     * below it, as the levels' killBall does.
     */
    private void explode() {
        isDead = true;
        fired = false;
        ballLife = 0;

        shadow.isDead = true;
        shadow.fired = false;
        shadow.ballLife = 0;

        explosion.rect.x = rect.x - 20;
        explosion.rect.y = rect.y - 20;
        explosion.isDead = false;
        explosion.isResetAnimation = false;
    }
}
