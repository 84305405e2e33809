/*
 * Shows a translucent popup for one fish with its level, growth and hunger bars, and the
 * experience and coins or diamonds that selling it would pay. A Timer task refreshes these widgets
 * from the Fish every 0.2 seconds. The task is scheduled in setStage when the dialog joins a stage
 * and cancelled when it leaves. The sell button deletes the fish's saved entry, removes the fish
 * and the dialog, and adds the rewards to the stored totals. The close button removes the dialog
 * and passes true to setMovefish, and the extra button hands over to FishOptionDialog, which takes
 * this dialog's place on the stage.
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
import com.badlogic.gdx.scenes.scene2d.ui.ProgressBar;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Timer;

import xyz.brivonia.pixelfishfarm.PixelFishFarmGame;
import xyz.brivonia.pixelfishfarm.ru.actor.Fish;

/**
 * The constructor does not add the dialog to a stage, so the caller must do that, and the refresh
 * task starts only then.
 */
public class FishDialog extends Dialog {

    private Button button;
    private TextButton textButton1;
    private TextButton textButton2;
    private CustomLabel label1;
    private CustomLabel label2;
    private CustomLabel label3;
    private CustomLabel label4;
    private CustomLabel label5;
    private CustomLabel label6;
    private CustomLabel label7;
    private Fish fish;
    private Image icoin;
    private Image idiamond;
    private Image level;
    private ProgressBar progressBar;
    private ProgressBar progressBar1;
    private CustomLabel label8;
    private CustomLabel label9;
    private CustomLabel label10;
    private CustomLabel label11;
    float nameX = 15;
    /**
     * Kept only to hand to FishOptionDialog, which adds itself to this stage.
     */
    private Stage stage;
    boolean nameXboolean = true;
    int expPrice;
    /**
     * Created once in updater and reused: setStage schedules it each time the dialog is added to a
     * stage and cancels it on removal.
     */
    private Timer.Task task;

    public FishDialog(String name, final Fish fish, Stage stage){
        super(name, PixelFishFarmGame.skin);
        this.fish = fish;
        this.stage = stage;
        // initialize must finish before the dialog reaches a stage, because setStage schedules the
        // task that initialize creates.
        initialize();
    }

    private void initialize() {
        // Иконка монеты на дальнейшую продажу
        icoin = new Image(new Texture(Gdx.files.internal("GUI/coin.png")));
        // Coin and diamond icons share the same bounds, and the refresh task hides whichever one
        // the fish has none of.
        icoin.setBounds(112,47,25,25);

        idiamond = new Image(new Texture(Gdx.files.internal("GUI/diamond.png")));
        idiamond.setBounds(112,47,25,25);

        level = new Image(new Texture(Gdx.files.internal("GUI/level.png")));
        level.setPosition(112,148);

        // Both bars run from 0 to 100 and slide to each new value over one second, which is longer
        // than the 0.2 s refresh period, so they move rather than jump.
        progressBar = new ProgressBar(0, 100, 1, false, PixelFishFarmGame.skin);
        progressBar.setBounds(68,142,107,0);
        progressBar.setAnimateDuration(1f);

        progressBar1 = new ProgressBar(0, 100, 1, false, PixelFishFarmGame.skin);
        progressBar1.setBounds(85,112,90,0);
        progressBar1.setAnimateDuration(1f);

        textButton1 = new TextButton(" Продать ", PixelFishFarmGame.skin);
        textButton1.setPosition(7,12);
        textButton2 = new TextButton ("  Дополнительно  ", PixelFishFarmGame.skin);
        textButton2.setPosition(80,12);
        label1 = new CustomLabel("");
        label1.setPosition(60,170);
        label2 = new CustomLabel("Продажа доступна со 2 уровня ");
        label2.setPosition(120,158);
        label2.setPosition(10,15);
        label3 = new CustomLabel("--------------------------");
        label3.setPosition(0,0);
        label4 = new CustomLabel("");
        label4.setPosition(10,142);
        label6 = new CustomLabel("");
        label6.setPosition(10,112);
        label8 = new CustomLabel("Опыт +100");
        label8.setPosition(10,75);
        label10 = new CustomLabel("Цена 100$");
        label10.setPosition(10,50);
        // Children placed with setPosition or setBounds use fixed coordinates inside this 185 by
        // 220 box.
        setSize(185,220);
        padTop(35);
        getTitleLabel().setAlignment(Align.center | Align.top);
        addActor(progressBar);
        addActor(textButton1);
        addActor(textButton2);
        addActor(label1);
        addActor(label4);
        addActor(label8);
        addActor(label10);
        addActor(progressBar1);
        addActor(label6);

        button = new Button(PixelFishFarmGame.skin, "close");
        // The close button sits at the right end of the title row, pushed 3 px outward by the
        // negative right padding.
        getTitleTable().add(button).size(37, 37).padBottom(3).padRight(-3);
        getTitleLabel().setX(10);
        // Keeps the skin's color but sets alpha to 0.7, so the whole dialog is drawn translucent.
        setColor(getColor().r, getColor().g, getColor().b, 0.7f);
        addActor(icoin);
        addActor(idiamond);
        // Listeners are attached last, once every widget they touch exists.
        closeButton();
        optionsButton();
        sellButton();
        updater();

    }

