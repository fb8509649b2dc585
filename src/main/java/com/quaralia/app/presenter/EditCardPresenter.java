/*
 * Gathers the cards the home page draws for the current role from stored JSON and splits them into
 * two lists. The displayed list follows the saved display ids and then adds any new cards; the
 * hidden list follows the saved hidden ids. Both lists are filled in the constructor and handed
 * out live, so the page edits them in place before saveData writes each back as an id|index
 * string. displayed is public and static, and the home page draws by the same rule.
 */
package com.quaralia.app.presenter;

import android.text.TextUtils;

import com.quaralia.app.bean.CardBean;
import com.quaralia.app.impl.IEditCard;
import com.quaralia.core.db.FrmConfigKeys;
import com.quaralia.core.db.FrmDbUtil;
import com.quaralia.gxfgy.util.GXRoleTypeUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 卡片编辑：读取首页按角色所画的卡片，按登录人的显示/隐藏配置分成两组；
 * 保存时写回 <loginid>_displaycards / <loginid>_hiddedcards，值为"id|序号,id2|序号"，首页按 displayed() 画
 */
public class EditCardPresenter implements IEditCard.IPresenter {

    private List<CardBean> displayCard = new ArrayList<>();
    private List<CardBean> hiddedCard = new ArrayList<>();

    public EditCardPresenter() {
        start();
    }

    @Override
    public void start() {
        List<CardBean> cards = new ArrayList<>();
        for (String key : cardKeys()) {
            String json = FrmDbUtil.getConfigValue(key);
            if (!TextUtils.isEmpty(json)) {
                try {
                    // JSON that fails to parse for one key is skipped, so the other keys still
                    // load.
                    cards.addAll(new Gson().<List<CardBean>>fromJson(json, new TypeToken<List<CardBean>>() {
                    }.getType()));
                } catch (Exception e) {
                }
            }
        }
        displayCard.clear();
        hiddedCard.clear();
        displayCard.addAll(displayed(cards));
        // Hidden cards keep their saved order; saved ids with no matching card are dropped here
        // and are gone for good after the next saveData.
        for (String id : getIds(FrmConfigKeys.LOGIN_HiddedCards())) {
            CardBean card = find(cards, id);
            if (card != null) {
                hiddedCard.add(card);
            }
        }
    }

    /**
     * 首页所画卡片的配置（同 MainModuleFragment.updateCards）：三种工作人员角色画 gxh_ejscard3，无角色画 gxh_ejscard 与 gxh_ejscard2
     */
    private static List<String> cardKeys() {
        GXRoleTypeUtil role = GXRoleTypeUtil.getInstance();
        // The three staff roles are checked first; a role that is neither one of them nor empty
        // gets no keys and so an empty editor.
        if (role.isLeadersOfAutonomousRegions() || role.isNdrcLeader() || role.isBusinessOffice()) {
            return Arrays.asList("gxh_ejscard3");
        }
        return role.isRoleEmpty() ? Arrays.asList("gxh_ejscard", "gxh_ejscard2") : new ArrayList<String>();
    }

    /**
     * 首页要显示的卡片：显示组按已保存顺序在前，未配置过的新卡片随后，隐藏的不显示
     */
    public static List<CardBean> displayed(List<CardBean> cards) {
        List<CardBean> display = new ArrayList<>();
        List<String> displayIds = getIds(FrmConfigKeys.LOGIN_DisplayCards());
        List<String> hiddedIds = getIds(FrmConfigKeys.LOGIN_HiddedCards());
        for (String id : displayIds) {
            CardBean card = find(cards, id);
            if (card != null) {
                display.add(card);
            }
        }
        for (CardBean card : cards) {
            // Example: cards A, B, C with display "B|0" and hidden "C|0" give B then A, and C
            // stays out.
            if (!displayIds.contains(card.id) && !hiddedIds.contains(card.id)) {
                display.add(card);
            }
        }
        return display;
    }

    private static List<String> getIds(String key) {
        List<String> ids = new ArrayList<>();
        String value = FrmDbUtil.getConfigValue(key);
        if (!TextUtils.isEmpty(value)) {
            for (String item : value.split(",")) {
                // Only the part before | is kept; the stored index is not read back, because list
                // order already carries it.
                ids.add(item.split("\\|")[0]);
            }
        }
        return ids;
    }

    private static CardBean find(List<CardBean> cards, String id) {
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
            // The index is the card's position, so [A, B] is stored as "A|0,B|1".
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
        FrmDbUtil.setConfigValue(FrmConfigKeys.LOGIN_DisplayCards(), join(displayCard));
        FrmDbUtil.setConfigValue(FrmConfigKeys.LOGIN_HiddedCards(), join(hiddedCard));
    }

    @Override
    public void onDestroy() {
    }
}
