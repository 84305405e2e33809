/*
 * Models one fish as a scene2d actor whose visible parts are separate stage actors: two swimming
 * images, text labels, two progress bars and a gender icon. Each act call rereads the fish's
 * record from preferencesFish, a string of fields joined by "!". It derives hunger and growth from
 * the game-wide "Minutes" counter and moves the overlays to follow image1. Every change is written
 * back by rejoining the fields and flushing. A meal sets a flag in the record, and the next act
 * turns that flag into one level gain; removeFish takes everything off the stage and disposes the
 * textures.
 */
package xyz.brivonia.pixelfishfarm.ru.actor;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ProgressBar;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.StringBuilder;
import com.badlogic.gdx.utils.Timer;

import java.util.Arrays;
import java.util.List;
import java.util.Random;

import xyz.brivonia.pixelfishfarm.PixelFishFarmGame;
import xyz.brivonia.pixelfishfarm.ru.ui.CustomLabelf12b;
import xyz.brivonia.pixelfishfarm.ru.ui.FishDialog;

/**
 * Actor.draw draws nothing, so what the player sees is the actors added in initialize; they stay
 * in sync only while this actor's act is called each frame.
 */
public class Fish extends Actor {
    /**
     * Field view of the stored record, replaced on every act call. Arrays.asList gives a
     * fixed-size list, so set works but add or remove would throw; methods that read it need act
     * to have run at least once.
     */
    private List<String> fishList;
    /**
     * Seconds gathered since the last call to move; act compares it against 3 or 6.
     */
    private float countDown;
    private String fishRecord;
    private String[] fishFields;
    private int fishID;
    private int coin;
    private int diamond;
    private int exp;
    /**
     * Holds the constructor argument times 100, so 5 becomes 500; it is compared against
     * differences of the "Minutes" counter.
     */
    private int growthtime;
    /**
     * Minutes since the last meal (Minutes minus field 4), capped at growthtime in act.
     */
    private int hunger;
    private int maxlevel;
    private int currentlevel;
    /**
     * Minutes since the growth start in field 3, reduced once by growthtime when past it;
     * animationFish turns it into a percent of growthtime.
     */
    private int growthpercentage;
    /**
     * 0 shows the venus icon, 1 the mars icon, and any other value shows neither.
     */
    private int isMale;
    private boolean isPredator;
    private boolean isSick;
    private boolean isDead;
    private int timeofcreation;
    private int mealtime;
    /**
     * Target point and duration of the current swim, chosen in move.
     */
    private int randomNumberx;
    private int randomNumbery;
    private float randomNumbeSpeed;
    private int maxProgeny;
    private int breedingTime;
    private boolean isBreeding;
    private String aquarium;
    private String name;
    private String textures1;
    private String textures2;
    private Image image1;
    private Image image2;
    private Image venus;
    private Image mars;
    /**
     * Set in act: true while both images are visible and false while both are hidden; only then
     * does the fish react to food.
     */
    private boolean seesfood;
    /**
     * Radius-20 circles for the feed and the fish; Circle.overlaps is true when their centres are
     * less than 40 apart.
     */
    private Circle circle1;
    private Circle circle2;
    /**
     * Reassigned from stage.getActors() in each act call.
     */
    Array<Actor> stageActors;
    /**
     * False while the dialog opened by a tap is up. Then move does nothing and the blink tasks
     * keep running.
     */
    private Boolean movefish;
    private FishDialog dialog;
    /**
     * Counts timer ticks for the swim wiggle and wraps after two.
     */
    private float animStep = 0;
    /**
     * Marks which image faces the current direction; move sets exactly one of them when the target
     * x differs from the current x.
     */
    private boolean img1 = false;
    private boolean img2 = false;
    public Stage stage;
    /**
     * Stage units per screen pixel, used to turn pointer coordinates into stage coordinates; a
     * stage 800 wide on a 1600 pixel screen gives 0.5.
     */
    private float xAspect;
    private float yAspect;
    private CustomLabelf12b labellevel;
    private CustomLabelf12b labelprice;
    private CustomLabelf12b labelname;
    private ProgressBar progressBargrow;
    private ProgressBar progressBarhunger;
    /**
     * Shared by both blink tasks, so the two images step through the same count.
     */
    private int blinkCount = 0;
    /**
     * Field 13 minus field 3; act restores the growth start once this exceeds twice growthtime.
     */
    private int endgrow;
    /**
     * True while chasing food. It shortens the move interval in act to 3 s and fixes the swim
     * duration at 2 s.
     */
    private boolean feeding_schedule = false;
    /**
     * Handle for the repeating timer from animationFish, so removeFish can cancel it.
     */
    private Timer.Task animation;

