/*
 * Shows a language picker whose select box holds a single entry, together with a Next button and a
 * title-bar close button. Next switches the game to a new GameScreen, handing on the game, NTP
 * client and Google services given to the constructor, and then stores firstLoad as false. Close
 * depends on the mode: when isSetting is false the process exits, otherwise the dialog is only
 * removed. The dialog registers itself as the video event listener but ignores every callback.
 */
package xyz.brivonia.pixelfishfarm.ru.ui;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.SelectBox;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.utils.Align;

import xyz.brivonia.pixelfishfarm.GoogleServices;
import xyz.brivonia.pixelfishfarm.NtpClient;
import xyz.brivonia.pixelfishfarm.PixelFishFarmGame;
import xyz.brivonia.pixelfishfarm.VideoEventListener;
import xyz.brivonia.pixelfishfarm.ru.screen.GameScreen;

@SuppressWarnings({"ALL", "FieldCanBeLocal"})
public class LanguageSelectDialog extends Dialog implements VideoEventListener {
    private Button button;
    private TextButton textButton1, textButton2;
    private SelectBox<String> selectBox;
    GoogleServices googleServices;
    public Game game;
    NtpClient ntpClient;
    // Decides what the close button does: remove the dialog when true, exit the process when
    // false.
    boolean isSetting;


    // googleServices must be non-null, because the listener is registered on it before any field
    // is stored.
    public LanguageSelectDialog(Game g, NtpClient ntpClient, GoogleServices googleServices, boolean isSetting) {
        super("Select Language", PixelFishFarmGame.skin);
        this.googleServices = googleServices;
        this.googleServices.setVideoEventListener(this);
        game = g;
        this.ntpClient = ntpClient;
        this.isSetting = isSetting;
        initialize();
    }

    private void initialize() {


        textButton1 = new TextButton(" Next > ", PixelFishFarmGame.skin);
        textButton1.setPosition(67, 30);

        setPosition(300, 90);
        setSize(200, 300);
        padTop(35);

        getTitleLabel().setAlignment(Align.center | Align.top);
        selectBox = new SelectBox<String>(PixelFishFarmGame.skin);
        selectBox.setItems("   Русский   ");
        selectBox.setPosition(10, 10);

        // The select box goes into the content table, whose layout decides its position. The
        // 180-unit bottom padding keeps it above the Next button, which is placed absolutely at
        // (67, 30).
        getContentTable().defaults().padRight(0f).padBottom(180f);
        getContentTable().add(selectBox);

        addActor(textButton1);

        button = new Button(PixelFishFarmGame.skin, "close");
        getTitleTable().add(button).size(37.0f, 37.0f).padBottom(3f).padRight(-3f);
        getTitleLabel().setX(10);

        setColor(getColor().r, getColor().g, getColor().b, 1f);
        closeButton();
        selectButton();
    }


    private void selectButton() {
        textButton1.addListener(new InputListener() {

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                // Compares against the exact padded string passed to setItems, spaces included.
                // With that single item selected the branch runs; an entry added with any other
                // text would make Next do nothing.
                if (selectBox.getSelected().equals("   Русский   ")) {
                    game.setScreen(new GameScreen(game, ntpClient, googleServices));
                    // The flag is written after setScreen, and flush persists it to storage.
                    PixelFishFarmGame.preferences.putBoolean("firstLoad", false);
                    PixelFishFarmGame.preferences.flush();
                }
            }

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
                if (!isSetting) {
                    // Exit code 0 ends the whole process, not just this dialog or screen.
                    System.exit(0);
                } else {
                    LanguageSelectDialog.super.remove();
                }

            }

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                return true;
            }
        });
    }

    // The three VideoEventListener callbacks are empty, so reward and ad events arriving while
    // this dialog is registered have no effect.
    @Override
    public void onRewardedEvent(String type, int amount) {
    }

    @Override
    public void onRewardedVideoAdLoadedEvent() {
    }

    @Override
    public void onRewardedVideoAdClosedEvent() {
    }
}
