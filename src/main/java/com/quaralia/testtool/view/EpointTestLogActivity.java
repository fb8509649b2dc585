/*
 * Shows live logcat output in a scrolling list, filtered by a keyword kept in preferences.
 * onResume builds a Handler and a Logcat reader from the saved level, format and buffer, starts
 * the reader and applies the saved filter. The handler passed to the reader updates the list: what
 * 0 appends a batch, what 2 trims old rows down to MAX_LOG_ITEMS, and what 3 clears it. onPause
 * stops both and drops them, so each resume starts a fresh reader. Picking a preset tag or
 * submitting a keyword saves it and sends it to the running reader, while long press and the
 * bottom bar copy chosen rows to the clipboard.
 */
package com.quaralia.testtool.view;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.quaralia.core.util.device.DeviceUtil;
import com.quaralia.testtool.R;
import com.quaralia.testtool.adapter.EpointLogAdapter;
import com.quaralia.testtool.adapter.EpointLogTagAdapter;
import com.quaralia.testtool.logcat.Log;
import com.quaralia.testtool.logcat.Logcat;
import com.quaralia.testtool.util.PrefUtils;
import com.quaralia.ui.baseactivity.FrmBaseActivity;
import com.quaralia.ui.baseactivity.control.NbControl_Search;
import com.quaralia.ui.widget.NbTextView;
import com.quaralia.ui.widget.recyclerview.RvItemClick;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class EpointTestLogActivity extends FrmBaseActivity implements View.OnClickListener {

    /**
     * Lives only from onResume to onPause; null while paused, so code reaching it from other
     * callbacks must check for null.
     */
    private Logcat mLogcat;

    /**
     * Handler that the reader reports to; it holds this activity only weakly.
     */
    private Handler mLogHandler;
    private RecyclerView mRecyclerView;
    private EpointLogAdapter mRecyclerAdapter;
    public LinearLayout llPrompt, llModule;
    private RelativeLayout rlSelect;
    private EditText etKeyWord;
    private NbTextView ntvCancel, ntvCopy;
    private EpointLogTagAdapter moduleAdapter;
    public RecyclerView rvModule;
    /**
     * Preset tags; the tag grid's click position indexes this array, so the tag adapter must list
     * items in the same order, and filters[0] is the default filter.
     */
    private String[] filters = {"OkHttp", "H5Log", "AppLog", "System.out", "com.quaralia.mqttshell.EpointMqttClientServiceImpl", "com.quaralia.im.mqtt"};
    private String keyword;
    /**
     * Row cap enforced when the handler receives what 2.
     */
    public static final int MAX_LOG_ITEMS = 500;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.activity_logs);
        initView();
        initCommSearch();
        initRecyclerView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A handler kept across calls is reused; after onPause it is null and a new one is made.
        if (mLogHandler == null) {
            mLogHandler = new Handler(this);
        }
        if (mLogcat == null)
            mLogcat = new Logcat(
                    mLogHandler,
                    PrefUtils.getLevel(this),
                    PrefUtils.getFormat(this),
                    PrefUtils.getBuffer(this)
            );
        // The new reader gets the saved filter on every resume, because the one from before
        // onPause was discarded.
        mLogcat.start();
        if (mLogcat != null) {
            mLogcat.setSearchFilter(getPreSearchFilter());
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Dropping both here makes the next onResume rebuild the reader with the current
        // preference values.
        mLogHandler = null;
        if (mLogcat != null) {
            mLogcat.stop();
        }
        mLogcat = null;
    }

    @Override
    public void onNbSearch(String keyword) {
        super.onNbSearch(keyword);
        this.keyword = keyword;
        // Saved so getPreSearchFilter returns this keyword after the next resume or restart.
        PrefUtils.setSearchFilter(this, keyword);
        if (mLogcat != null) {
            mLogcat.setSearchFilter(this.keyword);
        }
        hideCommSearch();
    }

    @Override
    public void onClick(View v) {
        // Cancel clears every selection flag, leaves selection mode and hides the bottom bar
        // without copying anything.
        if (v == ntvCancel) {
            for (int i = 0; i < mRecyclerAdapter.getmLogList().size(); i++) {
                if (mRecyclerAdapter.getmLogList().get(i).isSelected()) {
                    mRecyclerAdapter.getmLogList().get(i).setSelected(false);
                }
            }
            mRecyclerAdapter.setSelectState(false);
            mRecyclerAdapter.notifyDataSetChanged();
            rlSelect.setVisibility(View.GONE);
        }
        else if (v == ntvCopy) {
            // Joins the selected messages in list order, one per line, clearing each flag as it
            // goes; with rows 2 and 5 selected the text is "m2\nm5\n", and with none selected it
            // is empty, so nothing is copied.
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < mRecyclerAdapter.getmLogList().size(); i++) {
                if (mRecyclerAdapter.getmLogList().get(i).isSelected()) {
                    sb.append(mRecyclerAdapter.getmLogList().get(i).getMessage() + "\n");
                    mRecyclerAdapter.getmLogList().get(i).setSelected(false);
                }
            }
            copyLogsToClipboard(sb.toString());
            mRecyclerAdapter.setSelectState(false);
            mRecyclerAdapter.notifyDataSetChanged();
            rlSelect.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        // While the search panel is open, back closes the panel instead of leaving the screen.
        if (llPrompt.getVisibility() != View.VISIBLE)
            super.onBackPressed();
        else hideCommSearch();
    }

    @Override
    public void onNbRight(View rightView, int resID) {
        super.onNbRight(rightView, resID);
        // resID 0 is the first right-hand text, which initView labels as the clear button.
        if (resID == 0) {
            clearLog();
        }
    }

    private void initView() {
        // The first right-hand bar text becomes the clear button; showCommSearch and
        // hideCommSearch hide it and show it again.
        pageControl.getNbBar().getViewHolder().nbRightTvs[0].setText(getResources().getString(R.string.clear));
        pageControl.getNbBar().getViewHolder().nbRightTvs[0].setVisibility(View.VISIBLE);
        keyword = getPreSearchFilter();
        etKeyWord = ((NbControl_Search) pageControl.getNbBar()).etKeyWord;
        etKeyWord.setText(keyword);
        // Not focusable, so a tap opens the search panel through the listener below instead of
        // editing in place.
        etKeyWord.setFocusable(false);
        etKeyWord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCommSearch();
            }
        });
        rvModule = (RecyclerView) findViewById(R.id.rv_module);
        llPrompt = (LinearLayout) findViewById(R.id.ll_prompt);
        llModule = (LinearLayout) findViewById(R.id.ll_module);
        mRecyclerView = (RecyclerView) findViewById(R.id.activity_main_recyclerview);
        rlSelect = (RelativeLayout) findViewById(R.id.rl_select);
        ntvCancel = (NbTextView) findViewById(R.id.btn_select_cancel);
        ntvCopy = (NbTextView) findViewById(R.id.btn_select_copy);
        ntvCancel.setOnClickListener(this);
        ntvCopy.setOnClickListener(this);
    }

    private void initCommSearch() {
        llModule.setVisibility(View.VISIBLE);
        moduleAdapter = new EpointLogTagAdapter(pageControl.getContext());
        moduleAdapter.setItemclickListener(new RvItemClick.OnRvItemClickListener() {
            @Override
            public void onItemClick(RecyclerView.Adapter adapter, View itemView, int position) {
                if (!pageControl.getActivity().isFinishing()) {
                    // The tapped position picks the preset, which then takes the same path as a
                    // typed search.
                    keyword = filters[position];
                    etKeyWord.setText(keyword);
                    etKeyWord.setSelection(keyword.length());
                    onNbSearch(keyword);
                    DeviceUtil.hideInputKeyboard(itemView);
                }
            }
        });
        // Preset tags are laid out three per row.
        rvModule.setLayoutManager(new GridLayoutManager(pageControl.getContext(), 3));
        rvModule.setAdapter(moduleAdapter);
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // Stacking from the end keeps the newest entries at the bottom of the screen.
        layoutManager.setStackFromEnd(true);
        mRecyclerAdapter = new EpointLogAdapter();
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mRecyclerAdapter);
        mRecyclerAdapter.setItemLongclickListener(new RvItemClick.OnRvItemLongClickListener() {
            @Override
            public void onItemLongClick(RecyclerView.Adapter adapter, View itemView, int position) {
                //长按支持单条日志选择
                if (!mRecyclerAdapter.isCanSelect()) {
                    mRecyclerAdapter.setSelectState(true);
                    mRecyclerAdapter.getmLogList().get(position).setSelected(true);
                    mRecyclerAdapter.notifyDataSetChanged();
                    rlSelect.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Returns the saved filter; if none is stored (null or empty), it saves filters[0] and returns
     * that, so the first launch filters on the first preset.
     */
    private String getPreSearchFilter() {
        String searchFilter = PrefUtils.getSearchFilter(this);
        if (!TextUtils.isEmpty(searchFilter)) {
            return searchFilter;
        }
        PrefUtils.setSearchFilter(this, filters[0]);
        return filters[0];
    }

    private void copyLogsToClipboard(String sb) {
        ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // An empty selection gives no clip and no toast.
        if (cmb != null && !TextUtils.isEmpty(sb)) {
            ClipData clip = ClipData.newPlainText(getString(R.string.some_logs), sb);
            cmb.setPrimaryClip(clip);
            Toast.makeText(this, R.string.logs_details_copied, Toast.LENGTH_SHORT).show();
        }
    }

    private void showCommSearch() {
        // The visibility check keeps a repeated tap from showing the keyboard and hiding the list
        // again.
        if (llPrompt.getVisibility() == View.GONE) {
            llPrompt.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
            DeviceUtil.showInputKeyboard(etKeyWord);
            pageControl.getNbBar().getViewHolder().nbRightTvs[0].setVisibility(View.GONE);
        }
    }

    private void hideCommSearch() {
        if (llPrompt.getVisibility() == View.VISIBLE) {
            llPrompt.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
            // Focus is turned off again so the next tap on the field reopens the panel instead of
            // editing inline.
            etKeyWord.setFocusable(false);
            pageControl.getNbBar().getViewHolder().nbRightTvs[0].setVisibility(View.VISIBLE);
        }
    }

    private void updateLogs(List<Log> logs) {
        // Appends the batch after the current rows and scrolls to the new last row.
        int curSize = mRecyclerAdapter.getItemCount();
        mRecyclerAdapter.addAll(curSize, logs);
        mRecyclerView.smoothScrollToPosition(mRecyclerAdapter.getItemCount() - 1);
    }

    private void clearLog() {
        // The list is cleared at once on the UI thread; the device log buffer is then cleared with
        // "logcat -c" on a worker thread, because waitFor blocks until the command ends.
        mRecyclerAdapter.clear();
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<String> commandLine = new ArrayList<>();
                commandLine.add("logcat");
                commandLine.add("-c");
                Process process = null;
                try {
                    process = Runtime.getRuntime().exec(commandLine.toArray(new String[commandLine.size()]));
                    process.waitFor();
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (InterruptedException e) {
                    // Restores the interrupt flag rather than swallowing the interruption.
                    Thread.currentThread().interrupt();
                } finally {
                    if (process != null) {
                        // Runs on success and on failure, so the child process is always released.
                        process.destroy();
                    }
                }
                // The toast is posted back to the UI thread and appears even when exec threw,
                // since both exceptions are caught above.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        toast("清除完成");
                    }
                });
            }
        }).start();
    }

    /**
     * A static class with a weak reference, so queued messages cannot keep a destroyed activity in
     * memory; messages that arrive after it is collected are dropped.
     */
    private static class Handler extends android.os.Handler {
        private final WeakReference<EpointTestLogActivity> mActivity;

        public Handler(EpointTestLogActivity activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            EpointTestLogActivity activity = mActivity.get();
            if (activity == null) {
                return;
            }

            switch (msg.what) {
                case 0:
                    // For what 0, msg.obj must be a List of Log; the cast is unchecked.
                    activity.updateLogs((List<Log>) msg.obj);
                    break;
                case 2:
                    // Trim old entries only while the list can still scroll up
                    if (!activity.mRecyclerView.canScrollVertically(-1)) {
                        return;
                    }

                    // Removes the oldest overflow from the top; for example, 620 rows lose their
                    // first 120, leaving 500.
                    if (activity.mRecyclerAdapter.getItemCount() > MAX_LOG_ITEMS) {
                        activity.mRecyclerAdapter.removeFirstItems(activity.mRecyclerAdapter.getItemCount() - MAX_LOG_ITEMS);
                    }
                    break;
                case 3:
                    // What 3 empties the list without touching the device log buffer.
                    activity.mRecyclerAdapter.clear();
                    break;
            }
        }
    }
}
