/*
 * Saves, narrows and restores the clip of a MIDP Graphics. clip intersects with the current clip,
 * so save it with getClip first and put it back with restoreClip, which replaces it.
 */
package unnamed;

import gfx.Rect;
import javax.microedition.lcdui.Graphics;

public final class GraphicsState {
    public static Rect getClip(Graphics graphics) {
        return new Rect(graphics.getClipX(), graphics.getClipY(), graphics.getClipWidth(), graphics.getClipHeight());
    }

    public static void clip(Graphics graphics, Rect rect) {
        graphics.clipRect(rect.x, rect.y, rect.width, rect.height);
    }

    public static void restoreClip(Graphics graphics, Rect rect) {
        graphics.setClip(rect.x, rect.y, rect.width, rect.height);
    }
}
