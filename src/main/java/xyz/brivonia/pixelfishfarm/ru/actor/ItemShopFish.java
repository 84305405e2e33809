/*
 * Builds one shop card for a fish species as a scene2d Window and carries out its purchase.
 * Releasing the Buy button closes the shop dialog, shows the price in the game screen's info label
 * and installs a listener on the shared aquarium glass. Clicking the glass then runs one block per
 * aquarium flag that is set. Each block counts that aquarium's saved fish and checks the coin and
 * diamond balances. If the player can pay and the aquarium has fewer than ten fish, it creates a
 * Fish actor, saves its '!'-separated record and updates coin, diamond and exp in preferences.
 * Each frame, act unlocks the card once the stored expLevel reaches the species' threshold and
 * scrolls long names.
 */
package xyz.brivonia.pixelfishfarm.ru.actor;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Window;

import xyz.brivonia.pixelfishfarm.GoogleServices;
import xyz.brivonia.pixelfishfarm.NtpClient;
import xyz.brivonia.pixelfishfarm.PixelFishFarmGame;
import xyz.brivonia.pixelfishfarm.VideoEventListener;
import xyz.brivonia.pixelfishfarm.ru.screen.GameScreen;
import xyz.brivonia.pixelfishfarm.ru.ui.CustomLabelf12b;
import xyz.brivonia.pixelfishfarm.ru.ui.RewardDialog;
import xyz.brivonia.pixelfishfarm.ru.ui.ShopDialog;

/**
 * A card built from the constructor's species values. The card never reassigns these values; each
 * purchase copies them into a new Fish actor and its saved record.
 */
public class ItemShopFish extends Window implements VideoEventListener {
    /**
     * A nonzero coin or diamond selects which currency the card shows and charges. Both are
     * subtracted on purchase, so a zero price leaves that balance unchanged. isMale is compared
     * with 1 to choose between mars and venus.
     */
    private int coin, diamond, exp, growthtime, maxlevel, currentlevel, growthpercentage, isMale;
    private boolean isBreeding, isDead, isPredator, isSick;
    /**
     * endofmeal is set only when the glass is clicked, as the stored Minutes value plus
     * growthtime, and is written into the fish record.
     */
    private int maxProgeny, breedingTime, endofmeal;
    private Label label, name;
    private String nameaq;
    private String fish;
    private Stage stage;
    float temp = 0;
    /**
     * Horizontal position of the name label. It starts at 15 to match where initialize places the
     * label, and act changes it only for names wider than 280.
     */
    private float nameX = 15;
    private Image image, icoin, idiamond, iclock, ilevel, ilock, venus, mars;
    private CustomLabelf12b label1, label2, label3, label4;
    private TextButton textButton;
    /**
     * Scroll direction for the name: true moves it left, false moves it right.
     */
    private boolean nameXboolean = true;
    private ShopDialog shopDialog;
    /**
     * Price text for the info label, rebuilt each time Buy is released.
     */
    private String price = "";
    /**
     * Handles fetched anew inside each aquarium block. preferences supplies the FishID upper bound
     * and preferencesFish the records being counted.
     */
    Preferences preferences, preferencesFish;
    /**
     * Last Fish actor created by a purchase; its getFishID is the key under which the record is
     * saved.
     */
    private Fish fishObject;
    private GoogleServices googleServices;
    private NtpClient ntpClient;
    private Dialog rewardDialog;
    private GameScreen gameScreen;
    /**
     * Loop counter and per-aquarium tally for the glass listener. Because they are fields, their
     * values carry over from one click to the next until they are reset.
     */
    int index,fishCount = 0,count;

    /**
     * Copies the species values into fields, then calls initialize. initialize reads fish,
     * maxlevel, exp, growthtime, coin and diamond, so every assignment must come before that call.
     */
    public ItemShopFish(String nameaq, String fish, ShopDialog shopDialog, Stage stage, int coin, int diamond,
                        int exp, int growthtime, int maxlevel, int currentlevel, int growthpercentage, int isMale, int slot,
                        int maxProgeny, int breedingTime, boolean isBreeding, boolean isDead, boolean isPredator,
                        boolean isSick, GameScreen gameScreen, GoogleServices googleServices) {

        // Window with an empty title, drawn with the skin's aqua style.
        super("", PixelFishFarmGame.skin, "aqua");
        this.googleServices = googleServices;
        // Registers this card with googleServices as its video event listener; all three callbacks
        // further down are empty.
        googleServices.setVideoEventListener(this);
        this.maxProgeny = maxProgeny;
        this.breedingTime = breedingTime;
        this.isBreeding = isBreeding;
        this.isDead = isDead;
        this.isPredator = isPredator;
        this.isSick = isSick;

        this.nameaq = nameaq;
        // Lets the card be placed partly outside the stage without the Window pulling it back
        // inside.
        setKeepWithinStage(false);
        this.fish = fish;
        this.shopDialog = shopDialog;
        this.stage = stage;
        this.coin = coin;
        this.diamond = diamond;
        this.exp = exp;
        this.growthtime = growthtime;
        this.maxlevel = maxlevel;
        this.currentlevel = currentlevel;
        this.growthpercentage = growthpercentage;
        this.isMale = isMale;
        this.gameScreen = gameScreen;
        // Must run last, since it builds labels and listeners from the fields set above.
        initialize();
    }

