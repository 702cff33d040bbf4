package entities;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.ld54.game.p32;

/**
 * A bar above a rectangle, as wide as the rectangle when full. The player's health and power.
 */
public class StatusBar {

    public Color color;

    private Texture texture;

    // Height above the top of the rectangle
    private float offsetY;

    public StatusBar(Color color, float offsetY) {
        this.color = color;
        this.offsetY = offsetY;

        texture = new Texture(Gdx.files.internal("bar.png"));
    }

    /**
     * The bar is value/max of full, and empty for a value at or below 0.
     */
    public void render(p32 game, OrthographicCamera camera, float dt, Rectangle rect, int value, int max) {
        game.batch.setColor(color);

        float fill = MathUtils.clamp((float) value / max, 0f, 1f);
        game.batch.draw(texture, rect.x, rect.y + rect.height + offsetY, rect.width * fill, 4);
    }

    public void dispose() {
        texture.dispose();
    }
}
