package xyz.brivonia.pixelfishfarm;

import com.badlogic.gdx.scenes.scene2d.Stage;

import java.util.Arrays;
import java.util.List;
import java.util.Random;

import xyz.brivonia.pixelfishfarm.ru.actor.Plant;

/**
 * Turns one saved '!'-separated plant record, with its preference key appended as the last field,
 * into a Plant actor on the bottom of the stage.
 */
public class PlantLoadManager {
    String str;
    String[] split;
    Plant plant;
    Stage stage;
    Random random;
    private int randomNumberx;

    PlantLoadManager(String str, Stage stage){
        this.str = str;
        this.stage = stage;
        initialize();
    }

    private void initialize() {
        random = new Random();
        // Spawn x is 80..719, the range Plant keeps itself in after drags.
        randomNumberx = random.nextInt(640) + 80;
        strParse();
    }

    private void strParse() {
        // The record holds the 15 fields ItemShopPlant writes, then the id at index 15.
        split = str.split("!");
        List<String> list = Arrays.asList(split);
        plant = new Plant(list.get(0),
                "GUI/" + list.get(1) + ".png",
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
                Integer.parseInt(list.get(13)),
                list.get(14));
        plant.plantPosition(randomNumberx, 0);
        stage.addActor(plant);
    }
}
