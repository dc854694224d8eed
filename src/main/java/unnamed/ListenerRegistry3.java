/*
 * Keeps at most one contract per runtime class, so enabling a second instance of the same class
 * replaces the first. update returns this for chaining.
 */
package unnamed;

import java.util.HashMap;

public final class ListenerRegistry3 {
  public final HashMap listeners = new HashMap<>();

  public ListenerRegistry3 update(AppContract contract,boolean enable) {
		Class<?> cls=contract.getClass();
		if(enable){
			listeners.put(cls, contract);
		}else{
			listeners.remove(cls);
		}
    return this;
  }
}
