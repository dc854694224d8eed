/*
 * Routes clicks from many screens through one View.OnClickListener. The integer code picks a
 * branch in onClick, and that branch casts the three untyped values to the types it expects, so
 * callers must pair each code with matching values. Branches start an activity with ids read from
 * a JSONObject, hand work to a new thread, copy text, play a voice clip, or set reply state on a
 * bottom sheet. Several branches dismiss a BottomSheetDialog passed as extra before acting, and
 * any code outside 0 to 12 falls to the last branch.
 */
package unnamed

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.view.View
import android.widget.Toast

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.example.veyra.CircleDetailActivity
import com.example.veyra.CircleInfoActivity
import com.example.veyra.CreatePostActivity
import com.example.veyra.GroupChatActivity
import com.example.veyra.HomeFeedFragment
import com.example.veyra.PostDetailActivity
import com.example.veyra.ReplyBottomSheet
import com.example.veyra.SearchActivity
import com.example.veyra.UserActivity
import com.example.veyra.UserCircleRowAdapter
import com.example.veyra.UserGroupRowAdapter
import com.example.veyra.UserListActivity
import com.google.android.material.bottomsheet.BottomSheetDialog

import java.util.ArrayList

import kotlin.concurrent.thread
import kotlin.jvm.functions.Function1

import org.json.JSONObject

/**
 * Click listener shared by several screens. [firstK] selects the action;
 * [target], [payload] and [extra] carry the values that action works on.
 */
