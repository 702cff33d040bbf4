/*
 * An 80x80 guard sprite drawn at the corner of rect on every call. Once the caller passes
 * isStatement4Done as true, he rises one unit each call, and nothing here caps rect.y.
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
 * The guard outside the cell.
 */
public class Guard extends Sprite {

    private TextureRegion main;

    private Texture texture;

    public Color color;

    public Rectangle rect = new Rectangle();

    private int spriteWidth;
    private int spriteHeight;

    public Guard(float x, float y) {

        // The start is cut to whole units, and rect is both where he is drawn and his area for
        // overlap tests.
        rect.x = (int)x;
        rect.y = (int)y;
        rect.width = 80f;
        rect.height = 80f;

        spriteWidth = 80;
        spriteHeight = 80;

        texture = new Texture(Gdx.files.internal("guard.png"));

        main = new TextureRegion(texture, 0, 0, spriteWidth, spriteHeight);

        color = Color.WHITE;

        setBounds(0, 0, spriteWidth, spriteHeight);
        setRegion(main);
    }

    /**
     * Draws the guard. Once the talk is over (isStatement4Done) he walks up to lunch, one unit a
     * frame.
     */
    public void render(p32 game, OrthographicCamera camera, float dt, boolean isStatement4Done) {
        if (isStatement4Done) {
            // At the launcher's 60 frames a second this is 60 units a second, and since rect moves
            // with him, any overlap test follows the drawn guard.
            rect.y += 1;
        }

        game.batch.setColor(color);
        game.batch.draw(main, rect.x, rect.y);
    }
}
