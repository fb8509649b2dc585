/*
 * Builds a module card that shows the favourite modules in one grid with no paging, plus a title
 * button that opens the manage screen.
 */
package com.quaralia.app.widget.modulecard;

import android.view.View;
import android.view.ViewGroup;

import com.quaralia.app.R;
import com.quaralia.ui.baseactivity.control.IPageControl;

/**
 * 模块卡片：标题右侧有管理按钮，内容不分页滑动
 */
public class ModuleCardNoSilde extends ModuleCard {
    public ModuleCardNoSilde(IPageControl pageControl, RefreshTip refreshTip) {
        super(pageControl, refreshTip);
    }

    @Override
    public void initModuleView() {
        setTitle(getContext().getString(R.string.module_fav), R.mipmap.img_apply_common_tag);
        addTitleBtn(getContext().getString(R.string.manage), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the manage screen for a result from the hosting fragment, passing along
                // the model's span count.
                ModuleCardManageActivity.goForResult(pageControl.getFragment(), 0, model.getSpanCount());
            }
        });
    }

    @Override
    public void initAdapter() {
        // The column count comes from getRealSpanCount of the item count; the minimum height is
        // half the module minimum, so a short list still keeps some space.
        ModuleCardPagerView pagerView = new ModuleCardPagerView(getContext(), getRealSpanCount(model.getDataList().size()));
        pagerView.getRootView().setMinimumHeight(getResources().getDimensionPixelOffset(R.dimen.wpl_module_min_height) / 2);
        // The card itself receives item clicks.
        pagerView.initAdapter(model.getDataList(), this);
        addContent(pagerView.getRootView(), ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
