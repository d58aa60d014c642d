/*
 * Static bit set in one int, with ids as bit positions; Java masks the shift, so id 32 sets the
 * same bit as id 0.
 */
package ui;

import util.BitUtil;

public final class FlagStore {
    private static int flags;

    public static void setFlag(int id) {
        flags |= 1 << id;
    }

    public static boolean isFlagSet(int id) {
        return BitUtil.hasAnyBits(flags, 1 << id);
    }

    public static void resetFlag(int id) {
        flags &= ~(1 << id);
    }
}
