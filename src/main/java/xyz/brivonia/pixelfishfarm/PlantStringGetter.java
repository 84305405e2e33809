/*
 * Walks plant ids 0 to the stored PlantID inclusive. For each id with a saved entry, it passes
 * that entry with "!" and the id appended to PlantLoadManager. Ids with no entry are skipped.
 */
package xyz.brivonia.pixelfishfarm;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.scenes.scene2d.Stage;

public class PlantStringGetter {
    Preferences preferencesPlant;
    Preferences preferences;
    int i;
    int j;
    PlantLoadManager plantLoadManager;
    public PlantStringGetter(Stage stage) {
        this.preferencesPlant = Gdx.app.getPreferences("Plant");
        this.preferences = Gdx.app.getPreferences("PFF");

        for (i = 0; i <= preferences.getInteger("PlantID"); i++) {
            if(preferencesPlant.contains(i + ""))
                plantLoadManager = new PlantLoadManager(preferencesPlant.getString(i+"")+"!"+i, stage);
        }

    }
}
