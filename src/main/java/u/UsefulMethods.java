package u;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;

public class UsefulMethods {

    /**
     * One frame of the death shake: the camera moves up to 10 units each way and is updated.
     */
    public static void MoveCameraAroundRandomly(OrthographicCamera camera) {
        camera.position.x += MathUtils.random(-10, 10);
        camera.position.y += MathUtils.random(-10, 10);
        camera.update();
    }

    /**
     * Unit vector pointing from one point to the other. Both points are left unchanged, so the
     * same pair can be used again.
     */
    public static Vector2 GetDirection(Vector2 from, Vector2 to) {
        return new Vector2(to).sub(from).nor();
    }

    public static float GetDistance(Vector2 from, Vector2 to) {
        return from.dst(to);
    }
}
