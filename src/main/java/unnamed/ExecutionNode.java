/*
 * Node of a singly linked chain that pairs a Runnable with the Executor meant to run it; SENTINEL
 * is one shared node whose two fields are both null.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class ExecutionNode {

    public static final ExecutionNode SENTINEL = new ExecutionNode();

    /**
     * The only field that can change after construction.
     */
    public ExecutionNode next;

    public final Runnable runnable;

    public final Executor executor;

    public ExecutionNode(Runnable runnable2, Executor executor2) {
        this.runnable = runnable2;
        this.executor = executor2;
    }

    public ExecutionNode() {
        this.runnable = null;
        this.executor = null;
    }
}
