/*
 * Loads one 1600 by 900 jail bars image as a single region and draws it at the rectangle's corner
 * every render, tinted by color, which starts white; dispose must be called to release the
 * texture.
 */
package LevelElements;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.ld54.game.p32;

public class JailBars extends Sprite {

    private TextureRegion main;

    private Texture texture;

    public Color color;

    public Rectangle rect = new Rectangle();

    private int spriteWidth;
    private int spriteHeight;

    public JailBars(float x, float y) {

        // The cast truncates the position, so 40.9 becomes 40.
        rect.x = (int)x;
        rect.y = (int)y;
        rect.width = 1600f;
        rect.height = 900f;

        spriteWidth = 1600;
        spriteHeight = 900;


        texture = new Texture(Gdx.files.internal("JailBars.png"));

        main = new TextureRegion(texture, 0 * spriteWidth, 0 * spriteHeight, spriteWidth, spriteHeight);

        color = Color.WHITE;


        setBounds(0, 0, spriteWidth, spriteHeight);
        setOriginCenter();
        setRegion(main);
    }

    public TextureRegion getTextureRegion() {


        return main;

    }


    public void render(p32 game, OrthographicCamera camera, float dt) {
        // Setting the batch color on every render stops a tint left by earlier draws from carrying
        // over to this image.
        game.batch.setColor(color);

        game.batch.draw(getTextureRegion(), rect.x, rect.y);
    }




    public void dispose() {
        texture.dispose();
    }
}
