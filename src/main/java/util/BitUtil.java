/*
 * Static helpers for bit flags: the byte variants widen to int and defer to hasAnyBits, which is
 * true when any bit is shared.
 */
package util;

public final class BitUtil {
    public static boolean hasAnyBits(int value, int bits) {
        return (value & bits) != 0;
    }

    public static boolean testFlag(byte value, byte flag) {
        return hasAnyBits(value, flag);
    }

    public static boolean hasFlag(byte value, byte flag) {
        return hasAnyBits(value, flag);
    }

    public static byte clearFlag(byte value, byte flag) {
        return (byte) (value & ~flag);
    }
}
