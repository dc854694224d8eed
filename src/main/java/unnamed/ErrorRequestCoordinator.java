/*
 * Coordinates a primary request and a fallback error request under one caller-supplied lock, and
 * appears to an optional parent node as a single request. begin starts only the primary. When the
 * primary reports failure through addLast, it is marked failed and the error request is begun.
 * Queries combine both children: the coordinator counts as running or complete when either child
 * is, and as cleared only when both are. The primaryRequest and errorRequest fields must be
 * assigned before any method that dereferences them runs.
 */
package unnamed;

public final class ErrorRequestCoordinator implements TreeNode2, Request2 {

    public final TreeNode2 parent;
    public volatile Request2 errorRequest;
    public volatile Request2 primaryRequest;
    /**
     * Every state read and write, except in isEquivalentTo, happens inside synchronized blocks on
     * this object, so the two state fields change together with the calls on the children.
     */
    public final Object requestLock;

    // States: 1 running, 2 paused, 3 cleared, 4 complete, 5 failed.
    public int primaryState = 3;

    public int errorState = 3;

    public ErrorRequestCoordinator(Object requestLock, TreeNode2 treeNode2) {
        this.requestLock = requestLock;
        this.parent = treeNode2;
    }

    @Override
    public final boolean removeChild(Request2 child) {
        synchronized (this.requestLock) {
            TreeNode2 treeNode2 = this.parent;

            // The child argument is not consulted. With no parent, removal is always allowed;
            // otherwise the parent decides for this whole coordinator.
            if (treeNode2 == null || treeNode2.removeChild(this)) return true;

            return false;
        }
    }

    @Override
    public final boolean isEmpty() {
        synchronized (this.requestLock) {
            return this.primaryRequest.isEmpty() || this.errorRequest.isEmpty();
        }
    }

    @Override
    public final void addFirst(Request2 e) {
        synchronized (this.requestLock) {

            // Marks whichever child finished as complete (4), then reports this coordinator to the
            // parent. An unknown child changes no state but still notifies the parent.
            if (e.equals(this.primaryRequest)) {
                this.primaryState = 4;
            } else if (e.equals(this.errorRequest)) {
                this.errorState = 4;
            }

            TreeNode2 treeNode2 = this.parent;

            if (treeNode2 != null) treeNode2.addFirst(this);
        }
    }

    @Override
    public final void addLast(Request2 e) {
        synchronized (this.requestLock) {
            // Only a failure of the error request is passed upward, because a failed primary can
            // still be covered by the error request.
            if (e.equals(this.errorRequest)) {
                this.errorState = 5;
                TreeNode2 treeNode2 = this.parent;

                if (treeNode2 != null) {
                    treeNode2.addLast(this);
                    return;
                }
                return;
            }

            // The primary request failed, so the error request takes over.
            this.primaryState = 5;

            int i = this.errorState;
            // Any child other than the error request is treated as the primary. The running check
            // keeps a repeated failure report from beginning the error request twice.
            if (i != 1) {
                this.errorState = 1;
                this.errorRequest.begin();
            }
        }
    }

    @Override
    public final boolean isEquivalentTo(Request2 request) {
        if (!(request instanceof ErrorRequestCoordinator)) return false;

        ErrorRequestCoordinator other = (ErrorRequestCoordinator) request;
        // Read without the lock; each child is compared with its counterpart, and both pairs must
        // match.
        return this.primaryRequest.isEquivalentTo(other.primaryRequest) && this.errorRequest.isEquivalentTo(other.errorRequest);
    }

    @Override
    public final void begin() {
        synchronized (this.requestLock) {
            // A primary that is already running is not begun again. The error request is never
            // started here.
            if (this.primaryState != 1) {
                this.primaryState = 1;
                this.primaryRequest.begin();
            }
        }
    }

    @Override
    public final boolean isCleared() {
        synchronized (this.requestLock) {
            if (this.primaryState == 3 && this.errorState == 3) return true;

            return false;
        }
    }

    @Override
    public final void clear() {
        synchronized (this.requestLock) {
            // The primary is always cleared, but the error request is cleared only if it has left
            // state 3, so an idle child is not cleared again.
            this.primaryState = 3;
            this.primaryRequest.clear();
            int i = this.errorState;

            if (i != 3) {
                this.errorState = 3;
                this.errorRequest.clear();
            }
        }
    }

    @Override
    public final TreeNode2 getRoot() {

        synchronized (this.requestLock) {
            TreeNode2 treeNode2 = this.parent;

            if (treeNode2 != null) return treeNode2.getRoot();

            return this;
        }
    }

    @Override
    public final boolean isComplete() {
        synchronized (this.requestLock) {
            // Either child finishing is enough. For example, primary failed (5) and error request
            // complete (4) gives true.
            if (this.primaryState != 4 && this.errorState != 4) return false;

            return true;
        }
    }

    @Override
    public final boolean isRunning() {
        synchronized (this.requestLock) {
            int i = this.primaryState;

            if (i != 1 && this.errorState != 1) return false;

            return true;
        }
    }

    @Override
    public final void pause() {
        synchronized (this.requestLock) {
            // Only running children are paused, so cleared or finished children keep their states.
            if (this.primaryState == 1) {
                this.primaryState = 2;
                this.primaryRequest.pause();
            }
            if (this.errorState == 1) {
                this.errorState = 2;
                this.errorRequest.pause();
            }
        }
    }

    @Override
    public final boolean containsChild(Request2 child) {
        synchronized (this.requestLock) {
            TreeNode2 treeNode2 = this.parent;

            boolean flag3;
            if (treeNode2 != null) {
                if (!treeNode2.containsChild(this)) {
                    return false;
                }
                flag3 = true;

                final boolean flag;
                // Until the primary fails, only the primary qualifies. After it fails, only the
                // error request does, and only once it is in state 4 or 5. For example,
                // primaryState 5 with errorState 1 gives false.
                if (this.primaryState != 5) {
                    flag = child.equals(this.primaryRequest);
                } else if (child.equals(this.errorRequest)) {
                    int i = this.errorState;
                    if (i == 4 || i == 5) {
                        flag = true;
                    } else {
                        flag = false;
                    }
                } else {
                    flag = false;
                }

                if (flag && flag3) return true;

                return false;
            }

            flag3 = true;

            final boolean flag;
            if (this.primaryState != 5) {
                flag = child.equals(this.primaryRequest);
            } else if (child.equals(this.errorRequest)) {
                int i = this.errorState;
                if (i == 4 || i == 5) {
                    flag = true;
                } else {
                    flag = false;
                }
            } else {
                flag = false;
            }

            if (flag && flag3) return true;

            return false;
        }
    }

    @Override
    public final boolean hasChild(Request2 child) {

        synchronized (this.requestLock) {
            TreeNode2 treeNode2 = this.parent;

            if (treeNode2 != null) {
                if (!treeNode2.hasChild(this)) {
                    return false;
                }
            }

            // Unlike containsChild, only the primary request is accepted, whatever the states are.
            if (child.equals(this.primaryRequest)) {
                return true;
            }

            return false;
        }
    }
}
