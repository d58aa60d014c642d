package gfx;

/**
 * Padding on each side, the colours painting uses, and right-to-left layout.
 */
public class Style {
    public int padding = 2;
    public int background = 0xFFFFFF;
    public int foreground = 0x000000;
    public int highlight = 0x3366CC;
    public boolean rightToLeft;

    /**
     * A new default style, so that setting one item's style changes no other item.
     */
    public static Style getDefault() {
        return new Style();
    }

    public final int getPaddingX() {
        return this.padding * 2;
    }

    public final int getPaddingY() {
        return this.padding * 2;
    }
}
