/*
 * Extends the single-file picker into a multi-select one: the list runs in multiple-choice mode,
 * absolute paths of ticked files collect in a list that survives directory changes, and the
 * navigation bar confirm button returns them as a JSON array under resultData.
 */
package com.quaralia.ui.component.filechoose;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.gson.Gson;
import com.quaralia.ejs.view.IEJSFragment;
import com.quaralia.ui.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 选择多个文件：勾选文件，导航栏“确定”返回所选路径的 JSON 数组（resultData）
 */
public class FileChoose2Activity extends FileChooseActivity {
    private final List<String> selected = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lv.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        getNbViewHolder().nbRightTvs[0].setText(getString(R.string.frm_ok));
        getNbViewHolder().nbRightTvs[0].setVisibility(View.VISIBLE);
    }

    @Override
    protected void open(File dir) {
        super.open(dir);
        // Checked positions are kept per row index, so the old ones must be cleared before ticks
        // are restored for the new directory's files.
        lv.clearChoices();
        for (int i = 0; i < files.size(); i++) {
            lv.setItemChecked(i, selected.contains(files.get(i).getAbsolutePath()));
        }
    }

    @Override
    protected int itemLayout() {
        return android.R.layout.simple_list_item_multiple_choice;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Directories go through the parent so they are opened; files only toggle their path in
        // the selection.
        if (files.get(position).isDirectory()) {
            super.onItemClick(parent, view, position, id);
        } else {
            onFileClick(files.get(position));
        }
    }

    @Override
    protected void onFileClick(File file) {
        String path = file.getAbsolutePath();
        // remove returns false when the path was not selected, so one click adds it and the next
        // click removes it.
        if (!selected.remove(path)) {
            selected.add(path);
        }
    }

    @Override
    public void onNbRight(View view, int index) {
        super.onNbRight(view, index);
        if (selected.isEmpty()) {
            toast(getString(R.string.frm_file_none_selected));
            return;
        }
        // Two picked files give a string such as ["/sdcard/a.txt","/sdcard/b.txt"].
        setResult(RESULT_OK, new Intent().putExtra("resultData", new Gson().toJson(selected)));
        finish();
    }

    public static void goFileChooseActivity(IEJSFragment fragment, int requestCode) {
        fragment.getPageControl().getFragment().startActivityForResult(
                new Intent(fragment.getPageControl().getContext(), FileChoose2Activity.class), requestCode);
    }
}
