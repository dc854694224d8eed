package unnamed;

import kotlin.jvm.functions.Function1;

/**
 * Kind 1: the text of one circle tag in the discover page's circle row, without the spaces around
 * it.
 */
public final class TagSanitizer implements Function1 {
    public final int kind;

    public TagSanitizer(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object tag) {
        return ((String) tag).trim();
    }
}
