/*
 * Paints a menu as fixed-height rows from the top: the top bar, the caption, each entry of
 * currentMenu, then the bottom bar; empty bars and a null caption take no row. Entries come from a
 * DataSource read into currentMenu by load, or from a submenu passed to setMenu, and rebuild
 * resets the highlight to row 0. Keys move the selection or report a command to actionListener,
 * which must be set before FIRE or -7 arrives. measureSize counts the same rows that paintContent
 * draws.
 */
package ui;

import event.ActionListener;
import gfx.MathUtil;
import gfx.Offset;
import gfx.Rect;
import gfx.Size;
import gfx.Style;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import menus.MenuEntry;
import menus.SubmenuEntry;
import text.DataSource;

/**
 * A top bar, a caption, the entries of the current menu and a bottom bar, one row each.
 */
public class MenuBox extends Control {
    /**
     * Null until load or setMenu, and entry counting and painting need it.
     */
    SubmenuEntry currentMenu;
    int selectedIndex;
    ActionListener actionListener;
    private String caption;
    private CommandBar topBar = new CommandBar();
    private CommandBar bottomBar = new CommandBar();

    public MenuBox(String title) {
        this.setTitle(title);
    }

    /**
     * With replace false, entries are appended to the current menu or to a fresh root if there is
     * none; selection and repaint are left unchanged.
     */
    public final void load(DataSource dataSource, boolean replace) {
        if (replace || this.currentMenu == null) {
            this.currentMenu = new SubmenuEntry(null, null, null);
        }
        dataSource.readInto(this.currentMenu);
    }

    public final void setTitle(String title) {
        this.topBar.setTitle(title);
    }

    public final CommandBar getBar(boolean top) {
        return top ? this.topBar : this.bottomBar;
    }

    public final void setCaption(String caption) {
        this.caption = caption;
    }

    public final void rebuild() {
        this.selectedIndex = 0;
        this.invalidate();
    }

    public final int getEntryCount() {
        return this.currentMenu.getEntryCount();
    }

    public final void setMenu(SubmenuEntry menu) {
        this.currentMenu = menu;
        this.rebuild();
    }

    private int getRowHeight() {
        // 4 pixels beyond the font height: the text is drawn 2 below the row top, leaving 2 below
        // it.
        return this.font.getHeight() + 4;
    }

    /**
     * The height all rows need, at the current width.
     */
    public final Size measureSize() {
        // E.g. 3 entries with a top bar, no caption and an empty bottom bar at font height 14 give
        // 4 rows of 18, so 72.
        int rows = this.getEntryCount() + (this.topBar.isEmpty() ? 0 : 1) + (this.caption == null ? 0 : 1) + (this.bottomBar.isEmpty() ? 0 : 1);
        return new Size(this.bounds.width, rows * this.getRowHeight());
    }

    protected void paintContent(Graphics graphics, Offset offset) {
        super.paintContent(graphics, offset);
        Style style = this.getStyle();
        // One row rect starts at the padded top-left and moves down a row height after each part,
        // so the parts stack.
        Rect row = this.getClippedBounds();
        row.offsetBy(offset);
        row.height = this.getRowHeight();
        graphics.setFont(this.font);
        graphics.setColor(style.foreground);
        if (!this.topBar.isEmpty()) {
            this.topBar.paint(graphics, row);
            row.y += row.height;
        }
        if (this.caption != null) {
            graphics.drawString(this.caption, row.x + 5, row.y + 2, Graphics.TOP | Graphics.LEFT);
            row.y += row.height;
        }
        // Each row is 5 + icon + 7 + text + 5 wide, as PopupMenu.computeSize counts.
        for (int i = 0; i < this.getEntryCount(); ++i) {
            MenuEntry entry = this.currentMenu.getEntry(i);
            Image icon = entry.getIcon();
            int x = row.x + 5;
            // The selected row is filled with the highlight and its title drawn in the background
            // colour.
            graphics.setColor(i == this.selectedIndex ? style.highlight : style.background);
            graphics.fillRect(row.x, row.y, row.width, row.height);
            if (icon != null) {
                graphics.drawImage(icon, x, row.y + 2, Graphics.TOP | Graphics.LEFT);
                // Text starts 7 pixels past the icon; without one it starts 5 from the row's left.
                x += icon.getWidth() + 7;
            }
            graphics.setColor(i == this.selectedIndex ? style.background : style.foreground);
            graphics.drawString(entry.getTitle(), x, row.y + 2, Graphics.TOP | Graphics.LEFT);
            row.y += row.height;
        }
        graphics.setColor(style.foreground);
        if (!this.bottomBar.isEmpty()) {
            // The bottom bar takes the row after the last entry, not the bottom edge of the area.
            this.bottomBar.paint(graphics, row);
        }
    }

    /**
     * UP and DOWN move the selection, FIRE chooses the entry's command and the right
     * soft key (-7) chooses "cancel".
     */
    public boolean handleKey(int keyCode) {
        switch (keyCode) {
            case Canvas.UP:
            case Canvas.DOWN:
                // Moving past either end holds at the first or last entry: DOWN from the last of 3
                // gives clamp(3, 0, 2) = 2.
                this.selectedIndex = MathUtil.clamp(this.selectedIndex + (keyCode == Canvas.UP ? -1 : 1), 0, this.getEntryCount() - 1);
                this.invalidate();
                return true;
            case Canvas.FIRE:
                // The listener gets this box as source and the selected entry's command;
                // repainting after a choice is left to it.
                this.actionListener.onChoice(this, this.currentMenu.getEntry(this.selectedIndex).getCommand());
                return true;
            case -7:
                this.actionListener.onChoice(this, "cancel");
                return true;
            default:
                return false;
        }
    }
}