    /**
     * Creates every image and label from internal asset files and places each at fixed coordinates
     * inside the card. It then adds them as children and wires the Buy button. Each card loads its
     * own new Texture objects.
     */
    private void initialize() {
        ntpClient = new NtpClient();
        // The left-facing species image. The same species name with _r and _l suffixes is later
        // passed to Fish.
        image = new Image(new Texture(Gdx.files.internal("fish_image/" + fish + "_l.png")));
        ilock = new Image(new Texture(Gdx.files.internal("GUI/lock.png")));
        ilock.setBounds(35, 20, 170, 170);

        // getWidth still returns the texture size here, so the image becomes 2.5 times that size
        // anchored at (35, 120). A 40 by 20 texture becomes 100 by 50.
        image.setBounds(35, 120, image.getWidth() * 2.5f, image.getHeight() * 2.5f);

        // venus and mars share the same bounds. isVisibleLock sets at most one of them visible
        // once the card is unlocked.
        venus = new Image(new Texture(Gdx.files.internal("GUI/venus.png")));
        venus.setBounds(10, 120, 35, 35);

        mars = new Image(new Texture(Gdx.files.internal("GUI/mars.png")));
        mars.setBounds(10, 120, 35, 35);

        venus.setVisible(true);
        mars.setVisible(true);

        icoin = new Image(new Texture(Gdx.files.internal("GUI/coin.png")));
        // The coin and diamond icons share one spot beside the price label; only the icon for the
        // nonzero price is added below.
        icoin.setBounds(168, 102, 25, 25);

        idiamond = new Image(new Texture(Gdx.files.internal("GUI/diamond.png")));
        idiamond.setBounds(168, 102, 25, 25);

        ilevel = new Image(new Texture(Gdx.files.internal("GUI/level.png")));
        ilevel.setBounds(170, 137, 45, 35);

        iclock = new Image(new Texture(Gdx.files.internal("GUI/clock.png")));
        iclock.setBounds(101, 51, 25, 25);

        // These label texts are built once, here, from the constructor values.
        label1 = new CustomLabelf12b("Рост до:       " + maxlevel);

        // Shifts the max-level label 3 pixels left when the number has two or more characters. For
        // example, maxlevel 12 has length 2 and goes to x 124, while maxlevel 5 goes to x 127.
        if (String.valueOf(maxlevel).length() > 1) {
            label1.setPosition(124, 143);
        } else {
            label1.setPosition(127, 143);
        }

        label2 = new CustomLabelf12b("Опыт от покупки: +" + exp);
        label2.setPosition(10, 83);

        label3 = new CustomLabelf12b("Рост на уровень:          " + growthtime + " ч.");
        label3.setPosition(10, 53);

        // label4 shows whichever price is nonzero. If both were nonzero, the diamond text built
        // next would replace the coin text.
        if (coin != 0) {
            label4 = new CustomLabelf12b("Цена:           " + coin);
            label4.setPosition(135, 105);
        }

        if (diamond != 0) {
            label4 = new CustomLabelf12b("Цена:           " + diamond);
            label4.setPosition(135, 105);
        }

        name = new Label(nameaq, PixelFishFarmGame.skin);
        name.setPosition(15, 175);

        textButton = new TextButton(" Купить ", PixelFishFarmGame.skin);
        textButton.setPosition(85, 10);

        // Only the icon matching the nonzero price becomes a child, so only that icon can appear
        // even though isVisibleLock toggles both.
        if (coin != 0) {
            addActor(icoin);
        }

        if (diamond != 0) {
            addActor(idiamond);
        }

        addActor(ilevel);
        addActor(iclock);
        addActor(label1);
        addActor(label2);
        addActor(label3);
        addActor(label4);
        addActor(name);
        addActor(image);
        addActor(textButton);
        // Added last, so scene2d draws the lock above every other child of the card.
        addActor(ilock);

        // Every card starts locked; act clears the lock once the player's level is high enough.
        ilock.setVisible(true);

        // Attaches the Buy listener, which needs textButton to exist already.
        buyFish();
    }

