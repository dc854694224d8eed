package unnamed;

import android.widget.EditText;

import kotlin.text.StringsKt;

/** Notification and post labels, and reading an input field's trimmed text. */
public final class JsonUtils {
    private JsonUtils() {
    }

    public static StringBuilder concatToBuilder(String a, String b) {
        return new StringBuilder(a).append(b);
    }

    /** Label then number: (12, " · 🔥") gives " · 🔥12". */
    public static String concatWithInt(int number, String label) {
        return label + number;
    }

    /** The field's text without surrounding whitespace. */
    public static String getTrimmedText(EditText field) {
        return StringsKt.trim(field.getText().toString()).toString();
    }

    public static String inputText(EditText field) {
        return getTrimmedText(field);
    }
}
