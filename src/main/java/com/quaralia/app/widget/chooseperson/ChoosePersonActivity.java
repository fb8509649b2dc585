/*
 * Shows the entry screen of a contact picker: rows that open sub-pickers, a recent-contacts list
 * and a bottom bar whose confirm button returns the picks. Selection state lives in the shared
 * ChooseUtil singleton rather than in this activity: initData loads it from the launching Intent,
 * the adapter and bottom bar update it, and onDestroy clears it. The static go overloads build
 * that Intent through getIntent and start this screen for a result with a slide-up transition.
 * Recent contacts come from a local plugin route. Any entry lacking a sequenceid triggers a server
 * lookup that fills it in and writes it back to the local store.
 */
package com.quaralia.app.widget.chooseperson;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaralia.app.R;
import com.quaralia.core.net.SimpleCallBack;
import com.quaralia.plugin.router.PluginRouter;
import com.quaralia.ui.baseactivity.FrmBaseActivity;
import com.quaralia.ui.widget.recyclerview.PauseRvScrollListListener;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 通讯录选人界面
 *
 */
public class ChoosePersonActivity extends FrmBaseActivity implements ChooseBottomActionBar.ISelectAll, View.OnClickListener, ChoosePersonAdapter.CheckBoxChangeListener {

    /**
     * Created in initView, so onResume, onClick and onCheckedChanged rely on initView having run
     * first.
     */
    private ChooseBottomActionBar bottomActionBar;
    /**
     * These view fields are package-private because ChoosePersonActivity_ViewBinding assigns them
     * directly, and they must be bound before initView dereferences them.
     */
    LinearLayout chooseGroupLl;
    LinearLayout imGroupLl;
    LinearLayout organizationLl;
    LinearLayout myOuLl;
    LinearLayout myGroupLl;
    LinearLayout publicGroupLl;
    RecyclerView recentlyRv;
    /**
     * cyllrLl and cyllrTv are made visible only when the recent-contact list is non-empty, and are
     * set INVISIBLE otherwise.
     */
    LinearLayout cyllrLl;
    TextView cyllrTv;
    /**
     * Built on the first non-empty recent-contact response, and still null if that list is empty
     * or the request fails; onResume checks for null for that reason.
     */
    private ChoosePersonAdapter adapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout has to be set before initView, which uses the bound view fields.
        setLayout(R.layout.wpl_choose_person_activity);
        pageControl.setStatusBarFontIconDark(false);

