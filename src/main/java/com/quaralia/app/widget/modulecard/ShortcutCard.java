/*
 * Shows up to five shortcut menu entries as a row of icon-and-label buttons in a card without
 * title or action bar. The constructor fixes the content height and calls updateData. updateData
 * loads the menu list in a background task, copies it into menuList and rebuilds the row through
 * setMenuIcons. Each button carries its MenuBean as a tag, and a tap opens that bean's loadBean
 * through openModuleUtil. Icons given as strings are fetched through ImageLoader, and
 * getImageAware sizes them to menuHeight.
 */
package com.quaralia.app.widget.modulecard;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.quaralia.app.R;
import com.quaralia.app.bean.MenuBean;
import com.quaralia.app.db.ModuleDbUtil;
import com.quaralia.app.util.OpenModuleUtil;
import com.quaralia.core.application.AppUtil;
import com.quaralia.core.util.common.CommonInfo;
import com.quaralia.core.util.easythread.AsyncCallback;
import com.quaralia.core.util.task.FrmAsynTask;
import com.quaralia.ui.baseactivity.control.IPageControl;
import com.quaralia.ui.widget.DrawableText;
import com.quaralia.ui.widget.cardview.CardView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.imageaware.ViewAware;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * 快捷操作栏
 */

public class ShortcutCard extends CardView {
    private List<MenuBean> menuList;
    public OpenModuleUtil openModuleUtil;
    /**
     * Edge length in pixels of every menu icon, used for resource icons and image-loader targets
     * alike.
     */
    private int menuHeight;
    /**
     * Created on the first updateData and reused by later calls.
     */
    private FrmAsynTask task;

    public ShortcutCard(IPageControl basePage) {
        super(basePage.getContext());
        //初始化底部菜单
        menuList = new ArrayList<>();
        hideTitleBar();
        hideActionBar();
        openModuleUtil = new OpenModuleUtil(basePage);
        menuHeight = getResources().getDimensionPixelSize(R.dimen.wpl_module_actionbar_iconsize);
        // Fixes the content area to the action bar height whatever the icons need.
        flContent.setLayoutParams(new LinearLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.wpl_module_actionbar_height)));
        updateData();
    }

    /**
     * 更新快捷操作数据
     */
    public void updateData() {
        if (task == null) {
            task = new FrmAsynTask();
        }
        task.start(new Callable() {
            @Override
            public Object call() throws Exception {
                // The menus are loaded here and copied into menuList in place on the UI thread, so
                // menuList never changes to another object.
                return new ArrayList<MenuBean>(ModuleDbUtil.getMenuList());
            }
        }, new AsyncCallback() {
            @Override
            @SuppressWarnings("unchecked")
            public void onSuccess(Object o) {
                if (menuList != null) {
                    menuList.clear();
                    menuList.addAll((List<MenuBean>) o);
                    // The row is rebuilt only after a successful load; on failure the previous
                    // buttons stay.
                    setMenuIcons();
                }
            }

            @Override
            public void onFailed(Throwable throwable) {
            }
        });
    }

    /**
     * 向actionbar中添加Menu的icon
     */
    private void setMenuIcons() {
        // Clears the previous row first, so repeated updates do not stack rows.
        getContentContainer().removeAllViews();
        LinearLayout ll = new LinearLayout(getContext());
        ll.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        ll.setOrientation(LinearLayout.HORIZONTAL);
        ll.setGravity(Gravity.CENTER);
        for (int i = 0; i < menuList.size(); i++) {
            // Indexes 5 and above are dropped: with 7 menus, indexes 0 to 4 become buttons, and at
            // 5 the loop logs and stops.
            if (i > 4) {
                Log.e("MainModulePresenter", "最多设置5个快捷操作按钮，超出部分忽略");
                break;
            }
            final MenuBean bean = menuList.get(i);
            final DrawableText dt = new DrawableText(getContext(), bean.menuname);
            dt.setTextColor(getContext().getResources().getColor(R.color.text_black));
            dt.getMyLayoutParams().height = FrameLayout.LayoutParams.WRAP_CONTENT;
            dt.setTextSize(getContext().getResources().getDimensionPixelSize(R.dimen.wpl_module_actionbar_textsize));
            dt.setCompoundDrawablePadding(getContext().getResources().getDimensionPixelSize(R.dimen.wpl_module_actionbar_iconpading));
            dt.setClickAnimation(true);
            // The click handler reads the bean back from this tag.
            dt.setTag(bean);
            // menulogo holds either an image path, resolved through the image server URL, or a
            // drawable resource id; any other type leaves the button without an icon.
            if (bean.menulogo instanceof String) {
                ImageLoader.getInstance().displayImage(CommonInfo.getInstance().getEMPImageUrl((String) bean.menulogo), getImageAware(dt), AppUtil.getImageLoaderOptions(0));
            } else if (bean.menulogo instanceof Integer) {
                dt.setDrawable((Integer) bean.menulogo, 1, menuHeight, menuHeight);
            }
            dt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MenuBean bean = (MenuBean) view.getTag();
                    openModuleUtil.open(bean.loadBean);
                }
            });
            ll.addView(dt);
        }
        flContent.addView(ll);
    }

    /**
     * Reports menuHeight as both sides so the loader scales images to icon size, and puts the
     * result into the DrawableText's compound drawable, since the target is not an ImageView.
     */
    private ViewAware getImageAware(final DrawableText dt) {
        return new ViewAware(dt) {
            @Override
            public int getWidth() {
                return menuHeight;
            }

            @Override
            public int getHeight() {
                return menuHeight;
            }

            @Override
            protected void setImageDrawableInto(Drawable drawable, View view) {
                ((DrawableText) view).setDrawable(drawable, 1, getWidth(), getHeight());
            }

            @Override
            protected void setImageBitmapInto(Bitmap bitmap, View view) {
                ((DrawableText) view).setDrawable(new BitmapDrawable(getContext().getResources(), bitmap), 1, getWidth(), getHeight());
            }
        };
    }
}
