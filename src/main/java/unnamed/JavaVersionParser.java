/*
 * Works out the running Java major version once, at class load, from the "java.version" system
 * property. It tries two parsing passes and falls back to 6 when both fail.
 */
package unnamed;

public abstract class JavaVersionParser {
    public static final int JAVA_MAJOR_VERSION;

    static {
        int parseInt;
        String property = System.getProperty("java.version");
        int i2 = 0;
        try {
            // "1.8.0_292" splits into 1, 8, 0 and 292. The leading 1 causes the second part to be
            // used, which gives 8. "17.0.2" gives 17 directly.
            String[] split = property.split("[._]");
            parseInt = Integer.parseInt(split[0]);
            if (parseInt == 1 && split.length > 1) {
                parseInt = Integer.parseInt(split[1]);
            }
        } catch (NumberFormatException e) {
            parseInt = -1;
        }
        if (parseInt == -1) {
            // Fall back to the leading digits of the version string
            try {
                StringBuilder sb = new StringBuilder();
                // For a string like "21-ea", the split pass fails because "21-ea" is not a number.
                // This loop keeps the leading "21". If the string has no leading digits, parsing
                // fails again and the value stays -1.
                while (i2 < property.length()) {
                    char charAt = property.charAt(i2);
                    if (!Character.isDigit(charAt)) {
                        break;
                    }
                    sb.append(charAt);
                    i2++;
                }
                parseInt = Integer.parseInt(sb.toString());
            } catch (NumberFormatException e) {
            }
        }
        JAVA_MAJOR_VERSION = parseInt == -1 ? 6 : parseInt;
    }
}
