/*
 * Shows and edits the user's profile screen. It first fills its fields from values cached in
 * AppUtils.prefs, then starts a background task when a token is stored. applyProfile copies a
 * profile JSONObject into the fields, writes nickname, avatar and background URL back to the
 * preferences, and calls refreshViews. refreshViews pushes the fields into the views and loads the
 * avatar and background images with Glide. Row clicks go to EditProfileClickListener instances
 * told apart by an index, and saveProfile hands a JSONObject to an UploadTask behind a blocking
 * dialog. readImageBytes turns a picked image Uri into bytes, reading GIFs as raw bytes.
 */
package com.example.veyra;

import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import java.io.InputStream;
import java.util.Arrays;
import java.util.Calendar;

import org.json.JSONObject;

import unnamed.ImagePickResultCallback;
import unnamed.CircleCrop;
import unnamed.ProfileLongClickListener;
import kotlin.text.Charsets;
import unnamed.RuntimeSupport;
import unnamed.MiscUtils;
import unnamed.Intrinsics;
import unnamed.DispatchTask;
import unnamed.EditProfileClickListener;
import unnamed.AvatarUrls;
import unnamed.RequestOptions;
import unnamed.AppUtils;
import com.bumptech.glide.RequestBuilder;
import unnamed.UploadTask;
import unnamed.MutableInt;

public final class EditProfileActivity extends AppCompatActivity {
    /**
     * Zero is also the optInt default in applyProfile, and refreshViews shows it as not set, along
     * with any value other than 1 or 2.
     */
    public static final int GENDER_UNSET = 0;

    /**
     * Both launchers are registered as field initializers, before the activity starts, which the
     * Activity Result API requires. They share ImagePickResultCallback and differ only in the
     * index: 0 here and 1 for the background.
     */
    public final androidx.activity.result.ActivityResultLauncher avatarPicker =
            registerForActivityResult(new androidx.activity.result.contract.ActivityResultContracts.GetContent(), new ImagePickResultCallback(this, 0));

    public final androidx.activity.result.ActivityResultLauncher bgPicker =
            registerForActivityResult(new androidx.activity.result.contract.ActivityResultContracts.GetContent(), new ImagePickResultCallback(this, 1));

    public ImageView avatarImg;
    public ImageView bgFull;
    public TextView bgHint;
    public TextView nickValue;
    public TextView bioValue;
    public TextView genderValue;
    public TextView birthdayValue;
    public TextView locationValue;
    public TextView accountValue;

    /**
     * Text fields start as empty strings rather than null because refreshViews calls length() on
     * bio, birthday and location without a null check.
     */
    public String avatarUrl = "";
    public String bgUrl = "";
    public String nickname = "";
    public String bio = "";
    public int gender = GENDER_UNSET;
    public String birthday = "";
    public String location = "";

