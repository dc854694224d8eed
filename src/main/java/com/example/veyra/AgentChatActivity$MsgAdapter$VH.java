/*
 * A view holder that keeps the message TextView of one row in the chat list.
 */
package com.example.veyra;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lookingpet.www.sl.R;
import kotlin.jvm.internal.Intrinsics;


public final class AgentChatActivity$MsgAdapter$VH extends RecyclerView.ViewHolder {
    public final TextView messageText;

    public AgentChatActivity$MsgAdapter$VH(View view) {
        super(view);
        View findViewById = view.findViewById(R.id.msgBubble);
        // If the layout has no msgBubble view, the row fails here rather than later when text is
        // bound.
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        this.messageText = (TextView) findViewById;
    }
}
