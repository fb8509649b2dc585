/*
 * A module card that lays out module shortcuts in ViewPager pages of rowCount times spanCount
 * items, with a row of dots marking the current page. The constructor builds the views and then
 * asks the ModuleCardModel for local data. Each model response rebuilds every page, keeps the
 * current page where possible, and passes the model's tips to RefreshTip. An item click turns a
 * position within the page into an index in the whole list before opening the module. onDestroy
 * cancels the model's calls and drops its references, so the card must not be used after it.
 */
package com.quaralia.app.widget.modulecard;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.quaralia.app.R;
import com.quaralia.app.bean.ModuleBean;
import com.quaralia.app.util.OpenModuleUtil;
import com.quaralia.core.db.FrmDbUtil;
import com.quaralia.core.net.OnResponseListener;
import com.quaralia.core.util.device.DensityUtil;
import com.quaralia.ui.baseactivity.control.IPageControl;
import com.quaralia.ui.widget.recyclerview.RvItemClick;
import com.quaralia.ui.widget.viewpager.ViewPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class ModuleCard extends CardView_Float implements OnResponseListener, RvItemClick.OnRvItemClickListener {

    public ModuleCardModel model;

    public OpenModuleUtil openModuleUtil;

    public ViewPagerAdapter vpAdapter;
    /**
     * Receives model.getAllTips() after every model response.
     */
    public RefreshTip refreshTip;

    public IPageControl pageControl;

    public View rootView;
    public ViewPager vp;
    public LinearLayout llPoint;


    public interface RefreshTip {
        void onRefreshTip(Object obj);
    }

    public ModuleCard(IPageControl pageControl, RefreshTip refreshTip) {
        super(pageControl.getContext());
        this.pageControl = pageControl;
        this.refreshTip = refreshTip;
        model = new ModuleCardModel();
        // The card registers as listener before the local load, so that load's response reaches
        // onResponse.
        model.setOnResponseListener(this);

        openModuleUtil = new OpenModuleUtil(pageControl);
        // The views must exist before the first load, because onResponse goes through initAdapter,
        // which uses vp, llPoint and rootView.
        initModuleView();
        updateLocalData();
    }

    @SuppressWarnings("ResourceAsColor")
    public void initModuleView() {

        // This is inflated without a parent and added as the card content at the end, with -2, the
        // numeric value of WRAP_CONTENT.
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.wpl_module_card, null);
        llPoint = (LinearLayout) rootView.findViewById(R.id.ll_point);
        vp = (ViewPager) rootView.findViewById(R.id.vp_module);
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                // Recolours the dots; this relies on addPageFooter having made one dot per page.
                for (int i = 0; i < llPoint.getChildCount(); ++i) {
                    if (i == position) {
                        llPoint.getChildAt(i).setBackgroundResource(R.color.text_blue);
                    } else {
                        llPoint.getChildAt(i).setBackgroundResource(R.color.line);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // 判断是否在项目报批角色内
        String item_id = "permissions";
        // The config value must not be null here; it is matched by substring, so any value
        // containing the character 1 or 5 selects the module_fav title.
        String item_value = FrmDbUtil.getConfigValue(item_id);

        if (item_value.contains("1") || item_value.contains("5")) {
            setTitle(getContext().getString(R.string.module_fav), R.mipmap.img_apply_common_tag);
        } else {
            setTitle("项目报批", R.mipmap.img_apply_common_tag);
        }
        // CardView_Float shows ivBtn with this listener; the manage text itself is not displayed.
        addTitleBtn(getContext().getString(R.string.manage), new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Opens the manage screen for a result with request code 0, passing the current
                // span count.
                ModuleCardManageActivity.goForResult(pageControl.getFragment(), 0, model.getSpanCount());
            }
        });
        addContent(rootView, -2);
    }


    @Override
    public void onResponse(Object obj) {
        initAdapter();
        if (refreshTip != null) {
            refreshTip.onRefreshTip(model.getAllTips());
        }
    }

    public void setSpanCount(int spanCount) {
        // This only stores the count; pages change at the next initAdapter.
        this.model.setSpanCount(spanCount);
    }

    // 本地数据请求
    public void updateLocalData() {
        this.model.getSql();
    }

    public void updateServerData() {
        this.model.requestBussinessInfo(pageControl.getContext().getApplicationContext());
    }

    public void initAdapter() {

        // The page shown before the rebuild is kept; ViewPager clamps it if there are now fewer
        // pages.
        int currentItem = 0;
        if (vp != null) {
            currentItem = vp.getCurrentItem();
        }

        int pageCount = getPageCount();
        List<ViewPagerAdapter.IPagerView> viewList = new ArrayList<>();
        if (pageCount > 0) {
            for (int i = 0; i < pageCount; i++) {
                List<ModuleBean> tmpdata = getDataByIndex(i);
                int realSpanCount = model.getSpanCount();
                View vpparent = rootView.findViewById(R.id.vp_parent);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) vpparent.getLayoutParams();
                // Sets the pager container to half of wpl_module_min_height; this is done only
                // when there is at least one page.
                layoutParams.height = getContext().getResources().getDimensionPixelSize(R.dimen.wpl_module_min_height) / 2;

                ModuleCardPagerView view = new ModuleCardPagerView(getContext(), realSpanCount);
                // A single page aligns left, while several pages align top.
                view.setRootViewGravity(pageCount == 1 ? Gravity.LEFT : Gravity.TOP);
                // This card is the click listener, so onItemClick receives positions within the
                // page.
                view.initAdapter(tmpdata, this);
                viewList.add(view);
            }
        }
        vpAdapter = new ViewPagerAdapter(viewList);
        vp.setAdapter(vpAdapter);
        // pageCount - 1 keeps every page alive; with 0 pages this passes -1, which ViewPager
        // raises to its default of 1.
        vp.setOffscreenPageLimit(pageCount - 1);
        vp.setCurrentItem(currentItem);
        // The dots use the item after clamping, not the saved one.
        addPageFooter(pageCount, vp.getCurrentItem());
    }

    public void addPageFooter(int pageCount, int currentPage) {
        llPoint.removeAllViews();
        // No dots are shown for zero or one page.
        if (pageCount <= 1) return;
        int width = DensityUtil.sp2px(pageControl.getContext(), 10);
        int height = DensityUtil.sp2px(pageControl.getContext(), 2);
        int margin = DensityUtil.sp2px(pageControl.getContext(), 5);

        for (int i = 0; i < pageCount; i++) {

            LinearLayout dotll = new LinearLayout(getContext());
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, height);
            if (i == currentPage) {
                dotll.setBackgroundResource(R.color.text_blue);
            } else {
                dotll.setBackgroundResource(R.color.line);
            }
            // Every dot but the last gets a right margin, so the dots are spaced with no trailing
            // gap.
            if (i != pageCount - 1) {
                layoutParams.setMargins(0, 0, margin, 0);
            }
            dotll.setLayoutParams(layoutParams);

            llPoint.addView(dotll);

        }
    }

    // 获取某页所有数据
    public List<ModuleBean> getDataByIndex(int page) {
        // With rowCount 2 and spanCount 4 a page holds 8 items, so page 1 covers indexes 8 to 15;
        // with 13 items it is cut to 8 through 12.
        int offset = model.getRowCount() * model.getSpanCount();
        int start = page * offset;
        int end = start + offset;
        if (end > model.getDataList().size()) {
            end = model.getDataList().size();
        }
        // A copy is returned, so the page views do not share the model's list.
        return new ArrayList<>(model.getDataList().subList(start, end));
    }

    public int getRealSpanCount(int curSize) {
        int realSpanCount = model.getSpanCount();
        // With a span of 4, three items give 3, while zero items or four or more give 4.
        if (curSize >= realSpanCount || curSize <= 0) {
            return realSpanCount;
        } else {
            return curSize;
        }
    }

    // 获取有几页
    public int getPageCount() {

        int pageSize = model.getRowCount() * model.getSpanCount();
        List<ModuleBean> dataList = model.getDataList();
        // This is a ceiling division: 13 items at 8 per page gives 1, and since 8 is less than 13
        // it becomes 2; an empty list gives 0.
        int pageCount = dataList.size() / pageSize;
        if (pageCount * pageSize < dataList.size()) {
            pageCount += 1;
        }
        return pageCount;
    }


    @Override
    public void onItemClick(RecyclerView.Adapter adapter, View v, int position) {

        // Clicks are ignored once the activity is finishing or before any data exists.
        if (pageControl.getActivity().isFinishing()) return;
        if (model.getDataList() == null) return;

        if (vp != null) {
            int offset = model.getRowCount() * model.getSpanCount();
            // Page 1, position 2 at 8 items per page becomes index 10 of the whole list.
            position = offset * vp.getCurrentItem() + position;
            openModuleUtil.open(model.getDataList().get(position).loadBean);
        } else {
            openModuleUtil.open(model.getDataList().get(position).loadBean);
        }
    }

    /**
     * Cancels only calls not already cancelled, then clears the listener and the references. Later
     * calls to onResponse, initAdapter or onItemClick would dereference the now-null model or
     * views.
     */
    public void onDestroy() {
        if (model != null) {
            if (model.moduleCall != null) {
                if (!model.moduleCall.isCanceled()) {
                    model.moduleCall.cancel();
                }
            }
            if (model.tipsCall != null) {
                if (!model.tipsCall.isCanceled()) {
                    model.tipsCall.cancel();
                }
            }
            if (model.listener != null) {
                model.listener = null;
            }
            model = null;
        }

        if (llPoint != null) {
            llPoint.removeAllViews();
            llPoint = null;
        }
        if (rootView != null) {
            rootView = null;
        }
        if (pageControl != null) {
            pageControl = null;
        }
    }
}
