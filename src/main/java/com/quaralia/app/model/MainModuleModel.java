/*
 * Holds the home screen's card configuration and fetches banner, pending-item and apply-project
 * data over the network. The constructor reads JSON card lists from the local config store and
 * picks, by the user's role, which extra card lists to load. getAllEditCardList, which getCardList
 * also runs, builds editCardBeanList. updateList and getEditCardList then reorder that list using
 * the comma-separated displayed and hidden card settings, so one of the first two must run before
 * either of them. Each request method wraps a GxApiCall in a SimpleRequest and keeps the parsed
 * result in a field, passes it to the caller's callback, or both.
 */
package com.quaralia.app.model;

import android.text.TextUtils;
import android.view.View;

import com.quaralia.app.bean.CardBean;
import com.quaralia.app.impl.IMainModule;
import com.quaralia.app.presenter.EditCardPresenter;
import com.quaralia.core.db.FrmConfigKeys;
import com.quaralia.core.db.FrmDbUtil;
import com.quaralia.core.net.SimpleCallBack;
import com.quaralia.core.net.SimpleRequest;
import com.quaralia.gxfgy.bean.BannerListBean;
import com.quaralia.gxfgy.bean.BannerPhotoBean;
import com.quaralia.gxfgy.bean.GXMainModuleWaitHandleBean;
import com.quaralia.gxfgy.restapi.GxApiCall;
import com.quaralia.gxfgy.util.GXRoleTypeUtil;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class MainModuleModel implements IMainModule.IModel {
    private IMainModule.IPresenter presenter;
    /**
     * Parsed from the "card" config value. It stays null when that value is empty or does not
     * parse, and getAllEditCardList then treats it as having no cards.
     */
    private List<CardBean> cardList;
    /**
     * Working copy rebuilt by getAllEditCardList and later replaced by updateList. It is null
     * until getAllEditCardList has run.
     */
    private List<CardBean> editCardBeanList;
    /**
     * Card views keyed by card id, taken from the presenter in updateList. The ids of hidden cards
     * are removed from it there.
     */
    private Map<String, View> cardMap = new HashMap<>();
    /**
     * The role-specific lists start empty, so the getters below always have a list to pass on when
     * a role skips loading them or when the stored JSON is missing or bad.
     */
    private List<CardBean> gxhEjsCardList = new ArrayList<>();
    private List<CardBean> gxhEjsCardList2 = new ArrayList<>();
    private List<CardBean> gxhLeaderOfAutonomousRegionsGxhcardlist = new ArrayList<>();
    private Gson gson = new Gson();
    /**
     * Keeps the last non-empty gallery, so an empty response does not clear banners that were
     * already fetched.
     */
    private List<BannerPhotoBean> bannerList = new ArrayList<>();
    private String applyProjectUrl;
    private GXMainModuleWaitHandleBean gxMainModuleWaitHandleBean;

    public MainModuleModel(IMainModule.IPresenter presenter) {
        this.presenter = presenter;

        String json = FrmDbUtil.getConfigValue("card");

        if (!TextUtils.isEmpty(json)) {
            // Parse errors are swallowed, and cardList then stays null.
            try {
                cardList = gson.fromJson(json, new TypeToken<List<CardBean>>() {
                }.getType());
            } catch (Exception e) {
            }
        }
        // Only one branch runs. The four role checks load the list stored under "gxh_ejscard3",
        // and every other role loads the lists under "gxh_ejscard" and "gxh_ejscard2". Any list
        // that is not loaded stays empty.
        if (GXRoleTypeUtil.getInstance().isLeadersOfAutonomousRegions() || GXRoleTypeUtil.getInstance().isNdrcLeader()
                || GXRoleTypeUtil.getInstance().isBusinessOffice()
                || GXRoleTypeUtil.getInstance().isEnterpriseCustomer()) {
            setLeaderOfAutonomousRegionsGxhcardlist();
        } else {
            setGxhCard();
            setGxhCard2();
        }
    }

    /**
     * Each of the three loaders below replaces its field only when the stored JSON is non-empty
     * and parses. On an error the field keeps its empty list.
     */
    private void setGxhCard() {
        String gxhjson = FrmDbUtil.getConfigValue("gxh_ejscard");
        if (!TextUtils.isEmpty(gxhjson)) {
            try {
                gxhEjsCardList = gson.fromJson(gxhjson, new TypeToken<List<CardBean>>() {
                }.getType());
            } catch (Exception e) {
            }
        }
    }

    private void setGxhCard2() {
        String gxhjson = FrmDbUtil.getConfigValue("gxh_ejscard2");
        if (!TextUtils.isEmpty(gxhjson)) {
            try {
                gxhEjsCardList2 = gson.fromJson(gxhjson, new TypeToken<List<CardBean>>() {
                }.getType());
            } catch (Exception e) {
            }
        }
    }

    private void setLeaderOfAutonomousRegionsGxhcardlist() {
        String gxhjson = FrmDbUtil.getConfigValue("gxh_ejscard3");
        if (!TextUtils.isEmpty(gxhjson)) {
            try {
                gxhLeaderOfAutonomousRegionsGxhcardlist = gson.fromJson(gxhjson, new TypeToken<List<CardBean>>() {
                }.getType());
            } catch (Exception e) {
            }
        }
    }

    @Override
    public List<CardBean> getGxhCardList() {
        // Each of these getters hands its list to EditCardPresenter.displayed and returns that
        // method's result.
        return EditCardPresenter.displayed(gxhEjsCardList);
    }

    @Override
    public List<CardBean> getGxhCardList2() {
        return EditCardPresenter.displayed(gxhEjsCardList2);
    }

    @Override
    public List<CardBean> getLeaderOfAutonomousRegionsGxhcardlist() {
        return EditCardPresenter.displayed(gxhLeaderOfAutonomousRegionsGxhcardlist);
    }

    @Override
    public List<CardBean> getCardList() {
        // Rebuilds editCardBeanList as a side effect, then returns the parsed list itself, which
        // still includes the "module" cards.
        getAllEditCardList();
        return cardList;
    }

    @Override
    public List<CardBean> getAllEditCardList() {
        // A fresh list on each call, with the cards kept in the order of cardList.
        editCardBeanList = new ArrayList<>();
        if (cardList != null) {
            for (CardBean cardbean : cardList) {
                // Cards tagged with nativetag "module" are left out of the editable list.
                // nativetag is not copied into the new beans.
                if (!TextUtils.equals("module", cardbean.nativetag)) {
                    CardBean temp = new CardBean();
                    temp.id = (cardbean.id);
                    temp.iconurl = (cardbean.iconurl);
                    temp.title = (cardbean.title);
                    temp.order = cardbean.order;
                    temp.pageurl = cardbean.pageurl;
                    temp.gourl = cardbean.gourl;
                    temp.heightunit = cardbean.heightunit;
                    editCardBeanList.add(temp);
                }
            }
        }
        return editCardBeanList;
    }

    @Override
    public void updateList() {

        // Hidden ids are removed below from whatever map the presenter returns here.
        cardMap = presenter.getCardView();
        List<CardBean> newCardBeans = new ArrayList<CardBean>();

        String MOBILE_DISPLAY_CARDS = FrmDbUtil.getConfigValue(FrmConfigKeys.LOGIN_DisplayCards());
        // An entry may carry extra text after a '|', and only the part before the first '|' is
        // matched as a card id. Splitting an empty setting gives a single empty element, which the
        // index-0 checks below detect.
        String[] displayedIds = MOBILE_DISPLAY_CARDS.split(",");

        String MOBILE_HIDDED_CARDS = FrmDbUtil.getConfigValue(FrmConfigKeys.LOGIN_HiddedCards());
        String[] hiddenIds = MOBILE_HIDDED_CARDS.split(",");


        // Displayed cards follow the order of the setting, not the order of editCardBeanList. A
        // card with an empty title matches every entry, so it is copied once per displayed entry.
        // Example: the setting "b|x,a" with titled cards a and b gives b, then a.
        if (!"".equals(displayedIds[0])) {
            for (String id : displayedIds) {
                for (CardBean cardbean : editCardBeanList) {
                    boolean k = TextUtils.equals(id.split("\\|")[0], cardbean.id);
                    if (k || TextUtils.isEmpty(cardbean.title)) {
                        CardBean temp = new CardBean();

                        temp.id = cardbean.id;
                        temp.heightunit = cardbean.heightunit;
                        temp.pageurl = cardbean.pageurl;
                        temp.gourl = cardbean.gourl;
                        temp.iconurl = cardbean.iconurl;
                        temp.title = cardbean.title;
                        temp.order = cardbean.order;

                        newCardBeans.add(temp);
                    }
                }
            }
        } else {
            // With no displayed setting, only the untitled cards are kept at the front.
            for (CardBean card : editCardBeanList) {
                if (TextUtils.isEmpty(card.title)) {
                    CardBean temp = new CardBean();

                    temp.id = card.id;
                    temp.heightunit = card.heightunit;
                    temp.pageurl = card.pageurl;
                    temp.gourl = card.gourl;
                    temp.iconurl = card.iconurl;
                    temp.title = card.title;
                    temp.order = card.order;
                    newCardBeans.add(temp);
                }
            }
        }


        // Hidden cards are appended after the displayed ones without their order value, and their
        // views are dropped from cardMap. Example: displayed "b,a" and hidden "c" give b, a, c.
        if (!"".equals(hiddenIds[0])) {
            for (String hidId : hiddenIds) {
                for (CardBean cardbean : editCardBeanList) {
                    if (TextUtils.equals(hidId.split("\\|")[0], cardbean.id)) {
                        CardBean temp = new CardBean();
                        temp.id = cardbean.id;
                        temp.heightunit = cardbean.heightunit;
                        temp.pageurl = cardbean.pageurl;
                        temp.gourl = cardbean.gourl;
                        temp.iconurl = cardbean.iconurl;
                        temp.title = cardbean.title;
                        newCardBeans.add(temp);
                        cardMap.remove(cardbean.id);
                    }
                }
            }
        }

        // Clears the old list object before swapping in the new one. Any list a caller got earlier
        // from getAllEditCardList is therefore emptied.
        editCardBeanList.clear();
        editCardBeanList = newCardBeans;
    }

    @Override
    public List<CardBean> getEditCardList() {

        List<CardBean> newCardBeans = new ArrayList<CardBean>();
        List<CardBean> notHiddenCards = new ArrayList<CardBean>();
        notHiddenCards.clear();

        String MOBILE_DISPLAY_CARDS = FrmDbUtil.getConfigValue(FrmConfigKeys.LOGIN_DisplayCards());
        String[] displayedIds = MOBILE_DISPLAY_CARDS.split(",");

        String MOBILE_HIDDED_CARDS = FrmDbUtil.getConfigValue(FrmConfigKeys.LOGIN_HiddedCards());
        String[] hiddenIds = MOBILE_HIDDED_CARDS.split(",");

        // When both settings are empty, the working list itself is returned, not a copy.
        boolean isEquals = TextUtils.equals("", hiddenIds[0]) && TextUtils.equals("", displayedIds[0]);
        if (isEquals) {
            return editCardBeanList;
        }

        for (CardBean cardbean : editCardBeanList) {
            // Each hidden entry's id (the part before the first '|') is compared exactly.
            if (!containsId(hiddenIds, cardbean.id)) {
                notHiddenCards.add(cardbean);
            }
        }
        // Cards that are neither hidden nor displayed come first, in their stored order, followed
        // by displayed cards in the setting's order. Order values are not copied. Example: cards
        // a, b, c, d with displayed "c,a" and hidden "d" give b, c, a.
        for (CardBean card : notHiddenCards) {
            if (!containsId(displayedIds, card.id)) {
                CardBean temp = new CardBean();

                temp.id = card.id;
                temp.heightunit = card.heightunit;
                temp.pageurl = card.pageurl;
                temp.gourl = card.gourl;
                temp.iconurl = card.iconurl;
                temp.title = card.title;
                newCardBeans.add(temp);
            }
        }
        for (String id : displayedIds) {
            for (CardBean card : notHiddenCards) {
                if (TextUtils.equals(id.split("\\|")[0], card.id)) {
                    CardBean temp = new CardBean();

                    temp.id = card.id;
                    temp.heightunit = card.heightunit;
                    temp.pageurl = card.pageurl;
                    temp.gourl = card.gourl;
                    temp.iconurl = card.iconurl;
                    temp.title = card.title;
                    newCardBeans.add(temp);
                }
            }
        }
        return newCardBeans;
    }

    /**
     * Returns true as soon as any entry's text before its first '|' equals id.
     */
    private static boolean containsId(String[] entries, String id) {
        for (String entry : entries) {
            if (TextUtils.equals(entry.split("\\|")[0], id)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public List<BannerPhotoBean> getBannerList() {
        return bannerList;
    }

    @Override
    public void requestBannerList(final SimpleCallBack<List<BannerPhotoBean>> callBack) {
        Call<ResponseBody> call = GxApiCall.getBannerUrls("");
        SimpleRequest request = new SimpleRequest(call, new SimpleCallBack<JsonObject>() {
            @Override
            public void onResponse(JsonObject response) {
                // The finally block hands bannerList to callBack even when parsing throws, and the
                // exception still propagates afterwards. With an empty or missing gallery, the
                // previous banners are delivered.
                try {
                    BannerListBean bannerListBean = gson.fromJson(response, BannerListBean.class);
                    if (bannerListBean.getGallery() != null && bannerListBean.getGallery().size() > 0) {
                        bannerList = bannerListBean.getGallery();
                    }
                } finally {
                    callBack.onResponse(bannerList);
                }
            }

            @Override
            public void onFailure(int errorCode, String msg, JsonObject errorData) {

            }
        });
        request.setAutoRefreshToken(false).call();
    }

    @Override
    public void requestWaitHandleList(final SimpleCallBack<GXMainModuleWaitHandleBean> callBack) {
        Call<ResponseBody> call = GxApiCall.getWaitHandleList();
        SimpleRequest request = new SimpleRequest(call, new SimpleCallBack<JsonObject>() {
            @Override
            public void onResponse(JsonObject object) {
                // The parsed bean is stored in a field before being passed on. Failures are
                // forwarded to the caller unchanged.
                gxMainModuleWaitHandleBean = gson.fromJson(object, GXMainModuleWaitHandleBean.class);
                callBack.onResponse(gxMainModuleWaitHandleBean);
            }

            @Override
            public void onFailure(int errorCode, String msg, JsonObject errorData) {
                callBack.onFailure(errorCode, msg, errorData);
            }
        });
        request.setAutoRefreshToken(false).call();
    }

    @Override
    public void requestApplyProjectUrl() {
        Call<ResponseBody> call = GxApiCall.getApplyProjectUrl();
        SimpleRequest request = new SimpleRequest(call, new SimpleCallBack<JsonObject>() {
            @Override
            public void onResponse(JsonObject response) {
                // applyProjectUrl is set only when the key is present. getApplyProjectUrl
                // therefore returns null until a response carrying the key arrives, and keeps the
                // old value when a later response lacks it.
                if (response.has("ApplyProjectUrl")) {
                    applyProjectUrl = response.get("ApplyProjectUrl").getAsString();
                }
            }

            @Override
            public void onFailure(int errorCode, String msg, JsonObject errorData) {

            }
        });
        request.setAutoRefreshToken(false).call();
    }

    @Override
    public String getApplyProjectUrl() {
        return applyProjectUrl;
    }

    @Override
    public GXMainModuleWaitHandleBean getMainModuleWaitHandleBean() {
        return null;
    }
}
