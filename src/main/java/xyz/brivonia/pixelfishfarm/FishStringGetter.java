/*
 * Loads every saved fish onto the stage. It walks ids 0 to the stored FishID inclusive and hands
 * each present entry, with "!" and its id appended, to FishLoadManager. Ids with no entry are
 * skipped.
 */
package xyz.brivonia.pixelfishfarm;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.scenes.scene2d.Stage;

public class FishStringGetter {
    Preferences preferencesFish;
    Preferences preferences;
    int j;
    int i;
    FishLoadManager fishLoadManager;

    public FishStringGetter(Stage stage) {
        this.preferencesFish = Gdx.app.getPreferences("Fish");
        this.preferences = Gdx.app.getPreferences("PFF");

        for (i = 0; i <= preferences.getInteger("FishID"); i++) {
            if(preferencesFish.contains(i + ""))
            fishLoadManager = new FishLoadManager(preferencesFish.getString(i+"")+"!"+i, stage);
        }

    }
}
