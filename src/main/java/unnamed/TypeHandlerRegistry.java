/*
 * Synchronized registry searched by class assignability: findHandler treats entries as
 * HandlerEntry and returns the first whose type is a supertype of the given class, while
 * collectTargets treats them as ClassTriple and gathers matching interfaces without duplicates.
 * One instance must hold only one entry kind, or the cast in the other lookup fails.
 */
package unnamed;

import java.util.ArrayList;

public final class TypeHandlerRegistry {

    public final ArrayList handlers;

    public TypeHandlerRegistry(int kind) {
        // Every kind produces an empty list, so kind has no effect on the result.
        switch (kind) {
            case 1:
                this.handlers = new ArrayList<>();
                break;
            case 2:
                this.handlers = new ArrayList<>();
                break;
            case 3:
                this.handlers = new ArrayList<>();
                break;
            default:
                this.handlers = new ArrayList<>();
                break;
        }
    }

    public synchronized SortableItem findHandler(Class dataClass) {
        int size = this.handlers.size();
        for (int i = 0; i < size; i++) {
            HandlerEntry handlerEntry = (HandlerEntry) this.handlers.get(i);
            // The first match in list order wins; null comes back when nothing matches.
            if (handlerEntry.type.isAssignableFrom(dataClass)) {
                return handlerEntry.handler;
            }
        }
        return null;
    }

    public synchronized ArrayList collectTargets(Class sourceClass, Class targetClass) {
        ArrayList arrayList;
        arrayList = new ArrayList();
        // Direct assignability short-circuits: only targetClass is returned and no entries are
        // consulted.
        if (targetClass.isAssignableFrom(sourceClass)) {
            arrayList.add(targetClass);
        } else {
            ArrayList arrayList2 = this.handlers;
            int size = arrayList2.size();
            for (int i = 0; i < size; i++) {
                ClassTriple classTriple = (ClassTriple) arrayList2.get(i);
                if (classTriple.implementationClass.isAssignableFrom(sourceClass) && targetClass.isAssignableFrom(classTriple.interfaceClass) && !arrayList.contains(classTriple.interfaceClass)) {
                    arrayList.add(classTriple.interfaceClass);
                }
            }
        }
        return arrayList;
    }
}
