package com.daldenia.Vegetables.activity.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.daldenia.Vegetables.R;
import com.daldenia.Vegetables.app.VegetablesApplication;

/**
 * Base of the screens with the shared toolbar. Subclasses assign toolbar, textTitle, bt_edit (and
 * right_iv when used) after setContentView, then call initToolBar. Each screen stays in the
 * application's activity list while it exists.
 */
public class SwipeActivity extends AppCompatActivity {

    protected Context context;
    protected Toolbar toolbar;
    protected TextView textTitle;
    protected TextView bt_edit;
    protected ImageView right_iv;

    //点击输入框以外的区域时隐藏软键盘
    private boolean touchEventHideInput = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before subclasses run their own onCreate code, so they can use context there.
        context = this;
        // Added on create and removed in onDestroy, so the list holds only screens that have not
        // been destroyed.
        VegetablesApplication.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        VegetablesApplication.activityList.remove(this);
    }

    /**
     * Sets the title, shows bt_edit with rightText when showRight is set (hides it otherwise) and
     * makes the back arrow close the screen.
     */
    protected void initToolBar(String title, boolean showRight, String rightText) {
        // textTitle, bt_edit and toolbar must already be non-null. back_iv must be inside the
        // toolbar layout.
        textTitle.setText(title);
        if (showRight) {
            bt_edit.setVisibility(View.VISIBLE);
            bt_edit.setText(rightText);
        } else {
            bt_edit.setVisibility(View.GONE);
        }
        toolbar.findViewById(R.id.back_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    protected void setTouchEnventHideInput(boolean hideInput) {
        this.touchEventHideInput = hideInput;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Acts only on ACTION_DOWN, so a drag or lift does not hide the keyboard again.
        if (touchEventHideInput && ev.getAction() == MotionEvent.ACTION_DOWN) {
            View focusView = getCurrentFocus();
            // With no focused view, getCurrentFocus is null and the check returns false, so
            // focusView is never dereferenced here.
            if (isTouchOutsideEditText(focusView, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(focusView.getWindowToken(), 0);
                }
            }
        }
        // The event always goes on to the normal dispatch, so hiding the keyboard never consumes
        // the touch.
        return super.dispatchTouchEvent(ev);
    }

    /**
     * True when the focused view is an EditText and the touch lies outside it.
     */
    private boolean isTouchOutsideEditText(View view, MotionEvent event) {
        if (view instanceof EditText) {
            int[] location = new int[2];
            // Window coordinates match the event's, because the activity receives touches relative
            // to its window.
            view.getLocationInWindow(location);
            int left = location[0];
            int top = location[1];
            int right = left + view.getWidth();
            int bottom = top + view.getHeight();
            // The bounds are strict, so a touch on the edge counts as outside. For example, an
            // EditText at (40,100) sized 200x50 contains only 40<x<240 and 100<y<150.
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }
}
