/*
 * Integer clamp of a value into the inclusive range from min to max.
 */
package gfx;

public final class MathUtil {
    public static int clamp(int value, int min, int max) {
        return value < min ? min : value > max ? max : value;
    }
}
