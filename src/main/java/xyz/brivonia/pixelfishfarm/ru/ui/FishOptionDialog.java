/*
 * Shows a second translucent popup of extra actions for a fish, opened from FishDialog and taking
 * its place. On creation it removes the given FishDialog and adds itself to the stage at the
 * position passed in. The back button removes this dialog and opens a new FishDialog at the fish's
 * position. The close button passes true to setMovefish and removes this dialog, and the growth
 * button opens a QuestionDialog.
 */
package xyz.brivonia.pixelfishfarm.ru.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.utils.Align;

import xyz.brivonia.pixelfishfarm.PixelFishFarmGame;
import xyz.brivonia.pixelfishfarm.ru.actor.Fish;

public class FishOptionDialog extends Dialog {

    private Button button;
    /**
     * Screen position of the FishDialog this one replaces, so it opens where that dialog was.
     */
    private float x;
    private float y;
    private Stage stage;
    private Fish fish;
    private TextButton textButton;
    private TextButton textButton2;
    /**
     * Used only in initialize to take the old dialog off the stage; the back button builds a fresh
     * FishDialog instead of re-adding this one.
     */
    private FishDialog fishDialog;
    private TextButton textButton3;
    private TextButton textButton4;

    public FishOptionDialog(Fish fish, float x, float y, Stage stage,FishDialog fishDialog) {
        super("Дополнительно", PixelFishFarmGame.skin);
        this.fishDialog = fishDialog;
        this.stage = stage;
        this.fish = fish;
        this.x = x;
        this.y = y;
        initialize();
    }

    private void initialize() {

        // Removing the FishDialog cancels its refresh task through its setStage override.
        fishDialog.remove();
        button = new Button(PixelFishFarmGame.skin, "close");
        setSize(240,210);
        setPosition(x,y);
        padTop(35);
        getTitleLabel().setAlignment(Align.center | Align.top);
        getTitleTable().add(button).size(37, 37).padBottom(3).padRight(-3);
        getTitleLabel().setX(10);
        setColor(getColor().r, getColor().g, getColor().b, 0.7f);
        textButton2 = new TextButton("< Назад",PixelFishFarmGame.skin);
        textButton2.setBounds(70,20,100,30);
        textButton = new TextButton("Переименовать рыбку",PixelFishFarmGame.skin);
        textButton.setBounds(20,60,200,30);
        textButton3 = new TextButton("Ускорить рост X2",PixelFishFarmGame.skin);
        textButton3.setBounds(58,100,120,30);
        textButton4 = new TextButton("Вылечить",PixelFishFarmGame.skin);
        textButton4.setBounds(70,140,100,30);
        addActor(textButton);
        addActor(textButton2);
        addActor(textButton3);
        addActor(textButton4);
        // Unlike FishDialog, this dialog adds itself to the stage, so callers only need to
        // construct it.
        stage.addActor(this);
        closeButton();
        renameButton();
        backButton();
        cureButton();
        accelerateGrowth();



    }

    //  ускорение роста
    private void accelerateGrowth() {
        textButton3.addListener(new InputListener(){
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                // The QuestionDialog accelerates the growth only when its Yes is tapped.
                new QuestionDialog(fish, stage,FishOptionDialog.this);
            }
        });
    }

    // Функция лечения
    private void cureButton() {
        textButton4.addListener(new InputListener(){
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);


        }

        });
    }

    private void backButton() {
        textButton2.addListener(new InputListener(){
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                // This dialog leaves first. The new FishDialog is then placed at the fish and
                // added to the stage, which starts its refresh task.
                FishOptionDialog.super.remove();
                FishDialog fishDialog = new FishDialog("" + fish.getNameFish(),fish, stage);
                fishDialog.setPosition(fish.fishPositionX(), fish.fishPositionY());
                stage.addActor(fishDialog);

            }

        });
    }

    private void closeButton() {
        button.addListener(new InputListener(){
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                // Matches FishDialog's close button, except that setMovefish is called before
                // removal rather than after.
                fish.setMovefish(true);
                FishOptionDialog.super.remove();

            }
        });
    }

    private void renameButton(){
        textButton.addListener(new InputListener(){
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);

            }
        });
    }
}
