/*
 * Base for items that remember their last painted rect in bounds. paint copies the rect and calls
 * onSizeChanged only when width or height changed. It then calls paintContent at the rect's
 * origin, and overrides call super for the background fill. invalidate asks the current BaseCanvas
 * to repaint bounds.
 */
package ui;

import gfx.Offset;
import gfx.Rect;
import items.Item;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import persiasoft.microedition.midlet.PersiaMidlet;

/**
 * Remembers where it was painted; its own coordinates start at (0, 0) there.
 */
public abstract class Control extends Item {
    Font font = Font.getDefaultFont();
    Rect bounds = new Rect();

    public void paint(Graphics graphics, Rect rect) {
        // bounds starts as 0 by 0, so the first paint into a non-empty rect counts as a resize.
        boolean resized = rect.width != this.bounds.width || rect.height != this.bounds.height;
        this.bounds.copyFrom(rect);
        if (resized) {
            this.onSizeChanged();
        }
        this.paintContent(graphics, rect.getOrigin());
    }

    protected void onSizeChanged() {
    }

    protected void paintContent(Graphics graphics, Offset offset) {
        graphics.setColor(this.getStyle().background);
        graphics.fillRect(offset.x, offset.y, this.bounds.width, this.bounds.height);
    }

    public Rect getClippedBounds() {
        Rect rect = new Rect(0, 0, this.bounds.width, this.bounds.height);
        rect.applyInsets(this.getStyle());
        return rect;
    }

    public void invalidate() {
        Displayable current = PersiaMidlet.getCurrent();
        if (current instanceof BaseCanvas) {
            ((BaseCanvas) current).repaintRegion(this.bounds);
        }
    }

    public boolean isRightToLeft() {
        return this.getStyle().rightToLeft;
    }

    public void onPointer(int x, int y, int type) {
    }
}
