/*
 * Builds a tabbed shop window where the player browses fish and plant offers, each an item window,
 * laid out in a scrolling two-column grid. The constructor registers the dialog as the video event
 * listener of the game services and then calls initialize. initialize creates every offer once,
 * adds the five tab buttons and their listeners, and builds the fish grid last, so a pane exists
 * before any tab can be tapped. Each tab tap removes the current scroll panes and builds a new
 * grid from the same item objects. The close button detaches the dialog, and the three video
 * callbacks do nothing.
 */
package xyz.brivonia.pixelfishfarm.ru.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.utils.Align;

import xyz.brivonia.pixelfishfarm.GoogleServices;
import xyz.brivonia.pixelfishfarm.PixelFishFarmGame;
import xyz.brivonia.pixelfishfarm.VideoEventListener;
import xyz.brivonia.pixelfishfarm.ru.actor.ItemShopFish;
import xyz.brivonia.pixelfishfarm.ru.actor.ItemShopPlant;
import xyz.brivonia.pixelfishfarm.ru.screen.GameScreen;

/**
 * Lays out a tab column on the left and a scroll pane on the right of a Dialog; as a
 * VideoEventListener it is handed to googleServices in the constructor.
 */
public class ShopDialog extends Dialog implements VideoEventListener {
    /**
     * Close button placed in the title bar; closeButton attaches its handler.
     */
    private Button button;
    /**
     * Fish grid, replaced by fishTable on every Fish tab tap and hidden by the handlers of tabs
     * three to five. It is never null once initialize returns.
     */
    private Table table;
    /**
     * Plant grid, null until the first Plant tab tap calls plantTable. The Fish tab handler reads
     * that null as the sign that no plant pane exists yet.
     */
    private Table table2;
    /**
     * Scroll pane around table. fishTable builds a new one each time, so handlers remove the old
     * one first or panes would stack at the same bounds.
     */
    private ScrollPane scrollPane;
    /**
     * Scroll pane around table2, assigned only together with table2 in plantTable.
     */
    private ScrollPane scrollPane2;
    private ScrollPane scrollPane3;
    private ScrollPane scrollPane4;
    private ScrollPane scrollPane5;
    /**
     * Stage handed to every item window built in initialize.
     */
    private Stage stage;
    /**
     * Blank label used in the grids; fishTable and plantTable each create a new one, so it refers
     * to whichever grid was built last.
     */
    private Label label;
    private Button selectButton1;
    private Button selectButton2;
    private Button selectButton3;
    private Button selectButton4;
    private Button selectButton5;
    /**
     * Left-column fish offers, one per species, each paired with an underscored twin.
     */
    private Window shopFish1;
    private Window shopFish2;
    private Window shopFish3;
    private Window shopFish4;
    private Window shopFish5;
    private Window shopFish6;
    private Window shopFish7;
    private Window shopFish8;
    private Window shopFish9;
    private Window shopFish10;
    private Window shopFish11;
    private Window shopFish12;
    private Window shopFish13;
    private Window shopFish14;
    private Window shopFish15;
    private Window shopFish16;
    private Window shopFish17;
    private Window shopFish18;
    private Window shopFish19;
    private Window shopFish20;
    private Window shopFish21;
    private Window shopFish22;
    /**
     * Right-column twins, built with the same arguments as the plain offer except the eighth
     * number, 1 instead of 0.
     */
    private Window shopFish1_;
    private Window shopFish2_;
    private Window shopFish3_;
    private Window shopFish4_;
    private Window shopFish5_;
    private Window shopFish6_;
    private Window shopFish7_;
    private Window shopFish8_;
    private Window shopFish9_;
    private Window shopFish10_;
    private Window shopFish11_;
    private Window shopFish12_;
    private Window shopFish13_;
    private Window shopFish14_;
    private Window shopFish15_;
    private Window shopFish16_;
    private Window shopFish17_;
    private Window shopFish18_;
    private Window shopFish19_;
    private Window shopFish20_;
    private Window shopFish21_;
    private Window shopFish22_;
    /**
     * Plant offers, placed only by plantTable.
     */
    private Window shopPlant1;
    private Window shopPlant2;
    private Window shopPlant3;
    private Window shopPlant4;
    private Window shopPlant5;
    private Window shopPlant6;
    private Window shopPlant7;
    /**
     * Handed to every item window; the constructor also registers this dialog as its video event
     * listener.
     */
    GoogleServices googleServices;
    /**
     * Game screen handed to every item window.
     */
    GameScreen gameScreen;