    /**
     * Builds the images from the two texture paths, plus the labels, bars and gender icons, each
     * with its own new Texture; initialize then puts them on the stage and starts everything.
     */
    public Fish(String name, String textures1, String textures2, Stage stage, Boolean isFromPreferences, String aquarium, int timeofcreation, int mealtime, int coin, int diamond, int exp, int growthtime, int maxlevel, int currentlevel, int growthpercentage, int isMale, int maxProgeny, int breedingTime, boolean isBreeding, boolean isDead, boolean isPredator, boolean isSick) {
        this.stage = stage;
        dialog = new FishDialog("" + name, this, stage);
        // A false argument means a new fish. The shared counter is advanced and flushed before
        // being read, so each new fish gets the next ID. With true, the counter is left alone and
        // fishID holds the last issued ID until setFishID(String) replaces it.
        if (isFromPreferences.equals(false)) {
            PixelFishFarmGame.preferences.putInteger("FishID", PixelFishFarmGame.preferences.getInteger("FishID") + 1);
            PixelFishFarmGame.preferences.flush();
        }
        this.fishID = PixelFishFarmGame.preferences.getInteger("FishID");
        setName("fish");
        this.coin = coin;
        this.diamond = diamond;
        this.exp = exp;
        // Example: an argument of 5 is stored as 500.
        this.growthtime = growthtime * 100;
        this.maxlevel = maxlevel;
        this.currentlevel = currentlevel;
        this.growthpercentage = growthpercentage;
        this.isMale = isMale;
        this.timeofcreation = timeofcreation;
        this.mealtime = mealtime;
        this.aquarium = aquarium;
        this.name = name;
        this.textures1 = textures1;
        this.textures2 = textures2;
        this.image1 = new Image(new Texture(Gdx.files.internal(textures1)));
        this.image2 = new Image(new Texture(Gdx.files.internal(textures2)));
        // Both origins come from image1's texture size, taken before initialize resizes. Rotation
        // and scaling pivot on this point, 10 units right of the top-right corner.
        image1.setOrigin(image1.getWidth() + 10, image1.getHeight());
        image2.setOrigin(image1.getWidth() + 10, image1.getHeight());
        this.seesfood = false;
        circle1 = new Circle();
        circle2 = new Circle();
        circle1.radius = 20;
        circle2.radius = 20;
        // Example: a stage 480 high on a 960 pixel screen gives yAspect 0.5.
        xAspect = stage.getWidth() / Gdx.graphics.getWidth();
        yAspect = stage.getHeight() / Gdx.graphics.getHeight();
        labellevel = new CustomLabelf12b("");
        labelprice = new CustomLabelf12b("");
        labelname = new CustomLabelf12b("");
        // Range 0 to 100 in steps of 1, matching the whole percents set by animationFish.
        progressBargrow = new ProgressBar(0, 100, 1, false, PixelFishFarmGame.skin, "small");
        progressBargrow.setSize(60, 0);
        progressBargrow.setAnimateDuration(1);
        progressBarhunger = new ProgressBar(0, 100, 1, false, PixelFishFarmGame.skin, "small");
        progressBarhunger.setSize(60, 0);
        progressBarhunger.setAnimateDuration(1);
        venus = new Image(new Texture(Gdx.files.internal("GUI/venus.png")));
        venus.setSize(20, 20);
        venus.setVisible(false);
        mars = new Image(new Texture(Gdx.files.internal("GUI/mars.png")));
        mars.setSize(20, 20);
        mars.setVisible(false);
        initialize();
    }

