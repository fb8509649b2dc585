/*
 * Lets the user choose which cards are displayed and in what order, using two vertical lists:
 * displayed cards, which can be reordered by dragging, and hidden cards. Both lists come from the
 * presenter. The same list references are passed to the adapters and the drag helper, and
 * onItemClick edits those lists and then refreshes both adapters. The finish button asks the
 * presenter to save and returns RESULT_OK; cancel returns RESULT_CANCELED without saving.
 */
package com.quaralia.app.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;

import com.quaralia.app.R;
import com.quaralia.app.adapter.EditCardManagerAdapter;
import com.quaralia.app.bean.CardBean;
import com.quaralia.app.impl.IEditCard;
import com.quaralia.app.presenter.EditCardPresenter;
import com.quaralia.app.widget.modulecard.ModuleCardMovement;
import com.quaralia.ui.baseactivity.FrmBaseActivity;
import com.quaralia.ui.baseactivity.control.IBaseView;
import com.quaralia.ui.widget.recyclerview.RvItemClick;

import java.util.ArrayList;
import java.util.List;

public class EditCardActivity extends FrmBaseActivity implements IBaseView, RvItemClick.OnRvItemClickListener {

    /**
     * Public, and handed to the adapters by reference; onItemClick moves entries between these two
     * lists.
     */
    public List<CardBean> hiddedCardList;
    public List<CardBean> displayCardList;
    public static int REQUEST_CODE = 3;
    RecyclerView rvFav;
    RecyclerView rvOther;
    private EditCardManagerAdapter favAdapter, otherAdapter;

    private IEditCard.IPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.wpl_edit_card_activity);
        pageControl.setStatusBarFontIconDark(false);
        presenter = new EditCardPresenter();
        initView();
    }

    @Override
    public void initView() {
        setTitle(getString(R.string.card_edit_title));
        // The back arrow is hidden; the left text button takes its place as cancel.
        pageControl.getNbBar().hideNbBack();
        getNbViewHolder().nbRightTvs[0].setText(getString(R.string.finish));
        getNbViewHolder().nbRightTvs[0].setVisibility(View.VISIBLE);

        getNbViewHolder().nbLeftTv1.setText(getString(R.string.cancel));
        getNbViewHolder().nbLeftTv1.setVisibility(View.VISIBLE);
        rvFav.setHasFixedSize(true);
        rvFav.setNestedScrollingEnabled(false);
        rvOther.setHasFixedSize(true);
        rvOther.setNestedScrollingEnabled(false);
        hiddedCardList = presenter.getHiddedCard();
        displayCardList = presenter.getDisplayCard();
        favAdapter = new EditCardManagerAdapter(pageControl.getContext(), displayCardList, true);
        favAdapter.setItemclickListener(this);
        rvFav.setItemAnimator(new DefaultItemAnimator());
        LinearLayoutManager lm = new LinearLayoutManager(this);
        lm.setOrientation(LinearLayoutManager.VERTICAL);
        rvFav.setLayoutManager(lm);
        rvFav.setAdapter(favAdapter);

        otherAdapter = new EditCardManagerAdapter(pageControl.getContext(), hiddedCardList, false);

        otherAdapter.setItemclickListener(this);
        rvOther.setItemAnimator(new DefaultItemAnimator());
        LinearLayoutManager otherLm = new LinearLayoutManager(this);
        otherLm.setOrientation(LinearLayoutManager.VERTICAL);
        rvOther.setLayoutManager(otherLm);
        rvOther.setAdapter(otherAdapter);

        // Only the displayed list gets a drag helper; the hidden list cannot be reordered.
        ModuleCardMovement favmovement = new ModuleCardMovement(new ArrayList<>(), displayCardList, favAdapter, 2);
        ItemTouchHelper helper = new ItemTouchHelper(favmovement);
        helper.attachToRecyclerView(rvFav);
    }


    @Override
    public void onNbRight(View v, int pos) {
        super.onNbRight(v, pos);
        // Saving happens only on this path; the left button finishes without it.
        presenter.saveData();
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onNbLeft(View v) {
        super.onNbLeft(v);
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    public void onItemClick(RecyclerView.Adapter adapter, View convertView, int position) {
        // The tag must be a Boolean on every clicked row. True selects the displayed list as the
        // source and false the hidden one, and the position indexes that source list.
        if ((boolean) convertView.getTag()) {
            CardBean beanClose = displayCardList.get(position);
            // Removal by index shifts later items up, and the card is appended to the end of the
            // other list. Example: clicking position 1 of [A, B, C] leaves [A, C] and adds B last.
            displayCardList.remove(position);
            hiddedCardList.add(beanClose);
        } else {
            CardBean bean = hiddedCardList.get(position);
            hiddedCardList.remove(position);
            displayCardList.add(bean);
        }
        // Both adapters are fully refreshed because each click changes both lists.
        otherAdapter.notifyDataSetChanged();
        favAdapter.notifyDataSetChanged();
    }


    /**
     * The caller picks the request code and gets RESULT_OK or RESULT_CANCELED in its
     * onActivityResult.
     */
    public static void goForResult(Fragment fragment, int code) {
        Intent intent = new Intent(fragment.getActivity(), EditCardActivity.class);
        fragment.startActivityForResult(intent, code);
    }
}
