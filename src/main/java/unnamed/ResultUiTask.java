/*
 * Applies the outcome of a PostDetailActivity request to that activity, with the opcode choosing
 * which kind of response is being handled. Branches read the ApiResponse's success flag, message
 * or data and write to the activity's view fields; a null view field raises an
 * uninitialized-property exception naming that view. Several branches, after a success, set the
 * static PostDetailActivity.cacheEnabled and call loadDetail to refresh the page; others only show
 * a toast, update follow, favorite or circle-header state, or reload sticker lists. Branches that
 * re-enable the send-reply button do so before looking at the result, so the button comes back
 * whether the call worked or not.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.veyra.PostDetailActivity;
import com.example.veyra.ReplyBottomSheet;
import com.example.veyra.StickerGridAdapter;
import com.example.veyra.StickerPickerDialog;
import com.lookingpet.www.sl.R;

import org.json.JSONObject;
import com.bumptech.glide.RequestBuilder;

public final class ResultUiTask implements Runnable {
    /**
     * Chooses the branch in run: values 0 to 11 each have their own case, and any other value runs
     * the favorite handler in default.
     */
    public final int opcodes;
    public final PostDetailActivity activity;
    public final ApiResponse result;

    /**
     * Takes the response first; the constructor at the end takes the activity first, and both
     * store the same three fields.
     */
    public ResultUiTask(ApiResponse apiResponse, PostDetailActivity postDetailActivity, int i) {
        this.opcodes = i;
        this.result = apiResponse;
        this.activity = postDetailActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        PostDetailState cachedPost;
        switch (this.opcodes) {
            // On failure the server message is toasted as is, even when empty; on success the
            // reply input is cleared, a confirmation toast is shown and the post is reloaded.
            case 0: {
                PostDetailActivity activity = this.activity;
                ApiResponse result = this.result;
                cachedPost = PostDetailActivity.sharedHelper;
                if (!result.isSuccess()) {
                    Toast.makeText(activity, result.message, Toast.LENGTH_SHORT).show();
                    return;
                }
                TextView replyInput = activity.replyInput;
                if (replyInput == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("replyInput");
                    // throwUninitializedPropertyAccessException always throws, so throw null is
                    // never reached; it only ends the path for the compiler.
                    throw null;
                }
                // The input is cleared only after a success, so a failed send leaves the typed
                // text in place.
                replyInput.setText("");
                Toast.makeText(activity, "发送成功", Toast.LENGTH_SHORT).show();
                // The static flag is raised before loadDetail runs, so it is already set during
                // that reload.
                PostDetailActivity.cacheEnabled = true;
                activity.loadDetail();
                return;
            }
            // On success a fixed toast is shown and the activity finishes; on failure only the
            // server message is toasted and the screen stays open.
            case 1: {
                PostDetailActivity activity = this.activity;
                ApiResponse result = this.result;
                cachedPost = PostDetailActivity.sharedHelper;
                if (!result.isSuccess()) {
                    Toast.makeText(activity, result.message, Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    Toast.makeText(activity, "已删除", Toast.LENGTH_SHORT).show();
                    activity.finish();
                    return;
                }
            }
            // Circle header fill: it returns silently if the activity is destroyed or finishing,
            // the call failed, or data is null, so no view is touched after teardown.
            case 2: {
                PostDetailActivity activity = this.activity;
                ApiResponse result = this.result;
                cachedPost = PostDetailActivity.sharedHelper;
                if (activity.isDestroyed() || activity.isFinishing() || !result.isSuccess()) {
                    return;
                }
                JSONObject data = result.data;
                if (data == null) {
                    return;
                }
                // Missing keys become empty strings, so circleName and circleIcon are never null
                // below.
                activity.circleName = data.optString("name", "");
                activity.circleIcon = data.optString("icon", "");
                // Views are filled in the order name, post count, follow count, avatar text, then
                // icon; a missing view throws partway, leaving the earlier views already updated.
                TextView nameView = activity.circleBarName;
                if (nameView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("circleBarName");
                    throw null;
                }
                nameView.setText(activity.circleName);
                TextView metaView = activity.circleBarMeta;
                if (metaView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("circleBarMeta");
                    throw null;
                }
                // Counts default to 0 when the key is missing, so a response without post_count
                // still shows 0 before the suffix.
                metaView.setText(data.optInt("post_count", 0) + " 帖子");
                TextView peopleView = activity.circleBarPeople;
                if (peopleView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("circleBarPeople");
                    throw null;
                }
                peopleView.setText(data.optInt("follow_count", 0) + "人关注");
                TextView avatarTextView = activity.circleBarAvatarText;
                if (avatarTextView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("circleBarAvatarText");
                    throw null;
                }
                // The avatar text comes from StringUtils.firstChars(1, circleName); an empty
                // result is replaced by a one-character fallback so the badge is never blank.
                String firstChars = StringUtils.firstChars(1, activity.circleName);
                if (firstChars.length() == 0) {
                    firstChars = "圈";
                }
                avatarTextView.setText(firstChars);
                // With no icon URL the image view is set to GONE and nothing is loaded.
                if (activity.circleIcon.length() <= 0) {
                    ImageView imageView = activity.circleBarAvatarImage;
                    if (imageView != null) {
                        imageView.setVisibility(View.GONE);
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("circleBarAvatarImg");
                        throw null;
                    }
                }
                ImageView avatarImage = activity.circleBarAvatarImage;
                if (avatarImage == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("circleBarAvatarImg");
                    throw null;
                }
                // The icon is loaded with a circular crop and shows a placeholder drawable until
                // it arrives.
                avatarImage.setVisibility(View.VISIBLE);
                RequestBuilder imageRequest = (RequestBuilder) com.bumptech.glide.Glide.with(activity).load(activity.circleIcon)
                        .apply(RequestOptions.hyc(new CircleCrop())).placeholder(R.drawable.bg_circle_soft);
                ImageView targetImage = activity.circleBarAvatarImage;
                if (targetImage == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("circleBarAvatarImg");
                    throw null;
                }
                imageRequest.into(targetImage);
                return;
            }
            // Same check as case 1, but the activity stays open: success toasts, raises
            // cacheEnabled and reloads the post detail instead of finishing.
            case 3: {
                PostDetailActivity activity = this.activity;
                ApiResponse result = this.result;
                cachedPost = PostDetailActivity.sharedHelper;
                if (!result.isSuccess()) {
                    Toast.makeText(activity, result.message, Toast.LENGTH_SHORT).show();
                    return;
                }
                Toast.makeText(activity, "已删除", Toast.LENGTH_SHORT).show();
                PostDetailActivity.cacheEnabled = true;
                activity.loadDetail();
                return;
            }
            // Follow state: skipped once the activity is destroyed or finishing. A failed call or
            // missing data falls through to isFollowed = false; both paths call updateFollowButton
            // after setting the flag and then show the follow and DM buttons.
            case 4: {
                PostDetailActivity activity = this.activity;
                ApiResponse result = this.result;
                cachedPost = PostDetailActivity.sharedHelper;
                if (activity.isDestroyed() || activity.isFinishing()) {
                    return;
                }
                // Success alone is not enough: data must also be non-null before the following
                // flag is read.
                if (result.isSuccess()) {
                    JSONObject jSONObject = result.data;
                    if (jSONObject != null) {
                        // A missing following key counts as not followed.
                        activity.isFollowed = jSONObject.optBoolean("following", false);
                        activity.updateFollowButton();
                        View followButton = activity.followBtn;
                        if (followButton == null) {
                            // The exception reports mainFollowBtn, the name passed here, not the
                            // field name followBtn.
                            Intrinsics.throwUninitializedPropertyAccessException("mainFollowBtn");
                            throw null;
                        }
                        followButton.setVisibility(View.VISIBLE);
                        View dmButton = activity.dmBtn;
                        if (dmButton != null) {
                            dmButton.setVisibility(View.VISIBLE);
                            return;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("mainDmBtn");
                            throw null;
                        }
                    }
                }
                // Reached on failure or when data is null; the buttons are made visible here too,
                // so both outcomes end with them shown.
                activity.isFollowed = false;
                activity.updateFollowButton();
                View followButton = activity.followBtn;
                if (followButton == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mainFollowBtn");
                    throw null;
                }
                followButton.setVisibility(View.VISIBLE);
                View dmButton = activity.dmBtn;
                if (dmButton != null) {
                    dmButton.setVisibility(View.VISIBLE);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mainDmBtn");
                    throw null;
                }
            }
            // Always toasts, with no success check: the response message, or a fixed fallback text
            // when it is empty.
            case 5: {
                PostDetailActivity activity = this.activity;
                ApiResponse result = this.result;
                cachedPost = PostDetailActivity.sharedHelper;
                String str = result.message;
                if (str.length() == 0) {
                    str = "上传失败";
                }
                Toast.makeText(activity, str, Toast.LENGTH_SHORT).show();
                return;
            }
            // Same flow as case 0 with a different success toast: clear the input, raise
            // cacheEnabled, reload.
            case 6: {
                PostDetailActivity activity = this.activity;
                ApiResponse result = this.result;
                cachedPost = PostDetailActivity.sharedHelper;
                if (!result.isSuccess()) {
                    Toast.makeText(activity, result.message, Toast.LENGTH_SHORT).show();
                    return;
                }
                TextView replyInput = activity.replyInput;
                if (replyInput == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("replyInput");
                    throw null;
                }
                replyInput.setText("");
                Toast.makeText(activity, "回帖成功", Toast.LENGTH_SHORT).show();
                PostDetailActivity.cacheEnabled = true;
                activity.loadDetail();
                return;
            }
            // Re-enables the send button before anything else, then toasts the message or its own
            // fallback text; the result's success flag is not read.
            case 7: {
                PostDetailActivity activity = this.activity;
                ApiResponse result = this.result;
                TextView sendButton = activity.sendReplyButton;
                if (sendButton == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("sendReplyBtn");
                    throw null;
                }
                sendButton.setEnabled(true);
                String str = result.message;
                if (str.length() == 0) {
                    str = "语音上传失败";
                }
                Toast.makeText(activity, str, Toast.LENGTH_SHORT).show();
                return;
            }
            // The send button is re-enabled in both outcomes; success reloads quietly without a
            // toast, while failure toasts the message.
            case 8: {
                PostDetailActivity activity = this.activity;
                ApiResponse result = this.result;
                TextView sendButton = activity.sendReplyButton;
                if (sendButton == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("sendReplyBtn");
                    throw null;
                }
                sendButton.setEnabled(true);
                if (result.isSuccess()) {
                    PostDetailActivity.cacheEnabled = true;
                    activity.loadDetail();
                    return;
                } else {
                    Toast.makeText(activity, result.message, Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            // Same as case 5: a toast of the message, or the fallback text when it is empty.
            case 9: {
                PostDetailActivity activity = this.activity;
                ApiResponse result = this.result;
                cachedPost = PostDetailActivity.sharedHelper;
                String str = result.message;
                if (str.length() == 0) {
                    str = "上传失败";
                }
                Toast.makeText(activity, str, Toast.LENGTH_SHORT).show();
                return;
            }
            // Sticker add result: on success both sticker lists are refreshed, the activity's grid
            // always and the picker inside the bottom sheet only when both the sheet and its
            // picker exist.
            case 10: {
                PostDetailActivity activity = this.activity;
                ApiResponse result = this.result;
                cachedPost = PostDetailActivity.sharedHelper;
                if (!result.isSuccess()) {
                    Toast.makeText(activity, result.message, Toast.LENGTH_SHORT).show();
                    return;
                }
                Toast.makeText(activity, "已添加", Toast.LENGTH_SHORT).show();
                StickerGridAdapter stickerGridAdapter = activity.stickerAdapter;
                if (stickerGridAdapter == null) {
                    // A missing grid adapter throws, while a null bottom sheet or picker is simply
                    // skipped.
                    Intrinsics.throwUninitializedPropertyAccessException("stickerGridAdapter");
                    throw null;
                }
                stickerGridAdapter.loadStickers();
                ReplyBottomSheet replyBottomSheet = activity.bottomSheet;
                if (replyBottomSheet != null) {
                    StickerPickerDialog stickerPickerDialog = replyBottomSheet.stickerPicker;
                    if (stickerPickerDialog != null) {
                        stickerPickerDialog.adapter.loadStickers();
                        return;
                    }
                    return;
                }
                return;
            }
            // Restores the send button to enabled and full opacity before checking the result, so
            // it is usable again after a failure; the success path matches case 6.
            case 11: {
                PostDetailActivity activity = this.activity;
                ApiResponse result = this.result;
                TextView sendButton = activity.sendReplyButton;
                if (sendButton == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("sendReplyBtn");
                    throw null;
                }
                sendButton.setEnabled(true);
                View sendButtonView = activity.sendReplyButton;
                if (sendButtonView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("sendReplyBtn");
                    throw null;
                }
                sendButtonView.setAlpha(1.0f);
                if (!result.isSuccess()) {
                    Toast.makeText(activity, result.message, Toast.LENGTH_SHORT).show();
                    return;
                }
                TextView replyInput = activity.replyInput;
                if (replyInput == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("replyInput");
                    throw null;
                }
                replyInput.setText("");
                Toast.makeText(activity, "回帖成功", Toast.LENGTH_SHORT).show();
                PostDetailActivity.cacheEnabled = true;
                activity.loadDetail();
                return;
            }
            // Favorite result: success with data sets isFavorited from favorited and refreshes the
            // UI, and popView runs on the favorite button only when the new state is favorited.
            // Failure or null data changes nothing and shows no toast.
            default: {
                PostDetailActivity activity = this.activity;
                ApiResponse result = this.result;
                cachedPost = PostDetailActivity.sharedHelper;
                if (result.isSuccess()) {
                    JSONObject data = result.data;
                    if (data != null) {
                        activity.isFavorited = data.optBoolean("favorited", false);
                        activity.updateFavoriteUi();
                        if (activity.isFavorited) {
                            TextView favoriteButton = activity.favoriteBtn;
                            if (favoriteButton != null) {
                                PostDetailActivity.popView(favoriteButton);
                                return;
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("postFavBtn");
                                throw null;
                            }
                        }
                    }
                }
                return;
            }
        }
    }

    /**
     * Second constructor with the activity first; either parameter order leaves identical stored
     * state.
     */
    public ResultUiTask(PostDetailActivity postDetailActivity, ApiResponse apiResponse, int i) {
        this.opcodes = i;
        this.activity = postDetailActivity;
        this.result = apiResponse;
    }
}
