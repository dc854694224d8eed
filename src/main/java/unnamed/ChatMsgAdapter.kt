/*
 * Binds the activity's message list to a RecyclerView, styling each row by whether the message is
 * the user's own. The adapter reads `activity.messages` on every count and bind, so that list must
 * match what was last announced to the RecyclerView.
 */
package unnamed

import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.example.veyra.AgentChatActivity
import com.example.veyra.`AgentChatActivity$MsgAdapter$VH`
import com.lookingpet.www.sl.R

class ChatMsgAdapter(val activity: AgentChatActivity) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int = activity.messages.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val vh = holder as `AgentChatActivity$MsgAdapter$VH`
        val msg = activity.messages[position]
        vh.messageText.text = msg.text
        // Gravity, background and text color are all set on both branches, so a recycled row never
        // keeps the other side's style.
        val params = vh.messageText.layoutParams as FrameLayout.LayoutParams
        if (msg.me) {
            params.gravity = Gravity.END
            vh.messageText.background = ContextCompat.getDrawable(activity, R.drawable.bg_btn_pill_primary)
            vh.messageText.setTextColor(activity.getColor(android.R.color.white))
        } else {
            params.gravity = Gravity.START
            vh.messageText.background = ContextCompat.getDrawable(activity, R.drawable.bg_input_rounded)
            vh.messageText.setTextColor(activity.getColor(R.color.text_primary))
        }
        // Reassigns the edited params so the new gravity is applied.
        vh.messageText.layoutParams = params
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_agent_msg, parent, false)
        return `AgentChatActivity$MsgAdapter$VH`(view)
    }
}
