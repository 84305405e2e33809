package xyz.brivonia.pixelfishfarm;

import com.badlogic.gdx.backends.android.AndroidGraphics;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Stands in for the phone's GL ES device, which Robolectric lacks: libGDX's check for it passes. */
@Implements(AndroidGraphics.class)
public class ShadowAndroidGraphics {
    @Implementation
    protected boolean checkGL20() {
        return true;
    }
}
