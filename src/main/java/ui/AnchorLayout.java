/*
 * Computes a rectangle from four edges, each placed at a base point chosen by its anchor plus a
 * per-edge offset. Callers set anchors and offsets, then call layout with the container size to
 * refresh bounds; setBounds overwrites that result directly until the next layout.
 */
package ui;

import gfx.Rect;
import gfx.Size;
import javax.microedition.lcdui.Graphics;

public class AnchorLayout {
    Rect bounds = new Rect(0, 0, 0, 0);
    /**
     * Per-edge pixel offsets, indexed 0 left, 1 top, 2 right, 3 bottom like anchors; any other
     * index throws ArrayIndexOutOfBoundsException.
     */
    int[] offsets = new int[]{0, 0, 0, 0};
    int[] anchors;

    public AnchorLayout() {
        this.anchors = new int[]{Graphics.LEFT, Graphics.TOP, Graphics.RIGHT, Graphics.BOTTOM};
    }

    /**
     * The base point depends only on the anchor, not on which edge uses it, so a left edge may
     * anchor to RIGHT; an unrecognised anchor gives base 0.
     */
    public final void layout(Size size) {
        int[] edges = new int[4];
        for (byte edge = 0; edge <= 3; ++edge) {
            int base = 0;
            switch (this.getAnchor(edge)) {
                case Graphics.HCENTER: {
                    base = size.width >> 1;
                    break;
                }
                case Graphics.VCENTER: {
                    base = size.height >> 1;
                    break;
                }
                case Graphics.LEFT: {
                    base = 0;
                    break;
                }
                case Graphics.RIGHT: {
                    base = size.width - 1;
                    break;
                }
                case Graphics.TOP: {
                    base = 0;
                    break;
                }
                case Graphics.BOTTOM: {
                    base = size.height - 1;
                    break;
                }
                default: {
                    break;
                }
            }
            edges[edge] = this.getOffset(edge) + base;
        }
        // Right and bottom are inclusive pixels: size 100x50 with default anchors and zero offsets
        // gives edges 0,0,99,49 and bounds 0,0,100,50.
        this.bounds.set(edges[0], edges[1], edges[2] - edges[0] + 1, edges[3] - edges[1] + 1);
    }

    protected final void setBounds(Rect rect) {
        this.bounds.copyFrom(rect);
    }

    public int getAnchor(byte edge) {
        return this.anchors[edge];
    }

    public int getOffset(byte edge) {
        return this.offsets[edge];
    }

    public void setAnchors(int left, int top, int right, int bottom) {
        this.anchors[0] = left;
        this.anchors[1] = top;
        this.anchors[2] = right;
        this.anchors[3] = bottom;
    }

    public void setOffsets(int left, int top, int right, int bottom) {
        this.offsets[0] = left;
        this.offsets[1] = top;
        this.offsets[2] = right;
        this.offsets[3] = bottom;
    }

    public void setAnchor(byte edge, int value) {
        this.anchors[edge] = value;
    }

    public void setOffset(byte edge, int amount) {
        this.offsets[edge] = amount;
    }
}
