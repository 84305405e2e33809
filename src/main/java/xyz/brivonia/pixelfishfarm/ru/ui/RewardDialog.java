/*
 * Offers a rewarded video in a semi-transparent scene2d dialog with a watch button, a text close
 * button and a title-bar close button. Each constructor registers the dialog as the video listener
 * of the given services, then builds the layout in initialize, which also wires the three button
 * listeners. Watching only starts the video and removes the dialog. The grant arrives later in
 * onRewardedEvent, which uses the isReward and isCoin flags to add a coin or a diamond to the
 * shared game preferences, and for the generic reward also calls the game screen.
 */
package xyz.brivonia.pixelfishfarm.ru.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.utils.Align;

import xyz.brivonia.pixelfishfarm.GoogleServices;
import xyz.brivonia.pixelfishfarm.PixelFishFarmGame;
import xyz.brivonia.pixelfishfarm.VideoEventListener;
import xyz.brivonia.pixelfishfarm.ru.screen.GameScreen;

public class RewardDialog extends Dialog implements VideoEventListener {
    private Button button;
    private TextButton textButton1, textButton2;
    private GoogleServices googleServices;
    private GameScreen gameScreen;
    /**
     * True only when built by the two-argument constructor, which asks for the game screen's
     * reward.
     */
    private boolean isReward = false;
    /**
     * Left null by the two-argument constructor; otherwise true grants a coin and false grants a
     * diamond.
     */
    private Boolean isCoin;

    public RewardDialog(GameScreen gameScreen, GoogleServices googleServices) {
        super("Посмотреть видео за вознаграждение?", PixelFishFarmGame.skin);
        this.googleServices = googleServices;
        // The dialog becomes the callback target for video events, so it can still grant the
        // reward after it has been removed from the stage.
        googleServices.setVideoEventListener(this);
        this.gameScreen = gameScreen;
        this.googleServices = googleServices;
        this.setName("reward");
        isReward = true;
        initialize();
    }

    public RewardDialog(GameScreen gameScreen, GoogleServices googleServices, Boolean isCoin) {
        super("Посмотреть видео и получить 1 монету?", PixelFishFarmGame.skin);
        this.isCoin = isCoin;
        this.googleServices = googleServices;
        googleServices.setVideoEventListener(this);
        this.gameScreen = gameScreen;
        this.setName("reward");
        // Unboxes isCoin; false swaps the title to the crystal wording.
        if (!this.isCoin) {
            getTitleLabel().setText("Посмотреть видео и получить 1 кристалл?");
        }
        initialize();
    }


    private void initialize() {
        textButton1 = new TextButton(" Смотреть ", PixelFishFarmGame.skin);
        // The buttons are added as plain actors rather than to the button table, so their x and y
        // are fixed offsets inside the 700 by 75 dialog.
        textButton1.setPosition(150, 10);

        textButton2 = new TextButton(" Закрыть ", PixelFishFarmGame.skin);
        textButton2.setPosition(400, 10);

        setPosition(80, 200);
        setSize(700, 75);
        padTop(35);
        this.getTitleLabel().setAlignment(Align.center | Align.top);
        addActor(textButton1);
        addActor(textButton2);

        button = new Button(PixelFishFarmGame.skin, "close");
        // The negative right padding pushes the close button 3 pixels past the title table's edge.
        this.getTitleTable().add(button).size(37, 37).padBottom(3).padRight(-3);
        this.getTitleLabel().setX(10);
        // Keeps the skin's tint and sets alpha to 0.7.
        setColor(getColor().r,getColor().g,getColor().b, 0.7f);


        closeButton();
        closeButton1();
        watchButton();
    }

    private void watchButton() {
        textButton1.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // Returning true claims the touch, and without that touchUp would never be
                // delivered to this listener.
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                // The reward comes from onRewardedEvent once the video is watched.
                // When no video is loaded the dialog stays open, so the user can tap again.
                if (googleServices.hasVideoLoaded()) {
                    googleServices.showRewardedVideoAd();
                    // Calls remove on the outer dialog, which detaches it from the stage while it
                    // stays registered for the reward callback.
                    RewardDialog.super.remove();
                }
            }
        });
    }


    private void closeButton() {
        button.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                // Closing grants nothing.
                RewardDialog.super.remove();
            }
        });
    }

    private void closeButton1() {
        textButton2.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                RewardDialog.super.remove();
            }
        });
    }


    @Override
    public void onRewardedVideoAdLoadedEvent() {

    }

    @Override
    public void onRewardedEvent(String type, int numberOfRewards) {
        // Short-circuit evaluation keeps the null isCoin of the generic case from being unboxed,
        // so that case goes to the diamond branch. With isCoin true, a stored coin count of 5
        // becomes 6.
        if (!isReward && isCoin) {
            PixelFishFarmGame.preferences.putInteger("coin", PixelFishFarmGame.preferences.getInteger("coin") + 1);
            // Flushing writes the new count to storage at once.
            PixelFishFarmGame.preferences.flush();
        } else {
            PixelFishFarmGame.preferences.putInteger("diamond", PixelFishFarmGame.preferences.getInteger("diamond") + 1);
            PixelFishFarmGame.preferences.flush();
        }
        if (isReward) {
            gameScreen.rewardItem();
        }

    }

    @Override
    public void onRewardedVideoAdClosedEvent() {

    }
}
