/*
 * Shows one aquarium as a small window card inside a selection dialog: an image, the aquarium's
 * name, a fish count out of ten and a select button. The constructor starts a timer that repeats
 * every second, then builds the child widgets. Each timer run re-reads the "Fish" and "PFF"
 * preferences, counts stored fish entries that mention this aquarium's tag, and refreshes the
 * count label and the crowded flag.
 */
package xyz.brivonia.pixelfishfarm.ru.actor;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.utils.Timer;

import xyz.brivonia.pixelfishfarm.PixelFishFarmGame;
import xyz.brivonia.pixelfishfarm.ru.ui.AquariumSelectDialog;
import xyz.brivonia.pixelfishfarm.ru.ui.CustomLabel;

public class Aquarium extends Window {

    Image image;
    CustomLabel label;
    CustomLabel name;
    AquariumSelectDialog aquariumSelectDialog;
    TextButton textButton;
    Preferences preferences;
    Preferences preferencesFish;
    int fishCount = 0;
    String nameaq;
    String aquariumTag;
    boolean isCrowded = false;
    int id;
    int datRa;

    public Aquarium(String nameaq, AquariumSelectDialog aquariumSelectDialog, String aquariumTag) {
        super("", PixelFishFarmGame.skin, "aqua");
        this.aquariumSelectDialog = aquariumSelectDialog;
        setSize(10, 10);
        this.nameaq = nameaq;
        this.aquariumTag = aquariumTag;
        setKeepWithinStage(false);
        // The scheduled task first runs later on the application thread, not inside this call, so
        // the label that fillText() creates below exists by then.
        fishCount();
        fillText();
    }

    private void fillText() {
        image = new Image(new Texture(Gdx.files.internal("GUI/aqua.png")));
        image.setBounds(10, 40, 70, 50);

        // Placeholder text until the first timer run writes the real count.
        label = new CustomLabel("0/10");
        label.setPosition(30, 52);

        name = new CustomLabel(nameaq);
        name.setPosition(12, 95);

        textButton = new TextButton(" Выбрать ", PixelFishFarmGame.skin);
        textButton.setPosition(10, 6);

        addActor(image);
        addActor(label);
        addActor(name);
        addActor(textButton);
    }

    private void fishCount() {

        Timer.schedule(new Timer.Task() {
            @Override
            public void run() {
                // Counted from zero on each run, so fishCount is never carried over between runs.
                // The label and flag start from zero too, so an aquarium left with no fish shows
                // 0/10.
                fishCount = 0;
                label.updateText("0/10");
                isCrowded = false;
                preferencesFish = Gdx.app.getPreferences("Fish");
                preferences = Gdx.app.getPreferences("PFF");


                id = 0;
                // Checks every id from 0 up to and including the stored "FishID" counter; with a
                // counter of 3, ids 0, 1, 2 and 3 are read.
                while (id <= preferences.getInteger("FishID")) {

                    // A substring match, so any stored entry that contains aquariumTag counts.
                    if (preferencesFish.getString(id + "").contains(aquariumTag)) {
                        fishCount += 1;
                        label.updateText(fishCount + "/10");
                        // Ten or more matches mark the aquarium as full: after a tenth match the
                        // label reads 10/10 and isCrowded is true.
                        if (fishCount >= 10) {
                            isCrowded = true;
                        } else {
                            isCrowded = false;
                        }

                    }

                    id++;
                }
            }
        }, 0, 1);
    }

    public AquariumSelectDialog aquariumSelectDialog() {
        return aquariumSelectDialog;
    }

    public TextButton textButton() {

        return textButton;
    }


    /**
     * Reflects the last completed timer run, so it can trail the stored fish by up to a second.
     */
    public boolean getIscrowded() {

        return isCrowded;
    }

}
