/*
 * Declares one transform step that receives an emitter and a resumable continuation and returns an
 * object.
 */
package unnamed;

public interface EmissionHandler {
    Object transform(Emitter emitter, ResumableContinuation resumableContinuation);
}