    /**
     * Gives the Buy button a listener that only prepares a purchase. The actual purchase is
     * attached to the glass and runs on the next glass click.
     */
    private void buyFish() {
        textButton.addListener(new InputListener() {
            // Returning true from touchDown claims the touch, so scene2d delivers the matching
            // touchUp.
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);

                // Closes the shop and shows the info text that prompts a click on the aquarium.
                shopDialog.remove();
                gameScreen.infoTextisVisible(true);

                // Builds the price text. With both prices nonzero the diamond text wins, as it
                // does for label4. For example, coin 50 gives "50 монет".
                if (coin != 0)
                    price = coin + " монет";

                if (diamond != 0)
                    price = diamond + " кристаллов";

                // Writes the purchase prompt into the static price label held by GameScreen.
                GameScreen.pricelabel.updateText("Покупка " + fish + "\n\nЦена " + price + "\n\nДля покупки кликните по аквариуму");

                // The glass listeners are cleared first, as the feed button does, so the glass
                // holds this one purchase listener however often Buy is released. The purchase
                // itself happens when the glass is clicked, not when this button is released.
                GameScreen.glass.clearListeners();
                // This listener does the buying. Everything below runs on each glass release until
                // the glass listeners are cleared again.
                GameScreen.glass.addListener(new InputListener() {
                    @Override
                    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                        return true;
                    }

                    @Override
                    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                        super.touchUp(event, x, y, pointer, button);

                        // Computed once per click, before any aquarium block. With Minutes 1000
                        // and growthtime 6 it is 1006, and every block writes this same value.
                        endofmeal = PixelFishFarmGame.preferences.getInteger("Minutes") + growthtime;

                        // The count is reset here and again before each later aquarium block, so
                        // every aquarium block whose flag is set counts only its own fish.
                        fishCount = 0;

                        // Each of the seven blocks checks only its own flag. Every aquarium whose
                        // flag is true gets its own count, balance check and possible purchase
                        // within this one click.
                        if (PixelFishFarmGame.aquaruim1) {
                            // Fetches the "Fish" and "PFF" preference stores by name. The count
                            // reads these handles, while saving goes through PixelFishFarmGame's
                            // own handles.
                            preferencesFish = Gdx.app.getPreferences("Fish");
                            preferences = Gdx.app.getPreferences("PFF");

                            // Scans every ID from 0 up to and including the stored FishID. libGDX
                            // getString returns an empty string for a missing key, so gaps in the
                            // IDs add nothing. A record counts when its text contains this
                            // aquarium's tag.
                            for (index=0;index<=preferences.getInteger("FishID");index++) {
                                if (preferencesFish.getString("" + index).contains("acuarium1")) {
                                    fishCount++;
                                }
                            }
                            // Coins are checked first, diamonds only when coins suffice, and
                            // capacity only when both do, so a shortage never reaches the
                            // purchase. For example, price 50 with a balance of 30 takes this
                            // branch.
                            if (PixelFishFarmGame.preferences.getInteger("coin") < coin) {
                                // noMoney gets (false, true) for a coin shortage and (true, false)
                                // for the diamond shortage below.
                                gameScreen.noMoney(false, true);
                                // In this block the reward dialog appears whenever a video has
                                // loaded. Blocks 2 to 7 also require the balance to be below 1.
                                if (googleServices.hasVideoLoaded() ) {
                                    // The third RewardDialog argument is true in the coin branches
                                    // and false in the diamond branches.
                                    rewardDialog = new RewardDialog(gameScreen, googleServices, true);
                                    stage.addActor(rewardDialog);
                                }
                            } else
                                if (PixelFishFarmGame.preferences.getInteger("diamond") < diamond) {
                                gameScreen.noMoney(true, false);
                                if (googleServices.hasVideoLoaded()) {
                                    rewardDialog = new RewardDialog(gameScreen, googleServices, false);
                                    stage.addActor(rewardDialog);
                                }
                            } else
                                if (fishCount <= 9) {
                                // The new Fish gets the right- and left-facing image paths, the
                                // aquarium tag, the current Minutes value twice and every stat of
                                // this card.
                                fishObject = new Fish(nameaq, "fish_image/" + fish + "_r.png",
                                        "fish_image/" + fish + "_l.png", stage, false, "acuarium1",
                                        PixelFishFarmGame.preferences.getInteger("Minutes"),
                                        PixelFishFarmGame.preferences.getInteger("Minutes"), coin, diamond, exp, growthtime, maxlevel, currentlevel, growthpercentage,
                                        isMale, maxProgeny, breedingTime, isBreeding, isDead, isPredator, isSick);

                                // Added to the stage so the fish appears at once, before anything
                                // is saved.
                                stage.addActor(fishObject);

                                // Saves the fish under its ID as 21 fields joined by '!'. In
                                // order: name, species, aquarium tag, Minutes twice, coin,
                                // diamond, exp, growthtime, maxlevel, currentlevel,
                                // growthpercentage, isMale, endofmeal, maxProgeny, breedingTime,
                                // the four flags and a final false. The third field is the tag the
                                // count loop searches for.
                                PixelFishFarmGame.preferencesFish.putString(""+fishObject.getFishID(), nameaq + "!" + fish + "!acuarium1!" + PixelFishFarmGame.preferences.getInteger("Minutes") + "!" + PixelFishFarmGame.preferences.getInteger("Minutes") + "!" + coin + "!"
                                        + diamond + "!" + exp + "!" + growthtime + "!" + maxlevel + "!" + currentlevel
                                        + "!" + growthpercentage + "!" + isMale + "!" + endofmeal+ "!" +
                                        maxProgeny+ "!" + breedingTime + "!" + isBreeding + "!" + isDead + "!" + isPredator + "!" + isSick + "!" + false);

                                // Both prices are subtracted, but only one is nonzero. A 50-coin
                                // price with a balance of 120 leaves 70 coins and diamonds
                                // unchanged. Each put is flushed at once.
                                PixelFishFarmGame.preferences.putInteger("coin", PixelFishFarmGame.preferences.getInteger("coin") - coin);
                                PixelFishFarmGame.preferences.flush();

                                PixelFishFarmGame.preferences.putInteger("diamond", PixelFishFarmGame.preferences.getInteger("diamond") - diamond);
                                PixelFishFarmGame.preferences.flush();

                                // Adds the exp reward; with exp 0 the stored value stays the same.
                                PixelFishFarmGame.preferences.putInteger("exp", PixelFishFarmGame.preferences.getInteger("exp") + exp);
                                PixelFishFarmGame.preferences.flush();

                                // Plays an animation only for each amount that actually changed.
                                if (coin != 0) {
                                    gameScreen.coinAnimation(360);
                                }
                                if (diamond != 0) {
                                    gameScreen.diamondAnimation(360);
                                }
                                if (exp != 0) {
                                    gameScreen.levelAnimation(360);
                                }
                                 // The fish record is flushed after the balances, which is when
                                 // the put above is written out.
                                 PixelFishFarmGame.preferencesFish.flush();
                            }
                        }

                        // Aquarium 2 repeats the same steps with the tag acuarium2.
                        if (PixelFishFarmGame.aquaruim2) {

                            preferencesFish = Gdx.app.getPreferences("Fish");
                            preferences = Gdx.app.getPreferences("PFF");

                            fishCount = 0;
                            for (index=0;index<=preferences.getInteger("FishID");index++) {
                                if (preferencesFish.getString("" + index).contains("acuarium2")) {
                                    fishCount++;
                                }
                            }
                            if (PixelFishFarmGame.preferences.getInteger("coin") < coin) {
                                gameScreen.noMoney(false, true);
                                // From this block on, the coin dialog also needs the coin balance
                                // below 1. With price 50 and balance 30 only noMoney runs; with
                                // balance 0 the dialog is offered too.
                                if (googleServices.hasVideoLoaded() && PixelFishFarmGame.preferences.getInteger("coin") < 1) {
                                    rewardDialog = new RewardDialog(gameScreen, googleServices, true);
                                    stage.addActor(rewardDialog);
                                }
                            } else
                                if (PixelFishFarmGame.preferences.getInteger("diamond") < diamond) {
                                gameScreen.noMoney(true, false);
                                // Same rule for diamonds: the dialog appears only when the diamond
                                // balance is below 1.
                                if (googleServices.hasVideoLoaded() && PixelFishFarmGame.preferences.getInteger("diamond") < 1) {
                                    rewardDialog = new RewardDialog(gameScreen, googleServices, false);
                                    stage.addActor(rewardDialog);
                                }
                            } else
                                if (fishCount <= 9) {
                                    fishObject = new Fish(nameaq, "fish_image/" + fish + "_r.png",
                                            "fish_image/" + fish + "_l.png", stage, false, "acuarium2",
                                            PixelFishFarmGame.preferences.getInteger("Minutes"),
                                            PixelFishFarmGame.preferences.getInteger("Minutes"), coin, diamond, exp, growthtime, maxlevel, currentlevel, growthpercentage,
                                            isMale, maxProgeny, breedingTime, isBreeding, isDead, isPredator, isSick);

                                    stage.addActor(fishObject);

                                    // Same 21-field record, tagged acuarium2 in the third field.
                                    PixelFishFarmGame.preferencesFish.putString(""+fishObject.getFishID(), nameaq + "!" + fish + "!acuarium2!" + PixelFishFarmGame.preferences.getInteger("Minutes") + "!" + PixelFishFarmGame.preferences.getInteger("Minutes") + "!" + coin + "!"
                                            + diamond + "!" + exp + "!" + growthtime + "!" + maxlevel + "!" + currentlevel
                                            + "!" + growthpercentage + "!" + isMale + "!" + endofmeal+ "!" +
                                            maxProgeny+ "!" + breedingTime + "!" + isBreeding + "!" +
                                            isDead + "!" + isPredator + "!" + isSick + "!" + false);

                                    // Same subtraction of both prices and addition of exp, each
                                    // flushed in turn.
                                    PixelFishFarmGame.preferences.putInteger("coin", PixelFishFarmGame.preferences.getInteger("coin") - coin);
                                    PixelFishFarmGame.preferences.flush();

                                    PixelFishFarmGame.preferences.putInteger("diamond", PixelFishFarmGame.preferences.getInteger("diamond") - diamond);
                                    PixelFishFarmGame.preferences.flush();

                                    PixelFishFarmGame.preferences.putInteger("exp", PixelFishFarmGame.preferences.getInteger("exp") + exp);
                                    PixelFishFarmGame.preferences.flush();

                                    if (coin != 0) {
                                        gameScreen.coinAnimation(360);
                                    }
                                    if (diamond != 0) {
                                        gameScreen.diamondAnimation(360);
                                    }
                                    if (exp != 0) {
                                        gameScreen.levelAnimation(360);
                                    }
                                    PixelFishFarmGame.preferencesFish.flush();
                                }
                        }

                        // Aquarium 3 block, using the tag acuarium3 for both the count and the
                        // record.
                        if (PixelFishFarmGame.aquaruim3) {
                            preferencesFish = Gdx.app.getPreferences("Fish");
                            preferences = Gdx.app.getPreferences("PFF");

                            fishCount = 0;
                            for (index=0;index<=preferences.getInteger("FishID");index++) {
                                if (preferencesFish.getString("" + index).contains("acuarium3")) {
                                    fishCount++;
                                }
                            }
                            if (PixelFishFarmGame.preferences.getInteger("coin") < coin) {
                                gameScreen.noMoney(false, true);
                                if (googleServices.hasVideoLoaded() && PixelFishFarmGame.preferences.getInteger("coin") < 1) {
                                    rewardDialog = new RewardDialog(gameScreen, googleServices, true);
                                    stage.addActor(rewardDialog);
                                }
                            } else
                            if (PixelFishFarmGame.preferences.getInteger("diamond") < diamond) {
                                gameScreen.noMoney(true, false);
                                if (googleServices.hasVideoLoaded() && PixelFishFarmGame.preferences.getInteger("diamond") < 1) {
                                    rewardDialog = new RewardDialog(gameScreen, googleServices, false);
                                    stage.addActor(rewardDialog);
                                }
                            } else
                            if (fishCount <= 9) {
                                fishObject = new Fish(nameaq, "fish_image/" + fish + "_r.png",
                                        "fish_image/" + fish + "_l.png", stage, false, "acuarium3",
                                        PixelFishFarmGame.preferences.getInteger("Minutes"),
                                        PixelFishFarmGame.preferences.getInteger("Minutes"), coin, diamond, exp, growthtime, maxlevel, currentlevel, growthpercentage,
                                        isMale, maxProgeny, breedingTime, isBreeding, isDead, isPredator, isSick);

                                stage.addActor(fishObject);

                                // Record for aquarium 3; field order matches the other blocks.
                                PixelFishFarmGame.preferencesFish.putString(""+fishObject.getFishID(), nameaq + "!" + fish + "!acuarium3!" + PixelFishFarmGame.preferences.getInteger("Minutes") + "!" + PixelFishFarmGame.preferences.getInteger("Minutes") + "!" + coin + "!"
                                        + diamond + "!" + exp + "!" + growthtime + "!" + maxlevel + "!" + currentlevel
                                        + "!" + growthpercentage + "!" + isMale + "!" + endofmeal+ "!" +
                                        maxProgeny+ "!" + breedingTime + "!" + isBreeding + "!"
                                        + isDead + "!" + isPredator + "!" + isSick + "!" + false);

                                PixelFishFarmGame.preferences.putInteger("coin", PixelFishFarmGame.preferences.getInteger("coin") - coin);
                                PixelFishFarmGame.preferences.flush();

                                PixelFishFarmGame.preferences.putInteger("diamond", PixelFishFarmGame.preferences.getInteger("diamond") - diamond);
                                PixelFishFarmGame.preferences.flush();

                                PixelFishFarmGame.preferences.putInteger("exp", PixelFishFarmGame.preferences.getInteger("exp") + exp);
                                PixelFishFarmGame.preferences.flush();

                                if (coin != 0) {
                                    gameScreen.coinAnimation(360);
                                }
                                if (diamond != 0) {
                                    gameScreen.diamondAnimation(360);
                                }
                                if (exp != 0) {
                                    gameScreen.levelAnimation(360);
                                }

                                PixelFishFarmGame.preferencesFish.flush();
                            }
                        }

                        // Aquarium 4 block, using the tag acuarium4.
                        if (PixelFishFarmGame.aquaruim4) {
                            preferencesFish = Gdx.app.getPreferences("Fish");
                            preferences = Gdx.app.getPreferences("PFF");

                            fishCount = 0;
                            for (index=0;index<=preferences.getInteger("FishID");index++) {
                                if (preferencesFish.getString("" + index).contains("acuarium4")) {
                                    fishCount++;
                                }
                            }
                            if (PixelFishFarmGame.preferences.getInteger("coin") < coin) {
                                gameScreen.noMoney(false, true);
                                if (googleServices.hasVideoLoaded()&& PixelFishFarmGame.preferences.getInteger("coin") < 1) {
                                    rewardDialog = new RewardDialog(gameScreen, googleServices, true);
                                    stage.addActor(rewardDialog);
                                }
                            } else
                            if (PixelFishFarmGame.preferences.getInteger("diamond") < diamond) {
                                gameScreen.noMoney(true, false);
                                if (googleServices.hasVideoLoaded()&& PixelFishFarmGame.preferences.getInteger("diamond") < 1) {
                                    rewardDialog = new RewardDialog(gameScreen, googleServices, false);
                                    stage.addActor(rewardDialog);
                                }
                            } else
                            if (fishCount <= 9) {
                                fishObject = new Fish(nameaq, "fish_image/" + fish + "_r.png",
                                        "fish_image/" + fish + "_l.png", stage, false, "acuarium4",PixelFishFarmGame.preferences.getInteger("Minutes"),
                                        PixelFishFarmGame.preferences.getInteger("Minutes"), coin, diamond, exp, growthtime, maxlevel, currentlevel, growthpercentage,
                                        isMale, maxProgeny, breedingTime, isBreeding, isDead, isPredator, isSick);

                                stage.addActor(fishObject);
                                // Record for aquarium 4, keyed by the new fish's ID.
                                PixelFishFarmGame.preferencesFish.putString(""+fishObject.getFishID(), nameaq + "!" + fish + "!acuarium4!" + PixelFishFarmGame.preferences.getInteger("Minutes") + "!" + PixelFishFarmGame.preferences.getInteger("Minutes") + "!" + coin + "!"
                                        + diamond + "!" + exp + "!" + growthtime + "!" + maxlevel + "!" + currentlevel
                                        + "!" + growthpercentage + "!" + isMale + "!" + endofmeal+ "!" +
                                        maxProgeny+ "!" + breedingTime + "!" + isBreeding + "!" + isDead + "!" + isPredator + "!" + isSick + "!" + false);

                                PixelFishFarmGame.preferences.putInteger("coin", PixelFishFarmGame.preferences.getInteger("coin") - coin);
                                PixelFishFarmGame.preferences.flush();
                                PixelFishFarmGame.preferences.putInteger("diamond", PixelFishFarmGame.preferences.getInteger("diamond") - diamond);
                                PixelFishFarmGame.preferences.flush();
                                PixelFishFarmGame.preferences.putInteger("exp", PixelFishFarmGame.preferences.getInteger("exp") + exp);
                                PixelFishFarmGame.preferences.flush();
                                if (coin != 0) {
                                    gameScreen.coinAnimation(360);
                                }
                                if (diamond != 0) {
                                    gameScreen.diamondAnimation(360);
                                }
                                if (exp != 0) {
                                    gameScreen.levelAnimation(360);
                                }
                                PixelFishFarmGame.preferencesFish.flush();
                            }
                        }

                        // Aquarium 5 block, using the tag acuarium5.
                        if (PixelFishFarmGame.aquaruim5) {
                            preferencesFish = Gdx.app.getPreferences("Fish");
                            preferences = Gdx.app.getPreferences("PFF");

                            fishCount = 0;
                            for (index=0;index<=preferences.getInteger("FishID");index++) {
                                if (preferencesFish.getString("" + index).contains("acuarium5")) {
                                    fishCount++;
                                }
                            }
                            if (PixelFishFarmGame.preferences.getInteger("coin") < coin) {
                                gameScreen.noMoney(false, true);
                                if (googleServices.hasVideoLoaded() && PixelFishFarmGame.preferences.getInteger("coin") < 1) {
                                    rewardDialog = new RewardDialog(gameScreen, googleServices, true);
                                    stage.addActor(rewardDialog);
                                }
                            } else
                            if (PixelFishFarmGame.preferences.getInteger("diamond") < diamond) {
                                gameScreen.noMoney(true, false);
                                if (googleServices.hasVideoLoaded()&& PixelFishFarmGame.preferences.getInteger("diamond") < 1) {
                                    rewardDialog = new RewardDialog(gameScreen, googleServices, false);
                                    stage.addActor(rewardDialog);
                                }
                            } else
                            if (fishCount <= 9) {
                                fishObject = new Fish(nameaq, "fish_image/" + fish + "_r.png",
                                        "fish_image/" + fish + "_l.png", stage, false, "acuarium5",
                                        PixelFishFarmGame.preferences.getInteger("Minutes"),
                                        PixelFishFarmGame.preferences.getInteger("Minutes"), coin, diamond, exp, growthtime, maxlevel, currentlevel, growthpercentage,
                                        isMale, maxProgeny, breedingTime, isBreeding, isDead, isPredator, isSick);

                                stage.addActor(fishObject);

                                // Record for aquarium 5, keyed by the new fish's ID.
                                PixelFishFarmGame.preferencesFish.putString(""+fishObject.getFishID(), nameaq + "!" + fish + "!acuarium5!" + PixelFishFarmGame.preferences.getInteger("Minutes") + "!" + PixelFishFarmGame.preferences.getInteger("Minutes") + "!" + coin + "!"
                                        + diamond + "!" + exp + "!" + growthtime + "!" + maxlevel + "!" + currentlevel
                                        + "!" + growthpercentage + "!" + isMale + "!" + endofmeal+ "!" +
                                        maxProgeny+ "!" + breedingTime + "!" + isBreeding + "!" + isDead + "!" + isPredator + "!" + isSick + "!" + false);

                                PixelFishFarmGame.preferences.putInteger("coin", PixelFishFarmGame.preferences.getInteger("coin") - coin);
                                PixelFishFarmGame.preferences.flush();
                                PixelFishFarmGame.preferences.putInteger("diamond", PixelFishFarmGame.preferences.getInteger("diamond") - diamond);
                                PixelFishFarmGame.preferences.flush();
                                PixelFishFarmGame.preferences.putInteger("exp", PixelFishFarmGame.preferences.getInteger("exp") + exp);
                                PixelFishFarmGame.preferences.flush();
                                if (coin != 0) {
                                    gameScreen.coinAnimation(360);
                                }
                                if (diamond != 0) {
                                    gameScreen.diamondAnimation(360);
                                }
                                if (exp != 0) {
                                    gameScreen.levelAnimation(360);
                                }
                                PixelFishFarmGame.preferencesFish.flush();
                            }
                        }
                        // Aquarium 6 block, using the tag acuarium6.
                        if (PixelFishFarmGame.aquaruim6) {
                            preferencesFish = Gdx.app.getPreferences("Fish");
                            preferences = Gdx.app.getPreferences("PFF");

                            fishCount = 0;
                            for (index=0;index<=preferences.getInteger("FishID");index++) {
                                if (preferencesFish.getString("" + index).contains("acuarium6")) {
                                    fishCount++;
                                }
                            }
                            if (PixelFishFarmGame.preferences.getInteger("coin") < coin) {
                                gameScreen.noMoney(false, true);
                                if (googleServices.hasVideoLoaded()&& PixelFishFarmGame.preferences.getInteger("coin") < 1) {
                                    rewardDialog = new RewardDialog(gameScreen, googleServices, true);
                                    stage.addActor(rewardDialog);
                                }
                            } else
                            if (PixelFishFarmGame.preferences.getInteger("diamond") < diamond) {
                                gameScreen.noMoney(true, false);
                                if (googleServices.hasVideoLoaded()&& PixelFishFarmGame.preferences.getInteger("diamond") < 1) {
                                    rewardDialog = new RewardDialog(gameScreen, googleServices, false);
                                    stage.addActor(rewardDialog);
                                }
                            } else
                            if (fishCount <= 9) {
                                fishObject = new Fish(nameaq, "fish_image/" + fish + "_r.png",
                                        "fish_image/" + fish + "_l.png", stage, false, "acuarium6",PixelFishFarmGame.preferences.getInteger("Minutes"),
                                        PixelFishFarmGame.preferences.getInteger("Minutes"), coin, diamond, exp, growthtime, maxlevel, currentlevel, growthpercentage,
                                        isMale, maxProgeny, breedingTime, isBreeding, isDead, isPredator, isSick);

                                stage.addActor(fishObject);
                                // Record for aquarium 6, keyed by the new fish's ID.
                                PixelFishFarmGame.preferencesFish.putString(""+fishObject.getFishID(), nameaq + "!" + fish + "!acuarium6!" + PixelFishFarmGame.preferences.getInteger("Minutes") + "!" + PixelFishFarmGame.preferences.getInteger("Minutes") + "!" + coin + "!"
                                        + diamond + "!" + exp + "!" + growthtime + "!" + maxlevel + "!" + currentlevel
                                        + "!" + growthpercentage + "!" + isMale + "!" + endofmeal + "!" +
                                        maxProgeny + "!" + breedingTime + "!" + isBreeding + "!" + isDead + "!" + isPredator + "!" + isSick + "!" + false);

                                PixelFishFarmGame.preferences.putInteger("coin", PixelFishFarmGame.preferences.getInteger("coin") - coin);
                                PixelFishFarmGame.preferences.flush();
                                PixelFishFarmGame.preferences.putInteger("diamond", PixelFishFarmGame.preferences.getInteger("diamond") - diamond);
                                PixelFishFarmGame.preferences.flush();
                                PixelFishFarmGame.preferences.putInteger("exp", PixelFishFarmGame.preferences.getInteger("exp") + exp);
                                PixelFishFarmGame.preferences.flush();
                                if (coin != 0) {
                                    gameScreen.coinAnimation(360);
                                }
                                if (diamond != 0) {
                                    gameScreen.diamondAnimation(360);
                                }
                                if (exp != 0) {
                                    gameScreen.levelAnimation(360);
                                }
                                PixelFishFarmGame.preferencesFish.flush();
                            }
                        }
                        // Aquarium 7 block, using the tag acuarium7; it is the last flag checked
                        // in this click.
                        if (PixelFishFarmGame.aquaruim7) {
                            preferencesFish = Gdx.app.getPreferences("Fish");
                            preferences = Gdx.app.getPreferences("PFF");

                            fishCount = 0;
                            for (index=0;index<=preferences.getInteger("FishID");index++) {
                                if (preferencesFish.getString("" + index).contains("acuarium7")) {
                                    fishCount++;
                                }
                            }
                            if (PixelFishFarmGame.preferences.getInteger("coin") < coin) {
                                gameScreen.noMoney(false, true);
                                if (googleServices.hasVideoLoaded()&& PixelFishFarmGame.preferences.getInteger("coin") < 1) {
                                    rewardDialog = new RewardDialog(gameScreen, googleServices, true);
                                    stage.addActor(rewardDialog);
                                }
                            } else
                            if (PixelFishFarmGame.preferences.getInteger("diamond") < diamond) {
                                gameScreen.noMoney(true, false);
                                if (googleServices.hasVideoLoaded()&& PixelFishFarmGame.preferences.getInteger("diamond") < 1) {
                                    rewardDialog = new RewardDialog(gameScreen, googleServices, false);
                                    stage.addActor(rewardDialog);
                                }
                            } else
                            if (fishCount <= 9) {
                                fishObject = new Fish(nameaq, "fish_image/" + fish + "_r.png",
                                        "fish_image/" + fish + "_l.png", stage, false, "acuarium7",PixelFishFarmGame.preferences.getInteger("Minutes"),
                                        PixelFishFarmGame.preferences.getInteger("Minutes"), coin, diamond, exp, growthtime, maxlevel, currentlevel, growthpercentage,
                                        isMale, maxProgeny, breedingTime, isBreeding, isDead, isPredator, isSick);

                                stage.addActor(fishObject);
                                // Record for aquarium 7, keyed by the new fish's ID.
                                PixelFishFarmGame.preferencesFish.putString(""+fishObject.getFishID(), nameaq + "!" + fish + "!acuarium7!" + PixelFishFarmGame.preferences.getInteger("Minutes") + "!" + PixelFishFarmGame.preferences.getInteger("Minutes") + "!" + coin + "!"
                                        + diamond + "!" + exp + "!" + growthtime + "!" + maxlevel + "!" + currentlevel
                                        + "!" + growthpercentage + "!" + isMale + "!" + endofmeal+ "!" +
                                        maxProgeny+ "!" + breedingTime + "!" + isBreeding + "!" + isDead + "!" + isPredator + "!" + isSick + "!" + false);

                                PixelFishFarmGame.preferences.putInteger("coin", PixelFishFarmGame.preferences.getInteger("coin") - coin);
                                PixelFishFarmGame.preferences.flush();
                                PixelFishFarmGame.preferences.putInteger("diamond", PixelFishFarmGame.preferences.getInteger("diamond") - diamond);
                                PixelFishFarmGame.preferences.flush();
                                PixelFishFarmGame.preferences.putInteger("exp", PixelFishFarmGame.preferences.getInteger("exp") + exp);
                                PixelFishFarmGame.preferences.flush();
                                if (coin != 0) {
                                    gameScreen.coinAnimation(360);
                                }
                                if (diamond != 0) {
                                    gameScreen.diamondAnimation(360);
                                }
                                if (exp != 0) {
                                    gameScreen.levelAnimation(360);
                                }
                                // Writes out the aquarium 7 record after the balances.
                                PixelFishFarmGame.preferencesFish.flush();
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * Runs every frame. It unlocks the card by species and player level and scrolls long names. It
     * then syncs the details' visibility with the lock before the children act.
     */
    @Override
    public void act(float delta) {
        // Each species is compared with its own minimum expLevel. The lock is only hidden here and
        // never shown again, so once unlocked the card stays unlocked. A species not listed keeps
        // its lock. For example, tinca_tinca unlocks when expLevel reaches 8.
        if (fish.equals("chromis_viridis") && PixelFishFarmGame.preferences.getInteger("expLevel") >= 0) {
            ilock.setVisible(false);
        }
        // A threshold of 0 means any non-negative stored level unlocks, including the 0 that
        // libGDX getInteger returns for a missing key.
        if (fish.equals("dascyllus_aruanus") && PixelFishFarmGame.preferences.getInteger("expLevel") >= 0) {
            ilock.setVisible(false);
        }
        if (fish.equals("dascyllus_trimaculatus") && PixelFishFarmGame.preferences.getInteger("expLevel") >= 2) {
            ilock.setVisible(false);
        }
        if (fish.equals("larabicus_quadrilineatus") && PixelFishFarmGame.preferences.getInteger("expLevel") >= 3) {
            ilock.setVisible(false);
        }
        if (fish.equals("pomacentrus_sulfureus") && PixelFishFarmGame.preferences.getInteger("expLevel") >= 4) {
            ilock.setVisible(false);
        }
        if (fish.equals("priacanthus_hamrur") && PixelFishFarmGame.preferences.getInteger("expLevel") >= 5) {
            ilock.setVisible(false);
        }
        if (fish.equals("pseudanthias_squamipinnis") && PixelFishFarmGame.preferences.getInteger("expLevel") >= 6) {
            ilock.setVisible(false);
        }
        if (fish.equals("\u0441yprinus") && PixelFishFarmGame.preferences.getInteger("expLevel") >= 7) {
            ilock.setVisible(false);
        }
        if (fish.equals("tinca_tinca") && PixelFishFarmGame.preferences.getInteger("expLevel") >= 8) {
            ilock.setVisible(false);
        }
        if (fish.equals("synodus_variegatus") && PixelFishFarmGame.preferences.getInteger("expLevel") >= 9) {
            ilock.setVisible(false);
        }
        if (fish.equals("sargocentron_spiniferum") && PixelFishFarmGame.preferences.getInteger("expLevel") >= 10) {
            ilock.setVisible(false);
        }
        if (fish.equals("sargocentron_diadema") && PixelFishFarmGame.preferences.getInteger("expLevel") >= 11) {
            ilock.setVisible(false);
        }
        // pempheris_vanicolensis shares threshold 11 with sargocentron_diadema.
        if (fish.equals("pempheris_vanicolensis") && PixelFishFarmGame.preferences.getInteger("expLevel") >= 11) {
            ilock.setVisible(false);
        }
        if (fish.equals("leuciscus_idus") && PixelFishFarmGame.preferences.getInteger("expLevel") >= 12) {
            ilock.setVisible(false);
        }
        if (fish.equals("labroides_bicolor") && PixelFishFarmGame.preferences.getInteger("expLevel") >= 13) {
            ilock.setVisible(false);
        }
        if (fish.equals("huso_huso") && PixelFishFarmGame.preferences.getInteger("expLevel") >= 14) {
            ilock.setVisible(false);
        }
        if (fish.equals("heniochus_intermedius") && PixelFishFarmGame.preferences.getInteger("expLevel") >= 15) {
            ilock.setVisible(false);
        }
        if (fish.equals("heniochus_diphreutes") && PixelFishFarmGame.preferences.getInteger("expLevel") >= 16) {
            ilock.setVisible(false);
        }
        if (fish.equals("chaetodon_paucifasciatus") && PixelFishFarmGame.preferences.getInteger("expLevel") >= 17) {
            ilock.setVisible(false);
        }
        if (fish.equals("chaetodon_auriga") && PixelFishFarmGame.preferences.getInteger("expLevel") >= 18) {
            ilock.setVisible(false);
        }
        if (fish.equals("amphiprion_bicinctus") && PixelFishFarmGame.preferences.getInteger("expLevel") >= 19) {
            ilock.setVisible(false);
        }
        if (fish.equals("amblyglyphidodon_leucogaster") && PixelFishFarmGame.preferences.getInteger("expLevel") >= 20) {
            // Highest threshold in the table; at expLevel 20 every listed species is unlocked.
            ilock.setVisible(false);
        }

        // Names wider than 280 scroll back and forth by 0.5 per frame. The turning points are 280
        // - width - 30 and 30. For example, a 320-wide name moves from 15 down to -70, then back
        // up to 30, then down again. The lower turn also happens when nameX passes it.
        if (name.getWidth() > 280) {
            if (nameXboolean) {
                nameX -= 0.5f;
            }
            if (!nameXboolean) {
                nameX += 0.5f;
            }
            if (nameX <= (280 - name.getWidth() - 30)) {
                nameXboolean = false;
            }
            // The exact float comparison works because nameX starts at 15 and moves in steps of
            // 0.5, which binary floats hold exactly, so it lands on 30.
            if (nameX == 30) {
                nameXboolean = true;
            }
            // Only x changes; y stays at 175, as placed in initialize.
            name.setPosition(nameX, 175);
        }

        // Runs after the unlock checks, so a card unlocked this frame shows its details at once.
        isVisibleLock();
        // Lets the Window and its children run their actions.
        super.act(delta);
    }

    /**
     * Reward callback from googleServices; this card ignores it.
     */
    @Override
    public void onRewardedEvent(String currencyType, int amount) {}

    /**
     * Mirrors the lock state every frame. While locked it hides the image, icons, labels and Buy
     * button, leaving only the name and lock. Once unlocked it shows them again and picks one sex
     * icon.
     */
    private void isVisibleLock(){
        if (ilock.isVisible()) {
            image.setVisible(false);
            icoin.setVisible(false);
            idiamond.setVisible(false);
            iclock.setVisible(false);
            label1.setVisible(false);
            label2.setVisible(false);
            label3.setVisible(false);
            label4.setVisible(false);
            textButton.setVisible(false);
            mars.setVisible(false);
            venus.setVisible(false);
            ilevel.setVisible(false);
        } else {

            image.setVisible(true);
            icoin.setVisible(true);
            idiamond.setVisible(true);
            iclock.setVisible(true);
            label1.setVisible(true);
            label2.setVisible(true);
            label3.setVisible(true);
            label4.setVisible(true);
            textButton.setVisible(true);
            ilevel.setVisible(true);

            // Only the value 1 selects mars; 0 or any other value selects venus.
            if (isMale   == 1) {
                venus.setVisible(false);
                mars.setVisible(true);
            } else {
                mars.setVisible(false);
                venus.setVisible(true);
            }
        }
    }

    /**
     * Ad load and close notifications are ignored as well.
     */
    @Override
    public void onRewardedVideoAdLoadedEvent() {}

    @Override
    public void onRewardedVideoAdClosedEvent() {}
}
