/*
 * Drives the contact detail page. It reads the person's identifiers from the launching intent and
 * loads cached details through the model. Unless the entry is marked offline, it then refreshes
 * them from the server shortly after, asking the view to redraw each time. The view calls
 * addUserInfo and addShortcutMenu to build one row per detail and a bar of action buttons; each
 * generated view carries an integer tag and uses this presenter as its click listener, so onClick
 * dispatches on that tag to dial, text, chat, mail or copy. One ActionSheet instance serves every
 * pop-up menu. Dialing or texting records the contact in the model and sets a flag that finishPage
 * turns into a refresh event for the recent-contacts list.
 */
package com.quaralia.app.presenter;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaralia.app.R;
import com.quaralia.app.impl.IContactDetail;
import com.quaralia.app.model.ContactDetailModel;
import com.quaralia.core.net.SimpleCallBack;
import com.quaralia.core.receiver.MessageEvent;
import com.quaralia.core.util.common.CommonInfo;
import com.quaralia.core.util.common.RuntimeUtil;
import com.quaralia.core.util.device.DensityUtil;
import com.quaralia.core.util.device.DeviceUtil;
import com.quaralia.core.util.device.PermissionUtil;
import com.quaralia.core.util.io.ImageUtil;
import com.quaralia.plugin.router.PluginRouter;
import com.quaralia.ui.baseactivity.control.IPageControl;
import com.quaralia.ui.component.call.CallPhone;
import com.quaralia.ui.widget.DrawableText;
import com.quaralia.ui.widget.popmenu.ActionSheet;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ContactDetailPresenter implements IContactDetail.IPresenter, View.OnClickListener {
    //用于联系人界面刷新
    public static int RecentUpdate = 10;
    private IPageControl control;
    private IContactDetail.IModel model;
    private IContactDetail.IView iView;
    private ActionSheet actionSheet;
    /**
     * Action codes stored as view tags by addInfo and getText and read back in onClick; -1 marks a
     * row whose only action is copying its text.
     */
    private int TAG_NONE = -1;
    private int TAG_SENDMSG = 0x00;
    private int TAG_CALL = 0x01;
    private int TAG_IM = 0x02;
    private int TAG_EMAIL = 0x03;
    private int TAG_OU = 0x04;
    /**
     * Row positions for addInfo: ITEM_TOP clears the container and starts the list, ITEM_BOTTOM
     * marks the last row and ITEM_MIDDLE everything between; they also decide which divider line
     * shows.
     */
    private final int ITEM_TOP = 0x01;
    private final int ITEM_BOTTOM = -0x01;
    private final int ITEM_MIDDLE = 0x0;
    /**
     * Created lazily in start and cleared in onDestroy, which also drops any server request still
     * waiting to be posted.
     */
    private Handler mHandler;

    /**
     * The launching intent supplies userguid and sequenceid. isOffline is an int flag where only 1
     * means offline, so a missing extra (default 0) gives online mode and a later server refresh.
     * The model is given the application context rather than the activity.
     */
    public ContactDetailPresenter(IPageControl control, IContactDetail.IView iView) {
        this.control = control;
        this.iView = iView;
        //获取当前activity的intent
        Intent intent = control.getActivity().getIntent();
        String userguid = intent.getStringExtra("userguid");
        String sequenceid = intent.getStringExtra("sequenceid");
        int isOffline = intent.getIntExtra("isOffline", 0);
        boolean off_line = (isOffline == 1);
        model = new ContactDetailModel(control.getContext().getApplicationContext(), userguid, sequenceid, off_line);
        actionSheet = new ActionSheet(control.getActivity());
    }

    /**
     * Cached data is shown first. Success and failure of the local load take the same path, except
     * that a failure toasts its message. In both cases an online contact then gets a loading
     * indicator and a server request posted 200 ms later on the handler, which uses the looper of
     * the thread that first called start.
     */
    @Override
    public void start() {
        if (iView != null) {
            iView.showShortcutMenu();
        }
        if (mHandler == null) {
            mHandler = new Handler();
        }
        model.getLocalData(new SimpleCallBack<JsonObject>() {
            @Override
            public void onResponse(JsonObject o) {
                if (iView != null) {
                    //显示当前缓存的数据
                    iView.showUserInfo();
                }
                if (!model.isOffline()) {
                    if (control != null) {
                        control.showLoading();
                    }
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            getServerData();
                        }
                    }, 200);
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMsg, JsonObject object) {
                if (control != null && iView != null) {
                    control.toast(errorMsg);
                    //显示当前缓存的数据
                    iView.showUserInfo();
                }
                if (!model.isOffline()) {
                    if (control != null) {
                        control.showLoading();
                    }
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            getServerData();
                        }
                    }, 200);
                }
            }
        });
    }

    /**
     * Cancels the pending delayed server request and nulls the page and view references; the
     * callbacks in this class check those references for null before touching the page.
     */
    @Override
    public void onDestroy() {
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        if (actionSheet != null) {
            actionSheet = null;
        }
        if (iView != null) {
            iView = null;
        }
        if (control != null) {
            control = null;
        }
    }

    //接口网络请求
    private void getServerData() {
        // On success the loading indicator is hidden and the view redraws from the model's updated
        // data. On failure only the indicator goes away and the cached details stay on screen; a
        // toast appears only when the server gave a non-empty message.
        model.getServerData(new SimpleCallBack<JsonObject>() {
            @Override
            public void onResponse(JsonObject object) {
                if (control != null && iView != null) {
                    control.hideLoading();
                    //显示服务端请求到的数据
                    iView.showUserInfo();
                }
            }

            @Override
            public void onFailure(int errorCode, final String errorMsg, JsonObject object) {
                if (control != null) {
                    control.hideLoading();
                    if (!TextUtils.isEmpty(errorMsg)) {
                        control.toast(errorMsg);
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Every view sent here must carry an Integer tag, as the ones built in addInfo and getText
        // do; unboxing a missing tag would throw. A tag matching none of the branches does
        // nothing.
        final int tag = (int) view.getTag();
        if (tag == TAG_CALL || tag == TAG_SENDMSG) {
            // TextView clicks act on all of the contact's numbers at once, whereas the
            // LinearLayout branch acts on the single number shown in that row.
            if (view instanceof TextView) {
                // Without the needed permission the click only starts the permission request and
                // returns, so the user has to tap again once it is granted.
                if (tag == TAG_CALL && !PermissionUtil.checkPermissionAllGranted(control.getContext(), PermissionUtil.PERMISSION_PHONE)) {
                    PermissionUtil.startRequestPermissions(control.getContext(), PermissionUtil.PERMISSION_PHONE, PermissionUtil.REQUESTCODE_PERMISSION_PHONE);
                    return;
                }
                if (tag == TAG_SENDMSG && !PermissionUtil.checkPermissionAllGranted(control.getContext(), PermissionUtil.PERMISSION_SMS)) {
                    PermissionUtil.startRequestPermissions(control.getContext(), PermissionUtil.PERMISSION_SMS, PermissionUtil.REQUESTCODE_PERMISSION_SMS);
                    return;
                }
                // Up to three numbers are collected in the order mobile, office, home, skipping
                // empty values and values containing an asterisk. For example, with a mobile and
                // an office number but an empty home number, the list has two entries and a
                // chooser sheet opens. With one usable number it is dialed or texted at once; with
                // none the click does nothing.
                List<String> allnum = new ArrayList<String>();
                Map<String, String> info_map = model.getUserDetailInfo();
                //信息
                String mobile = info_map.get("mobile");
                String office = info_map.get("telephoneoffice");
                String home = info_map.get("telephonehome");
                //动态最多三个号码
                if (!TextUtils.isEmpty(mobile) && !mobile.contains("*")) {
                    allnum.add(mobile);
                }
                if (!TextUtils.isEmpty(office) && !office.contains("*")) {
                    allnum.add(office);
                }
                if (!TextUtils.isEmpty(home) && !home.contains("*")) {
                    allnum.add(home);
                }
                final String[] menus = allnum.toArray(new String[allnum.size()]);

                if (menus.length > 1) {
                    actionSheet.setPrompt(control.getContext().getString(R.string.contact_select_num));
                    actionSheet.addItems(menus);
                    actionSheet.setItemClickListener(new ActionSheet.ItemClickListener() {
                        @Override
                        public void onItemClick(int position, View v) {
                            // position indexes menus in the same order the items were added to the
                            // sheet.
                            call(tag, menus[position]);
                        }
                    });
                    actionSheet.show();
                } else if (menus.length == 1) {
                    //直接拨打号码
                    call(tag, menus[0]);
                }
            } else if (view instanceof LinearLayout) {
                //单个号码：拨打、复制、添加到通讯录
                final String phonenum = ((TextView) view.findViewById(R.id.tv_info)).getText().toString().trim();
                // The row's displayed text is the number; text with an asterisk, or empty text,
                // opens no menu. The three positions follow the order of addItems: 0 calls with
                // the row's tag (TAG_CALL for the number rows built by addInfo), 1 copies and 2
                // opens the new-contact form with the contact's display name.
                if (!phonenum.contains("*") && !TextUtils.isEmpty(phonenum)) {
                    actionSheet.setPrompt(phonenum);
                    actionSheet.addItems(control.getContext().getString(R.string.contact_call_phone),
                            control.getContext().getString(R.string.copy),
                            control.getContext().getString(R.string.contact_add_contact));
                    actionSheet.setItemClickListener(new ActionSheet.ItemClickListener() {
                        @Override
                        public void onItemClick(int position, View v) {
                            if (position == 0) {
                                call(tag, phonenum);
                            } else if (position == 1) {
                                RuntimeUtil.clipboard(control.getContext(), phonenum);
                                if (control != null) {
                                    control.toast(control.getContext().getString(R.string.copy_success));
                                }
                            } else if (position == 2) {
                                addToContacts(model.getUserDetailInfo().get("displayname"), phonenum);
                            }
                        }
                    });
                    actionSheet.show();
                }
            }
        } else if (tag == TAG_IM) {
            // A null detail map falls through to the generic data-error toast; an empty sequenceid
            // toasts the same message and stops.
            Map<String, String> map = model.getUserDetailInfo();
            String message = control.getContext().getString(R.string.status_data_error);
            if (map != null) {
                String _sequenceid = map.get("sequenceid");
                if (TextUtils.isEmpty(_sequenceid)) {
                    if (control != null) {
                        control.toast(message);
                    }
                    return;
                }
                String pluginName = model.getIMPluginName();
                // The chat opens unless the IM plugin is fastmsg and the target's sequenceid
                // equals the logged-in user's; in that case the self-chat warning is toasted
                // instead. With any other plugin name no self check is made.
                if (!"fastmsg".equals(pluginName) || !TextUtils.equals(_sequenceid, CommonInfo.getInstance().getUserInfo().optString("sequenceid"))) {//判断自己和自己聊天
                    Map<String, Object> fastMsgParams = new HashMap<String, Object>();
                    fastMsgParams.put("method", "goChatting");
                    fastMsgParams.put("sequenceid", _sequenceid);
                    fastMsgParams.put("name", map.get("displayname"));
                    fastMsgParams.put("usertype", "1");
                    // A successful route closes this detail page; a failed one keeps it open and
                    // toasts the router's message.
                    PluginRouter.getInstance().route(control.getContext(), pluginName, "provider", "openNewPage", fastMsgParams, new SimpleCallBack<JsonObject>() {
                        @Override
                        public void onResponse(JsonObject o) {
                            if (control != null) {
                                control.getActivity().finish();
                            }
                        }

                        @Override
                        public void onFailure(int errorCode, String errorMsg, JsonObject o) {
                            if (control != null) {
                                control.toast(errorMsg);
                            }
                        }
                    });
                    return;
                } else {
                    message = control.getContext().getString(R.string.contact_chatto_self_warning);
                }
            }
            if (control != null) {
                control.toast(message);
            }
        } else if (tag == TAG_EMAIL) {
            //跳转邮件
            if (model.getUserDetailInfo() != null) {
                // Both the target's userguid and display name are required, and either one empty
                // gives a data-error toast. A null detail map makes the click do nothing.
                String touserguid = model.getUserDetailInfo().get("userguid");
                String tousername = model.getUserDetailInfo().get("displayname");
                if (TextUtils.isEmpty(touserguid) || TextUtils.isEmpty(tousername)) {
                    if (control != null) {
                        control.toast(control.getContext().getString(R.string.status_data_error));
                    }
                    return;
                }
                // The query separator depends on the configured URL: a base of mail/send becomes
                // mail/send?touserguid=..., while mail/send?a=1 becomes
                // mail/send?a=1&touserguid=...; both values are percent-encoded by Uri.encode. The
                // mail button is only added when this URL is non-empty, see addShortcutMenu.
                String pageurl = "";
                String emailUrl = model.getMailSendUrl();
                pageurl += emailUrl;
                pageurl += emailUrl.contains("?") ? "&" : "?";
                pageurl += "touserguid=" + Uri.encode(touserguid) + "&tousername=" + Uri.encode(tousername);
                Map<String, String> openArgs = new HashMap<String, String>();
                openArgs.put("pageurl", pageurl);
                PluginRouter.getInstance().route(control.getContext(), "ejs.provider.openNewPage", openArgs, null);
            }
        } else if (tag == TAG_OU) {
            //按部门拷贝
            String text = model.getAllOuPath();
            // The model's full department path is preferred for copying; when it is empty, the
            // text shown in the row is used.
            if (TextUtils.isEmpty(text)) {
                text = ((TextView) view.findViewById(R.id.tv_info)).getText().toString();
            }
            showCopyDialog(text);
        } else if (tag == TAG_NONE) {
            //直接弹出数据拷贝
            String text = ((TextView) view.findViewById(R.id.tv_info)).getText().toString();
            // Empty text shows nothing, since showCopyDialog ignores it.
            showCopyDialog(text);
        }
    }

    /**
     * Fills the header and rebuilds the detail rows from the model's current map; nothing changes
     * when the map is null. It can run again without duplicating rows, because the first row is
     * added with ITEM_TOP, which clears ll_content.
     */
    @Override
    public void addUserInfo(DrawableText tv_name, ImageView img_head, TextView tv_head,
                            LinearLayout ll_content) {
        Map<String, String> map = model.getUserDetailInfo();
        if (map != null) {
            String displayname = map.get("displayname");//姓名
            String sex = map.get("sex");//性别
            String photourl = map.get("photourl");//照片
            String ouname = map.get("ouname");//部门
            String baseouname = map.get("baseouname");//直属机构
            String mobile = map.get("mobile");//手机
            String telephonehome = map.get("telephonehome");//家庭电话
            String telephoneoffice = map.get("telephoneoffice");//办公电话
            String email = map.get("email");//邮箱
            String title = map.get("title");//职务
            tv_name.setText(displayname);
            int iconSize = DensityUtil.dip2px(control.getContext(), 18.0f);
            // The gender icon is chosen by comparing the stored value with the localized man and
            // woman strings; any other value leaves the name without an icon.
            if (TextUtils.equals(control.getContext().getString(R.string.contact_man), sex)) {
                tv_name.setDrawable(R.mipmap.img_boy_tag, 3, iconSize, iconSize);
            } else if (TextUtils.equals(control.getContext().getString(R.string.contact_woman), sex)) {
                tv_name.setDrawable(R.mipmap.img_girl_tag, 3, iconSize, iconSize);
            }
            //图片
            ImageUtil.showUserHead(img_head, tv_head, (displayname == null ? this.control.getContext().getString(R.string.contact_no_net_username) : displayname),
                    CommonInfo.getInstance().getHeadUrl(photourl));
            //拼接部门信息
            String ouinfo = "";
            // The direct organization and the department are joined with a hyphen only when both
            // are non-empty: base A and department B give A-B. Otherwise the non-null parts are
            // concatenated, so A with a null department gives A, and two nulls give empty text.
            if (!TextUtils.isEmpty(baseouname)
                    && !TextUtils.isEmpty(ouname)
                    ) {
                ouinfo = baseouname + "-" + ouname;
            } else {
                ouinfo = (baseouname == null ? "" : baseouname) +
                        (ouname == null ? "" : ouname);
            }
            //联系信息
            addInfo(ll_content, ITEM_TOP, control.getContext().getString(R.string.contact_mobile_num), mobile, TAG_CALL);
            // Rows are added even for empty values, so the list always shows mobile, office, home,
            // email, department and title. Only the three number rows are tagged for calling; the
            // department row copies the full path and the others copy their text.
            addInfo(ll_content, ITEM_MIDDLE, control.getContext().getString(R.string.contact_office_num), telephoneoffice, TAG_CALL);
            addInfo(ll_content, ITEM_MIDDLE, control.getContext().getString(R.string.contact_home_num), telephonehome, TAG_CALL);
            addInfo(ll_content, ITEM_MIDDLE, control.getContext().getString(R.string.contact_mail_address), email, TAG_NONE);
            addInfo(ll_content, ITEM_MIDDLE, control.getContext().getString(R.string.contact_dept), ouinfo, TAG_OU);
            //第二组织名
            List<Map<String, String>> secondOUList = model.getSecondOUList();
            // Each secondary department gets its own middle row, labelled as a department and
            // placed before the final title row.
            if (secondOUList != null && !secondOUList.isEmpty()) {
                for (Map<String, String> map_second : secondOUList) {
                    addInfo(ll_content, ITEM_MIDDLE, control.getContext().getString(R.string.contact_dept), map_second.get("secondouname"), TAG_NONE);
                }
            }
            addInfo(ll_content, ITEM_BOTTOM, control.getContext().getString(R.string.contact_duty), title, TAG_NONE);
        }
    }

    /**
     * Message and phone buttons are always added. Chat appears only when the model names an IM
     * plugin, and mail only when a mail send URL is configured, which onClick relies on when it
     * appends to that URL.
     */
    @Override
    public void addShortcutMenu(LinearLayout ll_container) {
        ll_container.addView(getText(control.getContext().getString(R.string.contact_message), R.mipmap.img_note_address_btn, TAG_SENDMSG));
        ll_container.addView(getText(control.getContext().getString(R.string.contact_phone), R.mipmap.img_phone_address_btn, TAG_CALL));
        if (model.getIMPluginName() != null) {
            ll_container.addView(getText(control.getContext().getString(R.string.contact_im), R.mipmap.img_micro_msg_address_btn, TAG_IM));
        }
        if (!TextUtils.isEmpty(model.getMailSendUrl())) {
            ll_container.addView(getText(control.getContext().getString(R.string.contact_mail), R.mipmap.img_email_address_btn, TAG_EMAIL));
        }
    }

    /**
     * When a call or message was sent from this page, a MessageEvent carrying RecentUpdate is
     * posted on the default EventBus for the recent-contacts list; then the activity is finished.
     * Returns false in every case.
     */
    @Override
    public boolean finishPage() {
        if (isRecentUpdate) {
            //通知最近联系人界面刷新
            MessageEvent messageEvent = new MessageEvent(RecentUpdate);
            EventBus.getDefault().post(messageEvent);
        }
        if (control != null) {
            control.getActivity().finish();
        }
        return false;
    }

    /*
     * 打电话或发送短信
     */
    private void call(int tag, String number) {
        // Any tag other than TAG_CALL sends a text message. The contact is recorded and the
        // refresh flag set even when no page is attached, so finishPage will still post the update
        // event.
        if (tag == TAG_CALL) {
            //拨打电话
            if (control != null) {
                CallPhone.callPhone(control.getContext(),number);
            }
        } else {
            //发送短信
            if (control != null) {
                DeviceUtil.sendMsg(control.getContext(), number);
            }
        }
        //记录最后发送短信或打电话的联系人
        model.addCurrentContact();
        isRecentUpdate = true;
    }

    /**
     * Shows a one-item copy menu for non-empty text, with copy at position 0; empty or null text
     * is ignored.
     */
    private void showCopyDialog(final String text) {
        if (!TextUtils.isEmpty(text)) {
            actionSheet.setPrompt(text);
            actionSheet.addItems(control.getContext().getString(R.string.copy));
            actionSheet.setItemClickListener(new ActionSheet.ItemClickListener() {
                @Override
                public void onItemClick(int position, View v) {
                    if (position == 0 && control != null) {
                        RuntimeUtil.clipboard(control.getContext(), text);
                        control.toast(control.getContext().getString(R.string.copy_success));
                    }
                }
            });
            actionSheet.show();
        }
    }

    /**
     * Set by call and read by finishPage; stays false if the user only browses or copies.
     */
    private boolean isRecentUpdate = false;

    /*动态添加联系数据*/
    private void addInfo(LinearLayout ll_line, int item, String title,
                         String message, int tag) {
        // Each row is inflated fresh; its clickable area ll_btn carries the action tag and routes
        // clicks to onClick. The view with id ll_line_middle is the one held and toggled as
        // ll_line_top.
        View view = View.inflate(control.getContext(), R.layout.wpl_textinfo_adapter, null);
        View ll_btn = view.findViewById(R.id.ll_btn);
        View ll_line_top = view.findViewById(R.id.ll_line_middle);
        View ll_line_bottom = view.findViewById(R.id.ll_line_bottom);
        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        TextView tv_info = (TextView) view.findViewById(R.id.tv_info);
        tv_title.setText(title == null ? "" : title);
        tv_info.setText(message == null ? "" : message);
        ll_btn.setTag(tag);
        ll_btn.setOnClickListener(this);
        //线的显示逻辑
        if (item == ITEM_TOP) {//判断是否是第一条
            ll_line.removeAllViews();//第一条条目，表示所有清空
            ll_line_top.setVisibility(View.VISIBLE);//上线显示
            ll_line_bottom.setVisibility(View.GONE);//下线不显示
        } else if (item == ITEM_BOTTOM) {
            ll_line_top.setVisibility(View.GONE);//上线不显示
            ll_line_bottom.setVisibility(View.VISIBLE);//下线显示
        } else {
            ll_line_top.setVisibility(View.VISIBLE);//上线显示
            ll_line_bottom.setVisibility(View.GONE);//下线不显示
        }
        ll_line.addView(view);
    }

    /*获取文本控件*/
    private DrawableText getText(String name, int id, int showtag) {
        // The icon is 40 dp and the vertical padding 10 dp, both converted to pixels for the
        // current density. The text is 13 sp in the grey text colour and centred, and the tag set
        // below decides what onClick does.
        int iconSize = DensityUtil.dip2px(control.getContext(), 40.0f);
        final DrawableText text_tv = new DrawableText(control.getContext(), name, id, 1,
                iconSize,
                iconSize);
        int padding = DensityUtil.dip2px(control.getContext(), 10f);
        text_tv.setCompoundDrawablePadding(10);
        text_tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f);
        text_tv.setTextColor(control.getContext().getResources().getColor(R.color.text_grey));
        text_tv.setTag(showtag);
        text_tv.setOnClickListener(this);
        text_tv.setBackgroundResource(R.drawable.frm_click_listitem_bg);
        text_tv.setGravity(Gravity.CENTER);

        text_tv.setPadding(0, padding, 0, padding);
        return text_tv;
    }

    /*添加当前联系人到通讯录*/
    private void addToContacts(String name, String address) {
        // An ACTION_INSERT intent on the contacts URI opens the system contact editor with the
        // name and phone pre-filled; the user still confirms the save there.
        Uri uri = ContactsContract.Contacts.CONTENT_URI;
        Intent intent = new Intent(Intent.ACTION_INSERT, uri);
        intent.putExtra(ContactsContract.Intents.Insert.NAME, name);
        intent.putExtra(ContactsContract.Intents.Insert.PHONE, address);
        control.getContext().startActivity(intent);
    }

}
