/*
 * Runs the personal-info page: `start` shows the loading indicator and draws the name and avatar
 * from the shared user info. It then renders cached details from the model and, 200 ms after that
 * read finishes either way, fetches fresh details from the server and redraws. The public
 * `addUserInfo` turns a field map into five tagged contact rows, so that row clicks and
 * `updateInfo` can find a row by its field key. Avatar upload and the logout confirmation also
 * route through here. `onDestroy` nulls the view and page control, which is why every callback
 * checks them before touching the UI.
 */
package com.quaralia.app.presenter;

import android.content.DialogInterface;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaralia.app.R;
import com.quaralia.app.impl.IPersonalInfo;
import com.quaralia.app.model.PersonalInfoModel;
import com.quaralia.core.application.AppUtil;
import com.quaralia.core.net.SimpleCallBack;
import com.quaralia.core.util.common.CommonInfo;
import com.quaralia.ui.baseactivity.control.IPageControl;
import com.quaralia.ui.widget.DrawableText;
import com.quaralia.ui.widget.dialog.DialogUtil;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class PersonalInfoPresenter implements IPersonalInfo.IPresenter {
    /**
     * Keys of each row map: `KEY_INFO` holds the displayed value, `KEY_TITLE` the label, and
     * `KEY_TAG` the source field name that `updateInfo` matches against.
     */
    public static final String KEY_INFO = "KEY_INFO";
    public static final String KEY_TITLE = "KEY_TITLE";
    public static final String KEY_TAG = "KEY_TAG";
    private IPageControl pageControl;
    private IPersonalInfo.IModel model;
    private IPersonalInfo.IView iView;
    /**
     * Created lazily in `start`; `onDestroy` clears it together with any server fetch still
     * pending.
     */
    private Handler mHandler;

    public PersonalInfoPresenter(IPageControl pageControl, IPersonalInfo.IView iView) {
        this.pageControl = pageControl;
        this.iView = iView;
        this.model = new PersonalInfoModel(pageControl.getContext().getApplicationContext());
    }

    @Override
    public void start() {
        if (pageControl != null)
            pageControl.showLoading();
        // The header is drawn before anything loads, straight from `CommonInfo`, so it shows while
        // the local read runs.
        showMyName();
        if (mHandler == null) {
            mHandler = new Handler();
        }
        //读取本地数据
        model.getLocalData(new SimpleCallBack<JsonObject>() {
            @Override
            public void onResponse(JsonObject jsonElement) {
                if (iView != null)
                    iView.showUserInfo(model.getUserDetailInfo());
                // Success and failure both queue the server fetch 200 ms later; the loading
                // indicator stays up until that fetch answers.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getServerData();
                    }
                }, 200);
            }

            @Override
            public void onFailure(int errorCode, String errorMsg, JsonObject errorNo) {
                if (pageControl != null)
                    pageControl.toast(errorMsg);
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getServerData();
                    }
                }, 200);
            }
        });
    }

    @Override
    public void onDestroy() {
        if (mHandler != null) {
            // Passing null removes every pending runnable, so a queued `getServerData` does not
            // run after the page is gone.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        if (iView != null) {
            iView = null;
        }
        if (pageControl != null) {
            pageControl = null;
        }
    }


    /**
     * `hideLoading` is called only here, so the loading indicator started in `start` ends when the
     * server replies.
     */
    private void getServerData() {
        model.getServerData(new SimpleCallBack<JsonObject>() {
            @Override
            public void onResponse(JsonObject jsonElement) {
                // Both are checked because `onDestroy` may null them before the reply arrives; on
                // success the header and details are redrawn from the updated model.
                if (pageControl != null && iView != null) {
                    pageControl.hideLoading();
                    showMyName();//新的头像和名字
                    iView.showUserInfo(model.getUserDetailInfo());
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMsg, JsonObject errorNo) {
                if (pageControl != null) {
                    pageControl.hideLoading();
                    pageControl.toast(errorMsg);
                }
            }
        });
    }

    @Override
    public void addUserInfo(LinearLayout view, Map<String, String> map) {
        List<Map<String, String>> listmap = new ArrayList<>();
        if (pageControl != null) {
            listmap.add(getItemMap(
                    pageControl.getContext().getString(R.string.contact_mobile_num),
                    map,
                    "mobile"
            ));
            listmap.add(getItemMap(
                    pageControl.getContext().getString(R.string.contact_office_num),
                    map,
                    "telephoneoffice"
            ));
            listmap.add(getItemMap(
                    pageControl.getContext().getString(R.string.contact_short_num),
                    map,
                    "shortmobile"
            ));
            listmap.add(getItemMap(
                    pageControl.getContext().getString(R.string.contact_home_num),
                    map,
                    "telephonehome"
            ));
            listmap.add(getItemMap(
                    pageControl.getContext().getString(R.string.contact_mail_address),
                    map,
                    "email"
            ));
            // The private overload replaces whatever rows the layout held before.
            addUserInfo(view, listmap);
        }
    }


    @Override
    public void quitLogin() {
        // Only the positive button logs out; the negative button has no listener and just closes
        // the dialog.
        DialogUtil.showConfirmDialog(pageControl.getContext(), pageControl.getContext().getString(
                R.string.prompt), pageControl.getContext().getString(R.string.user_quit), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (pageControl != null)
                    AppUtil.getApplication().quitLogin(pageControl.getContext());
            }
        }, null);
    }

    @Override
    public void updatePhoto(String path) {
        if (pageControl != null)
            pageControl.showLoading();
        // Upload of the new avatar file; on success both the header and the detail rows are
        // redrawn, because the avatar appears in the header.
        model.updateHead(path, new SimpleCallBack() {
            @Override
            public void onResponse(Object o) {
                if (pageControl != null && iView != null) {
                    pageControl.hideLoading();
                    pageControl.toast(pageControl.getContext().getString(R.string.user_change_success));
                    showMyName();//新的头像和名字
                    iView.showUserInfo(model.getUserDetailInfo());//修改界面显示
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMsg, JsonObject errorNo) {
                if (pageControl != null) {
                    pageControl.hideLoading();
                    // Falls back to the generic failure text when the server gives an empty
                    // message.
                    pageControl.toast(TextUtils.isEmpty(errorMsg) ? pageControl.getContext().getString(R.string.user_change_fail) : errorMsg);
                }
            }
        });
    }

    @Override
    public void updateInfo(LinearLayout infoLayout, String key, String value) {
        // An empty key or a null layout makes this a no-op.
        if (TextUtils.isEmpty(key) || infoLayout == null)
            return;
        for (int i = 0; i < infoLayout.getChildCount(); i++) {
            Object obj = infoLayout.getChildAt(i).getTag();
            // The row tag is the map from `getItemMap`, and only the first row whose `KEY_TAG`
            // equals `key` is updated. For example, `updateInfo(layout, "email", v)` sets the
            // fifth row. Rows built with a null map carry no `KEY_TAG`, so they never match.
            if (obj != null && TextUtils.equals(key, (CharSequence) ((Map) obj).get(KEY_TAG))) {
                ((TextView) (infoLayout.getChildAt(i)).findViewById(R.id.tv_value)).setText(value);
                break;
            }
        }
    }


    //展示头像和名字
    private void showMyName() {
        JSONObject userJson = CommonInfo.getInstance().getUserInfo();
        if (iView != null) {
            iView.showUserInfo(CommonInfo.getInstance().getMyHeadUrl(),
                    userJson.optString("displayname"),
                    userJson.optString("ouname"));
        }
    }

    private void addUserInfo(LinearLayout view, List<Map<String, String>> listmap) {
        // Clears existing rows first, so repeated calls rebuild the list instead of appending to
        // it.
        view.removeAllViews();
        // 获取LayoutInflater
        LayoutInflater mInflater = LayoutInflater.from(pageControl.getContext());
        final int count = listmap.size();
        for (int i = 0; i < count; i++) {
            View line = mInflater.inflate(R.layout.wpl_textinfo_signline_adapter, null);
            final View toplien = line.findViewById(R.id.toplien);
            final View middleline = line.findViewById(R.id.middlelien);
            final View bottomline = line.findViewById(R.id.bottomlien);
            TextView tv_title = (TextView) line.findViewById(R.id.tv_title);
            DrawableText tv_value = (DrawableText) line.findViewById(R.id.tv_value);
            // Divider rule: the first row shows the top line, every other row the middle line, and
            // the last row also the bottom line. With count 5, row 0 shows top, rows 1–4 show
            // middle, and row 4 also shows bottom; a single row shows both top and bottom.
            if (i == 0) {
                toplien.setVisibility(View.VISIBLE);
            } else {
                middleline.setVisibility(View.VISIBLE);
            }
            if (i == count - 1) {
                bottomline.setVisibility(View.VISIBLE);
            }
            // These literals equal the values of `KEY_TITLE` and `KEY_INFO`.
            String title = listmap.get(i).get("KEY_TITLE");
            String info = listmap.get(i).get("KEY_INFO");
            // The item map stored as the tag is what `updateInfo` and the click handler read back
            // later.
            line.setTag(listmap.get(i));
            tv_title.setText(title);
            tv_value.setText(info);
            tv_value.setDrawable(R.mipmap.img_arrows_btn, 3, -1, -1);
            line.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // Clicks are ignored until the model holds detail info. The view receives the
                    // row's map and the value currently shown in it, not the value in the map.
                    if (model.getUserDetailInfo() != null && view.getTag() != null) {
                        DrawableText tv_value = (DrawableText) view.findViewById(R.id.tv_value);
                        if (iView != null) {
                            iView.editInfo((Map<String, String>) view.getTag(), tv_value.getText().toString());
                        }
                    }
                }
            });
            // 添加到父视图
            view.addView(line);
        }
    }

    /**
     * `key` is the row's label text and `value` is the field name looked up in `map`. If either
     * `map` or `value` is null, the info is "" and no tag is set. A field missing from `map` gives
     * a null info.
     */
    private Map<String, String> getItemMap(String key, Map<String, String> map, String value) {
        Map<String, String> item = new HashMap<>();
        item.put(KEY_TITLE, key);
        if (map != null && value != null) {
            item.put(KEY_INFO, map.get(value));
            item.put(KEY_TAG, value);
        } else {
            item.put(KEY_INFO, "");
        }
        return item;
    }
}
