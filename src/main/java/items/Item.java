package items;

import event.KeyHandler;
import gfx.Rect;
import gfx.Style;
import javax.microedition.lcdui.Graphics;

/**
 * All that a panel shows. Keys are refused unless a subclass takes them.
 */
public abstract class Item implements KeyHandler {
    private Style style = Style.getDefault();

    public Style getStyle() {
        return this.style;
    }

    public abstract void paint(Graphics graphics, Rect rect);

    public boolean handleKey(int keyCode) {
        return false;
    }

    public boolean handleKeyRepeat(int keyCode) {
        return false;
    }
}
