/*
 * Demo MIDlet with two full-screen canvases that share one menu and listener. The first shows a
 * title and a toggle item, with a hint text handed to a Transition that paints over its bottom.
 * The left soft key on the first opens a popup menu, and any choice from it reaches onChoice,
 * which activates the second screen. FIRE on the second steps the scroll panel forward. Other keys
 * fall through to the base canvas.
 */
package example;

import event.ActionListener;
import gfx.Rect;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import persiasoft.microedition.midlet.PersiaMidlet;
import screen.ScreenHost;
import text.DataSource;
import text.TextBlock;
import ui.BaseCanvas;
import ui.PopupMenu;
import ui.ScrollPanel;
import ui.ToggleItem;
import ui.Transition;

public class ExampleMidlet extends PersiaMidlet implements ActionListener {
    private Transition transition = new Transition((byte) 2);
    /**
     * Three menu lines, each title|command: two at the top level, and the indented third under
     * "More" as its submenu.
     */
    private PopupMenu menu = new PopupMenu(new DataSource("Second screen|second\nMore|more\n  Also second|second"), null, null, null, null);
    private ScrollPanel panel = new ScrollPanel("Second screen", "FIRE reveals this text step by step, from the left.", 0);
    private Screen first = new Screen();
    private Screen second = new Screen();

    protected void startApp() {
        this.first.setTitle("UI library example");
        this.first.addItem(new ToggleItem("FIRE selects me"));
        this.first.setKeyHandler(this.first.getRoot());
        this.second.addItem(this.panel);
        this.panel.setRange(8);
        this.first.activate();
        // A 20-pixel band inset 10 on each side and ending 10 above the bottom; a 240x320 screen
        // gives (10, 290, 220, 20).
        Rect area = new Rect(10, this.first.getHeight() - 30, this.first.getWidth() - 20, 20);
        // With wrap off the hint stays one line, and with align 0 and left-to-right the large
        // maxWidth does not shift it.
        this.transition.start(this.first, TextBlock.create("Left soft key: menu. FIRE: select the item above.", 1000, false, (byte) 0, Font.getDefaultFont(), false), area, (byte) 1);
    }

    protected void pauseApp() {
    }

    protected void destroyApp(boolean unconditional) {
    }

    public void onChoice(Object source, String command) {
        // The command is not examined, so every choice activates the second screen.
        this.second.activate();
    }

    private class Screen extends BaseCanvas {
        Screen() {
            super(new ScreenHost());
            this.setFullScreenMode(true);
        }

        protected void drawContent(Graphics graphics) {
            graphics.setColor(0xFFFFFF);
            graphics.fillRect(0, 0, this.getWidth(), this.getHeight());
            // The first screen's root is a band at the top, which makes its item one short row.
            this.getRoot().paint(graphics, new Rect(0, 0, this.getWidth(), this == first ? 72 : this.getHeight()));
            if (this == first) {
                transition.paint(graphics);
            }
        }

        protected void keyPressed(int keyCode) {
            // -6 is tested after normalizeKey, and only while the menu is hidden; a press while it
            // is shown takes the branches below.
            if (this == first && this.normalizeKey(keyCode) == -6 && !menu.isShown()) {
                menu.showAt(this.getRoot(), 0, 0, 0, ExampleMidlet.this);
            } else if (this == second && this.getGameAction(keyCode) == FIRE) {
                panel.stepForward();
            } else {
                super.keyPressed(keyCode);
            }
        }
    }
}
