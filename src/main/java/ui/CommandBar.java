/*
 * Holds up to three optional strings and draws the ones set on a single line, 2 pixels below the
 * rect's top. isEmpty lets callers skip the bar's row when all three are null.
 */
package ui;

import gfx.Rect;
import javax.microedition.lcdui.Graphics;

/**
 * A bar with a centred title and a command at each side, painted when it holds text.
 */
public class CommandBar {
    private String title;
    private String left;
    private String right;

    public final void setTitle(String title) {
        this.title = title;
    }

    public final void setCommands(String left, String right) {
        this.left = left;
        this.right = right;
    }

    final boolean isEmpty() {
        return this.title == null && this.left == null && this.right == null;
    }

    final void paint(Graphics graphics, Rect rect) {
        int y = rect.y + 2;
        if (this.title != null) {
            graphics.drawString(this.title, rect.getCenterX(true), y, Graphics.TOP | Graphics.HCENTER);
        }
        if (this.left != null) {
            graphics.drawString(this.left, rect.x, y, Graphics.TOP | Graphics.LEFT);
        }
        if (this.right != null) {
            // Anchoring at getRight keeps the command flush with the rect's right edge, whatever
            // its width.
            graphics.drawString(this.right, rect.getRight(), y, Graphics.TOP | Graphics.RIGHT);
        }
    }
}
