/*
 * Shows one plant offer in the shop as a 280 by 200 window, and turns a press of its buy button
 * into a purchase made on a later tap of the shared aquarium glass. The constructor stores the
 * price, experience and growth figures, then initialize lays out the picture, icons and labels
 * from them and wires the button. Releasing the button closes the shop dialog and arms a listener
 * on GameScreen.glass; each tap there checks the coin and diamond balances in
 * PixelFishFarmGame.preferences for every aquarium flag that is set. With enough of both, the tap
 * creates a Plant, saves its record, charges the prices and adds experience; with too little, it
 * shows a no-money notice and sometimes a RewardDialog. act scrolls a name that is too wide back
 * and forth.
 */
package xyz.brivonia.pixelfishfarm.ru.actor;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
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
 * Registered as the video event listener at construction, so the three callbacks at the end are
 * what googleServices calls on this window.
 */
public class ItemShopPlant extends Window implements VideoEventListener {
    /**
     * Title label with the plant's display name. act moves it sideways when it is wider than the
     * window.
     */
    Label name;
    /**
     * label4 is the price line. It holds whichever of coin or diamond initialize wrote last.
     */
    CustomLabelf12b label1, label2, label3, label4;
    Image image, icoin, idiamond, ilevel, iclock;
    TextButton textButton;
    /**
     * Offer figures copied from the constructor. They are shown in the labels, passed to Plant and
     * written into the saved record; coin and diamond are also the amounts charged.
     */
    int maxlevel, currentlevel, exp, coin, diamond, growthtime, growthpercentage, endofmeal, endofgrowth;
    RewardDialog rewardDialog;
    /**
     * Current x of the name label. It starts at 15, the same x initialize gives the label, so the
     * first scrolling frame continues from where it was placed.
     */
    float nameX = 15f;
    /**
     * True while the name moves left (nameX falling), false while it moves right.
     */
    boolean nameXboolean = true;
    /**
     * plant is the asset base name used to build "GUI/" + plant + ".png"; nameaq is the display
     * name shown in the title.
     */
    private String plant,nameaq;
    /**
     * Set by the latest successful purchase tap. Each purchase replaces the reference, while
     * earlier plants stay on the stage.
     */
    private Plant plantObject;
    GameScreen gameScreen;
    /**
     * Stage that receives the bought Plant and any RewardDialog.
     */
    Stage stage;
    /**
     * Removed from its parent when the buy button is released.
     */
    ShopDialog shopDialog;
    NtpClient ntpClient;
    Label label;
    GoogleServices googleServices;

    /**
     * Parameter order matters to callers: endofmeal comes before endofgrowth here, though later
     * calls pass them the other way round.
     */
    public ItemShopPlant(String nameaq,String plant, ShopDialog shopDialog, Stage stage, int coin, int diamond, int exp, int growthtime, int maxlevel, int currentlevel, int growthpercentage,int endofmeal, int endofgrowth, GameScreen gameScreen, GoogleServices googleServices) {
        // Empty window title; the "aqua" style is looked up in the shared skin.
        super("", PixelFishFarmGame.skin, "aqua");
        this.googleServices = googleServices;
        // Registers this window for the rewarded-video callbacks implemented below.
        googleServices.setVideoEventListener(this);
        this.gameScreen = gameScreen;
        setSize(280, 200);
        this.nameaq=nameaq;
        // Window normally clamps itself inside the stage. Turning that off lets the item sit
        // partly outside the visible area.
        setKeepWithinStage(false);
        this.plant = plant;
        this.shopDialog = shopDialog;
        this.stage = stage;
        this.coin = coin;
        this.diamond = diamond;
        this.exp = exp;
        this.growthtime = growthtime;
        this.maxlevel = maxlevel;
        this.currentlevel = currentlevel;
        this.growthpercentage = growthpercentage;
        this.endofmeal = endofmeal;
        this.endofgrowth = endofgrowth;
        // Must run after every field above is set, because initialize reads plant, nameaq,
        // maxlevel, exp, growthtime, coin and diamond to build its actors.
        initialize();
    }

