/*
 * Checks that a ToggleItem is selected by fire through the canvas's root key handler or by a
 * pointer inside it, and that its icon and text areas mirror when the style is right to left.
 */
package ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import gfx.Rect;
import javax.microedition.lcdui.Image;
import org.junit.Test;

public class ToggleItemTest extends Emulator {
    @Test
    public void fireThroughTheCanvasOrAPointerSelects() {
        ToggleItem item = new ToggleItem("Item");
        Screen canvas = new Screen(null);
        canvas.addItem(item);
        canvas.setKeyHandler(canvas.getRoot());
        // -5 is the normalised select code, handed to the root and on to the item.
        canvas.keyPressed(-5);
        assertTrue(item.getSelected());
        item = new ToggleItem("Item");
        item.onPointer(1, 1, 0);
        assertTrue(item.getSelected());
    }

    @Test
    public void iconAndTextAreasSwapSidesRightToLeft() {
        ToggleItem item = new ToggleItem("Item");
        item.paint(Image.createImage(104, 24).getGraphics(), new Rect(0, 0, 104, 24));
        // In 104 by 24 with a margin of 2, the icon takes a 20 square at the left and the text the
        // next 78.
        assertEquals("2,2,20,20 23,2,78,20", text(item.getIconArea()) + " " + text(item.getTextArea()));
        item.getStyle().rightToLeft = true;
        // Right to left mirrors the layout, moving the icon to 82 and the text to start at 3.
        assertEquals("82,2,20,20 3,2,78,20", text(item.getIconArea()) + " " + text(item.getTextArea()));
    }
}
