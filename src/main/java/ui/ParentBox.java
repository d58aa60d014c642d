package ui;

import gfx.Rect;
import javax.microedition.lcdui.Graphics;

/**
 * The owner an overlay is shown over: paints it after itself and hands it keys while it is shown.
 */
public abstract class ParentBox extends Control {
    Overlay overlay;

    public void paint(Graphics graphics, Rect rect) {
        super.paint(graphics, rect);
        if (this.overlay != null) {
            this.overlay.paint(graphics, rect.getOrigin());
        }
    }

    public boolean handleKey(int keyCode) {
        return this.overlay != null && this.overlay.handleKey(keyCode);
    }
}
