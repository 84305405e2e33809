/*
 * Runs the main aquarium screen on libGDX: a stage at 800x480 virtual units over a Box2D world
 * with a floor and two side walls, HUD counters for diamonds, coins, level and aquarium number,
 * and a column of buttons that open the shop, aquarium, info and settings dialogs or switch feed
 * mode on. Each frame clears the screen, advances and draws the stage, steps the physics world and
 * refreshes the counters from the shared game preferences. Every 10 seconds the frame also adds
 * one to the stored "Minutes" count. When a video is loaded and the "reward" preference is not
 * above "Minutes", a reward button appears; it leads to five question buttons, and picking one
 * adds 0 to 7 coins and sets the next "reward" value from the NTP client's time plus 120. Feed
 * mode puts a listener on the full-screen glass image that drops a Feed body where the player
 * taps.
 */
package xyz.brivonia.pixelfishfarm.ru.screen;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Box2DDebugRenderer;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RotateToAction;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ProgressBar;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonValue;
import com.badlogic.gdx.utils.Timer;
import com.badlogic.gdx.utils.viewport.StretchViewport;

import java.util.ArrayList;
import java.util.Random;

import xyz.brivonia.pixelfishfarm.FishStringGetter;
import xyz.brivonia.pixelfishfarm.GoogleServices;
import xyz.brivonia.pixelfishfarm.NtpClient;
import xyz.brivonia.pixelfishfarm.PixelFishFarmGame;
import xyz.brivonia.pixelfishfarm.PlantStringGetter;
import xyz.brivonia.pixelfishfarm.VideoEventListener;
import xyz.brivonia.pixelfishfarm.ru.actor.Bottom;
import xyz.brivonia.pixelfishfarm.ru.actor.Feed;
import xyz.brivonia.pixelfishfarm.ru.actor.WallLeft;
import xyz.brivonia.pixelfishfarm.ru.actor.WallRight;
import xyz.brivonia.pixelfishfarm.ru.ui.AquariumSelectDialog;
import xyz.brivonia.pixelfishfarm.ru.ui.CustomLabel;
import xyz.brivonia.pixelfishfarm.ru.ui.CustomLabelf12b;
import xyz.brivonia.pixelfishfarm.ru.ui.InfoDialog;
import xyz.brivonia.pixelfishfarm.ru.ui.LanguageSelectDialog;
import xyz.brivonia.pixelfishfarm.ru.ui.PFFToast;
import xyz.brivonia.pixelfishfarm.ru.ui.RewardDialog;
import xyz.brivonia.pixelfishfarm.ru.ui.ShopDialog;

/**
 * Registers itself as the video event listener in the constructor, and keeps its widgets in fields
 * so that listeners, render and the reward methods can all reach the same instances.
 */
public class GameScreen implements Screen, Json.Serializable, VideoEventListener {

    private Stage stage;
    public RotateToAction rotateToAction;
    private OrthographicCamera camera;
    private Box2DDebugRenderer debugRenderer;
    private World world;
    private SpriteBatch batch;
    private StretchViewport viewp;
    private ProgressBar progressBar;
    private Image connection_error, diamond, coin, behind;
    static public Image glass, tap;
    private Skin skin;
    private CustomLabel labellevel, labeldiamond, labelcoin, labelexperience, labelaquarium;
    private Window dialogAquarium;
    private Dialog dialogShop;
    Dialog rewardDialog;
    private InputListener rewardListener;
    public Image aquaicon, level;
    /**
     * isVisibleReward is true from the moment the reward button appears until a coin reward is
     * granted, and blocks render from starting a new round. closeBtnIsVisible is true while the
     * side buttons still have to slide down for feed mode.
     */
    private boolean isVisibleReward = false, closeBtnIsVisible = false;
    /**
     * Tick and blink counters for noMoney, kept as fields so the timer task can update them
     * between runs.
     */
    int anim_i = 0, cycle = 0;
    /**
     * xAspect and yAspect convert raw window pixels to stage units for the glass feed listener.
     */
    float pi = 0, xAspect, yAspect;
    Bottom bottom;
    static public CustomLabelf12b pricelabel;
    WallLeft wallleft;
    WallRight wallright;
    PFFToast toast;
    InfoDialog infoDialog;
    FishStringGetter fishStringGetter;
    PlantStringGetter plantStringGetter;
    /**
     * Experience needed to finish each level: index i holds 100 * 1.5^i, truncated, so 100, 150,
     * 225, ... across 41 entries.
     */
    ArrayList<Integer> list = new ArrayList<Integer>();
    /**
     * Holds only the "reward" key, the "Minutes" value at or past which the next reward round may
     * open.
     */
    static public Preferences preferencesReward;
    static public Button buttonaquarium, buttonshop, buttonsetting, buttonreward, buttoninfo, buttonfeed, buttoncloseX,
            buttonquestion1, buttonquestion2, buttonquestion3, buttonquestion4, buttonquestion5;
    private GoogleServices googleServices;
    public Game game;
    NtpClient ntpClient;
    /**
     * Seconds counted since "Minutes" was last increased.
     */
    float minuteTimer;

