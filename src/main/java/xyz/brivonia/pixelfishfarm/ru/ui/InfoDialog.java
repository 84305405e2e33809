/*
 * Builds a 70%-opaque info dialog with a column of seven labelled buttons and a close button in
 * its title bar. Tapping a button writes seven boolean preference keys (maleorfemale, level,
 * hunger, grow, price, null, name). The tapped button's key becomes true, the other six become
 * false, and the batch is then flushed to storage. The dialog itself never reads these keys back;
 * it records the choice for whatever code reads the shared preferences. initialize creates every
 * button before the listener-attaching methods run, and the close button detaches the dialog from
 * its parent.
 */
package xyz.brivonia.pixelfishfarm.ru.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.utils.Align;

import xyz.brivonia.pixelfishfarm.PixelFishFarmGame;

@SuppressWarnings({"ALL", "FieldCanBeLocal"})
public class InfoDialog extends Dialog {
    // Option buttons, one per preference key. Each is positioned by absolute coordinates inside
    // the dialog rather than by the dialog's content table.
    private TextButton textButton1, textButton2, textButton3, textButton4, textButton5, textButton6, textButton7;
    // Close button shown in the title row, drawn with the skin's "close" button style.
    private Button button;

    // Takes its window style from the shared static skin, so that skin has to be loaded before any
    // InfoDialog is constructed.
    public InfoDialog() {
        super("Информация", PixelFishFarmGame.skin);
        initialize();
    }

    // Lays out and wires the dialog. The buttons must be created here before level(), grow() and
    // the other wiring methods run, since each of those calls addListener on a field that would
    // otherwise still be null.
    private void initialize() {
        // Buttons sit at x = 20 with a 40-unit vertical step, from y = 20 for "Ничего" up to y =
        // 260 for this one. This one is hidden; scene2d hit detection skips invisible actors, so
        // its listener does not fire while it stays hidden.
        textButton7 = new TextButton(" Пол ", PixelFishFarmGame.skin);
        textButton7.setPosition(20, 260);
        textButton7.setVisible(false);

        textButton6 = new TextButton(" Название ", PixelFishFarmGame.skin);
        textButton6.setPosition(20, 220);

        textButton1 = new TextButton(" Уровень ", PixelFishFarmGame.skin);
        textButton1.setPosition(20, 180);

        textButton2 = new TextButton(" Рост ", PixelFishFarmGame.skin);
        textButton2.setPosition(20, 140);

        textButton3 = new TextButton(" Голод ", PixelFishFarmGame.skin);
        textButton3.setPosition(20, 100);

        textButton4 = new TextButton(" Цена ", PixelFishFarmGame.skin);
        textButton4.setPosition(20, 60);

        textButton5 = new TextButton(" Ничего ", PixelFishFarmGame.skin);
        textButton5.setPosition(20, 20);

        // Fixed position and size for the window; padTop(35) reserves the top strip for the title
        // row that holds the label and the close button.
        setPosition(80, 80);
        setSize(120, 295);
        padTop(35);

        getTitleLabel().setAlignment(Align.center | Align.top);

        // Buttons are added as direct children, so they keep the absolute positions set above and
        // are not rearranged by the dialog's table layout.
        addActor(textButton1);
        addActor(textButton2);
        addActor(textButton3);
        addActor(textButton4);
        addActor(textButton5);
        addActor(textButton6);
        addActor(textButton7);

        // The negative right padding pushes the close button 3 units toward the window's right
        // edge, and setX moves the title label 10 units in from the left.
        button = new Button(PixelFishFarmGame.skin, "close");
        getTitleTable().add(button).size(37.0f, 37.0f).padBottom(3f).padRight(-3f);
        getTitleLabel().setX(10);

        // Keeps the current RGB and sets alpha to 0.7. scene2d multiplies a group's alpha into its
        // children's drawing, so the buttons are translucent as well.
        setColor(getColor().r, getColor().g, getColor().b, 0.7f);

        // Each call attaches one listener. Their order does not matter, because every handler
        // writes all seven keys itself.
        level();
        grow();
        hunger();
        price();
        clean();
        namefish();
        isMaleOrFemale();
        closeButton();
    }

