/*
 * Lists saved search keywords for one search type and reports a tapped keyword to its listener.
 * The rows are rebuilt from SearchDbUtil on every refresh, which runs after the type is set, a
 * record is added or the history is cleared. The header, with its clear button, is shown only
 * while there is at least one record.
 */
package com.quaralia.ui.component.search;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaralia.core.db.SearchDbUtil;
import com.quaralia.ui.R;

import java.util.List;

/**
 * 搜索历史（布局 frm_search_record）：按搜索类型读写 SearchDbUtil，点记录回调关键字，可清空
 */
public class SearchRecordView extends LinearLayout {
    private final LinearLayout llRecords;
    private final View llHeader;
    /**
     * Never null: it starts empty, and setSearchType turns null into an empty string.
     */
    private String searchType = "";
    private SearchRecordListener listener;

    public SearchRecordView(Context context) {
        this(context, null);
    }

    public SearchRecordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.frm_search_record, this);
        llRecords = findViewById(R.id.ll_records);
        llHeader = findViewById(R.id.ll_record_header);
        // Clearing deletes records of the current type only, and the refresh then hides the
        // header.
        findViewById(R.id.tv_clear_record).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                SearchDbUtil.deleteSearchRecordByType(searchType);
                refresh();
            }
        });
    }

    public void setSearchType(String searchType) {
        // Loads the new type's records at once, so the list always matches the type.
        this.searchType = searchType == null ? "" : searchType;
        refresh();
    }

    public void setSearchRecordListener(SearchRecordListener listener) {
        this.listener = listener;
    }

    public void addRecord(String keyword) {
        // Null, empty or whitespace-only keywords are not saved; any other keyword is stored as
        // given, untrimmed.
        if (keyword == null || keyword.trim().length() == 0) {
            return;
        }
        SearchDbUtil.addSearchRecord(keyword, searchType);
        refresh();
    }

    public void refresh() {
        // The list is rebuilt from scratch, so the rows always mirror what the database returns.
        llRecords.removeAllViews();
        List<String> records = SearchDbUtil.getSearchRecordByType(searchType);
        for (final String record : records) {
            // Inflated with the container as parent for layout params but not attached, then added
            // explicitly below.
            TextView tv = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.frm_search_record_item, llRecords, false);
            tv.setText(record);
            tv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no listener set, tapping a record does nothing.
                    if (listener != null) {
                        listener.onRecordClick(record);
                    }
                }
            });
            llRecords.addView(tv);
        }
        // No records means no header, so the clear button is hidden too.
        llHeader.setVisibility(records.isEmpty() ? GONE : VISIBLE);
    }

    public interface SearchRecordListener {
        void onRecordClick(String keyword);
    }
}
