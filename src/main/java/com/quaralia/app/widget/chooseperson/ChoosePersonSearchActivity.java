/*
 * Lets the user search contacts by keyword and pick people from the results. Each search goes to
 * the contact provider through PluginRouter and fills a list that the ChoosePersonAdapter uses
 * directly, with the department name as each person's title. Check-box changes add or remove users
 * in the shared ChooseUtil selection. In hide-check-box mode one tap picks the user, waits for all
 * selected users to load, then returns RESULT_OK. The right nav button starts as cancel, reads
 * confirm after any change, and closes the screen.
 */
package com.quaralia.app.widget.chooseperson;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import com.quaralia.app.R;
import com.quaralia.core.net.SimpleCallBack;
import com.quaralia.plugin.router.PluginRouter;
import com.quaralia.ui.component.search.CommonSearchActivity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChoosePersonSearchActivity extends CommonSearchActivity implements ChoosePersonAdapter.CheckBoxChangeListener {

    private List<Map<String, String>> dataArray;
    private ChoosePersonAdapter adapter;
    private Gson gson;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getNbViewHolder().nbRightTvs[0].setText(getString(R.string.cancel));
        getNbViewHolder().nbRightTvs[0].setVisibility(View.VISIBLE);
        pageControl.setStatusBarFontIconDark(false);

        gson = new Gson();
        dataArray = new ArrayList<>();
        // The adapter gets this same list object, so results are applied by clearing and refilling
        // it, then notifying.
        adapter = new ChoosePersonAdapter(this, dataArray, "{ouname}");
        rvResult.setLayoutManager(new LinearLayoutManager(this));
        rvResult.setAdapter(adapter);
        adapter.setChangeListener(this);

        pageControl.showWaterMark();

    }

    @Override public void onCheckedChanged(int position, boolean isChecked, int checkedCount) {
        // Any selection change saves the current keyword in the search history.
        searchRecordView.addRecord(keyword);
        if (ChooseUtil.getInstance().isHideCheckBox) {
            // Single-pick mode: the tapped row is added, and the screen closes only after
            // ChooseUtil reports back; on failure it stays open and shows the error or a default
            // message.
            ChooseUtil.getInstance().addUser(dataArray.get(position));
            showLoading();
            ChooseUtil.getInstance().getAllSelectedUser(getContext(), new SimpleCallBack<String>() {
                @Override public void onResponse(String o) {
                    hideLoading();
                    setResult(Activity.RESULT_OK, getIntent());
                    finish();
                }

                @Override public void onFailure(int errorType, String errorInfo, JsonObject errorDetail) {
                    hideLoading();
                    toast(TextUtils.isEmpty(errorInfo) ? getString(R.string.org_user_data_error) : errorInfo);
                }
            });
        } else {
            getNbViewHolder().nbRightTvs[0].setText(R.string.confirm);
            // Only rows with userguid change the selection; rows with just a sequenceid are shown
            // but never added or removed here.
            if (dataArray.get(position).containsKey("userguid")) {
                if (isChecked) {
                    ChooseUtil.getInstance().addUser(dataArray.get(position));
                    if (ChooseUtil.getInstance().singleSelect) {
                        // Rebinds every row so the other check boxes show ChooseUtil's selection
                        // after a single-select pick.
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    ChooseUtil.getInstance().deleteUser(dataArray.get(position));
                }
            }
        }
    }

    @Override public void onNbSearch(String keyWord) {
        super.onNbSearch(keyWord);
        pageControl.getStatusPage().hideStatus();
        footer.setVisibility(View.VISIBLE);
        rvResult.setVisibility(View.GONE);
        searchRecordView.setVisibility(View.GONE);
        // Asks for the first page of at most 50 matches; no later pages are requested.
        Map<String, String> map = new HashMap<String, String>();
        map.put("method", "searchContactsWithKeyword");
        map.put("currentpageindex", "1");
        map.put("pagesize", "50");
        map.put("keyword", keyWord);

        PluginRouter.getInstance().route(getContext(), "contact.provider.serverOperation", map, new SimpleCallBack<JsonObject>() {

            @Override public void onFailure(int errorCode, String errorMsg, JsonObject errorDetail) {
                // Ignores a reply for a keyword the user has since replaced, so an old search
                // cannot overwrite newer results.
                if (!TextUtils.equals(keyWord, keyword)) {
                    return;
                }
                footer.setVisibility(View.GONE);
                pageControl.getStatusPage().showStatus(R.mipmap.img_person_none_bg, getString(R.string.search_no_result));
                toast(errorMsg);
            }

            @Override public void onResponse(JsonObject data) {
                if (!TextUtils.equals(keyWord, keyword)) {
                    return;
                }
                rvResult.setVisibility(View.VISIBLE);
                footer.setVisibility(View.GONE);
                // Each entry in infolist becomes a string map, the row format the adapter expects.
                List<Map<String, String>> tempArray = gson.fromJson(data.getAsJsonArray("infolist"), new TypeToken<List<Map<String, String>>>() {
                }.getType());
                dataArray.clear();
                dataArray.addAll(tempArray);
                adapter.notifyDataSetChanged();
                if (dataArray.isEmpty()) {
                    pageControl.getStatusPage().showStatus(R.mipmap.img_person_none_bg, getString(R.string.search_no_result));
                } else {
                    pageControl.getStatusPage().hideStatus();
                }
            }
        });
    }

    @Override public void onNbSearchClear() {
        super.onNbSearchClear();
        footer.setVisibility(View.GONE);
        dataArray.clear();
        adapter.notifyDataSetChanged();
    }

    @Override public void onNbRight(View view, int position) {
        super.onNbRight(view, position);
        // Closes the screen after the base handling, whether the button reads cancel or confirm.
        finish();
    }

    public static void goActivity(Activity activity, int resultCode) {
        Intent intent = new Intent(activity, ChoosePersonSearchActivity.class);
        intent.putExtra("searchType", "");
        // The value passed in as resultCode is used as the request code, so the caller must check
        // it in onActivityResult.
        activity.startActivityForResult(intent, resultCode);
    }
}
