/*
 * Builds at class load a 128-entry ASCII lookup: '0'-'9' give 0-9, letters of either case give
 * 10-35, and every other code stays -1.
 */
package unnamed;

import java.util.Arrays;

public abstract class HexCharTable {
    public static final byte[] HEX_VALUES;

    static {
        byte[] bArr = new byte[128];
        Arrays.fill(bArr, (byte) -1);
        for (int i = 0; i < 10; i++) {
            bArr[i + 48] = (byte) i;
        }
        for (int i2 = 0; i2 < 26; i2++) {
            byte b = (byte) (i2 + 10);
            bArr[i2 + 65] = b;
            bArr[i2 + 97] = b;
        }
        HEX_VALUES = bArr;
    }
}