    /**
     * Preferences and the level table are set up before any UI, because initializeActor ends with
     * upateTextLabelAquarium and later frames call exp, which reads list. The view must exist
     * before the actors, since they are placed on its stage.
     */
    public GameScreen(final Game game, final NtpClient ntpClient, GoogleServices googleServices) {
        this.googleServices = googleServices;
        googleServices.setVideoEventListener(this);
        this.game = game;
        this.ntpClient = ntpClient;
        preferencesReward = Gdx.app.getPreferences("Reward");
        // Only on first launch is the reward threshold seeded, with the NTP client's time string
        // parsed as an int; a non-numeric string makes Integer.parseInt throw
        // NumberFormatException here.
        if (!preferencesReward.contains("reward")) {
            preferencesReward.putInteger("reward", Integer.parseInt(ntpClient.time));
            preferencesReward.flush();
        }
        minuteTimer = 0;
        // experience threshold for each level
        for (int i = 0; i <= 40; i++) {
            list.add((int) (100 * Math.pow(1.5, i)));
        }
        initializeView();
        initializeBox2d();
        initializeActor();
        Gdx.input.setInputProcessor(stage);
        Gdx.input.setCatchBackKey(true);
    }

    /**
     * The camera and the stretch viewport both use 800x480, so every position in this class is in
     * those units whatever the window size.
     */
    private void initializeView() {
        camera = new OrthographicCamera();
        camera.setToOrtho(false, 800, 480);
        batch = new SpriteBatch();
        viewp = new StretchViewport(800, 480, camera);

        batch.dispose();
        batch = new SpriteBatch();
        stage = new Stage(viewp, batch);
        // Stage units per window pixel, computed once from the window size at construction; with a
        // 1600x960 window both are 0.5.
        xAspect = stage.getWidth() / Gdx.graphics.getWidth();
        yAspect = stage.getHeight() / Gdx.graphics.getHeight();
    }

    private void initializeBox2d() {
        // Gravity pulls down the y axis at 10 units per second squared, and resting bodies may
        // sleep.
        world = new World(new Vector2(0, -10), true);
        debugRenderer = new Box2DDebugRenderer();
    }

