/*
 * Shared base for the UI tests: it boots the emulator once per JVM and gives tests a concrete
 * canvas, a solid-colour item, and helpers that read pixels, format rects and poll for conditions.
 */
package ui;

import static org.junit.Assert.assertTrue;

import gfx.Rect;
import items.Item;
import java.util.function.BooleanSupplier;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import org.junit.BeforeClass;
import org.microemu.app.Headless;
import screen.ScreenHost;

/**
 * Boots the headless emulator once, with the example MIDlet, and holds what the tests share.
 */
public abstract class Emulator {
    /**
     * Guarded by the synchronized start, so later test classes skip the boot.
     */
    private static boolean started;

    @BeforeClass
    public static synchronized void start() {
        if (!started) {
            // Keeps record stores in memory and loads classes through the system loader.
            Headless.main(new String[]{"--rms", "memory", "--appclassloader", "system", "example.ExampleMidlet"});
            started = true;
        }
    }

    static class Screen extends BaseCanvas {
        Screen(ScreenHost host) {
            super(host);
        }

        protected void drawContent(Graphics graphics) {
            // Paints the root panel into the canvas bounds, the only content these tests draw.
            this.getRoot().paint(graphics, this.getCanvasBounds());
        }
    }

    static Item filled(final int colour) {
        return new Item() {
            public void paint(Graphics graphics, Rect rect) {
                graphics.setColor(colour);
                graphics.fillRect(rect.x, rect.y, rect.width, rect.height);
            }
        };
    }

    static int pixel(Image image, int x, int y) {
        int[] rgb = new int[1];
        image.getRGB(rgb, 0, 1, x, y, 1, 1);
        // Masks off alpha so results compare with plain 0xRRGGBB colours.
        return rgb[0] & 0xFFFFFF;
    }

    static String text(Rect rect) {
        return rect.x + "," + rect.y + "," + rect.width + "," + rect.height;
    }

    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Polls every 10 ms for up to 300 tries, about three seconds, then asserts once more so
        // that a timeout fails the test.
        for (int i = 0; i < 300 && !condition.getAsBoolean(); ++i) {
            Thread.sleep(10L);
        }
        assertTrue(condition.getAsBoolean());
    }
}
