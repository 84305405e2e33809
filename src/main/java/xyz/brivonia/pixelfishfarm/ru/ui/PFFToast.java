/*
 * Pops up a short-lived, spinning message window centred on the given stage, which later fades out
 * and removes itself.
 */
package xyz.brivonia.pixelfishfarm.ru.ui;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.utils.Timer;

import xyz.brivonia.pixelfishfarm.PixelFishFarmGame;

@SuppressWarnings({"ALL", "FieldCanBeLocal"})
public class PFFToast extends Window {
    private Label label;

    public PFFToast(String text, Stage stage) {
        super("", PixelFishFarmGame.skin, "infodialog");
        label = new Label(text, PixelFishFarmGame.skin);
        label.setPosition(7, 4);
        // Width is 7 units per character. A 10-character text gives a 70 x 30 window at x =
        // stageWidth/2 - 35, y = stageHeight/2 - 15, centred on the stage.
        setBounds(stage.getWidth() / 2 - text.length() * 7 / 2f, stage.getHeight() / 2 - 15, text.length() * 7, 30);
        // Rotation turns around the origin, so setting it to the centre makes the 360-degree,
        // half-second spin happen in place.
        setOrigin(getWidth() / 2, getHeight() / 2);
        addAction(Actions.rotateBy(360, 0.5f, Interpolation.circle));
        addActor(label);
        stage.addActor(this);


        // The task runs once, 3 s after creation.
        Timer.schedule(new Timer.Task() {
            @Override
            public void run() {
                RunnableAction runnableAction = new RunnableAction();
                runnableAction.setRunnable(new Runnable() {
                    @Override
                    public void run() {
                        PFFToast.super.remove();
                    }
                });
                // Fades out over 1 second, then the runnable removes the window, about 4 seconds
                // after creation in total.
                addAction(Actions.sequence(Actions.fadeOut(1), runnableAction));

            }
        }, 3);

    }
}
