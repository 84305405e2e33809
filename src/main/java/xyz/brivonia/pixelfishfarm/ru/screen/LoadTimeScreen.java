/*
 * Splash screen shown while the network time is fetched. It draws a text image behind a full-size
 * background that swings towards 10 degrees with an elastic ease, and each frame adds the frame
 * time to a counter. Whenever more than 10 seconds have built up, it calls ntpClient.update() and
 * restarts the count. As soon as ntpClient holds a non-empty time with connect set, it opens
 * LanguageSelectScreen with the same clients.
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
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RotateToAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.viewport.StretchViewport;

import xyz.brivonia.pixelfishfarm.GoogleServices;
import xyz.brivonia.pixelfishfarm.NtpClient;
import xyz.brivonia.pixelfishfarm.VideoEventListener;

public class LoadTimeScreen implements Screen, VideoEventListener {
    public Game game;
    private SpriteBatch batch;
    private OrthographicCamera camera;
    private StretchViewport viewp;
    private Stage stage;
    private Image fon1;
    private Image fon2;
    private RotateToAction rotateToAction;

    private float countDown = 0f;
    private boolean animationStep = true;
    private float elapsed = 0;

    private GoogleServices googleServices;

    NtpClient ntpClient;

    public LoadTimeScreen(Game game, NtpClient ntpClient, GoogleServices googleServices) {
        this.googleServices = googleServices;
        // LanguageSelectScreen replaces this registration with itself when it is built.
        googleServices.setVideoEventListener(this);
        this.game = game;
        this.ntpClient = ntpClient;
        camera = new OrthographicCamera();
        camera.setToOrtho(false, 800f, 480f);

        batch = new SpriteBatch();

        viewp = new StretchViewport(800f, 480f, camera);
        batch.dispose();
        batch = new SpriteBatch();

        stage = new Stage(viewp, batch);

        fon1 = new Image(new Texture(Gdx.files.internal("load_screen_text.png")));
        // Half transparent, and added to the stage before fon2, so it is drawn underneath it.
        fon1.setColor(fon1.getColor().r, fon1.getColor().g, fon1.getColor().b, 0.5f);

        fon2 = new Image(new Texture(Gdx.files.internal("load_screen.png")));
        fon2.setColor(fon2.getColor().r, fon2.getColor().g, fon2.getColor().b, 1f);

        // Turns to 10 degrees over 10 seconds about the actor's origin, which stays at its
        // bottom-left corner unless set otherwise.
        rotateToAction = Actions.rotateTo(10, 10, Interpolation.elastic);

        fon2.addAction(rotateToAction);

        fon2.setSize(800f, 480f);

        stage.addActor(fon1);
        stage.addActor(fon2);



        Gdx.input.setInputProcessor(stage);
        Gdx.input.setCatchBackKey(true);


    }

    @Override
    public void show() {

    }

    @Override
    public void render(float delta) {
        Gdx.gl.glClearColor(255, 255, 255, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        elapsed += delta;

        // Retry the time request every 10 seconds until it succeeds
        if (elapsed > 10) {
            // This screen makes no request of its own before the first 10 seconds pass; at 60
            // frames per second the first update comes after about 600 frames.
            ntpClient.update();

            elapsed = 0;
            Gdx.app.log("LoadTimeScreen", "  Gdx.net.sendHttpRequest(httpRequest, request);");
        }

        // Checked every frame, so the switch happens on the first frame where all three conditions
        // hold. Game.setScreen calls hide, not dispose, on this screen, and the rest of this
        // render call still runs once.
        if (ntpClient.time != null && !ntpClient.time.equals("") && ntpClient.connect) {
            game.setScreen(new LanguageSelectScreen(game, ntpClient, googleServices));
        }

        stage.act(Gdx.graphics.getDeltaTime());
        stage.draw();

        // Polled each frame, so holding back quits even while still waiting for the time.
        if (Gdx.input.isKeyPressed(Input.Keys.BACK)) {
            System.exit(0);
        }
    }

    @Override
    public void resize(int width, int height) {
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
