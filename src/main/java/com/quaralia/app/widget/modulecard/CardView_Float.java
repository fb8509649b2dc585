/*
 * Gives a card its own floating layout, with two icon buttons and a title container found after
 * the layout is inflated; addTitleBtn shows only the first icon and attaches the listener to it.
 */
package com.quaralia.app.widget.modulecard;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.quaralia.app.R;
import com.quaralia.ui.widget.cardview.CardView;

public class CardView_Float extends CardView {
    public ImageView  ivBtn, ivBtn2;

    public LinearLayout ll_title_contanier;

    public CardView_Float(Context context) {
        super(context);
    }

    public CardView_Float(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CardView_Float(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setLayout() {
        // Inflates into this view itself, so the ids looked up in initView are its children.
        LayoutInflater.from(getContext()).inflate(R.layout.frm_card_float_view, this);
    }

    @Override
    public void initView() {
        // The superclass setup runs first, before the extra views are looked up.
        super.initView();
        ivBtn = (ImageView) findViewById(R.id.iv_nv_btn);
        ivBtn2 = (ImageView) findViewById(R.id.iv_nv_btn2);
        ll_title_contanier = (LinearLayout) findViewById(R.id.ll_title_contanier);
    }

    @Override
    public void addTitleBtn(String btnName, OnClickListener listener) {
        // The btnName argument is not shown; only ivBtn is made visible, and ivBtn2 keeps its
        // layout default.
        ivBtn.setVisibility(View.VISIBLE);
        ivBtn.setOnClickListener(listener);
    }

}
