/*
 * Shows a card of module shortcuts as a paged grid: a ViewPager whose pages each hold up to span ×
 * row entries, with a row of small bars beneath it marking the current page. The card registers
 * itself as the response listener of a GX_ModuleCardModel keyed "xmsb". On each response,
 * onResponse rebuilds every page from the model's list and hands the model's tips to the optional
 * RefreshTip. A tap on a grid item becomes an index into the whole list, the current role is
 * appended to that item's h5Enter, and OpenModuleUtil opens it. onDestroy cancels the model's
 * calls and nulls the references, so nothing else may be called after it.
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

public class GX_MainModuleCard extends CardView implements OnResponseListener, RvItemClick.OnRvItemClickListener {

    public IPageControl pageControl;
    public GX_ModuleCardModel model;
    public View rootView;
    public LinearLayout llPoint;
    public ViewPager vp;
    public ViewPagerAdapter vpAdapter;
    public OpenModuleUtil openModuleUtil;
    public RefreshTip refreshTip;

    public GX_MainModuleCard(IPageControl pageControl, RefreshTip refreshTip) {
        super(pageControl.getContext());
        this.pageControl = pageControl;
        this.refreshTip = refreshTip;
        // The same key is passed to the manage screen from the title button below, so change both
        // together.
        model = new GX_ModuleCardModel("xmsb");
        model.setOnResponseListener(this);
        openModuleUtil = new OpenModuleUtil(pageControl);
        // Views are built before the first load because onResponse, which a load leads to, reads
        // vp and llPoint.
        initModuleView();
        updateLocalData();
    }

    public void initModuleView() {
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.wpl_module_card, null);
        llPoint = (LinearLayout) rootView.findViewById(R.id.ll_point);
        vp = (ViewPager) rootView.findViewById(R.id.vp_module);
        // Marks bar j blue when j equals the selected page. This relies on addPageFooter adding
        // one child per page in page order. With a single page the row has no children, so nothing
        // changes.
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
        setTitle("事项申报",R.mipmap.img_apply_common_tag);
        addTitleBtn(getContext().getString(com.quaralia.ui.R.string.manage), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts the manage screen for a result from the hosting fragment, passing the
                // card's key, 0 and the current span count.
                GX_ModuleCardManageActivity.goForResult(pageControl.getFragment(), "xmsb", 0, model.getSpanCount());

            }
        });
        addContent(rootView, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onResponse(Object response) {
        // Pages are rebuilt before the tips are reported. When refreshTip is null, the tips are
        // simply not passed on.
        initAdapter();
        if (refreshTip!=null){
            refreshTip.onRefreshTip(model.getAllTips());
        }


    }

    /**
     * Only stores the value in the model. The grid keeps its old column count until initAdapter
     * runs again, for example on the next response.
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
     * Rebuilds the pager from scratch while keeping the page the user was on. For example, 10
     * items with span 4 and 2 rows give 2 pages of 8 and 2 items, each a ModuleCardPagerView that
     * reports clicks back to this card.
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
        // A limit of pageCount - 1 keeps every page alive, e.g. 3 pages give a limit of 2, so
        // swiping never recreates a page.
        vp.setOffscreenPageLimit(pageCount - 1);
        // Reapplies the index read before the rebuild, so a refresh does not jump back to the
        // first page.
        vp.setCurrentItem(currentIndex);
        addPageFooter(pageCount, currentIndex);
    }


    /**
     * Clears the row, then adds one bar per page only when there are at least two pages. Each bar
     * is 5 × 2 converted from sp to pixels, with a 3 gap to the right of every bar except the
     * last.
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
     * Slices one page out of the model's list. With a page size of 8 and 10 items, index 1 gives
     * start 8 and end 16, which is clamped to 10, so the page gets 2 items.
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
        // subList is a view backed by the model's list; the copy gives each page its own list that
        // later changes to the model's list cannot disturb.
        list = new ArrayList<>(list);
        return list;
    }

    /**
     * Caps the column count at the item count when there are items. Span 4 with 3 items returns 3,
     * while 0 items leaves it at 4.
     */
    public int getRealSpanCount(int dataSize) {
        int spanCount = model.getSpanCount();
        if (spanCount > dataSize && dataSize > 0) {
            spanCount = dataSize;
        }
        return spanCount;
    }

    /**
     * Ceiling division of the list size by the page size: 10 items with size 8 give 1, then 2
     * because 8 < 10; 16 give exactly 2; an empty list gives 0.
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
     * position is relative to the visible page, so it is offset by the page start. On page 1 with
     * a page size of 8, position 1 maps to item 9. The method does nothing while the activity is
     * finishing or when the list is null.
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
     * Adds the current role to h5Enter, replacing a trailing roletype from an earlier call, using &
     * when the address already has a query and ? otherwise. The bean is changed in place, and an
     * empty h5Enter is left alone.
     */
    private ModuleLoadBean openH5(ModuleLoadBean loadBean) {
        if (!TextUtils.isEmpty(loadBean.h5Enter)) {
            String enter = loadBean.h5Enter;
            // Finds where the last roletype parameter starts, whether it follows ? or &.
            int cut = Math.max(enter.lastIndexOf("?roletype="), enter.lastIndexOf("&roletype="));
            // Cuts only when no & follows, i.e. roletype is the last parameter. For example,
            // "a?x=1&roletype=2" becomes "a?x=1" and then gets "&roletype=" plus the current role.
            // A roletype in the middle stays, and another one is appended.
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
     * Each pending call is cancelled unless it is already cancelled. The model, the indicator row,
     * the root view and the page control are then released, so later clicks or responses must not
     * reach this card.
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
     * Receives model.getAllTips() after each response, once the pages have been rebuilt.
     */
    public interface RefreshTip {
        void onRefreshTip(Object response);
    }
}
