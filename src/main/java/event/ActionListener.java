/*
 * Callback that receives the command an item chose, with that item as source.
 */
package event;

public interface ActionListener {
    void onChoice(Object source, String command);
}
