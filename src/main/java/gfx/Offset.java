/*
 * A mutable x, y point that callers shift in place with moveBy.
 */
package gfx;

public class Offset {
    public int x;
    public int y;

    public Offset(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public final void moveBy(int dx, int dy) {
        this.x += dx;
        this.y += dy;
    }
}