    /**
     * Overlays are added after the images so they draw on top. aquariumget runs before the first
     * move, so the images are visible, or not, from the first frame.
     */
    private void initialize() {
        stage.addActor(image1);
        stage.addActor(image2);
        stage.addActor(labellevel);
        stage.addActor(labelprice);
        stage.addActor(labelname);
        stage.addActor(progressBargrow);
        stage.addActor(progressBarhunger);
        stage.addActor(mars);
        stage.addActor(venus);
        aquariumget();
        movefish = true;
        // Starts at the pointer, with y flipped against a stage height of 480: pointer (400, 100)
        // with aspect 1 gives (400, 380).
        image1.setPosition(Gdx.input.getX() * xAspect, 480 - Gdx.input.getY() * yAspect);
        image2.setPosition(Gdx.input.getX() * xAspect, 480 - Gdx.input.getY() * yAspect);
        // Integer division makes the size step every two levels: level 3 gives 45x30, level 9
        // gives 90x60. From level 10 on it is fixed at 105x70, the same as the formula gives at
        // levels 10 and 11.
        if (currentlevel < 10) {
            image1.setSize((currentlevel / 2 + 2) * 15, (currentlevel / 2 + 2) * 10);
            image2.setSize((currentlevel / 2 + 2) * 15, (currentlevel / 2 + 2) * 10);
        } else {
            image1.setSize(105, 70);
            image2.setSize(105, 70);
        }
        this.move();
        dialogfish();
        animationFish();
    }

    /**
     * Chooses a new target and duration and adds matching moveTo actions to both images so they
     * travel together. It then picks the facing image and the tilt, comparing the images' current
     * position with the target.
     */
    private void move() {

        if (movefish == true) {
            Random random = new Random();
            // x falls in 70..739 and y in 4..403; without food the duration falls in 2..5 seconds.
            randomNumberx = random.nextInt(670) + 70;
            randomNumbery = random.nextInt(400) + 4;
            if (feeding_schedule == true) {
                randomNumbeSpeed = 2;
            } else {
                randomNumbeSpeed = random.nextInt(4) + 2;
            }

            Array<Actor> actors = stage.getActors();
            // When the fish sees food and hunger is above half of growthtime, each "feed" actor
            // overwrites the target, so the last one in stage order is chased.
            for (int i = 0, n = actors.size; i < n; i++) {
                if ("feed".equalsIgnoreCase(actors.get(i).getName()) && seesfood) {
                    if (hunger > growthtime / 2) {
                        randomNumberx = (int) stage.getActors().get(i).getX();
                        randomNumbery = (int) stage.getActors().get(i).getY();
                    }
                }
            }
            image1.addAction(Actions.moveTo(randomNumberx, randomNumbery, randomNumbeSpeed, Interpolation.fade));
            image2.addAction(Actions.moveTo(randomNumberx, randomNumbery, randomNumbeSpeed, Interpolation.fade));

            // Equal x matches neither branch and keeps the current facing. scaleTo(0, 1) collapses
            // an image's width to hide it.
            if (image1.getX() < randomNumberx) {
                image2.addAction(Actions.scaleTo(0, 1, 0.7f));
                image1.addAction(Actions.scaleTo(1, 1, 0.7f));
                img1 = true;
                img2 = false;
            }
            if (image1.getX() > randomNumberx) {
                image1.addAction(Actions.scaleTo(0, 1, 0.7f));
                image2.addAction(Actions.scaleTo(1, 1, 0.7f));
                img2 = true;
                img1 = false;
            }

            // If either image is within the 120..360 band, tilt is reset at once. Outside it, the
            // fish tilts 15 degrees toward the target over 1 s, with the two images given opposite
            // signs.
            if ((120 < image1.getY() && image1.getY() < 360) || (120 < image2.getY() && image2.getY() < 360)) {
                image1.addAction(Actions.rotateTo(0));
                image1.setRotation(0);
                image2.addAction(Actions.rotateTo(0));
                image2.setRotation(0);
            } else {
                if (image2.getY() < randomNumbery || image1.getY() < randomNumbery) {
                    image1.addAction(Actions.rotateTo(15, 1));
                    image2.addAction(Actions.rotateTo(-15, 1));
                }
                if (image2.getY() > randomNumbery || image1.getY() > randomNumbery) {
                    image1.addAction(Actions.rotateTo(-15, 1));
                    image2.addAction(Actions.rotateTo(15, 1));
                }

            }

        }
    }