class ClickDispatcher(
    val firstK: Int,
    val target: Any?,
    val payload: Any?,
    val extra: Any?
) : View.OnClickListener {

    /**
     * Reorders its arguments so the dialog becomes extra and the text becomes payload, which suits
     * branches that read a String from payload and a BottomSheetDialog from extra, such as 1, 9
     * and 10.
     */
    constructor(dialog: BottomSheetDialog, target: Any?, text: String, firstK: Int) :
        this(firstK, target, text, dialog)

    /**
     * Copies the properties into locals once, then dispatches on firstK; branches 4 and 5 return
     * early to skip their remaining side effects.
     */
    override fun onClick(view: View) {
        val target = this.target; val payload = this.payload; val extra = this.extra
        when (firstK) {
            0 -> {
                val inf = target as CircleInfoActivity
                val uids = payload as ArrayList<Int>
                val dialog2 = extra as BottomSheetDialog
                // Upload starts only when a token is stored under "token"; with none, this branch
                // does nothing.
                val token = AppUtils.prefs.getString("token", null)
                token?.let {
                    // The task runs on a new thread so the click returns at once; the dialog is
                    // handed to the task rather than dismissed here.
                    thread(block = UploadTask(inf, uids, it, dialog2) as () -> Unit)
                }
            }
            1 -> {
                val ctx = target as Context; val text = payload as String; val dialog = extra as BottomSheetDialog
                val cb = ctx.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // Puts the text on the clipboard as plain text, confirms with a short toast, then
                // closes the sheet.
                cb.setPrimaryClip(ClipData.newPlainText("\u8bc4\u8bba", text))
                Toast.makeText(ctx, "\u5df2\u590d\u5236", Toast.LENGTH_SHORT).show()
                dialog.dismiss()
            }
            2 -> {
                val pickVh = target as CreatePostActivity.ImagePickAdapter.VH
                val postAct = payload as CreatePostActivity
                val adapter = extra as CreatePostActivity.ImagePickAdapter
                // Adapter positions list pending items first, then picked URIs, so subtracting
                // pendingItems.size maps a row into pickedUris; with 2 pending items and 3 URIs,
                // position 3 gives index 1, while positions 0 and 1 give negative indexes and are
                // ignored.
                val uriIdx = pickVh.adapterPosition - postAct.pendingItems.size
                if (uriIdx >= 0 && uriIdx < postAct.pickedUris.size) {
                    postAct.pickedUris.removeAt(uriIdx)
                    adapter.notifyDataSetChanged()
                }
            }
            3 -> {
                val vh = target as HomeFeedFragment.HotCircleAdapter.VH
                val circle = payload as JSONObject
                val circleName = extra as String
                val ctx = vh.itemView.context
                val intent = Intent(ctx, CircleDetailActivity::class.java)
                // optInt yields 0 when "id" is missing or not numeric, so the detail screen then
                // receives 0.
                intent.putExtra("circle_id", circle.optInt("id"))
                intent.putExtra("circle_name", circleName)
                ctx.startActivity(intent)
            }
            4 -> {
                val sheet = extra as BottomSheetDialog; val act = target as PostDetailActivity; val url = payload as String
                // The sheet closes first, so it is gone both when permission is requested and when
                // saving starts.
                sheet.dismiss()
                // Android 10 以下需要写入权限
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q &&
                    ContextCompat.checkSelfPermission(act, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                    // Below API 29 saving needs write permission; without it the branch requests
                    // it and returns, so the user must tap again after granting.
                    ActivityCompat.requestPermissions(act,
                        arrayOf(android.Manifest.permission.WRITE_EXTERNAL_STORAGE), 4001)
                    Toast.makeText(act, "\u8bf7\u6388\u4e88\u5b58\u50a8\u6743\u9650\u540e\u91cd\u8bd5", Toast.LENGTH_SHORT).show()
                    return
                }
                Toast.makeText(act, "\u4fdd\u5b58\u4e2d\u2026", Toast.LENGTH_SHORT).show()
                // Saving runs on a new thread after the toast, keeping the click handler short.
                thread(block = MediaSaver(act, 1, url) as () -> Unit)
            }
            5 -> {
                val btn = target as android.widget.TextView
                val rbsHolder = payload as BitmapHolder
                val subCount = extra as MutableInt
                // The "loading" tag guards against repeated taps: once it is set, later clicks
                // return before the callback runs again.
                if (btn.tag == "loading") return
                // After the label changes, the function held in the holder is invoked with the
                // next count, for example 3 when subCount holds 2.
                btn.tag = "loading"; btn.text = "\u52a0\u8f7d\u4e2d…"
                (rbsHolder.value as Function1<Int, Unit>).invoke(subCount.value + 1)
            }
            6 -> {
                val rbs2 = target as ReplyBottomSheet
                val mediaUrl = payload as String
                val btn = extra as android.widget.ImageView
                // playIcon marks the button of the clip now playing, so tapping that same button
                // only releases the player, which stops playback.
                if (rbs2.playIcon === btn) {
                    // 暂停
                    rbs2.releaseVoicePlayer()
                } else {
                    // Any current player is released before a new one is created, so only one clip
                    // plays through rbs2.mediaPlayer.
                    rbs2.releaseVoicePlayer()
                    try {
                        val mp = android.media.MediaPlayer()
                        rbs2.mediaPlayer = mp
                        mp.setDataSource(mediaUrl)
                        // Playback starts only when asynchronous preparation finishes; errors and
                        // completion both release the player.
                        mp.setOnPreparedListener { it.start() }
                        // Returning true marks the error as handled, so the completion listener is
                        // not also called for it.
                        mp.setOnErrorListener { _, _, _ ->
                            Toast.makeText(rbs2.context, "\u64ad\u653e\u5931\u8d25", Toast.LENGTH_SHORT).show()
                            rbs2.releaseVoicePlayer(); true
                        }
                        mp.setOnCompletionListener {
                            rbs2.releaseVoicePlayer()
                        }
                        // The icon switches to pause before prepareAsync, so the button shows
                        // playback while the source loads.
                        rbs2.playIcon = btn
                        btn.setImageResource(com.lookingpet.www.sl.R.drawable.ic_voice_pause)
                        mp.prepareAsync()
                    } catch (e: Exception) {
                        // setDataSource can throw for a bad url; the catch shows the same failure
                        // toast and releases the player.
                        Toast.makeText(rbs2.context, "\u64ad\u653e\u5931\u8d25", Toast.LENGTH_SHORT).show()
                        rbs2.releaseVoicePlayer()
                    }
                }
            }
            7 -> {
                val reply = target as JSONObject; val rbs = payload as ReplyBottomSheet; val author = extra as String
                val rId = reply.optInt("id", 0)
                // A reply without a positive id is ignored; otherwise the sheet records it as the
                // reply target and focuses the input.
                if (rId > 0) {
                    rbs.replyTargetId = rId
                    rbs.replyTargetHint.visibility = View.VISIBLE
                    rbs.replyTargetHint.text = "\u56de\u590d @$author \u2715"
                    // Tapping the hint resets the target to 0 and hides the hint, cancelling the
                    // reply to this author.
                    rbs.replyTargetHint.setOnClickListener { rbs.replyTargetId = 0; rbs.replyTargetHint.visibility = View.GONE }
                    rbs.inputField.hint = "\u56de\u590d @$author"
                    rbs.inputField.requestFocus()
                }
            }
            8 -> {
                val vh = target as SearchActivity.UserSearchAdapter.VH
                val user = payload as JSONObject
                val uname = extra as String
                val ctx = vh.itemView.context
                // Opens the user's profile with the id from the row's JSON, 0 if absent, and the
                // name shown in the row.
                val intent = Intent(vh.itemView.context, UserActivity::class.java)
                intent.putExtra("user_id", user.optInt("id"))
                intent.putExtra("nickname", uname)
                ctx.startActivity(intent)
            }
            9 -> {
                val dialog = extra as BottomSheetDialog
                // Branches 9 and 10 differ only in the callback type, a TopicSelectListener here
                // and a plain function there; both close the dialog before passing the chosen
                // topic.
                val callback = target as TopicSelectListener
                val topic = payload as String
                dialog.dismiss()
                callback.invoke(topic)
            }
            10 -> {
                val dialog = extra as BottomSheetDialog
                val callback = target as Function1<String, Unit>
                val topic = payload as String
                dialog.dismiss()
                callback.invoke(topic)
            }
            11 -> {
                val vh = target as UserCircleRowAdapter.VH
                val circle = payload as JSONObject
                val cName = extra as String
                val ctx = vh.itemView.context
                // Same as branch 3, but for circle rows from UserCircleRowAdapter.
                val intent = Intent(vh.itemView.context, CircleDetailActivity::class.java)
                intent.putExtra("circle_id", circle.optInt("id"))
                intent.putExtra("circle_name", cName)
                ctx.startActivity(intent)
            }
            12 -> {
                val vh = target as UserGroupRowAdapter.VH
                val group = payload as JSONObject
                val gName = extra as String
                val ctx = vh.itemView.context
                // Opens the group chat with group_id and group_name extras taken from the row.
                val intent = Intent(vh.itemView.context, GroupChatActivity::class.java)
                intent.putExtra("group_id", group.optInt("id"))
                intent.putExtra("group_name", gName)
                ctx.startActivity(intent)
            }
            else -> {
                // Fallback for every other code: expects a UserListActivity row holder and opens
                // that user's profile with the same extras as branch 8.
                val vh = target as UserListActivity.UserRowAdapter.VH
                val user = payload as JSONObject
                val uname = extra as String
                val ctx = vh.itemView.context
                val intent = Intent(vh.itemView.context, UserActivity::class.java)
                intent.putExtra("user_id", user.optInt("id"))
                intent.putExtra("nickname", uname)
                ctx.startActivity(intent)
            }
        }
    }
}
