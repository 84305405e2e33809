/*
 * Like CustomLabel but names the skin's "default" label style; act reapplies the stored text every
 * frame, so updateText shows on the next act.
 */
package xyz.brivonia.pixelfishfarm.ru.ui;

import com.badlogic.gdx.scenes.scene2d.ui.Label;

import xyz.brivonia.pixelfishfarm.PixelFishFarmGame;

public class CustomLabelf12b extends Label {

    private String text;

    public CustomLabelf12b(CharSequence text) {
        super(text, PixelFishFarmGame.skin, "default");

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
