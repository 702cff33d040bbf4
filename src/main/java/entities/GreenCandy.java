/*
 * A 40x40 candy sprite that draws itself at the corner of rect only when the caller passes isShown
 * as true, so the caller decides when it is hidden. It neither moves nor checks for touches
 * itself, and each candy loads its own copy of greenCandy.png.
 */
package entities;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.ld54.game.p32;

/**
 * The green candy in the cell. Eating it lets the player fire.
 */
public class GreenCandy extends Sprite {

    private TextureRegion main;

    private Texture texture;

    public Color color;

    public Rectangle rect = new Rectangle();

    public boolean isDying;

    private int spriteWidth;
    private int spriteHeight;

    public GreenCandy(float x, float y) {

        // The start is cut to whole units, and rect serves as both the touch area and the drawing
        // corner.
        rect.x = (int)x;
        rect.y = (int)y;
        rect.width = 40f;
        rect.height = 40f;

        spriteWidth = 40;
        spriteHeight = 40;

        texture = new Texture(Gdx.files.internal("greenCandy.png"));

        main = new TextureRegion(texture, 0, 0, spriteWidth, spriteHeight);

        color = Color.WHITE;

        setBounds(0, 0, spriteWidth, spriteHeight);
        setRegion(main);
    }

    /**
     * Draws the candy while isShown is true.
     */
    public void render(p32 game, OrthographicCamera camera, float dt, boolean isShown) {
        if (isShown) {
            // The tint stays set on the batch after this call.
            game.batch.setColor(color);
            game.batch.draw(main, rect.x, rect.y);
        }
    }
}
