package com.quaralia.app.presenter;

import android.text.TextUtils;

import com.quaralia.app.bean.CardBean;
import com.quaralia.app.impl.IEditCard;
import com.quaralia.core.db.FrmConfigKeys;
import com.quaralia.core.db.FrmDbUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * 卡片编辑：从配置card读取全部卡片（不含module卡片），按登录人的显示/隐藏配置分成两组；
 * 保存时写回 <loginid>_displaycards / <loginid>_hiddedcards，值为"id|序号,id2|序号"
 */
public class EditCardPresenter implements IEditCard.IPresenter {

    private List<CardBean> displayCard = new ArrayList<>();
    private List<CardBean> hiddedCard = new ArrayList<>();

    public EditCardPresenter() {
        start();
    }

    @Override
    public void start() {
        List<CardBean> all = null;
        String json = FrmDbUtil.getConfigValue("card");
        if (!TextUtils.isEmpty(json)) {
            try {
                all = new Gson().fromJson(json, new TypeToken<List<CardBean>>() {
                }.getType());
            } catch (Exception e) {
            }
        }
        displayCard.clear();
        hiddedCard.clear();
        if (all == null) {
            return;
        }
        List<CardBean> cards = new ArrayList<>();
        for (CardBean card : all) {
            if (!TextUtils.equals("module", card.nativetag)) {
                cards.add(card);
            }
        }
        List<String> displayIds = getIds(FrmConfigKeys.LOGIN_DisplayCards);
        List<String> hiddedIds = getIds(FrmConfigKeys.LOGIN_HiddedCards);
        // 显示组按已保存顺序在前，未配置过的新卡片随后；隐藏组按已保存顺序
        for (String id : displayIds) {
            CardBean card = find(cards, id);
            if (card != null) {
                displayCard.add(card);
            }
        }
        for (CardBean card : cards) {
            if (!displayIds.contains(card.id) && !hiddedIds.contains(card.id)) {
                displayCard.add(card);
            }
        }
        for (String id : hiddedIds) {
            CardBean card = find(cards, id);
            if (card != null) {
                hiddedCard.add(card);
            }
        }
    }

    private List<String> getIds(String key) {
        List<String> ids = new ArrayList<>();
        String value = FrmDbUtil.getConfigValue(key);
        if (!TextUtils.isEmpty(value)) {
            for (String item : value.split(",")) {
                ids.add(item.split("\\|")[0]);
            }
        }
        return ids;
    }

    private CardBean find(List<CardBean> cards, String id) {
        for (CardBean card : cards) {
            if (TextUtils.equals(id, card.id)) {
                return card;
            }
        }
        return null;
    }

    private String join(List<CardBean> cards) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < cards.size(); i++) {
            if (i > 0) {
                sb.append(",");
            }
            sb.append(cards.get(i).id).append("|").append(i);
        }
        return sb.toString();
    }

    @Override
    public List<CardBean> getDisplayCard() {
        return displayCard;
    }

    @Override
    public List<CardBean> getHiddedCard() {
        return hiddedCard;
    }

    @Override
    public void saveData() {
        FrmDbUtil.setConfigValue(FrmConfigKeys.LOGIN_DisplayCards, join(displayCard));
        FrmDbUtil.setConfigValue(FrmConfigKeys.LOGIN_HiddedCards, join(hiddedCard));
    }

    @Override
    public void onDestroy() {
    }
}
