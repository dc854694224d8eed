package unnamed;

/** One row of a circle's member list (admin screen): name, admin flag and ban state. */
public final class CircleMember {
    public final boolean muted;
    public final boolean hasRole;
    public final String name;
    public final String muteReason;
    public final String mutedUntil;
    public final int userId;

    public CircleMember(boolean muted, boolean hasRole, String name, String muteReason, String mutedUntil, int userId) {
        this.muted = muted;
        this.hasRole = hasRole;
        this.name = name;
        this.muteReason = muteReason;
        this.mutedUntil = mutedUntil;
        this.userId = userId;
    }
}
