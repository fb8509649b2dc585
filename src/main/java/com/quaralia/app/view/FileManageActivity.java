/*
 * Scans the root folders on a background task, puts every file into one of four lists by its
 * lower-cased extension (three fixed extension tables plus a catch-all) and shows each list,
 * sorted by modification time, in its own ViewPager page. Each page's adapter is built around the
 * matching list in fileLists, so list index, page index and tab index line up and item positions
 * map straight onto files. Edit mode, selection counts and deletions act only on the page
 * currently shown, and tab clicks and the back key respect that edit state. The search page is
 * opened for a result, and the lists are rescanned when it returns unless a selection is handed
 * back.
 */
package com.quaralia.app.view;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.quaralia.app.R;
import com.quaralia.app.adapter.FileManagePagerView;
import com.quaralia.app.databinding.WplFilemanageActivityBinding;
import com.quaralia.core.util.common.FileSavePath;
import com.quaralia.core.util.easythread.AsyncCallback;
import com.quaralia.core.util.io.FileUtil;
import com.quaralia.core.util.task.FrmAsynTask;
import com.quaralia.ui.baseactivity.FrmBaseActivity;
import com.quaralia.ui.widget.dialog.DialogUtil;
import com.quaralia.ui.widget.recyclerview.RvItemClick;
import com.quaralia.ui.widget.viewpager.ViewPagerAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;

/**
 * 我的文件: the downloaded files under the root paths (the attach folder by default), split into
 * four tabs by type (documents, media, archives, other), newest first. A file can be opened, sent
 * to another app or deleted; "select" turns on multi-delete. Started for a result (select mode) a
 * tap returns the file's absolute path as "resultData".
 */
