package com.quaralia.app.impl;

import com.quaralia.ui.baseactivity.control.IBasePresenter;
import com.quaralia.ui.baseactivity.control.IBaseView;

/**
 * Contract for the download page. The view moves through start, pause and completed states.
 * showProgress carries total and current as long values, so they are not capped at the int range,
 * and speed arrives as a ready-formatted string. The presenter's start() redeclares the one in
 * IBasePresenter, so any caller of the base start on this presenter begins the download.
 */
public interface IDownload {

    /**
     * view接口
     */
    interface IView extends IBaseView {

        /**
         * 显示文件信息
         *
         * @param title
         * @param size
         */
        void showFileInfo(String title, String size);

        /**
         * 显示下载状态
         */
        void showStartState();

        /**
         * 显示暂停状态
         */
        void showPauseState();

        /**
         * 显示进度
         *
         * @param total
         * @param current
         * @param speed
         */
        void showProgress(long total, long current, String speed);

        /**
         * 显示完成状态
         */
        void showCompleted();
    }

    /**
     * model层接口
     *
     */
    interface IModel {

        /**
         * 获取下载路径
         *
         * @return
         */
        String getUrl();

        /**
         * 获取预览路径
         *
         * @return
         */
        String getPreviewUrl();

        /**
         * 获取下载MD5值
         *
         * @return
         */
        String getMD5Url();

        /**
         * 获取下载文件名
         *
         * @return
         */
        String getFilename();

        /**
         * 获取下载类型
         *
         * @return
         */
        String getType();

        /**
         * 是否自动启动
         *
         * @return
         */
        boolean getIsDefaultStart();

        /**
         * 是否重新下载
         *
         * @return
         */
        boolean getReDownload();

        /**
         * 是否自动打开
         *
         * @return
         */
        boolean getIsAutoOpen();

        /**
         * 是否可预览
         *
         * @return
         */
        boolean canPreview();
    }

    /**
     * presenter层接口
     *
     */
    interface IPresenter extends IBasePresenter {

        /**
         * 开启下载
         */
        @Override
        void start();

        /**
         * 重新开始
         */
        void reStart();

        /**
         * 暂停下载
         */
        void pause();

        /**
         * 打开文件
         */
        void openFile();

        /**
         * 页面销毁处理
         */
        void onDestroy();
    }
}
