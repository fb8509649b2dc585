/*
 * Lets the user pick which module cards are favourites and in what order, then saves that choice
 * to the module table. Both module lists are read from ModuleDbUtil and filtered by the current
 * role in setModuleList. Each list is shown in its own grid, and each adapter holds the same list
 * object the activity changes, so moving an item and calling notifyDataSetChanged is all a tap
 * needs. The finish button renumbers both lists, saves them and returns RESULT_OK. Cancel returns
 * RESULT_CANCELED without saving, and recover reloads the module list that ModuleCardModel last
 * stored under the same config key.
 */
package com.quaralia.app.widget.modulecard;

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
import com.quaralia.app.bean.ParamBean;
import com.quaralia.app.db.ModuleDbUtil;
import com.quaralia.core.db.FrmDbUtil;
import com.quaralia.core.util.common.CommonInfo;
import com.quaralia.gxfgy.util.GXRoleTypeUtil;
import com.quaralia.ui.baseactivity.FrmBaseActivity;
import com.quaralia.ui.baseactivity.control.IBaseView;
import com.quaralia.ui.widget.recyclerview.RvItemClick;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ModuleCardManageActivity extends FrmBaseActivity implements IBaseView, RvItemClick.OnRvItemClickListener {
    /**
     * Set by ModuleCardManageActivity_ViewBinding from rv_fav and rv_other; they must be bound
     * before initView runs.
     */
    RecyclerView rvFav;
    RecyclerView rvOther;

    private ModuleCardManageAdapter favAdapter;
    private ModuleCardManageAdapter otherAdapter;

    /**
     * These two lists are the very objects passed to the adapters, so the activity must change
     * them in place and never reassign them.
     */
    private List<ModuleBean> otherModules;
    private List<ModuleBean> favModules;

    /**
     * Cached JSON of the server module list, read from config on the first call to recover.
     */
    private String lastModuleJson;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.wpl_modulemanage_activity);
        pageControl.setStatusBarFontIconDark(false);
        initView();
    }

    @Override
    public void initView() {

        setTitle(getString(R.string.module_manage));
        pageControl.getNbBar().hideNbBack();
        getNbViewHolder().nbRightTvs[0].setText(getString(R.string.finish));
        getNbViewHolder().nbRightTvs[0].setVisibility(View.VISIBLE);
        getNbViewHolder().nbLeftTv1.setText(getString(R.string.cancel));
        getNbViewHolder().nbLeftTv1.setVisibility(View.VISIBLE);
        // Falls back to 3 columns when the activity is started without goForResult.
        int spanCount = getIntent().getIntExtra("spanCount", 3);
        rvFav.setHasFixedSize(true);
        rvFav.setNestedScrollingEnabled(false);
        rvOther.setHasFixedSize(true);
        rvOther.setNestedScrollingEnabled(false);
        // Loaded with "1" for favourites and "0" for the rest, the same values onNbRight writes to
        // isFav.
        favModules = setModuleList(ModuleDbUtil.getModules("1"));
        otherModules = setModuleList(ModuleDbUtil.getModules("0"));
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

        // Drag handling is attached only to the favourites grid and works on the same favModules
        // list, so onNbRight saves whatever order that list is left in.
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new ModuleCardMovement(favModules, new ArrayList<>(), favAdapter, 1));
        itemTouchHelper.attachToRecyclerView(rvFav);
    }

    @Override
    public void onNbRight(View righttv, int index) {
        super.onNbRight(righttv, index);

        List<ModuleBean> list = new ArrayList<>();
        // Order numbers count down across favourites first, then the others. For example, 2
        // favourites and 3 others get 5 and 4, then 3, 2 and 1, so every favourite ranks above
        // every other module.
        int order = favModules.size() + otherModules.size();
        for (ModuleBean moduleBean : favModules) {
            moduleBean.isFav = 1;
            moduleBean.orderNum = order;
            list.add(moduleBean);
            order--;
        }
        for (ModuleBean moduleBean : otherModules) {
            moduleBean.isFav = 0;
            moduleBean.orderNum = order;
            list.add(moduleBean);
            order--;
        }
        ModuleDbUtil.updateModulesOrder(list);
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onNbLeft(View lefttv) {
        super.onNbLeft(lefttv);
        setResult(RESULT_CANCELED);
        finish();
    }

    public void recover() {
        // The key is the app key joined with the login id, the key ModuleCardModel uses when it
        // stores the server's module JSON.
        if (TextUtils.isEmpty(lastModuleJson)) {
            lastModuleJson = FrmDbUtil.getConfigValue(CommonInfo.getInstance().getAppKey() + CommonInfo.getInstance().getUserInfo().optString("loginid"));
        }

        // With nothing stored, recover leaves both lists as they are.
        if (TextUtils.isEmpty(lastModuleJson)) {
            return;
        }
        Type listType = new TypeToken<ArrayList<ModuleBean>>() {
        }.getType();
        List<ModuleBean> list = new Gson().fromJson(lastModuleJson, listType);
        // The JSON holds the server's raw params only; each module's load data comes from the module table.
        for (ModuleBean bean : list) {
            bean.loadBean = ModuleDbUtil.getModuleById(bean.moduleguid).loadBean;
        }
        // After a recover every module that passes the role filter lands in favourites, and the
        // other list stays empty.
        favModules.clear();
        otherModules.clear();
        Collections.sort(favModules);
        favModules.addAll(setModuleList(list));
        otherAdapter.notifyDataSetChanged();
        favAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(RecyclerView.Adapter adapter, View view, int position) {
        // The tag is the adapter's isFav flag set on the button, so it tells which list the
        // position belongs to.
        boolean isFav = (boolean) view.getTag();
        // A position of -1 (RecyclerView.NO_POSITION) means the item is being laid out or removed,
        // so nothing moves but both grids are still refreshed.
        if (position != -1) {
            if (isFav) {
                ModuleBean moduleBean = favModules.get(position);
                favModules.remove(position);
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
     * Changes and returns the list it is given. With no current role every module is kept. Modules
     * whose params are null or empty are also kept.
     */
    private List<ModuleBean> setModuleList(List<ModuleBean> datas) {
        if (TextUtils.isEmpty(GXRoleTypeUtil.getInstance().getCurrentRole())) {
            return datas;
        }
        for (int i = 0; i < datas.size(); i++) {
            // params为null或者长度为0什么也不做
            List<ParamBean> params = datas.get(i).loadBean.params;
            if (params == null || params.size() < 1) {
                continue;
            }
            int size = 0;
            // The card whose entry is this activity starts the scan past the end, so it always
            // fails the role check and is removed from the list.
            if (TextUtils.equals(ModuleCardManageActivity.class.getName(), datas.get(i).loadBean.androidEnter)) {
                size = params.size();
            }
            // 通过roletype参数判断是否包含当前登录身份，包含则保留
            while (size < params.size()) {
                if (TextUtils.equals("roletype", params.get(size).name) && !TextUtils.isEmpty(params.get(size).value) &&
                        params.get(size).value.contains(GXRoleTypeUtil.getInstance().getCurrentRole())) {
                    break;
                }
                size++;
            }
            // 当前登录身份不在该模块权限列表内,删除
            if (size >= params.size()) {
                // Stepping i back one rechecks the index after removal. For example, removing B
                // from [A,B,C] at i=1 sets i to 0, and the loop then checks C at index 1.
                datas.remove(i);
                i--;
            }
        }
        return datas;
    }

    /**
     * Results come back through the fragment's onActivityResult with the given requestCode.
     */
    public static void goForResult(Fragment fragment, int requestCode, int spanCount) {
        Intent intent = new Intent(fragment.getContext(), ModuleCardManageActivity.class);
        intent.putExtra("spanCount", spanCount);
        fragment.startActivityForResult(intent, requestCode);
    }
}
