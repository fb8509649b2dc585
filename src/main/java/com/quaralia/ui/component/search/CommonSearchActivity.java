/*
 * A base search page: the navigation bar holds the search box, the history view shows before any
 * search, and the result list shows after one. onNbSearch and onNbSearchClear switch between the
 * two views and keep keyword up to date. A history click, a typed search and a scan result all run
 * the same search path. If scanQR is set, the scan screen opens at once and its text is searched
 * on return.
 */
package com.quaralia.ui.component.search;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.quaralia.ui.R;
import com.quaralia.ui.baseactivity.FrmBaseActivity;
import com.quaralia.ui.baseactivity.control.NbControl_Search;
import com.quaralia.ui.component.scan.ScanCaptureActivity;

/**
 * 搜索页基类：导航栏为搜索框，未搜索时显示搜索历史（按 searchType 保存），搜索后显示结果列表。
 * Intent 参数 searchType、scanQR（进入即扫码，以扫码结果搜索）
 */
public class CommonSearchActivity extends FrmBaseActivity implements SearchRecordView.SearchRecordListener {
    /**
     * Public so subclasses can fill the list and footer; a subclass that overrides initView may
     * leave any of them null, which the null checks below allow.
     */
    public RecyclerView rvResult;
    public View footer;
    public SearchRecordView searchRecordView;
    /**
     * Empty before any search and after a clear; otherwise the last keyword searched.
     */
    public String keyword = "";
    protected String searchType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // May be null; SearchRecordView turns a null type into an empty string.
        searchType = getIntent().getStringExtra("searchType");
        // Must run before the history view is configured, because it is what finds the view.
        initView();
        if (searchRecordView != null) {
            searchRecordView.setSearchType(searchType);
            searchRecordView.setSearchRecordListener(this);
        }
        // The search itself waits for onActivityResult, which fills the box with the scanned text.
        if (getIntent().getBooleanExtra("scanQR", false)) {
            ScanCaptureActivity.go(this);
        }
    }

    public void initView() {
        setLayout(R.layout.frm_search_activity);
        searchRecordView = findViewById(R.id.srv);
        rvResult = findViewById(R.id.rv_result);
        footer = findViewById(R.id.footer);
    }

    protected EditText getKeyWordView() {
        // Assumes the page's navigation bar is an NbControl_Search; any other bar type makes this
        // cast throw.
        return ((NbControl_Search) pageControl.getNbBar()).etKeyWord;
    }

    @Override
    public void onRecordClick(String record) {
        getKeyWordView().setText(record);
        // Puts the cursor after the filled-in text so the user can keep typing.
        getKeyWordView().setSelection(record.length());
        onNbSearch(record);
    }

    @Override
    public void onNbSearch(String keyword) {
        super.onNbSearch(keyword);
        this.keyword = keyword;
        if (searchRecordView != null) {
            searchRecordView.setVisibility(View.GONE);
        }
        if (rvResult != null) {
            rvResult.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onNbSearchClear() {
        super.onNbSearchClear();
        keyword = "";
        if (searchRecordView != null) {
            // Reloads history first so searches made since it was last shown appear.
            searchRecordView.refresh();
            searchRecordView.setVisibility(View.VISIBLE);
        }
        if (rvResult != null) {
            rvResult.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A scan that is cancelled or fails to decode returns no RESULT_OK and leaves the page as
        // it was.
        if (requestCode == ScanCaptureActivity.REQUEST_CODE && resultCode == RESULT_OK && data != null) {
            String result = data.getStringExtra(ScanCaptureActivity.SCAN_RESULT);
            getKeyWordView().setText(result);
            onNbSearch(result);
        }
    }

    /**
     * The intent has no target class, so the caller must set the component before starting it.
     */
    public static Intent getIntent(String searchType, boolean scanQR) {
        return new Intent().putExtra("searchType", searchType).putExtra("scanQR", scanQR);
    }
}
