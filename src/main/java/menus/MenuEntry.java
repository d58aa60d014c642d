/*
 * Menu row with no setters: a title to show, a command reported when chosen, and an icon that may
 * be null.
 */
package menus;

import javax.microedition.lcdui.Image;

public class MenuEntry {
    private String title;
    private String command;
    private Image icon;

    public MenuEntry(String title, String command, Image icon) {
        this.title = title;
        this.command = command;
        this.icon = icon;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getCommand() {
        return this.command;
    }

    public final Image getIcon() {
        return this.icon;
    }
}
