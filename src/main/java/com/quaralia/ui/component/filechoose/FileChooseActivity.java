/*
 * Lets the user browse external storage from its root and pick one file, whose absolute path is
 * returned under resultData. open(dir) rebuilds the files list and the ListView adapter together,
 * so row positions index into files; item clicks open directories or pass files to onFileClick,
 * which subclasses override. Navigation bar back and the system back key both climb to the parent
 * directory until the root is reached, then leave the page.
 */
package com.quaralia.ui.component.filechoose;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.quaralia.ejs.view.IEJSFragment;
import com.quaralia.ui.R;
import com.quaralia.ui.baseactivity.FrmBaseActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 选择一个文件：从外部存储根目录逐级浏览，点文件夹进入，点文件返回其路径（resultData）；
 * 导航栏返回键回到上级目录
 */
public class FileChooseActivity extends FrmBaseActivity implements AdapterView.OnItemClickListener {
    protected ListView lv;
    protected File root, current;
    /**
     * Visible entries of the current directory, in the same order as the list rows.
     */
    protected final List<File> files = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getString(R.string.frm_file_choose));
        lv = new ListView(this);
        lv.setOnItemClickListener(this);
        setLayout(lv);
        // root must be set before open() because the title and back handling compare against it.
        root = Environment.getExternalStorageDirectory();
        open(root);
    }

    protected void open(File dir) {
        current = dir;
        files.clear();
        File[] list = dir.listFiles();
        // listFiles yields null for unreadable paths; that is treated as an empty directory.
        if (list != null) {
            Arrays.sort(list);
            for (File f : list) {
                if (!f.isHidden()) {
                    files.add(f);
                }
            }
        }
        List<String> names = new ArrayList<>();
        for (File f : files) {
            // A trailing slash marks folders, e.g. Download/.
            names.add(f.isDirectory() ? f.getName() + "/" : f.getName());
        }
        lv.setAdapter(new ArrayAdapter<>(this, itemLayout(), names));
        pageControl.getNbBar().setNbTitle(dir.equals(root) ? getString(R.string.frm_file_choose) : dir.getName());
        // An empty or unreadable directory shows the status page's message instead of a blank
        // list.
        if (files.isEmpty()) {
            pageControl.getStatusPage().showStatus(R.mipmap.frm_status_error, getString(R.string.frm_file_empty));
        } else {
            pageControl.getStatusPage().hideStatus();
        }
    }

    protected int itemLayout() {
        return android.R.layout.simple_list_item_1;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        File f = files.get(position);
        if (f.isDirectory()) {
            open(f);
        } else {
            onFileClick(f);
        }
    }

    protected void onFileClick(File file) {
        setResult(RESULT_OK, new Intent().putExtra("resultData", file.getAbsolutePath()));
        finish();
    }

    @Override
    public void onNbBack() {
        // Goes up one level only below the root; at the root or with no parent, the default back
        // handling runs.
        if (current != null && !current.equals(root) && current.getParentFile() != null) {
            open(current.getParentFile());
        } else {
            super.onNbBack();
        }
    }

    @Override
    public void onBackPressed() {
        onNbBack();
    }

    public static void goFileChooseActivity(IEJSFragment fragment, int requestCode) {
        fragment.getPageControl().getFragment().startActivityForResult(
                new Intent(fragment.getPageControl().getContext(), FileChooseActivity.class), requestCode);
    }
}
