/*
 * SDK initialization callback whose success and failure handlers both do nothing.
 */
package unnamed;

import com.yufeng.YFSdk;

public final class InitCallbackStub implements YFSdk.InitCallback {
   @Override
   public final void fail(int code, String msg) {
      // initialization failures are ignored
   }

   @Override
   public final void success() {
   }
}
