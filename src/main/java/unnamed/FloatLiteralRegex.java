package unnamed;

/**
 * The text forms Double.parseDouble reads as a decimal number: an optional sign, digits with an
 * optional fraction and exponent, an optional type suffix, or NaN / Infinity.
 */
public final class FloatLiteralRegex {
    public static final SerializablePattern VALUE =
            new SerializablePattern("[+-]?(NaN|Infinity|((\\d+\\.?\\d*|\\.\\d+)([eE][+-]?\\d+)?)[fFdD]?)");

    private FloatLiteralRegex() {
    }
}
