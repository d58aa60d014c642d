/*
 * Something that reports its preferred size and draws itself at an offset.
 */
package ui;

import gfx.Offset;
import gfx.Size;
import javax.microedition.lcdui.Graphics;

public interface Drawable {
    Size getPreferredSize();

    void draw(Graphics graphics, Offset offset);
}
