/*
 * Handles a dialog click by branching on type, casting owner and payload to whatever that branch
 * needs. Type 0 launches a FetchHistoryTask for the activity and text. Type 1 opens a second
 * confirmation dialog naming the member at position which. Any other type launches a PostFlagTask
 * that toggles a flag on the post.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.example.veyra.AgentChatActivity;
import com.example.veyra.CircleInfoActivity;
import com.example.veyra.PostDetailActivity;

import java.util.ArrayList;

public final class DialogClickListener implements DialogInterface.OnClickListener {
   /**
    * Picks the branch in onClick: 0, 1, or any other value for the default branch.
    */
   public final int type;
   public final Object owner;
   public final Object payload;

   public DialogClickListener(int type, Object owner, Object payload) {
      this.type = type;
      this.owner = owner;
      this.payload = payload;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      int type = this.type;
      Object payload = this.payload;
      Object owner = this.owner;
      switch (type) {
      case 0: {
         AgentChatActivity activity = (AgentChatActivity) owner;
         String text = (String) payload;
         CoroutineHelper.launchCoroutine(31, null, new FetchHistoryTask(activity, text, 0));
         return;
      }
      case 1: {
         // Here owner holds the member list and payload the activity, the reverse of the other
         // branches. which indexes the list, so it must be a valid position.
         ArrayList members = (ArrayList) owner;
         CircleInfoActivity activity = (CircleInfoActivity) payload;
         int noneCode = CircleInfoActivity.noneCode;
         CircleMember member = (CircleMember) members.get(which);
         new AlertDialog.Builder(activity).setTitle("确认转让")
               .setMessage("确定将圈主转让给「" + member.name + "」吗?\n转让后你将成为普通成员,此操作不可撤销!")
               .setNegativeButton("取消", null)
               .setPositiveButton("确认转让", new MemberActionListener(activity, member, 2)).show();
         return;
      }
      default: {
         PostDetailActivity activity = (PostDetailActivity) owner;
         String postId = (String) payload;
         PostDetailState sharedHelper = PostDetailActivity.sharedHelper;
         // which 0 selects the top flag and any other value the essence flag. enable is the
         // opposite of the activity's current flag, e.g. which 1 with isEssence true sends essence
         // with enable false.
         String action = which == 0 ? "top" : "essence";
         boolean enable = which == 0 ? !activity.isTop : !activity.isEssence;
         CoroutineHelper.launchCoroutine(31, null, new PostFlagTask(activity, action, enable, postId, which));
         return;
      }
      }
   }
}
