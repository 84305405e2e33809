/*
 * A semi-transparent window that lists seven aquariums in a vertical scroll list and sets which
 * aquarium flag is current. Each entry's button sets its own static flag on PixelFishFarmGame to
 * true and the other six to false. It then tells the GameScreen passed to the constructor to
 * refresh its aquarium label. The close button in the title bar detaches the window from its
 * parent without destroying it. Layout depends on initialize setting the window bounds before the
 * scroll pane is sized from getHeight().
 */
package xyz.brivonia.pixelfishfarm.ru.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.utils.Align;

import xyz.brivonia.pixelfishfarm.PixelFishFarmGame;
import xyz.brivonia.pixelfishfarm.ru.actor.Aquarium;
import xyz.brivonia.pixelfishfarm.ru.screen.GameScreen;

public class AquariumSelectDialog extends Window {

    private Aquarium aquarium1;
    private Aquarium aquarium2;
    private Aquarium aquarium3;
    private Aquarium aquarium4;
    private Aquarium aquarium5;
    private Aquarium aquarium6;
    private Aquarium aquarium7;
    private Button button;
    private Label label;

    private ScrollPane scrollPane;

    private Table table;

    /**
     * Package-private so the entry listeners can reach it directly.
     */
    GameScreen gameScreen;

    /**
     * The dialog keeps this screen so it can call upateTextLabelAquarium after every selection.
     */
    public AquariumSelectDialog(GameScreen gameScreen) {
        super("Аквариумы", PixelFishFarmGame.skin);
        this.gameScreen = gameScreen;
        initialize();
    }

