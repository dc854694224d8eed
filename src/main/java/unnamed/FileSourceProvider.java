package unnamed;

import java.io.File;
import java.io.FileInputStream;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** For a transcoded video file: kind 0 opens it for the upload (null if it can't), kind 1 deletes it once uploaded. */
public final class FileSourceProvider implements Function0 {
    public final File file;
    public final int kind;

    public FileSourceProvider(File file, int kind) {
        this.file = file;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        if (kind == 0) {
            try {
                return new FileInputStream(file);
            } catch (Exception e) {
                return null;
            }
        }
        file.delete();
        return Unit.INSTANCE;
    }
}
