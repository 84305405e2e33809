/*
 * A food pellet that falls under Box2D physics and is drawn as a small image. The constructor
 * picks a random size and offset, then builds a dynamic box body matching the image. Each act()
 * copies the body's position and angle back onto the actor, so physics drives what is drawn, and
 * remove() frees the pellet's own texture.
 */
package xyz.brivonia.pixelfishfarm.ru.actor;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import java.util.Random;

public class Feed extends Image {

    public Body body;
    private World world;
    float radius;
    Random random;


    public Feed(World world, float x, float y) {
        super(new Texture(Gdx.files.internal("feed.png")));
        random = new Random();
        // nextInt(5) gives 0 to 4, so the pellet's side is 5 to 9 units.
        radius = random.nextInt(5);
        setName("feed");
        setSize(radius + 5f, radius + 5f);
        setOrigin(getWidth() / 2f, getHeight() / 2f);
        rotateBy(0);
        // Shifts the pellet by up to 19 units left and down from the drop point, scattering
        // pellets dropped together.
        setPosition(x - random.nextInt(20), y - random.nextInt(20));


        this.world = world;
        BodyDef bodyDef = new BodyDef();
        bodyDef.type = BodyDef.BodyType.DynamicBody;
        bodyDef.position.set(new Vector2(x, y));
        body = world.createBody(bodyDef);


        PolygonShape shape = new PolygonShape();
        float sx = getWidth() / 2;
        float sy = getHeight() / 2;
        // setAsBox takes half-extents, so the box matches the image's full size.
        shape.setAsBox(sx, sy);

        // Moves the body from (x, y) to the actor's centre; for x=100, y=200, offsets 10 and 5 and
        // size 7, the actor sits at (90,195) and the body at (93.5,198.5).
        body.setTransform(getX() + getWidth() / 2, getY() + getHeight() / 2, 0);
        FixtureDef fixtureDef = new FixtureDef();
        fixtureDef.shape = shape;
        fixtureDef.density = 0.1f;
        fixtureDef.friction = 1;
        fixtureDef.restitution = 0.3f;
        body.createFixture(fixtureDef);
        body.setAngularVelocity(1f);
        shape.dispose();

    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
    }

    @Override
    public void act(float delta) {
        setRotation(body.getAngle() * MathUtils.radiansToDegrees);
        // The body position is the centre while the actor position is its bottom-left corner,
        // hence the half-size subtraction.
        setPosition(body.getPosition().x - getWidth() / 2f, body.getPosition().y - getHeight() / 2f);
        super.act(delta);


    }

    @Override
    public boolean remove() {
        // Each pellet loads its own texture, so it is freed when the pellet leaves the stage.
        ((TextureRegionDrawable) getDrawable()).getRegion().getTexture().dispose();
        return super.remove();
    }
}
