/*
 * Global search screen for contacts and modules. Text submitted in the inherited search bar
 * reaches onNbSearch, which hides any status page, swaps the prompt for the loading footer and
 * hands the keyword to the presenter. The presenter answers through the ISearch.IView callbacks:
 * showCanSearchModule fills the module grid, showSearchReult fills the result list and
 * setResultTitle sets the header. setPromptVisible switches between the prompt panel, the result
 * panel and the footer, and the bound fields must be filled by SearchActivity_ViewBinding before
 * initView dereferences them.
 */
package com.quaralia.app.view;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaralia.app.R;
import com.quaralia.app.adapter.OuAndUserAdapter;
import com.quaralia.app.adapter.SearchModuleAdapter;
import com.quaralia.app.bean.ModuleBean;
import com.quaralia.app.impl.ISearch;
import com.quaralia.app.presenter.SearchPresenter;
import com.quaralia.app.util.OpenModuleUtil;
import com.quaralia.ui.component.search.CommonSearchActivity;
import com.quaralia.ui.component.search.SearchRecordView;
import com.quaralia.ui.widget.recyclerview.RvItemClick;

import java.util.List;
import java.util.Map;

/**
 * 文件描述：全局搜索界面 包括：人员、机构、功能模块等
 */
public class SearchActivity extends CommonSearchActivity implements ISearch.IView {

	/**
	 * Fields without modifiers are assigned by SearchActivity_ViewBinding and set back to null by
	 * its unbind, so they are only usable between those two calls.
	 */
	View canSearhModuleView;
	RecyclerView rvModule;

	LinearLayout llResultTitle;
	View resultParentView;
	View promptParentView;

	private OuAndUserAdapter orgAdapter;
	private SearchModuleAdapter moduleAdapter;

	private OpenModuleUtil openModuleUtil;

	private ISearch.IPresenter presenter;
	/**
	 * Read from the "TAG" extra in initView; only the value 1 sends result taps to the offline
	 * contact detail, and the two-argument go stores -1.
	 */
	private int isOffline = 0;

	@Override
	public void initView() {
		setLayout(R.layout.wpl_search_activity);

		pageControl.setStatusBarFontIconDark(false);

		searchRecordView = findViewById(R.id.srv);
		searchRecordView.setSearchRecordListener(this);

		rvResult = findViewById(R.id.rv_result);
		footer = findViewById(R.id.footer);
		rvModule.setHasFixedSize(true);
		rvModule.setNestedScrollingEnabled(false);
		rvResult.setHasFixedSize(true);
		rvResult.setNestedScrollingEnabled(false);

		openModuleUtil = new OpenModuleUtil(pageControl);

		// Defaults to 0 when the extra is absent, which behaves like any value other than 1.
		isOffline = getIntent().getIntExtra("TAG", 0);

		presenter = new SearchPresenter(pageControl, this);
		// start() comes last so any callback from the presenter finds the views, the module opener
		// and isOffline already set.
		presenter.start();
	}

	@Override
	public void onNbSearch(String str) {
		super.onNbSearch(str);
		pageControl.getStatusPage().hideStatus();//关闭可能的加载情况
		// Prompt and results are hidden and the footer shown until showSearchReult replaces the
		// footer with the result panel.
		setPromptVisible(false);
		presenter.startSearch(str);
	}

	@Override
	public void onNbSearchClear() {
		super.onNbSearchClear();
		// Clearing the text returns to the prompt panel and hides both results and footer.
		setPromptVisible(true);
	}

