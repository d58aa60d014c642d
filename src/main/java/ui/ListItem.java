/*
 * List row that paints the background, an optional icon cell, its title and a focus frame. The
 * title becomes a TextBlock at construction and again on each size change or update, at the text
 * area's width. Before the first paint bounds are empty, so the padded width is negative; wrap is
 * off, so the title stays one line.
 */
package ui;

import gfx.Offset;
import gfx.Rect;
import gfx.Style;
import java.io.IOException;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;
import text.TextBlock;

/**
 * An icon from the strip /icons.png (square cells side by side), a title and a focus frame.
 */
public class ListItem extends Control {
    /**
     * Shared by every ListItem and loaded on first paint, only once an icon index is set.
     */
    private static Image strip;
    private String title;
    private TextBlock textBlock;
    private int icon = -1;

    public ListItem(String title) {
        this.title = title;
        this.updateContent();
    }

    public final void setIcon(int icon) {
        this.icon = icon;
    }

    /**
     * Empty at (0, 0) by default, so the icon draws at the item's top-left corner unless a
     * subclass moves it.
     */
    protected Rect getIconArea() {
        return new Rect();
    }

    protected Rect getTextArea() {
        return this.getClippedBounds();
    }

    protected Rect getFocusArea() {
        return this.getClippedBounds();
    }

    protected final void updateContent() {
        this.textBlock = TextBlock.create(this.title, this.getTextArea().width, this.isRightToLeft(), (byte) 0, this.font, false);
    }

    public void update() {
        this.updateContent();
        this.invalidate();
    }

    protected void onSizeChanged() {
        this.updateContent();
    }

    protected void paintContent(Graphics graphics, Offset offset) {
        super.paintContent(graphics, offset);
        Style style = this.getStyle();
        Rect rect = this.getIconArea();
        rect.offsetBy(offset);
        if (this.icon >= 0) {
            if (strip == null) {
                try {
                    strip = Image.createImage("/icons.png");
                }
                catch (IOException e) {
                    throw new IllegalStateException(e.getMessage());
                }
            }
            // Cells are square with side equal to the strip height, so icon 2 on a 16-pixel strip
            // is read from x 32.
            int side = strip.getHeight();
            graphics.drawRegion(strip, this.icon * side, 0, side, side, Sprite.TRANS_NONE, rect.x, rect.y, Graphics.TOP | Graphics.LEFT);
        }
        graphics.setColor(style.foreground);
        rect = this.getTextArea();
        rect.offsetBy(offset);
        this.textBlock.draw(graphics, rect.getOrigin());
        rect = this.getFocusArea();
        rect.offsetBy(offset);
        graphics.setColor(style.highlight);
        // drawRect covers width + 1 pixels, so the minus one keeps the frame inside the focus
        // area.
        graphics.drawRect(rect.x, rect.y, rect.width - 1, rect.height - 1);
    }
}
