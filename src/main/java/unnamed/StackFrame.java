/*
 * Links a frame to the frame that called it, forming a chain that can be walked toward callers.
 */
package unnamed;

public interface StackFrame {
    StackFrame getCallerFrame();
}
