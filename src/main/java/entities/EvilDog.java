package entities;

import com.badlogic.gdx.math.Rectangle;

/**
 * An evil dog as the levels' collision checks see it. No level creates one.
 */
public class EvilDog {

    public Rectangle rect = new Rectangle();

    public boolean canHit;
    public boolean isDying;
    public boolean isEating;
    public boolean isFat;
    public boolean isJumping;
    public boolean isDead;
}
