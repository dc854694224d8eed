package unnamed;

public abstract class DefaultsHolder {

    /**
     * Set once in the static initializer and shared by every reader.
     */
    public static final ListenerRegistry defaultInstance;

    static {
        // Reading the field makes sure RegistryDefaults is initialized first.
        RegistryState defaultState = RegistryDefaults.DEFAULT;
        defaultInstance = ListenerRegistry.INSTANCE;
    }
}
