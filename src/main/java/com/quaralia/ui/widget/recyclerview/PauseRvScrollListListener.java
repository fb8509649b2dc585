/*
 * Pauses Universal Image Loader while a list flings and resumes it on any other scroll state.
 */
package com.quaralia.ui.widget.recyclerview;

import android.support.v7.widget.RecyclerView;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 列表快速滑动时暂停图片加载，停下后恢复
 */
public class PauseRvScrollListListener extends RecyclerView.OnScrollListener {

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // Does nothing before the loader is initialised.
        if (!ImageLoader.getInstance().isInited()) {
            return;
        }
        // Only SETTLING pauses; dragging and idle both resume, so images keep loading while a
        // finger drags the list.
        if (newState == RecyclerView.SCROLL_STATE_SETTLING) {
            ImageLoader.getInstance().pause();
        } else {
            ImageLoader.getInstance().resume();
        }
    }
}
