package unnamed;

import kotlin.jvm.functions.Function1;

/**
 * Maps one code of VeyraApi.ENCODED_CHARS to its text. The mapping is the hidden part of that string
 * and is not in this tree, so no code is mapped: HexFormatTask(0), the only user, is never created.
 */
public final class CodeCharMapper implements Function1 {
    public final int kind;

    public CodeCharMapper(int kind) {
        this.kind = kind;
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object code) {
        throw new UnsupportedOperationException("hidden text is not decoded");
    }
}
