/*
 * Rebuilds one saved fish from its stored string and adds it to the stage at a random spot,
 * migrating old-format entries as it goes. The caller passes the stored fields joined by "!", with
 * the fish's id appended as the last field. The constructor does all the work, so creating the
 * object is its whole use. Old entries are written back to the Fish preferences in the new format,
 * and the next load reads them through the first branch.
 */
package xyz.brivonia.pixelfishfarm;

import com.badlogic.gdx.scenes.scene2d.Stage;

import java.util.Arrays;
import java.util.List;
import java.util.Random;

import xyz.brivonia.pixelfishfarm.ru.actor.Fish;

public class FishLoadManager {
    String str;
    String[] split;
    Fish fish;
    Stage stage;
    Random random;
    private int randomNumberx;
    private int randomNumbery;
    private float randomCountDown;

    FishLoadManager(String str, Stage stage){
        this.str = str;
        this.stage = stage;
        initialize();
    }

    private void initialize() {
        random = new Random();
        // x lands in 70..739 and y in 4..403, because nextInt(n) returns 0..n-1 before the offset
        // is added.
        randomNumberx = random.nextInt(670) + 70;
        randomNumbery = random.nextInt(400) + 4;
        // A whole number from 0 to 3, stored as a float and given to the fish as its starting
        // countdown.
        randomCountDown = random.nextInt(4);
        strParse();
    }

    private void strParse() {
        // The appended id makes the list one longer than the stored fields. The new format gives
        // 22 entries with the id at 21, and the old format gives 16 with the id at 15. A shorter
        // string makes the get calls throw IndexOutOfBoundsException.
        split = str.split("!");
        List<String> list = Arrays.asList(split);
        // Entries whose field 14 is a boolean use the old format and are migrated below
        if (!(list.get(14).equals("false")) && !list.get(14).equals("true")) {
            // In the new format fields 14 and 15 are integers and fields 16 to 19 are booleans.
            // Fields 13 and 20 stay in storage but are not passed to Fish. A non-number in any
            // integer field throws NumberFormatException.
            fish = new Fish(list.get(0),
                    "fish_image/" + list.get(1) + "_r.png",
                    "fish_image/" + list.get(1) + "_l.png",
                    stage,
                    true,
                    list.get(2),
                    Integer.parseInt(list.get(3)),
                    Integer.parseInt(list.get(4)),
                    Integer.parseInt(list.get(5)),
                    Integer.parseInt(list.get(6)),
                    Integer.parseInt(list.get(7)),
                    Integer.parseInt(list.get(8)),
                    Integer.parseInt(list.get(9)),
                    Integer.parseInt(list.get(10)),
                    Integer.parseInt(list.get(11)),
                    Integer.parseInt(list.get(12)),
                    Integer.parseInt(list.get(14)),
                    Integer.parseInt(list.get(15)),
                    Boolean.parseBoolean(list.get(16)),
                    Boolean.parseBoolean(list.get(17)),
                    Boolean.parseBoolean(list.get(18)),
                    Boolean.parseBoolean(list.get(19)));
            fish.setCountDown(randomCountDown);
            fish.fishPosition(randomNumberx, randomNumbery);
            fish.setFishID(list.get(21));
            stage.addActor(fish);
        } else {
            // The old format gets fixed defaults for the newer fields: 1, 100 and four false
            // flags. Its boolean field 14 is dropped.
            fish = new Fish(list.get(0),
                    "fish_image/" + list.get(1) + "_r.png",
                    "fish_image/" + list.get(1) + "_l.png",
                    stage,
                    true,
                    list.get(2),
                    Integer.parseInt(list.get(3)),
                    Integer.parseInt(list.get(4)),
                    Integer.parseInt(list.get(5)),
                    Integer.parseInt(list.get(6)),
                    Integer.parseInt(list.get(7)),
                    Integer.parseInt(list.get(8)),
                    Integer.parseInt(list.get(9)),
                    Integer.parseInt(list.get(10)),
                    Integer.parseInt(list.get(11)),
                    Integer.parseInt(list.get(12)),
                    1,
                    100,
                    false,
                    false,
                    false,
                    false
            );
            fish.setCountDown(randomCountDown);
            fish.fishPosition(randomNumberx, randomNumbery);
            fish.setFishID(list.get(15));
            stage.addActor(fish);

            // Rewrites the entry under its id with fields 0 to 13 kept, then "1", "100" and five
            // "false", 21 fields in all. Field 14 is now "1", which is not a boolean, so the next
            // load takes the first branch and reads the id at index 21. This uses the static store
            // set in PixelFishFarmGame.create, so it must run after create.
            PixelFishFarmGame.preferencesFish.putString(list.get(15) + "",
                    list.get(0) + "!"
                            + list.get(1) + "!"
                            + list.get(2) + "!"
                            + list.get(3) + "!"
                            + list.get(4) + "!"
                            + list.get(5) + "!"
                            + list.get(6) + "!"
                            + list.get(7) + "!"
                            + list.get(8) + "!"
                            + list.get(9) + "!"
                            + list.get(10) + "!"
                            + list.get(11) + "!"
                            + list.get(12) + "!"
                            + list.get(13) + "!"
                            + "1" + "!"
                            + "100" + "!"
                            + "false" + "!"
                            + "false" + "!"
                            + "false" + "!"
                            + "false" + "!"
                            + "false");

            // Flushed at once so the migrated entry is written to storage straight away.
            PixelFishFarmGame.preferencesFish.flush();
        }
    }
}