    /**
     * Runs once per record, with field 18 as the done flag. Example: growthtime 500 is saved as
     * "250" in field 8, then halved in memory and saved again with field 18 set to "true". Needs
     * the record to hold at least 19 fields.
     */
    public void accelerateGrowth() {
        if (!Boolean.parseBoolean(fishList.get(18))) {
            fishList.set(8, "" + growthtime / 2);
            // Rejoins the fields with "!" and drops the last separator, the inverse of the split
            // in act; every writer below repeats this and flushes.
            StringBuilder stringBuilder = new StringBuilder();
            for (String s : fishList) {
                stringBuilder.append(s).append("!");
            }
            stringBuilder.delete(stringBuilder.length - 1, stringBuilder.length);
            PixelFishFarmGame.preferencesFish.putString(fishID + "", stringBuilder.toString());
            PixelFishFarmGame.preferencesFish.flush();

            growthtime = growthtime / 2;
            fishList.set(18, "true");
            StringBuilder stringBuilder2 = new StringBuilder();
            for (String s : fishList) {
                stringBuilder2.append(s).append("!");
            }
            stringBuilder2.delete(stringBuilder2.length - 1, stringBuilder2.length);
            PixelFishFarmGame.preferencesFish.putString(fishID + "", stringBuilder2.toString());
            PixelFishFarmGame.preferencesFish.flush();
        }
    }


