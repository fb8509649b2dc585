/*
 * Builds one page for GXModuleCard's pager: a centred RelativeLayout holding a RecyclerView grid
 * with the given span count. The grid carries the gx_rv id so the card can find it by id.
 * getAdapter returns null until initAdapter is called. Each call to initAdapter replaces the
 * grid's adapter with a new GXModuleCardAdapter over the given list.
 */
package com.quaralia.gxfgy.widget;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;

import com.quaralia.app.R;
import com.quaralia.app.bean.ModuleBean;
import com.quaralia.ui.widget.recyclerview.RvItemClick;
import com.quaralia.ui.widget.viewpager.ViewPagerAdapter;

import java.util.List;

public class GXModuleCardPagerView implements ViewPagerAdapter.IPagerView {
    private Context context;
    private RecyclerView rv;
    private GXModuleCardAdapter adapter;
    private RelativeLayout rootView;

    public GXModuleCardPagerView( Context context,
                                  int spanCount ) {
        this.context = context;
        rootView = new RelativeLayout( context );
        rootView.setGravity( Gravity.CENTER );
        rv = new RecyclerView( context );
        // Overscroll glow is off, and setHasFixedSize tells RecyclerView that adapter changes will
        // not alter its own size. Nested scrolling is disabled, so the grid does not pass scroll
        // gestures to an enclosing scrolling parent.
        rv.setOverScrollMode( View.OVER_SCROLL_NEVER );
        rv.setHasFixedSize( true );
        rv.setNestedScrollingEnabled(false);
        rv.setLayoutManager( new GridLayoutManager( context, spanCount ) );
        rv.setId( R.id.gx_rv );
        // Full width and wrap-content height, so the page's height follows the grid's rows.
        RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams( RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT );
        rv.setLayoutParams( rlp );
        rootView.addView( rv );
    }

    @Override
    public View getRootView() {
        return rootView;
    }

    public void setRootViewGravity( int gravity ) {
        // Replaces the centre gravity set in the constructor. GXModuleCard passes LEFT for a
        // single page and TOP otherwise.
        rootView.setGravity( gravity );
    }

    public void initAdapter( List<ModuleBean> list, RvItemClick.OnRvItemClickListener rvItemClick ) {
        adapter = new GXModuleCardAdapter( context, list );
        // Only a click listener is passed through, so cells get no long-click handler from here.
        adapter.setItemclickListener( rvItemClick );
        rv.setAdapter( adapter );
    }

    public GXModuleCardAdapter getAdapter() {
        return adapter;
    }

    public RecyclerView getRecycleView() {
        return rv;
    }
}
