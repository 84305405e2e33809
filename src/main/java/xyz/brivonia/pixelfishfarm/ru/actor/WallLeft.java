/*
 * Builds an invisible static Box2D edge forming the tank's left wall, a vertical segment at x=1
 * from y=480 down to y=1, with no friction or bounce.
 */
package xyz.brivonia.pixelfishfarm.ru.actor;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.EdgeShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class WallLeft extends Image {
    private World world;
    private Body myBodyA;

    public WallLeft(World w) {
        world = w;
        BodyDef bodyDef = new BodyDef();
        bodyDef.type = BodyDef.BodyType.StaticBody;
        bodyDef.position.set(0, 0);
        myBodyA = world.createBody(bodyDef);
        EdgeShape shape = new EdgeShape();
        shape.set(new Vector2(1, 480), new Vector2(1, 1));
        FixtureDef fixtureDef = new FixtureDef();
        fixtureDef.friction = 0;
        fixtureDef.restitution = 0;
        // The body is static, so the density, left at 0, has no effect on its motion.
        fixtureDef.shape = shape;
        myBodyA.createFixture(fixtureDef);
        // Box2D copies the shape into the fixture, so the shape can be freed once the fixture
        // exists.
        shape.dispose();
        myBodyA.setAngularVelocity(0);
        myBodyA.setFixedRotation(true);
        myBodyA.setLinearVelocity(0, 0);
        // Tags the body so collision handling can tell the left wall from the other edges.
        myBodyA.setUserData("wall_left");

    }
}
