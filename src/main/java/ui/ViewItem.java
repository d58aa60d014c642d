/*
 * RootPanel under screen-style names: addItem replaces the item and setTitle sets the text.
 */
package ui;

import items.Item;

public class ViewItem extends RootPanel {
    public final void addItem(Item item) {
        this.setItem(item);
    }

    public final void setTitle(String title) {
        this.setText(title);
    }
}
