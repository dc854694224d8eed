package unnamed;

import kotlin.Function;

/**
 * Exposes the Function delegate behind an object.
 */
public interface FunctionDelegateProvider {
    Function getFunctionDelegate();
}
