/*
 * Popup that wraps a MenuBox in an overlay, sizes it to its widest entry and places it around an
 * anchor point inside the owner's clipped area. showAt records the point, alignment and listener
 * before showing, and relayout reruns the placement. The popup is the menu's action listener:
 * choosing a submenu reopens the popup centred on the owner, choosing a leaf dismisses it and
 * forwards the entry's command.
 */
package ui;

import event.ActionListener;
import gfx.MathUtil;
import gfx.Offset;
import gfx.Rect;
import gfx.Size;
import gfx.Style;
import javax.microedition.lcdui.Graphics;
import menus.MenuEntry;
import menus.SubmenuEntry;
import text.DataSource;
import text.TextBlock;
import util.BitUtil;

public class PopupMenu extends Overlay
        implements ActionListener {
    /**
     * Static, so every PopupMenu shares one FlagStore flag; isOpen and consumeFlag both read it.
     */
    private static int flagId = allocateFlagId();
    private int anchorX;
    private int anchorY;
    private int alignment;
    private MenuBox menu = new MenuBox(null);
    private ActionListener listener;

    /**
     * The menu is stripped of its title, bar title and bar commands before being set as content,
     * and is rebuilt only once this popup is its listener.
     */
    public PopupMenu(DataSource dataSource, String label, String caption, String leftCommand, String rightCommand) {
        this.menu.load(dataSource, true);
        this.menu.setTitle(null);
        this.menu.setCaption(caption);
        this.menu.getBar(false).setTitle(null);
        this.menu.getBar(false).setCommands(null, null);
        this.setContent(this.menu);
        this.menu.actionListener = this;
        this.menu.rebuild();
    }

    public final void showAt(ParentBox parentBox, int x, int y, int alignment, ActionListener actionListener) {
        this.anchorX = x;
        this.anchorY = y;
        this.alignment = alignment;
        this.listener = actionListener;
        this.show(parentBox);
    }

    /**
     * Example: anchor x 100 with RIGHT and width 60 gives x 40 before clamping; the offsets then
     * become left, top, left plus width and top plus height.
     */
    private void layoutMenu() {
        Size size = this.computeSize();
        Rect rect = new Rect(0, 0, size.width, size.height);
        Rect ownerBounds = this.getOwner().getClippedBounds();
        rect.clipTo(ownerBounds);
        int x = this.anchorX;
        int y = this.anchorY;
        // RIGHT puts the menu's right edge at the anchor and HCENTER centres it; BOTTOM and VCENTER
        // do the same vertically. With none set, the anchor is the top-left corner.
        if (BitUtil.hasAnyBits(this.alignment, Graphics.RIGHT)) {
            x = this.anchorX - rect.width;
        } else if (BitUtil.hasAnyBits(this.alignment, Graphics.HCENTER)) {
            x = this.anchorX - rect.width / 2;
        }
        if (BitUtil.hasAnyBits(this.alignment, Graphics.BOTTOM)) {
            y = this.anchorY - rect.height;
        } else if (BitUtil.hasAnyBits(this.alignment, Graphics.VCENTER)) {
            y = this.anchorY - rect.height / 2;
        }
        // This stops the menu running past the owner's right and bottom edges. The clamp uses the
        // clipped size.
        int left = MathUtil.clamp(x, 0, ownerBounds.getRight() - rect.width);
        int top = MathUtil.clamp(y, 0, ownerBounds.getBottom() - rect.height);
        this.setAnchors(Graphics.LEFT, Graphics.TOP, Graphics.LEFT, Graphics.TOP);
        this.setOffsets(left, top, left + rect.width, top + rect.height);
    }

    public final MenuBox getMenu() {
        return this.menu;
    }

    /**
     * Width is the widest entry title, measured with a 200-pixel wrap width, plus 10, plus icon
     * width and 7 when the entry has an icon; an 80-pixel title with a 16-pixel icon needs 113.
     * Height comes from the menu's own measurement, and both grow by the menu's and then the
     * popup's padding.
     */
    protected Size computeSize() {
        int width = 0;
        for (int i = 0; i < this.menu.getEntryCount(); ++i) {
            MenuEntry entry = this.menu.currentMenu.getEntry(i);
            TextBlock textBlock = TextBlock.create(entry.getTitle(), 200, this.menu.isRightToLeft(), (byte) 1, this.menu.font, false);
            Size textSize = textBlock.measure();
            int entryWidth = textSize.width + 10;
            if (entry.getIcon() != null) {
                entryWidth += entry.getIcon().getWidth() + 7;
            }
            width = Math.max(width, entryWidth);
        }
        Size size = this.menu.measureSize();
        size.width = width;
        Style style = this.menu.getStyle();
        size.grow(style.getPaddingX(), style.getPaddingY());
        Style ownStyle = this.getStyle();
        size.grow(ownStyle.getPaddingX(), ownStyle.getPaddingY());
        return size;
    }

    public final void onChoice(Object source, String command) {
        if (command.equals("cancel")) {
            this.dismiss();
            return;
        }
        MenuEntry entry = this.menu.currentMenu.getEntry(this.menu.selectedIndex);
        if (entry instanceof SubmenuEntry) {
            this.setItem((SubmenuEntry) entry);
            // The owner is read before dismiss and passed back to showAt, so the submenu opens on
            // the same parent with the same listener.
            Offset offset = this.getOwner().getClippedBounds().getCenter(true);
            ParentBox parentBox = this.getOwner();
            this.dismiss();
            this.showAt(parentBox, offset.x, offset.y, Graphics.HCENTER | Graphics.VCENTER, this.listener);
            return;
        }
        // Dismissal comes before the callback; a null entry leaves the popup open.
        if (entry != null) {
            this.dismiss();
            if (this.listener != null) {
                this.listener.onChoice(source, entry.getCommand());
            }
        }
    }

    public final boolean isOpen() {
        if (!FlagStore.isFlagSet(flagId)) {
            return true;
        }
        return false;
    }

    public final void relayout() {
        super.relayout();
        this.layoutMenu();
    }

    public final boolean consumeFlag() {
        boolean wasSet = FlagStore.isFlagSet(flagId);
        FlagStore.resetFlag(flagId);
        return wasSet;
    }

    /**
     * When the submenu changes while shown, the popup is invalidated before the switch and placed
     * again after it; the final invalidate runs even when the submenu is unchanged.
     */
    public final void setItem(SubmenuEntry submenuEntry) {
        if (this.menu.currentMenu != submenuEntry) {
            if (this.isShown()) {
                this.invalidate();
            }
            this.menu.setMenu(submenuEntry);
            if (this.isShown()) {
                this.layoutMenu();
            }
        }
        this.invalidate();
    }
}
