/*
 * Shows several card views in a pager that cannot be swiped, with a row of text tabs as the only
 * way to switch pages. The constructor chain ends in initView, which inflates the layout and finds
 * the pager and tab row. setViewCardList sets the pager over the given views and rebuilds the
 * tabs: one per view, each titled from that view's nvTitle, with thin grey dividers between them.
 * Tapping a tab colours it blue, turns the others black and shows the page at the same index.
 */
package com.quaralia.gxfgy.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaralia.app.R;
import com.quaralia.app.widget.modulecard.EJSCardView;
import com.quaralia.gxfgy.adapter.EjsCardViewPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/*
 * Title:发改委E建设卡片
 */
public class GX_EjsCard extends LinearLayout implements View.OnClickListener {
    private View rootView;
    private CustomScrollViewPager viewPager;
    private LinearLayout ll_tab_contanier;
    private EjsCardViewPagerAdapter ejsCardViewPagerAdapter;
    private List<View> viewCardList = new ArrayList<>();
    /**
     * Holds only the tab TextViews, not the dividers, so an index here equals the page index.
     */
    private List<TextView> textViewList = new ArrayList<>();
    private TextView textView1;
    private TextView textView2;
    private TextView textView3;

    public GX_EjsCard(Context context) {
        this(context, null);
    }

    public GX_EjsCard(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GX_EjsCard(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }


    private void initView() {

        // Inflated with no parent, so the layout's root params are dropped, and addView gives it
        // this LinearLayout's default params instead.
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.gx_ejscard_layout, null, false);
        viewPager = (CustomScrollViewPager) rootView.findViewById(R.id.ejscard_vp);
        ll_tab_contanier = (LinearLayout) rootView.findViewById(R.id.tab_contanier);

        this.addView(rootView);

    }


    /*
    传入卡片viewlist
     */
    public void setViewCardList(List<View> viewCardList) {

        // The list object passed in is stored and used by the pager adapter as is.
        this.viewCardList = viewCardList;
        // 定义viewpager的adapter
        ejsCardViewPagerAdapter = new EjsCardViewPagerAdapter(viewCardList);
        // 设置适配器
        viewPager.setAdapter(ejsCardViewPagerAdapter);
        // 缓存全部页面
        viewPager.setOffscreenPageLimit(viewCardList.size() - 1);
        // 设置当前显示第一页。
        viewPager.setCurrentItem(0);

        //移除标签
        textViewList.clear();
        // Clearing both the list and the container first means repeated calls rebuild the tabs
        // instead of appending to them.
        ll_tab_contanier.removeAllViews();
        if (viewCardList != null && viewCardList.size() > 0) {
            // Every tab after the first is preceded by a divider. For three cards the container
            // holds tab, divider, tab, divider, tab (five children), while textViewList holds
            // three.
            for (int i = 0; i < viewCardList.size(); i++) {
                //分割符
                if (i != 0) {
                    View view = new View(getContext());
                    ll_tab_contanier.addView(view);
                    view.setBackgroundColor(getContext().getResources().getColor(R.color.darker_gray));
                    // Read after addView because the container gives a new child default
                    // LinearLayout params only when the child is added. The divider is 2 px wide
                    // and fills the row's height.
                    LinearLayout.LayoutParams layoutParams = (LayoutParams) view.getLayoutParams();
                    layoutParams.width = 2;
                    layoutParams.height = LayoutParams.MATCH_PARENT;
                }

                //文本显示
                TextView textView = new TextView(getContext());
                // The size is applied in pixels, taken from the gx_ejscard_textviewsize dimension.
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimensionPixelSize(R.dimen.gx_ejscard_textviewsize));
                textView.setGravity(Gravity.CENTER);
                // Each view in the list must be an EJSCardView, because its nvTitle text becomes
                // the tab label. Any other view type fails the cast.
                textView.setText(((EJSCardView) viewCardList.get(i)).nvTitle.getText());
                textView.setTextColor(getContext().getResources().getColor(R.color.black_text));
                ll_tab_contanier.addView(textView);
                LinearLayout.LayoutParams layoutParams = (LayoutParams) textView.getLayoutParams();
                // Weight 1 on every tab shares the row's leftover width equally among the tabs.
                layoutParams.weight=1;
                layoutParams.height=LayoutParams.MATCH_PARENT;
                textView.setOnClickListener(this);
                textViewList.add(textView);


            }
            //首个标签显示颜色
            textViewList.get(0).setTextColor(getContext().getResources().getColor(R.color.blue_00aaee));

        }
    }

    @Override
    public View getRootView() {
        return rootView;
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < textViewList.size(); i++) {
            // Tabs are matched by identity, so v must be one of the TextViews made in
            // setViewCardList. The matching index is used directly as the page index.
            if (textViewList.get(i) == v) {
                textViewList.get(i).setTextColor(getContext().getResources().getColor(R.color.blue_00aaee));
                viewPager.setCurrentItem(i);
            } else {
                textViewList.get(i).setTextColor(getContext().getResources().getColor(R.color.black_text));
            }
        }

    }
}
