package com.ld54.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.ScreenAdapter;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.utils.ScreenUtils;

/**
 * The end of a run: its message and the score. Enter plays again from the saved level. WinScreen
 * is shown the same way.
 */
public class LoseScreen extends ScreenAdapter {

    final p32 game;

    private String message;

    private OrthographicCamera camera;

    public LoseScreen(final p32 gam, String message) {
        game = gam;
        this.message = message;

        camera = new OrthographicCamera();
        camera.setToOrtho(false, 1600, 900);
    }

    @Override
    public void show() {
        // The level's input processor would otherwise still pause the game on Escape.
        Gdx.input.setInputProcessor(new InputAdapter());
    }

    @Override
    public void render(float delta) {
        ScreenUtils.clear(0, 0, 0, 1f);

        game.batch.setProjectionMatrix(camera.combined);
        game.batch.begin();

        game.font.setColor(Color.WHITE);
        game.font.draw(game.batch, message, 500, 520);
        game.font.setColor(Color.GREEN);
        game.font.draw(game.batch, "Score: " + p32.Score, 500, 470);
        game.font.setColor(Color.CHARTREUSE);
        game.font.draw(game.batch, "Press Enter to play again!", 500, 400);

        game.batch.end();

        if (Gdx.input.isKeyJustPressed(Input.Keys.ENTER)) {
            game.startSavedLevel();
        }
    }
}
