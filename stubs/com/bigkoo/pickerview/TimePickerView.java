// Stand-in for com.bigkoo.pickerview.TimePickerView: a bottom dialog with year / month / day
// wheel columns within a year range; OK reports the picked day to the listener.
package com.bigkoo.pickerview;

import android.content.Context;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView {

    public enum Type {
        YEAR_MONTH_DAY
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date);
    }

    private final PickerDialog pickerDialog;
    private final NumberPicker yearColumn;
    private final NumberPicker monthColumn;
    private final NumberPicker dayColumn;
    private final Type type;

    private int startYear = 1900;
    private int endYear = 2100;
    private final Calendar selected = Calendar.getInstance();
    private OnTimeSelectListener timeSelectListener;

    public TimePickerView(Context context, Type type) {
        this.type = type;
        pickerDialog = new PickerDialog(context, new PickerDialog.OnConfirmListener() {
            @Override
            public void onConfirm() {
                readColumns();
                if (timeSelectListener != null) {
                    timeSelectListener.onTimeSelect(selected.getTime());
                }
            }
        });
        yearColumn = pickerDialog.addColumn();
        monthColumn = pickerDialog.addColumn();
        dayColumn = pickerDialog.addColumn();
        NumberPicker.OnValueChangeListener dayFixer = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fillDays(yearColumn.getValue(), monthColumn.getValue(), dayColumn.getValue());
            }
        };
        yearColumn.setOnValueChangedListener(dayFixer);
        monthColumn.setOnValueChangedListener(dayFixer);
    }

    public void setRange(int startYear, int endYear) {
        this.startYear = Math.min(startYear, endYear);
        this.endYear = Math.max(startYear, endYear);
    }

    public void setTime(Date date) {
        selected.setTime(date == null ? new Date() : date);
    }

    public void setOnTimeSelectListener(OnTimeSelectListener timeSelectListener) {
        this.timeSelectListener = timeSelectListener;
    }

    public void show() {
        int year = Math.max(startYear, Math.min(endYear, selected.get(Calendar.YEAR)));
        fillColumn(yearColumn, startYear, endYear, "年", year);
        fillColumn(monthColumn, 1, 12, "月", selected.get(Calendar.MONTH) + 1);
        fillDays(year, selected.get(Calendar.MONTH) + 1, selected.get(Calendar.DAY_OF_MONTH));
        pickerDialog.dialog.show();
    }

    private static void fillColumn(NumberPicker picker, int min, int max, String unit, int value) {
        String[] values = new String[max - min + 1];
        for (int i = 0; i < values.length; i++) {
            values[i] = (min + i) + unit;
        }
        picker.setDisplayedValues(null);
        if (min > picker.getMaxValue()) {
            picker.setMaxValue(max);
            picker.setMinValue(min);
        } else {
            picker.setMinValue(min);
            picker.setMaxValue(max);
        }
        picker.setDisplayedValues(values);
        picker.setValue(Math.max(min, Math.min(max, value)));
        picker.setWrapSelectorWheel(false);
    }

    /**
     * 日的列随年、月变化（闰年二月等）
     */
    private void fillDays(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        fillColumn(dayColumn, 1, calendar.getActualMaximum(Calendar.DAY_OF_MONTH), "日", day);
    }

    private void readColumns() {
        selected.clear();
        if (type == Type.YEAR_MONTH_DAY) {
            selected.set(yearColumn.getValue(), monthColumn.getValue() - 1, dayColumn.getValue());
        }
    }
}