    // Кнопка продажи
    private void sellButton() {
        textButton1.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                // The fish's saved record is keyed by its ID as a string, and it is removed and
                // flushed before the fish and the dialog go away.
                PixelFishFarmGame.preferencesFish.remove(fish.getFishID() + ""); // удаление рыбки из настроек
                PixelFishFarmGame.preferencesFish.flush();
                fish.removeFish();
                // Taking the dialog off its stage calls setStage(null), which cancels the refresh
                // task.
                FishDialog.super.remove();
                PixelFishFarmGame.preferences.putInteger("FishID", PixelFishFarmGame.preferences.getInteger("FishID"));
                PixelFishFarmGame.preferences.flush();
                // Each reward is the base value plus the current level, and each currency is
                // credited only when the fish has some; for example, coin 10 at level 3 adds 13
                // coins. A fish with both coins and diamonds pays both.
                if(fish.getCoin()!=0) {
                    PixelFishFarmGame.preferences.putInteger("coin", PixelFishFarmGame.preferences.getInteger("coin") + fish.getCoin() + fish.getCurrentlevel());
                    PixelFishFarmGame.preferences.flush();
                }
                if(fish.getDiamond()!=0) {
                    PixelFishFarmGame.preferences.putInteger("diamond", PixelFishFarmGame.preferences.getInteger("diamond") + fish.getDiamond() + fish.getCurrentlevel());
                    PixelFishFarmGame.preferences.flush();
                }

                if(fish.getExp()!=0) {

                    // Experience is exp plus level, as the dialog shows, e.g. exp 5 at level 3
                    // adds 8.
                    PixelFishFarmGame.preferences.putInteger("exp", PixelFishFarmGame.preferences.getInteger("exp") + fish.getExp() + fish.getCurrentlevel());
                    PixelFishFarmGame.preferences.flush();
                }
                PixelFishFarmGame.preferencesFish.flush();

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
                FishDialog.super.remove();
                // Runs after the dialog is already off the stage.
                fish.setMovefish(true);
            }
        });
    }

    private void optionsButton(){
        textButton2.addListener(new InputListener(){
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                return true;
            }
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                // The new dialog opens at this dialog's position, removes this dialog and adds
                // itself to the stage, so no reference to it is kept here.
                new FishOptionDialog(fish,FishDialog.super.getX(),FishDialog.super.getY(),stage, FishDialog.this);
            }
        });
    }

    // обновление состояний
    private void updater(){
        // setStage runs the task while the dialog is on a stage: first run at once, then every
        // 0.2 s.
        task = new Timer.Task(){
            @Override
            public void run() {

                    //Если денег нет, то не рисуем иконку монеты
                    if (fish.getCoin() == 0) {
                        // Icons are only ever hidden here, so once an amount reads zero its icon
                        // stays hidden for the life of the dialog.
                        icoin.setVisible(false);
                    }
                    if (fish.getDiamond() == 0) {
                        idiamond.setVisible(false);
                    }

                    //Кнопка продать доступна только со 2 уровня
                    if (fish.getCurrentlevel() < 2) {
                        textButton1.setVisible(false);
                        // With the sell button hidden, the extra button moves from x 80 to 45 to
                        // stand alone. The else branch restores both on the tick after the level
                        // reaches 2.
                        textButton2.setPosition(45, 12);
                    } else {
                        textButton1.setVisible(true);
                        textButton2.setPosition(80, 12);
                    }

                    // The percentage is computed against growth time and lowered by 5 for the bar
                    // only: growth 30 of a growth time of 60 sets the bar to 30*100/60-5 = 45,
                    // while the label reads 50%.
                    progressBar.setValue(fish.getGrowthpercentage() * 100 / fish.getGrowthtime() - 5);
                    // Hunger is also scaled by growth time, the same divisor as the growth bar.
                    progressBar1.setValue(fish.getHunger() * 100 / fish.getGrowthtime() - 5);
                    label4.updateText("Рост " + ((fish.getGrowthpercentage() * 100) / (fish.getGrowthtime())) + "%");
                    label6.updateText("Голод " + ((fish.getHunger() * 100) / (fish.getGrowthtime())) + "%");
                    label1.updateText("Уровень   " + fish.getCurrentlevel()); // обновление уровня
                    expPrice = fish.getCurrentlevel() + fish.getExp(); // формула оценки опыта за рыбку
                    label8.updateText("Опыт от продажи:   +" + expPrice);
                    // If both currencies are nonzero, the coin price is written second and is the
                    // one label10 shows. If both are zero, label10 keeps its starting text.
                    if (fish.getDiamond() != 0) {
                        int price = fish.getDiamond() + fish.getCurrentlevel(); // формула оценки цены за рыбку
                        label10.updateText("Цена от продажи:            " + price);
                    }
                    if (fish.getCoin() != 0) {
                        int price = fish.getCoin() + fish.getCurrentlevel(); // формула оценки цены за рыбку
                        label10.updateText("Цена от продажи:            " + price);
                    }
                }

        };
    }

    @Override
    protected void setStage(Stage stage) {
        super.setStage(stage);
        // Removal from a stage arrives here with null and stops the task, and each later addition
        // schedules the same task again.
        if (stage == null) task.cancel();
        else Timer.schedule(task, 0, .2f);
    }


}
