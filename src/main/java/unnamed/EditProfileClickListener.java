/*
 * Handles clicks on the profile editing screen, with one listener instance per action code
 * choosing which branch runs. Branches either close the screen, start one of the activity's image
 * pickers, or build a dialog in code whose result goes back through a separate listener class that
 * holds the activity. The listener itself keeps no state between clicks. Current values are read
 * from fields on the activity each time a dialog is built, so a dialog opens on what the activity
 * holds at that moment.
 */
package unnamed;

import android.graphics.Typeface;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.example.veyra.EditProfileActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.Calendar;
import java.util.List;

public final class EditProfileClickListener implements View.OnClickListener {
    /**
     * Picks the onClick branch: codes 0 to 7 each have their own case, and any other value falls
     * through to the logout confirmation.
     */
    public final int action;
    public final EditProfileActivity activity;

    public EditProfileClickListener(EditProfileActivity editProfileActivity, int action) {
        this.action = action;
        this.activity = editProfileActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Integer parsedDay;
        Integer parsedMonth;
        Integer parsedYear;
        EditProfileActivity activity = this.activity;
        switch (this.action) {
            case 0:
                // Code 0 only finishes the activity.
                activity.finish();
                return;
            case 1:
                activity.bgPicker.launch("image/*");
                return;
            case 2:
                activity.avatarPicker.launch("image/*");
                return;
            case 3:
                EditText nameInput = new EditText(activity);
                nameInput.setHint("昵称(1-50 位)");
                nameInput.setText(activity.nickname);
                // The length filter caps typing at 50 characters. Only the upper bound in the hint
                // is enforced here; the lower bound is left to SaveFieldListener.
                nameInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});
                // A null negative listener makes AlertDialog simply dismiss on cancel.
                new AlertDialog.Builder(activity).setTitle("修改名字").setView(nameInput).setPositiveButton("保存", new SaveFieldListener(nameInput, activity)).setNegativeButton("取消", null).show();
                return;
            case 4:
                EditText bioInput = new EditText(activity);
                bioInput.setHint("介绍一下自己吧");
                bioInput.setText(activity.bio);
                bioInput.setMinLines(2);
                // 48 is Gravity.TOP, so a multi-line bio starts at the top of the two-line box
                // instead of being vertically centred.
                bioInput.setGravity(48);
                bioInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(200)});
                // Bio and location share SaveFieldListener's three-argument constructor and are
                // told apart by the trailing code, 0 here and 2 for location. The nickname uses
                // the two-argument constructor.
                new AlertDialog.Builder(activity).setTitle("编辑简介").setView(bioInput).setPositiveButton("保存", new SaveFieldListener(activity, bioInput, 0)).setNegativeButton("取消", null).show();
                return;
            case 5:
                // Labels and values line up by index, so option i shows genderLabels[i] and is
                // handed to ClickHandler as index i into genderValues.
                String[] genderLabels = {"保密", "男", "女"};
                int[] genderValues = {0, 1, 2};
                int currentGender = activity.gender;
                int index = 0;
                while (index < 3 && currentGender != genderValues[index]) {
                    index++;
                }
                BottomSheetDialog genderDialog = new BottomSheetDialog(activity);
                float density = activity.getResources().getDisplayMetrics().density;
                LinearLayout genderLayout = new LinearLayout(activity);
                genderLayout.setOrientation(1);
                // Sizes are given in dp and multiplied by screen density. On a density of 3.0, 20
                // dp becomes 60 px, and the int cast drops any fraction.
                int padding = (int) (20.0f * density);
                genderLayout.setPadding(padding, (int) (10.0f * density), padding, padding);
                TextView genderTitle = new TextView(activity);
                genderTitle.setText("选择性别");
                genderTitle.setTextSize(15.0f);
                genderTitle.setTextColor(-15658735);
                genderLayout.addView(genderTitle);
                int optionCount = genderLabels.length;
                for (int option = 0; option < optionCount; option++) {
                    TextView optionView = new TextView(activity);
                    optionView.setText(genderLabels[option]);
                    optionView.setTextSize(16.0f);
                    // The option equal to the activity's current gender gets the highlight colour
                    // and the others the plain text colour. A gender outside 0 to 2 highlights
                    // none.
                    optionView.setTextColor(genderValues[option] == activity.gender ? -11890471 : -15658735);
                    int verticalPadding = (int) (18.0f * density);
                    optionView.setPadding(0, verticalPadding, 0, verticalPadding);
                    // Each option's handler receives the shared value array, its own index and the
                    // sheet that contains it.
                    optionView.setOnClickListener(new ClickHandler(activity, genderValues, option, genderDialog));
                    genderLayout.addView(optionView);
                }
                genderDialog.setContentView(genderLayout);
                genderDialog.show();
                return;
            case 6:
                // The stored birthday is split on "-" into year, month and day pieces. A missing
                // or non-numeric piece falls back to 2000, 1 or 1 respectively; for example
                // "1995-07" gives 1995, 7 and 1.
                List<String> parts = StringUtils.splitBy(activity.birthday, new String[]{"-"});
                // The parts live in MutableInt holders because the picker listeners and the confirm
                // button share these same instances. The confirm handler reads whatever they hold
                // when it is tapped.
                MutableInt birthdayYear = new MutableInt();
                String yearText = ListUtils.getOrNull(parts, 0);
                birthdayYear.value = (yearText == null || (parsedYear = StringNumbersKt.parseIntOrNull(yearText)) == null) ? 2000 : parsedYear.intValue();
                MutableInt birthdayMonth = new MutableInt();
                String monthText = ListUtils.getOrNull(parts, 1);
                birthdayMonth.value = (monthText == null || (parsedMonth = StringNumbersKt.parseIntOrNull(monthText)) == null) ? 1 : parsedMonth.intValue();
                MutableInt birthdayDay = new MutableInt();
                String dayText = ListUtils.getOrNull(parts, 2);
                birthdayDay.value = (dayText == null || (parsedDay = StringNumbersKt.parseIntOrNull(dayText)) == null) ? 1 : parsedDay.intValue();
                BottomSheetDialog birthdayDialog = new BottomSheetDialog(activity);
                float birthdayDensity = activity.getResources().getDisplayMetrics().density;
                LinearLayout birthdayLayout = new LinearLayout(activity);
                birthdayLayout.setOrientation(1);
                int birthdayPadding = (int) (16.0f * birthdayDensity);
                birthdayLayout.setPadding(birthdayPadding, (int) (12.0f * birthdayDensity), birthdayPadding, birthdayPadding);
                LinearLayout headerRow = new LinearLayout(activity);
                headerRow.setOrientation(0);
                headerRow.setGravity(16);
                TextView cancelView = new TextView(activity);
                cancelView.setText("取消");
                cancelView.setTextSize(15.0f);
                cancelView.setTextColor(-10066330);
                cancelView.setOnClickListener(new DialogDismissListener(birthdayDialog, 1));
                // All three header cells have width 0 and weight 1, so the row splits into equal
                // thirds. Cancel sits on the left, the title is centred (gravity 17), and confirm
                // is pushed to the end by 8388613, Gravity.END.
                headerRow.addView(cancelView, new LinearLayout.LayoutParams(0, -2, 1.0f));
                TextView headerTitle = new TextView(activity);
                headerTitle.setText("选择生日");
                headerTitle.setTextSize(16.0f);
                headerTitle.setTypeface(Typeface.DEFAULT_BOLD);
                headerTitle.setTextColor(-15658735);
                headerTitle.setGravity(17);
                headerRow.addView(headerTitle, new LinearLayout.LayoutParams(0, -2, 1.0f));
                TextView confirmView = new TextView(activity);
                confirmView.setText("确定");
                confirmView.setTextSize(15.0f);
                confirmView.setTypeface(Typeface.DEFAULT_BOLD);
                confirmView.setTextColor(-11890471);
                confirmView.setGravity(8388613);
                confirmView.setOnClickListener(new ClickActionListener2(birthdayYear, birthdayMonth, birthdayDay, activity, birthdayDialog, 1));
                headerRow.addView(confirmView, new LinearLayout.LayoutParams(0, -2, 1.0f));
                birthdayLayout.addView(headerRow);
                Calendar calendar = Calendar.getInstance();
                // Field 1 is Calendar.YEAR, so the year picker's upper bound is the current year
                // and no later year can be picked.
                int currentYear = calendar.get(1);
                LinearLayout pickerRow = new LinearLayout(activity);
                pickerRow.setOrientation(0);
                NumberPicker yearPicker = EditProfileActivity.createNumberPicker(activity);
                yearPicker.setMinValue(1900);
                yearPicker.setMaxValue(currentYear);
                // Year and day are clamped before setValue, so a stored year of 1850 starts at
                // 1900 and a day of 40 starts at 31. The month is passed as stored.
                yearPicker.setValue(AppUtils.clampInt(birthdayYear.value, 1900, currentYear));
                // Wrapping is off only for the year, so scrolling stops at 1900 or the current
                // year instead of jumping to the other end.
                yearPicker.setWrapSelectorWheel(false);
                NumberPicker monthPicker = EditProfileActivity.createNumberPicker(activity);
                monthPicker.setMinValue(1);
                monthPicker.setMaxValue(12);
                monthPicker.setValue(birthdayMonth.value);
                NumberPicker dayPicker = EditProfileActivity.createNumberPicker(activity);
                dayPicker.setMinValue(1);
                dayPicker.setMaxValue(31);
                dayPicker.setValue(AppUtils.clampInt(birthdayDay.value, 1, 31));
                pickerRow.addView(yearPicker);
                pickerRow.addView(monthPicker);
                pickerRow.addView(dayPicker);
                birthdayLayout.addView(pickerRow);
                // Listeners are attached after the initial values are set. The year and month
                // listeners get the two holders in opposite order, the changed one first, together
                // with the day picker, the day holder and the same Calendar; the trailing code 0
                // or 1 tells them apart.
                yearPicker.setOnValueChangedListener(new DatePickerListener(birthdayYear, birthdayMonth, dayPicker, birthdayDay, calendar, 0));
                monthPicker.setOnValueChangedListener(new DatePickerListener(birthdayMonth, birthdayYear, dayPicker, birthdayDay, calendar, 1));
                dayPicker.setOnValueChangedListener(new DayPickerListener(birthdayDay));
                // Runs once with the initial year and month before the sheet is shown. It uses the
                // same holders, day picker and Calendar that the year and month listeners receive.
                EditProfileActivity.clampDayOfMonth(birthdayYear, birthdayMonth, dayPicker, birthdayDay, calendar);
                birthdayDialog.setContentView(birthdayLayout);
                birthdayDialog.show();
                return;
            case 7:
                EditText locationInput = new EditText(activity);
                locationInput.setHint("如:广东深圳");
                locationInput.setText(activity.location);
                // Location is capped at 100 characters, between the nickname's 50 and the bio's
                // 200.
                locationInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(100)});
                new AlertDialog.Builder(activity).setTitle("所在地").setView(locationInput).setPositiveButton("保存", new SaveFieldListener(activity, locationInput, 2)).setNegativeButton("取消", null).show();
                return;
            default:
                // Any code outside 0 to 7 lands here. Logout happens only through
                // ActivityDialogClickListener with code 0, when the positive button is tapped.
                AlertDialog logoutDialog = new AlertDialog.Builder(activity).setTitle("退出登录").setMessage("确定要退出登录吗?").setPositiveButton("退出", new ActivityDialogClickListener(activity, 0)).setNegativeButton("取消", null).show();
                // getButton is called after show() because AlertDialog creates its buttons while
                // showing. -1 and -2 are BUTTON_POSITIVE and BUTTON_NEGATIVE, and both are
                // recoloured after the theme has applied its own colours.
                logoutDialog.getButton(-1).setTextColor(-16777216);
                logoutDialog.getButton(-2).setTextColor(-16777216);
                return;
        }
    }
}
