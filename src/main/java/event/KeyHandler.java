/*
 * Key callbacks; each returns true when it consumed the key code.
 */
package event;

public interface KeyHandler {
    boolean handleKey(int keyCode);

    boolean handleKeyRepeat(int keyCode);
}
