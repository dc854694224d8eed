package unnamed;

/**
 * State of the one call CallSession holds: IDLE (none), OUTGOING (ringing out), INCOMING (ringing
 * in), ACTIVE (connected), ENDED (finished, waiting to be reset to IDLE).
 */
public enum CallState {
    IDLE,
    OUTGOING,
    INCOMING,
    ACTIVE,
    ENDED
}