    /**
     * Each image gets a listener. touchDown returns true so the same image also gets touchUp,
     * which opens the dialog at that image, stops movement and starts its blink task.
     */
    private void dialogfish() {
        image1.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                // The dialog is placed at the tapped image's lower-left corner and added to the
                // stage on each tap.
                dialog.setPosition(image1.getX(), image1.getY());
                stage.addActor(dialog);
                movefish = false;
                // This repeats every 0.2 s while the fish is stopped. Alpha alternates between 0.3
                // and 1 over two ticks, and blinkCount is shared by both images. Once movement
                // resumes, the next tick restores full alpha and ends the task.
                Timer.schedule(new Timer.Task() {
                    @Override
                    public void run() {

                        if (movefish == false) {
                            blinkCount++;
                            if (blinkCount > 1) {
                                image1.setColor(image1.getColor().r, image1.getColor().g, image1.getColor().b, 1F);
                                blinkCount = 0;
                            } else {
                                image1.setColor(image1.getColor().r, image1.getColor().g, image1.getColor().b, 0.3F);
                            }

                        } else {
                            image1.setColor(image1.getColor().r, image1.getColor().g, image1.getColor().b, 1F);
                            cancel();
                        }

                    }
                }, 0, 0.2f);
            }
        });
        // Same as the image1 listener, but it places the dialog at image2 and blinks image2.
        image2.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                dialog.setPosition(image2.getX(), image2.getY());
                stage.addActor(dialog);
                movefish = false;
                Timer.schedule(new Timer.Task() {
                    @Override
                    public void run() {


                        if (movefish == false) {
                            blinkCount++;
                            if (blinkCount > 1) {
                                image2.setColor(image2.getColor().r, image2.getColor().g, image2.getColor().b, 1F);
                                blinkCount = 0;
                            } else {
                                image2.setColor(image2.getColor().r, image2.getColor().g, image2.getColor().b, 0.3F);
                            }

                        } else {
                            image2.setColor(image2.getColor().r, image2.getColor().g, image2.getColor().b, 1F);
                            cancel();
                        }

                    }
                }, 0, 0.2f);

            }
        });
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
    }

    @Override
    public void act(float delta) {

        //корм
        stageActors = stage.getActors();
        for (int i = 0, n = stageActors.size; i < n; i++) {
            if ("feed".equalsIgnoreCase(stageActors.get(i).getName())) {
                if (seesfood) {
                    if (hunger > growthtime / 2) {
                        // Every non-feed actor sets feeding_schedule back to false, so its final
                        // value follows the last actor in stage order.
                        feeding_schedule = true;
                        circle1.x = stage.getActors().get(i).getX();
                        circle1.y = stage.getActors().get(i).getY();
                        circle2.x = image1.getX();
                        circle2.y = image1.getY();
                        // Feed is removed when the fish reaches it or when it falls below y 0; n
                        // is lowered so the loop bound matches the shortened array.
                        if (circle1.overlaps(circle2) || stage.getActors().get(i).getY() < 0) {
                            stage.getActors().get(i).remove();
                            n--;

                        }

                        if (circle1.overlaps(circle2)) {
                            this.meal();
                        }
                    }
                }
            } else {
                feeding_schedule = false;
            }
        }
        //получение всей информации
        fishRecord = PixelFishFarmGame.preferencesFish.getString(fishID + "");
        fishFields = fishRecord.split("!");
        fishList = Arrays.asList(fishFields);

        //венера и марс
        if (PixelFishFarmGame.preferences.getBoolean("maleorfemale") && (image1.isVisible() || image2.isVisible())) {

            if (isMale == 0) {
                venus.setVisible(true);
            } else if (isMale == 1) {
                mars.setVisible(true);
            }

        } else {
            venus.setVisible(false);
            mars.setVisible(false);
        }
        //информация о рыбках
        if (PixelFishFarmGame.preferences.getBoolean("level") && (image1.isVisible() || image2.isVisible())) {
            labellevel.setVisible(true);
        } else {
            labellevel.setVisible(false);
        }
        if (PixelFishFarmGame.preferences.getBoolean("price") && (image1.isVisible() || image2.isVisible())) {
            labelprice.setVisible(true);
        } else {
            labelprice.setVisible(false);
        }
        if (PixelFishFarmGame.preferences.getBoolean("name") && (image1.isVisible() || image2.isVisible())) {
            labelname.setVisible(true);
        } else {
            labelname.setVisible(false);
        }
        if (PixelFishFarmGame.preferences.getBoolean("hunger") && (image1.isVisible() || image2.isVisible())) {
            progressBarhunger.setVisible(true);
        } else {
            progressBarhunger.setVisible(false);
        }
        if (PixelFishFarmGame.preferences.getBoolean("grow") && (image1.isVisible() || image2.isVisible())) {
            progressBargrow.setVisible(true);
        } else {
            progressBargrow.setVisible(false);
        }
        //ползунки и текст информации
        venus.setPosition(image1.getX() + 40 + Integer.parseInt(fishList.get(10)) * 3,
                image1.getY() + 40 + Integer.parseInt(fishList.get(10)) * 3);
        mars.setPosition(image1.getX() + 40 + Integer.parseInt(fishList.get(10)) * 3,
                image1.getY() + 40 + Integer.parseInt(fishList.get(10)) * 3);
        // Field 9 acts as the level cap: below it the label shows just field 10, otherwise it adds
        // the maximum-level suffix.
        if (Integer.parseInt(fishList.get(9)) > Integer.parseInt(fishList.get(10))) {

            labellevel.updateText(fishList.get(10));
            labellevel.setPosition(image1.getX() + 40 + Integer.parseInt(fishList.get(10)) * 3,
                    image1.getY() + 40 + Integer.parseInt(fishList.get(10)) * 3);
        } else {
            labellevel.updateText(fishList.get(10) + "(максимальный уровень)");
            labellevel.setPosition(image1.getX() + 40 + Integer.parseInt(fishList.get(10)) * 3,
                    image1.getY() + 40 + Integer.parseInt(fishList.get(10)) * 3);
        }

        labelprice.updateText(coin + "");
        labelprice.setPosition(image1.getX() + 40 + Integer.parseInt(fishList.get(10)) * 3, image1.getY() + 40 + Integer.parseInt(fishList.get(10)) * 3);
        labelname.updateText(name);
        labelname.setPosition(image1.getX() + 40 + Integer.parseInt(fishList.get(10)) * 3, image1.getY() + 40 + Integer.parseInt(fishList.get(10)) * 3);
        progressBargrow.setPosition(image1.getX() + 40 + Integer.parseInt(fishList.get(10)) * 3, image1.getY() + 40 + Integer.parseInt(fishList.get(10)) * 3);
        progressBarhunger.setPosition(image1.getX() + 40 + Integer.parseInt(fishList.get(10)) * 3, image1.getY() + 40 + Integer.parseInt(fishList.get(10)) * 3);

        // Rewrites field 13 as field 4 plus growthtime, flushing on every frame.
        setEndofmeal();

        endgrow = Integer.parseInt(fishList.get(13)) - Integer.parseInt(fishList.get(3));
        // Example: Minutes 1000 and field 4 = 800 give hunger 200. Field 3 = 300 with growthtime
        // 500 gives 700, which wraps to 200.
        hunger = PixelFishFarmGame.preferences.getInteger("Minutes") - Integer.parseInt(fishList.get(4));
        growthpercentage = PixelFishFarmGame.preferences.getInteger("Minutes") - Integer.parseInt(fishList.get(3));
        if (growthpercentage > growthtime) {
            growthpercentage = growthpercentage - growthtime;
        }
        // Fixes field 3 in the list, but growthpercentage for this frame is already computed, so
        // the new start takes effect from the next frame.
        if (endgrow > growthtime * 2) {
            restoreGrowthStart();
        }

        // Once hunger passes growthtime it is held there and growth freezes at the value saved in
        // field 11 by the last meal.
        if (hunger > growthtime) {
            hunger = growthtime;
            growthpercentage = Integer.parseInt(fishList.get(11));
        }

        if (!(image1.isVisible()) && !image2.isVisible()) {
            seesfood = false;
        }
        if (image1.isVisible() && image2.isVisible()) {
            seesfood = true;
        }
        //повышение уровня
        if (fishList.size() == 21) {
            if (fishList.get(20).equals("true")) {
                currentLevel();
                nextLevelBooleanFalse();
            }
        } else if (fishList.size() == 15) {
            if (fishList.get(14).equals("true")) {
                currentLevel();
                nextLevelBooleanFalse();
            }
        }

        // Rerun each frame so that switching aquariums shows or hides the fish at once.
        aquariumget();
        countDown += delta;

        // While chasing food the fish moves every 3 s and the timer restarts at 0. Otherwise it
        // moves every 6 s and 6 is subtracted to keep the remainder: 6.05 leaves 0.05.
        if (feeding_schedule == true) {
            if (countDown > 3) {
                move();
                countDown = 0;
            }
        } else {
            if (countDown > 6) {
                move();
                countDown = countDown - 6;
            }
        }

        // Synced last, so currentLevel above added one to the level read in the previous frame.
        currentlevel = Integer.parseInt(fishList.get(10));
        super.act(delta);
    }

    public int getFishID() {
        return fishID;
    }

    /**
     * Takes every piece off the stage, stops the wiggle timer and disposes the four textures this
     * fish created. The images must not be drawn afterwards.
     */
    public void removeFish() {
        remove();
        image1.remove();
        image2.remove();
        labellevel.remove();
        labelname.remove();
        labelprice.remove();
        progressBargrow.remove();
        progressBarhunger.remove();
        venus.remove();
        mars.remove();
        // The blink tasks end on their next tick once the fish no longer counts as stopped.
        movefish = true;
        animation.cancel();
        ((TextureRegionDrawable) image1.getDrawable()).getRegion().getTexture().dispose();
        ((TextureRegionDrawable) image2.getDrawable()).getRegion().getTexture().dispose();
        ((TextureRegionDrawable) venus.getDrawable()).getRegion().getTexture().dispose();
        ((TextureRegionDrawable) mars.getDrawable()).getRegion().getTexture().dispose();
    }

    /**
     * Moves both images together; the overlays catch up in the next act.
     */
    public void fishPosition(int x, int y) {
        image1.setPosition(x, y);
        image2.setPosition(x, y);
    }

    /**
     * Reads image1 only, since both images receive the same moves.
     */
    public float fishPositionX() {
        return image1.getX();
    }

    public float fishPositionY() {
        return image1.getY();
    }

    /**
     * A non-numeric string throws NumberFormatException.
     */
    public void setFishID(String fishID) {
        // Becomes the preferencesFish key from the next act and for every write.
        this.fishID = Integer.parseInt(fishID);
    }

    /**
     * True lets the next countdown trigger a move and ends the blink tasks; false freezes
     * movement.
     */
    public void setMovefish(Boolean movefish) {
        this.movefish = movefish;
    }

    public void setCountDown(float countDown) {
        this.countDown = countDown;
    }

    /**
     * Hides both images, then shows them only if this fish's aquarium matches the first flag among
     * aquaruim1..7 that is true. Example: with aquaruim1 false and both aquaruim2 and aquaruim3
     * true, only "acuarium2" fish show. Other aquarium names always stay hidden.
     */
    public void aquariumget() {

        image1.setVisible(false);
        image2.setVisible(false);


        if (aquarium.equals("acuarium1") && PixelFishFarmGame.aquaruim1 == true) {
            image1.setVisible(true);
            image2.setVisible(true);
        }

        if (aquarium.equals("acuarium2") && PixelFishFarmGame.aquaruim1 == false && PixelFishFarmGame.aquaruim2 == true) {
            image1.setVisible(true);
            image2.setVisible(true);
        }
        if (aquarium.equals("acuarium3") && PixelFishFarmGame.aquaruim1 == false && PixelFishFarmGame.aquaruim2 == false && PixelFishFarmGame.aquaruim3 == true) {
            image1.setVisible(true);
            image2.setVisible(true);
        }
        if (aquarium.equals("acuarium4") && PixelFishFarmGame.aquaruim1 == false && PixelFishFarmGame.aquaruim2 == false && PixelFishFarmGame.aquaruim3 == false && PixelFishFarmGame.aquaruim4 == true) {
            image1.setVisible(true);
            image2.setVisible(true);
        }
        if (aquarium.equals("acuarium5") && PixelFishFarmGame.aquaruim1 == false && PixelFishFarmGame.aquaruim2 == false && PixelFishFarmGame.aquaruim3 == false && PixelFishFarmGame.aquaruim4 == false && PixelFishFarmGame.aquaruim5 == true) {
            image1.setVisible(true);
            image2.setVisible(true);
        }
        if (aquarium.equals("acuarium6") && PixelFishFarmGame.aquaruim1 == false && PixelFishFarmGame.aquaruim2 == false && PixelFishFarmGame.aquaruim3 == false && PixelFishFarmGame.aquaruim4 == false && PixelFishFarmGame.aquaruim5 == false && PixelFishFarmGame.aquaruim6 == true) {
            image1.setVisible(true);
            image2.setVisible(true);
        }
        if (aquarium.equals("acuarium7") && PixelFishFarmGame.aquaruim1 == false && PixelFishFarmGame.aquaruim2 == false && PixelFishFarmGame.aquaruim3 == false && PixelFishFarmGame.aquaruim4 == false && PixelFishFarmGame.aquaruim5 == false && PixelFishFarmGame.aquaruim6 == false && PixelFishFarmGame.aquaruim7 == true) {
            image1.setVisible(true);
            image2.setVisible(true);
        }
    }

    public int getHunger() {
        return hunger;
    }

    public int getGrowthtime() {
        return growthtime;
    }

    public int getCurrentlevel() {
        return currentlevel;
    }

    public int getGrowthpercentage() {
        return growthpercentage;
    }

    public int getCoin() {
        return coin;
    }

    public int getDiamond() {
        return diamond;
    }

    public int getExp() {
        return exp;
    }

    public void meal() {
        //записываем текущее время кормежки
        fishList.set(4, PixelFishFarmGame.preferences.getInteger("Minutes") + "");
        StringBuilder stringBuilder = new StringBuilder();
        for (String s : fishList) {
            stringBuilder.append(s).append("!");
        }
        stringBuilder.delete(stringBuilder.length - 1, stringBuilder.length);
        PixelFishFarmGame.preferencesFish.putString(fishID + "", stringBuilder.toString());
        PixelFishFarmGame.preferencesFish.flush();
        // Saves the current growth into field 11, then raises the level-up flag, so one meal gives
        // at most one level on the next act.
        growthPercentage();
        nextLevelBooleanTrue();
    }

    /**
     * Field 13 is the last meal time plus growthtime; act compares it with field 3 through
     * endgrow.
     */
    public void setEndofmeal() {
        fishList.set(13, (Integer.parseInt(fishList.get(4)) + growthtime) + "");
        StringBuilder stringBuilder = new StringBuilder();
        for (String s : fishList) {
            stringBuilder.append(s).append("!");
        }
        stringBuilder.delete(stringBuilder.length - 1, stringBuilder.length);
        PixelFishFarmGame.preferencesFish.putString(fishID + "", stringBuilder.toString());
        PixelFishFarmGame.preferencesFish.flush();
    }

    /**
     * Adds one to the in-memory currentlevel and stores it as field 10, only while field 9 is
     * above field 10.
     */
    public void currentLevel() {
        if (Integer.parseInt(fishList.get(9)) > Integer.parseInt(fishList.get(10))) {
            fishList.set(10, (currentlevel + 1) + "");
            StringBuilder stringBuilder = new StringBuilder();
            for (String s : fishList) {
                stringBuilder.append(s).append("!");
            }
            stringBuilder.delete(stringBuilder.length - 1, stringBuilder.length);
            PixelFishFarmGame.preferencesFish.putString(fishID + "", stringBuilder.toString());
            PixelFishFarmGame.preferencesFish.flush();

            // Size stops changing after level 10, matching the fixed 105x70 set in initialize.
            if (Integer.parseInt(fishList.get(10)) <= 10) {
                fishSize();
            }
        }
    }

    private void fishSize() {
        // Same formula as initialize: level 7 gives (3 + 2) * 15 by (3 + 2) * 10, that is 75x50.
        image1.setSize((Integer.parseInt(fishList.get(10)) / 2 + 2) * 15, (Integer.parseInt(fishList.get(10)) / 2 + 2) * 10);
        image2.setSize((Integer.parseInt(fishList.get(10)) / 2 + 2) * 15, (Integer.parseInt(fishList.get(10)) / 2 + 2) * 10);

    }

    /**
     * Moves the growth start so that Minutes minus start equals the saved growth: Minutes 2000
     * with field 11 = 120 gives 1880.
     */
    public void restoreGrowthStart() {
        fishList.set(3, (PixelFishFarmGame.preferences.getInteger("Minutes") - Integer.parseInt(fishList.get(11))) + "");
        StringBuilder stringBuilder = new StringBuilder();
        for (String s : fishList) {
            stringBuilder.append(s).append("!");
        }
        stringBuilder.delete(stringBuilder.length - 1, stringBuilder.length);
        PixelFishFarmGame.preferencesFish.putString(fishID + "", stringBuilder.toString());
        PixelFishFarmGame.preferencesFish.flush();
    }

    public void growthPercentage() {
        // Stores the value act computed for the current frame.
        fishList.set(11, growthpercentage + "");
        StringBuilder stringBuilder = new StringBuilder();
        for (String s : fishList) {
            stringBuilder.append(s).append("!");
        }
        stringBuilder.delete(stringBuilder.length - 1, stringBuilder.length);
        PixelFishFarmGame.preferencesFish.putString(fishID + "", stringBuilder.toString());
        PixelFishFarmGame.preferencesFish.flush();
    }

    /**
     * The record length decides which index holds the level flag; 15 and 21 are the only lengths
     * handled.
     */
    public void nextLevelBooleanTrue() {
        if (fishList.size() == 15) {
            fishList.set(14, "true");
            StringBuilder stringBuilder = new StringBuilder();
            for (String s : fishList) {
                stringBuilder.append(s).append("!");
            }
            stringBuilder.delete(stringBuilder.length - 1, stringBuilder.length);
            PixelFishFarmGame.preferencesFish.putString(fishID + "", stringBuilder.toString());
            PixelFishFarmGame.preferencesFish.flush();
        }
        if (fishList.size() == 21) {
            fishList.set(20, "true");
            StringBuilder stringBuilder = new StringBuilder();
            for (String s : fishList) {
                stringBuilder.append(s).append("!");
            }
            stringBuilder.delete(stringBuilder.length - 1, stringBuilder.length);
            PixelFishFarmGame.preferencesFish.putString(fishID + "", stringBuilder.toString());
            PixelFishFarmGame.preferencesFish.flush();
        }
    }

    /**
     * Clears whichever flag nextLevelBooleanTrue set; act calls it right after currentLevel.
     */
    public void nextLevelBooleanFalse() {
        if (fishList.size() == 21) {
            fishList.set(20, "false");
            StringBuilder stringBuilder = new StringBuilder();
            for (String s : fishList) {
                stringBuilder.append(s).append("!");
            }
            stringBuilder.delete(stringBuilder.length - 1, stringBuilder.length);
            PixelFishFarmGame.preferencesFish.putString(fishID + "", stringBuilder.toString());
            PixelFishFarmGame.preferencesFish.flush();
        }
        if (fishList.size() == 15) {
            fishList.set(14, "false");
            StringBuilder stringBuilder = new StringBuilder();
            for (String s : fishList) {
                stringBuilder.append(s).append("!");
            }
            stringBuilder.delete(stringBuilder.length - 1, stringBuilder.length);
            PixelFishFarmGame.preferencesFish.putString(fishID + "", stringBuilder.toString());
            PixelFishFarmGame.preferencesFish.flush();
        }
    }

    public String getNameFish() {
        return name;
    }

    /**
     * Every 0.2 s it updates both bars as whole percents of growthtime, for example 200 * 100 /
     * 500 = 40. growthtime must be non-zero here, since integer division by zero throws.
     */
    private void animationFish() {
        animation = Timer.schedule(new Timer.Task() {
            @Override
            public void run() {

                progressBargrow.setValue(getGrowthpercentage() * 100 / getGrowthtime());
                progressBarhunger.setValue(getHunger() * 100 / getGrowthtime());
                animStep++;
                // Every second tick, the image facing the current direction is stretched to scaleX
                // 1.1, then set back to 1 on the next tick, giving a swimming wiggle.
                if (animStep > 1) {
                    if (img1) {
                        image1.setScaleX(1.1f);
                    }
                    if (img2) {
                        image2.setScaleX(1.1f);
                    }
                    animStep = 0;
                } else {
                    if (img1) {
                        image1.setScaleX(1);
                    }
                    if (img2) {
                        image2.setScaleX(1);
                    }

                }
            }
        }, 0, 0.2f);
    }

}
