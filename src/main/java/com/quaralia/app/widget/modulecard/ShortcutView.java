/*
 * Fills a caller-supplied set of ImageViews with shortcut menu icons loaded in a background task.
 * updateData loads the menu list, and setIcons shows one icon per entry and hides the spare views.
 * Each shown icon carries its MenuBean as a tag and routes taps to onClick, which opens the bean's
 * loadBean. onDestroy drops the icons and releases openModuleUtil.
 */
package com.quaralia.app.widget.modulecard;

import android.view.View;
import android.widget.ImageView;

import com.quaralia.app.bean.MenuBean;
import com.quaralia.app.db.ModuleDbUtil;
import com.quaralia.app.util.OpenModuleUtil;
import com.quaralia.core.application.AppUtil;
import com.quaralia.core.util.common.CommonInfo;
import com.quaralia.core.util.easythread.AsyncCallback;
import com.quaralia.core.util.task.FrmAsynTask;
import com.quaralia.ui.baseactivity.control.IPageControl;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * 快捷操作栏
 */

public class ShortcutView implements View.OnClickListener {
    private ImageView[] icons;
    private OpenModuleUtil openModuleUtil;
    private FrmAsynTask task;

    public ShortcutView(IPageControl basePage, final ImageView[] icons) {
        openModuleUtil = new OpenModuleUtil(basePage);
        this.icons = icons;
        task = new FrmAsynTask();
    }

    /**
     * 更新快捷操作数据
     */
    public void updateData() {
        task.start(new Callable() {
            @Override
            public Object call() throws Exception {
                // The loaded list goes straight to setIcons; a null result leaves the icons as
                // they were.
                return ModuleDbUtil.getMenuList();
            }
        }, new AsyncCallback<List<MenuBean>>() {
            @Override
            public void onSuccess(List<MenuBean> menuList) {
                if (menuList != null) {
                    setIcons(menuList);
                }
            }

            @Override
            public void onFailed(Throwable throwable) {
            }
        });
    }

    private void setIcons(List<MenuBean> menuList) {
        if (icons != null) {
            for (int i = 0; i < icons.length; i++) {
                ImageView icon = icons[i];
                // With 4 icons and 2 menus, icons 0 and 1 show menus 0 and 1 and icons 2 and 3 are
                // hidden; menus beyond the icon count are ignored.
                if (i < menuList.size()) {
                    icon.setVisibility(View.VISIBLE);
                    final MenuBean menuBean = menuList.get(i);
                    // Here menulogo is cast to String, so each logo is taken as an image path
                    // resolved through the image server URL.
                    ImageLoader.getInstance().displayImage(CommonInfo.getInstance().getEMPImageUrl((String) menuBean.menulogo), icon, AppUtil.getImageLoaderOptions(0));
                    icon.setTag(menuBean);
                    icon.setOnClickListener(this);
                } else {
                    icon.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Only views tagged by setIcons react to a tap.
        if (v.getTag() instanceof MenuBean) {
            MenuBean bean = (MenuBean) v.getTag();
            openModuleUtil.open(bean.loadBean);
        }
    }

    public void onDestroy() {
        if (icons != null) {
            icons = null;
        }
        if (openModuleUtil != null) {
            openModuleUtil.onDestroy();
            openModuleUtil = null;
        }
    }

}
