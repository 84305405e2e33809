/*
 * Shows a language-selection dialog over a full-screen background on a scene2d Stage fitted to an
 * 800x480 virtual area. The constructor builds the camera, viewport, batch and stage. It also
 * registers this screen as the listener for video events from googleServices and hands the stage
 * all input. Each frame clears to white, advances and draws the stage, and ends the process if the
 * back key is down.
 */
package xyz.brivonia.pixelfishfarm.ru.screen;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.RotateToAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.utils.viewport.StretchViewport;

import xyz.brivonia.pixelfishfarm.GoogleServices;
import xyz.brivonia.pixelfishfarm.NtpClient;
import xyz.brivonia.pixelfishfarm.VideoEventListener;
import xyz.brivonia.pixelfishfarm.ru.ui.LanguageSelectDialog;

public class LanguageSelectScreen implements Screen, VideoEventListener {
    public Game game;
    private SpriteBatch batch;
    private OrthographicCamera camera;
    private StretchViewport viewp;
    private Stage stage;
    private Image fon2;

    private Window selectLanguageDialog;

    private Image fon1;
    private RotateToAction rotateToAction;

    private float countDown = 0f;
    private boolean animationStep = true;
    private float elapsed = 0;

    private GoogleServices googleServices;

    NtpClient ntpClient;

    /**
     * Registering here takes over the video callbacks from the previous listener, such as the
     * loading screen that opens this one.
     */
    public LanguageSelectScreen(Game game, NtpClient ntpClient, GoogleServices googleServices) {
        this.googleServices = googleServices;
        googleServices.setVideoEventListener(this);
        this.game = game;
        this.ntpClient = ntpClient;
        camera = new OrthographicCamera();
        camera.setToOrtho(false, 800f, 480f);

        batch = new SpriteBatch();

        // StretchViewport scales the 800x480 world to fill the window, distorting aspect rather
        // than adding bars.
        viewp = new StretchViewport(800f, 480f, camera);
        batch.dispose();
        batch = new SpriteBatch();

        stage = new Stage(viewp, batch);

        fon2 = new Image(new Texture(Gdx.files.internal("load_screen.png")));
        fon2.setColor(fon2.getColor().r, fon2.getColor().g, fon2.getColor().b, 1f);
        fon2.setSize(800f, 480f);

        selectLanguageDialog = new LanguageSelectDialog(game, ntpClient, googleServices, false);

        stage.addActor(fon2);
        stage.addActor(selectLanguageDialog);

        // Without this, taps would not be dispatched to the dialog's buttons.
        Gdx.input.setInputProcessor(stage);
        // Keeps the Android back key inside the app so render can act on it.
        Gdx.input.setCatchBackKey(true);


    }

    @Override
    public void show() {

    }

    @Override
    public void render(float delta) {
        // OpenGL clamps components above 1, so the clear colour is white.
        Gdx.gl.glClearColor(255, 255, 255, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        elapsed += delta;

        stage.act(Gdx.graphics.getDeltaTime());
        stage.draw();

        if (Gdx.input.isKeyPressed(Input.Keys.BACK)) {
            System.exit(0);
        }
    }

    @Override
    public void resize(int width, int height) {
        // Both calls update the same viewport; the second also recentres the camera on the 800x480
        // world.
        viewp.update(width, height);
        stage.getViewport().update(width, height, true);
    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void hide() {

    }

    @Override
    public void dispose() {
        // The stage was built with this batch, so the stage does not dispose it itself.
        batch.dispose();
        stage.dispose();
    }

    @Override
    public void onRewardedEvent(String type, int amount) {

    }

    @Override
    public void onRewardedVideoAdClosedEvent() {

    }

    @Override
    public void onRewardedVideoAdLoadedEvent() {

    }
}