        setTitle(getString(R.string.choose_person_title));
        initView();
        initData();
        // This is read after initData has loaded the launching Intent into ChooseUtil. In that
        // mode a single tap in the recent list confirms at once, as onCheckedChanged shows.
        if (ChooseUtil.getInstance().isHideCheckBox) {
            bottomActionBar.rootView.setVisibility(View.GONE);
        }
        pageControl.setExitAnimEnable(false);
    }

    private void initView() {
        // The first right-hand navigation icon becomes the search entry, and its taps are handled
        // in onNbRight.
        getNbViewHolder().nbRightIvs[0].setImageResource(R.mipmap.img_search_nav_btn);
        getNbViewHolder().nbRightIvs[0].setVisibility(View.VISIBLE);

        //最近联系人
        recentlyRv.setLayoutManager(new LinearLayoutManager(this));
        recentlyRv.addOnScrollListener(new PauseRvScrollListListener());
        recentlyRv.setItemAnimator(new DefaultItemAnimator());

        // Passing this as the listener routes select-all events to onClickSelectAll.
        bottomActionBar = new ChooseBottomActionBar(pageControl, findViewById(R.id.bottom_action_bar), this);
        bottomActionBar.tvConfirm.setOnClickListener(this);
        organizationLl.setOnClickListener(this);
        myOuLl.setOnClickListener(this);
        myGroupLl.setOnClickListener(this);
        publicGroupLl.setOnClickListener(this);
        imGroupLl.setOnClickListener(this);
        pageControl.showWaterMark();
    }

    private void initData() {
        // This must run first, because the group-row visibility and the later selection checks all
        // read the state it loads from the Intent.
        ChooseUtil.getInstance().initData(getIntent());

        // getIntent writes groupEnable as "1" or "0", and only 1 shows the group row.
        if(ChooseUtil.getInstance().groupSelectEnable()==1){
            chooseGroupLl.setVisibility(View.VISIBLE);
        }else{
            chooseGroupLl.setVisibility(View.GONE);
        }

        // The loader appears only if checkSelectedUser has not finished by the 500 ms mark, which
        // avoids a flash on fast responses. For example, the check starts at 200 ms; if it answers
        // at 300 ms, getDataDown is already true at 500 ms and showLoading is never called.
        getDataDown = false;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!getDataDown) {
                    showLoading();
                }
            }
        }, 500);

        // Either outcome marks the data as done and hides the loader, and a failure also toasts
        // its message.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ChooseUtil.getInstance().checkSelectedUser(getContext(), new SimpleCallBack<String>() {
                    @Override
                    public void onResponse(String data) {
                        getDataDown = true;
                        hideLoading();
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMsg, JsonObject errorData) {
                        getDataDown = true;
                        hideLoading();
                        toast(errorMsg);
                    }
                });
            }
        }, 200);
        // This starts at once, without waiting for the delayed selection check.
        requestRecentContact();
    }

    @Override
    public void onClick(View v) {
        if (v == organizationLl) {
            ChooseOrganizationActivity.go(this, "0", 0);
        } else if (v == myOuLl) {
            ChooseOrganizationActivity.go(this, "1", 0);
        } else if (v == publicGroupLl) {
            ChooseGroupActivity.go(this, 1, 0);//0：我的分组；1：公共分组
        } else if (v == myGroupLl) {
            ChooseGroupActivity.go(this, 0, 0);//0：我的分组；1：公共分组
        } else if (v == imGroupLl) {
            ChooseChatGroupActvity.go(this, 0);
        } else if (v == bottomActionBar.tvConfirm) {
            //点击确认
            if (ChooseUtil.getInstance().getAllSelectedCount() > ChooseUtil.getInstance().getMaxChooseCount()) {
                // Confirm is refused before any loading starts. For example, with a maximum of 5
                // and 6 people selected, only this toast appears.
                toast(getContext().getString(R.string.choose_person_more_than_max));
                return;
            }
            showLoading();
            // The full data of the selected users is fetched asynchronously before anything is
            // handed back to the caller.
            ChooseUtil.getInstance().getAllSelectedUser(getContext(), new SimpleCallBack<String>() {
                @Override
                public void onResponse(String data) {
                    hideLoading();
                    // The selection is not returned if the activity is already finishing when the
                    // response arrives.
                    if (!isFinishing()) {
                        selectPersonAction();
                    }
                }

                @Override
                public void onFailure(int errorCode, String errorMsg, JsonObject errorData) {
                    hideLoading();
                    // Falls back to a generic message when the failure carries none.
                    toast(TextUtils.isEmpty(errorMsg) ? getString(R.string.org_user_data_error) : errorMsg);
                }
            });
        }
    }

    /**
     * Set true by either checkSelectedUser callback and read by the 500 ms loader timer in
     * initData.
     */
    private boolean getDataDown;

    @Override
    public void onClickSelectAll(boolean isSelectAll) {


    }

    @Override
    public void onCheckedChanged(int position, boolean isChecked, int code) {
        // Only rows of view type 1 change the bottom-bar selection; taps on other row types are
        // ignored.
        if (adapter.getItemViewType(position) == 1) {
            bottomActionBar.selectPerson(adapter.getItem(position), isChecked);
            // With checkboxes hidden, a tap acts as confirm and goes through the same max-count
            // check and user fetch.
            if (ChooseUtil.getInstance().isHideCheckBox) {
                onClick(bottomActionBar.tvConfirm);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Sub-pickers may have changed the shared selection, so the list and bottom bar are
        // redrawn on return.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        bottomActionBar.resetBottomActionBar(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Selections live in the singleton rather than in this activity, so they are cleared here
        // when the screen is destroyed.
        ChooseUtil.getInstance().clearSelected();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result leaves this screen open so the user can keep choosing.
        if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
            //返回，如果选择界面完成了，选择界面关闭返回到此处时，将当前页面关闭。
            ChooseUtil.getInstance().returnChoose(this);
        }
    }

    @Override
    public void onNbBack() {
        // With nothing selected the base back handling runs. Otherwise the picks are cleared
        // before closing, so a back press discards them instead of returning them.
        if (ChooseUtil.getInstance().isSelectEmpty()) {
            super.onNbBack();
        } else {
            ChooseUtil.getInstance().clearSelected();
            finish();
        }
    }

    @Override
    public void finish() {
        // The slide-out-to-bottom transition mirrors the slide-in used by the go methods and
        // applies to every finish of this activity.
        super.finish();
        overridePendingTransition(R.anim.frm_slide_in_from_bottom, R.anim.frm_slide_out_to_bottom);
    }

    @Override
    public void onNbRight(View v, int index) {
        super.onNbRight(v, index);
        ChoosePersonSearchActivity.goActivity(this, 0);
    }

    @Override
    public void onBackPressed() {
        // The hardware back key takes the same path as the navigation-bar back button.
        onNbBack();
    }

    /**
     * Because it is protected, a subclass may override what happens after a successful confirm; by
     * default the shared selection is returned.
     */
    protected void selectPersonAction() {
        ChooseUtil.getInstance().returnChoose(getActivity());
    }

    /**
     * Created lazily in requestSequenceId and reused by its response callback.
     */
    private Gson gson;

    /**
     * The infolist array becomes a list of string maps that backs the adapter directly, so
     * requestSequenceId later edits those same map objects.
     */
    private void requestRecentContact(){
        Map<String, String> params = new HashMap<>();
        params.put("method", "getRecentContacts");
        PluginRouter.getInstance().route(getContext(), "contact.provider.localOperation", params, new SimpleCallBack<JsonObject>() {
            @Override
            public void onResponse(JsonObject data) {
                Gson gson = new Gson();
                List<Map<String, String>> infoList = gson.fromJson(data.getAsJsonArray("infolist"), new TypeToken<List<Map<String, String>>>() {
                }.getType());
                if (infoList != null && !infoList.isEmpty()){
                    cyllrLl.setVisibility(View.VISIBLE);
                    cyllrTv.setVisibility(View.VISIBLE);
                    // Joins the userguid of every entry that has no sequenceid into one string,
                    // with a semicolon after each. For example, two such entries with guids a and
                    // b give "a;b;".
                    String userguids = "";
                    for (Map<String,String> map : infoList){
                        if(TextUtils.isEmpty(map.get("sequenceid")) && map.containsKey("userguid")){
                            userguids = userguids + map.get("userguid") + ";";
                        }
                    }
                    if(!TextUtils.isEmpty(userguids)){
                        //若sequenceid是空的，则通过userguids从服务器获取
                        requestSequenceId(infoList, userguids);
                    }
                    // The adapter and its checkbox listener are set up only on the first non-empty
                    // result.
                    if(adapter == null){
                        adapter = new ChoosePersonAdapter(getContext(), infoList);
                        adapter.setChangeListener(ChoosePersonActivity.this);
                        recentlyRv.setAdapter(adapter);
                    }else{
                        adapter.notifyDataSetChanged();
                    }
                }else{
                    // INVISIBLE, unlike GONE, keeps the section's space in the layout.
                    cyllrLl.setVisibility(View.INVISIBLE);
                    cyllrTv.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMsg, JsonObject errorData) {
                toast(errorMsg);
            }
        });
    }

    /**
     * Asks the server route for user info on the joined guids. Each returned contact is saved to
     * the local recent-contact store, and its sequenceid is copied into the matching map in
     * infoList.
     */
    private void requestSequenceId(final List<Map<String,String>> infoList, String userguids){
        if(gson == null){
            gson = new Gson();
        }
        Map<String, String> params = new HashMap<>();
        params.put("method", "getUserInfoList");
        params.put("userguid", userguids);
        PluginRouter.getInstance().route(getContext(), "contact.provider.serverOperation", params, new SimpleCallBack<JsonObject>() {
            @Override
            public void onResponse(JsonObject data) {
                // A response without an infolist JSON array changes nothing, and the entries keep
                // their empty sequenceid.
                if (data.has("infolist") && data.get("infolist") instanceof JsonArray) {
                    JsonArray infoArray = data.get("infolist").getAsJsonArray();
                    for (int i = 0; i < infoArray.size(); i++) {
                        JsonObject object = infoArray.get(i).getAsJsonObject();
                        Map<String, String> contact = gson.fromJson(object, new TypeToken<Map<String, String>>() {
                        }.getType());
                        //更新本地最近联系人
                        Map<String, String> params = new HashMap<>();
                        params.put("method", "addRecentContact");
                        params.putAll(contact);
                        // The callback is null, so the outcome of the local update is not checked.
                        PluginRouter.getInstance().route(getContext(),"contact.provider.localOperation", params, null);

                        // Matches by userguid and stops at the first hit, so at most one entry is
                        // updated per returned contact.
                        for(Map<String,String> contactInFrag : infoList){
                            if(TextUtils.equals(contactInFrag.get("userguid"), contact.get("userguid"))){
                                contactInFrag.put("sequenceid", contact.get("sequenceid"));
                                break;
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMsg, JsonObject errorData) {
                toast(errorMsg);
            }
        });
    }

    /**
     * 打开选人界面
     *
     * @param activity
     * @param isSingleSelect 是否单选
     * @param resultCode
     */
    public static void go(Activity activity, boolean isSingleSelect, String selectedUser, String unableSelectUser, int resultCode) {
        // Group selection is off, and the maximum count comes from the contact_select_maxcount
        // string resource.
        go(activity, isSingleSelect, false, activity.getString(R.string.contact_select_maxcount), selectedUser, unableSelectUser, resultCode);
    }

    /**
     * 打开选人界面
     *
     * @param activity
     * @param isSingleSelect 是否单选
     * @param resultCode
     */
    public static void go(Activity activity, boolean isSingleSelect, String selectedUser, String unableSelectUser, int resultCode, SimpleCallBack callBack) {
        // Uses the same defaults as the overload above.
        go(activity, isSingleSelect, false, activity.getString(R.string.contact_select_maxcount), selectedUser, unableSelectUser, resultCode);
    }

    /**
     * 打开选人界面
     *
     * @param activity
     * @param isSingleSelect 是否单选
     * @param resultCode
     */
    public static void go(Fragment activity, boolean isSingleSelect, String selectedUser, String unableSelectUser, int resultCode) {
        // Support-library Fragment variant with the same defaults.
        go(activity, isSingleSelect, false, activity.getString(R.string.contact_select_maxcount), selectedUser, unableSelectUser, resultCode);
    }

    /**
     * 打开选人界面
     *
     * @param activity
     * @param isSingleSelect 是否单选
     * @param resultCode
     */
    public static void go(android.app.Fragment activity, boolean isSingleSelect, String selectedUser, String unableSelectUser, int resultCode) {
        // Platform Fragment variant with the same defaults.
        go(activity, isSingleSelect, false, activity.getString(R.string.contact_select_maxcount), selectedUser, unableSelectUser, resultCode);
    }
    /**
     * 打开选人界面
     *
     * @param activity
     * @param isSingleSelect 是否单选
     * @param isEnableOrg  是否可选群组
     * @param maxChooseCount 最大选择人数
     * @param resultCode
     */
    public static void go(Activity activity, boolean isSingleSelect,boolean isEnableOrg,String maxChooseCount, String selectedUser, String unableSelectUser, int resultCode) {
        // maxChooseCount travels as a string, and getIntent supplies the resource default if it is
        // null.
        activity.startActivityForResult(getIntent(activity, isSingleSelect, isEnableOrg,maxChooseCount, selectedUser, unableSelectUser), resultCode);
        activity.overridePendingTransition(R.anim.frm_slide_in_from_bottom, R.anim.frm_slide_out_to_bottom);
    }
    /**
     * 打开选人界面
     *
     * @param activity
     * @param isSingleSelect 是否单选
     * @param isEnableOrg  是否可选群组
     * @param maxChooseCount 最大选择人数
     * @param resultCode
     */
    public static void go(Activity activity, boolean isSingleSelect,boolean isEnableOrg,String maxChooseCount, String selectedUser, String unableSelectUser,
                          int resultCode, SimpleCallBack callBack) {
        activity.startActivityForResult(getIntent(activity, isSingleSelect, isEnableOrg,maxChooseCount, selectedUser, unableSelectUser), resultCode);
        activity.overridePendingTransition(R.anim.frm_slide_in_from_bottom, R.anim.frm_slide_out_to_bottom);
    }
    /**
     * 打开选人界面
     *
     * @param activity
     * @param isSingleSelect 是否单选
     * @param isEnableOrg  是否可选群组
     * @param maxChooseCount 最大选择人数
     * @param resultCode
     */
    public static void go(Fragment activity, boolean isSingleSelect,boolean isEnableOrg,String maxChooseCount, String selectedUser, String unableSelectUser, int resultCode) {
        // Starting from the fragment delivers the result to that fragment, while the transition
        // has to be set on its host activity.
        activity.startActivityForResult(getIntent(activity.getContext(), isSingleSelect,isEnableOrg,maxChooseCount, selectedUser, unableSelectUser), resultCode);
        activity.getActivity().overridePendingTransition(R.anim.frm_slide_in_from_bottom, R.anim.frm_slide_out_to_bottom);
    }
    /**
     * 打开选人界面
     *
     * @param activity
     * @param isSingleSelect 是否单选
     * @param isEnableOrg  是否可选群组
     * @param maxChooseCount 最大选择人数
     * @param resultCode
     */
    public static void go(android.app.Fragment activity, boolean isSingleSelect,boolean isEnableOrg,String maxChooseCount, String selectedUser, String unableSelectUser, int resultCode) {
        // The platform Fragment's host activity serves as the Context for the Intent.
        activity.startActivityForResult(getIntent(activity.getActivity(), isSingleSelect,isEnableOrg,maxChooseCount, selectedUser, unableSelectUser), resultCode);
        activity.getActivity().overridePendingTransition(R.anim.frm_slide_in_from_bottom, R.anim.frm_slide_out_to_bottom);
    }

    /**
     * Builds the launch Intent. Empty selected or disabled user strings are left out entirely, the
     * booleans become "1"/"0" strings, and a null maxChooseCount falls back to the resource
     * default. For example, isSingleSelect true and isEnableOrg false give singleSelect "1" and
     * groupEnable "0".
     */
    private static Intent getIntent(Context activity, boolean isSingleSelect, boolean isEnableOrg,String maxChooseCount, String selectedUser, String unableSelectUser) {
        Intent intent = new Intent(activity, ChoosePersonActivity.class);
        if (!TextUtils.isEmpty(selectedUser)) {
            intent.putExtra("selectedUsers", selectedUser);
        }
        if (!TextUtils.isEmpty(unableSelectUser)) {
            intent.putExtra("unableSelectUsers", unableSelectUser);
        }
        intent.putExtra("singleSelect", isSingleSelect ? "1" : "0");
        intent.putExtra("groupEnable", isEnableOrg? "1" : "0");
        intent.putExtra("maxChooseCount", maxChooseCount == null?activity.getString(R.string.contact_select_maxcount):maxChooseCount);
        return intent;
    }

    /**
     * Builds the same extras as the overload above.
     */
    private static Intent getIntent(Context activity, boolean isSingleSelect, boolean isEnableOrg,String maxChooseCount, String selectedUser, String unableSelectUser,
                                    SimpleCallBack callBack) {
        Intent intent = new Intent(activity, ChoosePersonActivity.class);
        if (!TextUtils.isEmpty(selectedUser)) {
            intent.putExtra("selectedUsers", selectedUser);
        }
        if (!TextUtils.isEmpty(unableSelectUser)) {
            intent.putExtra("unableSelectUsers", unableSelectUser);
        }
        intent.putExtra("singleSelect", isSingleSelect ? "1" : "0");
        intent.putExtra("groupEnable", isEnableOrg? "1" : "0");
        intent.putExtra("maxChooseCount", maxChooseCount == null?activity.getString(R.string.contact_select_maxcount):maxChooseCount);
        return intent;
    }
}
