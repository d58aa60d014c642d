/*
 * List item with a selection state drawn as an icon in a square cell at the left, or at the right
 * for right-to-left text, with the text filling the rest.
 */
package ui;

import gfx.Rect;
import javax.microedition.lcdui.Canvas;

public final class ToggleItem extends ListItem {
    boolean selected = false;

    public ToggleItem(String title) {
        super(title);
    }

    public final boolean getSelected() {
        return this.selected;
    }

    /**
     * The cell is as wide as the item is high: bounds 0,0,120,20 give a 20-pixel square at x 0.
     */
    protected final Rect getIconArea() {
        Rect rect = this.getClippedBounds();
        if (this.isRightToLeft()) {
            rect.x = rect.getRight() - rect.height;
        }
        rect.width = rect.height;
        return rect;
    }

    protected final Rect getFocusArea() {
        Rect rect = this.getTextArea();
        rect.shift(1, -1);
        return rect;
    }

    /**
     * In that example the text gets width 100, placed after the icon unless right-to-left, before
     * the expand call trims its sides.
     */
    protected final Rect getTextArea() {
        Rect rect = this.getClippedBounds();
        rect.width -= this.getIconArea().width;
        if (!this.isRightToLeft()) {
            rect.x = this.getIconArea().getRight();
        }
        rect.expand(-1, 0, -1, 0);
        return rect;
    }

    public final boolean handleKey(int keyCode) {
        switch (keyCode) {
            // FIRE and pointer events only ever select; nothing here clears the selection.
            case Canvas.FIRE:
                this.setSelected(true);
                return true;
            default:
                return super.handleKey(keyCode);
        }
    }

    public final void update() {
        super.update();
    }

    /**
     * Repeated calls with the same value do nothing; a change refreshes content, swaps the icon to
     * 7 or 8 and repaints.
     */
    public final void setSelected(boolean selected) {
        if (selected == this.selected) {
            return;
        }
        this.selected = selected;
        this.updateContent();
        this.setIcon(selected ? 7 : 8);
        this.invalidate();
    }

    public final void onPointer(int x, int y, int type) {
        super.onPointer(x, y, type);
        this.setSelected(true);
    }
}
