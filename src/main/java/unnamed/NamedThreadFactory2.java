package unnamed;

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
        // Every kind gives a new thread with this name running the runnable.
        switch (kind) {
            case 0:
                return new Thread(r, name);
            default:
                return new Thread(r, name);
        }
    }
}
