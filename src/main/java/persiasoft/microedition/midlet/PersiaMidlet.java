package persiasoft.microedition.midlet;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;

/**
 * Base MIDlet that remembers its running instance, so the library can reach the display.
 */
public abstract class PersiaMidlet extends MIDlet {
    private static PersiaMidlet instance;

    protected PersiaMidlet() {
        instance = this;
    }

    public static Displayable getCurrent() {
        return Display.getDisplay(instance).getCurrent();
    }

    public static void setCurrent(Displayable displayable) {
        Display.getDisplay(instance).setCurrent(displayable);
    }
}
