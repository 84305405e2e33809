/*
 * A label in the shared skin whose text lives in a field that act copies in each frame, so
 * updateText shows on the next stage update.
 */
package xyz.brivonia.pixelfishfarm.ru.ui;

import com.badlogic.gdx.scenes.scene2d.ui.Label;

import xyz.brivonia.pixelfishfarm.PixelFishFarmGame;

public class CustomLabel extends Label {

    private String text;

    public CustomLabel(CharSequence text) {
        super(text, PixelFishFarmGame.skin);
        this.text = text.toString();
    }

    @Override
    public void act(float delta) {
        setText(text);
        super.act(delta);
    }

    public void updateText(String text) {
        this.text = text;
    }
}
