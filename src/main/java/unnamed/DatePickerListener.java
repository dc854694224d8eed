/*
 * Reacts to a NumberPicker value change by storing the new value in the shared MutableInt first.
 * It then calls EditProfileActivity.clampDayOfMonth with the day picker, the day holder and the
 * calendar, so the day stays valid for the changed value.
 */
package unnamed;

import android.widget.NumberPicker;

import com.example.veyra.EditProfileActivity;

import java.util.Calendar;

public final class DatePickerListener implements NumberPicker.OnValueChangeListener {
    public final int mode;
    public final MutableInt first;
    public final MutableInt second;
    public final NumberPicker picker;
    public final MutableInt holder;
    public final Calendar calendar;

    public DatePickerListener(MutableInt month, MutableInt year, NumberPicker dayPicker, MutableInt day, Calendar calendar, int mode) {
        this.mode = mode;
        this.first = month;
        this.second = year;
        this.picker = dayPicker;
        this.holder = day;
        this.calendar = calendar;
    }

    @Override
    public final void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        // Mode 0 passes first and then second to clampDayOfMonth, while any other mode swaps them.
        // One class thus serves two pickers, each storing its own value in first while the
        // argument order stays the same.
        switch (this.mode) {
            case 0:
                this.first.value = newVal;
                EditProfileActivity.clampDayOfMonth(this.first, this.second, this.picker, this.holder, this.calendar);
                break;
            default:
                this.first.value = newVal;
                EditProfileActivity.clampDayOfMonth(this.second, this.first, this.picker, this.holder, this.calendar);
                break;
        }
    }
}
