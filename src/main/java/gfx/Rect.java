/*
 * Mutable integer rectangle for layout and painting, with x, y the top-left corner and getRight,
 * getBottom at x + width and y + height. The geometry helpers change the instance in place.
 * getOrigin, getSize and getCenter return new objects.
 */
package gfx;

public class Rect {
    public int x;
    public int y;
    public int width;
    public int height;

    public Rect() {
    }

    public Rect(int x, int y, int width, int height) {
        this.set(x, y, width, height);
    }

    public Rect(Rect rect) {
        this.copyFrom(rect);
    }

    public final void set(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public final void copyFrom(Rect rect) {
        this.set(rect.x, rect.y, rect.width, rect.height);
    }

    public final int getRight() {
        return this.x + this.width;
    }

    public final int getBottom() {
        return this.y + this.height;
    }

    /**
     * Half the width, from x when absolute is true and from 0 otherwise.
     */
    public final int getCenterX(boolean absolute) {
        // Integer division floors odd widths: x 10 with width 7 gives 13 absolute and 3 relative.
        return (absolute ? this.x : 0) + this.width / 2;
    }

    public final int getCenterY(boolean absolute) {
        return (absolute ? this.y : 0) + this.height / 2;
    }

    public final Offset getCenter(boolean absolute) {
        return new Offset(this.getCenterX(absolute), this.getCenterY(absolute));
    }

    public final Offset getOrigin() {
        return new Offset(this.x, this.y);
    }

    public final Size getSize() {
        return new Size(this.width, this.height);
    }

    public final void moveBy(int dx, int dy) {
        this.x += dx;
        this.y += dy;
    }

    public final void offsetBy(Offset offset) {
        this.moveBy(offset.x, offset.y);
    }

    /**
     * Grows by dx on the left and on the right and by dy at the top and at the bottom.
     */
    public final void shift(int dx, int dy) {
        // Width grows by twice dx, so (0, 0, 10, 10) shifted by 2, 1 becomes (-2, -1, 14, 12).
        this.expand(dx, dy, dx, dy);
    }

    public final void shrink(int amount) {
        // A rect narrower than twice the amount ends with a negative width, e.g. width 3 shrunk by
        // 2 gives -1.
        this.expand(-amount, -amount, -amount, -amount);
    }

    public final void expand(int left, int top, int right, int bottom) {
        // Positive left and top move those edges outward by lowering x and y; right and bottom
        // only add to the size.
        this.set(this.x - left, this.y - top, this.width + left + right, this.height + top + bottom);
    }

    public final void applyInsets(Style style) {
        // Only padding is used, the same on every side, so each dimension loses twice the padding.
        this.shrink(style.padding);
    }

    /**
     * Keeps the intersection with rect; with none, width and height are 0.
     */
    public final void clipTo(Rect rect) {
        int left = Math.max(this.x, rect.x);
        int top = Math.max(this.y, rect.y);
        int right = Math.min(this.getRight(), rect.getRight());
        int bottom = Math.min(this.getBottom(), rect.getBottom());
        // Without overlap it collapses to an empty rect at the far corner: (0, 0, 10, 10) clipped
        // to (20, 0, 5, 5) becomes (20, 0, 0, 0).
        if (right <= left || bottom <= top) {
            right = left;
            bottom = top;
        }
        this.set(left, top, right - left, bottom - top);
    }
}
