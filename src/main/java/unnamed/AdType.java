/*
 * Five constants; lowerCaseName returns the constant's name lowercased using the default locale.
 */
package unnamed;

public enum AdType {
    NO_VALUE,
    AD_UNION_EXCITATION,
    AD_UNION_INSERT,
    AD_UNION_FEED,
    AD_UNION_DRAW;

    public final String lowerCaseName() {
        return name().toLowerCase();
    }
}
