/*
 * Captures a canvas image on a switch and animates its x from the canvas width to 0. beginSwitch
 * sets a static flag; the next onShow of any host clears it, captures the image and starts a
 * thread moving x left 16 pixels every 20 ms, repainting each step. attach must precede onShow.
 * paint draws the image at x.
 */
package screen;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import ui.BaseCanvas;

/**
 * Slides a canvas in from the right when it arrives by a switch.
 */
public class ScreenHost implements Runnable {
    private static boolean switching;
    private BaseCanvas canvas;
    private Image image;
    private int x;
    private volatile Thread thread;

    public static void beginSwitch() {
        switching = true;
    }

    public void attach(BaseCanvas canvas) {
        this.canvas = canvas;
    }

    public void onShow() {
        if (!switching) {
            return;
        }
        switching = false;
        this.image = this.canvas.captureImage(this.canvas.getCanvasBounds());
        this.x = this.canvas.getWidth();
        this.thread = new Thread(this);
        this.thread.start();
    }

    public void onHide() {
        this.thread = null;
    }

    public boolean isRunning() {
        return this.thread != null;
    }

    public void paint(Graphics graphics) {
        graphics.drawImage(this.image, this.x, 0, Graphics.TOP | Graphics.LEFT);
    }

    public void run() {
        // The loop runs only while it is the stored thread, so onHide, a later onShow or reaching
        // x 0 ends it.
        while (this.thread == Thread.currentThread()) {
            this.x = Math.max(0, this.x - 16);
            if (this.x == 0) {
                this.thread = null;
            }
            this.canvas.repaint();
            try {
                Thread.sleep(20L);
            }
            catch (InterruptedException e) {
                return;
            }
        }
    }
}