    /**
     * Builds every image, label, dialog and button, wires their listeners, then adds them all to
     * the stage in one pass so that the add order sets the draw order.
     */
    private void initializeActor() {
        skin = PixelFishFarmGame.skin;
        bottom = new Bottom(world);
        wallleft = new WallLeft(world);
        wallright = new WallRight(world);
        connection_error = new Image(new Texture(Gdx.files.internal("connection_error.png")));
        // The overlay is drawn at half alpha so the aquarium stays visible under it while the
        // connection is down.
        connection_error.setColor(connection_error.getColor().r, connection_error.getColor().g, connection_error.getColor().b, 0.5f);
        connection_error.setSize(800, 480);

        glass = new Image(new Texture(Gdx.files.internal("fon.png")));
        glass.setColor(glass.getColor().r, glass.getColor().g, glass.getColor().b, 0.8f);
        glass.setSize(800, 480);

        tap = new Image(new Texture(Gdx.files.internal("GUI/tap.png")));
        tap.setSize(100, 150);
        // Centred on the stage: (800 / 2 - 100 / 2, 480 / 2 - 150 / 2) gives (350, 165).
        tap.setPosition(stage.getWidth() / 2 - tap.getWidth() / 2, stage.getHeight() / 2 - tap.getHeight() / 2);

        diamond = new Image(new Texture(Gdx.files.internal("GUI/diamond.png")));
        diamond.setSize(33, 28);
        diamond.setPosition(20, 440);
        diamond.setColor(diamond.getColor().r, diamond.getColor().g, diamond.getColor().b, 0.8f);
        labeldiamond = new CustomLabel("");
        labeldiamond.setPosition(60, 450);

        coin = new Image(new Texture(Gdx.files.internal("GUI/coin.png")));
        coin.setSize(30, 30);
        coin.setColor(coin.getColor().r, coin.getColor().r, coin.getColor().r, 0.8f);
        // touchDown returns true so the touch is handled here and does not reach the glass image
        // behind the coin.
        coin.addListener(new InputListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
            }

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                return true;
            }
        });

        labelcoin = new CustomLabel("");
        labelcoin.setPosition(135, 450);

        level = new Image(new Texture(Gdx.files.internal("GUI/level.png")));
        level.setSize(60, 40);
        level.setPosition(350, 432);
        level.setColor(level.getColor().r, level.getColor().g, level.getColor().b, 0.8f);
        level.addListener(new InputListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
            }

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                return true;
            }
        });
        labellevel = new CustomLabel("");
        labellevel.setPosition(376, 450);

        // The bar runs from 0 to 100 in steps of 1, so exp writes a percentage of the current
        // level into it.
        progressBar = new ProgressBar(0, 100, 1, false, PixelFishFarmGame.skin, "big");
        progressBar.setBounds(420, 452, 290, 0);
        progressBar.setColor(progressBar.getColor().r, progressBar.getColor().g, progressBar.getColor().b, 0.8f);
        progressBar.setAnimateDuration(1);

        pricelabel = new CustomLabelf12b("");
        pricelabel.setPosition(150, 390);

        labelexperience = new CustomLabel("");
        labelexperience.setPosition(535, 453);

        aquaicon = new Image(new Texture(Gdx.files.internal("GUI/aqua.png")));
        aquaicon.setSize(50, 40);
        aquaicon.setPosition(730, 431);
        aquaicon.setColor(aquaicon.getColor().r, aquaicon.getColor().g, aquaicon.getColor().b, 0.7f);
        labelaquarium = new CustomLabel("");
        labelaquarium.setPosition(753, 450);

        behind = new Image(new Texture(Gdx.files.internal("cat.png")));
        behind.setPosition(500, 0);

        // The shop, aquarium and info dialogs are built once and re-added to the stage each time
        // their button is tapped.
        dialogShop = new ShopDialog("Магазин RU", stage, this, googleServices);
        dialogAquarium = new AquariumSelectDialog(this);
        infoDialog = new InfoDialog();

        buttoninfo = new Button(skin,"info");
        buttoninfo.setPosition(10, 150);
        buttoninfo.setSize(60, 60);
        buttoninfo.addListener(new InputListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                stage.addActor(infoDialog);
            }

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                return true;
            }
        });

        // Sits in the shop button's slot at (10, 360); it is only shown in feed mode, after
        // buttonsAnimationDown has moved the shop button 70 units lower.
        buttoncloseX = new Button(skin,"close_x");
        buttoncloseX.setPosition(10, 360);
        buttoncloseX.setSize(60, 60);
        buttoncloseX.addListener(new InputListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                infoTextisVisible(false);
                // Turns off feed mode and removes the feed listener, so taps on glass stop dropping
                // feed once the info text is closed and the next feed tap starts feed mode again.
                buttonfeed.setChecked(false);
                glass.clearListeners();
            }

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                return true;
            }
        });

        buttonreward = new Button(skin,"reward");
        buttonreward.setPosition(10, 10);
        buttonreward.setSize(60, 60);

        // The five question buttons all run the same gettingReward, so any one of them grants the
        // same random reward. They stay hidden until rewardItem fades them in.
        buttonquestion1 = new Button(skin,"question");
        buttonquestion1.setPosition(250, 220);
        buttonquestion1.setSize(60, 60);
        buttonquestion1.addListener(new InputListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                gettingReward();

            }

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                return true;
            }
        });
        buttonquestion2 = new Button(skin,"question");
        buttonquestion2.setPosition(330, 220);
        buttonquestion2.setSize(60, 60);
        buttonquestion2.addListener(new InputListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                gettingReward();
            }

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                return true;
            }
        });
        buttonquestion3 = new Button(skin,"question");
        buttonquestion3.setPosition(410, 220);
        buttonquestion3.setSize(60, 60);
        buttonquestion3.addListener(new InputListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                gettingReward();
            }

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                return true;
            }
        });
        buttonquestion4 = new Button(skin,"question");
        buttonquestion4.setPosition(490, 220);
        buttonquestion4.setSize(60, 60);
        buttonquestion4.addListener(new InputListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                gettingReward();
            }

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                return true;
            }
        });
        buttonquestion5 = new Button(skin,"question");
        buttonquestion5.setPosition(570, 220);
        buttonquestion5.setSize(60, 60);
        buttonquestion5.addListener(new InputListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                gettingReward();
            }

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                return true;
            }
        });

        buttonsetting = new Button(skin,"setting");
        buttonsetting.setPosition(10, 80);
        buttonsetting.setSize(60, 60);
        buttonsetting.addListener(new InputListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                stage.addActor(new LanguageSelectDialog(game, ntpClient, googleServices, true));
            }

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                return true;
            }
        });
        buttonsetting.setVisible(false);

        buttonfeed = new Button(skin,"feed");
        buttonfeed.setPosition(10, 220);
        buttonfeed.setSize(60, 60);
        // Listeners are cleared first so repeated feed taps never stack several glass listeners,
        // each of which would drop its own Feed per tap. The Button flips its own checked state on
        // each click, and the glass listener drops feed only while it is checked.
        buttonfeed.addListener(new InputListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                glass.clearListeners();
                infoTextisVisible(true);
                glassL();
            }

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                return true;
            }
        });

        buttonaquarium = new Button(skin,"aquarium");
        buttonaquarium.setPosition(10, 290);
        buttonaquarium.setSize(60, 60);
        buttonaquarium.setVisible(false);

        buttonaquarium.addListener(new InputListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                stage.addActor(dialogAquarium);
            }

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                return true;
            }
        });


        buttonshop = new Button(skin,"shop");
        buttonshop.setPosition(10, 360);
        buttonshop.setSize(60, 60);
        // Opening the shop also ends feed mode: it unchecks the feed button and removes the glass
        // listener, so taps on the aquarium stop dropping feed.
        buttonshop.addListener(new InputListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                stage.addActor(dialogShop);
                if (buttonfeed.isChecked()) {
                    buttonfeed.setChecked(false);
                }
                glass.clearListeners();
            }

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                return true;
            }
        });
        // The string getters receive the stage only after every widget has been added to it.
        addActotInStage();
        upateTextLabelAquarium();
        fishStringGetter = new FishStringGetter(stage);
        plantStringGetter = new PlantStringGetter(stage);
    }

    /**
     * The stage draws children in add order and hit-tests them in reverse, so behind is drawn
     * first and the glass covers behind and tap. Every actor added after the glass, such as the
     * buttons, gets touches before the glass does.
     */
    private void addActotInStage() {
        stage.addActor(behind);
        stage.addActor(tap);
        stage.addActor(glass);
        stage.addActor(pricelabel);
        stage.addActor(buttonfeed);
        stage.addActor(buttonshop);
        stage.addActor(buttonaquarium);
        stage.addActor(buttonsetting);
        stage.addActor(buttoncloseX);
        stage.addActor(buttoninfo);
        stage.addActor(diamond);
        stage.addActor(labeldiamond);
        stage.addActor(coin);
        stage.addActor(labelcoin);
        stage.addActor(aquaicon);
        stage.addActor(labelaquarium);
        stage.addActor(bottom);
        stage.addActor(wallleft);
        stage.addActor(wallright);
        stage.addActor(progressBar);
        stage.addActor(level);
        stage.addActor(labellevel);
        stage.addActor(labelexperience);
        stage.addActor(buttonreward);
        stage.addActor(buttonquestion1);
        stage.addActor(buttonquestion2);
        stage.addActor(buttonquestion3);
        stage.addActor(buttonquestion4);
        stage.addActor(buttonquestion5);
        buttonquestion1.setVisible(false);
        buttonquestion2.setVisible(false);
        buttonquestion3.setVisible(false);
        buttonquestion4.setVisible(false);
        buttonquestion5.setVisible(false);
        // Alpha is set to 0 immediately, so rewardItem's one-second fadeIn starts from fully
        // transparent.
        buttonquestion1.addAction(Actions.sequence(Actions.fadeOut(0)));
        buttonquestion2.addAction(Actions.sequence(Actions.fadeOut(0)));
        buttonquestion3.addAction(Actions.sequence(Actions.fadeOut(0)));
        buttonquestion4.addAction(Actions.sequence(Actions.fadeOut(0)));
        buttonquestion5.addAction(Actions.sequence(Actions.fadeOut(0)));
        buttonreward.setVisible(false);
        // Hides the tap hint, price label and close button and puts the side buttons in their
        // normal positions before the first frame.
        infoTextisVisible(false);
        Gdx.input.setInputProcessor(stage);
        Gdx.input.setCatchBackKey(true);
        // A single elastic 360-degree spin of each HUD icon on start; the relative rotation brings
        // each icon back to its starting angle.
        levelAnimation(360);
        coinAnimation(360);
        diamondAnimation(360);
    }

    /**
     * Read, add one and flush, so the count survives restarts; render compares it with the
     * "reward" threshold.
     */
    private void updateBaseTime() {
        PixelFishFarmGame.preferences.putInteger("Minutes", PixelFishFarmGame.preferences.getInteger("Minutes") + 1);
        PixelFishFarmGame.preferences.flush();
    }

    @Override
    public void render(float delta) {
        Gdx.gl.glClearColor(255, 255, 255, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        // Once more than 10 seconds have built up the timer resets to 0, and any overshoot past 10
        // is dropped rather than carried into the next period.
        minuteTimer += delta;
        pi += delta;
        // advance the stored base time every 10 seconds
        if (minuteTimer > 10) {
            updateBaseTime();
            Gdx.app.log("GameScreenUpdateBaseTime", " " + PixelFishFarmGame.preferences.getInteger("Minutes"));
            minuteTimer = 0;
        }

        stage.act(Gdx.graphics.getDeltaTime());
        stage.draw();

        // addActor on an actor that is already on the stage removes it and appends it again, so
        // while disconnected the overlay is moved back on top every frame; once the connection
        // returns it is removed.
        if (!ntpClient.connect) {
            stage.addActor(connection_error);
        } else {
            connection_error.remove();
        }
        // Counters are read from preferences each frame, so coin and diamond changes made by other
        // code show up on the next frame with no callback.
        labelcoin.updateText(PixelFishFarmGame.preferences.getInteger("coin") + "");
        labeldiamond.updateText(PixelFishFarmGame.preferences.getInteger("diamond") + "");
        exp(PixelFishFarmGame.preferences.getInteger("exp"));
        // The coin icon and its label shift right as the diamond count gains digits, 15 units per
        // digit from 3 digits on, so the two counters do not overlap. The string length includes
        // a minus sign.
        if (String.valueOf(PixelFishFarmGame.preferences.getInteger("diamond")).length() <= 2) {
            coin.setPosition(95, 440);
            labelcoin.setPosition(135, 450);
        } else if (String.valueOf(PixelFishFarmGame.preferences.getInteger("diamond")).length() == 3) {
            coin.setPosition(110, 440);
            labelcoin.setPosition(150, 450);
        } else if (String.valueOf(PixelFishFarmGame.preferences.getInteger("diamond")).length() == 4) {
            coin.setPosition(125, 440);
            labelcoin.setPosition(165, 450);
        } else if (String.valueOf(PixelFishFarmGame.preferences.getInteger("diamond")).length() == 5) {
            coin.setPosition(140, 440);
            labelcoin.setPosition(180, 450);
        } else if (String.valueOf(PixelFishFarmGame.preferences.getInteger("diamond")).length() == 6) {
            coin.setPosition(155, 440);
            labelcoin.setPosition(195, 450);
        } else if (String.valueOf(PixelFishFarmGame.preferences.getInteger("diamond")).length() == 7) {
            coin.setPosition(170, 440);
            labelcoin.setPosition(210, 450);
        } else if (String.valueOf(PixelFishFarmGame.preferences.getInteger("diamond")).length() == 8) {
            coin.setPosition(185, 440);
            labelcoin.setPosition(225, 450);
        } else if (String.valueOf(PixelFishFarmGame.preferences.getInteger("diamond")).length() == 9) {
            coin.setPosition(200, 440);
            labelcoin.setPosition(240, 450);
        } else {
            coin.setPosition(215, 440);
            labelcoin.setPosition(255, 450);
        }

        // Velocity and position iterations of 6 and 2 per step; the step uses the frame delta, so
        // the physics speed follows the frame rate.
        world.step(Gdx.graphics.getDeltaTime(), 6, 2);
        // The back key is caught in the constructor, so it reaches this check and ends the
        // process.
        if (Gdx.input.isKeyPressed(Input.Keys.BACK)) {
            System.exit(0);
        }
        // Opens a reward round only once: isVisibleReward stays true until gettingReward clears
        // it. Example: with "reward" at 500, nothing happens while "Minutes" is 499; at 500 the
        // button appears if a video is loaded.
        if (!isVisibleReward && googleServices.hasVideoLoaded() && (preferencesReward.getInteger("reward") <= PixelFishFarmGame.preferences.getInteger("Minutes"))) {
            rewardBtn();
        }
    }


    @Override
    public void resize(int width, int height) {
        // Passing true to the stage viewport re-centres the camera on the 800x480 world after the
        // window changes size.
        viewp.update(width, height);
        stage.getViewport().update(width, height, true);
    }

    @Override
    public void show() {

    }

    @Override
    public void hide() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void dispose() {

    }

    /**
     * Serializing this screen through Json writes and reads no fields.
     */
    @Override
    public void write(Json json) {

    }

    @Override
    public void read(Json json, JsonValue jsonValue) {

    }

    /**
     * Checks the seven flags in order and lets the last true one win: with aquaruim2 and aquaruim5
     * both set, the label shows "5". With none set, the label keeps its previous text.
     */
    public void upateTextLabelAquarium() {
        if (PixelFishFarmGame.aquaruim1) {
            labelaquarium.updateText("1");
        }
        if (PixelFishFarmGame.aquaruim2) {
            labelaquarium.updateText("2");
        }
        if (PixelFishFarmGame.aquaruim3) {
            labelaquarium.updateText("3");
        }
        if (PixelFishFarmGame.aquaruim4) {
            labelaquarium.updateText("4");
        }
        if (PixelFishFarmGame.aquaruim5) {
            labelaquarium.updateText("5");
        }
        if (PixelFishFarmGame.aquaruim6) {
            labelaquarium.updateText("6");
        }
        if (PixelFishFarmGame.aquaruim7) {
            labelaquarium.updateText("7");
        }
    }

    /**
     * Uses the raw screen position rather than the event's local x and y. It scales by the aspect
     * ratios and flips y, because screen y grows downward: in a 1600x960 window a tap at (800,
     * 240) drops feed at (400, 480 - 120) = (400, 360).
     */
    public void glassL() {
        glass.addListener(new InputListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                if (buttonfeed.isChecked()) {
                    stage.addActor(new Feed(world, x = Gdx.input.getX() * xAspect, 480 - (y = Gdx.input.getY() * yAspect)));
                }

            }

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                return true;
            }
        });
    }

    /**
     * Slides shop, aquarium, feed and info down 70 units over one second, freeing the top slot for
     * the close button. The runnable at the end of the info button's move clears
     * closeBtnIsVisible, so later calls do not move the buttons a second time.
     */
    public void buttonsAnimationDown() {
        if (closeBtnIsVisible) {
            RunnableAction run = new RunnableAction();
            run.setRunnable(new Runnable() {
                @Override
                public void run() {
                    closeBtnIsVisible = false;
                }
            });
            buttonshop.addAction(Actions.moveBy(0, -70, 1));
            buttonaquarium.addAction(Actions.moveBy(0, -70, 1));
            buttonfeed.addAction(Actions.moveBy(0, -70, 1));
            buttoninfo.addAction(Actions.sequence(Actions.moveBy(0, -70, 1), run));
        }
    }

    /**
     * Places the buttons directly with no tween, so leaving feed mode snaps them at once even if a
     * slide-down is still running.
     */
    public void buttonsAnimationUp() {
        buttonshop.setPosition(10, 360);
        buttonaquarium.setPosition(10, 290);
        buttonfeed.setPosition(10, 290);
        buttoninfo.setPosition(10, 220);
    }

    /**
     * The origin is moved to the centre so the icon spins in place rather than around its
     * lower-left corner; the elastic interpolation overshoots before settling.
     */
    public void levelAnimation(float f) {
        level.setOrigin(level.getWidth() / 2, level.getHeight() / 2);
        rotateToAction = null;
        level.addAction(Actions.rotateBy(f, 2, Interpolation.elastic));
    }


    public void coinAnimation(float f) {
        coin.setOrigin(coin.getWidth() / 2, coin.getHeight() / 2);
        coin.addAction(Actions.rotateBy(f, 2, Interpolation.elastic));
    }

    public void diamondAnimation(float f) {
        diamond.setOrigin(diamond.getWidth() / 2, diamond.getHeight() / 2);
        diamond.addAction(Actions.rotateBy(f, 2, Interpolation.elastic));
    }

    /**
     * Blinks the chosen label on a timer that fires at once and then every 0.2 s. anim_i counts
     * ticks: the first tick shows the label, and the second hides it, resets anim_i and adds one
     * to cycle. On the hiding tick where cycle reaches 4 (8 ticks, 1.4 s) the label is shown again
     * and the task cancels itself.
     */
    public void noMoney(final boolean isDiamond, final boolean isCoin) {
        cycle = 0;
        Timer.schedule(new Timer.Task() {
            @Override
            public void run() {
                anim_i++;
                if (isDiamond) {
                    if (anim_i > 1) {
                        labeldiamond.setVisible(false);
                        anim_i = 0;
                        cycle++;
                    } else labeldiamond.setVisible(true);
                    if (cycle > 3) {
                        labeldiamond.setVisible(true);
                        cancel();
                    }
                }
                if (isCoin) {
                    if (anim_i > 1) {
                        labelcoin.setVisible(false);
                        anim_i = 0;
                        cycle++;
                    } else labelcoin.setVisible(true);
                    if (cycle > 3) {
                        labelcoin.setVisible(true);
                        cancel();
                    }
                }
            }

        }, 0, 0.2f);
    }


    /**
     * Level n is the first i with exp below list[i], shown as i + 1. The bar shows progress from
     * list[i - 1] to list[i], minus 5, and ProgressBar clamps the value to 0..100. Example: exp
     * 200 stops at i = 2 (225): label "200/225", level 3, bar (50 * 100 / 75) - 5 = 61. With exp
     * 100 the level is 2 and the bar value is -5, shown as 0. With exp at or past the last
     * threshold, no branch matches and the labels stay as they were.
     */
    public void exp(int exp) {
        for (int i = 0; i < list.size(); i++) {
            if (exp < 100) {
                labellevel.updateText("1");
                PixelFishFarmGame.preferences.putInteger("expLevel", 1);
                PixelFishFarmGame.preferences.flush();
                labelexperience.updateText(exp + "/100");
                progressBar.setValue(exp);
            }

            if (exp >= 100) {
                if (exp < list.get(i)) {
                    labelexperience.updateText(exp + "/" + list.get(i));
                    labellevel.updateText(+i + 1 + "");
                    PixelFishFarmGame.preferences.putInteger("expLevel", i + 1);
                    PixelFishFarmGame.preferences.flush();
                    // Two-digit levels shift the label 3 units left so it stays centred on the
                    // level icon.
                    if (i + 1 >= 10) {
                        labellevel.setPosition(373, 450);
                    }

                    progressBar.setValue(((exp - list.get(i - 1)) * 100 / (list.get(i) - list.get(i - 1))) - 5);
                    break;
                }
            }
        }
    }

    private void rewardBtn() {
        buttonreward.setVisible(true);
        isVisibleReward = true;
        // Each round's listener replaces the previous round's. isVisibleReward is what limits this
        // to once per reward round.
        buttonreward.getListeners().removeValue(rewardListener, true);
        // Each tap builds a new RewardDialog. The loop removes stage actors whose name is "reward"
        // (ignoring case) and adds the new dialog for the others; adding an actor that is already
        // on the stage only moves it to the end of the child list.
        buttonreward.addListener(rewardListener = new InputListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                rewardDialog = new RewardDialog(GameScreen.this, googleServices);

                Array<Actor> actors = stage.getActors();
                int size = actors.size;
                for (int i = 0; i < size; i++) {
                    if ("reward".equalsIgnoreCase(actors.get(i).getName())) {
                        stage.getActors().removeIndex(i);
                    } else
                        stage.addActor(rewardDialog);

                }
            }

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                return true;
            }
        });
    }

    /**
     * Moves the round from the reward button to the five question buttons, fading them in over one
     * second from the zero alpha set earlier. isVisibleReward stays true, so render does not start
     * another round until a question button is tapped.
     */
    public void rewardItem() {
        if (rewardDialog != null) {
            rewardDialog.remove();
        }
        buttonreward.setVisible(false);
        buttonquestion1.setVisible(true);
        buttonquestion2.setVisible(true);
        buttonquestion3.setVisible(true);
        buttonquestion4.setVisible(true);
        buttonquestion5.setVisible(true);

        buttonquestion1.addAction(Actions.sequence(Actions.fadeIn(1)));
        buttonquestion2.addAction(Actions.sequence(Actions.fadeIn(1)));
        buttonquestion3.addAction(Actions.sequence(Actions.fadeIn(1)));
        buttonquestion4.addAction(Actions.sequence(Actions.fadeIn(1)));
        buttonquestion5.addAction(Actions.sequence(Actions.fadeIn(1)));


        if (rewardDialog != null) {
            rewardDialog.remove();
        }
    }

    /**
     * nextInt(8) gives 0 to 7, and each case adds that many coins, flushes, spins the coin icon
     * and shows a toast. The noun in the toast changes form with the count: one form for 1,
     * another for 2 to 4, and a third for 0 and 5 or more.
     */
    public void gettingReward() {
        Random random = new Random();
        int cointemp;
        switch (random.nextInt(8)) {
            case 0:
                cointemp = 0;
                PixelFishFarmGame.preferences.putInteger("coin", PixelFishFarmGame.preferences.getInteger("coin") + cointemp);
                PixelFishFarmGame.preferences.flush();
                coinAnimation(360);
                toast = new PFFToast("Вы получили " + cointemp + " монет", stage);
                break;
            case 1:
                cointemp = 1;
                PixelFishFarmGame.preferences.putInteger("coin", PixelFishFarmGame.preferences.getInteger("coin") + cointemp);
                PixelFishFarmGame.preferences.flush();
                coinAnimation(360);
                toast = new PFFToast("Вы получили " + cointemp + " монету", stage);
                break;
            case 2:
                cointemp = 2;
                PixelFishFarmGame.preferences.putInteger("coin", PixelFishFarmGame.preferences.getInteger("coin") + cointemp);
                PixelFishFarmGame.preferences.flush();
                coinAnimation(360);
                toast = new PFFToast("Вы получили " + cointemp + " монеты", stage);
                break;
            case 3:
                cointemp = 3;
                PixelFishFarmGame.preferences.putInteger("coin", PixelFishFarmGame.preferences.getInteger("coin") + cointemp);
                PixelFishFarmGame.preferences.flush();
                coinAnimation(360);
                toast = new PFFToast("Вы получили " + cointemp + " монеты", stage);
                break;
            case 4:
                cointemp = 4;
                PixelFishFarmGame.preferences.putInteger("coin", PixelFishFarmGame.preferences.getInteger("coin") + cointemp);
                PixelFishFarmGame.preferences.flush();
                coinAnimation(360);
                toast = new PFFToast("Вы получили " + cointemp + " монеты", stage);
                break;
            case 5:
                cointemp = 5;
                PixelFishFarmGame.preferences.putInteger("coin", PixelFishFarmGame.preferences.getInteger("coin") + cointemp);
                PixelFishFarmGame.preferences.flush();
                coinAnimation(360);
                toast = new PFFToast("Вы получили " + cointemp + " монет", stage);
                break;
            case 6:
                cointemp = 6;
                PixelFishFarmGame.preferences.putInteger("coin", PixelFishFarmGame.preferences.getInteger("coin") + cointemp);
                PixelFishFarmGame.preferences.flush();
                coinAnimation(360);
                toast = new PFFToast("Вы получили " + cointemp + " монет", stage);
                break;
            case 7:
                cointemp = 7;
                PixelFishFarmGame.preferences.putInteger("coin", PixelFishFarmGame.preferences.getInteger("coin") + cointemp);
                PixelFishFarmGame.preferences.flush();
                coinAnimation(360);
                toast = new PFFToast("Вы получили " + cointemp + " монет", stage);
                break;
            case 8:
                cointemp = 8;
                PixelFishFarmGame.preferences.putInteger("coin", PixelFishFarmGame.preferences.getInteger("coin") + cointemp);
                PixelFishFarmGame.preferences.flush();
                coinAnimation(360);
                toast = new PFFToast("Вы получили " + cointemp + " монет", stage);
                break;

        }
        // The next round becomes due once "Minutes" reaches the current NTP time value plus 120.
        // Clearing isVisibleReward lets render check that condition again.
        preferencesReward.putInteger("reward", Integer.parseInt(ntpClient.time) + 120);
        preferencesReward.flush();
        isVisibleReward = false;
        RunnableAction finish = new RunnableAction();
        finish.setRunnable(new Runnable() {
            @Override
            public void run() {
                buttonquestion1.setVisible(false);
                buttonquestion2.setVisible(false);
                buttonquestion3.setVisible(false);
                buttonquestion4.setVisible(false);
                buttonquestion5.setVisible(false);
            }
        });
        // Each button fades out over one second, and then the shared runnable hides all five, so
        // they stop taking touches.
        buttonquestion1.addAction(Actions.sequence(Actions.fadeOut(1), finish));
        buttonquestion2.addAction(Actions.sequence(Actions.fadeOut(1), finish));
        buttonquestion3.addAction(Actions.sequence(Actions.fadeOut(1), finish));
        buttonquestion4.addAction(Actions.sequence(Actions.fadeOut(1), finish));
        buttonquestion5.addAction(Actions.sequence(Actions.fadeOut(1), finish));
    }

    /**
     * closeBtnIsVisible is only updated when the tap hint is hidden, which means only when feed
     * mode starts. A second feed tap while the hint is showing therefore leaves the flag alone and
     * does not slide the buttons again. Hiding always restores the button positions and clears the
     * flag.
     */
    public void infoTextisVisible(boolean tapvisible) {
        if (!tap.isVisible()) {
            closeBtnIsVisible = tapvisible;
        }
        pricelabel.setVisible(tapvisible);
        tap.setVisible(tapvisible);
        buttoncloseX.setVisible(tapvisible);
        if (tapvisible) {
            buttonsAnimationDown();

        } else {
            buttonsAnimationUp();
            closeBtnIsVisible = false;
        }
    }

    private void isContainRewardDialog() {
        Array<Actor> actors = stage.getActors();
        int size = actors.size;
        for (int i = 0; i < size; i++) {
            if ("reward".equalsIgnoreCase(actors.get(i).getName())) {
            }

        }
    }

    /**
     * The three VideoEventListener callbacks take no action here; this screen follows video
     * availability by polling hasVideoLoaded in render.
     */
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
