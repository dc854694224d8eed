package unnamed;

import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.veyra.PostDetailActivity;
import com.lookingpet.www.sl.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.bumptech.glide.RequestBuilder;

/**
 * Runs one reply page's response against the activity's views: binds each reply row into the
 * container, then places or removes the shared "more" button and records the page in pageState.
 */
public final class ReplyListBinder implements Runnable {
    public final PostDetailActivity activity;
    public final ApiResponse replyPage;
    public final int page;
    public final LinearLayout container;
    public final MutableInt pageState;
    public final BooleanBox expandedFlag;
    public final BooleanBox loadingFlag;
    public final TextView toggleButton;
    public final BitmapHolder moreButtonHolder;
    public final int replyCount;
    public final int floorId;
    public final BitmapHolder moreLoadHolder;

    public ReplyListBinder(PostDetailActivity postDetailActivity, ApiResponse apiResponse, int i, LinearLayout linearLayout, MutableInt mutableInt, BooleanBox booleanBox, BooleanBox booleanBox2, TextView textView, BitmapHolder serializableHolder2, int i2, int i3, BitmapHolder serializableHolder22) {
        this.activity = postDetailActivity;
        this.replyPage = apiResponse;
        this.page = i;
        this.container = linearLayout;
        this.pageState = mutableInt;
        this.expandedFlag = booleanBox;
        this.loadingFlag = booleanBox2;
        this.toggleButton = textView;
        this.moreButtonHolder = serializableHolder2;
        this.replyCount = i2;
        this.floorId = i3;
        this.moreLoadHolder = serializableHolder22;
    }

