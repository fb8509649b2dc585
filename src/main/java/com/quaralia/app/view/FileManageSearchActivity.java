/*
 * Searches one or more folders for files whose names contain the typed keyword and lists the
 * matches, newest first by default. When a file is tapped, it opens the file, or, in select mode,
 * returns the file's absolute path to the caller. go builds the launch intent, and onCreate reads
 * its extras and binds the adapter to fileLists. Each onNbSearch clears the lists and calls
 * searchFile, which walks the folders on a background task through findFile and sorts the hits by
 * modification time; onSuccess then copies them into the shared lists on the UI thread. A long
 * press offers open, send and delete, and delete removes the file both from disk and from the
 * shown list.
 */
package com.quaralia.app.view;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.quaralia.app.R;
import com.quaralia.app.adapter.FileManageAdapter;
import com.quaralia.core.util.common.FileSavePath;
import com.quaralia.core.util.easythread.AsyncCallback;
import com.quaralia.core.util.io.FileUtil;
import com.quaralia.core.util.task.FrmAsynTask;
import com.quaralia.ui.component.search.CommonSearchActivity;
import com.quaralia.ui.widget.dialog.DialogUtil;
import com.quaralia.ui.widget.recyclerview.RvItemClick;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * 描述：文档管理搜索界面
 *
 */
