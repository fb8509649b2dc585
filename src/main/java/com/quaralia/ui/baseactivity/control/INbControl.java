/*
 * Defines the navigation bar contract, its click callbacks and a holder that looks up every bar
 * view once by id. Implementations build the holder from an inflated bar layout, and pages
 * implement INbOnClick to receive back, left, title, right and search events.
 */
package com.quaralia.ui.baseactivity.control;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaralia.ui.R;
import com.quaralia.ui.widget.DrawableText;
import com.quaralia.ui.widget.NbImageView;
import com.quaralia.ui.widget.NbTextView;

/**
 * 导航栏
 */
public interface INbControl {
    ViewHolder getViewHolder();

    View getRootView();

    void show();

    void hide();

    void hideLine();

    void hideNbBack();

    void setNbBackground(int color);

    void setNbButtonTextColor(int color);

    void setNbTitle(String title);

    void setNbTitleColor(int color);

    void setTheme(ThemeBean theme);

    void addNbCustomTitleView(View view);

    /**
     * 导航栏点击回调，由页面实现
     */
    interface INbOnClick {
        void onNbBack();

        void onNbLeft(View view);

        /**
         * index 为右侧按钮序号（文字按钮、图片按钮各自从 0 计）
         */
        void onNbRight(View view, int index);

        void onNbTitle(View view);

        void onNbSearch(String keyword);

        void onNbSearchClear();
    }

    /**
     * 导航栏控件，取自布局 frm_nb_bar
     */
    class ViewHolder {
        public View root;
        public RelativeLayout nbRoot;
        public NbImageView nbLeftIv1, nbLeftIv2;
        public DrawableText nbLeftTv1;
        public NbTextView nbLeftTv2;
        public TextView nbTitle, nbTitle2;
        public ImageView ivTitleArrow;
        public FrameLayout nbCustomTitleLayout;
        /**
         * Two right text buttons at index 0 and 1, matching nbRightTv1 and nbRightTv2.
         */
        public NbTextView[] nbRightTvs;
        /**
         * Four right image buttons at index 0 to 3, in id order nbRightIv1 to nbRightIv4.
         */
        public NbImageView[] nbRightIvs;
        public View line;

        public ViewHolder(View root) {
            this.root = root;
            // Each view is found once here, so later code reads these fields instead of searching
            // the tree again.
            nbRoot = root.findViewById(R.id.nbRoot);
            nbLeftIv1 = root.findViewById(R.id.nbLeftIv1);
            nbLeftIv2 = root.findViewById(R.id.nbLeftIv2);
            nbLeftTv1 = root.findViewById(R.id.nbLeftTv1);
            nbLeftTv2 = root.findViewById(R.id.nbLeftTv2);
            nbTitle = root.findViewById(R.id.nbTitle);
            nbTitle2 = root.findViewById(R.id.nbTitle2);
            ivTitleArrow = root.findViewById(R.id.iv_arrow);
            nbCustomTitleLayout = root.findViewById(R.id.nbCustomTitleLayout);
            // Ids missing from the layout leave null entries in these arrays.
            nbRightTvs = new NbTextView[]{root.findViewById(R.id.nbRightTv1), root.findViewById(R.id.nbRightTv2)};
            nbRightIvs = new NbImageView[]{root.findViewById(R.id.nbRightIv1), root.findViewById(R.id.nbRightIv2),
                    root.findViewById(R.id.nbRightIv3), root.findViewById(R.id.nbRightIv4)};
            line = root.findViewById(R.id.line);
        }
    }
}