    private void initialize() {
        // Placed at x 570, y 70 with width 125 and height 370 in stage units; the height must be
        // set here because the scroll pane below is sized from it.
        setBounds(570, 70, 125, 370);
        // Reserves 35 units at the top for the title bar, so content starts below it.
        padTop(35f);
        button = new Button(PixelFishFarmGame.skin, "close");
        // The close button sits in the title row at 37x37; the negative right pad lets it stick 3
        // units past the row's edge.
        getTitleTable().add(button).size(37f, 37f).padBottom(3f).padRight(-3f);
        // Centres the title text horizontally and pins it to the top of its label.
        getTitleLabel().setAlignment(Align.center | Align.top);
        // Alpha 0.7 also fades every child, since scene2d multiplies a group's alpha into what its
        // children draw.
        setColor(getColor().r, getColor().g, getColor().b, 0.7f);

        aquarium1 = new Aquarium("Аквариум 1", this, "acuarium1");
        // touchUp below fires only because touchDown returns true: scene2d delivers touchUp only
        // to listeners that claimed the touch down. It fires wherever the finger lifts, not just
        // over the button.
        aquarium1.textButton().addListener(new InputListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);

                // After a tap on any entry exactly one of the seven flags is true; every listener
                // follows this pattern with its own flag.
                PixelFishFarmGame.aquaruim1 = true;
                PixelFishFarmGame.aquaruim2 = false;
                PixelFishFarmGame.aquaruim3 = false;
                PixelFishFarmGame.aquaruim4 = false;
                PixelFishFarmGame.aquaruim5 = false;
                PixelFishFarmGame.aquaruim6 = false;
                PixelFishFarmGame.aquaruim7 = false;

                // Called only after all seven flags are written, so anything read during the
                // refresh already reflects the new choice.
                aquarium1.aquariumSelectDialog().gameScreen.upateTextLabelAquarium();
            }

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                return true;
            }
        });
        aquarium2 = new Aquarium("Аквариум 2", this, "acuarium2");
        aquarium2.textButton().addListener(new InputListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                PixelFishFarmGame.aquaruim1 = false;
                PixelFishFarmGame.aquaruim2 = true;
                PixelFishFarmGame.aquaruim3 = false;
                PixelFishFarmGame.aquaruim4 = false;
                PixelFishFarmGame.aquaruim5 = false;
                PixelFishFarmGame.aquaruim6 = false;
                PixelFishFarmGame.aquaruim7 = false;

                aquarium2.aquariumSelectDialog().gameScreen.upateTextLabelAquarium();
            }

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                return true;
            }
        });
        aquarium3 = new Aquarium("Аквариум 3", this, "acuarium3");
        aquarium3.textButton().addListener(new InputListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                PixelFishFarmGame.aquaruim1 = false;
                PixelFishFarmGame.aquaruim2 = false;
                PixelFishFarmGame.aquaruim3 = true;
                PixelFishFarmGame.aquaruim4 = false;
                PixelFishFarmGame.aquaruim5 = false;
                PixelFishFarmGame.aquaruim6 = false;
                PixelFishFarmGame.aquaruim7 = false;

                aquarium3.aquariumSelectDialog().gameScreen.upateTextLabelAquarium();
            }

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                return true;
            }
        });
        aquarium4 = new Aquarium("Аквариум 4", this, "acuarium4");
        aquarium4.textButton().addListener(new InputListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                PixelFishFarmGame.aquaruim1 = false;
                PixelFishFarmGame.aquaruim2 = false;
                PixelFishFarmGame.aquaruim3 = false;
                PixelFishFarmGame.aquaruim4 = true;
                PixelFishFarmGame.aquaruim5 = false;
                PixelFishFarmGame.aquaruim6 = false;
                PixelFishFarmGame.aquaruim7 = false;

                aquarium4.aquariumSelectDialog().gameScreen.upateTextLabelAquarium();
            }

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                return true;
            }
        });
        aquarium5 = new Aquarium("Аквариум 5", this, "acuarium5");
        aquarium5.textButton().addListener(new InputListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                PixelFishFarmGame.aquaruim1 = false;
                PixelFishFarmGame.aquaruim2 = false;
                PixelFishFarmGame.aquaruim3 = false;
                PixelFishFarmGame.aquaruim4 = false;
                PixelFishFarmGame.aquaruim5 = true;
                PixelFishFarmGame.aquaruim6 = false;
                PixelFishFarmGame.aquaruim7 = false;

                aquarium5.aquariumSelectDialog().gameScreen.upateTextLabelAquarium();
            }

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                return true;
            }
        });
        aquarium6 = new Aquarium("Аквариум 6", this, "acuarium6");
        aquarium6.textButton().addListener(new InputListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                PixelFishFarmGame.aquaruim1 = false;
                PixelFishFarmGame.aquaruim2 = false;
                PixelFishFarmGame.aquaruim3 = false;
                PixelFishFarmGame.aquaruim4 = false;
                PixelFishFarmGame.aquaruim5 = false;
                PixelFishFarmGame.aquaruim6 = true;
                PixelFishFarmGame.aquaruim7 = false;

                aquarium6.aquariumSelectDialog().gameScreen.upateTextLabelAquarium();
            }

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                return true;
            }
        });
        // The seventh entry has a different title but the same selection logic, using aquaruim7.
        aquarium7 = new Aquarium("Аквариум для размножения", this, "acuarium7");
        aquarium7.textButton().addListener(new InputListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                PixelFishFarmGame.aquaruim1 = false;
                PixelFishFarmGame.aquaruim2 = false;
                PixelFishFarmGame.aquaruim3 = false;
                PixelFishFarmGame.aquaruim4 = false;
                PixelFishFarmGame.aquaruim5 = false;
                PixelFishFarmGame.aquaruim6 = false;
                PixelFishFarmGame.aquaruim7 = true;

                aquarium7.aquariumSelectDialog().gameScreen.upateTextLabelAquarium();
            }

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                return true;
            }
        });


        // A label with empty text, added in the row after each entry.
        label = new Label("", PixelFishFarmGame.skin);

        table = new Table();
        table.row();
        // Each entry gets its own row at 90x120, so the list runs downward from aquarium1 to
        // aquarium7.
        table.add(aquarium1).size(90f, 120f);
        table.row();
        table.add(label);
        table.row();
        table.add(aquarium2).size(90f, 120f);
        table.row();
        table.add(label);
        table.row();
        table.add(aquarium3).size(90f, 120f);
        table.row();
        table.add(label);
        table.row();
        table.add(aquarium4).size(90f, 120f);
        table.row();
        table.add(label);
        table.row();
        table.add(aquarium5).size(90f, 120f);
        table.row();
        table.add(label);
        table.row();
        table.add(aquarium6).size(90f, 120f);
        table.row();
        table.add(label);
        table.row();
        table.add(aquarium7).size(90f, 120f);
        table.row();
        table.add(label);
        table.row();


        // The table scrolls rather than fitting the window: the seven 120-high entries alone take
        // 840 units, far more than the window holds.
        scrollPane = new ScrollPane(table, PixelFishFarmGame.skin, "alpha");
        // Placed with addActor and explicit bounds instead of a table cell, so the window's layout
        // ignores it. It is 122 wide and 370 - 45 = 325 high, offset 2.5 units from the
        // bottom-left.
        scrollPane.setBounds(2.5f, 2.5f, 122f, getHeight() - 45f);
        addActor(scrollPane);



        // Must run after button is created above, since it attaches its listener to that field.
        closeButton();
    }

    private void closeButton() {
        button.addListener(new InputListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                // Detaches the window from its parent; its children and listeners stay attached,
                // so the same dialog can be shown again by re-adding it.
                AquariumSelectDialog.super.remove();
            }

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                return true;
            }
        });
    }

    /**
     * Returns the same screen that is stored in the package-private field.
     */
    public GameScreen gameScreen() {
        return gameScreen;
    }
}