	@Override
	public void showCanSearchModule(final List<ModuleBean> canSearchList) {
		// An empty list hides the whole module section; a non-empty one builds the adapter and
		// three-column grid only the first time, and later calls just show the section.
		if (canSearchList.isEmpty()) {
			canSearhModuleView.setVisibility(View.GONE);
		} else {
			canSearhModuleView.setVisibility(View.VISIBLE);
			if (moduleAdapter == null) {
				moduleAdapter = new SearchModuleAdapter(getContext(), canSearchList);
				moduleAdapter.setItemclickListener(new RvItemClick.OnRvItemClickListener() {
					@Override
					public void onItemClick(RecyclerView.Adapter adapter, View view, int position) {
						// The finishing check keeps a second tap during the close from opening the
						// module again, since the activity finishes right after opening it.
						if (!getActivity().isFinishing()) {
							openModuleUtil.open(canSearchList.get(position).loadBean);
							getActivity().finish();
						}
					}
				});
				rvModule.setLayoutManager(new GridLayoutManager(getContext(), 3));
				rvModule.setAdapter(moduleAdapter);
			}
		}
	}

	@Override
	public void showSearchReult(List<Map<String, String>> searchResult) {
		// The result panel takes the place of the loading footer shown by onNbSearch.
		resultParentView.setVisibility(View.VISIBLE);
		footer.setVisibility(View.GONE);
		if (orgAdapter == null) {
			orgAdapter = new OuAndUserAdapter(getContext(), searchResult);
			orgAdapter.setItemClickListener(new RvItemClick.OnRvItemClickListener() {
				@Override
				public void onItemClick(RecyclerView.Adapter adapter, View view, int position) {
					if (!getActivity().isFinishing()) {
						// The keyword enters the search history only when a result is tapped, not
						// when the search runs.
						searchRecordView.addRecord(keyword);
						if (orgAdapter.getItem(position) != null) {
							// isOffline 1 uses the four-argument go with null and 1; every other
							// value, including -1 and 0, uses the plain overload, both keyed by
							// the row's "userguid".
							if (isOffline == 1) {
								ContactDetailActivity.go(getContext(), orgAdapter.getItem(position).get("userguid"), null, 1);
							} else {
								ContactDetailActivity.go(getContext(), orgAdapter.getItem(position).get("userguid"));
							}
						}
					}
				}
			});

			// The keyword is handed to the adapter on both the first and later calls, so it always
			// holds the current search text.
			orgAdapter.setKeyword(keyword);
			rvResult.setLayoutManager(new LinearLayoutManager(getContext()));
			rvResult.setAdapter(orgAdapter);
		} else {
			orgAdapter.setKeyword(keyword);
			orgAdapter.notifyDataSetChanged();
			// 滚动至第一个条目
			rvResult.scrollToPosition(0);
		}
	}

	@Override
	public void setPromptVisible(boolean visible) {
		if (visible) {
			promptParentView.setVisibility(View.VISIBLE);
			resultParentView.setVisibility(View.GONE);
			footer.setVisibility(View.GONE);
		} else {
			promptParentView.setVisibility(View.GONE);
			resultParentView.setVisibility(View.GONE);
			footer.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void setResultTitle(String resultTitle) {
		// A null or empty title hides the header row; otherwise the TextView inside it is looked
		// up on each call and set.
		if (TextUtils.isEmpty(resultTitle)) {
			llResultTitle.setVisibility(View.GONE);
		} else {
			llResultTitle.setVisibility(View.VISIBLE);
			TextView tvResultTitle = llResultTitle.findViewById(R.id.tv_resultTitle);
			tvResultTitle.setText(resultTitle);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// presenter is assigned only in initView, so it stays null if that never ran.
		if (presenter != null) {
			presenter.onDestroy();
		}
	}

	public static void go(Context context, boolean scanQR) {
		// Stores -1 as the offline flag, which the result click treats like online.
		go(context, scanQR, -1);
	}

	public static void go(Context context, boolean scanQR, int isOffline) {
		// The intent from the inherited getIntent gets this class and the offline flag under
		// "TAG", the key initView reads back.
		Intent intent = getIntent("", scanQR);
		intent.setClass(context, SearchActivity.class);
		intent.putExtra("TAG", isOffline);
		context.startActivity(intent);
	}
}
