/*
 * A pooled projectile that, once fired, moves along dir at speed pixels per second and returns
 * home when its frame-based life runs out or it leaves the 1600x900 area. The owner sets rect, sp,
 * ep, dir, isDead and fired to launch it. render calls getFrame, which runs update before choosing
 * the frame.
 */
package entities;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.ld54.game.p32;

import effects.EnemyBallShadow;

import u.UsefulMethods;

public class EnemyBall extends Sprite{

    public State currentState;
    public State previousState;

    protected Animation<TextureRegion> main;

    private Texture t1;

    public Color color;

    public Color _color;

    public Rectangle rect;

    private int _sw;
    private int _sh;
    protected boolean isAnimationOver;

    protected float _stateTimer;
    /**
     * Launch and target points. The owner replaces them on each shot, and they are not read again
     * in this class after construction.
     */
    public Vector2 sp;
    public Vector2 ep;
    public Vector2 dir;

    public Vector2 initDir;

    public float dist;
    public float newDist;

    public enum State {
        MAIN
    }

    /**
     * Pixels per second, since update multiplies it by dt.
     */
    public float speed = 500;

    public float height = 100;
    private float originX;
    private float originY;

    /**
     * Balls start idle so a fresh pool draws nothing in motion.
     */
    public boolean isDead = true;

    public boolean fired;

    /**
     * Lifetime in update calls, not seconds.
     */
    public final int BALLLIFE = 3000;
    private int ballLife = 0;

    public boolean firedOne;
    public EnemyBallShadow shadow;

    /**
     * The hit box sits 30 px right and 50 px above the given point; originX and originY keep that
     * spot as the home every reset returns to.
     */
    public EnemyBall(float _x, float _y, float endingPointX, float endingPointY) {

        rect = new Rectangle();
        rect.x = (int) _x+30;
        rect.y = (int) _y+50;

        rect.width = 50;
        rect.height = 50;

        originX = _x + 30;
        originY = _y + 50;

        _sw = 200;
        _sh = 200;

        sp = new Vector2(_x, _y);
        ep = new Vector2(endingPointX, endingPointY);

        // Copies of ep are passed because GetDirection changes its second argument in place.
        dir = GetDirection(sp, ep.cpy());

        initDir = GetDirection(sp, ep.cpy());

        dist = UsefulMethods.GetDistance(sp, ep);

        shadow = new EnemyBallShadow(_x, _y, ep.x, ep.y);

        /* main anim */
        t1 = new Texture(Gdx.files.internal("bossBullet2.png"));
        Array<TextureRegion> frames = new Array<TextureRegion>();
        frames.add(new TextureRegion(t1, 0 * _sw, 0 * _sh, _sw, _sh));
        frames.add(new TextureRegion(t1, 1 * _sw, 0 * _sh, _sw, _sh));
        frames.add(new TextureRegion(t1, 2 * _sw, 0 * _sh, _sw, _sh));

        frames.add(new TextureRegion(t1, 0 * _sw, 1 * _sh, _sw, _sh));
        frames.add(new TextureRegion(t1, 1 * _sw, 1 * _sh, _sw, _sh));
        frames.add(new TextureRegion(t1, 2 * _sw, 1 * _sh, _sw, _sh));

        frames.add(new TextureRegion(t1, 0 * _sw, 2 * _sh, _sw, _sh));
        frames.add(new TextureRegion(t1, 1 * _sw, 2 * _sh, _sw, _sh));
        frames.add(new TextureRegion(t1, 2 * _sw, 2 * _sh, _sw, _sh));

        // A 3x3 grid of 200 px cells, 0.1 s each, nine frames.
        main = new Animation<TextureRegion>(0.1f, frames, Animation.PlayMode.LOOP);
        frames.clear();

        color = Color.WHITE;

        setScale(2);


        setBounds(0, 0, _sw, _sh);
        setOriginCenter();
        setRegion(main.getKeyFrame(_stateTimer, true));

    }

    /**
     * Vector2.sub and nor work in place, so endingPoint itself becomes the unit direction and is
     * returned; a zero-length difference stays zero.
     */
    public Vector2 GetDirection(Vector2 startingPoint, Vector2 endingPoint) {
        return endingPoint.sub(startingPoint).nor();
    }

    /**
     * One step is dir times speed times dt; for example, dir (1,0) at dt 1/60 moves 500/60, about
     * 8.3 px.
     */
    public void update(State currentState, float dt) {

        if (isDead) {
            System.out.println("enemy ball isdead: " + isDead);

        } else {
            if (fired) {
                rect.x += dir.x * speed * dt;
                rect.y += dir.y * speed * dt;

            }

            if (ballLife > 0) {
                ballLife--;
            }

            // Going home resets ballLife to the full BALLLIFE ready for the next shot.
            if (ballLife <= 0) {
                isDead = true;
                fired = false;
                ballLife = BALLLIFE;
                rect.x = originX;
                rect.y = originY;

            }
        }


        // check bounds
        if (rect.x <= 0 | rect.x >= 1600 | rect.y <= 0 | rect.y >= 900) {
            // This check runs whether or not the ball is alive, and the edges themselves count as
            // out of bounds.
            isDead = true;
            fired = false;
            ballLife = BALLLIFE;
            rect.x = originX;
            rect.y = originY;
        }
    }

    public TextureRegion getFrame(OrthographicCamera camera, float dt) {
        currentState = getState();

        update(currentState, dt);

        TextureRegion region;
        switch (currentState) {
            case MAIN:
                // Passing false plays the animation once, holding the last of the nine frames
                // after 0.9 s. Because the state never changes, _stateTimer keeps growing across
                // all calls.
                region = main.getKeyFrame(_stateTimer, false);
                break;
            default:
                region = main.getKeyFrame(_stateTimer, false);
                break;
        }

        if (currentState != previousState) {
            isAnimationOver = false;
        }

        if (!isAnimationOver && currentState == previousState) {
            _stateTimer += dt;
        } else {
            _stateTimer = 0;
        }

        previousState = currentState;

        return region;
    }

    /**
     * Only one state exists, so the animation clock is never reset after the first frame.
     */
    public State getState() {
        return State.MAIN;
    }

    public void render(p32 game, OrthographicCamera camera, float dt) {
        game.batch.setColor(color);
        game.batch.draw(getFrame(camera, dt), rect.x, rect.y);
    }

    /**
     * Frees only this ball's own texture.
     */
    public void dispose() {
        t1.dispose();
    }

}
