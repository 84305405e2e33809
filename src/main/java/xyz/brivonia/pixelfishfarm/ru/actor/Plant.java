/*
 * A decorative plant that sways, gives off bubbles, can be dragged sideways and is shown only
 * while its aquarium is the selected one. The constructor assigns an id from the shared "PlantID"
 * counter, loads a bubble particle effect and starts an endless sway sequence. Each act() first
 * decides visibility, then keeps x between 80 and 720, re-centres the effect on the plant and
 * advances it.
 */
package xyz.brivonia.pixelfishfarm.ru.actor;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.DragListener;

import xyz.brivonia.pixelfishfarm.PixelFishFarmGame;

public class Plant extends Image {

    ParticleEffect effect;
    float xAspect, yAspect;
    public Body body;
    int plantID;
    String aquarium;


    SequenceAction infiniteRotation;


    public Plant(String name, String texture, final Stage stage, Boolean isFromPreferences, String aquarium, int timeofcreation, int mealtime, int coin, int diamond, int exp,
                 int growthtime, int maxlevel, int currentlevel, int growthpercentage, int endofgrowth, int endofmeal, String nextLevel) {

        super(new Texture(Gdx.files.internal(texture)));

        this.aquarium = aquarium;

        // A new plant bumps the counter and saves it at once; a plant rebuilt from preferences
        // leaves it alone. With the counter at 4, a new plant stores 5 and takes id 5.
        if (!isFromPreferences) {
            PixelFishFarmGame.preferences.putInteger("PlantID", PixelFishFarmGame.preferences.getInteger("PlantID") + 1);
            PixelFishFarmGame.preferences.flush();
        }

        plantID = PixelFishFarmGame.preferences.getInteger("PlantID");

        effect = new ParticleEffect();
        effect.load(Gdx.files.internal("GUI/bubbles.bub"), Gdx.files.internal("GUI"));
        effect.start();

        // Here the actor still sits at (0,0) with its texture size; act() re-centres the effect
        // every frame.
        effect.setPosition(getWidth() / 2 + getX(), getHeight() / 2 + getY());

        setName("plant");
        setSize(50, 50);
        setOrigin(getWidth() / 2f, getHeight() / 2f);
        rotateBy(0);
        // Keeps the colour but draws the plant at 70% opacity.
        setColor(getColor().r, getColor().g, getColor().b, 0.7f);

        addListener(new DragListener() {
            @Override
            public void drag(InputEvent event, float x, float y, int pointer) {
                // Drag x is local to the actor, so moving by x minus half the width puts the grab
                // point at the plant's centre; with width 50 and a grab at 40 it moves 15 right.
                // Only x changes.
                moveBy(x - getWidth() / 2f, 0);
            }
        });


        // Tilts to 5 degrees over 1.4 s, grows to 1.1 over 1 s, tilts to -5 degrees, then shrinks
        // back; forever() below repeats it.
        infiniteRotation = Actions.sequence();
        infiniteRotation.addAction(Actions.rotateTo(5, 1.4f));
        infiniteRotation.addAction(Actions.scaleTo(1.1F, 1.1F, 1));
        infiniteRotation.addAction(Actions.rotateTo(-5, 1.4f));
        infiniteRotation.addAction(Actions.scaleTo(1.0F, 1.0F, 1));


        // Stage units per screen pixel, used to turn the pointer's screen x into stage x; a
        // 800-wide stage on a 1600-pixel screen gives 0.5, so a touch at 1000 places the plant at
        // 500.
        xAspect = stage.getWidth() / Gdx.graphics.getWidth();
        yAspect = stage.getHeight() / Gdx.graphics.getHeight();

        setPosition(Gdx.input.getX() * xAspect, 0);


        addAction(Actions.forever(infiniteRotation));


    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        // Drawn after the image so the bubbles appear over the plant.
        effect.draw(batch);

    }

    @Override
    public void act(float delta) {

        aquariumget();

        // Clamps the left edge; with width 50 the plant spans at most 80 to 770.
        if (getX() < 80) {
            setX(80);
        }

        if (getX() > 720) {
            setX(720);
        }
        effect.setPosition(getWidth() / 2 + getX(), getHeight() / 2 + getY());
        super.act(delta);
        effect.update(delta);
    }

    public int getPlantID() {
        return plantID;
    }

    /**
     * act() clamps x on the next frame, so an x outside 80 to 720 does not stay.
     */
    public void plantPosition(int x, int y) {
        setPosition(x, y);
    }

    public void aquariumget() {
        // Starts hidden; the plant shows only when its tag matches and that aquarium's flag is the
        // lowest-numbered true one. With aquaruim1 false and aquaruim2 and aquaruim3 true, an
        // "acuarium2" plant shows while an "acuarium3" plant stays hidden; any other tag never
        // shows.
        setVisible(false);

        if (aquarium.equals("acuarium1") && PixelFishFarmGame.aquaruim1) {
            setVisible(true);
        }
        if (aquarium.equals("acuarium2") && !PixelFishFarmGame.aquaruim1 && PixelFishFarmGame.aquaruim2) {
            setVisible(true);
        }
        if (aquarium.equals("acuarium3") && (!PixelFishFarmGame.aquaruim1 && !PixelFishFarmGame.aquaruim2) && PixelFishFarmGame.aquaruim3) {
            setVisible(true);
        }

        if (aquarium.equals("acuarium4") && (!PixelFishFarmGame.aquaruim1 && !PixelFishFarmGame.aquaruim2) && !PixelFishFarmGame.aquaruim3 && PixelFishFarmGame.aquaruim4) {
            setVisible(true);
        }

        if (aquarium.equals("acuarium5") && (!PixelFishFarmGame.aquaruim1 && !PixelFishFarmGame.aquaruim2) && !PixelFishFarmGame.aquaruim3 && !PixelFishFarmGame.aquaruim4 && PixelFishFarmGame.aquaruim5) {
            setVisible(true);
        }

        if (aquarium.equals("acuarium6") && (!PixelFishFarmGame.aquaruim1 && !PixelFishFarmGame.aquaruim2) && !PixelFishFarmGame.aquaruim3 && !PixelFishFarmGame.aquaruim4 && !PixelFishFarmGame.aquaruim5 && PixelFishFarmGame.aquaruim6) {
            setVisible(true);
        }

        if (aquarium.equals("acuarium7") && (!PixelFishFarmGame.aquaruim1 && !PixelFishFarmGame.aquaruim2) && !PixelFishFarmGame.aquaruim3 && !PixelFishFarmGame.aquaruim4 && !PixelFishFarmGame.aquaruim5 && !PixelFishFarmGame.aquaruim6 && PixelFishFarmGame.aquaruim7) {
            setVisible(true);
        }


    }
}
