/*
 * Holds a 200 by 200 rectangle at the given point, fractions dropped; dispose does nothing.
 */
package LevelElements;

import com.badlogic.gdx.math.Rectangle;

public class HallwayCollider {

    public Rectangle rect = new Rectangle();

    public HallwayCollider(float x, float y) {

        rect.x = (int)x;
        rect.y = (int)y;
        rect.width = 200f;
        rect.height = 200f;
    }

    public void dispose() {

    }

}
