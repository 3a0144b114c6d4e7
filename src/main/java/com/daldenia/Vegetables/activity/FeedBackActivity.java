/*
 * Shows a feedback form and hands the submission to a presenter. onCreate sets the layout, builds
 * FeedbackPresenterImpl with this activity as its view, then binds the widgets in initView. The
 * submit listener checks the text before calling submitFeedback(), which takes no argument, so the
 * presenter has to read the text back through getContent(). finishThis() lets the presenter close
 * the screen afterwards.
 */
package com.daldenia.Vegetables.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.daldenia.Vegetables.R;
import com.daldenia.Vegetables.activity.base.SwipeActivity;
import com.daldenia.Vegetables.mvp.presenter.FeedbackPresenter;
import com.daldenia.Vegetables.mvp.presenter.FeedbackPresenterImpl;
import com.daldenia.Vegetables.mvp.view.FeedBackView;
import com.daldenia.Vegetables.utils.MyToast;
import com.daldenia.Vegetables.widget.ClearableEditText;

/**
 * 意见反馈界面
 */
public class FeedBackActivity extends SwipeActivity implements FeedBackView {

    private FeedbackPresenter feedbackPresenter;
    private ClearableEditText content_et;
    private Button submit_bt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        feedbackPresenter = new FeedbackPresenterImpl(context, this);
        initView();
    }

    @Override
    public void initView() {
        content_et = (ClearableEditText) findViewById(R.id.content_et);
        submit_bt = (Button) findViewById(R.id.submit_bt);
        // bt_edit, toolbar and textTitle are not declared here, so they come from SwipeActivity;
        // they are bound just before initToolBar uses the toolbar setup.
        bt_edit = (TextView) findViewById(R.id.bt_edit);
        toolbar = (Toolbar) findViewById(R.id.toolbar_comm);
        textTitle = (TextView) findViewById(R.id.title_tv);
        initToolBar("反馈", false, "");
        submit_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only a zero-length string is blocked, so text made only of spaces still goes to
                // the presenter.
                if (getContent().isEmpty()) {
                    MyToast.showShortToast("请先填写反馈信息");
                } else {
                    feedbackPresenter.submitFeedback();
                }
            }
        });
    }

    @Override
    public String getContent() {
        return content_et.getText().toString();
    }


    @Override
    public void finishThis() {
        finish();
    }
}
