package gfx;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class SnapshotRenderer {
    private Image image;
    private Rect rect;

    public SnapshotRenderer(Image image, Rect rect) {
        this.image = image;
        this.rect = rect;
    }

    /**
     * Cuts the rect out of the image; false when the rect does not fit.
     */
    public final boolean render() {
        try {
            this.image = Image.createImage(this.image, this.rect.x, this.rect.y, this.rect.width, this.rect.height, Sprite.TRANS_NONE);
            return true;
        }
        catch (IllegalArgumentException e) {
            return false;
        }
    }

    public final Image getImage() {
        return this.image;
    }
}
