/*
 * Builds a VideoFrameProcessingException that wraps a given cause by trying the class's public
 * constructors through reflection. Constructors are tried in CONSTRUCTOR_ORDER, and the first one
 * that takes only String and Throwable arguments and constructs without error wins.
 */
package unnamed;

import androidx.media3.common.VideoFrameProcessingException;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public abstract class ExceptionFactory {
    // Orders constructors so that those taking a String come first, then those taking a Throwable.
    public static final ByFunctionOrdering CONSTRUCTOR_ORDER;

    public static Exception createException(Throwable cause) {
        List constructors = Arrays.asList(VideoFrameProcessingException.class.getConstructors());
        ByFunctionOrdering constructorOrder = CONSTRUCTOR_ORDER;
        // Sorts a copied array, leaving the list over getConstructors untouched.
        Object[] sortCopy = constructors.toArray();
        Arrays.sort(sortCopy, constructorOrder);
        Iterator it = Lists.newArrayList(Arrays.asList(sortCopy)).iterator();
        while (it.hasNext()) {
            Constructor<?> declaredConstructor = (Constructor) it.next();
            Class[] exceptionParams = declaredConstructor.getParameterTypes();
            Object[] arguments = new Object[exceptionParams.length];
            boolean supported = true;
            for (int i = 0; i < exceptionParams.length; i++) {
                Class paramType = exceptionParams[i];
                // String parameters get cause.toString() and Throwable parameters the cause
                // itself; any other type, such as a long, skips this constructor.
                if (paramType.equals(String.class)) {
                    arguments[i] = cause.toString();
                } else if (!paramType.equals(Throwable.class)) {
                    supported = false;
                    break;
                } else {
                    arguments[i] = cause;
                }
            }
            Exception result = null;
            if (supported) {
                try {
                    // Reflection failures are swallowed so the next constructor gets a chance.
                    result = (Exception) declaredConstructor.newInstance(arguments);
                } catch (IllegalArgumentException | InstantiationException | IllegalAccessException | InvocationTargetException e) {
                }
            }
            if (result != null) {
                // A constructor taking only a String leaves no cause, so it is attached here; a
                // cause already set is kept, since initCause would throw.
                if (result.getCause() == null) {
                    result.initCause(cause);
                }
                return result;
            }
        }
        // Reached only when every constructor was skipped or failed.
        throw new IllegalArgumentException(new StringBuilder("No appropriate constructor for exception of type ").append(VideoFrameProcessingException.class).append(" in response to chained exception").toString(), cause);
    }

    static {
        NaturalOrdering natural = NaturalOrdering.INSTANCE;
        // Kinds 1 and 2 map a parameter-type list to whether it contains String or Throwable, and
        // kind 3 maps a constructor to that list, so the reversed Boolean comparison runs on each
        // constructor's parameters.
        ByFunctionOrdering byStringParam = new ByFunctionOrdering(new DispatchAdapter(1), natural);
        ByFunctionOrdering byThrowableParam = new ByFunctionOrdering(new DispatchAdapter(2), natural);
        CompoundOrdering compound = new CompoundOrdering(byStringParam, byThrowableParam);
        ReverseOrdering reversed = new ReverseOrdering(compound);
        CONSTRUCTOR_ORDER = new ByFunctionOrdering(new DispatchAdapter(3), reversed);
    }
}
