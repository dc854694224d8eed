package unnamed;

import android.widget.NumberPicker;

/**
 * Day column of the birthday picker: keeps the chosen day in the box the confirm button reads.
 */
public final class DayPickerListener implements NumberPicker.OnValueChangeListener {
    public final MutableInt day;

    public DayPickerListener(MutableInt day) {
        this.day = day;
    }

    @Override
    public final void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        this.day.value = newVal;
    }
}
