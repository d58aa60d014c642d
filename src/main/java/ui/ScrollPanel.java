package ui;

import gfx.Offset;
import gfx.Rect;
import items.Item;
import javax.microedition.lcdui.Graphics;
import unnamed.GraphicsState;
import util.BitUtil;

public final class ScrollPanel extends ViewItem {
    private RootPanel content;
    private int inset;
    private int position;
    private int range;
    private int step;
    private int slackX;
    private int slackY;
    private byte anchor;
    private Rect target;
    private Rect lastBounds;

    public ScrollPanel(Item item, Item contentItem, int value) {
        this.addItem(item);
        this.content = new RootPanel(contentItem);
        this.inset = 0;
        this.range = 0;
        this.position = 0;
        this.anchor = 4;
        this.step = 1;
        this.target = new Rect();
    }

    public ScrollPanel(String title, String text, int value) {
        this.setTitle(title);
        this.content = new RootPanel(text);
        this.inset = 0;
        this.range = 0;
        this.position = 0;
        this.anchor = 4;
        this.step = 1;
        this.target = new Rect();
    }

    protected final void onSizeChanged() {
        super.onSizeChanged();
        this.recomputeTarget();
    }

    /**
     * The target sits inside the clipped bounds less the inset. Anchor bit 1 or 4 zeroes its
     * width and bit 2 or 8 its height. Bit 1 puts x at the right edge, or at the centre with bit
     * 4; bits 2 and 8 do the same for y. Slack is the larger gap between target and bounds on each
     * axis. With the default anchor 4 the target is a zero-width, full-height strip at the left,
     * so slackX is the whole inset width.
     */
    private void recomputeTarget() {
        Rect rect = this.getClippedBounds();
        rect.shrink(this.inset);
        this.target = new Rect();
        if (!BitUtil.hasAnyBits(this.anchor, 5)) {
            this.target.width = rect.width;
        }
        if (!BitUtil.hasAnyBits(this.anchor, 10)) {
            this.target.height = rect.height;
        }
        if (BitUtil.testFlag(this.anchor, (byte) 1)) {
            if (BitUtil.testFlag(this.anchor, (byte) 4)) {
                this.target.moveBy(rect.getCenterX(true), 0);
            } else {
                this.target.moveBy(rect.getRight(), 0);
            }
        } else {
            this.target.moveBy(rect.x, 0);
        }
        if (BitUtil.testFlag(this.anchor, (byte) 2)) {
            if (BitUtil.testFlag(this.anchor, (byte) 8)) {
                this.target.moveBy(0, rect.getCenterY(true));
            } else {
                this.target.moveBy(0, rect.getBottom());
            }
        } else {
            this.target.moveBy(0, rect.y);
        }
        this.slackX = Math.max(this.target.x - rect.x, rect.getRight() - this.target.getRight());
        this.slackY = Math.max(this.target.y - rect.y, rect.getBottom() - this.target.getBottom());
    }

    private Rect currentBounds() {
        Rect rect = new Rect(this.target);
        if (this.range > 0) {
            // Each shift is slack × position / range, floored at 0: slack 120, range 60 and
            // position 30 give 60. Range 0 skips this, so nothing divides by zero. Clipping keeps
            // positions past the range inside the bounds.
            rect.shift(this.slackX > 0 ? Math.max(0, this.slackX * this.position / this.range) : 0, this.slackY > 0 ? Math.max(0, this.slackY * this.position / this.range) : 0);
            rect.clipTo(this.getClippedBounds());
        }
        return rect;
    }

    protected final void paintContent(Graphics graphics, Offset offset) {
        super.paintContent(graphics, offset);
        Rect savedClip = GraphicsState.getClip(graphics);
        Rect rect = this.currentBounds();
        rect.offsetBy(offset);
        // only the revealed part of the content is drawn
        GraphicsState.clip(graphics, rect);
        // The content is always laid out over the whole inner area; only the clip set above
        // changes with position.
        rect.copyFrom(this.getInnerBounds());
        rect.offsetBy(offset);
        rect.shrink(this.inset);
        this.content.paint(graphics, rect);
        GraphicsState.restoreClip(graphics, savedClip);
    }

    public final void stepForward() {
        this.setPosition(this.position + this.step);
    }

    public final void setAnchor(byte anchor) {
        this.anchor = anchor;
        this.recomputeTarget();
    }

    public final void setPosition(int position) {
        this.position = position;
        Rect rect = this.currentBounds();
        // Invalidates only when the bounds differ from those last invalidated.
        if (this.lastBounds != null && this.lastBounds.x == rect.x && this.lastBounds.y == rect.y && this.lastBounds.width == rect.width && this.lastBounds.height == rect.height) {
            return;
        }
        this.lastBounds = rect;
        this.invalidate();
    }

    public final void setRange(int range) {
        this.range = range;
        this.recomputeTarget();
        // The target is recomputed before the position is reset to 0.
        this.setPosition(0);
    }
}
