/*
 * Menu entry that also keeps child entries in insertion order; with null fields it serves as a
 * menu's root.
 */
package menus;

import java.util.Vector;
import javax.microedition.lcdui.Image;

public class SubmenuEntry extends MenuEntry {
    private Vector entries = new Vector();

    public SubmenuEntry(String title, String command, Image icon) {
        super(title, command, icon);
    }

    /**
     * No duplicate check is made, so an entry added twice appears twice.
     */
    public final void addEntry(MenuEntry entry) {
        this.entries.addElement(entry);
    }

    public final int getEntryCount() {
        return this.entries.size();
    }

    /**
     * Null outside the range.
     */
    public final MenuEntry getEntry(int index) {
        if (index < 0 || index >= this.entries.size()) {
            return null;
        }
        return (MenuEntry) this.entries.elementAt(index);
    }
}
