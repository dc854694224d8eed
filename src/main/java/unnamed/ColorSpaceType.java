/*
 * Names two color spaces, sRGB and the wider-gamut Display P3.
 */
package unnamed;

public enum ColorSpaceType {
    SRGB,
    DISPLAY_P3
}
