/*
 * Checks how AnchorLayout turns a size into bounds. By default the edges span the whole size and
 * offsets shift them, while anchor values pick a base point for each edge.
 */
package ui;

import static org.junit.Assert.assertEquals;

import gfx.Size;
import javax.microedition.lcdui.Graphics;
import org.junit.Test;

public class AnchorLayoutTest {
    @Test
    public void defaultAnchorsCoverTheSizeAndOffsetsMoveTheEdges() {
        AnchorLayout layout = new AnchorLayout();
        layout.layout(new Size(100, 50));
        assertEquals("0,0,100,50", Emulator.text(layout.bounds));
        layout.setOffsets(5, 6, -5, -6);
        layout.layout(new Size(100, 50));
        // Offsets 5 and 6 move left and top in, and -5 and -6 pull right and bottom to 95 and 44,
        // leaving 90 by 38.
        assertEquals("5,6,90,38", Emulator.text(layout.bounds));
    }

    @Test
    public void anchorValuesPickTheirBaseAndAnUnknownOneLeavesTheOffset() {
        AnchorLayout layout = new AnchorLayout();
        layout.setAnchors(Graphics.HCENTER, Graphics.VCENTER, Graphics.RIGHT, Graphics.BOTTOM);
        layout.layout(new Size(100, 50));
        // Centre anchors put left and top at 50,25, and right and bottom anchors at 100,50 leave a
        // width of 50 and a height of 25.
        assertEquals("50,25,50,25", Emulator.text(layout.bounds));
        layout.setAnchor((byte) 0, 99);
        layout.setOffset((byte) 0, 7);
        layout.layout(new Size(100, 50));
        // With the unknown anchor 99, edge 0 takes the offset 7 as it is, so the width from there
        // to 100 is 93.
        assertEquals("7,25,93,25", Emulator.text(layout.bounds));
    }
}
