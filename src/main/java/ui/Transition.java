/*
 * Animates a Drawable sliding inside a rectangle of a canvas on its own thread, painting an
 * overlay panel behind it. start measures how far the content can travel and launches run, which
 * steps offset by 2 pixels per tick and asks the canvas to repaint the area; the canvas's paint
 * must call paint here to draw each frame. Mode 1 scrolls then jumps back, mode 2 scrolls back and
 * forth, mode 3 keeps cycling from a start offset. cancel or a new start stops the old thread.
 */
package ui;

import gfx.Offset;
import gfx.Rect;
import items.Item;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import unnamed.GraphicsState;
import util.BitUtil;

public final class Transition implements Runnable {
    private byte mode;
    private byte direction;
    private Rect origin;
    private Rect area;
    private int startOffset;
    private int offset;
    private int travel;
    private Drawable content;
    private int frameDelay;
    /**
     * Volatile so the worker sees cancel from other threads; run stops once this no longer names
     * the running thread.
     */
    private volatile Thread thread;
    private Canvas canvas;
    private RootPanel overlay;
    /**
     * Bit flags: 1 scrolling forward, 2 scrolling back, 4 pausing.
     */
    private byte state;

    public Transition() {
        this((byte) 1);
    }

    public Transition(byte mode) {
        this.mode = mode;
        this.direction = 4;
        this.overlay = new RootPanel();
        this.origin = new Rect();
        this.area = new Rect();
        this.travel = 0;
        this.startOffset = 0;
        this.offset = 0;
        this.frameDelay = 15;
    }

    /**
     * Directions 1 and 4 move along x, 2 and 8 along y. Content smaller than the area gives
     * negative travel, so it returns false and no thread starts. Example, mode 1: content 150 wide
     * in a 100-wide area gives travel 50.
     */
    public final boolean start(Canvas canvas, Drawable drawable, Rect rect, byte direction) {
        this.cancel();
        if (canvas != null && drawable != null) {
            this.canvas = canvas;
            this.content = drawable;
            this.area.copyFrom(rect);
            this.origin.copyFrom(rect);
            this.direction = direction;
            if (direction == 1 || direction == 4) {
                if (this.mode == 3) {
                    this.travel = drawable.getPreferredSize().width;
                    this.startOffset = rect.getSize().width;
                    this.offset = this.startOffset;
                } else {
                    this.travel = drawable.getPreferredSize().width - rect.getSize().width;
                    this.startOffset = 0;
                    this.offset = 0;
                }
            } else if (direction == 2 || direction == 8) {
                if (this.mode == 3) {
                    this.travel = drawable.getPreferredSize().height;
                    this.startOffset = rect.getSize().height;
                    this.offset = this.startOffset;
                } else {
                    this.travel = drawable.getPreferredSize().height - rect.getSize().height;
                    this.startOffset = 0;
                    this.offset = 0;
                }
            }
            if (this.travel < 0) {
                return false;
            }
            // State 5 begins with a pause with forward scrolling queued; the thread is always new
            // here because cancel cleared the field.
            this.state = 5;
            this.frameDelay = 15;
            if (!this.isRunning()) {
                this.thread = new Thread(this);
                this.thread.start();
            }
            return true;
        }
        return false;
    }

    public final void cancel() {
        this.thread = null;
        this.travel = 0;
        this.startOffset = 0;
        this.offset = 0;
    }

    public final boolean isRunning() {
        if (this.thread != null) {
            return true;
        }
        return false;
    }

    public final void paint(Graphics graphics) {
        if (!this.isRunning()) {
            return;
        }
        Rect rect = GraphicsState.getClip(graphics);
        GraphicsState.clip(graphics, this.area);
        this.overlay.paint(graphics, this.area);
        Offset position = this.area.getOrigin();
        // Directions 1 and 2 pull the content left or up by offset, 4 and 8 push it right or down.
        switch (this.direction) {
            case 1: {
                position.moveBy(-this.offset, 0);
                break;
            }
            case 2: {
                position.moveBy(0, -this.offset);
                break;
            }
            case 4: {
                position.moveBy(this.offset, 0);
                break;
            }
            case 8: {
                position.moveBy(0, this.offset);
            }
        }
        this.content.draw(graphics, position);
        GraphicsState.restoreClip(graphics, rect);
    }

    public final void addItem(Item item) {
        this.overlay.setItem(item);
    }

    public final void setTitle(String title) {
        this.overlay.setText(title);
    }

    public final void run() {
        while (this.isRunning() && Thread.currentThread() == this.thread) {
            // A pause lasts 16 ticks, 15 decrements and then the switch: about 480 ms at 30 ms per
            // tick, 240 ms in mode 3.
            if (BitUtil.hasFlag(this.state, (byte) 4)) {
                if (this.frameDelay > 0) {
                    --this.frameDelay;
                } else {
                    this.frameDelay = 15;
                    if (this.mode == 1) {
                        // Mode 1 needs two pauses per cycle: the one after scrolling sets bit 1
                        // and rewinds, the next clears bit 4 so scrolling restarts.
                        if (BitUtil.hasFlag(this.state, (byte) 1)) {
                            this.state = BitUtil.clearFlag(this.state, (byte) 4);
                        } else {
                            this.state = (byte) (this.state | 1);
                            this.offset = this.startOffset;
                        }
                    } else if (this.mode == 2 || this.mode == 3) {
                        this.state = BitUtil.clearFlag(this.state, (byte) 4);
                    }
                    this.canvas.repaint(this.area.x, this.area.y, this.area.width, this.area.height);
                }
            } else if (BitUtil.hasFlag(this.state, (byte) 1)) {
                if (this.mode != 1 && this.mode != 2) {
                    if (this.mode == 3) {
                        // Mode 3 restarts from startOffset once offset reaches travel and never
                        // pauses again.
                        if (this.offset >= this.travel) {
                            this.offset = this.startOffset;
                        } else {
                            this.offset += 2;
                        }
                        this.canvas.repaint(this.area.x, this.area.y, this.area.width, this.area.height);
                    }
                } else if (this.offset <= this.travel) {
                    // Steps while offset is at most travel, so travel 50 stops at 52; then mode 1
                    // pauses before rewinding and mode 2 pauses before scrolling back.
                    this.offset += 2;
                    this.canvas.repaint(this.area.x, this.area.y, this.area.width, this.area.height);
                } else if (this.mode == 1) {
                    this.state = (byte) (this.state | 4);
                    this.state = BitUtil.clearFlag(this.state, (byte) 1);
                } else {
                    this.state = (byte) (this.state | 6);
                    this.state = BitUtil.clearFlag(this.state, (byte) 1);
                }
            } else if (BitUtil.hasFlag(this.state, (byte) 2) && this.mode == 2) {
                // Mode 2 steps back until offset drops below 0, then pauses with forward scrolling
                // queued, as at start.
                if (this.offset >= 0) {
                    this.offset -= 2;
                    this.canvas.repaint(this.area.x, this.area.y, this.area.width, this.area.height);
                } else {
                    this.state = (byte) (this.state | 5);
                    this.state = BitUtil.clearFlag(this.state, (byte) 2);
                }
            }
            try {
                // Mode 3 ticks twice as often.
                if (this.mode == 3) {
                    Thread.sleep(15L);
                    continue;
                }
                Thread.sleep(30L);
            }
            catch (InterruptedException e) {
                return;
            }
        }
    }
}
