package unnamed;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import com.example.veyra.ChatActivity;
import com.example.veyra.UserActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.lookingpet.www.sl.R;

/**
 * The top and bottom buttons of ChatActivity: 0 back, 1 the plus sheet (calls, image, video,
 * sticker), 2 the peer's profile, 3 send.
 */
public final class ClickListener implements View.OnClickListener {
    public final ChatActivity activity;
    public final int kind;

    public ClickListener(ChatActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        ChatActivity activity = this.activity;
        switch (kind) {
            case 0:
                activity.finish();
                return;
            case 1: {
                View sheetView = LayoutInflater.from(activity).inflate(R.layout.sheet_group_plus, null);
                BottomSheetDialog sheet = new BottomSheetDialog(activity);
                sheet.setContentView(sheetView);
                sheetView.findViewById(R.id.plusVoiceCall).setOnClickListener(new AttachMenuClickListener(sheet, activity, 0));
                sheetView.findViewById(R.id.plusVideoCall).setOnClickListener(new AttachMenuClickListener(sheet, activity, 1));
                sheetView.findViewById(R.id.plusImage).setOnClickListener(new AttachMenuClickListener(sheet, activity, 2));
                sheetView.findViewById(R.id.plusVideo).setOnClickListener(new AttachMenuClickListener(sheet, activity, 3));
                sheetView.findViewById(R.id.plusSticker).setOnClickListener(new AttachMenuClickListener(sheet, activity, 4));
                sheet.show();
                return;
            }
            case 2:
                if (activity.peerId <= 0) return;
                activity.startActivity(new Intent(activity, UserActivity.class)
                        .putExtra("user_id", activity.peerId)
                        .putExtra("nickname", activity.peerName)
                        .putExtra("avatar", activity.peerAvatar));
                return;
            default:
                activity.sendInputText();
        }
    }
}
