/*
 * Runs the contact search page: `start` clears the result title and, when the model's tag is -1,
 * shows the modules that can be searched. Each `startSearch` bumps `requestCode` and hands it to
 * the model. Callbacks act only when the reported code equals the current one, so only the latest
 * search updates the page. For example, if searches 1 and 2 are started quickly and 1 answers
 * last, that answer is ignored.
 */
package com.quaralia.app.presenter;

import com.quaralia.app.R;
import com.quaralia.app.impl.ISearch;
import com.quaralia.app.model.SearchModel;
import com.quaralia.core.net.SimpleCallBack;
import com.quaralia.ui.baseactivity.control.IPageControl;
import com.google.gson.JsonObject;

public class SearchPresenter implements ISearch.IPresenter {

    private IPageControl pageControl;
    private ISearch.IView iView;
    private ISearch.IModel iModel;

    /**
     * Number of the most recent search; answers carrying any other number are stale.
     */
    private int requestCode = 0;

    public SearchPresenter(IPageControl pageControl, ISearch.IView iView) {
        this.pageControl = pageControl;
        this.iView = iView;
        this.iModel = new SearchModel(pageControl.getActivity().getIntent());
    }

    @Override
    public void start() {
        if (iView != null) {
            iView.setResultTitle(null);
        }
        if (iModel.getTag() == -1) {
            if (iView != null) {
                iView.showCanSearchModule(iModel.getModuleList());
            }
        }
    }

    @Override
    public void onDestroy() {
        if (iView != null) {
            iView = null;
        }
        if (pageControl != null) {
            pageControl = null;
        }
    }

    @Override
    public void startSearch(String type) {
        requestCode++;
        iModel.searchContactList(pageControl.getContext(), type, new SimpleCallBack<Integer>() {
            @Override
            public void onResponse(Integer answeredRequestCode) {
                // The success value is the echoed request code. Besides staleness, the reply is
                // dropped when the view or page control is gone or the activity is finishing.
                if (iView != null && pageControl != null && requestCode == answeredRequestCode && pageControl.getActivity() != null && !pageControl.getActivity().isFinishing()) {
                    if (iModel.getUserList().isEmpty()) {
                        pageControl.getStatusPage().showStatus(R.mipmap.img_person_none_bg, pageControl.getContext().getString(R.string.search_no_result));
                    } else {
                        pageControl.getStatusPage().hideStatus();
                        iView.showSearchReult(iModel.getUserList());
                    }
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMsg, JsonObject errorNo) {
                // Here `errorCode` is compared with `requestCode`, so a failure is acted on only
                // when `errorCode` carries the current search's number.
                if (pageControl != null && requestCode == errorCode && pageControl.getActivity() != null && !pageControl.getActivity().isFinishing()) {
                    pageControl.toast(errorMsg);
                    // Earlier results stay on screen after a failure; the no-result status appears
                    // only when the list is empty.
                    if (iModel.getUserList().isEmpty()) {
                        pageControl.getStatusPage().showStatus(R.mipmap.img_person_none_bg, pageControl.getContext().getString(R.string.search_no_result));
                    }
                }
            }

        }, requestCode);
    }
}
