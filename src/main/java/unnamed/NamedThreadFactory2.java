package unnamed;

import androidx.media3.common.util.Util;

import java.util.concurrent.ThreadFactory;

public final class NamedThreadFactory2 implements ThreadFactory {

    public final String name;

    public final int kind;

    public NamedThreadFactory2(String name, int kind) {
        this.kind = kind;
        this.name = name;
    }

    @Override
    public Thread newThread(Runnable r) {
        // Kind 0 uses Util.Wec and any other kind uses Util.b2i. Both get the same name and
        // runnable.
        switch (kind) {
            case 0:
                return Util.Wec(name, r);
            default:
                return Util.b2i(name, r);
        }
    }
}
