/*
 * Holds the Thread given at construction and returns it from getThread, the method that
 * ThreadHolder requires.
 */
package unnamed;

public final class ThreadWrapper extends ThreadHolder {
    public final Thread thread;

    public ThreadWrapper(Thread thread) {
        this.thread = thread;
    }

    @Override // unnamed.ThreadHolder
    public final Thread getThread() {
        return this.thread;
    }
}
