/*
 * Drives PopupMenu and MenuBox through a RootPanel owner, covering placement from an anchor point,
 * alignment bits and the owner's clipped bounds, size from text, padding and icon, keys for fire,
 * cancel, submenus and moving, and nesting by indentation. The test class is itself the
 * ActionListener and keeps the last command it is told. Each test first paints the owner so that
 * its bounds are set.
 */
package ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import event.ActionListener;
import gfx.Size;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import menus.SubmenuEntry;
import org.junit.Before;
import org.junit.Test;
import text.DataSource;

public class PopupMenuTest extends Emulator implements ActionListener {
    private RootPanel owner = new RootPanel();
    /**
     * Lines are label|command, and two leading spaces nest Two and Three under More.
     */
    private PopupMenu menu = new PopupMenu(new DataSource("One|one\nMore|more\n  Two|two\n  Three|three\nFour|four"), null, null, null, null);
    private String told;

    public void onChoice(Object source, String command) {
        this.told = command;
    }

    @Before
    public void paintOwner() {
        // The owner's clipped bounds become 2, 2, 172, 172.
        this.owner.paint(Image.createImage(176, 176).getGraphics(), new gfx.Rect(0, 0, 176, 176));
    }

    private String placed() {
        // Offsets 0 and 1 are read as the menu's placed x and y.
        return this.menu.getOffset((byte) 0) + "," + this.menu.getOffset((byte) 1);
    }

    @Test
    public void fireOnAnEntryDismissesAndTellsTheCommand() {
        // Clears the flag first, so the later true comes from the fire alone.
        this.menu.consumeFlag();
        this.menu.showAt(this.owner, 10, 20, 0, this);
        assertEquals("10,20", this.placed());
        assertTrue(this.menu.isOpen());
        // Key 8 (Canvas.FIRE) goes to the owner, which is expected to pass it to the open menu as
        // fire on the first entry.
        this.owner.handleKey(8);
        assertEquals("one", this.told);
        assertFalse(this.menu.isShown());
        assertFalse(this.menu.isOpen());
        // consumeFlag reports the dismissal once and then resets, after which isOpen reads true
        // again.
        assertTrue(this.menu.consumeFlag());
        assertFalse(this.menu.consumeFlag());
        assertTrue(this.menu.isOpen());
    }

    @Test
    public void alignmentBitsAndTheOwnersEdgesPlaceTheMenu() {
        // Clipping the menu's rect at (0, 0) to the owner's bounds at (2, 2) takes 2 off each side.
        Size size = this.menu.computeSize();
        size.grow(-2, -2);
        // RIGHT|BOTTOM puts the menu's far corner at 100,100, while HCENTER|VCENTER centres the
        // menu on that point.
        int[][] cases = {{Graphics.RIGHT | Graphics.BOTTOM, 100 - size.width, 100 - size.height}, {Graphics.HCENTER | Graphics.VCENTER, 100 - size.width / 2, 100 - size.height / 2}};
        for (int i = 0; i < cases.length; ++i) {
            this.menu.showAt(this.owner, 100, 100, cases[i][0], this);
            assertEquals(cases[i][1] + "," + cases[i][2], this.placed());
        }
        // At x 170 the menu would pass the owner's right edge at 174, so it is moved left to end
        // there, and y -50 comes out as 0.
        this.menu.showAt(this.owner, 170, -50, 0, this);
        assertEquals((174 - size.width) + ",0", this.placed());
        StringBuffer lines = new StringBuffer();
        for (int i = 0; i < 40; ++i) {
            lines.append("Entry|e\n");
        }
        this.menu = new PopupMenu(new DataSource(lines.toString()), null, null, null, null);
        this.menu.showAt(this.owner, 50, 50, 0, this);
        // Forty entries make the menu taller than the owner, so y is expected at the owner's top,
        // 2, while x stays 50.
        assertEquals("50,2", this.placed());
    }

    @Test
    public void sizeCountsTextPaddingAndIcon() {
        int text = Font.getDefaultFont().stringWidth("Abc");
        Size plain = new PopupMenu(new DataSource("Abc|a"), null, null, null, null).computeSize();
        Size icon = new PopupMenu(new DataSource("Abc|a|/icons.png"), null, null, null, null).computeSize();
        // Width is the text width plus a fixed 18.
        assertEquals(text + 10 + 8, plain.width);
        // Adding an icon path to the entry widens it by 144 plus 7.
        assertEquals(plain.width + 144 + 7, icon.width);
    }

    @Test
    public void cancelDismissesUntoldAndASubmenuReopensCentred() {
        this.menu.showAt(this.owner, 0, 0, 0, this);
        // -7 cancels: the menu closes and no command is told.
        this.owner.handleKey(-7);
        assertFalse(this.menu.isShown());
        assertNull(this.told);
        this.menu.showAt(this.owner, 0, 0, 0, this);
        // Key 6 moves down to More and 8 fires it, which opens its submenu instead of telling a
        // command.
        this.owner.handleKey(6);
        this.owner.handleKey(8);
        assertNull(this.told);
        assertTrue(this.menu.isShown());
        assertEquals(2, this.menu.getMenu().getEntryCount());
        Size size = this.menu.computeSize();
        size.grow(-2, -2);
        // The submenu is centred on 88,88, the middle of the owner's area from 2 to 174.
        assertEquals((88 - size.width / 2) + "," + (88 - size.height / 2), this.placed());
    }

    @Test
    public void indentationNestsEntries() {
        MenuBox box = new MenuBox(null);
        box.load(new DataSource("A|a\n  B|b\n    C|c\n  D|d\nE|e"), true);
        SubmenuEntry a = (SubmenuEntry) box.currentMenu.getEntry(0);
        // Only A and E are at the top level; B and D nest under A, and C under B.
        assertEquals(2, box.getEntryCount());
        assertEquals("e", box.currentMenu.getEntry(1).getCommand());
        assertEquals("c", ((SubmenuEntry) a.getEntry(0)).getEntry(0).getCommand());
        assertEquals("d", a.getEntry(1).getCommand());
        assertEquals(2, a.getEntryCount());
    }

    @Test
    public void upAndDownStayWithinTheEntries() {
        MenuBox box = this.menu.getMenu();
        String seen = "";
        // 1 and 6 are Canvas.UP and DOWN, so the trace is 0, 1, 2, 2, 1: the selection stays at 0
        // at the top and at 2, the last of the three top entries, at the bottom.
        int[] keys = {1, 6, 6, 6, 1};
        for (int i = 0; i < keys.length; ++i) {
            box.handleKey(keys[i]);
            seen += box.selectedIndex;
        }
        assertEquals("01221", seen);
        // Key 5 (Canvas.RIGHT) is not handled by the box.
        assertFalse(box.handleKey(5));
    }
}
