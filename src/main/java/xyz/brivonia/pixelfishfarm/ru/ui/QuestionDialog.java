/*
 * Builds a yes/no confirmation dialog that adds itself to a stage as soon as it is constructed.
 * The two shop constructors take the stage from the shop item and leave the text and icons empty.
 * The fish constructor also loads coin and diamond icons and builds a label quoting twice the
 * fish's coin or diamond value. Yes calls accelerateGrowth when a fish was given, while No and the
 * close button just remove the dialog.
 */
package xyz.brivonia.pixelfishfarm.ru.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.utils.Align;

import xyz.brivonia.pixelfishfarm.GoogleServices;
import xyz.brivonia.pixelfishfarm.PixelFishFarmGame;
import xyz.brivonia.pixelfishfarm.ru.actor.Fish;
import xyz.brivonia.pixelfishfarm.ru.actor.ItemShopFish;
import xyz.brivonia.pixelfishfarm.ru.actor.ItemShopPlant;
import xyz.brivonia.pixelfishfarm.ru.screen.GameScreen;

@SuppressWarnings({"ALL", "FieldCanBeLocal"})
public class QuestionDialog extends Dialog {
    private TextButton textButton1, textButton2;
    private Button button;
    // Starts as an empty label so every constructor has something to position and add; the fish
    // constructor may replace it before initialize runs.
    private Label label = new Label("", PixelFishFarmGame.skin);
    private Fish fish;
    private Stage stage;
    // Empty images by default; the fish constructor replaces them with textured icons that start
    // hidden.
    private Image icoin = new Image(), idiamond = new Image();
    private Boolean isCoin;
    private GameScreen gameScreen;
    private GoogleServices googleServices;
    private boolean isReward = false;

    // shopPlant must already be on a stage. If getStage() returns null, initialize throws at
    // stage.addActor.
    public QuestionDialog(ItemShopPlant shopPlant) {
        super("Внимание!", PixelFishFarmGame.skin);
        stage = shopPlant.getStage();
        initialize();
    }

    public QuestionDialog(ItemShopFish shopFish) {
        super("Внимание!", PixelFishFarmGame.skin);
        stage = shopFish.getStage();
        initialize();
    }

    public QuestionDialog(Fish fish, Stage stage, FishOptionDialog fishOptionDialog) {
        super("Внимание!", PixelFishFarmGame.skin);

        // Both icons share the bounds (123, 55, 25, 25), on the same row as the label at y = 55,
        // so whichever one is visible appears at the same spot.
        icoin = new Image(new Texture(Gdx.files.internal("GUI/coin.png")));
        icoin.setBounds(123, 55, 25, 25);
        icoin.setVisible(false);

        idiamond = new Image(new Texture(Gdx.files.internal("GUI/diamond.png")));
        idiamond.setBounds(123, 55, 25, 25);
        idiamond.setVisible(false);


        this.fish = fish;
        this.stage = stage;
        // The quoted price is doubled: a fish with getCoin() = 15 gets a label ending in 30 plus
        // the coin icon. If both values are non-zero, the diamond branch runs second, so its label
        // wins while both icons become visible.
        if (fish.getCoin() != 0) {
            label = new Label("Ускорить рост за           " + fish.getCoin() * 2, PixelFishFarmGame.skin);
            icoin.setVisible(true);
        }
        if (fish.getDiamond() != 0) {
            label = new Label("Ускорить рост за           " + fish.getDiamond() * 2, PixelFishFarmGame.skin);
            idiamond.setVisible(true);
        }
        initialize();
    }

    // Requires stage to be set already. Only the three-argument constructor sets the label and
    // the icons; the others keep them empty.
    private void initialize() {
        // Label, icons and buttons are added with addActor and keep these absolute positions
        // inside the 200 x 120 window, not a content-table layout.
        label.setPosition(30, 55);

        textButton1 = new TextButton(" Да ", PixelFishFarmGame.skin);
        textButton1.setPosition(20, 10);

        textButton2 = new TextButton(" Нет ", PixelFishFarmGame.skin);
        textButton2.setPosition(110, 10);

        setPosition(320, 200);
        setSize(200, 120);
        padTop(35);
        getTitleLabel().setAlignment(Align.center | Align.top);

        addActor(icoin);
        addActor(idiamond);
        addActor(textButton1);
        addActor(textButton2);
        addActor(label);
        button = new Button(PixelFishFarmGame.skin, "close");
        getTitleTable().add(button).size(37.0f, 37.0f).padBottom(3f).padRight(-3f);
        getTitleLabel().setX(10);

        setColor(getColor().r, getColor().g, getColor().b, 0.7f);
        closeButton();
        noButton();
        yesButton();
        // Adding to the stage here shows the dialog at once, so callers need not add it
        // themselves.
        stage.addActor(this);
    }

    private void yesButton() {
        textButton1.addListener(new InputListener() {

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                // Yes accelerates the fish's growth and removes the dialog; nothing is charged.
                if (fish != null) fish.accelerateGrowth();
                // The dialog removes itself whether or not a fish was given, so in the shop
                // variants Да closes it just as Нет does.
                QuestionDialog.super.remove();

            }

            // Returning true claims the press so scene2d routes the matching touchUp to this
            // listener.
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                return true;
            }
        });
    }

    private void closeButton() {
        button.addListener(new InputListener() {

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                // Closing discards the dialog without calling anything on the fish.
                QuestionDialog.super.remove();
            }

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                return true;
            }

        });
    }

    private void noButton() {
        textButton2.addListener(new InputListener() {

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                QuestionDialog.super.remove();
            }

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                return true;
            }
        });
    }
}
