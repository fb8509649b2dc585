/*
 * Screen for reorganising module cards between a favourites grid and an "other" grid. Both lists
 * are loaded from ModuleDbUtil for the type passed in the intent; tapping a card moves it to the
 * other list, and favourites can be reordered by dragging. Finish writes the isFav flag and a
 * descending order number for every module and returns RESULT_OK, while cancel returns
 * RESULT_CANCELED without writing. recover rebuilds both lists from a JSON snapshot saved per app
 * key and login id.
 */
package com.quaralia.gxfgy.acty;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.TextUtils;
import android.view.View;

import com.quaralia.app.R;
import com.quaralia.app.bean.ModuleBean;
import com.quaralia.app.db.ModuleDbUtil;
import com.quaralia.app.widget.modulecard.ModuleCardManageAdapter;
import com.quaralia.app.widget.modulecard.ModuleCardMovement;
import com.quaralia.core.db.FrmDbUtil;
import com.quaralia.core.util.common.CommonInfo;
import com.quaralia.ui.baseactivity.FrmBaseActivity;
import com.quaralia.ui.baseactivity.control.IBaseView;
import com.quaralia.ui.widget.recyclerview.RvItemClick;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 模块管理页面
 */

public class GX_ModuleCardManageActivity extends FrmBaseActivity implements IBaseView, RvItemClick.OnRvItemClickListener {

    /**
     * Both grids are assigned by the generated view binding before initView runs.
     */
    RecyclerView rvFav;
    RecyclerView rvOther;

    private ModuleCardManageAdapter favAdapter;
    private ModuleCardManageAdapter otherAdapter;
    private List<ModuleBean> favModules;
    private List<ModuleBean> otherModules;
    /**
     * Snapshot JSON read on the first recover and reused on later presses.
     */
    private String lastModuleJson;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setLayout(R.layout.wpl_modulemanage_activity);

        initView();
    }

    @Override
    public void initView() {
        setTitle(getString(R.string.module_manage));

        pageControl.getNbBar().hideNbBack();

        getNbViewHolder().nbRightTvs[0].setText(getString(com.quaralia.ui.R.string.finish));
        getNbViewHolder().nbRightTvs[0].setVisibility(View.VISIBLE);

        getNbViewHolder().nbLeftTv1.setText(getString(R.string.cancel));
        getNbViewHolder().nbLeftTv1.setVisibility(View.VISIBLE);


        // Grid column count; 3 when the caller supplied none.
        int spanCount = getIntent().getIntExtra("spanCount", 3);
        String dsType = getIntent().getStringExtra("type");

        rvFav.setHasFixedSize(true);
        rvFav.setNestedScrollingEnabled(false);

        rvOther.setHasFixedSize(true);
        rvOther.setNestedScrollingEnabled(false);

        // Module lists split by favourite flag: "1" selects favourites, "0" the rest.
        favModules = ModuleDbUtil.getModules("1", dsType);
        otherModules = ModuleDbUtil.getModules("0", dsType);

        favAdapter = new ModuleCardManageAdapter(pageControl.getContext(), favModules, true);
        favAdapter.setItemclickListener(this);
        rvFav.setItemAnimator(new DefaultItemAnimator());
        rvFav.setLayoutManager(new GridLayoutManager(pageControl.getContext(), spanCount));
        rvFav.setAdapter(favAdapter);

        otherAdapter = new ModuleCardManageAdapter(pageControl.getContext(), otherModules, false);
        otherAdapter.setItemclickListener(this);
        rvOther.setItemAnimator(new DefaultItemAnimator());
        rvOther.setLayoutManager(new GridLayoutManager(pageControl.getContext(), spanCount));
        rvOther.setAdapter(otherAdapter);

        // Only the favourites grid gets drag reordering, and it works directly on favModules, the
        // list later persisted by onNbRight.
        ItemTouchHelper.Callback callback = new ModuleCardMovement(favModules, new ArrayList<>(), favAdapter, 1);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(rvFav);
    }

    @Override
    public void onNbRight(View v, int id) {
        super.onNbRight(v, id);

        List<ModuleBean> changedModules = new ArrayList<>();
        // Order numbers count down from the total, favourites first: with 2 favourites and 3
        // others, favourites get 5 and 4, the others 3, 2 and 1.
        int ordernum = favModules.size() + otherModules.size();
        for (ModuleBean favModule : favModules) {
            favModule.isFav = 1;
            favModule.orderNum = ordernum;
            changedModules.add(favModule);
            ordernum--;
        }

        for (ModuleBean otherModule : otherModules) {
            otherModule.isFav = 0;
            otherModule.orderNum = ordernum;
            changedModules.add(otherModule);
            ordernum--;
        }

        // All modules are written in one batch, not just those whose position changed.
        ModuleDbUtil.updateModulesOrder(changedModules);

        setResult(Activity.RESULT_OK);

        finish();
    }

    @Override
    public void onNbLeft(View v) {
        super.onNbLeft(v);
        // Nothing is saved on cancel, so tap moves and drags made on this screen are discarded.
        setResult(Activity.RESULT_CANCELED);
        finish();
    }

    public void recover() {
        if (TextUtils.isEmpty(lastModuleJson)) {
            // Snapshot key is the app key concatenated with the login id of the current user.
            lastModuleJson = FrmDbUtil.getConfigValue(CommonInfo.getInstance().getAppKey() + CommonInfo.getInstance().getUserInfo().optString("loginid"));
        }

        if (!TextUtils.isEmpty(lastModuleJson)) {
            List<ModuleBean> list = new Gson().fromJson(lastModuleJson, new TypeToken<ArrayList<ModuleBean>>() {
            }.getType());
            // The lists are cleared and refilled in place, keeping the same list objects used by
            // the adapters and the drag callback.
            favModules.clear();
            otherModules.clear();

            // Uses ModuleBean's natural ordering, then splits by isFav while keeping that order
            // within each list.
            Collections.sort(list);

            for (ModuleBean bean : list) {
                if (bean.isFav == 1) {
                    favModules.add(bean);
                } else {
                    otherModules.add(bean);
                }
            }

            otherAdapter.notifyDataSetChanged();
            favAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemClick(RecyclerView.Adapter adapter, View view, int position) {

        // The adapter must tag each clicked view with a Boolean telling which list it belongs to;
        // any other tag fails this cast.
        boolean isFav = (boolean) view.getTag();

        // A position of -1 moves nothing, but both grids are still refreshed below.
        if (position != -1) {
            if (isFav) {
                ModuleBean moduleBean = favModules.get(position);
                favModules.remove(position);
                // Moved cards go to the end of the target list.
                otherModules.add(moduleBean);
            } else {
                ModuleBean moduleBean = otherModules.get(position);
                otherModules.remove(position);
                favModules.add(moduleBean);
            }
        }

        otherAdapter.notifyDataSetChanged();
        favAdapter.notifyDataSetChanged();
    }

    /**
     * Starts this screen from a fragment so the result arrives in that fragment's onActivityResult
     * under requestCode.
     */
    public static void goForResult(Fragment fragment, String dsType, int requestCode, int spanCount) {
        Intent intent = new Intent(fragment.getContext(), GX_ModuleCardManageActivity.class);
        intent.putExtra("spanCount", spanCount);
        intent.putExtra("type", dsType);
        fragment.startActivityForResult(intent, requestCode);
    }
}