    /**
     * Dialog window to purchase items for aquarium inhabitants
     *
     * @param title        Dialog title
     * @param stage        Scene2D Stage
     * @param gameScreen   The game screen
     * @param googleServices Access to video advertising in the game
     */
    public ShopDialog(String title, Stage stage, GameScreen gameScreen, GoogleServices googleServices) {
        // The dialog takes its style from the shared skin, so PixelFishFarmGame.skin must be
        // loaded before a ShopDialog is built.
        super(title, PixelFishFarmGame.skin);

        this.googleServices = googleServices;
        // Registration happens before initialize, so googleServices must not be null at this
        // point.
        googleServices.setVideoEventListener(this);

        this.gameScreen = gameScreen;
        this.stage = stage;

        // Runs after the fields are set, because every item created there receives gameScreen,
        // stage and googleServices.
        initialize();
    }

    /**
     * Sets size, title bar and transparency, creates every offer, adds the tabs and their
     * listeners, then builds the fish grid. The order matters: the grid reads the item fields, and
     * the handlers read table and scrollPane.
     */
    private void initialize() {
        // Fixed 780 by 460 box at (10, 10). The scroll panes take their height from getHeight(),
        // so this call must come before fishTable.
        setBounds(10, 10, 780, 460);
        // Reserves 35 pixels for the title bar; the panes end at 460 - 35 = 425, just below it.
        padTop(35);

        button = new Button(PixelFishFarmGame.skin, "close");
        // The negative right pad moves the 37-pixel close button 3 pixels further toward the right
        // edge of the title bar.
        getTitleTable().add(button).size(37, 37).padBottom(3).padRight(-3);
        getTitleLabel().setAlignment(Align.center | Align.top);

        // Keeps the current tint and sets alpha to 0.7, making the whole dialog 70 percent opaque.
        setColor(getColor().r, getColor().g, getColor().b, 0.7f);

        // Each plant offer gets its name, a second string, this dialog, the stage, nine numbers
        // read by ItemShopPlant, the screen and the services. None is placed until the first Plant
        // tab tap runs plantTable.
        shopPlant1 = new ItemShopPlant("plant1", "plant1", this, stage,
            0, 2, 2, 1, 3, 1, 0, 0, 0, gameScreen, googleServices);
        shopPlant2 = new ItemShopPlant("plant2", "plant2", this, stage,
            0, 2, 2, 2, 5, 1, 0, 0, 0, gameScreen, googleServices);
        shopPlant3 = new ItemShopPlant("plant3", "plant3", this, stage,
            5, 0, 5, 3, 8, 1, 0, 0, 0, gameScreen, googleServices);
        shopPlant4 = new ItemShopPlant("plant4", "plant4", this, stage,
            5, 0, 5, 4, 11, 1, 0, 0, 0, gameScreen, googleServices);
        shopPlant5 = new ItemShopPlant("plant5", "plant5", this, stage,
            0, 2, 4, 5, 14, 1, 0, 0, 0, gameScreen, googleServices);
        shopPlant6 = new ItemShopPlant("plant6", "plant6", this, stage,
            10, 0, 10, 8, 18, 1, 0, 0, 0, gameScreen, googleServices);
        shopPlant7 = new ItemShopPlant("plant7", "plant7", this, stage,
            10, 0, 10, 10, 21, 1, 0, 0, 0, gameScreen, googleServices);

        // Each species gets two offers whose arguments differ only in the eighth number, 0 here
        // and 1 in the underscored twin. fishTable sets each pair side by side in one row, so both
        // must be assigned before fishTable runs at the end of initialize.
        shopFish1 = new ItemShopFish("chromis viridis", "chromis_viridis", this, stage,
            10, 0, 10, 1, 5, 1, 0, 0, 0, 5, 100, false, false, false, false, gameScreen, googleServices);
        shopFish1_ = new ItemShopFish("chromis viridis", "chromis_viridis", this, stage,
            10, 0, 10, 1, 5, 1, 0, 1, 0, 5, 100, false, false, false, false, gameScreen, googleServices);

        shopFish2 = new ItemShopFish("dascyllus aruanus", "dascyllus_aruanus", this, stage,
            15, 0, 15, 2, 7, 1, 0, 0, 0, 5, 100, false, false, false, false, gameScreen, googleServices);
        shopFish2_ = new ItemShopFish("dascyllus aruanus", "dascyllus_aruanus", this, stage,
            15, 0, 15, 2, 7, 1, 0, 1, 0, 5, 100, false, false, false, false, gameScreen, googleServices);

        shopFish3 = new ItemShopFish("dascyllus trimaculatus", "dascyllus_trimaculatus", this, stage,
            18, 0, 18, 3, 9, 1, 0, 0, 0, 5, 100, false, false, false, false, gameScreen, googleServices);
        shopFish3_ = new ItemShopFish("dascyllus trimaculatus", "dascyllus_trimaculatus", this, stage,
            18, 0, 18, 3, 9, 1, 0, 1, 0, 5, 100, false, false, false, false, gameScreen, googleServices);

        shopFish4 = new ItemShopFish("larabicus quadrilineatus", "larabicus_quadrilineatus", this, stage,
            20, 0, 20, 4, 11, 1, 0, 0, 0, 5, 100, false, false, false, false, gameScreen, googleServices);
        shopFish4_ = new ItemShopFish("larabicus quadrilineatus", "larabicus_quadrilineatus", this, stage,
            20, 0, 20, 4, 11, 1, 0, 1, 0, 5, 100, false, false, false, false, gameScreen, googleServices);

        shopFish5 = new ItemShopFish("pomacentrus sulfureus", "pomacentrus_sulfureus", this, stage,
            0, 5, 10, 5, 13, 1, 0, 0, 0, 5, 100, false, false, false, false, gameScreen, googleServices);
        shopFish5_ = new ItemShopFish("pomacentrus sulfureus", "pomacentrus_sulfureus", this, stage,
            0, 5, 10, 5, 13, 1, 0, 1, 0, 5, 100, false, false, false, false, gameScreen, googleServices);

        shopFish6 = new ItemShopFish("priacanthus hamrur", "priacanthus_hamrur", this, stage,
            0, 6, 12, 6, 15, 1, 0, 0, 0, 5, 100, false, false, false, false, gameScreen, googleServices);
        shopFish6_ = new ItemShopFish("priacanthus hamrur", "priacanthus_hamrur", this, stage,
            0, 6, 12, 6, 15, 1, 0, 1, 0, 5, 100, false, false, false, false, gameScreen, googleServices);

        shopFish7 = new ItemShopFish("pseudanthias squamipinnis", "pseudanthias_squamipinnis", this, stage,
            0, 7, 14, 7, 17, 1, 0, 0, 0, 5, 100, false, false, false, false, gameScreen, googleServices);
        shopFish7_ = new ItemShopFish("pseudanthias squamipinnis", "pseudanthias_squamipinnis", this, stage,
            0, 7, 14, 7, 17, 1, 0, 1, 0, 5, 100, false, false, false, false, gameScreen, googleServices);

        shopFish8 = new ItemShopFish("\u0441yprinus", "\u0441yprinus", this, stage,
            0, 8, 15, 7, 17, 1, 0, 0, 0, 5, 100, false, false, false, false, gameScreen, googleServices);
        shopFish8_ = new ItemShopFish("\u0441yprinus", "\u0441yprinus", this, stage,
            0, 8, 15, 7, 17, 1, 0, 1, 0, 5, 100, false, false, false, false, gameScreen, googleServices);

        shopFish9 = new ItemShopFish("tinca tinca", "tinca_tinca", this, stage,
            0, 9, 18, 7, 17, 1, 0, 0, 0, 5, 100, false, false, false, false, gameScreen, googleServices);
        shopFish9_ = new ItemShopFish("tinca tinca", "tinca_tinca", this, stage,
            0, 9, 18, 7, 17, 1, 0, 1, 0, 5, 100, false, false, false, false, gameScreen, googleServices);

        shopFish10 = new ItemShopFish("synodus variegatus", "synodus_variegatus", this, stage,
            0, 11, 20, 7, 17, 1, 0, 0, 0, 5, 100, false, false, false, false, gameScreen, googleServices);
        shopFish10_ = new ItemShopFish("synodus variegatus", "synodus_variegatus", this, stage,
            0, 11, 20, 7, 17, 1, 0, 1, 0, 5, 100, false, false, false, false, gameScreen, googleServices);

        shopFish11 = new ItemShopFish("sargocentron spiniferum", "sargocentron_spiniferum", this, stage,
            0, 17, 30, 7, 17, 1, 0, 0, 0, 5, 100, false, false, false, false, gameScreen, googleServices);
        shopFish11_ = new ItemShopFish("sargocentron spiniferum", "sargocentron_spiniferum", this, stage,
            0, 17, 30, 7, 17, 1, 0, 1, 0, 5, 100, false, false, false, false, gameScreen, googleServices);

        shopFish12 = new ItemShopFish("sargocentron diadema", "sargocentron_diadema", this, stage,
            0, 25, 40, 7, 17, 1, 0, 0, 0, 5, 100, false, false, false, false, gameScreen, googleServices);
        shopFish12_ = new ItemShopFish("sargocentron diadema", "sargocentron_diadema", this, stage,
            0, 25, 40, 7, 17, 1, 0, 1, 0, 5, 100, false, false, false, false, gameScreen, googleServices);

        shopFish13 = new ItemShopFish("pempheris vanicolensis", "pempheris_vanicolensis", this, stage,
            0, 27, 44, 7, 17, 1, 0, 0, 0, 5, 100, false, false, false, false, gameScreen, googleServices);
        shopFish13_ = new ItemShopFish("pempheris vanicolensis", "pempheris_vanicolensis", this, stage,
            0, 27, 44, 7, 17, 1, 0, 1, 0, 5, 100, false, false, false, false, gameScreen, googleServices);

        shopFish14 = new ItemShopFish("leuciscus idus", "leuciscus_idus", this, stage,
            0, 30, 50, 7, 17, 1, 0, 0, 0, 5, 100, false, false, false, false, gameScreen, googleServices);
        shopFish14_ = new ItemShopFish("leuciscus idus", "leuciscus_idus", this, stage,
            0, 30, 50, 7, 17, 1, 0, 1, 0, 5, 100, false, false, false, false, gameScreen, googleServices);

        shopFish15 = new ItemShopFish("labroides bicolor", "labroides_bicolor", this, stage,
            40, 0, 40, 7, 17, 1, 0, 0, 0, 5, 100, false, false, false, false, gameScreen, googleServices);
        shopFish15_ = new ItemShopFish("labroides bicolor", "labroides_bicolor", this, stage,
            40, 0, 40, 7, 17, 1, 0, 1, 0, 5, 100, false, false, false, false, gameScreen, googleServices);

        shopFish16 = new ItemShopFish("huso huso", "huso_huso", this, stage,
            45, 0, 45, 7, 17, 1, 0, 0, 0, 5, 100, false, false, false, false, gameScreen, googleServices);
        shopFish16_ = new ItemShopFish("huso huso", "huso_huso", this, stage,
            45, 0, 45, 7, 17, 1, 0, 1, 0, 5, 100, false, false, false, false, gameScreen, googleServices);

        shopFish17 = new ItemShopFish("heniochus intermedius", "heniochus_intermedius", this, stage,
            50, 0, 60, 7, 17, 1, 0, 0, 0, 5, 100, false, false, false, false, gameScreen, googleServices);
        shopFish17_ = new ItemShopFish("heniochus intermedius", "heniochus_intermedius", this, stage,
            50, 0, 60, 7, 17, 1, 0, 1, 0, 5, 100, false, false, false, false, gameScreen, googleServices);

        shopFish18 = new ItemShopFish("heniochus diphreutes", "heniochus_diphreutes", this, stage,
            70, 0, 100, 7, 17, 1, 0, 0, 0, 5, 100, false, false, false, false, gameScreen, googleServices);
        shopFish18_ = new ItemShopFish("heniochus diphreutes", "heniochus_diphreutes", this, stage,
            70, 0, 100, 7, 17, 1, 0, 1, 0, 5, 100, false, false, false, false, gameScreen, googleServices);

        shopFish19 = new ItemShopFish("chaetodon paucifasciatus", "chaetodon_paucifasciatus", this, stage,
            90, 0, 120, 7, 17, 1, 0, 0, 0, 5, 100, false, false, false, false, gameScreen, googleServices);
        shopFish19_ = new ItemShopFish("chaetodon paucifasciatus", "chaetodon_paucifasciatus", this, stage,
            90, 0, 120, 7, 17, 1, 0, 1, 0, 5, 100, false, false, false, false, gameScreen, googleServices);

        shopFish20 = new ItemShopFish("chaetodon auriga", "chaetodon_auriga", this, stage,
            0, 30, 50, 7, 17, 1, 0, 0, 0, 5, 100, false, false, false, false, gameScreen, googleServices);
        shopFish20_ = new ItemShopFish("chaetodon auriga", "chaetodon_auriga", this, stage,
            0, 30, 50, 7, 17, 1, 0, 1, 0, 5, 100, false, false, false, false, gameScreen, googleServices);

        shopFish21 = new ItemShopFish("amphiprion bicinctus", "amphiprion_bicinctus", this, stage,
            0, 35, 70, 7, 17, 1, 0, 0, 0, 5, 100, false, false, false, false, gameScreen, googleServices);
        shopFish21_ = new ItemShopFish("amphiprion bicinctus", "amphiprion_bicinctus", this, stage,
            0, 35, 70, 7, 17, 1, 0, 1, 0, 5, 100, false, false, false, false, gameScreen, googleServices);

        shopFish22 = new ItemShopFish("amblyglyphidodon leucogaster", "amblyglyphidodon_leucogaster", this, stage,
            150, 0, 200, 7, 17, 1, 0, 0, 0, 5, 100, false, false, false, false, gameScreen, googleServices);
        shopFish22_ = new ItemShopFish("amblyglyphidodon leucogaster", "amblyglyphidodon_leucogaster", this, stage,
            150, 0, 200, 7, 17, 1, 0, 1, 0, 5, 100, false, false, false, false, gameScreen, googleServices);

        // Tabs stack down the left edge at x = 30. Each is 50 high and they sit 55 apart (375,
        // 320, 265, 210, 155), which leaves 5-pixel gaps. The Fish tab starts checked to match the
        // fish grid that initialize builds last.
        selectButton1 = new Button(PixelFishFarmGame.skin, "select");
        selectButton1.setPosition(30, 375);
        selectButton1.setSize(152, 50);
        selectButton1.setChecked(true);
        selectButton1.add(new CustomLabel("Рыбы")).align(Align.center | Align.top);

        selectButton2 = new Button(PixelFishFarmGame.skin, "select");
        selectButton2.setPosition(30, 320);
        selectButton2.setSize(152, 50);
        selectButton2.add(new CustomLabel("Водоросли")).align(Align.center | Align.top);

        selectButton3 = new Button(PixelFishFarmGame.skin, "select");
        selectButton3.setPosition(30, 265);
        selectButton3.setSize(152, 50);
        selectButton3.add(new CustomLabel("Декорации")).align(Align.center | Align.top);
        // Tabs three to five are created and wired but hidden, so only the Fish and Plant tabs
        // show.
        selectButton3.setVisible(false);

        selectButton4 = new Button(PixelFishFarmGame.skin, "select");
        selectButton4.setPosition(30, 210);
        selectButton4.setSize(152, 50);
        selectButton4.add(new CustomLabel("Инвентарь")).align(Align.center | Align.top);
        selectButton4.setVisible(false);

        selectButton5 = new Button(PixelFishFarmGame.skin, "select");
        selectButton5.setPosition(30, 155);
        selectButton5.setSize(152, 50);
        selectButton5.add(new CustomLabel("Прочее")).align(Align.center | Align.top);
        selectButton5.setVisible(false);

        // The tabs are added as plain children of the dialog, not as cells of its content table,
        // so Table layout leaves the positions set above alone.
        addActor(selectButton1);
        addActor(selectButton2);
        addActor(selectButton3);
        addActor(selectButton4);
        addActor(selectButton5);

        // Listeners are attached once all five buttons exist, because each handler reaches the
        // other buttons through their fields.
        pffSelectButton1();
        pffSelectButton2();
        pffSelectButton3();
        pffSelectButton4();
        pffSelectButton5();

        // The fish grid is built last, giving table and scrollPane values before any handler can
        // run; handlers three to five call table.setVisible without a null check.
        closeButton();
        fishTable();
    }

