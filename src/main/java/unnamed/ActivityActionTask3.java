/*
 * Runs one of six server actions picked by taskKind and hands the ApiResponse to a result handler
 * posted on the owning activity's UI thread. The actions are recalling a chat or group message,
 * unblacklisting a circle member, uploading voice for a post, fetching a feed page, and uploading
 * voice and then creating a floor. The constructors fill the shared fields differently, so context
 * and target hold different types depending on the kind. invoke returns Unit.INSTANCE when it
 * finishes and rethrows anything thrown unchecked.
 */
package unnamed;

import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.example.veyra.ChatActivity;
import com.example.veyra.CircleInfoActivity;
import com.example.veyra.CreatePostActivity;
import com.example.veyra.GroupChatActivity;
import com.example.veyra.MainActivity;
import com.example.veyra.PostDetailActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.json.JSONObject;

public final class ActivityActionTask3 implements Function0 {
   /**
    * Kinds 0 to 4 select the cases below, and any other value falls to the voice-floor branch.
    */
   public final int taskKind;
   public final int number;
   public final Object context;
   public final Object target;
   public final String token;

   /**
    * Fixes the kind at 0, so this constructor only builds chat-message recalls.
    */
   public ActivityActionTask3(int i, String str, ChatActivity chatActivity, JSONObject message) {
      this.taskKind = 0;
      this.number = i;
      this.token = str;
      this.context = chatActivity;
      this.target = message;
   }

    public ActivityActionTask3(AppCompatActivity appCompatActivity, int i, String str, Object obj, int kind) {
      this.taskKind = kind;
      this.context = appCompatActivity;
      this.number = i;
      this.token = str;
      this.target = obj;
   }

    /**
     * Here context holds the voice file path and target holds the activity, which is what kind 2
     * and the default branch expect.
     */
    public ActivityActionTask3(String str, String str2, AppCompatActivity appCompatActivity, int i, int kind) {
      this.taskKind = kind;
      this.token = str;
      this.context = str2;
      this.target = appCompatActivity;
      this.number = i;
   }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
      try {
      switch (this.taskKind) {
         case 0:
            ChatActivity chatActivity = (ChatActivity) this.context;
            JSONObject message = (JSONObject) this.target;
            // For this kind, number is the message id sent in the request body.
            ApiResponse postJson = VeyraApi.postJson("/api/chat/recall", this.token, new JSONObject().put("message_id", this.number));
            chatActivity.runOnUiThread(new ActionRunnable(3, postJson, chatActivity, message));
            break;
         case 1:
            CircleInfoActivity circleInfoActivity = (CircleInfoActivity) this.context;
            String label = (String) this.target;
            // Here number is the member id placed in the URL, and label is passed through
            // unchanged to the UI handler.
            ApiResponse postJson2 = VeyraApi.postJson("/api/circles/" + circleInfoActivity.circleId + "/admin/members/" + this.number + "/unblacklist", this.token, new JSONObject());
            circleInfoActivity.runOnUiThread(new ProfileUpdateRunnable(circleInfoActivity, postJson2, label, 1));
            break;
         case 2:
            String voicePath = (String) this.context;
            CreatePostActivity createPostActivity = (CreatePostActivity) this.target;
            ApiResponse uploadVoice = VeyraApi.uploadVoice(this.token, voicePath);
            createPostActivity.runOnUiThread(new ResponseHandler(uploadVoice, createPostActivity, this.number, this.token));
            break;
         case 3:
            GroupChatActivity groupChatActivity = (GroupChatActivity) this.context;
            JSONObject groupMessage = (JSONObject) this.target;
            ApiResponse postJson3 = VeyraApi.postJson("/api/groups/" + groupChatActivity.groupId + "/messages/" + this.number + "/recall", this.token, new JSONObject());
            groupChatActivity.runOnUiThread(new GroupMessageRunnable(postJson3, groupChatActivity, groupMessage));
            break;
         case 4:
            MainActivity mainActivity = (MainActivity) this.context;
            TextView textView = (TextView) this.target;
            // number is both the feed index and the loadedPages index, so it must be within that
            // array's bounds.
            ApiResponse fetchFeedPage = MainActivity.fetchFeedPage(this.number, mainActivity.loadedPages[this.number], this.token);
            mainActivity.runOnUiThread(new ResponseHandler(mainActivity, this.number, fetchFeedPage, textView));
            break;
         default:
            String floorVoicePath = (String) this.context;
            PostDetailActivity postDetailActivity = (PostDetailActivity) this.target;
            ApiResponse uploadVoice2 = VeyraApi.uploadVoice(this.token, floorVoicePath);
            // A floor is created only when the upload succeeds and returns data, and a missing
            // "url" becomes "".
            if (uploadVoice2.isSuccess()) {
               JSONObject data = uploadVoice2.data;
               if (data != null) {
                  String optString = data.optString("url", "");
                  ApiResponse createFloor = VeyraApi.createFloor(postDetailActivity.postId, "", floorVoicePath, optString, this.number, null, null, 480);
                  postDetailActivity.runOnUiThread(new ResultUiTask(postDetailActivity, createFloor, 8));
                  // Returning here skips the fallback, which would otherwise report the upload
                  // response.
                  break;
               }
            }
            postDetailActivity.runOnUiThread(new ResultUiTask(postDetailActivity, uploadVoice2, 7));
            break;
      }
      return Unit.INSTANCE;
      } catch (Throwable thrown) {
         // Checked exceptions such as JSONException from put leave here unwrapped, and no UI
         // callback is posted.
         throw sneakyThrow(thrown);
      }
   }

    // Rethrows checked exceptions (such as JSONException) without wrapping them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // The cast is erased at runtime, so the original throwable propagates, and the
      // RuntimeException return type lets callers write throw.
      throw (T) thrown;
   }
}