    private void initialize() {
        ntpClient = new NtpClient();
        // The plant picture is loaded from "GUI/" + plant + ".png". The same path is later passed
        // to Plant, so plant must name an existing asset.
        image = new Image(new Texture(Gdx.files.internal("GUI/" + plant + ".png")));
        // The picture is drawn at 1.5 times its texture size, so a 40 by 40 texture fills 60 by 60
        // from (20, 110).
        image.setBounds(20, 110, image.getWidth() * 1.5f, image.getHeight() * 1.5f);
        icoin = new Image(new Texture(Gdx.files.internal("GUI/coin.png")));
        // The coin and diamond icons share the same bounds next to the price label; only those
        // whose price is non-zero are added.
        icoin.setBounds(195, 102, 25, 25);
        idiamond = new Image(new Texture(Gdx.files.internal("GUI/diamond.png")));
        idiamond.setBounds(195, 102, 25, 25);
        ilevel = new Image(new Texture(Gdx.files.internal("GUI/level.png")));
        // The level icon sits on the row of label1 at y 143, and the clock on the row of label3 at
        // y 53.
        ilevel.setBounds(170, 137, 45, 35);
        iclock = new Image(new Texture(Gdx.files.internal("GUI/clock.png")));
        iclock.setBounds(133, 53, 25, 25);
        label1 = new CustomLabelf12b("Рост до:       " + maxlevel);
        // Shifts the label left by 3 pixels when maxlevel takes more than one character. For
        // example, 12 has length 2 and gives x 124, while 5 gives x 127.
        if (String.valueOf(maxlevel).length() > 1) {
            label1.setPosition(124, 143);
        } else {
            label1.setPosition(127, 143);
        }
        // Experience the buyer gains, as added to "exp" at purchase time.
        label2 = new CustomLabelf12b("Опыт от покупки: +" + exp);
        label2.setPosition(10, 83);
        // Shows growthtime followed by a unit suffix, as it is also passed on to Plant.
        label3 = new CustomLabelf12b("Рост на уровень:   " + growthtime + "ч.");
        label3.setPosition(10, 53);
        // Both checks write to label4. When coin and diamond are both non-zero, the diamond text
        // replaces the coin text, though both icons are added.
        if (coin != 0) {
            label4 = new CustomLabelf12b("Цена:   " + coin);
            label4.setPosition(135, 105);
        }
        if (diamond != 0) {
            label4 = new CustomLabelf12b("Цена:   " + diamond);
            label4.setPosition(135, 105);
        }
        // Uses the skin's default Label style, unlike the CustomLabelf12b lines.
        name = new Label(nameaq, PixelFishFarmGame.skin);
        name.setPosition(15, 175);
        // The spaces around the caption pad the button's width.
        textButton = new TextButton(" Купить ", PixelFishFarmGame.skin);
        textButton.setPosition(85, 10);
        // Children draw in the order they are added, so the plant picture and the button are drawn
        // over the icons and labels added before them.
        if (coin != 0)
            addActor(icoin);
        if (diamond != 0)
            addActor(idiamond);
        addActor(ilevel);
        addActor(iclock);
        addActor(label1);
        addActor(label2);
        addActor(label3);
        addActor(label4);
        addActor(name);
        addActor(image);
        addActor(textButton);
        // Called last so that textButton already exists when its listener is attached.
        buyPlant();

    }