    /**
     * Fish tab. It unchecks the other tabs, drops the current grids, and builds a fresh fish
     * grid.
     */
    private void pffSelectButton1() {
        // touchDown must return true, or scene2d would not deliver the matching touchUp to this
        // listener.
        selectButton1.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);

                // Button's own click listener was added in its constructor, before this one, so
                // selectButton1's checked state has already been toggled by the time these lines
                // run.
                selectButton2.setChecked(false);
                selectButton3.setChecked(false);
                selectButton4.setChecked(false);
                selectButton5.setChecked(false);

                // scrollPane2 is assigned only together with table2, so this guard skips removing
                // the plant pane until the Plant tab has been tapped once.
                if (table2 != null) {
                    scrollPane2.remove();
                }
                // The old fish pane must go before fishTable adds a new one at the same bounds.
                scrollPane.remove();
                // The new grid reuses the same item windows; adding them to the new table takes
                // them out of the old one.
                fishTable();

                // Tabs two to five were just unchecked, so this test depends on selectButton1
                // alone. Example: with the Fish tab already checked, a tap toggles it off, a new
                // grid is built, and then this line hides it.
                if (!selectButton1.isChecked() && !selectButton2.isChecked() && !selectButton3.isChecked() && !selectButton4.isChecked() && !selectButton5.isChecked()) {
                    table.setVisible(false);
                }
            }
        });
    }

    /**
     * Plant tab. It removes the current grids and builds a fresh plant grid.
     */
    private void pffSelectButton2() {
        // Plant tab listener: it follows the Fish tab order of clearing the other tabs, removing
        // both panes and building a new grid.
        selectButton2.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);

                selectButton1.setChecked(false);
                selectButton3.setChecked(false);
                selectButton4.setChecked(false);
                selectButton5.setChecked(false);

                // No null check is needed here: initialize() always builds the fish table before
                // any listener can fire. removeActor passes over the plant pane while it is null.
                scrollPane.remove();
                removeActor(scrollPane2);
                // plantTable creates table2 and scrollPane2 anew; from then on the Fish handler's
                // null check finds a plant pane to remove.
                plantTable();

                // Tabs three to five were just cleared, so this turns on selectButton2 alone:
                // tapping the Plant tab while it is checked toggles it off and hides the new plant
                // grid.
                if (!selectButton2.isChecked() && !selectButton2.isChecked() && !selectButton3.isChecked() && !selectButton4.isChecked() && !selectButton5.isChecked()) {
                    table2.setVisible(false);
                }
            }
        });
    }

    /**
     * Handler for the hidden third tab: it clears the other tabs and hides the fish grid without
     * building a grid of its own. While the button stays invisible, as initialize leaves it,
     * scene2d sends it no touches.
     */
    private void pffSelectButton3() {
        selectButton3.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);

                selectButton1.setChecked(false);
                selectButton2.setChecked(false);
                selectButton4.setChecked(false);
                selectButton5.setChecked(false);

                // table is never null here because initialize builds the fish grid before any tap;
                // only its visibility changes, the pane stays attached.
                table.setVisible(false);

                if (!selectButton1.isChecked() && !selectButton2.isChecked() && !selectButton3.isChecked() && !selectButton4.isChecked() && !selectButton5.isChecked()) {
                    table.setVisible(false);
                }
            }
        });
    }

    /**
     * Handler for the hidden fourth tab, with the same steps as the third: clear the other tabs
     * and hide the fish grid.
     */
    private void pffSelectButton4() {
        selectButton4.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);

                selectButton1.setChecked(false);
                selectButton2.setChecked(false);
                selectButton3.setChecked(false);
                selectButton5.setChecked(false);

                // Hiding leaves the fish pane in place, so a later Fish tab tap still finds
                // scrollPane to remove.
                table.setVisible(false);

                if (!selectButton1.isChecked() && !selectButton2.isChecked() && !selectButton3.isChecked() && !selectButton4.isChecked() && !selectButton5.isChecked()) {
                    table.setVisible(false);
                }
            }
        });
    }

    /**
     * Handler for the hidden fifth tab, again clearing the other tabs and hiding the fish grid.
     */
    private void pffSelectButton5() {
        selectButton5.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);

                selectButton1.setChecked(false);
                selectButton2.setChecked(false);
                selectButton3.setChecked(false);
                selectButton4.setChecked(false);

                table.setVisible(false);

                if (!selectButton1.isChecked() && !selectButton2.isChecked() && !selectButton3.isChecked() && !selectButton4.isChecked() && !selectButton5.isChecked()) {
                    table.setVisible(false);
                }
            }
        });
    }

    /**
     * Close handler. The qualified ShopDialog.super form is needed because a plain super inside
     * the anonymous listener would mean InputListener.
     */
    private void closeButton() {
        button.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);

                // Calls the remove inherited through Dialog, which detaches the dialog from its
                // parent at once, with no hide action; the tabs, grids and item windows stay in
                // their fields.
                ShopDialog.super.remove();
            }
        });
    }

    /**
     * Builds a new plant grid: a row holds an item, the label and a second item, followed by a row
     * holding only the label. Seven plants fill rows (1, 2), (3, 4), (5, 6) and a last row with
     * plant 7 alone. Each call makes new label, table2 and scrollPane2 objects, so callers remove
     * the previous pane first.
     */
    private void plantTable() {
        // Label made of blank spaces in the skin's default label style.
        label = new Label("        ", PixelFishFarmGame.skin);

        table2 = new Table();
        table2.padTop(25);
        // Cells are fixed at 240 by 200, so two items take 480 of the 560-wide pane.
        table2.add(shopPlant1).size(240, 200);
        table2.getColumns();
        table2.add(label);
        table2.getColumns();
        table2.add(shopPlant2).size(240, 200);
        table2.row();
        table2.add(label);
        table2.row();
        table2.add(shopPlant3).size(240, 200);
        table2.getColumns();
        table2.add(label);
        table2.getColumns();
        table2.add(shopPlant4).size(240, 200);
        table2.row();
        table2.add(label);
        table2.row();
        table2.add(shopPlant5).size(240, 200);
        table2.getColumns();
        table2.add(label);
        table2.getColumns();
        table2.add(shopPlant6).size(240, 200);
        table2.row();
        table2.add(label);
        table2.row();
        table2.add(shopPlant7).size(240, 200);
        table2.getColumns();
        table2.add(label);
        table2.getColumns();

        // x = 210 clears the tab column, which ends at 30 + 152 = 182. The height 460 - 45 = 415
        // puts the top at 10 + 415 = 425, the edge left below the 35-pixel title pad.
        scrollPane2 = new ScrollPane(table2, PixelFishFarmGame.skin, "default");
        scrollPane2.setBounds(210, 10, 560, getHeight() - 45);
        this.addActor(scrollPane2);
    }

    /**
     * Builds a new fish grid with one species per row: the plain offer on the left and its
     * underscored twin on the right, then a row holding only the label, so 22 species give 44
     * rows. It runs from initialize and from every Fish tab tap, each time replacing label, table
     * and scrollPane.
     */
    private void fishTable() {
        label = new Label("        ", PixelFishFarmGame.skin);

        table = new Table();
        table.padTop(25);
        table.add(shopFish1).size(240, 200);
        table.getColumns();
        table.add(label);
        table.getColumns();
        table.add(shopFish1_).size(240, 200);
        table.row();
        table.add(label);
        table.row();
        table.add(shopFish2).size(240, 200);
        table.getColumns();
        table.add(label);
        table.getColumns();
        table.add(shopFish2_).size(240, 200);
        table.row();
        table.add(label);
        table.row();
        table.add(shopFish3).size(240, 200);
        table.getColumns();
        table.add(label);
        table.getColumns();
        table.add(shopFish3_).size(240, 200);
        table.row();
        table.add(label);
        table.row();
        table.add(shopFish4).size(240, 200);
        table.getColumns();
        table.add(label);
        table.getColumns();
        table.add(shopFish4_).size(240, 200);
        table.row();
        table.add(label);
        table.row();
        table.add(shopFish5).size(240, 200);
        table.getColumns();
        table.add(label);
        table.getColumns();
        table.add(shopFish5_).size(240, 200);
        table.row();
        table.add(label);
        table.row();
        table.add(shopFish6).size(240, 200);
        table.getColumns();
        table.add(label);
        table.getColumns();
        table.add(shopFish6_).size(240, 200);
        table.row();
        table.add(label);
        table.row();
        table.add(shopFish7).size(240, 200);
        table.getColumns();
        table.add(label);
        table.getColumns();
        table.add(shopFish7_).size(240, 200);
        table.row();
        table.add(label);
        table.row();
        table.add(shopFish8).size(240, 200);
        table.getColumns();
        table.add(label);
        table.getColumns();
        table.add(shopFish8_).size(240, 200);
        table.row();
        table.add(label);
        table.row();
        table.add(shopFish9).size(240, 200);
        table.getColumns();
        table.add(label);
        table.getColumns();
        table.add(shopFish9_).size(240, 200);
        table.row();
        table.add(label);
        table.row();
        table.add(shopFish10).size(240, 200);
        table.getColumns();
        table.add(label);
        table.getColumns();
        table.add(shopFish10_).size(240, 200);
        table.row();
        table.add(label);
        table.row();
        table.add(shopFish11).size(240, 200);
        table.getColumns();
        table.add(label);
        table.getColumns();
        table.add(shopFish11_).size(240, 200);
        table.row();
        table.add(label);
        table.row();
        table.add(shopFish12).size(240, 200);
        table.getColumns();
        table.add(label);
        table.getColumns();
        table.add(shopFish12_).size(240, 200);
        table.row();
        table.add(label);
        table.row();
        table.add(shopFish13).size(240, 200);
        table.getColumns();
        table.add(label);
        table.getColumns();
        table.add(shopFish13_).size(240, 200);
        table.row();
        table.add(label);
        table.row();
        table.add(shopFish14).size(240, 200);
        table.getColumns();
        table.add(label);
        table.getColumns();
        table.add(shopFish14_).size(240, 200);
        table.row();
        table.add(label);
        table.row();
        table.add(shopFish15).size(240, 200);
        table.getColumns();
        table.add(label);
        table.getColumns();
        table.add(shopFish15_).size(240, 200);
        table.row();
        table.add(label);
        table.row();
        table.add(shopFish16).size(240, 200);
        table.getColumns();
        table.add(label);
        table.getColumns();
        table.add(shopFish16_).size(240, 200);
        table.row();
        table.add(label);
        table.row();
        table.add(shopFish17).size(240, 200);
        table.getColumns();
        table.add(label);
        table.getColumns();
        table.add(shopFish17_).size(240, 200);
        table.row();
        table.add(label);
        table.row();
        table.add(shopFish18).size(240, 200);
        table.getColumns();
        table.add(label);
        table.getColumns();
        table.add(shopFish18_).size(240, 200);
        table.row();
        table.add(label);
        table.row();
        table.add(shopFish19).size(240, 200);
        table.getColumns();
        table.add(label);
        table.getColumns();
        table.add(shopFish19_).size(240, 200);
        table.row();
        table.add(label);
        table.row();
        table.add(shopFish20).size(240, 200);
        table.getColumns();
        table.add(label);
        table.getColumns();
        table.add(shopFish20_).size(240, 200);
        table.row();
        table.add(label);
        table.row();
        table.add(shopFish21).size(240, 200);
        table.getColumns();
        table.add(label);
        table.getColumns();
        table.add(shopFish21_).size(240, 200);
        table.row();
        table.add(label);
        table.row();
        table.add(shopFish22).size(240, 200);
        table.getColumns();
        table.add(label);
        table.getColumns();
        table.add(shopFish22_).size(240, 200);
        table.row();
        table.add(label);
        table.row();

        // Same bounds as the plant pane, so the two panes occupy one spot and the handlers remove
        // one before the other is added.
        scrollPane = new ScrollPane(table, PixelFishFarmGame.skin, "default");
        scrollPane.setBounds(210, 10, 560, getHeight() - 45);
        this.addActor(scrollPane);
    }

    /**
     * Callbacks of VideoEventListener. The constructor registers this dialog with googleServices,
     * yet all three bodies are empty, so events that reach it change nothing here.
     */
    @Override
    public void onRewardedEvent(String type, int amount) {

    }

    @Override
    public void onRewardedVideoAdLoadedEvent() {

    }

    /**
     * Empty as well; an ad closing leaves the tabs and grids as they are.
     */
    @Override
    public void onRewardedVideoAdClosedEvent() {

    }
}
