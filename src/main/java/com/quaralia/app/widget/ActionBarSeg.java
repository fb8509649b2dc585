package com.quaralia.app.widget;

import android.content.Context;
import android.view.View;

/**
 * 导航栏分段标题：create()生成分段控件，点击某段时回调其序号
 */
public class ActionBarSeg {
    private Context context;
    private String[] titles;
    private SegActionCallBack callBack;

    public ActionBarSeg(Context context, String[] titles, SegActionCallBack callBack) {
        this.context = context;
        this.titles = titles;
        this.callBack = callBack;
    }

    public View create() {
        return new com.quaralia.ui.widget.segbar.ActionBarSeg(context, titles,
                new com.quaralia.ui.widget.segbar.ActionBarSeg.SegActionCallBack() {
                    @Override
                    public void segAction(int index) {
                        if (callBack != null) {
                            callBack.segAction(index);
                        }
                    }
                });
    }

    public interface SegActionCallBack {
        void segAction(int position);
    }
}