    /**
     * A width of 0 with weight 1 lets several pickers in one horizontal LinearLayout split its
     * width evenly.
     */
    public static final NumberPicker createNumberPicker(EditProfileActivity editProfileActivity) {
        NumberPicker np = new NumberPicker(editProfileActivity);
        np.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f));
        np.setWrapSelectorWheel(true);
        return np;
    }

    /**
     * Calendar field 1 is YEAR, 2 is MONTH and 5 is DAY_OF_MONTH. MONTH is zero-based, so m holds
     * a one-based month and is shifted down. The day picker's maximum is reset to the real month
     * length. For month 2 in a non-leap year, maxDay is 28, so a chosen day of 31 is lowered to 28
     * in both d and the picker.
     */
    public static final void clampDayOfMonth(MutableInt y, MutableInt m, NumberPicker npDay, MutableInt d, Calendar cal) {
        int year = y.value;
        int month = m.value;
        cal.set(1, year);
        cal.set(2, month - 1);
        int maxDay = cal.getActualMaximum(5);
        npDay.setMaxValue(maxDay);
        if (d.value > maxDay) {
            d.value = maxDay;
            npDay.setValue(maxDay);
        }
    }

    public final void applyProfile(JSONObject obj) {
        this.avatarUrl = obj.optString("avatar", "");
        this.bgUrl = obj.optString("bg_url", "");
        String nickFromJson = obj.optString("nickname", "");
        // An empty nickname falls back to the username, so the screen still shows a name for
        // accounts without one.
        this.nickname = nickFromJson.length() == 0
                ? obj.optString("username", "")
                : nickFromJson;
        this.bio = obj.optString("bio", "");
        this.gender = obj.optInt("gender", 0);
        this.birthday = obj.optString("birthday", "");
        this.location = obj.optString("location", "");
        String resolvedNick = this.nickname;
        String resolvedAvatar = this.avatarUrl;
        if (resolvedNick != null || resolvedAvatar != null) {
            // Only nickname, avatar and background URL are cached. Bio, gender, birthday and
            // location live only in the fields, so onCreate shows them empty until a profile is
            // applied.
            SharedPreferences prefs = AppUtils.prefs;

            SharedPreferences.Editor edit = prefs.edit();
            if (resolvedNick != null) {
                edit.putString("nickname", resolvedNick);
            }
            if (resolvedAvatar != null) {
                edit.putString("avatar", resolvedAvatar);
            }
            edit.apply();
        }
        AppUtils.prefs.edit().putString("bg_url", this.bgUrl).apply();
        // Views are refreshed only after both the fields and the cache are updated, so the two
        // agree.
        refreshViews();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.lookingpet.www.sl.R.layout.activity_edit_profile);

        bgFull     = findViewById(com.lookingpet.www.sl.R.id.editBgFull);
        bgHint     = findViewById(com.lookingpet.www.sl.R.id.editBgHint);
        avatarImg  = findViewById(com.lookingpet.www.sl.R.id.editAvatarImg);
        nickValue  = findViewById(com.lookingpet.www.sl.R.id.editNickValue);
        bioValue   = findViewById(com.lookingpet.www.sl.R.id.editBioValue);
        genderValue   = findViewById(com.lookingpet.www.sl.R.id.editGenderValue);
        birthdayValue = findViewById(com.lookingpet.www.sl.R.id.editBirthdayValue);
        locationValue = findViewById(com.lookingpet.www.sl.R.id.editLocationValue);
        accountValue  = findViewById(com.lookingpet.www.sl.R.id.editAccountValue);

        // Each row gets its own EditProfileClickListener index, from 0 for back to 8 for logout;
        // the index tells the shared listener class which action to run.
        findViewById(com.lookingpet.www.sl.R.id.editBackBtn).setOnClickListener(new EditProfileClickListener(this, 0));

        // Cached values are shown first so the screen is filled before any background result
        // arrives. Null results from getString become empty strings.
        SharedPreferences prefs = AppUtils.prefs;

        String cachedAvatar = prefs.getString("avatar", "");
        avatarUrl = cachedAvatar == null ? "" : cachedAvatar;
        String cachedBg = prefs.getString("bg_url", "");
        bgUrl = cachedBg == null ? "" : cachedBg;
        String cachedNick = prefs.getString("nickname", "");
        if (cachedNick == null) {
            cachedNick = "";
        }
        // This is the same nickname-to-username fallback as in applyProfile.
        if (cachedNick.length() <= 0) {
            cachedNick = prefs.getString("username", "");
            if (cachedNick == null) {
                cachedNick = "";
            }
        }
        nickname = cachedNick;
        TextView textView = accountValue;

        // A missing user_id shows as 0.
        textView.setText(String.valueOf(prefs.getInt("user_id", 0)));
        refreshViews();

        String token = prefs.getString("token", null);

        // Without a stored token, no background task is started and only the cached values stay on
        // screen.
        if (token != null) {
            Intrinsics.runInBackground(31, null, new DispatchTask(10, token, this));
        }

        findViewById(com.lookingpet.www.sl.R.id.editBgArea).setOnClickListener(new EditProfileClickListener(this, 1));

        findViewById(com.lookingpet.www.sl.R.id.editBgArea).setOnLongClickListener(
                new ProfileLongClickListener(this, 1));
        findViewById(com.lookingpet.www.sl.R.id.editAvatarRow).setOnClickListener(new EditProfileClickListener(this, 2));
        findViewById(com.lookingpet.www.sl.R.id.editNickRow).setOnClickListener(new EditProfileClickListener(this, 3));
        findViewById(com.lookingpet.www.sl.R.id.editBioRow).setOnClickListener(new EditProfileClickListener(this, 4));
        findViewById(com.lookingpet.www.sl.R.id.editGenderRow).setOnClickListener(new EditProfileClickListener(this, 5));
        findViewById(com.lookingpet.www.sl.R.id.editBirthdayRow).setOnClickListener(new EditProfileClickListener(this, 6));
        findViewById(com.lookingpet.www.sl.R.id.editLocationRow).setOnClickListener(new EditProfileClickListener(this, 7));

        findViewById(com.lookingpet.www.sl.R.id.profileLogoutBtn)
                .setOnClickListener(new EditProfileClickListener(this, 8));
    }

    /**
     * Returns the raw file bytes for a GIF, and otherwise whatever AvatarUrls.readCompressedBytes
     * returns for the Uri. The stream is opened twice: once for the header and once for the full
     * read.
     */
    public final byte[] readImageBytes(Uri uri) {
        InputStream is;
        boolean isGif = false;
        // Check the first four bytes for the GIF signature.
        try {
            is = getContentResolver().openInputStream(uri);

            if (is != null) {
                boolean headerMatches;
                try {
                    byte[] header = new byte[4];
                    // A short read of fewer than four bytes counts as not a GIF.
                    headerMatches = is.read(header) == 4
                            && Arrays.equals(header, "GIF8".getBytes(Charsets.UTF_8));
                } catch (Throwable th) {
                    // The original exception is passed with the stream to closeFinally before it
                    // is rethrown to the outer catch.
                    try {
                        throw th;
                    } catch (Throwable th2) {
                        RuntimeSupport.closeFinally(is, th);
                        throw th2;
                    }
                }
                is.close();
                isGif = headerMatches;
            }
        } catch (Exception e) {
            // Any failure while opening or reading the header sends the Uri down the non-GIF path.
            isGif = false;
        }


        byte[] bytes = null;
        if (isGif) {
            try {
                is = getContentResolver().openInputStream(uri);

                if (is != null) {
                    byte[] data;
                    try {
                        data = MiscUtils.readAllBytes(is);
                    } catch (Throwable th) {
                        try {
                            throw th;
                        } catch (Throwable th2) {
                            RuntimeSupport.closeFinally(is, th);
                            throw th2;
                        }
                    }
                    is.close();

                    bytes = data;
                }
            } catch (Exception ignored) {
            }

            // For a GIF whose second open returns null or whose read throws, the method returns
            // null.
            return bytes;
        }
        return AvatarUrls.readCompressedBytes(this, uri);
    }

    public final void refreshViews() {
        nickValue.setText(nickname);
        TextView textView = bioValue;

        // An empty bio shows the prompt 点击填写, while an empty birthday or location shows 未设置.
        textView.setText(bio.length() == 0 ? "点击填写" : bio);
        TextView textView2 = genderValue;

        // Gender 1 shows 男, 2 shows 女, and anything else, including GENDER_UNSET, shows 未设置.
        textView2.setText(gender != 1 ? gender != 2 ? "未设置" : "女" : "男");
        TextView textView3 = birthdayValue;

        textView3.setText(birthday.length() == 0 ? "未设置" : birthday);
        TextView textView4 = locationValue;

        textView4.setText(location.length() == 0 ? "未设置" : location);

        String avatarAbsUrl = AvatarUrls.toAbsoluteUrl(avatarUrl);

        // The same circle drawable serves as placeholder, error image and empty-URL fallback for
        // the avatar.
        if (avatarAbsUrl != null && avatarAbsUrl.length() != 0) {
            RequestBuilder avatarRequest = (RequestBuilder) ((RequestBuilder) com.bumptech.glide.Glide.with(this).load(avatarAbsUrl)
                    .apply(new RequestOptions().transform(new CircleCrop()))
                    .placeholder(com.lookingpet.www.sl.R.drawable.bg_avatar_circle))
                    .error(com.lookingpet.www.sl.R.drawable.bg_avatar_circle);
            avatarRequest.into(avatarImg);
        } else {
            avatarImg.setImageResource(com.lookingpet.www.sl.R.drawable.bg_avatar_circle);
        }

        String bgFullUrl = AvatarUrls.toAbsoluteUrl(bgUrl);

        // With no background URL, the image is cleared and the hint is shown; with a URL, the hint
        // is hidden.
        if (bgFullUrl == null || bgFullUrl.length() == 0) {
            bgFull.setImageDrawable(null);
            bgHint.setVisibility(View.VISIBLE);
        } else {
            RequestBuilder bgRequest = (RequestBuilder) com.bumptech.glide.Glide.with(this).load(bgFullUrl)
                    .centerCrop();
            bgRequest.into(bgFull);
            bgHint.setVisibility(View.GONE);
        }
    }

    public final void saveProfile(JSONObject obj) {
        SharedPreferences prefs = AppUtils.prefs;

        // Without a token the call does nothing: no dialog is shown and no upload starts.
        String token = prefs.getString("token", null);
        if (token == null) {
            return;
        }
        // The dialog cannot be cancelled by the user and is passed to UploadTask along with the
        // JSON and the token.
        AlertDialog pd = new AlertDialog.Builder(this)
                .setMessage("保存中…").setCancelable(false).show();
        Intrinsics.runInBackground(31, null, new UploadTask(obj, token, this, pd, 7));
    }
}
