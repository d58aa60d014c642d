/*
 * Base for full-screen canvases that hold a RootPanel with an item and title, route keys to an
 * optional KeyHandler and defer to an optional ScreenHost. While the host reports running,
 * painting goes to the host; otherwise subclasses draw through drawContent. showNotify attaches
 * the host and signals onShow, hideNotify signals onHide, and activate makes this canvas the
 * current displayable.
 */
package ui;

import event.KeyHandler;
import gfx.Rect;
import gfx.SnapshotRenderer;
import gfx.Style;
import items.Item;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import screen.ScreenHost;

import persiasoft.microedition.midlet.PersiaMidlet;

public abstract class BaseCanvas extends Canvas {
    private ScreenHost host;
    private RootPanel root;
    private KeyHandler keyHandler;

    public BaseCanvas() {
        this(null);
    }

    public BaseCanvas(ScreenHost host) {
        this.host = host;
        this.root = new RootPanel();
        this.keyHandler = null;
    }

    public final RootPanel getRoot() {
        return this.root;
    }

    public final Rect getCanvasBounds() {
        return new Rect(0, 0, this.getWidth(), this.getHeight());
    }

    /**
     * Full canvas area reduced by the insets of the root item's style, or of the default style
     * when no item is set.
     */
    public final Rect getClippedBounds() {
        Rect rect = this.getCanvasBounds();
        rect.applyInsets(this.getStyle());
        return rect;
    }

    public Style getStyle() {
        if (this.root != null) {
            if (this.root.getItem() != null) {
                return this.root.getItem().getStyle();
            }
        }
        return Style.getDefault();
    }

    /**
     * Maps platform-specific key names to fixed codes: SELECT -5, SOFT1 -6, SOFT2 -7, CLEAR -8,
     * SEND -10, END -11; the first four also match their numeric code. When getKeyName rejects the
     * code the name stays empty, so only numeric matches apply and other codes pass through
     * unchanged.
     */
    public final int normalizeKey(int keyCode) {
        String name = "";
        try {
            name = this.getKeyName(keyCode).toUpperCase();
        }
        catch (IllegalArgumentException e) {}
        if (name.equals("SELECT") || keyCode == -5) {
            return -5;
        }
        if (name.equals("SOFT1") || name.equals("SOFT 1") || keyCode == -6) {
            return -6;
        }
        if (name.equals("SOFT2") || name.equals("SOFT 2") || keyCode == -7) {
            return -7;
        }
        if (name.equals("CLEAR") || keyCode == -8) {
            return -8;
        }
        if (name.equals("SEND")) {
            return -10;
        }
        if (name.equals("END")) {
            return -11;
        }
        return keyCode;
    }

    /**
     * Renders drawContent into an off-screen image the size of the canvas, bypassing any host,
     * then crops to rect through SnapshotRenderer; returns null when rendering fails.
     */
    public final Image captureImage(Rect rect) {
        Image image = Image.createImage(this.getWidth(), this.getHeight());
        this.drawContent(image.getGraphics());
        SnapshotRenderer renderer = new SnapshotRenderer(image, rect);
        if (renderer.render()) {
            return renderer.getImage();
        }
        return null;
    }

    protected void hideNotify() {
        if (this.host != null) {
            this.host.onHide();
        }
    }

    protected void keyPressed(int keyCode) {
        // Each form is tried in turn, raw, normalized, then game action, stopping at the first the
        // handler accepts; the superclass sees the key only if none is accepted or no handler is
        // set.
        if (this.keyHandler == null || !this.keyHandler.handleKey(keyCode) && !this.keyHandler.handleKey(this.normalizeKey(keyCode)) && !this.keyHandler.handleKey(this.getGameAction(keyCode))) {
            super.keyPressed(keyCode);
        }
    }

    protected void keyRepeated(int keyCode) {
        // Repeats are offered as the raw code, then the normalized code, then the game action.
        if (this.keyHandler != null) {
            if (this.keyHandler.handleKeyRepeat(keyCode)) {
                return;
            }
            if (this.keyHandler.handleKeyRepeat(this.normalizeKey(keyCode))) {
                return;
            }
            if (this.keyHandler.handleKeyRepeat(this.getGameAction(keyCode))) {
                return;
            }
        }
        super.keyRepeated(keyCode);
    }

    public final void paint(Graphics graphics) {
        if (this.host != null && this.host.isRunning()) {
            this.host.paint(graphics);
            return;
        }
        this.drawContent(graphics);
    }

    protected abstract void drawContent(Graphics graphics);

    public final void repaintRegion(Rect rect) {
        this.repaint(rect.x, rect.y, rect.width, rect.height);
    }

    public final void addItem(Item item) {
        this.root.setItem(item);
        this.repaint();
    }

    public final void setTitle(String title) {
        this.root.setText(title);
        this.repaint();
    }

    public final void setKeyHandler(KeyHandler keyHandler) {
        this.keyHandler = keyHandler;
    }

    /**
     * Returns the displayable that was current before, so callers can restore it. A screen switch
     * is begun only when replacing another BaseCanvas and this canvas has a host.
     */
    public final Displayable activate() {
        Displayable current = PersiaMidlet.getCurrent();
        if (current instanceof BaseCanvas && this.host != null) {
            ScreenHost.beginSwitch();
        }
        PersiaMidlet.setCurrent(this);
        return current;
    }

    protected void showNotify() {
        if (this.host != null) {
            this.host.attach(this);
            this.host.onShow();
        }
    }
}
