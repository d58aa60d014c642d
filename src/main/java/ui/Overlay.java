/*
 * Popup layer drawn over an owner ParentBox. show links it as the owner's overlay and lays it out
 * from the owner's size. Each paint lays out again against the owner's current size, fills and
 * frames its bounds, then paints the content inside the padding. Keys reach the content only
 * through the owner. dismiss unlinks it and sets every FlagStore flag allocated so far.
 */
package ui;

import gfx.Offset;
import gfx.Rect;
import gfx.Style;
import javax.microedition.lcdui.Graphics;

/**
 * Shown over a ParentBox, laid out from its anchors within the owner's size.
 */
public class Overlay extends AnchorLayout {
    /**
     * Count of ids handed out; ids run from 0 to flagIds - 1, and dismiss sets each one.
     */
    private static int flagIds;
    private ParentBox owner;
    private Control content;
    private Style style = Style.getDefault();

    public static int allocateFlagId() {
        return flagIds++;
    }

    public final void setContent(Control content) {
        this.content = content;
    }

    public final void show(ParentBox owner) {
        this.owner = owner;
        owner.overlay = this;
        this.relayout();
        this.invalidate();
    }

    /**
     * Closes the overlay and sets every flag id handed out, which reports the close.
     */
    public final void dismiss() {
        this.invalidate();
        // invalidate runs first because it does nothing once owner is null.
        this.owner.overlay = null;
        this.owner = null;
        for (int id = 0; id < flagIds; ++id) {
            FlagStore.setFlag(id);
        }
    }

    public final ParentBox getOwner() {
        return this.owner;
    }

    public final boolean isShown() {
        return this.owner != null;
    }

    public final Style getStyle() {
        return this.style;
    }

    public final void invalidate() {
        if (this.owner != null) {
            this.owner.invalidate();
        }
    }

    public void relayout() {
        // Needs an owner, so it applies only between show and dismiss.
        this.layout(this.owner.bounds.getSize());
    }

    final void paint(Graphics graphics, Offset origin) {
        this.layout(this.owner.bounds.getSize());
        // A copy, so moving it to the owner's origin leaves bounds relative to the owner.
        Rect rect = new Rect(this.bounds);
        rect.offsetBy(origin);
        graphics.setColor(this.style.background);
        graphics.fillRect(rect.x, rect.y, rect.width, rect.height);
        graphics.setColor(this.style.foreground);
        graphics.drawRect(rect.x, rect.y, rect.width - 1, rect.height - 1);
        rect.applyInsets(this.style);
        // The content is painted into the padded rect and records that rect as its own bounds.
        this.content.paint(graphics, rect);
    }

    final boolean handleKey(int keyCode) {
        return this.content.handleKey(keyCode);
    }
}
