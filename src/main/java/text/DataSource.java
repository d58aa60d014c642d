package text;

import java.io.IOException;
import java.util.Vector;
import javax.microedition.lcdui.Image;
import menus.MenuEntry;
import menus.SubmenuEntry;

/**
 * The lines of a menu, each "title|command|icon" with the icon an optional image resource. A line
 * indented deeper than the line above belongs to that entry's submenu.
 */
public class DataSource {
    private Vector lines = new Vector();
    private int index;

    public DataSource(String text) {
        for (int start = 0, end; start < text.length(); start = end + 1) {
            end = text.indexOf('\n', start);
            if (end < 0) {
                end = text.length();
            }
            if (text.substring(start, end).trim().length() > 0) {
                this.lines.addElement(text.substring(start, end));
            }
        }
    }

    public final void readInto(SubmenuEntry menu) {
        this.index = 0;
        this.read(menu, -1);
    }

    private int getDepth(int line) {
        String text = (String) this.lines.elementAt(line);
        int depth = 0;
        while (text.charAt(depth) == ' ') {
            ++depth;
        }
        return depth;
    }

    /**
     * Adds the lines indented deeper than depth to menu, each with the lines indented deeper
     * below it as its submenu.
     */
    private void read(SubmenuEntry menu, int depth) {
        while (this.index < this.lines.size() && this.getDepth(this.index) > depth) {
            int own = this.getDepth(this.index);
            String line = ((String) this.lines.elementAt(this.index++)).trim();
            int first = line.indexOf('|');
            int second = line.indexOf('|', first + 1);
            String title = line.substring(0, first);
            String command = line.substring(first + 1, second < 0 ? line.length() : second);
            Image icon = null;
            if (second >= 0) {
                try {
                    icon = Image.createImage(line.substring(second + 1));
                }
                catch (IOException e) {
                    throw new IllegalArgumentException(line);
                }
            }
            if (this.index < this.lines.size() && this.getDepth(this.index) > own) {
                SubmenuEntry submenu = new SubmenuEntry(title, command, icon);
                menu.addEntry(submenu);
                this.read(submenu, own);
            } else {
                menu.addEntry(new MenuEntry(title, command, icon));
            }
        }
    }
}
