package unnamed;

/**
 * Contract an app object registers under its runtime class (ListenerRegistry3); it declares no
 * members.
 */
public interface AppContract {
}
