package entities;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.ld54.game.p32;

import u.UsefulMethods;

/**
 * A hot dog. It shies away from the player and is destroyed by touch.
 */
public class HotDog extends Sprite {

    private TextureRegion main;

    // One texture for all of them: a level holds up to 1700, drawn in one batch.
    private static Texture texture;

    public Color color;

    public Rectangle rect = new Rectangle();

    public boolean isDead;

    // Units per frame, slower than the player
    private float speed = 1;

    private int spriteWidth;
    private int spriteHeight;

    public HotDog(float x, float y) {

        rect.x = (int)x;
        rect.y = (int)y;
        rect.width = 30f;
        rect.height = 14f;

        spriteWidth = 30;
        spriteHeight = 14;

        if (texture == null) {
            texture = new Texture(Gdx.files.internal("hotDog.png"));
        }

        main = new TextureRegion(texture, 0, 0, spriteWidth, spriteHeight);

        color = Color.WHITE;

        setBounds(0, 0, spriteWidth, spriteHeight);
        setRegion(main);
    }

    /**
     * A live hot dog steps away from the player, staying inside the 1600x900 level, and is drawn.
     * A dead one is neither moved nor drawn.
     */
    public void render(p32 game, Player player, float dt) {
        if (isDead) {
            return;
        }

        Vector2 away = UsefulMethods.GetDirection(new Vector2(player.rect.x, player.rect.y), new Vector2(rect.x, rect.y));
        rect.x = MathUtils.clamp(rect.x + away.x * speed, 0, 1600 - rect.width);
        rect.y = MathUtils.clamp(rect.y + away.y * speed, 0, 900 - rect.height);

        game.batch.draw(main, rect.x, rect.y);
    }

    /**
     * Destroys and counts every live hot dog that rect overlaps. The player, the balls, their
     * shadows and the explosions call it with the level's hot dogs.
     */
    public static void DestroyTouched(Rectangle rect, Array<HotDog> hotDogs) {
        for (int i = 0; i < hotDogs.size; i++) {
            HotDog hotDog = hotDogs.get(i);

            if (!hotDog.isDead && hotDog.rect.overlaps(rect)) {
                hotDog.isDead = true;
                p32.NumberOfHotDogsDestroyed++;
            }
        }
    }
}
