/*
 * Splits text at single spaces into words and joins them into lines, which measure sizes and draw
 * places one font height apart. create does the whole layout and keeps maxWidth, alignment and
 * font for draw.
 */
package text;

import gfx.Offset;
import gfx.Size;
import java.util.Vector;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import ui.Drawable;

/**
 * Lines of text, wrapped at spaces to fit maxWidth when asked. Align 1 centres the lines within
 * maxWidth; right-to-left puts them at its right.
 */
public class TextBlock implements Drawable {
    private Vector lines = new Vector();
    private int maxWidth;
    private boolean rightToLeft;
    private byte align;
    private Font font;

    public static TextBlock create(String text, int maxWidth, boolean rightToLeft, byte align, Font font, boolean wrap) {
        TextBlock block = new TextBlock();
        block.maxWidth = maxWidth;
        block.rightToLeft = rightToLeft;
        block.align = align;
        block.font = font;
        String line = null;
        // Using <= lets a trailing space add a final empty word; an empty text still yields one
        // empty line.
        for (int start = 0, end; start <= text.length(); start = end + 1) {
            end = text.indexOf(' ', start);
            if (end < 0) {
                end = text.length();
            }
            String word = text.substring(start, end);
            if (line == null) {
                line = word;
            } else if (wrap && font.stringWidth(line + " " + word) > maxWidth) {
                block.lines.addElement(line);
                line = word;
            } else {
                line = line + " " + word;
            }
        }
        block.lines.addElement(line);
        return block;
    }

    public final Size measure() {
        int width = 0;
        for (int i = 0; i < this.lines.size(); ++i) {
            width = Math.max(width, this.font.stringWidth((String) this.lines.elementAt(i)));
        }
        // Every line counts, empty ones too: 3 lines at font height 12 give 36.
        return new Size(width, this.lines.size() * this.font.getHeight());
    }

    public final Size getPreferredSize() {
        return this.measure();
    }

    public final void draw(Graphics graphics, Offset offset) {
        graphics.setFont(this.font);
        for (int i = 0; i < this.lines.size(); ++i) {
            String line = (String) this.lines.elementAt(i);
            int free = this.maxWidth - this.font.stringWidth(line);
            // free is maxWidth minus the line width and may be negative; with maxWidth 100 and a
            // 60-wide line, centring adds 20 and right-to-left adds 40.
            int x = offset.x + (this.align == 1 ? free / 2 : this.rightToLeft ? free : 0);
            graphics.drawString(line, x, offset.y + i * this.font.getHeight(), Graphics.TOP | Graphics.LEFT);
        }
    }
}
