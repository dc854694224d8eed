/*
 * Parses a decimal string into a boxed Integer or Long, returning null instead of throwing for
 * empty text, a lone sign, a non-digit or an out-of-range value. Both methods share one scheme: an
 * optional leading '+' or '-', then digits folded into a negative accumulator that is checked
 * against a limit before each multiply and subtract.
 */
package unnamed;

import kotlin.text.CharsKt;

public abstract class StringNumbersKt extends BaseChannel {
    public static Integer parseIntOrNull(String str) {
        Intrinsics.checkNotNullParameter(str, "<this>");
        CharsKt.checkRadix(10);
        int length = str.length();
        int result = 0;
        if (length == 0) {
            return null;
        }
        // -Integer.MAX_VALUE bounds unsigned and '+' input; a '-' lowers it to Integer.MIN_VALUE,
        // so only negative input can reach -2147483648.
        int limit = -2147483647;
        // Integer.MIN_VALUE / 36; narrowed to limit / 10 the first time it is reached
        int limitBeforeMultiply = -59652323;
        boolean isNegative = false;
        int index = 0;
        // Any first char below '0', such as '+' or '-', is treated as a possible sign; other
        // non-digits fail later in the digit check.
        if (Intrinsics.compare(str.charAt(0), 48) < 0) {
            if (length == 1) {
                return null;
            }
            char charAt = str.charAt(0);
            if (charAt != '+') {
                if (charAt != '-') {
                    return null;
                }
                limit = Integer.MIN_VALUE;
                isNegative = true;
            }
            index = 1;
        }
        // Digits are accumulated as a negative number so that MIN_VALUE fits
        while (index < length) {
            // Character.digit also accepts non-ASCII Unicode decimal digits.
            int digit = Character.digit((int) str.charAt(index), 10);
            if (digit < 0) {
                return null;
            }
            if (result < limitBeforeMultiply) {
                if (limitBeforeMultiply != -59652323) {
                    return null;
                }
                limitBeforeMultiply = limit / 10;
                if (result < limitBeforeMultiply) {
                    return null;
                }
            }
            int scaled = result * 10;
            // Overflow check before subtracting: for "2147483648", result -214748364 gives scaled
            // -2147483640, which is below -2147483647 + 8, so null is returned.
            if (scaled < limit + digit) {
                return null;
            }
            result = scaled - digit;
            index++;
        }
        // For "-12" the accumulator ends at -12 and is returned as is; unsigned input is negated,
        // which cannot overflow because its limit stopped at -MAX_VALUE.
        return isNegative ? Integer.valueOf(result) : Integer.valueOf(-result);
    }

    public static Long parseLongOrNull(String str) {
        CharsKt.checkRadix(10);
        int length = str.length();
        if (length == 0) {
            return null;
        }
        boolean isNegative = false;
        long result = 0;
        int index = 0;
        // Same limits as the int version: -Long.MAX_VALUE, or Long.MIN_VALUE after a '-'.
        long limit = -9223372036854775807L;
        if (Intrinsics.compare(str.charAt(0), 48) < 0) {
            if (length == 1) {
                return null;
            }
            char charAt = str.charAt(0);
            if (charAt != '+') {
                if (charAt != '-') {
                    return null;
                }
                limit = Long.MIN_VALUE;
                isNegative = true;
            }
            index = 1;
        }
        // Long.MIN_VALUE / 36; narrowed to limit / 10 the first time it is reached
        long limitBeforeMultiply = -256204778801521550L;
        // Digits are accumulated as a negative number so that MIN_VALUE fits
        while (index < length) {
            int digit = Character.digit((int) str.charAt(index), 10);
            if (digit < 0) {
                return null;
            }
            if (result < limitBeforeMultiply) {
                if (limitBeforeMultiply != -256204778801521550L) {
                    return null;
                }
                limitBeforeMultiply = limit / 10;
                if (result < limitBeforeMultiply) {
                    return null;
                }
            }
            long scaled = result * 10;
            long digitValue = digit;
            if (scaled < limit + digitValue) {
                return null;
            }
            result = scaled - digitValue;
            index++;
        }
        return isNegative ? Long.valueOf(result) : Long.valueOf(-result);
    }
}
