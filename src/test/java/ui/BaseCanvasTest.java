/*
 * Tests BaseCanvas through the Screen subclass: how key codes are normalised, the order in which a
 * key handler is offered a key, painting of the title and items inside the clipped bounds, capture
 * of a region, and the slide between canvases run by a ScreenHost. Recorder shows both which codes
 * were offered and when an offer stops.
 */
package ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import event.KeyHandler;
import gfx.Rect;
import javax.microedition.lcdui.Image;
import org.junit.Test;
import persiasoft.microedition.midlet.PersiaMidlet;
import screen.ScreenHost;

public class BaseCanvasTest extends Emulator {
    /**
     * Records each code offered and takes the one numbered accept (1 is the first).
     */
    static class Recorder implements KeyHandler {
        String offered = "";
        int accept;

        public boolean handleKey(int keyCode) {
            this.offered += keyCode + " ";
            // Splitting on spaces counts the offers so far, so true comes only on the accept-th
            // offer, and accept 0 never matches.
            return this.offered.split(" ").length == this.accept;
        }

        public boolean handleKeyRepeat(int keyCode) {
            return this.handleKey(keyCode);
        }
    }

    @Test
    public void softKeysSelectAndClearNormaliseByCodeAndByName() {
        Screen canvas = new Screen(null) {
            public String getKeyName(int keyCode) {
                // Codes 100 to 103 give names with mixed case and spacing, which are still
                // expected to map to the fixed codes.
                return keyCode >= 100 ? new String[]{"soft 1", "Soft2", "select", "CLEAR"}[keyCode - 100] : super.getKeyName(keyCode);
            }
        };
        // The normalised codes for soft 1, soft 2, select and clear, in the order of the names
        // above.
        int[] expected = {-6, -7, -5, -8};
        for (int i = 0; i < 4; ++i) {
            assertEquals(expected[i], canvas.normalizeKey(expected[i]));
            assertEquals(expected[i], canvas.normalizeKey(100 + i));
        }
        // An ordinary code such as 49 passes through unchanged.
        assertEquals(49, canvas.normalizeKey(49));
    }

    @Test
    public void keysAndRepeatsAreOfferedRawThenNormalisedThenAsGameAction() {
        Screen canvas = new Screen(null);
        // Runs once before any handler is set, so that path is taken without an assertion.
        canvas.keyPressed(-2);
        Recorder recorder = new Recorder();
        canvas.setKeyHandler(recorder);
        canvas.keyPressed(-2);
        canvas.keyRepeated(-2);
        // Each event offers -2 raw, then -2 normalised, then game action 6 (Canvas.DOWN), because
        // accept 0 refuses all three; the repeat follows the same order.
        assertEquals("-2 -2 6 -2 -2 6 ", recorder.offered);
        recorder.offered = "";
        recorder.accept = 2;
        canvas.keyRepeated(-2);
        // With accept 2 the second offer is taken, so the game action is never offered.
        assertEquals("-2 -2 ", recorder.offered);
    }

    @Test
    public void showsTitleAndItemWithinTheClippedBounds() {
        Screen canvas = new Screen(null);
        canvas.setTitle("Title");
        canvas.addItem(filled(0xFF0000));
        canvas.getRoot().getItem().getStyle().padding = 5;
        // Padding 5 shrinks the 176-square canvas by 5 on every side, giving 166 by 166.
        assertEquals("5,5,166,166", text(canvas.getClippedBounds()));
        Image image = Image.createImage(176, 176);
        canvas.paint(image.getGraphics());
        // A point low in the item area shows the item's fill.
        assertEquals(0xFF0000, pixel(image, 88, 150));
        // Black pixels along row 8, in the left 60 columns, show that the title was drawn.
        int dark = 0;
        for (int x = 0; x < 60; ++x) {
            dark += pixel(image, x, 8) == 0 ? 1 : 0;
        }
        assertTrue(dark > 0);
    }

    @Test
    public void capturesARectAndGivesNullOutsideTheCanvas() {
        Screen canvas = new Screen(null);
        canvas.addItem(filled(0xFF0000));
        Image image = canvas.captureImage(new Rect(10, 10, 30, 20));
        assertEquals(30, image.getWidth());
        assertEquals(0xFF0000, pixel(image, 0, 0));
        // A 30-wide rect starting at x 170 runs past the 176-wide canvas, so no image is given.
        assertNull(canvas.captureImage(new Rect(170, 0, 30, 20)));
    }

    @Test
    public void activateSlidesTheNewCanvasInFromAnotherBaseCanvas() throws InterruptedException {
        final Screen first = new Screen(null);
        first.activate();
        waitFor(() -> first.isShown());
        final ScreenHost host = new ScreenHost();
        final Screen second = new Screen(host);
        // activate returns the canvas that was current before; the host then runs and stops, and
        // the new canvas becomes current.
        assertSame(first, second.activate());
        waitFor(() -> host.isRunning());
        waitFor(() -> !host.isRunning());
        assertSame(second, PersiaMidlet.getCurrent());
    }

    @Test
    public void paintGoesThroughARunningHost() {
        ScreenHost host = new ScreenHost();
        Screen canvas = new Screen(host);
        canvas.addItem(filled(0xFF0000));
        // Starts a switch, attaches the canvas and shows the host, so paint goes through the
        // running slide.
        ScreenHost.beginSwitch();
        host.attach(canvas);
        host.onShow();
        Image image;
        // The picture starts just past the right edge, so paint until its first step shows.
        do {
            image = Image.createImage(176, 176);
            canvas.paint(image.getGraphics());
        } while (pixel(image, 175, 88) != 0xFF0000 && host.isRunning());
        host.onHide();
        // At that first step the left edge is still white while the right edge already has the
        // item.
        assertEquals(0xFFFFFF, pixel(image, 0, 88));
        assertEquals(0xFF0000, pixel(image, 175, 88));
    }
}
