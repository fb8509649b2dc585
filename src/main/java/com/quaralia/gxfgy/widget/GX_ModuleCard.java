/*
 * Shows a card of module shortcuts split into pages of span × row entries inside a ViewPager, with
 * a bar row beneath it that tracks the visible page. The card acts as the response listener for a
 * GX_ModuleCardModel keyed "zdxmfw". Whenever the model responds, onResponse rebuilds all pages
 * from the model's list and passes its tips to the optional RefreshTip. Tapping an item converts
 * the page-relative position into a list index, adds the current role to the item's h5Enter and
 * opens it through OpenModuleUtil. onDestroy cancels outstanding calls and drops references, so it
 * must be the last call on the card.
 */
package com.quaralia.gxfgy.widget;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.quaralia.app.R;
import com.quaralia.app.bean.ModuleBean;
import com.quaralia.app.bean.ModuleLoadBean;
import com.quaralia.app.util.OpenModuleUtil;
import com.quaralia.app.widget.modulecard.ModuleCardPagerView;
import com.quaralia.core.net.OnResponseListener;
import com.quaralia.core.util.device.DensityUtil;
import com.quaralia.gxfgy.acty.GX_ModuleCardManageActivity;
import com.quaralia.gxfgy.model.GX_ModuleCardModel;
import com.quaralia.gxfgy.util.GXRoleTypeUtil;
import com.quaralia.ui.baseactivity.control.IPageControl;
import com.quaralia.ui.widget.cardview.CardView;
import com.quaralia.ui.widget.recyclerview.RvItemClick;
import com.quaralia.ui.widget.viewpager.ViewPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class GX_ModuleCard extends CardView implements OnResponseListener, RvItemClick.OnRvItemClickListener {

    public IPageControl pageControl;
    public GX_ModuleCardModel model;
    public View rootView;
    public LinearLayout llPoint;
    public ViewPager vp;
    public ViewPagerAdapter vpAdapter;
    public OpenModuleUtil openModuleUtil;
    public RefreshTip refreshTip;

    public GX_ModuleCard(IPageControl pageControl, RefreshTip refreshTip) {
        super(pageControl.getContext());
        this.pageControl = pageControl;
        this.refreshTip = refreshTip;
        // The title button below sends the same key to the manage screen, so the two must stay
        // equal.
        model = new GX_ModuleCardModel("zdxmfw");
        model.setOnResponseListener(this);
        openModuleUtil = new OpenModuleUtil(pageControl);
        // The views must exist before the local load, since a response from it rebuilds the pager
        // through vp and llPoint.
        initModuleView();
        updateLocalData();
    }

    public void initModuleView() {
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.wpl_module_card, null);
        llPoint = (LinearLayout) rootView.findViewById(R.id.ll_point);
        vp = (ViewPager) rootView.findViewById(R.id.vp_module);
        // Colours the bar at the selected index blue and the rest with the line colour. Bar j
        // stands for page j because addPageFooter adds them in page order; with one page there are
        // no bars to colour.
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                for (int j = 0; j < llPoint.getChildCount(); j++) {
                    if (j == position) {
                        llPoint.getChildAt(j).setBackgroundResource(R.color.text_blue);
                    } else {
                        llPoint.getChildAt(j).setBackgroundResource(R.color.line);
                    }
                }

            }

            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        setTitle("重大项目服务",R.mipmap.img_apply_common_tag);
        addTitleBtn(getContext().getString(com.quaralia.ui.R.string.manage), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the manage screen for a result from the hosting fragment with the card's
                // key, 0 and the span count in use.
                GX_ModuleCardManageActivity.goForResult(pageControl.getFragment(), "zdxmfw", 0, model.getSpanCount());

            }
        });
        addContent(rootView, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onResponse(Object response) {
        // Rebuilds the pages, then reports the model's tips, but only when a RefreshTip was given.
        initAdapter();
        if (refreshTip!=null){
            refreshTip.onRefreshTip(model.getAllTips());
        }


    }

    /**
     * Stores the new column count in the model without redrawing; it shows up on the next
     * initAdapter.
     */
    public void setSpanCount(int spanCount) {
        model.setSpanCount(spanCount);
    }


    /* update local data*/
    public void updateLocalData() {
        model.getSql();

    }

    /* update server data*/
    public void updateServerData() {
        model.requestBussinessInfo(pageControl.getContext().getApplicationContext());
    }


    /**
     * Throws away the old pages and builds one ModuleCardPagerView per page, restoring the
     * previously visible page. For example, 5 items with span 4 and 1 row give pages of 4 and 1
     * items.
     */
    public void initAdapter() {
        int currentIndex = 0;
        if (vp != null) {
            currentIndex = vp.getCurrentItem();
        }
        int pageCount = getPageCount();
        List<ViewPagerAdapter.IPagerView> list = new ArrayList<>();
        if (pageCount > 0) {
            for (int i = 0; i < pageCount; i++) {
                List<ModuleBean> pageData = getDataByIndex(i);
                int spanCount = model.getSpanCount();
                ModuleCardPagerView view = new ModuleCardPagerView(getContext(), spanCount);
                view.setRootViewGravity(Gravity.TOP);
                view.initAdapter(pageData, this);
                list.add(view);
            }
        }
        vpAdapter = new ViewPagerAdapter(list);
        vp.setAdapter(vpAdapter);
        // Setting the limit to pageCount - 1 keeps all pages in memory; 4 pages give a limit of 3.
        vp.setOffscreenPageLimit(pageCount - 1);
        // Reapplies the page index captured before the rebuild, so refreshing keeps the user's
        // position.
        vp.setCurrentItem(currentIndex);
        addPageFooter(pageCount, currentIndex);
    }


    /**
     * The row is emptied first and filled only for two or more pages. Each page gets a 5 × 2 bar
     * sized from sp, with a 3 right margin on every bar but the last.
     */
    public void addPageFooter(int pageCount, int currentIndex) {
        llPoint.removeAllViews();
        if (pageCount > 1) {
            int widthPx = DensityUtil.sp2px(pageControl.getContext(), 5);
            int heightpx = DensityUtil.sp2px(pageControl.getContext(), 2);
            int midpx = DensityUtil.sp2px(pageControl.getContext(), 3);
            for (int i = 0; i < pageCount; i++) {
                LinearLayout view = new LinearLayout(getContext());
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(widthPx, heightpx);
                if (i == currentIndex) {
                    view.setBackgroundResource(R.color.text_blue);
                } else {
                    view.setBackgroundResource(R.color.line);
                }
                if (i != pageCount - 1) {
                    params.setMargins(0, 0, midpx, 0);
                }
                view.setLayoutParams(params);
                llPoint.addView(view);
            }
        }
    }


    /**
     * Returns the entries for one page. With a page size of 4 and 5 items, index 1 gives start 4
     * and end 8, clamped to 5, so the page gets 1 item.
     */
    public List<ModuleBean> getDataByIndex(int index) {
        int rowCount = model.getRowCount();
        int pageCount = model.getSpanCount() * rowCount;
        int start = index * pageCount;
        int end = start + pageCount;
        if (end > model.getDataList().size()) {
            end = model.getDataList().size();
        }
        List<ModuleBean> list = model.getDataList().subList(start, end);
        // Copying the subList view detaches the page's list from the model's list, so later
        // changes to the model's list cannot disturb it.
        list = new ArrayList<>(list);
        return list;
    }

    /**
     * Limits the column count to the number of items when any exist. Span 4 with 2 items returns
     * 2; 0 items keeps 4.
     */
    public int getRealSpanCount(int dataSize) {
        int spanCount = model.getSpanCount();
        if (spanCount > dataSize && dataSize > 0) {
            spanCount = dataSize;
        }
        return spanCount;
    }

    /**
     * Rounds the page count up: 5 items with page size 4 give 5/4 = 1, then 2 since 4 < 5; 8 items
     * give exactly 2; no items give 0.
     */
    public int getPageCount() {
        int rowCount = model.getRowCount();
        int pageCount = model.getSpanCount() * rowCount;
        List<ModuleBean> list = model.getDataList();
        int c = list.size() / pageCount;
        if (pageCount * c < list.size()) {
            c += 1;
        }
        return c;
    }


    /**
     * The adapter's position counts from the start of the visible page, so the page start is
     * added. On page 2 with a page size of 4, position 3 maps to item 11. Nothing happens while
     * the activity is finishing or when the list is null.
     */
    @Override
    public void onItemClick(RecyclerView.Adapter adapter, View view, int position) {
        if (pageControl.getActivity().isFinishing() || model.getDataList() == null) {
            return;
        }
        if (vp != null) {
            int rowCount = model.getRowCount();
            int spanCount = model.getSpanCount();
            int pageCount = rowCount * spanCount;
            int index = vp.getCurrentItem() * pageCount + position;
            openModuleUtil.open(openH5(model.getDataList().get(index).loadBean));
        } else {
            openModuleUtil.open(openH5(model.getDataList().get(position).loadBean));
        }
    }

    /**
     * Appends the current role to h5Enter, replacing a trailing roletype from an earlier call,
     * joining with & if a query is already present and ? otherwise. The bean is modified in place,
     * and an empty h5Enter is skipped.
     */
    private ModuleLoadBean openH5(ModuleLoadBean loadBean) {
        if (!TextUtils.isEmpty(loadBean.h5Enter)) {
            String enter = loadBean.h5Enter;
            // Takes the start of the last roletype parameter, whichever of ? or & precedes it.
            int cut = Math.max(enter.lastIndexOf("?roletype="), enter.lastIndexOf("&roletype="));
            // Removes it only when it ends the address. "b?roletype=1" becomes "b", then
            // "?roletype=" plus the current role is added. An earlier roletype followed by other
            // parameters is kept.
            if (cut >= 0 && enter.indexOf('&', cut + 1) < 0) {
                enter = enter.substring(0, cut);
            }
            if (enter.contains("?")) {
                loadBean.h5Enter = enter + "&roletype=" + GXRoleTypeUtil.getInstance().getCurrentRole();
            } else {
                loadBean.h5Enter = enter + "?roletype=" + GXRoleTypeUtil.getInstance().getCurrentRole();
            }
        }
        return loadBean;
    }


    /**
     * Cancels the module and tips calls when still active. It then clears the model's listener and
     * nulls the model, the bar row, the root view and the page control, so the card can no longer
     * handle clicks or responses.
     */
    public void onDestroy() {
        if (model != null) {
            if (model.moduleCall != null && !model.moduleCall.isCanceled()) {
                model.moduleCall.cancel();
            }
            if (model.tipsCall != null && !model.tipsCall.isCanceled()) {
                model.tipsCall.cancel();
            }
            if(model.listener != null) {
                model.listener = null;
            }
            model = null;
        }
        if (llPoint != null) {
            llPoint.removeAllViews();
            llPoint = null;
        }
        if (rootView != null){
            rootView = null;
        }
        if (pageControl != null) {
            pageControl = null;
        }

    }
    /**
     * Called with model.getAllTips() after every response, following the page rebuild.
     */
    public interface RefreshTip {
        void onRefreshTip(Object response);
    }
}