    /**
     * Does not charge anything by itself. It adds the button listener that later arms the glass
     * listener, where the balance check and the purchase take place.
     */
    private void buyPlant() {
        textButton.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // Returning true claims the touch; scene2d only delivers touchUp to a listener
                // whose touchDown returned true.
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // InputListener reports touchUp on release even when the pointer has moved off the
                // button, so the following steps run on any release after a touch on it.
                super.touchUp(event, x, y, pointer, button);

                // Closing the shop lets the next tap reach the glass actor instead of the dialog.
                shopDialog.remove();
                gameScreen.infoTextisVisible(true);
                // The shared glass actor's listeners are cleared first, as the feed button does, so
                // each press leaves one purchase listener that runs its check on each tap.
                GameScreen.glass.clearListeners();
                // The anonymous listener captures this ItemShopPlant, so taps on the glass use
                // this offer's prices and figures even after the shop dialog is gone.
                GameScreen.glass.addListener(new InputListener() {
                    @Override
                    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                        // As with the button, true is needed so the glass's touchUp below fires.
                        return true;
                    }

                    @Override
                    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                        super.touchUp(event, x, y, pointer, button);

                        // The seven aquarium blocks are separate if statements, not an else-if
                        // chain. Each flag that is true runs its own check, and a purchase, on the
                        // same tap.
                        if (PixelFishFarmGame.aquaruim1){
                            // Coins are checked before diamonds. For example, with a balance of 30
                            // and a coin price of 40, the tap stops here with a coin notice and
                            // nothing is charged.
                            if (PixelFishFarmGame.preferences.getInteger("coin") < coin) {
                                gameScreen.noMoney(false,true);
                                // The reward offer needs a loaded video and a coin balance below
                                // 1. A balance of 0 opens the dialog, while a balance of 30 that
                                // is still short of 40 only shows the notice.
                                if (googleServices.hasVideoLoaded() && PixelFishFarmGame.preferences.getInteger("coin") < 1 ) {
                                    rewardDialog = new RewardDialog(gameScreen, googleServices,true);
                                    stage.addActor(rewardDialog);
                                }
                            } else if (PixelFishFarmGame.preferences.getInteger("diamond") < diamond) {
                                gameScreen.noMoney(true,false);
                                // The last RewardDialog argument chooses the currency: true in the
                                // coin branch, false in this diamond branch.
                                if (googleServices.hasVideoLoaded() && PixelFishFarmGame.preferences.getInteger("diamond") < 1  ) {
                                    rewardDialog = new RewardDialog(gameScreen, googleServices,false);
                                    stage.addActor(rewardDialog);
                                }
                            } else {
                                // The image path is built the same way as in initialize. The
                                // stored "Minutes" value is read twice and fills both time
                                // arguments. endofgrowth is passed before endofmeal, the reverse
                                // of this class's constructor order.
                                plantObject = new Plant(nameaq, "GUI/" + plant + ".png", stage, false, "acuarium1", PixelFishFarmGame.preferences.getInteger("Minutes"),PixelFishFarmGame.preferences.getInteger("Minutes"), coin, diamond, exp, growthtime, maxlevel, currentlevel, growthpercentage, endofgrowth, endofmeal,"false");
                                // Adding the plant to the stage makes it visible at once. The
                                // tap's x and y are not passed on.
                                stage.addActor(plantObject);
                                // The saved record is keyed by the plant's ID and holds 15 fields
                                // joined by "!" in this order: name, plant, aquarium, minutes,
                                // minutes, coin, diamond, exp, growthtime, maxlevel, currentlevel,
                                // growthpercentage, endofgrowth, endofmeal, "false". A "!" inside
                                // nameaq or plant would add extra fields and shift every later one.
                                PixelFishFarmGame.preferencesPlant.putString("" + plantObject.getPlantID(), nameaq + "!" + plant + "!" + "acuarium1" + "!" + PixelFishFarmGame.preferences.getInteger("Minutes") + "!"+PixelFishFarmGame.preferences.getInteger("Minutes") + "!" + coin + "!" + diamond + "!" + exp + "!" + growthtime + "!" + maxlevel + "!" + currentlevel + "!" + growthpercentage + "!" + endofgrowth +"!"+endofmeal+"!"+"false");
                                // Charges the full prices and grants the experience. For example,
                                // 100 coins and a price of 40 leave 60, and the diamond balance is
                                // left as it was when the diamond price is 0.
                                PixelFishFarmGame.preferences.putInteger("coin", PixelFishFarmGame.preferences.getInteger("coin") - coin);
                                // Each put is flushed on its own before the next balance is read
                                // and written.
                                PixelFishFarmGame.preferences.flush();
                                PixelFishFarmGame.preferences.putInteger("diamond", PixelFishFarmGame.preferences.getInteger("diamond") - diamond);
                                PixelFishFarmGame.preferences.flush();
                                PixelFishFarmGame.preferences.putInteger("exp", PixelFishFarmGame.preferences.getInteger("exp") + exp);
                                PixelFishFarmGame.preferences.flush();
                                // Each animation plays only for a non-zero amount, so a coin-only
                                // plant plays the coin and level animations but not the diamond
                                // one.
                                if (coin != 0)
                                    gameScreen.coinAnimation(360f);
                                if (diamond != 0)
                                    gameScreen.diamondAnimation(360f);
                                if (exp != 0)
                                    gameScreen.levelAnimation(360f);
                                // The plant record put above is written to storage only here,
                                // after the three balance flushes.
                                PixelFishFarmGame.preferencesPlant.flush();
                            }
                        }

                        // Same check and purchase as the first block, with "acuarium2" written
                        // into the Plant and into the saved record.
                        if (PixelFishFarmGame.aquaruim2){
                            if (PixelFishFarmGame.preferences.getInteger("coin") < coin) {
                                gameScreen.noMoney(false,true);
                                if (googleServices.hasVideoLoaded() && PixelFishFarmGame.preferences.getInteger("coin")< 1  ) {
                                    rewardDialog = new RewardDialog(gameScreen, googleServices,true);
                                    stage.addActor(rewardDialog);
                                }
                            } else if (PixelFishFarmGame.preferences.getInteger("diamond") < diamond) {
                                gameScreen.noMoney(true,false);
                                if (googleServices.hasVideoLoaded() && PixelFishFarmGame.preferences.getInteger("diamond") < 1 ) {
                                    rewardDialog = new RewardDialog(gameScreen, googleServices,false);
                                    stage.addActor(rewardDialog);
                                }
                            } else {
                                plantObject = new Plant(nameaq, "GUI/" + plant + ".png", stage, false, "acuarium2", PixelFishFarmGame.preferences.getInteger("Minutes"),PixelFishFarmGame.preferences.getInteger("Minutes"), coin, diamond, exp, growthtime, maxlevel, currentlevel, growthpercentage, endofgrowth, endofmeal,"false");
                                stage.addActor(plantObject);
                                // Record with the same field order as the first block; only the
                                // third field differs.
                                PixelFishFarmGame.preferencesPlant.putString("" + plantObject.getPlantID(), nameaq + "!" + plant + "!" + "acuarium2" + "!" + PixelFishFarmGame.preferences.getInteger("Minutes") + "!"+PixelFishFarmGame.preferences.getInteger("Minutes") + "!" + coin + "!" + diamond + "!" + exp + "!" + growthtime + "!" + maxlevel + "!" + currentlevel + "!" + growthpercentage + "!" + endofgrowth +"!"+endofmeal+"!"+"false");
                                PixelFishFarmGame.preferences.putInteger("coin", PixelFishFarmGame.preferences.getInteger("coin") - coin);
                                PixelFishFarmGame.preferences.flush();
                                PixelFishFarmGame.preferences.putInteger("diamond", PixelFishFarmGame.preferences.getInteger("diamond") - diamond);
                                PixelFishFarmGame.preferences.flush();
                                PixelFishFarmGame.preferences.putInteger("exp", PixelFishFarmGame.preferences.getInteger("exp") + exp);
                                PixelFishFarmGame.preferences.flush();
                                if (coin != 0)
                                    gameScreen.coinAnimation(360f);
                                if (diamond != 0)
                                    gameScreen.diamondAnimation(360f);
                                if (exp != 0)
                                    gameScreen.levelAnimation(360f);
                                PixelFishFarmGame.preferencesPlant.flush();
                            }
                        }

                        // Balances are read afresh in each block. A purchase made by an earlier
                        // block on this tap lowers the coins and diamonds this check sees.
                        if (PixelFishFarmGame.aquaruim3){
                            if (PixelFishFarmGame.preferences.getInteger("coin") < coin) {
                                gameScreen.noMoney(false,true);
                                if (googleServices.hasVideoLoaded() && PixelFishFarmGame.preferences.getInteger("coin") < 1  ) {
                                    rewardDialog = new RewardDialog(gameScreen, googleServices,true);
                                    stage.addActor(rewardDialog);
                                }
                            } else if (PixelFishFarmGame.preferences.getInteger("diamond") < diamond) {
                                gameScreen.noMoney(true,false);
                                if (googleServices.hasVideoLoaded() && PixelFishFarmGame.preferences.getInteger("diamond")<  1) {
                                    rewardDialog = new RewardDialog(gameScreen, googleServices,false);
                                    stage.addActor(rewardDialog);
                                }
                            } else {
                                // The aquarium name "acuarium3" is the only argument that differs
                                // from the other blocks.
                                plantObject = new Plant(nameaq, "GUI/" + plant + ".png", stage, false, "acuarium3", PixelFishFarmGame.preferences.getInteger("Minutes"),PixelFishFarmGame.preferences.getInteger("Minutes"), coin, diamond, exp, growthtime, maxlevel, currentlevel, growthpercentage, endofgrowth, endofmeal,"false");
                                stage.addActor(plantObject);
                                PixelFishFarmGame.preferencesPlant.putString("" + plantObject.getPlantID(), nameaq + "!" + plant + "!" + "acuarium3" + "!" + PixelFishFarmGame.preferences.getInteger("Minutes") + "!"+PixelFishFarmGame.preferences.getInteger("Minutes") + "!" + coin + "!" + diamond + "!" + exp + "!" + growthtime + "!" + maxlevel + "!" + currentlevel + "!" + growthpercentage + "!" + endofgrowth +"!"+endofmeal+"!"+"false");
                                PixelFishFarmGame.preferences.putInteger("coin", PixelFishFarmGame.preferences.getInteger("coin") - coin);
                                PixelFishFarmGame.preferences.flush();
                                PixelFishFarmGame.preferences.putInteger("diamond", PixelFishFarmGame.preferences.getInteger("diamond") - diamond);
                                PixelFishFarmGame.preferences.flush();
                                PixelFishFarmGame.preferences.putInteger("exp", PixelFishFarmGame.preferences.getInteger("exp") + exp);
                                PixelFishFarmGame.preferences.flush();
                                if (coin != 0)
                                    gameScreen.coinAnimation(360f);
                                if (diamond != 0)
                                    gameScreen.diamondAnimation(360f);
                                if (exp != 0)
                                    gameScreen.levelAnimation(360f);
                                PixelFishFarmGame.preferencesPlant.flush();
                            }
                       }

                        // Fourth aquarium: same branch order, coins first, then diamonds, then
                        // purchase.
                        if (PixelFishFarmGame.aquaruim4){
                            if (PixelFishFarmGame.preferences.getInteger("coin") < coin) {
                                gameScreen.noMoney(false,true);
                                if (googleServices.hasVideoLoaded() && PixelFishFarmGame.preferences.getInteger("coin") < 1  ) {
                                    rewardDialog = new RewardDialog(gameScreen, googleServices,true);
                                    stage.addActor(rewardDialog);
                                }
                            } else if (PixelFishFarmGame.preferences.getInteger("diamond") < diamond) {
                                gameScreen.noMoney(true,false);
                                if (googleServices.hasVideoLoaded() && PixelFishFarmGame.preferences.getInteger("diamond") < 1 ) {
                                    rewardDialog = new RewardDialog(gameScreen, googleServices,false);
                                    stage.addActor(rewardDialog);
                                }
                            } else {
                                // Tagged "acuarium4" in both the Plant and the record written just
                                // after it.
                                plantObject = new Plant(nameaq, "GUI/" + plant + ".png", stage, false, "acuarium4", PixelFishFarmGame.preferences.getInteger("Minutes"),PixelFishFarmGame.preferences.getInteger("Minutes"), coin, diamond, exp, growthtime, maxlevel, currentlevel, growthpercentage, endofgrowth, endofmeal,"false");
                                stage.addActor(plantObject);
                                PixelFishFarmGame.preferencesPlant.putString("" + plantObject.getPlantID(), nameaq + "!" + plant + "!" + "acuarium4" + "!" + PixelFishFarmGame.preferences.getInteger("Minutes") + "!"+PixelFishFarmGame.preferences.getInteger("Minutes") + "!" + coin + "!" + diamond + "!" + exp + "!" + growthtime + "!" + maxlevel + "!" + currentlevel + "!" + growthpercentage + "!" + endofgrowth +"!"+endofmeal+"!"+"false");
                                PixelFishFarmGame.preferences.putInteger("coin", PixelFishFarmGame.preferences.getInteger("coin") - coin);
                                PixelFishFarmGame.preferences.flush();
                                PixelFishFarmGame.preferences.putInteger("diamond", PixelFishFarmGame.preferences.getInteger("diamond") - diamond);
                                PixelFishFarmGame.preferences.flush();
                                PixelFishFarmGame.preferences.putInteger("exp", PixelFishFarmGame.preferences.getInteger("exp") + exp);
                                PixelFishFarmGame.preferences.flush();
                                if (coin != 0)
                                    gameScreen.coinAnimation(360f);
                                if (diamond != 0)
                                    gameScreen.diamondAnimation(360f);
                                if (exp != 0)
                                    gameScreen.levelAnimation(360f);
                                PixelFishFarmGame.preferencesPlant.flush();
                            }
                       }

                        // Fifth aquarium, with the same reward-dialog conditions: a loaded video
                        // and a balance below 1 in the currency that fell short.
                        if (PixelFishFarmGame.aquaruim5){
                            if (PixelFishFarmGame.preferences.getInteger("coin") < coin) {
                                gameScreen.noMoney(false,true);
                                if (googleServices.hasVideoLoaded() && PixelFishFarmGame.preferences.getInteger("coin") < 1  ) {
                                    rewardDialog = new RewardDialog(gameScreen, googleServices,true);
                                    stage.addActor(rewardDialog);
                                }
                            } else if (PixelFishFarmGame.preferences.getInteger("diamond") < diamond) {
                                gameScreen.noMoney(true,false);
                                if (googleServices.hasVideoLoaded() && PixelFishFarmGame.preferences.getInteger("diamond") < 1  ) {
                                    rewardDialog = new RewardDialog(gameScreen, googleServices,false);
                                    stage.addActor(rewardDialog);
                                }
                            } else {
                                // Tagged "acuarium5"; the ID that keys its record comes from the
                                // new Plant.
                                plantObject = new Plant(nameaq, "GUI/" + plant + ".png", stage, false, "acuarium5", PixelFishFarmGame.preferences.getInteger("Minutes"),PixelFishFarmGame.preferences.getInteger("Minutes"), coin, diamond, exp, growthtime, maxlevel, currentlevel, growthpercentage, endofgrowth, endofmeal,"false");
                                stage.addActor(plantObject);
                                PixelFishFarmGame.preferencesPlant.putString("" + plantObject.getPlantID(), nameaq + "!" + plant + "!" + "acuarium5" + "!" + PixelFishFarmGame.preferences.getInteger("Minutes") + "!"+PixelFishFarmGame.preferences.getInteger("Minutes") + "!" + coin + "!" + diamond + "!" + exp + "!" + growthtime + "!" + maxlevel + "!" + currentlevel + "!" + growthpercentage + "!" + endofgrowth +"!"+endofmeal+"!"+"false");
                                PixelFishFarmGame.preferences.putInteger("coin", PixelFishFarmGame.preferences.getInteger("coin") - coin);
                                PixelFishFarmGame.preferences.flush();
                                PixelFishFarmGame.preferences.putInteger("diamond", PixelFishFarmGame.preferences.getInteger("diamond") - diamond);
                                PixelFishFarmGame.preferences.flush();
                                PixelFishFarmGame.preferences.putInteger("exp", PixelFishFarmGame.preferences.getInteger("exp") + exp);
                                PixelFishFarmGame.preferences.flush();
                                if (coin != 0)
                                    gameScreen.coinAnimation(360f);
                                if (diamond != 0)
                                    gameScreen.diamondAnimation(360f);
                                if (exp != 0)
                                    gameScreen.levelAnimation(360f);
                                PixelFishFarmGame.preferencesPlant.flush();
                            }
                        }

                        // Sixth aquarium; the checks and charges match the earlier blocks.
                        if (PixelFishFarmGame.aquaruim6){
                            if (PixelFishFarmGame.preferences.getInteger("coin") < coin) {
                                gameScreen.noMoney(false,true);
                                if (googleServices.hasVideoLoaded() && PixelFishFarmGame.preferences.getInteger("coin") < 1  ) {
                                    rewardDialog = new RewardDialog(gameScreen, googleServices,true);
                                    stage.addActor(rewardDialog);
                                }
                            } else if (PixelFishFarmGame.preferences.getInteger("diamond") < diamond) {
                                gameScreen.noMoney(true,false);
                                if (googleServices.hasVideoLoaded() && PixelFishFarmGame.preferences.getInteger("diamond") < 1  ) {
                                    rewardDialog = new RewardDialog(gameScreen, googleServices,false);
                                    stage.addActor(rewardDialog);
                                }
                            } else {
                                // Tagged "acuarium6" in both places.
                                plantObject = new Plant(nameaq, "GUI/" + plant + ".png", stage, false, "acuarium6", PixelFishFarmGame.preferences.getInteger("Minutes"),PixelFishFarmGame.preferences.getInteger("Minutes"), coin, diamond, exp, growthtime, maxlevel, currentlevel, growthpercentage, endofgrowth, endofmeal,"false");
                                stage.addActor(plantObject);
                                PixelFishFarmGame.preferencesPlant.putString("" + plantObject.getPlantID(), nameaq + "!" + plant + "!" + "acuarium6" + "!" + PixelFishFarmGame.preferences.getInteger("Minutes") + "!"+PixelFishFarmGame.preferences.getInteger("Minutes") + "!" + coin + "!" + diamond + "!" + exp + "!" + growthtime + "!" + maxlevel + "!" + currentlevel + "!" + growthpercentage + "!" + endofgrowth +"!"+endofmeal+"!"+"false");
                                PixelFishFarmGame.preferences.putInteger("coin", PixelFishFarmGame.preferences.getInteger("coin") - coin);
                                PixelFishFarmGame.preferences.flush();
                                PixelFishFarmGame.preferences.putInteger("diamond", PixelFishFarmGame.preferences.getInteger("diamond") - diamond);
                                PixelFishFarmGame.preferences.flush();
                                PixelFishFarmGame.preferences.putInteger("exp", PixelFishFarmGame.preferences.getInteger("exp") + exp);
                                PixelFishFarmGame.preferences.flush();
                                if (coin != 0)
                                    gameScreen.coinAnimation(360f);
                                if (diamond != 0)
                                    gameScreen.diamondAnimation(360f);
                                if (exp != 0)
                                    gameScreen.levelAnimation(360f);
                                PixelFishFarmGame.preferencesPlant.flush();
                            }
                        }

                        // Last aquarium block. When none of the seven flags is true, a tap on the
                        // glass changes nothing.
                        if (PixelFishFarmGame.aquaruim7){
                            if (PixelFishFarmGame.preferences.getInteger("coin") < coin) {
                                gameScreen.noMoney(false,true);
                                if (googleServices.hasVideoLoaded() && PixelFishFarmGame.preferences.getInteger("coin") < 1  ) {
                                    rewardDialog = new RewardDialog(gameScreen, googleServices,true);
                                    stage.addActor(rewardDialog);
                                }
                            } else if (PixelFishFarmGame.preferences.getInteger("diamond") < diamond) {
                                gameScreen.noMoney(true,false);
                                if (googleServices.hasVideoLoaded() && PixelFishFarmGame.preferences.getInteger("diamond") < 1  ) {
                                    rewardDialog = new RewardDialog(gameScreen, googleServices,false);
                                    stage.addActor(rewardDialog);
                                }
                            } else {
                                // Tagged "acuarium7" in both the Plant and the record.
                                plantObject = new Plant(nameaq, "GUI/" + plant + ".png", stage, false, "acuarium7", PixelFishFarmGame.preferences.getInteger("Minutes"),PixelFishFarmGame.preferences.getInteger("Minutes"), coin, diamond, exp, growthtime, maxlevel, currentlevel, growthpercentage, endofgrowth, endofmeal,"false");
                                stage.addActor(plantObject);
                                PixelFishFarmGame.preferencesPlant.putString("" + plantObject.getPlantID(), nameaq + "!" + plant + "!" + "acuarium7" + "!" + PixelFishFarmGame.preferences.getInteger("Minutes") + "!"+PixelFishFarmGame.preferences.getInteger("Minutes") + "!" + coin + "!" + diamond + "!" + exp + "!" + growthtime + "!" + maxlevel + "!" + currentlevel + "!" + growthpercentage + "!" + endofgrowth +"!"+endofmeal+"!"+"false");
                                PixelFishFarmGame.preferences.putInteger("coin", PixelFishFarmGame.preferences.getInteger("coin") - coin);
                                PixelFishFarmGame.preferences.flush();
                                PixelFishFarmGame.preferences.putInteger("diamond", PixelFishFarmGame.preferences.getInteger("diamond") - diamond);
                                PixelFishFarmGame.preferences.flush();
                                PixelFishFarmGame.preferences.putInteger("exp", PixelFishFarmGame.preferences.getInteger("exp") + exp);
                                PixelFishFarmGame.preferences.flush();
                                if (coin != 0)
                                    gameScreen.coinAnimation(360f);
                                if (diamond != 0)
                                    gameScreen.diamondAnimation(360f);
                                if (exp != 0)
                                    gameScreen.levelAnimation(360f);
                                PixelFishFarmGame.preferencesPlant.flush();
                            }
                        }
                    }
                });
            }

        });
    }


    /**
     * Scrolls the title before the children act. Names 280 pixels wide or less are never moved and
     * stay at x 15.
     */
    @Override
    public void act(float delta) {
        if (name.getWidth() > 280) {
            if (nameXboolean)
                nameX -= 0.5f;
            if (!nameXboolean)
                nameX += 0.5f;
            // The direction changes once nameX reaches or passes the lower bound 250 - width, and
            // when it lands on 30, which the 0.5 steps from 15 always hit. For example, a width of
            // 300 gives -50, reached after 130 frames, and the name then moves back up to 30.
            if (nameX <= 280 - name.getWidth() - 30)
                nameXboolean = false;
            if (nameX == 30)
                nameXboolean = true;
            // Only x changes; y stays at 175, the row initialize gave the title.
            name.setPosition(nameX, 175);
        }
        // Lets the window and its children run their own actions after the title has been placed.
        super.act(delta);
    }

    /**
     * Called by googleServices, through the registration in the constructor, when a rewarded video
     * finishes loading.
     */
    @Override
    public void onRewardedVideoAdLoadedEvent() {

    }

    /**
     * Called when the rewarded video is closed.
     */
    @Override
    public void onRewardedVideoAdClosedEvent() {

    }

    /**
     * Receives the reward type and amount from googleServices.
     */
    @Override
    public void onRewardedEvent(String type, int amount) {

    }
}
