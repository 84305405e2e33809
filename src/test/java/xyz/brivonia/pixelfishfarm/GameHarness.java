package xyz.brivonia.pixelfishfarm;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.glutils.FileTextureData;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.security.Permission;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import xyz.brivonia.pixelfishfarm.ru.screen.GameScreen;

/**
 * Runs PixelFishFarmGame as DesktopLauncher hosts it, on libGDX's headless backend: a GL20 that
 * hands out ids and reports success, and a screen of 800x480. Test code runs on the game's thread.
 */
public class GameHarness {
    static final String PREFERENCES = ".prefs-pixelfishfarm-test/";

    public final DesktopLauncher services = new DesktopLauncher();
    public final PixelFishFarmGame game = new PixelFishFarmGame(services);
    private final Host app;

    /** Starts the game on the preferences that the last run left. */
    public GameHarness() {
        services.loadRewardedVideoAd();
        Gdx.gl = Gdx.gl20 = (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class[]{GL20.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("glGetShaderiv") || method.getName().equals("glGetProgramiv")) {
                        ((IntBuffer) args[2]).put(0, 1);
                    }
                    Class<?> type = method.getReturnType();
                    return type == int.class ? 1 : type == boolean.class ? false : type == float.class ? 0f
                            : type == String.class ? "" : null;
                });
        HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
        config.preferencesDirectory = PREFERENCES;
        app = new Host(game, config);
        // The first wait ends before the first frame, the second after it.
        on(() -> null);
        on(() -> null);
    }

    private static class Host extends HeadlessApplication {
        Host(PixelFishFarmGame game, HeadlessApplicationConfiguration config) {
            super(game, config);
        }

        @Override
        protected void mainLoop() {
            Graphics screen = graphics;
            Gdx.graphics = (Graphics) Proxy.newProxyInstance(Graphics.class.getClassLoader(),
                    new Class[]{Graphics.class}, (proxy, method, args) ->
                            method.getName().equals("getWidth") ? 800
                                    : method.getName().equals("getHeight") ? 480 : method.invoke(screen, args));
            super.mainLoop();
        }

        void stop() throws InterruptedException {
            exit();
            mainLoopThread.join(60000);
        }
    }

    /** Deletes the saved preferences, so the next start is a new player's. */
    public static void clearPreferences() {
        File[] files = new File(System.getProperty("user.home"), PREFERENCES).listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }

    /** Runs the code on the game's thread between two frames and returns its result. */
    public <T> T on(Callable<T> code) {
        CompletableFuture<T> result = new CompletableFuture<>();
        app.postRunnable(() -> {
            try {
                result.complete(code.call());
            } catch (Throwable t) {
                result.completeExceptionally(t);
            }
        });
        try {
            return result.get(60, TimeUnit.SECONDS);
        } catch (Exception e) {
            throw new AssertionError(e.getCause() != null ? e.getCause() : e);
        }
    }

    public void run(Runnable code) {
        on(() -> {
            code.run();
            return null;
        });
    }

    /** Waits, frames going on, until the condition holds on the game's thread; false after the time. */
    public boolean becomes(Callable<Boolean> condition, float seconds) {
        long end = System.currentTimeMillis() + (long) (seconds * 1000);
        while (!on(condition)) {
            if (System.currentTimeMillis() > end) {
                return false;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        return true;
    }

    /** Ends the game and waits for its last frame. */
    public void exit() {
        try {
            app.stop();
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** The stage of the current screen (each screen keeps it private). */
    public Stage stage() {
        try {
            Field stage = game.getScreen().getClass().getDeclaredField("stage");
            stage.setAccessible(true);
            return (Stage) stage.get(game.getScreen());
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** A finger down and up on the middle of the actor, fired through its listeners. */
    public void tap(Actor actor) {
        run(() -> fireTap(actor));
    }

    public static void fireTap(Actor actor) {
        Vector2 middle = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
        for (InputEvent.Type type : new InputEvent.Type[]{InputEvent.Type.touchDown, InputEvent.Type.touchUp}) {
            InputEvent event = new InputEvent();
            event.setType(type);
            event.setStage(actor.getStage());
            event.setStageX(middle.x);
            event.setStageY(middle.y);
            actor.fire(event);
        }
    }

    /** Buys from the shop as a player does: the shop button, the item's Buy, then the glass. */
    public void buy(String item) {
        tap(GameScreen.buttonshop);
        tap(on(() -> withText(stage().getRoot(), " Купить ", item)));
        tap(GameScreen.glass);
    }

    /** The image on the stage that shows this picture. */
    public Image image(String picture) {
        for (Image image : find(stage().getRoot(), Image.class)) {
            if (image.getDrawable() instanceof TextureRegionDrawable && ((FileTextureData) ((TextureRegionDrawable) image
                    .getDrawable()).getRegion().getTexture().getTextureData()).getFileHandle().path().equals(picture)) {
                return image;
            }
        }
        return null;
    }

    /** Every actor of the type under the group, in drawing order. */
    public static <T extends Actor> List<T> find(Group group, Class<T> type) {
        List<T> found = new ArrayList<>();
        for (Actor actor : group.getChildren()) {
            if (type.isInstance(actor)) {
                found.add(type.cast(actor));
            }
            if (actor instanceof Group) {
                found.addAll(find((Group) actor, type));
            }
        }
        return found;
    }

    /**
     * The parent of the first label under the group with this text (a button's label gives the
     * button), or the label itself. With an owner text, only inside the first group that also
     * holds that text (a shop card by its name).
     */
    public static Actor withText(Group group, String text, String... owner) {
        for (Label label : find(group, Label.class)) {
            if (owner.length > 0 && label.getText().toString().equals(owner[0])) {
                return withText(label.getParent(), text);
            }
            if (owner.length == 0 && label.getText().toString().equals(text)) {
                return label.getParent() != group ? label.getParent() : label;
            }
        }
        throw new AssertionError("no \"" + text + "\" on the stage");
    }

    /** Runs the code with BACK held, and tells whether the game ended the process. */
    public boolean endsWithBack(Runnable frame) {
        return on(() -> {
            Input input = Gdx.input;
            Gdx.input = (Input) Proxy.newProxyInstance(Input.class.getClassLoader(), new Class[]{Input.class},
                    (proxy, method, args) -> method.getName().equals("isKeyPressed")
                            ? (Integer) args[0] == Input.Keys.BACK : method.invoke(input, args));
            try {
                return exits(frame);
            } finally {
                Gdx.input = input;
            }
        });
    }

    /** Tells whether the code asked to end the process; the process stays. */
    @SuppressWarnings("removal")
    public static boolean exits(Runnable code) {
        SecurityManager before = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            code.run();
            return false;
        } catch (RuntimeException e) {
            // scene2d wraps what a listener throws.
            for (Throwable cause = e; cause != null; cause = cause.getCause()) {
                if (cause instanceof SecurityException) {
                    return true;
                }
            }
            throw e;
        } finally {
            System.setSecurityManager(before);
        }
    }
}
