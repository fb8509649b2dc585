/*
 * Defines the contracts for a file browser with tabbed lists of files, an edit mode for selecting
 * several files, and deletion. Files are grouped per tab as a List of Lists of java.io.File. The
 * view receives that nested list together with the current tab index.
 */
package com.quaralia.app.impl;

import com.quaralia.core.net.SimpleCallBack;
import com.quaralia.ui.baseactivity.control.IBasePresenter;
import com.quaralia.ui.baseactivity.control.IBaseView;

import java.io.File;
import java.util.List;

public interface IFileManage {

    interface IView extends IBaseView {

        /**
         * 显示文件列表
         *
         * @param fileLists
         * @param currentIndex
         */
        void showFileList(List<List<File>> fileLists, int currentIndex);

        /**
         * 设置顶端tab标题
         *
         * @param rootPath
         */
        void showTitle(String rootPath);

        /**
         * Receives the new tab index, the previous tab index and a direction value together in one
         * call.
         */
        void changeTabAnim(int currentIndex, int lastIndex, int direction);

        /**
         * 进入编辑状态
         */
        void showEditState();

        /**
         * 全选
         */
        void selectAll(boolean isAll, int position);

        /**
         * 退出编辑状态
         */
        void cancelEditState();

    }

    interface IModel {

        /**
         * Returns an array, so more than one root path can be supplied, whereas the view's
         * showTitle takes a single path.
         */
        String[] getRootPath();

        String getTitle();

        /**
         * 获取js传进来的路径递归遍历目录下所有文件夹
         */
        void scanFilesFromPath();

        List<List<File>> getFileLists();

        void deleteFiles(List<File> deleteFiles, SimpleCallBack callBack);

        void reverseList();

        boolean isDesc();

        boolean isSelectModel();

    }

    interface IPresenter extends IBasePresenter {

        void clickFile(int position);

        void changeTab(int position);

        void updateFiles();

        void reverseList();

        void longClickFile(int position);

        void selectAll(boolean isAll);

        void searchFile(boolean isSearch);

        void deleteFiles(List<File> deleteFiles);

        void returnSelected(String name);
    }
}
