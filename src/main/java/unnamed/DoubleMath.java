/*
 * Answers integer and power-of-two questions about doubles and computes a base-2 logarithm as an
 * int. All three work from the binary exponent given by Math.getExponent and the significand given
 * by SharedUtils.getSignificand, not from floating-point logarithms.
 */
package unnamed;

import java.math.RoundingMode;

public abstract class DoubleMath {

    public static final int ZERO;

    static {
        ZERO = 0;
        Math.log(2.0d);
    }

    public static boolean isMathematicalInteger(double d) {
        // A finite nonzero value is an integer when its lowest set significand bit lies at or
        // above the binary point. For 6.0 the exponent is 2 and the lowest bit gives 52 - 51 = 1,
        // which is at most 2, so true. For 2.5 the exponent is 1 and the check gives 52 - 50 = 2,
        // so false.
        return SharedUtils.isFinite(d) && (d == 0.0d || 52 - Long.numberOfTrailingZeros(SharedUtils.getSignificand(d)) <= Math.getExponent(d));
    }

    public static int log2(double d) {
        // With CEILING the result is the smallest n where 2^n is at least d. For 5.0 the exponent
        // is 2 and 5.0 is not a power of two, so the result is 3. For 4.0 it stays 2.
        RoundingMode roundingMode = RoundingMode.CEILING;
        boolean z = false;
        // Zero, negative values, NaN and infinities are rejected before any bit inspection.
        ArgChecks.checkArgument("x must be positive and finite", d > 0.0d && SharedUtils.isFinite(d));
        int exponent = Math.getExponent(d);
        // Math.getExponent reports -1023 for every subnormal, so the raw exponent would be wrong.
        // Scaling first makes the value normal, and the 52 is subtracted back afterwards.
        if (Math.getExponent(d) < -1022) {
            // subnormal values are scaled up by 2^52 first
            return log2(d * 4.503599627370496E15d) - 52;
        }
        boolean isPowerOfTwo;
        switch (roundingMode) {
            case UNNECESSARY:
                if (!isPowerOfTwo(d)) {
                    throw new ArithmeticException("mode was UNNECESSARY, but rounding was necessary");
                }
                break;
            case FLOOR:
                break;
            case CEILING:
                z = !isPowerOfTwo(d);
                break;
            case DOWN:
                if (exponent < 0) {
                    z = true;
                }
                isPowerOfTwo = isPowerOfTwo(d);
                z &= !isPowerOfTwo;
                break;
            case UP:
                if (exponent >= 0) {
                    z = true;
                }
                isPowerOfTwo = isPowerOfTwo(d);
                z &= !isPowerOfTwo;
                break;
            case HALF_EVEN:
            case HALF_UP:
            case HALF_DOWN: {
                double normalized = Double.longBitsToDouble(Double.doubleToRawLongBits(d)
                        & 0xfffffffffffffL | 0x3ff0000000000000L);
                // Keeping the significand bits under exponent 0 gives a value in [1, 2). Its
                // square exceeds 2 exactly when that value is above the square root of 2, the
                // midpoint in log scale.
                if (normalized * normalized > 2.0d) {
                    z = true;
                }
                break;
            }
            default:
                throw new AssertionError();
        }
        return z ? exponent + 1 : exponent;
    }

    public static boolean isPowerOfTwo(double d) {
        if (d > 0.0d && SharedUtils.isFinite(d)) {
            long significand = SharedUtils.getSignificand(d);
            // A significand with a single set bit makes the double an exact power of two. For 8.0
            // the AND with significand minus one is 0.
            if ((significand & significand - 1L) == 0L) {
                return true;
            }
        }
        return false;
    }
}
