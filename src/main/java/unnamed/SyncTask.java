/*
 * Delivers a finished load's outcome to one waiting LoadRequest. It holds the request's lock and
 * then the shared result object's monitor. Mode 0 reports the stored loadException as a failure.
 * Any other mode acquires the resource, reports it ready and marks that request complete. Both
 * modes act only while the request is still in the object's entry list, and both then recycle the
 * object.
 */
package unnamed;

public final class SyncTask implements Runnable {

    public final LoadRequest connection;

    public final ConfiguredObject request;

    public final int mode;

    public SyncTask(ConfiguredObject request, LoadRequest connection, int mode) {
        this.mode = mode;
        this.request = request;
        this.connection = connection;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0:
                LoadRequest connection = this.connection;
                connection.stateVerifier.throwIfRecycled();
                synchronized (connection.requestLock) {
                    synchronized (request) {
                        // The lookup uses a fresh ListEntry, so it relies on ListEntry equality
                        // rather than identity.
                        if (request.list.list.contains(new ListEntry(this.connection, MiscUtils.ALTERNATE_MODE))) {
                            ConfiguredObject obj = request;
                            obj.getClass();
                            try {
                                this.connection.onLoadFailed(
                                        obj.loadException, 5);
                            } catch (Throwable throwable) {
                                // Any throwable from the request's callback is wrapped and
                                // rethrown, which leaves the recycle call below unreached.
                                throw new NonGlideException(throwable);
                            }
                        }
                        request.recycle();
                    }
                    return;
                }
            default:
                connection = this.connection;
                connection.stateVerifier.throwIfRecycled();
                synchronized (connection.requestLock) {
                    synchronized (request) {
                        if (request.list.list.contains(new ListEntry(this.connection, MiscUtils.ALTERNATE_MODE))) {
                            // Acquired for this connection, which releases it when it is done.
                            request.resource.tim();
                            ConfiguredObject obj2 = request;
                            obj2.getClass();
                            try {
                                this.connection.handleResourceReady(
                                        obj2.resource, obj2.dataSource, obj2.isLoadedFromCache);
                            } catch (Throwable throwable) {
                                throw new NonGlideException(throwable);
                            }
                            // Runs only after handleResourceReady returns normally.
                            request.markComplete(connection);
                        }
                        request.recycle();
                    }
                    return;
                }
        }
    }
}
