/*
 * Shows the user's messages as a paged pull-to-refresh list with an edit mode for deleting them.
 * The presenter loads page 1 on start and marks messages read. Its results return to initData for
 * a first page and to loadMoreOnNext for later pages. Both feed messageEntity's list, the same
 * list object given to the adapter. A delete sends the id and row position to the presenter, and
 * the row is removed when removeMessageOnNext reports back. The empty layout and edit button swap
 * visibility as the list empties or fills.
 */
package com.daldenia.Vegetables.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.andview.refreshview.XRefreshView;
import com.daldenia.Vegetables.R;
import com.daldenia.Vegetables.activity.base.SwipeActivity;
import com.daldenia.Vegetables.adapter.MessageRecycleViewAdapter;
import com.daldenia.Vegetables.http.entity.my.MessageEntity;
import com.daldenia.Vegetables.mvp.presenter.MyMessagePresenter;
import com.daldenia.Vegetables.mvp.presenter.MyMessagePresenterImpl;
import com.daldenia.Vegetables.mvp.view.MyMessageView;
import com.daldenia.Vegetables.utils.RefreshViewUtil;
import com.daldenia.Vegetables.utils.recycleView.DividerLinearItemDecoration;

public class MessageActivity extends SwipeActivity implements MyMessageView, View.OnClickListener {

    private XRefreshView xrefreshview;
    private RecyclerView message_recycleview;
    private LinearLayout layout_empty;

    private MyMessagePresenter myMessagePresenter;
    private MessageEntity messageEntity;
    private MessageRecycleViewAdapter messageRecycleViewAdapter;
    /**
     * Last page received: reset to 1 by onRefresh and advanced only in loadMoreOnNext.
     */
    private int pageIndex = 1;

    /**
     * Toggled only by bt_edit, and only while an adapter exists.
     */
    private boolean isEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);

        initView();
    }

    @Override
    public void initView() {
        message_recycleview = (RecyclerView) this.findViewById(R.id.message_recycleview);
        xrefreshview = (XRefreshView) this.findViewById(R.id.xrefreshview);
        layout_empty = (LinearLayout) this.findViewById(R.id.layout_empty);
        bt_edit = (TextView) this.findViewById(R.id.bt_edit);

        toolbar = (Toolbar) this.findViewById(R.id.toolbar_comm);
        textTitle = (TextView) this.findViewById(R.id.title_tv);

        initToolBar("我的消息", true, "编辑");

        bt_edit.setOnClickListener(this);

        RefreshViewUtil.configXRfreshView(xrefreshview, true, true, this);
        message_recycleview.addItemDecoration(new DividerLinearItemDecoration(context, LinearLayoutManager.VERTICAL, R.drawable.line_black));

        myMessagePresenter = new MyMessagePresenterImpl(this, this);
        // Page 1 goes to the presenter first and its result arrives in initData; setReadMessage is
        // sent at the same time.
        myMessagePresenter.init(this.pageIndex);
        myMessagePresenter.setReadMessage();
    }

    @Override
    public void initData(Object object) {
        messageEntity = (MessageEntity) object;
        // A null or empty first page shows the empty layout and drops any earlier adapter, whose
        // rows are no longer in messageEntity.
        if (messageEntity.getMessage_List() == null || messageEntity.getMessage_List().size() <= 0) {
            messageRecycleViewAdapter = null;
            message_recycleview.setAdapter(null);
            nullLayoutShow();
            return;
        }
        nullLayoutHide();
        // A new adapter and layout manager are built on each first-page result, including refresh;
        // the adapter takes over the current edit mode. The divider is added once, in initView.
        messageRecycleViewAdapter = new MessageRecycleViewAdapter(context, this, messageEntity.getMessage_List());
        messageRecycleViewAdapter.setEdit(isEdit);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        message_recycleview.setLayoutManager(linearLayoutManager);
        message_recycleview.setAdapter(messageRecycleViewAdapter);
    }

    @Override
    public void loadMoreOnNext(Object object) {
        // Appends to the list the adapter already holds, then updateState redraws. Example: on
        // page 1 of 3, a successful page-2 load sets pageIndex to 2.
        MessageEntity loadMessageEntity = (MessageEntity) object;
        pageIndex++;
        messageEntity.getMessage_List().addAll(loadMessageEntity.getMessage_List());
        messageRecycleViewAdapter.updateState();
    }

    @Override
    public void removeMessageOnNext(int position) {
        // Removes the row at the position the presenter echoes back. When the last row goes, the
        // empty layout shows and the edit button hides.
        messageEntity.getMessage_List().remove(position);
        messageRecycleViewAdapter.updateState();
        if (messageEntity.getMessage_List().size() == 0)
            nullLayoutShow();
    }

    @Override
    public void delMessage(int position) {
        // Passes the message id with its row position; the position comes back in
        // removeMessageOnNext.
        myMessagePresenter.delMessage(messageEntity.getMessage_List().get(position).getId(), position);
    }

    @Override
    public void nullLayoutShow() {
        layout_empty.setVisibility(View.VISIBLE);
        bt_edit.setVisibility(View.GONE);
    }

    @Override
    public void nullLayoutHide() {
        layout_empty.setVisibility(View.GONE);
        bt_edit.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View view) {
        // Before a non-empty first page has built an adapter, the edit button does nothing;
        // afterwards it flips the mode and label and redraws the rows.
        switch (view.getId()) {
            case R.id.bt_edit:      //切换编辑状态
                if (messageRecycleViewAdapter != null) {
                    if (isEdit) {
                        isEdit = false;
                        bt_edit.setText("编辑");
                    } else {
                        isEdit = true;
                        bt_edit.setText("完成");
                    }
                    messageRecycleViewAdapter.setEdit(isEdit);
                    messageRecycleViewAdapter.updateState();
                }
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Returns to page 1, re-enables load-more on the view, and clears the presenter load-more
        // flag that onLoadMore sets.
        this.pageIndex = 1;
        xrefreshview.setLoadComplete(false);
        ((MyMessagePresenterImpl) myMessagePresenter).setLoadMore(false);
        myMessagePresenter.init(pageIndex);
    }

    @Override
    public void onLoadMore() {
        // Nothing to add to before the first page has arrived.
        if (messageEntity == null)
            return;
        // When the server's page count is at or below the current page, load-more stops. Otherwise
        // the next page is requested; pageIndex moves on when it arrives, so a failed load is
        // asked for again.
        if (messageEntity.getPages() <= pageIndex)
            xrefreshview.setLoadComplete(true);
        else {
            ((MyMessagePresenterImpl) myMessagePresenter).setLoadMore(true);
            myMessagePresenter.init(pageIndex + 1);
        }
    }
}