public class FileManageSearchActivity extends CommonSearchActivity implements RvItemClick.OnRvItemLongClickListener,
        RvItemClick.OnRvItemClickListener {
    private FileManageAdapter adapter;
    /**
     * Files whose lower-cased name contains the lower-cased keyword; the adapter holds this same list, so it
     * must be changed in place and never reassigned.
     */
    private List<File> fileLists = new ArrayList<>();
    /**
     * Every regular file found under the search folders by the last completed search, matching or
     * not; reNameFile checks this list for name clashes.
     */
    private List<File> allFileLists = new ArrayList<>();
    /**
     * When true, a tap returns the file path as the activity result instead of opening the file.
     */
    private boolean isSelect = false;
    /**
     * Sort order for hits: true puts the most recently modified file first.
     */
    private boolean isDesc = true;
    /**
     * Root folders to search; when the launch intent gives none, this falls back to the single
     * default attachment folder.
     */
    private String[] attachPath;
    /**
     * Created on the first search and reused for every later one.
     */
    private FrmAsynTask task;
    /**
     * Result list of the most recently started search; results of any older search are dropped.
     */
    private List<File> pendingFound;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pageControl.setStatusBarFontIconDark(false);
        // These extra keys must match the ones written by go.
        isSelect = getIntent().getBooleanExtra("isSelect", false);
        attachPath = getIntent().getStringArrayExtra("path");
        isDesc = getIntent().getBooleanExtra("isDesc", true);
        if (attachPath == null) {
            attachPath = new String[] {FileSavePath.getAttachFolder()};
        }
        adapter = new FileManageAdapter(this, null, fileLists);
        adapter.setItemclickListener(this);
        adapter.setItemLongclickListener(this);

        rvResult.setLayoutManager(new LinearLayoutManager(getContext()));
        rvResult.setAdapter(adapter);
    }

    @Override
    public void onNbSearch(String key) {
        super.onNbSearch(key);
        // Earlier hits leave the screen while the new search runs; its results then replace both
        // lists.
        fileLists.clear();
        allFileLists.clear();
        adapter.notifyDataSetChanged();
        searchFile();
    }

    @Override
    public void onItemClick(RecyclerView.Adapter adapter, View view, final int position) {
        // Stores the current keyword in the search history before acting on the tapped file.
        searchRecordView.addRecord(keyword);
        if (isSelect) {
            Intent intent = new Intent();
            // position indexes fileLists directly, so this relies on the adapter showing that list
            // in the same order.
            intent.putExtra("resultData", fileLists.get(position).getAbsolutePath());
            setResult(RESULT_OK, intent);
            finish();
        }
        else {
            FileUtil.doOpenFile(pageControl.getActivity(), fileLists.get(position));
        }
    }

    @Override
    public void onItemLongClick(final RecyclerView.Adapter adapter, View view, final int position) {
        // The menu items are open, send and delete, and which is their index from 0 to 2.
        DialogUtil.showMenuDialog(pageControl.getContext(), "", true, new String[] {
                getString(R.string.myfile_open), getString(R.string.send), getString(R.string.delete)},
                new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                searchRecordView.addRecord(keyword);
                if (which == 0) {
                    FileUtil.doOpenFile(pageControl.getActivity(), fileLists.get(position));
                }
                else if (which == 1) {
                    FileUtil.sendFileByOtherApp(pageControl.getContext(), fileLists.get(position));
                }
                else if (which == 2) {
                    // The entry leaves the list only if the file was really deleted on disk;
                    // allFileLists keeps the file until the next search.
                    if (fileLists.get(position).delete()) {
                        fileLists.remove(position);
                        adapter.notifyDataSetChanged();
                        // Deleting the last remaining hit brings up the empty-result status page.
                        if (fileLists.isEmpty()) {
                            pageControl.getStatusPage().showStatus(R.mipmap.img_file_none_bg,
                                    getString(R.string.search_no_result));
                        }
                    }
                    else {
                        toast(getString(R.string.myfile_delete_fail));
                    }

                }
                else if (which == 3) {
                    final String oldName = fileLists.get(position).getName();

                    final AlertDialog dialogEdit = new AlertDialog.Builder(getContext(), R.style.epoint_dialog).create();
                    View view = View.inflate(getContext(), R.layout.frm_edit_dialog, null);
                    dialogEdit.setView(view, 0, 0, 0, 0);
                    final EditText etPassword = (EditText) view.findViewById(R.id.im_dialog_et);
                    etPassword.setHint(getString(R.string.myfile_input_name));
                    etPassword.setInputType(InputType.TYPE_CLASS_TEXT);
                    // For report.v2.pdf the editable part is report.v2, and the extension .pdf is
                    // added back on confirm.
                    String string = oldName.substring(0, oldName.lastIndexOf("."));
                    etPassword.setFilters(new InputFilter[] {new InputFilter.LengthFilter(2000)});
                    etPassword.setText(string);
                    etPassword.setSelection(string.length());

                    ((TextView) view.findViewById(R.id.tv_title)).setText(getString(R.string.myfile_rename));
                    TextView messageTextView = (TextView) view.findViewById(R.id.tv_message);
                    messageTextView.setVisibility(View.GONE);
                    Button btnPositive = (Button) view.findViewById(R.id.btn_positive);
                    Button btnCancel = (Button) view.findViewById(R.id.btn_negative);
                    btnPositive.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String inputStr = etPassword.getText().toString();
                            // An empty name is rejected with a toast, and the dialog stays open.
                            if (TextUtils.isEmpty(inputStr)) {
                                toast(getString(R.string.myfile_name_no_null));
                                return;
                            }
                            // reNameFile adds a (n) suffix when the chosen name already exists in
                            // the same folder.
                            String realName = reNameFile(fileLists.get(position).getParent(), inputStr,
                                    oldName.substring(oldName.lastIndexOf("."), oldName.length()));
                            File file = new File(fileLists.get(position).getParent(), realName);
                            // On success both lists are cleared and the search runs again, so the
                            // renamed file shows up under its new name, in sorted position, if it
                            // still matches the keyword.
                            if (fileLists.get(position).renameTo(file)) {
                                allFileLists.clear();
                                fileLists.clear();
                                searchFile();
                                adapter.notifyDataSetChanged();
                            }
                            else {
                                toast(getString(R.string.myfile_rename_fail));
                            }
                            // The dialog closes after both a successful and a failed rename.
                            dialogEdit.dismiss();
                        }
                    });
                    btnCancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialogEdit.dismiss();
                        }
                    });
                    dialogEdit.show();

                }
            }
        });
    }

    // 查询方法
    private void searchFile() {
        if (task == null) {
            task = new FrmAsynTask();
        }
        // The keyword is captured now, so a later edit cannot change this run; each run fills its
        // own fresh lists, so a slow earlier run never writes into a newer run's data.
        final String key = keyword;
        final List<File> all = new ArrayList<>();
        final List<File> found = new ArrayList<>();
        pendingFound = found;
        task.start(new Callable() {
            @Override
            public Object call() throws Exception {
                findFile(all, found, key);
                // 按修改时间排序
                Collections.sort(found, new Comparator<File>() {

                    @Override
                    public int compare(File lhs, File rhs) {
                        // isDesc is read on the worker thread; in descending order rhs is compared
                        // to lhs, so a file modified at 2000 sorts before one modified at 1000.
                        return isDesc ? Long.compare(rhs.lastModified(), lhs.lastModified())
                                : Long.compare(lhs.lastModified(), rhs.lastModified());
                    }
                });
                return null;
            }
        }, new AsyncCallback() {
            @Override
            public void onSuccess(Object o) {
                // Runs after findFile and the sort have filled the local lists; they are copied into
                // the shared lists here on the UI thread. The status page is shown only when nothing matched.
                if (found != pendingFound) {
                    return;
                }
                allFileLists.clear();
                allFileLists.addAll(all);
                fileLists.clear();
                fileLists.addAll(found);
                adapter.notifyDataSetChanged();
                if (fileLists.isEmpty()) {
                    pageControl.getStatusPage().showStatus(R.mipmap.img_file_none_bg,
                            getString(R.string.search_no_result));
                }
                else {
                    pageControl.getStatusPage().hideStatus();
                }
            }

            // A failed search leaves the lists as onNbSearch cleared them.
            @Override
            public void onFailed(Throwable throwable) {

            }
        });
    }

    /**
     * Searches each root in attachPath in turn, appending to the same two lists, so hits from all
     * roots are sorted together afterwards.
     */
    private void findFile(List<File> all, List<File> found, String key) {
        for (String path : attachPath) {
            findFile(new File(path), all, found, key);
        }
    }

    // 进行文件查询
    private void findFile(File file, List<File> all, List<File> found, String key) {
        // Walks the tree depth first. Folders and files ending in .temp are descended into unless
        // their path contains .thumnail. Every other file goes into all, and also into found when
        // its lower-cased name contains the lower-cased key.
        if (file.exists()) {
            File[] files = file.listFiles();
            if (files != null) {
                for (File f : files) {
                    String desFileName = f.getName().toLowerCase();// 取得文件名(全部改为小写)
                    // A .temp file is handled like a folder, but listFiles returns null for a
                    // non-directory, so it adds nothing.
                    if (!f.isFile() || desFileName.endsWith(".temp")) {
                        if (!f.getAbsolutePath().contains(".thumnail")) {
                            findFile(new File(f.getAbsolutePath()), all, found, key);
                        }
                    }
                    else {
                        all.add(f);
                        // An empty key matches every file, because every string contains the empty
                        // string.
                        if (desFileName.contains(key.toLowerCase())) {
                            found.add(f);
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns name plus suff, adding or bumping a (n) counter until no file in allFileLists with
     * the same parent has that name. For example, if report.pdf exists, report becomes report(1);
     * if report(1).pdf also exists, the trailing (1) is seen and report(2) results.
     */
    private String reNameFile(String path, String name, String suff) {
        boolean nameClashed = false;
        int idx = 1;
        for (File file : allFileLists) {
            if (TextUtils.equals(path, file.getParent()) && TextUtils.equals(name + suff, file.getName())) {
                if (name.contains("(") && name.contains(")")) {
                    // Only a trailing (idx) is bumped; any other name gets (idx) appended, so a
                    // clashing a(7) becomes a(7)(1).
                    if (TextUtils.equals("(" + idx + ")", name.substring(name.lastIndexOf("("), name.length()))) {
                        name = name.substring(0, name.lastIndexOf("(")) + "(" + ++idx + ")";
                    }
                    else {
                        name = name + "(" + idx + ")";
                    }

                }
                else {
                    name = name + "(" + idx + ")";
                }
                nameClashed = true;
            }
        }
        if (nameClashed) {
            // Any clash restarts the scan with the new name, because a file earlier in the list
            // may match it; the method returns only after a full pass finds no clash.
            return reNameFile(path, name, suff);
        }
        return name + suff;
    }

    /**
     * Starts the search for a result: requestCode comes back to the caller's onActivityResult, and
     * resultData holds the chosen path when isSelect is true.
     */
    public static void go(Activity context, boolean isSelect, String[] fileFilePath, boolean isDesc,
                          boolean isFullScreen, int requestCode) {
        Intent intent = CommonSearchActivity.getIntent("downloadfile", isFullScreen);
        intent.setClass(context, FileManageSearchActivity.class);
        intent.putExtra("isSelect", isSelect);
        intent.putExtra("path", fileFilePath);
        intent.putExtra("isDesc", isDesc);
        context.startActivityForResult(intent, requestCode);
    }
}
