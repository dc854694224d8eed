package unnamed;

/**
 * Exposes the FunctionMarker delegate behind an object.
 */
public interface FunctionDelegateProvider {
    FunctionMarker getFunctionDelegate();
}
