package effects;

import LevelElements.BreakingJailBars;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.utils.Array;

import entities.HotDog;

/**
 * An explosion that plays once. It starts dead; whoever sets it off places rect and sets isDead
 * and isResetAnimation to false.
 */
public class Explosion2 extends Sprite {

    private Animation<TextureRegion> main;

    // One texture for all of them: every ball has one, and the boss 500.
    private static Texture texture;

    public Rectangle rect = new Rectangle();

    private int spriteWidth;
    private int spriteHeight;
    private float stateTimer;

    public boolean isDead = true;
    public boolean isResetAnimation;

    // Whether it may still take health off the breaking bars
    public boolean canHit;

    // Health taken off the bars by one explosion: 100 falls through every frame of theirs
    // (86, 72, 58, 44, 30, 16, 2) and breaks on the eighth.
    private int damage = 14;

    public Explosion2(float x, float y) {

        rect.x = (int)x;
        rect.y = (int)y;
        rect.width = 100f;
        rect.height = 100f;

        spriteWidth = 100;
        spriteHeight = 100;

        if (texture == null) {
            texture = new Texture(Gdx.files.internal("explosion2.png"));
        }

        Array<TextureRegion> frames = new Array<TextureRegion>();
        for (int i = 0; i < 4; i++) {
            frames.add(new TextureRegion(texture, i * spriteWidth, 0, spriteWidth, spriteHeight));
        }
        main = new Animation<TextureRegion>(0.08f, frames, Animation.PlayMode.NORMAL);

        setBounds(0, 0, spriteWidth, spriteHeight);
        setRegion(frames.first());
    }

    public TextureRegion getFrame(OrthographicCamera camera, float dt, Array<HotDog> hotDogs) {

        if (!isResetAnimation) {
            isResetAnimation = true;
            stateTimer = 0;
        }

        TextureRegion region = main.getKeyFrame(stateTimer);

        stateTimer += dt;
        if (main.isAnimationFinished(stateTimer)) {
            isDead = true;
        }

        HotDog.DestroyTouched(rect, hotDogs);

        return region;
    }

    /**
     * As above; an explosion that can hit and overlaps the bars also takes health off them once.
     */
    public TextureRegion getFrame(OrthographicCamera camera, float dt, Array<HotDog> hotDogs, BreakingJailBars bars) {

        if (canHit && rect.overlaps(bars.rect)) {
            canHit = false;
            bars.health -= damage;
        }

        return getFrame(camera, dt, hotDogs);
    }
}