public class FileManageActivity extends FrmBaseActivity implements ViewPager.OnPageChangeListener,
        RvItemClick.OnRvItemClickListener, RvItemClick.OnRvItemLongClickListener {
    /**
     * Request code for the search page; onActivityResult acts only on this code.
     */
    private static final int REQUEST_SEARCH = 1;
    /**
     * Extension tables for tabs 0 to 2; typeOf returns TYPES.length (3) for anything not listed,
     * which is the fourth, "other" tab. Entries must be lower case because names are lower-cased
     * before matching.
     */
    private static final String[][] TYPES = {
            {"doc", "docx", "xls", "xlsx", "ppt", "pptx", "pdf", "txt", "wps", "et", "dps", "ofd", "rtf", "csv"},
            {"jpg", "jpeg", "png", "gif", "bmp", "webp", "mp3", "amr", "wav", "aac", "m4a", "mp4", "3gp", "avi", "mov", "mkv", "wmv", "flv"},
            {"zip", "rar", "7z", "tar", "gz", "tgz", "bz2"}};

    private WplFilemanageActivityBinding binding;
    private TextView[] tabs;
    /**
     * One page view and one file list per tab, added in tab order by initView; each list object is
     * kept for the activity's life and only cleared and refilled, because the page adapters were
     * given these same instances.
     */
    private final List<FileManagePagerView> pagerViews = new ArrayList<>();
    private final List<List<File>> fileLists = new ArrayList<>();
    /**
     * Root folders from the "path" extra split on ";", or only the attach folder when the extra is
     * empty.
     */
    private String[] rootPath;
    private boolean isSelect;
    /**
     * True lists newest first; toggled by tvOrder and passed on to the search page.
     */
    private boolean isDesc = true;
    /**
     * Created on the first scan and reused by later rescans.
     */
    private FrmAsynTask task;

    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // FileManageAdapter reports each change of the selection as arg1
            if (msg.what == 0) {
                // The count is read back from the current page's adapter, not from the message,
                // and Delete stays disabled at zero.
                int count = getAdapterSelected();
                binding.tvSelectedcount.setText(String.format(getString(R.string.myfile_selected_count), count));
                binding.btnDel.setEnabled(count > 0);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = WplFilemanageActivityBinding.inflate(getLayoutInflater());
        setLayout(binding.getRoot());
        isSelect = getIntent().getBooleanExtra("isSelect", false);
        String path = getIntent().getStringExtra("path");
        // Example: "/a;/b" gives two roots, and both are scanned.
        rootPath = TextUtils.isEmpty(path) ? new String[]{FileSavePath.getAttachFolder()} : path.split(";");
        String title = getIntent().getStringExtra("title");
        setTitle(TextUtils.isEmpty(title) ? getString(R.string.set_myfile) : title);
        initView();
        scanFiles();
    }

    public void initView() {
        getNbViewHolder().nbRightIvs[0].setImageResource(R.mipmap.img_search_nav_btn);
        getNbViewHolder().nbRightIvs[0].setVisibility(View.VISIBLE);

        tabs = new TextView[]{binding.tvWord, binding.tvMedia, binding.tvZip, binding.tvOther};
        String[] titles = getResources().getStringArray(R.array.myfile_types);
        for (int i = 0; i < tabs.length; i++) {
            final int index = i;
            tabs[i].setText(titles[i]);
            tabs[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // While editing, tab clicks are ignored so the selection stays on the page it
                    // was made on.
                    if (!isEdit()) {
                        binding.vp.setCurrentItem(index);
                    }
                }
            });
            List<File> list = new ArrayList<>();
            fileLists.add(list);
            // The page gets the same list object that fileLists holds, so refilling
            // fileLists.get(i) changes what this page shows after notifyDataSetChanged.
            FileManagePagerView pagerView = new FileManagePagerView(pageControl);
            pagerView.initAdapter(handler, list, this, this);
            pagerViews.add(pagerView);
        }
        binding.vp.setAdapter(new ViewPagerAdapter(new ArrayList<ViewPagerAdapter.IPagerView>(pagerViews)));
        binding.vp.addOnPageChangeListener(this);
        // Colours tab 0 directly, since the listener was only just added and no callback has
        // reported the first page.
        onPageSelected(0);

        binding.tvOrder.setText(getString(R.string.myfile_order_desc));
        binding.tvOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only re-sorts the lists already loaded; nothing is rescanned.
                isDesc = !isDesc;
                binding.tvOrder.setText(getString(isDesc ? R.string.myfile_order_desc : R.string.myfile_order_asc));
                sortAndShow();
            }
        });
        binding.tvSelect.setText(getString(R.string.myfile_select));
        // Multi-delete is not offered in select mode.
        binding.tvSelect.setVisibility(isSelect ? View.GONE : View.VISIBLE);
        binding.tvSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setEdit(true);
            }
        });
        binding.tvDelete.setText(getString(R.string.cancel));
        binding.tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setEdit(false);
            }
        });
        binding.btnDel.setText(getString(R.string.delete));
        binding.btnDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteSelected();
            }
        });
        // Starts in normal mode: the Cancel/Delete action bar stays hidden until setEdit(true).
        binding.rlAction.setVisibility(View.GONE);
        binding.tvTips.setVisibility(View.GONE);
        binding.tvPrompt.setVisibility(View.GONE);
    }

    /**
     * Walks the root paths on a worker thread (skipping unfinished ".temp" downloads and thumbnail
     * folders) and sorts every file into its type list.
     */
    private void scanFiles() {
        if (task == null) {
            task = new FrmAsynTask();
        }
        // Results go into fresh lists, one per type plus one for "other", and are copied into
        // fileLists only in onSuccess, leaving the shown lists as they were while the walk runs.
        final List<List<File>> found = new ArrayList<>();
        for (int i = 0; i < TYPES.length + 1; i++) {
            found.add(new ArrayList<File>());
        }
        task.start(new Callable() {
            @Override
            public Object call() throws Exception {
                // Each root is walked in turn; a file reachable from two overlapping roots is
                // listed twice.
                for (String path : rootPath) {
                    scan(new File(path), found);
                }
                return null;
            }
        }, new AsyncCallback() {
            @Override
            public void onSuccess(Object o) {
                // Clearing before adding means files removed since the last scan drop out of the
                // lists.
                for (int i = 0; i < fileLists.size(); i++) {
                    fileLists.get(i).clear();
                    fileLists.get(i).addAll(found.get(i));
                }
                sortAndShow();
            }

            @Override
            public void onFailed(Throwable throwable) {
            }
        });
    }

    private void scan(File dir, List<List<File>> found) {
        // listFiles returns null for a path that is missing, not a folder or unreadable, which
        // simply ends that branch.
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            String name = f.getName().toLowerCase(Locale.ROOT);
            if (f.isDirectory()) {
                // Any folder whose absolute path contains ".thumnail" is skipped together with
                // everything beneath it.
                if (!f.getAbsolutePath().contains(".thumnail")) {
                    scan(f, found);
                }
            } else if (!name.endsWith(".temp")) {
                found.get(typeOf(name)).add(f);
            }
        }
    }

    private static int typeOf(String name) {
        // Takes the text after the last dot; with no dot lastIndexOf gives -1, so the whole name
        // becomes the suffix. Example: "report.pdf" gives "pdf" and index 0, while "song.flac" and
        // "readme" match no table and fall to 3.
        String suffix = name.substring(name.lastIndexOf('.') + 1);
        for (int i = 0; i < TYPES.length; i++) {
            for (String t : TYPES[i]) {
                if (t.equals(suffix)) {
                    return i;
                }
            }
        }
        return TYPES.length;
    }

    private void sortAndShow() {
        for (int i = 0; i < fileLists.size(); i++) {
            Collections.sort(fileLists.get(i), new Comparator<File>() {
                @Override
                public int compare(File lhs, File rhs) {
                    // Descending compares rhs to lhs: with times 200 and 100 the 200 file comes
                    // first; ascending puts it last.
                    return isDesc ? Long.compare(rhs.lastModified(), lhs.lastModified())
                            : Long.compare(lhs.lastModified(), rhs.lastModified());
                }
            });
            // Every page's adapter is refreshed, then pages with no files show the empty-status
            // picture and the others hide it.
            pagerViews.get(i).getAdapter().notifyDataSetChanged();
            if (fileLists.get(i).isEmpty()) {
                pagerViews.get(i).getStatusControl().showStatus(R.mipmap.img_file_none_bg, getString(R.string.myfile_none));
            } else {
                pagerViews.get(i).getStatusControl().hideStatus();
            }
        }
    }

    private List<File> currentList() {
        return fileLists.get(binding.vp.getCurrentItem());
    }

    private int getAdapterSelected() {
        // Counts selections on the visible page only.
        return pagerViews.get(binding.vp.getCurrentItem()).getAdapter().getSelectedList().size();
    }

    private void setEdit(boolean edit) {
        // Edit mode swaps the normal bar for the action bar, gives setCanSlide the opposite flag
        // and is switched on only in the current page's adapter.
        binding.vp.setCanSlide(!edit);
        binding.rlNormal.setVisibility(edit ? View.GONE : View.VISIBLE);
        binding.rlAction.setVisibility(edit ? View.VISIBLE : View.GONE);
        pagerViews.get(binding.vp.getCurrentItem()).getAdapter().setIsEdit(edit);
    }

    private boolean isEdit() {
        // Edit state lives in the current page's adapter, so the tab listeners and onBackPressed
        // ask it rather than a field here.
        return pagerViews.get(binding.vp.getCurrentItem()).getAdapter().getIsEdit();
    }

    private void deleteSelected() {
        // Works on a copy of the selection taken before the dialog opens, so removing files from
        // the list later does not change the collection being iterated.
        final List<File> selected = new ArrayList<>(pagerViews.get(binding.vp.getCurrentItem()).getAdapter().getSelectedList());
        if (selected.isEmpty()) {
            return;
        }
        DialogUtil.showConfirmDialog(this, getString(R.string.prompt), getString(R.string.myfile_delete_confirm), true,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // A file leaves the list only if File.delete succeeded; any number of
                        // failures gives a single toast after the loop.
                        boolean failed = false;
                        for (File f : selected) {
                            if (f.delete()) {
                                currentList().remove(f);
                            } else {
                                failed = true;
                            }
                        }
                        if (failed) {
                            toast(getString(R.string.myfile_delete_fail));
                        }
                        // Leaving edit mode and re-sorting refresh the page so it shows what is
                        // left.
                        setEdit(false);
                        sortAndShow();
                    }
                }, null);
    }

    @Override
    public void onItemClick(RecyclerView.Adapter adapter, View view, int position) {
        // Positions index the current tab's list, the same instance that page's adapter was built
        // on.
        File file = currentList().get(position);
        // In select mode a tap returns the path instead of opening the file.
        if (isSelect) {
            Intent intent = new Intent();
            intent.putExtra("resultData", file.getAbsolutePath());
            setResult(RESULT_OK, intent);
            finish();
        } else {
            FileUtil.doOpenFile(this, file);
        }
    }

    @Override
    public void onItemLongClick(RecyclerView.Adapter adapter, View view, final int position) {
        // Long press does nothing in select mode; otherwise menu indices 0, 1 and 2 are open, send
        // and delete, in array order.
        if (isSelect) {
            return;
        }
        final File file = currentList().get(position);
        DialogUtil.showMenuDialog(this, "", true, new String[]{getString(R.string.myfile_open), getString(R.string.send),
                getString(R.string.delete)}, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == 0) {
                    FileUtil.doOpenFile(FileManageActivity.this, file);
                } else if (which == 1) {
                    FileUtil.sendFileByOtherApp(FileManageActivity.this, file);
                } else if (which == 2) {
                    // The file is removed from the list and the page refreshed only when
                    // File.delete succeeds.
                    if (file.delete()) {
                        currentList().remove(file);
                        sortAndShow();
                    } else {
                        toast(getString(R.string.myfile_delete_fail));
                    }
                }
            }
        });
    }

    @Override
    public void onPageSelected(int position) {
        // Selected state and colour follow the page, so only the tab at position is highlighted.
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setSelected(i == position);
            tabs[i].setTextColor(getResources().getColor(i == position ? R.color.main_tab_selected : R.color.main_tab_normal));
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onNbRight(View view, int index) {
        super.onNbRight(view, index);
        // Search gets the same roots, mode and sort order; its result comes back under
        // REQUEST_SEARCH.
        FileManageSearchActivity.go(this, isSelect, rootPath, isDesc, false, REQUEST_SEARCH);
    }

    @Override
    public void onBackPressed() {
        if (isEdit()) {
            setEdit(false);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_SEARCH) {
            // In select mode a path picked on the search page is passed straight back to this
            // page's caller.
            if (isSelect && resultCode == RESULT_OK) {
                setResult(RESULT_OK, data);
                finish();
            } else {
                // files may have been deleted from the search page
                scanFiles();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending selection messages so handleMessage does not run against this destroyed
        // activity.
        handler.removeCallbacksAndMessages(null);
    }

    public static void go(Context context) {
        // Null path and title fall back to the attach folder and the default title.
        go(context, null, null);
    }

    /**
     * @param path  root folders to list, ";" separated; empty = the attach folder
     * @param title page title; empty = "my files"
     */
    public static void go(Context context, String path, String title) {
        Intent intent = new Intent(context, FileManageActivity.class);
        intent.putExtra("path", path);
        intent.putExtra("title", title);
        // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Select mode: the chosen file's absolute path comes back as "resultData".
     */
    public static void go(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, FileManageActivity.class);
        // No path or title is sent, so this lists the attach folder under the default title.
        intent.putExtra("isSelect", true);
        activity.startActivityForResult(intent, requestCode);
    }
}
