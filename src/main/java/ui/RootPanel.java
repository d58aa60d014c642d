/*
 * Panel that paints an optional text at the top of its padded area and an optional item beneath
 * it, with any overlay drawn over both through ParentBox. The text is rewrapped at the padded
 * width on every paint and every getInnerBounds call. getInnerBounds moves the top edge down by
 * the text height and leaves the bottom fixed.
 */
package ui;

import gfx.Offset;
import gfx.Rect;
import items.Item;
import javax.microedition.lcdui.Graphics;
import text.TextBlock;

/**
 * Its text wrapped at the top and its item in the rest.
 */
public class RootPanel extends ParentBox {
    private Item item;
    private String text;

    public RootPanel() {
    }

    public RootPanel(Item item) {
        this.item = item;
    }

    public RootPanel(String text) {
        this.text = text;
    }

    public final Item getItem() {
        return this.item;
    }

    public final void setItem(Item item) {
        this.item = item;
    }

    public final void setText(String text) {
        this.text = text;
    }

    private TextBlock getTextBlock() {
        return TextBlock.create(this.text, this.getClippedBounds().width, this.isRightToLeft(), (byte) 0, this.font, true);
    }

    /**
     * The clipped area below the text.
     */
    public final Rect getInnerBounds() {
        Rect rect = this.getClippedBounds();
        if (this.text != null) {
            // E.g. padded (2, 2, 96, 96) under two 12-pixel lines becomes (2, 26, 96, 72).
            rect.expand(0, -this.getTextBlock().measure().height, 0, 0);
        }
        return rect;
    }

    protected void paintContent(Graphics graphics, Offset offset) {
        super.paintContent(graphics, offset);
        graphics.setColor(this.getStyle().foreground);
        Rect rect = this.getClippedBounds();
        rect.offsetBy(offset);
        if (this.text != null) {
            this.getTextBlock().draw(graphics, rect.getOrigin());
        }
        if (this.item != null) {
            rect = this.getInnerBounds();
            rect.offsetBy(offset);
            // The inner rect is relative to the panel, so the offset is added first to give the
            // item screen coordinates.
            this.item.paint(graphics, rect);
        }
    }

    /**
     * Keys go to the overlay while one is shown, else to the item.
     */
    public boolean handleKey(int keyCode) {
        if (this.overlay != null) {
            return super.handleKey(keyCode);
        }
        return this.item != null && this.item.handleKey(keyCode);
    }
}