    @Override
    public final void run() {
        PostDetailActivity postDetailActivity = this.activity;
        ApiResponse apiResponse = this.replyPage;
        int i = this.page;
        LinearLayout linearLayout = this.container;
        MutableInt mutableInt = this.pageState;
        BooleanBox booleanBox = this.expandedFlag;
        BooleanBox booleanBox2 = this.loadingFlag;
        TextView textView2 = this.toggleButton;
        BitmapHolder serializableHolder2 = this.moreButtonHolder;
        int i2 = this.replyCount;
        int i3 = this.floorId;
        BitmapHolder serializableHolder22 = this.moreLoadHolder;
        // Does nothing once the activity is going away, so no rows are inflated into a window
        // being torn down.
        if (postDetailActivity.isDestroyed() || postDetailActivity.isFinishing()) {
            return;
        }
        if (apiResponse.isSuccess()) {
            JSONObject jSONObject = apiResponse.data;
            JSONArray optJSONArray;
            // Takes data.list when present, otherwise falls back to dataArray. With neither, no
            // rows change, but page 1 still counts as expanded below.
            if (jSONObject == null || (optJSONArray = jSONObject.optJSONArray("list")) == null) {
                optJSONArray = apiResponse.dataArray;
            }
            if (optJSONArray != null) {
                // Page 1 replaces everything already shown; later pages append to the rows already
                // there.
                if (i == 1) {
                    linearLayout.removeAllViews();
                }
                // The "more" button is taken out before appending, so that when it is re-added it
                // sits after the new rows.
                if (serializableHolder2.value != null) {
                    linearLayout.removeView((View) serializableHolder2.value);
                }
                int length = optJSONArray.length();
                for (int i5 = 0; i5 < length; i5++) {
                    JSONObject jSONObject2;
                    try {
                        jSONObject2 = optJSONArray.getJSONObject(i5);
                    } catch (JSONException e) {
                        // A list element that is not an object aborts the whole bind, leaving the
                        // rows added so far in place.
                        throw sneakyThrow(e);
                    }
                    Checks.checkNotNullExpressionValue(jSONObject2, "getJSONObject(...)");
                    View inflate = LayoutInflater.from(postDetailActivity).inflate(R.layout.item_reply, linearLayout, false);
                    JSONObject optJSONObject = jSONObject2.optJSONObject("user");
                    String optString = optJSONObject != null ? optJSONObject.optString("nickname", "") : "";
                    String optString2 = optJSONObject != null ? optJSONObject.optString("username", "") : "";
                    // An empty nickname falls back to username. With no user object both are empty
                    // and the name stays blank.
                    if (optString.length() == 0) {
                        optString = optString2;
                    }
                    JSONObject optJSONObject2 = jSONObject2.optJSONObject("reply_to_user");
                    String str = "";
                    // The "reply to" suffix is shown only when the target user has a positive id.
                    if (optJSONObject2 != null && optJSONObject2.optInt("id", 0) > 0) {
                        String optString3 = optJSONObject2.optString("nickname", "");
                        str = optString3.length() == 0 ? optJSONObject2.optString("username", "") : optString3;
                    }
                    TextView textView3 = (TextView) inflate.findViewById(R.id.replyAvatar);
                    CharSequence initial = StringUtils.takeFirst(1, optString);
                    textView3.setText(initial);
                    ImageView imageView = (ImageView) inflate.findViewById(R.id.replyAvatarImg);
                    // With no user object the avatar URL passed is null rather than empty.
                    AvatarUrls.loadAvatar(postDetailActivity, optJSONObject != null ? optJSONObject.optString("avatar", "") : null, imageView);
                    int optInt = optJSONObject != null ? optJSONObject.optInt("id", 0) : 0;
                    CharSequence withBadge = BadgedTextFactory.withBadge(optInt, optString);
                    TextView textView4 = (TextView) inflate.findViewById(R.id.replyUserName);
                    Checks.checkNotNull(str);
                    if (str.length() > 0) {
                        withBadge = new SpannableStringBuilder(withBadge).append(" 回复 @".concat(str));
                    }
                    textView4.setText(withBadge);
                    String optString4 = jSONObject2.optString("content", "");
                    ((TextView) inflate.findViewById(R.id.replyContent)).setText(optString4);
                    View findViewById = inflate.findViewById(R.id.replyContent);
                    Checks.checkNotNull(optString4);
                    // GONE when there is no text, VISIBLE otherwise.
                    findViewById.setVisibility(optString4.length() == 0 ? View.GONE : View.VISIBLE);
                    BooleanBox dislikedFlag = new BooleanBox();
                    dislikedFlag.flag = jSONObject2.optBoolean("is_disliked", false);
                    MutableInt dislikeCount = new MutableInt();
                    dislikeCount.value = jSONObject2.optInt("dislike_count", 0);
                    TextView dislikeButton = (TextView) inflate.findViewById(R.id.replyDislikeBtn);
                    // The count is shown only when positive, e.g. 3 gives "踩 3" and 0 gives "踩".
                    dislikeButton.setText(dislikeCount.value > 0 ? "踩 " + dislikeCount.value : "踩");
                    dislikeButton.setSelected(dislikedFlag.flag);
                    dislikeButton.setOnClickListener(new ClickActionListener2(postDetailActivity, dislikedFlag, dislikeCount, dislikeButton, jSONObject2, 2));
                    String optString5 = jSONObject2.optString("voice_url", "");
                    View findViewById2 = inflate.findViewById(R.id.replyVoiceBar);
                    Checks.checkNotNull(optString5);
                    if (optString5.length() > 0) {
                        findViewById2.setVisibility(View.VISIBLE);
                        TextView textView5 = (TextView) inflate.findViewById(R.id.replyVoiceLen);
                        StringBuilder sb = new StringBuilder();
                        sb.append(jSONObject2.optInt("voice_seconds", 0));
                        // Seconds are followed by a double-prime mark, e.g. 12 gives "12″". A
                        // missing value shows "0″".
                        sb.append('″');
                        textView5.setText(sb.toString());
                        ImageView imageView2 = (ImageView) inflate.findViewById(R.id.replyVoicePlay);
                        findViewById2.setOnClickListener(new ImageClickListener(postDetailActivity, optString5, imageView2, 0));
                    } else {
                        findViewById2.setVisibility(View.GONE);
                    }
                    String optString6 = jSONObject2.optString("video_url", "");
                    View findViewById3 = inflate.findViewById(R.id.replyVideoBar);
                    Checks.checkNotNull(optString6);
                    if (optString6.length() > 0) {
                        findViewById3.setVisibility(View.VISIBLE);
                        int optInt2 = jSONObject2.optInt("video_seconds", 0);
                        TextView textView6 = (TextView) inflate.findViewById(R.id.replyVideoLen);
                        String str2;
                        // A missing or zero duration leaves only the label, without seconds.
                        if (optInt2 > 0) {
                            StringBuilder sb2 = new StringBuilder();
                            sb2.append("视频 ");
                            sb2.append(optInt2);
                            sb2.append('″');
                            str2 = sb2.toString();
                        } else {
                            str2 = "视频";
                        }
                        textView6.setText(str2);
                        findViewById3.setOnClickListener(new MediaClickListener(postDetailActivity, optString6, 1));
                    } else {
                        findViewById3.setVisibility(View.GONE);
                    }
                    String optString7 = jSONObject2.optString("sticker_url", "");
                    ImageView imageView3 = (ImageView) inflate.findViewById(R.id.replySticker);
                    Checks.checkNotNull(optString7);
                    if (optString7.length() > 0) {
                        imageView3.setVisibility(View.VISIBLE);
                        ((RequestBuilder) com.bumptech.glide.Glide.with(postDetailActivity).load(AvatarUrls.resolve(optString7)).fitCenter()).into(imageView3);
                        imageView3.setOnClickListener(new MediaClickListener(postDetailActivity, optString7, 2));
                    } else {
                        imageView3.setVisibility(View.GONE);
                    }
                    ArrayList arrayList = new ArrayList();
                    JSONArray optJSONArray2 = jSONObject2.optJSONArray("images");
                    if (optJSONArray2 != null) {
                        int length2 = optJSONArray2.length();
                        for (int i7 = 0; i7 < length2; i7++) {
                            String optString8 = optJSONArray2.optString(i7, "");
                            // Empty entries are dropped, so the image row only gets real URLs.
                            if (optString8 != null && optString8.length() != 0) {
                                arrayList.add(optString8);
                            }
                        }
                    }
                    View findViewById4 = inflate.findViewById(R.id.replyImgs);
                    Checks.checkNotNullExpressionValue(findViewById4, "findViewById(...)");
                    CommonUtils.loadImagesInto(postDetailActivity, (LinearLayout) findViewById4, arrayList);
                    String optString9 = jSONObject2.optString("created_at", "");
                    TextView textView7 = (TextView) inflate.findViewById(R.id.replyTime);
                    // Cuts "yyyy-MM-ddTHH:mm:ss..." to characters 5..15, giving "MM-ddTHH:mm",
                    // which becomes "MM-dd HH:mm" after the T is replaced. Shorter strings are
                    // kept whole and only have their T replaced.
                    if (optString9.length() >= 16) {
                        optString9 = optString9.substring(5, 16);
                        Checks.checkNotNullExpressionValue(optString9, "substring(...)");
                    }
                    String replace = optString9.replace('T', ' ');
                    Checks.checkNotNullExpressionValue(replace, "replace(...)");
                    textView7.setText(replace);
                    inflate.setOnClickListener(new PostDetailClickListener(postDetailActivity, i3, 0));
                    int optInt3 = jSONObject2.optInt("id", 0);
                    int optInt4 = optJSONObject != null ? optJSONObject.optInt("id", 0) : 0;
                    // Passes the reply id and the author's id, each 0 when missing.
                    inflate.setOnLongClickListener(new PostLongClickListener(optInt3, postDetailActivity, jSONObject2, optInt4));
                    linearLayout.addView(inflate);
                }
                // Compares the total child count, which includes rows from earlier pages, against
                // the floor's reply count. The button is added when fewer children are present and
                // removed otherwise.
                if (linearLayout.getChildCount() < i2) {
                    // The button is built once and kept in the holder. Later pages reuse it,
                    // resetting its text and clearing its tag each time.
                    if (serializableHolder2.value == null) {
                        TextView textView8 = new TextView(postDetailActivity);
                        textView8.setText("查看更多回复");
                        textView8.setTextSize(13.0f);
                        textView8.setPadding(0, 8, 0, 8);
                        textView8.setTextColor(-11890471);
                        textView8.setOnClickListener(new ClickDispatcher(5, textView8, serializableHolder22, mutableInt));
                        serializableHolder2.value = textView8;
                    }
                    TextView textView9 = (TextView) serializableHolder2.value;
                    Checks.checkNotNull(textView9);
                    textView9.setText("查看更多回复");
                    TextView textView10 = (TextView) serializableHolder2.value;
                    Checks.checkNotNull(textView10);
                    textView10.setTag(null);
                    linearLayout.addView((View) serializableHolder2.value);
                } else if (serializableHolder2.value != null) {
                    linearLayout.removeView((View) serializableHolder2.value);
                }
                // Recorded only when a list was actually bound.
                mutableInt.value = i;
            }
            // A successful first page marks the replies as expanded and loaded and shows the
            // container, even when no list was found.
            if (i == 1) {
                booleanBox.flag = true;
                booleanBox2.flag = true;
                linearLayout.setVisibility(View.VISIBLE);
                textView2.setText("收起回复");
                return;
            }
            return;
        }
        // Only a failed first page changes the toggle text. Failures on later pages leave the
        // current rows and button untouched.
        if (i == 1) {
            textView2.setText("加载失败,点击重试");
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased at runtime, so the original checked exception propagates unchanged.
        // The return type only lets callers write "throw".
        throw (T) thrown;
    }
}
