/*
 * Shows module entries as pages of grids inside a ViewPager, with a row of indicator dots.
 * initModuleView must run before initAdapter: it inflates the layout, finds the pager and the dot
 * row, and wires the dot highlighting. initAdapter builds one GXModuleCardPagerView per page from
 * getDataByIndex, rebuilds the pager while keeping the current page, and after a delay sets the
 * pager's height from the content extent of a page grid.
 */
package com.quaralia.gxfgy.widget;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.quaralia.app.R;
import com.quaralia.app.bean.ModuleBean;
import com.quaralia.app.widget.modulecard.ModuleCard;
import com.quaralia.ui.baseactivity.control.IPageControl;
import com.quaralia.ui.widget.viewpager.ViewPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class GXModuleCard extends ModuleCard {


    public GXModuleCard( IPageControl pageControl, RefreshTip refreshTip ) {
        super( pageControl, refreshTip );
    }

    @Override
    public void initModuleView() {
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.gx_module_card, null);
        // llPoint and vp are inherited fields; initAdapter and the page listener both depend on
        // them being set here.
        llPoint = (LinearLayout) rootView.findViewById(R.id.ll_point);
        vp = (ViewPager) rootView.findViewById(R.id.vp_module);
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Highlights only the dot whose index equals the selected page. With three dots
                // and page 1 selected, dot 1 gets text_blue and dots 0 and 2 get the line colour.
                // Dots are matched to pages purely by child index.
                for (int i = 0; i < llPoint.getChildCount(); i++) {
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

        hideTitleBar();
        addContent(rootView, ViewGroup.LayoutParams.WRAP_CONTENT);// 包裹内容
        // Clears the padding of the first child of sv_content when it is a FrameLayout, so the
        // inflated card sits flush with the content area.
        ViewGroup content = (ViewGroup) findViewById(R.id.sv_content);
        View rfv = content.getChildAt(0);
        if (rfv instanceof FrameLayout) {
            ((FrameLayout) rfv).setPadding(0, 0, 0, 0);
        }
    }

    @Override
    public void initAdapter() {
        // Remembers the page shown before the rebuild, so a data refresh keeps the user on that
        // page. It falls back to 0 when there is no pager.
        int positionIndex = vp != null ? vp.getCurrentItem() : 0;
        int pageCount = getPageCount();
        List<ViewPagerAdapter.IPagerView> pagerViewList = new ArrayList<>();
        // With no pages the loop is skipped, and the pager gets an adapter over an empty list.
        if (pageCount > 0) {
            for (int i = 0; i < pageCount; i++) {
                List<ModuleBean> data = getDataByIndex(i);
                // The span count comes from the model and is the same for every page.
                int spanCount = model.getSpanCount();
                GXModuleCardPagerView mypv = new GXModuleCardPagerView(getContext(), spanCount);
                // A lone page is left-aligned in its container. When there are several pages, each
                // one is top-aligned.
                if (pageCount == 1) {
                    mypv.setRootViewGravity(Gravity.LEFT);
                } else {
                    mypv.setRootViewGravity(Gravity.TOP);
                }
                // Passes this card as the item click listener, so taps in any page grid are
                // reported to it.
                mypv.initAdapter(data, this);
                pagerViewList.add(mypv);
            }
        }
        vpAdapter = new ViewPagerAdapter(pagerViewList);
        vp.setAdapter(vpAdapter);
        // Keeps every page alive while swiping. For 0 or 1 page the value is below 1, and
        // ViewPager uses its default limit of 1 instead.
        vp.setOffscreenPageLimit(pageCount - 1);
        // ViewPager clamps the index to the new page range. If the page count shrank below the old
        // index, the last page is shown.
        vp.setCurrentItem(positionIndex);
        addPageFooter(pageCount, positionIndex);

        // Deferred by 500 ms so the pager has had time to create its page views. If it still has
        // no child, the height is left unchanged.
        vp.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (vp.getChildCount() == 0) {
                    return;
                }
                if (vp.getChildCount() < 1) {
                    return;
                }
                // Takes the grid from the pager's last child view, found by the gx_rv id that
                // GXModuleCardPagerView gives each RecyclerView.
                RecyclerView rv = (RecyclerView) vp.getChildAt(vp.getChildCount() - 1).findViewById(R.id.gx_rv);
                if (rv == null) {
                    return;
                }
                ViewGroup.LayoutParams layoutParams = vp.getLayoutParams();
                // computeVerticalScrollRange gives the grid's vertical content extent in pixels as
                // computed by its layout manager, and that extent becomes the pager's height.
                layoutParams.height = rv.computeVerticalScrollRange();
                vp.setLayoutParams(layoutParams);

            }
        }, 500);
    }


}
