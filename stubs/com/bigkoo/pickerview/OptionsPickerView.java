// Stand-in for com.bigkoo.pickerview.OptionsPickerView: a bottom dialog with one or two linked
// wheel columns of strings; OK reports the selected positions to the listener.
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

public class OptionsPickerView {

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int option2, int options3);
    }

    private final PickerDialog pickerDialog;
    private final NumberPicker column1;
    private final NumberPicker column2;

    private ArrayList<String> options1Items;
    private ArrayList<ArrayList<String>> options2Items;
    private boolean linkage;
    private boolean cyclic1;
    private boolean cyclic2;
    private int select1;
    private int select2;
    private OnOptionsSelectListener optionsSelectListener;

    public OptionsPickerView(Context context) {
        pickerDialog = new PickerDialog(context, new PickerDialog.OnConfirmListener() {
            @Override
            public void onConfirm() {
                if (optionsSelectListener != null) {
                    int option2 = column2.getVisibility() == View.VISIBLE ? column2.getValue() : 0;
                    optionsSelectListener.onOptionsSelect(column1.getValue(), option2, 0);
                }
            }
        });
        column1 = pickerDialog.addColumn();
        column2 = pickerDialog.addColumn();
        column2.setVisibility(View.GONE);
        column1.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (linkage) {
                    PickerDialog.setItems(column2, secondItems(newVal), 0, cyclic2);
                }
            }
        });
    }

    public void setPicker(ArrayList<String> optionsItems) {
        setPicker(optionsItems, null, false);
    }

    public void setPicker(ArrayList<String> options1Items, ArrayList<ArrayList<String>> options2Items, boolean linkage) {
        this.options1Items = options1Items;
        this.options2Items = options2Items;
        this.linkage = linkage;
    }

    public void setTitle(String title) {
        pickerDialog.setTitle(title);
    }

    public void setCyclic(boolean cyclic1, boolean cyclic2, boolean cyclic3) {
        this.cyclic1 = cyclic1;
        this.cyclic2 = cyclic2;
    }

    public void setSelectOptions(int option1, int option2, int option3) {
        this.select1 = option1;
        this.select2 = option2;
    }

    public void setOnoptionsSelectListener(OnOptionsSelectListener optionsSelectListener) {
        this.optionsSelectListener = optionsSelectListener;
    }

    /**
     * 第二列的内容：联动时随第一列的位置变化，否则固定取第一组
     */
    private List<String> secondItems(int option1) {
        if (options2Items == null) {
            return null;
        }
        int index = linkage ? option1 : 0;
        return index >= 0 && index < options2Items.size() ? options2Items.get(index) : null;
    }

    public void show() {
        PickerDialog.setItems(column1, options1Items, select1, cyclic1);
        PickerDialog.setItems(column2, secondItems(column1.getValue()), select2, cyclic2);
        pickerDialog.dialog.show();
    }

    public boolean isShowing() {
        return pickerDialog.dialog.isShowing();
    }

    public void dismiss() {
        pickerDialog.dialog.dismiss();
    }
}
