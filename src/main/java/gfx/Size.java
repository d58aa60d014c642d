/*
 * Mutable width and height pair; grow adds to both in place, and negative values shrink it.
 */
package gfx;

public class Size {
    public int width;
    public int height;

    public Size(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public final void grow(int dx, int dy) {
        this.width += dx;
        this.height += dy;
    }
}