    // Every handler below follows the same pattern: put all seven keys with exactly one true, then
    // flush once. Writing false to the other six is what leaves a single key true after any tap.
    // Flushing after the last put persists the whole batch together.
    private void isMaleOrFemale() {
        textButton7.addListener(new InputListener() {

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                PixelFishFarmGame.preferences.putBoolean("maleorfemale", true);
                PixelFishFarmGame.preferences.putBoolean("level", false);
                PixelFishFarmGame.preferences.putBoolean("hunger", false);
                PixelFishFarmGame.preferences.putBoolean("grow", false);
                PixelFishFarmGame.preferences.putBoolean("price", false);
                PixelFishFarmGame.preferences.putBoolean("null", false);

                PixelFishFarmGame.preferences.putBoolean("name", false);
                PixelFishFarmGame.preferences.flush();
            }

            // Returning true claims the touch, so scene2d delivers the matching touchUp to this
            // listener. Returning false would mean touchUp never runs and the tap would change
            // nothing.
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                return true;
            }
        });
    }

    // The "Уровень" button makes "level" the one true key.
    private void level() {
        textButton1.addListener(new InputListener() {

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                PixelFishFarmGame.preferences.putBoolean("maleorfemale", false);
                PixelFishFarmGame.preferences.putBoolean("level", true);
                PixelFishFarmGame.preferences.putBoolean("hunger", false);
                PixelFishFarmGame.preferences.putBoolean("grow", false);
                PixelFishFarmGame.preferences.putBoolean("price", false);
                PixelFishFarmGame.preferences.putBoolean("null", false);

                PixelFishFarmGame.preferences.putBoolean("name", false);
                PixelFishFarmGame.preferences.flush();
            }

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                return true;
            }
        });
    }

    // The "Рост" button makes "grow" the one true key.
    private void grow() {
        textButton2.addListener(new InputListener() {

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                PixelFishFarmGame.preferences.putBoolean("maleorfemale", false);
                PixelFishFarmGame.preferences.putBoolean("level", false);
                PixelFishFarmGame.preferences.putBoolean("hunger", false);
                PixelFishFarmGame.preferences.putBoolean("grow", true);
                PixelFishFarmGame.preferences.putBoolean("price", false);
                PixelFishFarmGame.preferences.putBoolean("null", false);

                PixelFishFarmGame.preferences.putBoolean("name", false);
                PixelFishFarmGame.preferences.flush();

            }

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                return true;
            }
        });
    }

    // The "Голод" button makes "hunger" the one true key.
    private void hunger() {
        textButton3.addListener(new InputListener() {

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                PixelFishFarmGame.preferences.putBoolean("maleorfemale", false);
                PixelFishFarmGame.preferences.putBoolean("level", false);
                PixelFishFarmGame.preferences.putBoolean("hunger", true);
                PixelFishFarmGame.preferences.putBoolean("grow", false);
                PixelFishFarmGame.preferences.putBoolean("price", false);
                PixelFishFarmGame.preferences.putBoolean("null", false);

                PixelFishFarmGame.preferences.putBoolean("name", false);
                PixelFishFarmGame.preferences.flush();
            }

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                return true;
            }
        });
    }

    // The "Цена" button makes "price" the one true key.
    private void price() {
        textButton4.addListener(new InputListener() {

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                PixelFishFarmGame.preferences.putBoolean("maleorfemale", false);
                PixelFishFarmGame.preferences.putBoolean("level", false);
                PixelFishFarmGame.preferences.putBoolean("hunger", false);
                PixelFishFarmGame.preferences.putBoolean("grow", false);
                PixelFishFarmGame.preferences.putBoolean("price", true);
                PixelFishFarmGame.preferences.putBoolean("null", false);

                PixelFishFarmGame.preferences.putBoolean("name", false);
                PixelFishFarmGame.preferences.flush();
            }

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                return true;
            }
        });
    }

    // The "Ничего" button selects the key spelled "null". It is an ordinary string key with no
    // relation to Java null.
    private void clean() {
        textButton5.addListener(new InputListener() {

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                PixelFishFarmGame.preferences.putBoolean("maleorfemale", false);
                PixelFishFarmGame.preferences.putBoolean("level", false);
                PixelFishFarmGame.preferences.putBoolean("hunger", false);
                PixelFishFarmGame.preferences.putBoolean("grow", false);
                PixelFishFarmGame.preferences.putBoolean("price", false);
                PixelFishFarmGame.preferences.putBoolean("null", true);


                PixelFishFarmGame.preferences.putBoolean("name", false);
                PixelFishFarmGame.preferences.flush();
            }

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                return true;
            }
        });
    }

    // The "Название" button makes "name" the one true key.
    private void namefish() {
        textButton6.addListener(new InputListener() {

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                PixelFishFarmGame.preferences.putBoolean("maleorfemale", false);
                PixelFishFarmGame.preferences.putBoolean("level", false);
                PixelFishFarmGame.preferences.putBoolean("hunger", false);
                PixelFishFarmGame.preferences.putBoolean("grow", false);
                PixelFishFarmGame.preferences.putBoolean("price", false);
                PixelFishFarmGame.preferences.putBoolean("null", false);

                PixelFishFarmGame.preferences.putBoolean("name", true);
                PixelFishFarmGame.preferences.flush();
            }

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                return true;
            }
        });
    }


    // InfoDialog.super.remove() calls Dialog's remove on the enclosing instance, detaching the
    // whole dialog from its parent. Preference values written by earlier taps stay as they are.
    private void closeButton() {
        button.addListener(new InputListener() {

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                InfoDialog.super.remove();

            }

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                return true;
            }
        });
    }
}
