/*
 * Checks how ScrollPanel reveals its content over the item beneath it by sampling four pixels
 * across a 104-wide paint as the position, range and anchor change.
 */
package ui;

import static org.junit.Assert.assertEquals;

import gfx.Rect;
import javax.microedition.lcdui.Image;
import org.junit.Test;

public class ScrollPanelTest extends Emulator {
    /**
     * Blue is the item below and red the content, matching the legend of revealed.
     */
    private ScrollPanel panel = new ScrollPanel(filled(0x0000FF), filled(0xFF0000), 0);

    /**
     * R where the content shows, B where the item below it does and - elsewhere, at x = 10, 40,
     * 60 and 95.
     */
    private String revealed() {
        Image image = Image.createImage(104, 104);
        this.panel.paint(image.getGraphics(), new Rect(0, 0, 104, 104));
        String seen = "";
        int[] xs = {10, 40, 60, 95};
        for (int i = 0; i < xs.length; ++i) {
            int colour = pixel(image, xs[i], 50);
            seen += colour == 0xFF0000 ? "R" : colour == 0x0000FF ? "B" : "-";
        }
        return seen;
    }

    @Test
    public void stepsRevealTheContentOverTheItem() {
        // A first paint lays the panel out before the range is set.
        this.revealed();
        this.panel.setRange(4);
        // At position 0 no content shows.
        assertEquals("BBBB", this.revealed());
        this.panel.stepForward();
        this.panel.stepForward();
        // Two steps out of a range of four reveal the left half, covering x 10 and 40.
        assertEquals("RRBB", this.revealed());
    }

    @Test
    public void anchorsRevealFromTheirSideAndTheRangeBoundsIt() {
        this.revealed();
        this.panel.setAnchor((byte) 1);
        this.panel.setRange(4);
        this.panel.setPosition(2);
        // Anchor 1 reveals from the right half.
        assertEquals("BBRR", this.revealed());
        this.panel.setAnchor((byte) 5);
        // Anchor 5 reveals around the centre, covering x 40 and 60.
        assertEquals("BRRB", this.revealed());
        // Position 9 is held to the range of 4, so everything is revealed.
        this.panel.setPosition(9);
        assertEquals("RRRR", this.revealed());
        // With range 0 no position reveals anything.
        this.panel.setRange(0);
        this.panel.setPosition(2);
        assertEquals("BBBB", this.revealed());
    }
}
