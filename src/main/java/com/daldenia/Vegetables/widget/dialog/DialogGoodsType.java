/*
 * Full-screen, bottom-aligned dialog that lists the child categories taken from a
 * FragmentGoodsView and lets the user pick one. onCreate binds the views and calls initData, which
 * fills a vertical RecyclerView that has a divider between rows. A row tap clears the check flag
 * on every category, sets it on the tapped one, refreshes the adapter and remembers the index. The
 * confirm button reports that index back to the view and closes, while the close icon only
 * dismisses. The check flags are changed in place on the objects the view returns.
 */
package com.daldenia.Vegetables.widget.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import com.daldenia.Vegetables.R;
import com.daldenia.Vegetables.adapter.DialogTypeRecycleViewAdapter;
import com.daldenia.Vegetables.mvp.view.FragmentGoodsView;
import com.daldenia.Vegetables.utils.recycleView.DividerLinearItemDecoration;
import com.daldenia.Vegetables.utils.recycleView.RecycleItemOnclickListener;

public class DialogGoodsType extends AlertDialog implements View.OnClickListener {

	private Context context;
	private RecyclerView content_recycleview;
	private Button sure_bt;
	private ImageView close_iv;
	private FragmentGoodsView fragmentGoodsView;
	/**
	 * Starts at 0, so confirming without tapping a row reports index 0, whichever row, if any, is
	 * marked as checked.
	 */
	private int checkPosition = 0;

	public DialogGoodsType(Context context, FragmentGoodsView fragmentGoodsView) {
		super(context, R.style.VegetablesDialog);
		this.context = context;
		this.fragmentGoodsView = fragmentGoodsView;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_goods_type);
		content_recycleview = (RecyclerView) findViewById(R.id.content_recycleview);
		close_iv = (ImageView) findViewById(R.id.close_iv);
		sure_bt = (Button) findViewById(R.id.sure_bt);
		sure_bt.setOnClickListener(this);
		close_iv.setOnClickListener(this);
		initData();
	}

	private void initData() {
		final DialogTypeRecycleViewAdapter goodsTypeRecycleViewAdapter = new DialogTypeRecycleViewAdapter(context, fragmentGoodsView.getChildCategoryList());
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
		content_recycleview.setLayoutManager(linearLayoutManager);
		content_recycleview.addItemDecoration(new DividerLinearItemDecoration(context, LinearLayoutManager.VERTICAL, R.drawable.line_black));
		content_recycleview.setAdapter(goodsTypeRecycleViewAdapter);
		goodsTypeRecycleViewAdapter.setOnItemClickListener(new RecycleItemOnclickListener() {
			@Override
			public void onItemClickListener(int position) {
				// Clearing every entry first leaves exactly one category checked; for example,
				// tapping row 2 after row 0 leaves only row 2 checked.
				for (int i = 0; i < fragmentGoodsView.getChildCategoryList().size(); i++) {
					fragmentGoodsView.getChildCategoryList().get(i).setCheck(false);
				}
				fragmentGoodsView.getChildCategoryList().get(position).setCheck(true);
				// The adapter must redraw after the flags change so the rows show the new
				// selection.
				goodsTypeRecycleViewAdapter.updateState();
				checkPosition = position;
			}

			// Rows in this dialog have no delete action, so this callback does nothing.
			@Override
			public void deleteItemClickListener(int position) {

			}
		});
	}

	@Override
	public void show() {
		// Window attributes are changed after super.show(), so the dialog window already exists
		// when its gravity and size are set.
		super.show();
		//set width,height and gravity
		WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
		layoutParams.gravity = Gravity.BOTTOM;
		layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
		layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
		// Removing the decor view's padding lets the content reach the screen edges instead of
		// keeping the theme's inset.
		getWindow().getDecorView().setPadding(0, 0, 0, 0);
		getWindow().setAttributes(layoutParams);
	}


	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.sure_bt:
				fragmentGoodsView.onCheckCategoryListener(checkPosition);
				dismiss();
				break;
			case R.id.close_iv:
				dismiss();
				break;
		}
	}
}
