/*
 * Starts the game. It seeds saved settings with defaults, sets up an 800x480 stretched view and
 * fetches network time once. Each frame, render then picks the first screen: with a time it stores
 * it and opens GameScreen once, and without one it opens LoadTimeScreen once. The three
 * Preferences stores and the skin are static, so other classes such as FishLoadManager reach them
 * directly, which works only after create has run.
 */
package xyz.brivonia.pixelfishfarm;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.utils.viewport.StretchViewport;

import xyz.brivonia.pixelfishfarm.ru.screen.GameScreen;
import xyz.brivonia.pixelfishfarm.ru.screen.LoadTimeScreen;

public class PixelFishFarmGame extends Game implements VideoEventListener {
    public static Preferences preferences;
    public static Preferences preferencesFish;
    public static Preferences preferencesPlant;
    public static Skin skin;

    public boolean start;
    public boolean gameScreenStart;
    private OrthographicCamera camera;
    private StretchViewport viewp;
    private SpriteBatch batch;
    private Stage stage;
    /**
     * Static flags for seven aquariums. create marks only the first as true on every start.
     */
    public static boolean aquaruim1;
    public static boolean aquaruim2;
    public static boolean aquaruim3;
    public static boolean aquaruim4;
    public static boolean aquaruim5;
    public static boolean aquaruim6;
    public static boolean aquaruim7;

    public NtpClient ntpClient;

    public boolean setScreenStart=true;

    /**
     * Supplied by the launcher and passed on to each screen, so screens can reach ads and toasts.
     */
    GoogleServices googleServices;

    public PixelFishFarmGame(GoogleServices googleServices) {

        this.googleServices = googleServices;
        // Registers this game for ad events before the launcher requests any ad.
        googleServices.setVideoEventListener(this);
    }

    @Override
    public void create() {

        aquaruim1 = true;
        aquaruim2 = false;
        aquaruim3 = false;
        aquaruim4 = false;
        aquaruim5 = false;
        aquaruim6 = false;
        aquaruim7 = false;

        preferencesFish = Gdx.app.getPreferences("Fish");
        preferencesPlant = Gdx.app.getPreferences("Plant");
        preferences = Gdx.app.getPreferences("PFF");
        // Each default is written only when its key is missing, so values saved in earlier
        // sessions are kept. A fresh install starts with 100 coins and 50 diamonds.
        if (!preferences.contains("FishID")) {
            preferences.putInteger("FishID", 0);
            preferences.flush();
        }
        if (!preferences.contains("expLevel")) {
            preferences.putInteger("expLevel", 0);
            preferences.flush();
        }
        if (!preferences.contains("PlantID")) {
            preferences.putInteger("PlantID", 0);
            preferences.flush();
        }
        if (!preferences.contains("coin")) {
            preferences.putInteger("coin", 100);
            preferences.flush();
        }

        if (!preferences.contains("diamond")) {
            preferences.putInteger("diamond", 50);
            preferences.flush();
        }

        if (!preferences.contains("exp")) {
            preferences.putInteger("exp", 0);
            preferences.flush();
        }
        if (!preferences.contains("level")) {
            preferences.putBoolean("level", false);
            preferences.flush();
        }
        if (!preferences.contains("price")) {
            preferences.putBoolean("price", false);
            preferences.flush();
        }
        if (!preferences.contains("grow")) {
            preferences.putBoolean("grow", false);
            preferences.flush();
        }
        if (!preferences.contains("hunger")) {
            preferences.putBoolean("hunger", false);
            preferences.flush();
        }

        if (!preferences.contains("name")) {
            preferences.putBoolean("name", false);
            preferences.flush();
        }
        if (!preferences.contains("null")) {
            preferences.putBoolean("null", true);
            preferences.flush();
        }

        if (!preferences.contains("firstLoad")) {
            preferences.putBoolean("firstLoad", true);
            preferences.flush();
        }

        camera = new OrthographicCamera();
        // The 800x480 world is stretched to fill any screen, so its aspect ratio is not kept.
        camera.setToOrtho(false, 800, 480);
        batch = new SpriteBatch();
        viewp = new StretchViewport(800, 480, camera);
        batch.dispose();
        batch = new SpriteBatch();
        stage = new Stage(viewp, batch);

        start = false;
        gameScreenStart = false;

        ntpClient = new NtpClient();
        // This blocking network call runs on the thread that runs create. If every server times
        // out, it waits through four 3-second timeouts, plus any name lookups, before create goes
        // on.
        ntpClient.update();

        Gdx.app.log("PixelFishFarmGame", "  Gdx.net.sendHttpRequest(httpRequest, request);");

        skin = new Skin(Gdx.files.internal("GUI/skin.json"));
    }

    @Override
    public void render() {
        super.render();

        // Once gameScreenStart is set this block is skipped, so the switch to GameScreen happens
        // at most once.
        if (!gameScreenStart) {
            if (ntpClient.connect) {

                if (!start) {
                    // The two checks cover a time that update never set (null) and the empty
                    // string it sets on failure.
                    if (ntpClient.time != null) if (!ntpClient.time.equals("")) {
                        Gdx.app.log("PPF", "  Gdx.net.sendHttpRequest(httpRequest, request); " + ntpClient.time);
                        // The seconds string must fit an int. For example, "1700000000" is below
                        // 2147483647 and parses, while any value above that limit would throw
                        // NumberFormatException.
                        preferences.putInteger("Minutes", Integer.parseInt(ntpClient.time));
                        preferences.flush();
                        start = true;

                        this.setScreen(new GameScreen(this, ntpClient, googleServices));

                        gameScreenStart = true;
                    } else {
                        setScreenStart=true;
                    }
                }
            } else {
                // The flag stops a new LoadTimeScreen from being created on every frame while no
                // time is available.
                if(setScreenStart) {
                    this.setScreen(new LoadTimeScreen(this, ntpClient, googleServices));
                    setScreenStart=false;
                }
            }
        }

    }

    /**
     * Clearing the flag makes render resume its screen checks on the next frame. start stays true
     * once set, so only the LoadTimeScreen branch can still act.
     */
    public void setGameScreenStart(boolean gameScreenStart) {
        this.gameScreenStart = gameScreenStart;
    }

    /**
     * The launcher's ad events end in these three methods and leave game state unchanged.
     */
    @Override
    public void onRewardedVideoAdLoadedEvent() {

    }

    @Override
    public void onRewardedVideoAdClosedEvent() {

    }

    @Override
    public void onRewardedEvent(String type, int amount) {

    }
}
