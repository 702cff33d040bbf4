/*
 * Shows breakable jail bars whose picture follows the public health value, through five stages to
 * a final broken frame. getState maps health to a stage, and getFrame picks that stage's region
 * and advances a timer read only by the looping fifth stage. getFrame also calls Update, which
 * plays a one-time sound as health crosses each threshold. render drives all of this once per
 * frame, so health changes made elsewhere show on the next render.
 */
package LevelElements;

import Global.Global_2;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.utils.Array;
import com.ld54.game.p32;

// Jail bars whose frame depends on their remaining health
public class BreakingJailBars extends Sprite {

    public enum State {ONE, TWO, THREE, FOUR, FIVE, DEAD};
    public State currentState;
    public State previousState;
    private TextureRegion frameOne;
    private TextureRegion frameTwo;
    private TextureRegion frameThree;
    private TextureRegion frameFour;
    private TextureRegion frameDead;
    private Animation<TextureRegion> frameFive;

    private Texture texture;

    public Color color;

    public Rectangle rect;

    private int spriteWidth;
    private int spriteHeight;
    protected boolean isAnimationOver;
    protected float stateTimer;

    public int health = 100;
    public boolean isDead;

    private boolean isThump = true;
    private Sound thump;

    private Sound thump2;

    private Sound thump3;

    private Sound thump4;
    private boolean isThump2 = true;
    private boolean isThump3 = true;
    private boolean isThump4 = true;

    public BreakingJailBars(float x, float y) {

        rect = new Rectangle();

        // The hit rectangle doubles as the draw position; it is shifted from the given point by
        // fixed offsets and sized to one sheet cell.
        rect.x = (int)x - 93;
        rect.y = (int)y - 6;
        rect.width = 129f;
        rect.height = 109f;

        spriteWidth = 129;
        spriteHeight = 109;

        thump = Gdx.audio.newSound(Gdx.files.internal("sfx/thump.ogg"));
        thump2 = Gdx.audio.newSound(Gdx.files.internal("sfx/thump2.ogg"));
        thump3 = Gdx.audio.newSound(Gdx.files.internal("sfx/weirdThump.ogg"));
        thump4 = Gdx.audio.newSound(Gdx.files.internal("sfx/openSlidingDoor.ogg"));


        texture = new Texture(Gdx.files.internal("BreakableJailBars.png"));


        // The sheet is one column of 129 by 109 cells: rows 0 to 3 are the still stages, rows 4 to
        // 7 the fifth stage's animation and row 8 the final frame, so row n starts at y = n * 109.
        frameOne = new TextureRegion(texture, 0 * spriteWidth, 0 * spriteHeight, spriteWidth, spriteHeight);
        frameTwo = new TextureRegion(texture, 0 * spriteWidth, 1 * spriteHeight, spriteWidth, spriteHeight);
        frameThree = new TextureRegion(texture, 0 * spriteWidth, 2 * spriteHeight, spriteWidth, spriteHeight);
        frameFour = new TextureRegion(texture, 0 * spriteWidth, 3 * spriteHeight, spriteWidth, spriteHeight);
        frameDead = new TextureRegion(texture, 0 * spriteWidth, 8 * spriteHeight, spriteWidth, spriteHeight);

        Array<TextureRegion> frames = new Array<TextureRegion>();
        for (int i = 0; i < 1; i++)
            frames.add(new TextureRegion(texture, 0 * spriteWidth, 4 * spriteHeight, spriteWidth, spriteHeight));
        for (int i = 0; i < 1; i++)
            frames.add(new TextureRegion(texture, 0 * spriteWidth, 5 * spriteHeight, spriteWidth, spriteHeight));
        for (int i = 0; i < 1; i++)
            frames.add(new TextureRegion(texture, 0 * spriteWidth, 6 * spriteHeight, spriteWidth, spriteHeight));
        for (int i = 0; i < 1; i++)
            frames.add(new TextureRegion(texture, 0 * spriteWidth, 7 * spriteHeight, spriteWidth, spriteHeight));
        // Four frames at 0.2 seconds each make a 0.8 second loop.
        frameFive = new Animation<TextureRegion>(0.2f, frames, Animation.PlayMode.LOOP);
        frames.clear();

        color = Color.WHITE;


        setBounds(0, 0, spriteWidth, spriteHeight);
        setOriginCenter();
        setRegion(frameOne);
    }



    public void Update() {

        // each threshold sound plays only once
        if (health <= 75 && isThump)
        {
            // The branches form an else-if chain, so at most one sound plays per call; if health
            // drops from 100 to 20 at once, the 75, 50 and 25 sounds play on three consecutive
            // calls.
            isThump = false;

            // When muted the flag is still cleared, so that sound is skipped for good rather than
            // played after unmuting.
            if (!Global_2.SetVolumeToZero) {
                thump.play();
            }
        }
        else if (health <= 50 && isThump2)
        {
            isThump2 = false;

            if (!Global_2.SetVolumeToZero) {
                thump2.play();
            }
        }
        else if (health <= 25 && isThump3)
        {
            isThump3 = false;

            if (!Global_2.SetVolumeToZero) {
                thump3.play();
            }
        }
        else if (health <= 2 && isThump4)
        {
            // This sound needs health 2 or below, so at health 3 the bars already show the fifth
            // stage without it.
            isThump4 = false;

            if (!Global_2.SetVolumeToZero) {
                thump4.play();
            }
        }

    }
    /**
     * Each call also runs Update and adds dt to the timer, so it should run once per frame, as
     * render does.
     */
    public TextureRegion getFrame(OrthographicCamera camera, float dt) {

        currentState = getState();

        Update();

        TextureRegion region;
        switch (currentState) {

            case DEAD:
                region = frameDead;
                break;

            case FIVE:
                // With 0.2 seconds per frame, a timer of 0.5 shows the third animation frame and
                // 0.9 wraps back to the first.
                region =  frameFive.getKeyFrame(stateTimer, true);
                break;

            case FOUR:
                region =  frameFour;
                break;

            case THREE:
                region =  frameThree;
                break;

            case TWO:
                region =  frameTwo;
                break;

            case ONE:
                region =  frameOne;
                break;

            default:
                region =  frameOne;
                break;

        }

        if (currentState != previousState)
        {
            isAnimationOver = false;
        }
        // Entering a new stage, including the first call when previousState is null, restarts the
        // timer so the loop begins on its first frame; otherwise dt accumulates.
        if (isAnimationOver || currentState != previousState)
        {
            stateTimer = 0;
        }
        else
        {
            stateTimer = stateTimer + dt;
        }

        previousState = currentState;

        return region;
    }

    /**
     * By example: 100 or more is ONE, 80 is TWO, 60 is THREE, 10 is FOUR, 2 or 3 is FIVE, and
     * anything under 2, negatives included, is DEAD.
     */
    public State getState()
    {
        if (health >= 100)
        {
            return State.ONE;
        }
        if (health >= 75)
        {
            return State.TWO;
        }
        if (health >= 50)
        {
            return State.THREE;
        }
        if (health >= 4)
        {
            return State.FOUR;
        }
        if (health >= 2)
        {
            return State.FIVE;
        }
        else
        {
            return State.DEAD;
        }
    }


    public void render(p32 game, OrthographicCamera camera, float dt) {
        game.batch.setColor(color);

        game.batch.draw(getFrame(camera, dt), rect.x, rect.y);
    }




    /**
     * Frees the texture and all four sounds; the object cannot render or play sounds after this.
     */
    public void dispose() {
        texture.dispose();
        thump.dispose();
        thump2.dispose();
        thump3.dispose();
        thump4.dispose();
    }
}
