/*
 * Checks Transition's start rules, its motion in each mode, and that cancel ends its worker
 * thread. A fake Drawable records the x it was last drawn at, and trace paints the transition over
 * a time span, collecting each new x in order. workers finds live threads that have Transition on
 * their stack.
 */
package ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import gfx.Offset;
import gfx.Rect;
import gfx.Size;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.Vector;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import org.junit.Test;

public class TransitionTest extends Emulator {
    private Screen canvas = new Screen(null);
    private Rect area = new Rect(0, 0, 100, 20);
    /**
     * Set by the drawable on each draw and read by trace after each paint.
     */
    private int drawnAt;

    private Drawable drawable(final int width) {
        return new Drawable() {
            public Size getPreferredSize() {
                return new Size(width, 20);
            }

            public void draw(Graphics graphics, Offset offset) {
                TransitionTest.this.drawnAt = offset.x;
            }
        };
    }

    /**
     * The x positions the content is drawn at, each change once, over the given time.
     */
    private Vector trace(byte mode, int width, byte direction, long millis) throws InterruptedException {
        Transition transition = new Transition(mode);
        assertTrue(transition.start(this.canvas, this.drawable(width), this.area, direction));
        Graphics graphics = Image.createImage(200, 40).getGraphics();
        Vector seen = new Vector();
        // Sleeps 2 ms between paints until the time runs out.
        for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; Thread.sleep(2L)) {
            transition.paint(graphics);
            // Compares boxed values with equals, so repeats of one x are dropped.
            if (seen.isEmpty() || !seen.lastElement().equals(this.drawnAt)) {
                seen.addElement(this.drawnAt);
            }
        }
        // Cancels so that the worker does not outlive the trace.
        transition.cancel();
        return seen;
    }

    @Test
    public void startRefusesNullsAndASmallDrawableOutsideModeThree() {
        assertFalse(new Transition().start(null, this.drawable(110), this.area, (byte) 1));
        assertFalse(new Transition().start(this.canvas, null, this.area, (byte) 1));
        // A 90-wide drawable fits the 100-wide area, so mode 2 refuses it while mode 3 accepts it.
        assertFalse(new Transition((byte) 2).start(this.canvas, this.drawable(90), this.area, (byte) 1));
        Transition marquee = new Transition((byte) 3);
        assertTrue(marquee.start(this.canvas, this.drawable(90), this.area, (byte) 1));
        marquee.cancel();
    }

    @Test
    public void modeOneJumpsBackModeTwoScrollsBackAndModeThreeMoves() throws InterruptedException {
        Vector one = this.trace((byte) 1, 110, (byte) 1, 2000L);
        // Once x reaches -12, the next x in mode 1 is 0.
        assertEquals(0, one.elementAt(one.indexOf(-12) + 1));
        Vector two = this.trace((byte) 2, 110, (byte) 1, 2000L);
        int back = (Integer) two.elementAt(two.indexOf(-12) + 1);
        // Mode 2 instead moves back through a value between -12 and 0.
        assertTrue(back > -12 && back < 0);
        Vector three = this.trace((byte) 3, 110, (byte) 4, 800L);
        // In mode 3 with direction 4 the content starts at the area's right edge, 100, and reaches
        // 102.
        assertEquals(100, three.firstElement());
        assertTrue(three.contains(102));
    }

    private static Set workers() {
        Set workers = new HashSet();
        for (Map.Entry<Thread, StackTraceElement[]> entry : Thread.getAllStackTraces().entrySet()) {
            for (StackTraceElement element : entry.getValue()) {
                // Matching the class name in any stack frame catches every thread running
                // Transition code.
                if (element.getClassName().equals(Transition.class.getName())) {
                    workers.add(entry.getKey());
                }
            }
        }
        return workers;
    }

    @Test
    public void cancelStopsTheThread() throws InterruptedException {
        final Set before = workers();
        Transition transition = new Transition();
        transition.start(this.canvas, this.drawable(110), this.area, (byte) 1);
        // Waits until a thread appears that was not there before start.
        waitFor(() -> !before.containsAll(workers()));
        Set started = workers();
        started.removeAll(before);
        transition.cancel();
        // Takes any one new worker, and join waits up to a second for it to end.
        Thread worker = (Thread) started.iterator().next();
        worker.join(1000L);
        assertFalse(worker.isAlive());
        assertFalse(transition.isRunning());
    }
}
