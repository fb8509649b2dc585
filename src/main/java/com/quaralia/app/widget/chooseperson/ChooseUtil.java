/*
 * Holds the picker's selection state in one process-wide instance: selected users, organisational
 * units, chat groups and rooms, plus identifiers whose users cannot be deselected, each stored as
 * a string map. initData reads the launch Intent's string extras to set the flags, the count limit
 * and the starting selection. The add, delete and query methods then change and read the public
 * lists, which other classes such as the order adapter also read directly. Before the result is
 * returned, getAllSelectedUser expands each selected unit into its users through a routed contact
 * request, checkSelectedUser fills in missing names, and returnChoose writes the lists out as JSON
 * and finishes the activity.
 */
package com.quaralia.app.widget.chooseperson;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.quaralia.app.R;
import com.quaralia.core.application.AppUtil;
import com.quaralia.core.net.SimpleCallBack;
import com.quaralia.core.util.common.EJSUtil;
import com.quaralia.core.util.common.StringUtil;
import com.quaralia.plugin.router.PluginRouter;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ChooseUtil {

    /**
     * Intent extra keys read by initData; the flag extras count as on only when their string value
     * is exactly "1".
     */
    public static final String KEY_INTENT_SELECTED = "selectedUsers";
    public static final String KEY_INTENT_UNABLE_SELECTED = "unableSelectUsers";
    public static final String KEY_INTENT_MAX_CHOOSE_COUNT = "maxChooseCount";
    public static final String KEY_INTENT_IS_SINGLE = "singleSelect";
    public static final String KEY_INTENT_ISHIDECHECKBOX = "isHideCheckBox";
    public static final String KEY_INTENT_IS_GROUP_ENABLE = "groupEnable";
    public static final String KEY_INTENT_USERGUIDS ="userguids" ;
    /**
     * Entries are keyed by field name: users match on "userguid" or "sequenceid", units on
     * "ouguid", groups on "groupid" and rooms on "roomid".
     */
    public List<Map<String, String>> selectedOuList = new ArrayList<>();
    public List<Map<String, String>> selectedUserList = new ArrayList<>();
    public List<Map<String, String>> selectedGroupList = new ArrayList<>();
    public List<Map<String, String>> selectedRoomList  = new ArrayList<>();
    /**
     * Holds user guids or sequence ids; clearUserList keeps the matching user entries even in
     * single-select mode.
     */
    public List<String> unableSelectGuid = new ArrayList<>();
    /**
     * Kept as 0 or 1 rather than a boolean; returnChoose includes the group and room lists only
     * when it is 1.
     */
    private int isGroupSelectEnable = 0;
    /**
     * Exposed through getMaxChooseCount; no method in this class checks a list size against it.
     */
    private int maxChooseCount = 0;

    public boolean singleSelect;
    public boolean isHideCheckBox;
    private Gson gson;

    /**
     * volatile so the double-checked locking in getInstance hands other threads a fully
     * constructed instance.
     */
    private volatile static ChooseUtil singleton = null;

    /**
     * Creates the instance at most once, so the lists carry over between picker launches unless
     * initData, setSelectedUsers or clearSelected replaces them.
     */
    public static ChooseUtil getInstance() {
        if (singleton == null) {
            synchronized (ChooseUtil.class) {
                if (singleton == null) {
                    singleton = new ChooseUtil();
                }
            }
        }
        return singleton;
    }

    private ChooseUtil() {
        gson = new Gson();
    }

    /**
     * The flags and the limit are set only here. If neither user extra supplies content, the
     * earlier users and units stay, because setSelectedUsers returns early on empty input.
     */
    public void initData(Intent intent) {
        isGroupSelectEnable = TextUtils.equals("1", intent.getStringExtra(KEY_INTENT_IS_GROUP_ENABLE)) ? 1 : 0;
        singleSelect = TextUtils.equals("1", intent.getStringExtra(KEY_INTENT_IS_SINGLE));
        isHideCheckBox = TextUtils.equals("1", intent.getStringExtra(KEY_INTENT_ISHIDECHECKBOX));
        // Hiding the checkboxes forces single selection, so in addUser and addChatGroup a new pick
        // replaces the previous one.
        if (isHideCheckBox) {
            singleSelect = true;
        }

        // When the extra yields 0, the limit comes from the contact_select_maxcount string
        // resource, with 500 passed as the fallback.
        maxChooseCount = StringUtil.parse2int(intent.getStringExtra(KEY_INTENT_MAX_CHOOSE_COUNT));
        if (maxChooseCount == 0) {
            maxChooseCount = StringUtil.parse2int(AppUtil.getApplication().getString(R.string.contact_select_maxcount), 500);
        }
        // The userguids extra takes precedence over selectedUsers. It is a JSON array of plain
        // guids, for example ["a","b"], which is rebuilt as [{"userguid":"a"},{"userguid":"b"}] so
        // that setSelectedUsers parses the same map shape.
        if(intent.hasExtra(KEY_INTENT_USERGUIDS)){
            String userguids = intent.getStringExtra(KEY_INTENT_USERGUIDS);
            List<Map<String, String>> userlists = new  ArrayList<>();
            List<String> guids = null;
            try {
                guids = gson.fromJson(userguids, new TypeToken<ArrayList<String>>() {
                }.getType());
            } catch (Exception e) {
                e.printStackTrace();
            }
            // A null or unparseable result keeps the current user selection, and the group/room
            // clearing and the unable list below still run.
            if (guids != null) {
                for (String guid : guids) {
                    Map<String, String> vObj = new HashMap<>();
                    vObj.put("userguid", guid);
                    userlists.add(vObj);
                }
                setSelectedUsers(gson.toJson(userlists));
            }
        }
        else {
            setSelectedUsers(intent.getStringExtra(KEY_INTENT_SELECTED));
        }
         // Groups and rooms are cleared on every launch, while users change only when the extras
         // supply them.
         selectedRoomList.clear();
        selectedGroupList.clear();
        // Runs after the user list is seeded; an empty extra leaves the previous unable list in
        // place.
        setUnableUsers(intent.getStringExtra(KEY_INTENT_UNABLE_SELECTED));

    }


    public int groupSelectEnable() {
        return isGroupSelectEnable;
    }

    public int getMaxChooseCount() {
        return maxChooseCount;
    }


    /**
     * Takes a JSON array of string maps and replaces both users and units; empty input returns
     * before anything is cleared.
     */
    public void setSelectedUsers(String selected) {
        if (TextUtils.isEmpty(selected)) return;

        try {
            // The lists are cleared only after this parse succeeds, so a parse exception lands in
            // the catch with the old selection untouched.
            List<Map<String,String>> selectedUsers = gson.fromJson(selected, new TypeToken<List<Map<String, String>>>() {
            }.getType());

            selectedUserList.clear();
            selectedOuList.clear();
            selectedUserList.addAll(selectedUsers);
        } catch (Exception e) {

        }
    }

    /**
     * Accepts either a JSON array of ids or an array of user maps, told apart by whether the text
     * contains a colon. The list is cleared before parsing, so malformed input leaves it empty.
     */
    public void setUnableUsers(String unableguids) {
        if (TextUtils.isEmpty(unableguids)) return;
        unableSelectGuid.clear();
        List<String> guids = null;
        try {
            if (!unableguids.contains(":")) {
                guids = gson.fromJson(unableguids, new TypeToken<ArrayList<String>>() {
                }.getType());
            } else {
                List<Map<String, String>> selectedUnable = gson.fromJson(unableguids, new TypeToken<List<Map<String, String>>>() {
                }.getType());
                // A JSON null returns here with the list already cleared.
                if (selectedUnable == null) return;
                guids = new ArrayList<>();
                // "userguid" wins over "sequenceid", and maps with neither are skipped; for
                // example [{"sequenceid":"7"}] yields ["7"].
                for (Map<String, String> vObj : selectedUnable) {
                    if (vObj.containsKey("userguid")) {
                        guids.add(vObj.get("userguid"));
                    } else if (vObj.containsKey("sequenceid")) {
                        guids.add(vObj.get("sequenceid"));
                    }
                }
            }
        } catch (Exception e) {

        }

        if (guids != null) {
            unableSelectGuid.addAll(guids);
        }
    }

    /**
     * Counts each user, group and room as one and each unit as its "usercount"; units without that
     * field add nothing. Example: 2 users, 1 group and a unit with usercount "10" give 13.
     */
    public int getAllSelectedCount() {
        int oucount = selectedUserList.size() +selectedGroupList.size()+selectedRoomList.size();
        for (Map<String, String> vobj : selectedOuList) {
            if (vobj.get("usercount") == null || vobj.get("usercount").isEmpty()) continue;
            oucount += Integer.valueOf(vobj.get("usercount"));
        }
        return oucount;
    }

    /**
     * Groups and rooms are not considered here.
     */
    public boolean isSelectEmpty() {
        return selectedUserList.isEmpty() && selectedOuList.isEmpty();
    }

    /**
     * Groups, rooms and the flags are left as they are.
     */
    public void clearSelected(){
        selectedUserList.clear();
        selectedOuList.clear();
        unableSelectGuid.clear();
    }


    /**
     * Removes the first entry with the same "userguid"; the break right after remove ends the
     * for-each before its iterator runs again. Because TextUtils.equals treats two nulls as equal,
     * an argument without a userguid matches a stored entry without one.
     */
    public void deleteUser(Map<String, String> vObj) {
        for (Map<String, String> mapUser : selectedUserList) {
            if (TextUtils.equals(mapUser.get("userguid"), vObj.get("userguid"))) {
                selectedUserList.remove(mapUser);
                break;
            }
        }
    }



    /**
     * In single-select mode, every earlier pick except fixed users is dropped first. A non-empty
     * "groupid" sends the item to the group list; otherwise a non-empty "roomid" sends it to the
     * room list. Duplicates and items with neither id are ignored.
     */
    public void addChatGroup(Map<String, String> item){
        if(singleSelect){
            clearUserList();
            selectedGroupList.clear();
            selectedRoomList.clear();
        }
        if(item.containsKey("groupid")&&!TextUtils.isEmpty(item.get("groupid"))){
            if (!chatGroupIsSelected(item.get("groupid"))) {
                selectedGroupList.add(item);
            }
        } else  if(item.containsKey("roomid")&&!TextUtils.isEmpty(item.get("roomid"))){
            if (!chatRoomIsSelected(item.get("roomid"))) {
                selectedRoomList.add(item);
            }
        }


    }

    public void addChatGroups(List<Map<String, String>> list){
        for (Map<String, String> vobj:list) {
            addChatGroup(vobj);
        }
    }

    /**
     * Matches on "groupid" first, else on "roomid"; the break after remove stops the for-each
     * before its iterator advances again.
     */
    public void deleteChatGroup(Map<String, String> group) {
        if(group.containsKey("groupid")&&!TextUtils.isEmpty(group.get("groupid"))){
            for (Map<String, String> vObj : selectedGroupList) {
                if (TextUtils.equals(vObj.get("groupid"), group.get("groupid"))) {
                    selectedGroupList.remove(vObj);
                    break;
                }
            }
        } else if(group.containsKey("roomid")&&!TextUtils.isEmpty(group.get("roomid"))){
            for (Map<String, String> vObj : selectedRoomList) {
                if (TextUtils.equals(vObj.get("roomid"), group.get("roomid"))) {
                    selectedRoomList.remove(vObj);
                    break;
                }
            }
        }

    }

    public void clearUserList() {
        // An explicit iterator allows removal during the loop; entries whose guid or sequence id
        // is in unableSelectGuid are kept.
        for (Iterator<Map<String, String>> it = selectedUserList.iterator(); it.hasNext(); ) {
            Map<String, String> vobj = it.next();
            if (!userIsUnableSelect(vobj.get("userguid"), vobj.get("sequenceid"))) {
                it.remove();
            }
        }
    }

    /**
     * Adds a unit unless one with the same "ouguid" is already present.
     */
    public void addOu(Map<String, String> vOu) {
        boolean isexit = false;
        for (Map<String, String> mapOu : selectedOuList) {
            if (mapOu.get("ouguid").equals(vOu.get("ouguid"))) {
                isexit = true;
                break;
            }
        }

        if (!isexit) {
            selectedOuList.add(vOu);
        }
    }

    /**
     * Needs a userguid or a sequenceid. A duplicate only gets a missing "username" filled from
     * "displayname". A new entry gets username and sequenceid set to non-null strings and takes
     * "objectguid" as its userguid when it has none; the caller's own map is changed and stored.
     */
    public void addUser(Map<String, String> vUser) {
        if (TextUtils.isEmpty(vUser.get("userguid"))&&TextUtils.isEmpty(vUser.get("sequenceid"))) {
            return;
        }

        boolean isexit = false;
        for (Map<String, String> mapUser : selectedUserList) {
            // A match on either non-empty identifier counts, so {"sequenceid":"5"} matches a
            // stored entry with sequenceid "5" whatever its userguid.
            if ((!TextUtils.isEmpty(vUser.get("userguid")) && TextUtils.equals(mapUser.get("userguid"), vUser.get("userguid"))) || (!TextUtils.isEmpty(vUser.get("sequenceid")) && TextUtils.equals(mapUser.get("sequenceid"), vUser.get("sequenceid"))) ) {
                if (!mapUser.containsKey("username") || TextUtils.isEmpty(mapUser.get("username"))) {
                    mapUser.put("username", vUser.containsKey("displayname") ? vUser.get("displayname") : "");
                }
                isexit = true;
                break;
            }
        }

        if (!isexit) {
            // The single-select reset runs only for a new user, so re-adding a user who is already
            // selected leaves the rest of the selection unchanged.
            if(singleSelect){
                clearUserList();
                selectedGroupList.clear();
                selectedRoomList.clear();
            }
            vUser.put("username", vUser.containsKey("displayname") ? vUser.get("displayname") : "");
            vUser.put("sequenceid", vUser.containsKey("sequenceid") ? vUser.get("sequenceid") : "");
            if (!vUser.containsKey("userguid") && vUser.containsKey("objectguid")) {
                vUser.put("userguid", vUser.get("objectguid"));
            }
            selectedUserList.add(vUser);
        }
    }

    /**
     * Entries with a "userguid" key are treated as users; all others are treated as units.
     */
    public void addOusAndUsers(List<Map<String, String>> selectedOus) {
        for (int i = 0; i < selectedOus.size(); i++) {
            if (selectedOus.get(i).containsKey("userguid")) {
                addUser(selectedOus.get(i));
            } else {
                addOu(selectedOus.get(i));
            }
        }
    }

    public void addUsers(List<Map<String, String>> users){
        for (int i = 0; i <users.size() ; i++) {
            addUser(users.get(i));
        }
    }

    /**
     * Splits the entries by the same rule as addOusAndUsers.
     */
    public void deleteOusAndUsers(List<Map<String, String>> selectedOus) {
        for (int i = 0; i < selectedOus.size(); i++) {
            if (selectedOus.get(i).containsKey("userguid")) {
                deleteUser(selectedOus.get(i));
            } else {
                deleteOu(selectedOus.get(i));
            }
        }
    }

    public void deleteUsers(List<Map<String, String>> selectedOus) {
        for (int i = 0; i < selectedOus.size(); i++) {
            deleteUser(selectedOus.get(i));
        }
    }


    public void deleteOu(Map<String, String> vOu) {
        for (Map<String, String> mapOu : selectedOuList) {
            if (mapOu.get("ouguid").equals(vOu.get("ouguid"))) {
                selectedOuList.remove(mapOu);
                break;
            }
        }
    }

    /**
     * Searches the user list on the given field; a null argument never matches, and empty stored
     * values are skipped.
     */
    public boolean userIsSelected(String userguid,String key) {
        if (userguid!=null) {
            for (Map<String, String> m : selectedUserList) {
                if (!TextUtils.isEmpty(m.get(key)) && TextUtils.equals(userguid, m.get(key))) {
                    return true;
                }
            }
            return false;
        } else {
            return false;
        }
    }

    /**
     * Checks userguid first, then sequenceid, so either identifier is enough.
     */
    public boolean userIsSelected(Map<String, String> vObj) {
        if (userIsSelected(vObj.get("userguid"),"userguid")){
            return true;
        }
        if (userIsSelected(vObj.get("sequenceid"),"sequenceid")){
            return true;
        }
        return false;
    }


    public boolean ouIsSelected(String ouguid) {
        for (Map<String, String> mapOu : selectedOuList) {
            if (mapOu.get("ouguid").equals(ouguid)) {
                return true;
            }
        }
        return false;
    }



    /**
     * A null guid never matches; the same rule holds for chatRoomIsSelected.
     */
    public boolean chatGroupIsSelected(String guid){
        if(guid!=null){
            for (Map<String, String> m : selectedGroupList) {
                if (TextUtils.equals(guid,m.get("groupid"))) {
                    return true;
                }
            }
            return false;
        } else{
            return false;
        }
    }
    public boolean chatRoomIsSelected(String guid){
        if(guid!=null){
            for (Map<String, String> m : selectedRoomList) {
                if (TextUtils.equals(guid,m.get("roomid"))) {
                    return true;
                }
            }
            return false;
        } else{
            return false;
        }
    }


    /**
     * Checks "groupid" first, then "roomid"; items with neither are reported as unselected.
     */
    public boolean chatGroupOrRoomIsSelected(Map<String, String> vObj) {
        if(vObj.containsKey("groupid")&&!TextUtils.isEmpty(vObj.get("groupid"))){
          return chatGroupIsSelected(vObj.get("groupid"));
        } else  if(vObj.containsKey("roomid")&&!TextUtils.isEmpty(vObj.get("roomid"))) {
            return chatRoomIsSelected(vObj.get("roomid"));
        }
        return false;
    }

    public boolean userIsUnableSelect(String key) {
        return unableSelectGuid.contains(key);
    }

    /**
     * True when either identifier is in the unable list.
     */
    public boolean userIsUnableSelect(String key,String seqid) {
        return unableSelectGuid.contains(key)||unableSelectGuid.contains(seqid);
    }



    /**
     * Expands the selected units into users one request at a time. It removes the first unit, asks
     * the contact provider for its users, merges them, and recurses from the response until no
     * unit remains, then calls callBack.onResponse(null). Each unit is removed before its request,
     * so after a failure that unit is gone while later units remain.
     */
    public void getAllSelectedUser(final Context context, final SimpleCallBack<String> callBack) {
        if (!selectedOuList.isEmpty()) {
            String ouguid = selectedOuList.get(0).get("ouguid");
            selectedOuList.remove(0);
            Map<String, String> map = new HashMap<>();
            map.put("method", "getAllUserListWithOUGuid");
            map.put("ouguid", ouguid);
            PluginRouter.getInstance().route(context, "contact.provider.serverOperation", map, new SimpleCallBack<JsonObject>() {
                @Override
                public void onResponse(JsonObject jsonObject) {

                    // A missing or non-array userlist skips the merge but still continues the
                    // chain.
                    if (jsonObject.has("userlist") && jsonObject.get("userlist") instanceof JsonArray) {
                        JsonArray userlist = jsonObject.getAsJsonArray("userlist");
                        List<Map<String, String>> addusers = new ArrayList<>();
                        for (int i = 0; i < userlist.size(); i++) {
                            JsonObject vJson = userlist.get(i).getAsJsonObject();
                            // The nested list is removed before the object is converted to a
                            // Map<String, String> below.
                            if(vJson.has("secondoulist")){
                                vJson.remove("secondoulist");
                            }
                            // username is set from displayname, or to an empty string, before
                            // matching, so both the existing and the new-user branch can read it.
                            vJson.addProperty("username",vJson.has("displayname")?vJson.get("displayname").getAsString():"");
                            boolean isexit = false;
                            for (Map<String, String> mapUser : selectedUserList) {
                                if (TextUtils.equals(mapUser.get("userguid"), vJson.get("userguid").getAsString())) {
                                    if (!mapUser.containsKey("username") || TextUtils.isEmpty(mapUser.get("username"))) {
                                        mapUser.put("username", vJson.get("username").getAsString());
                                    }
                                    isexit = true;
                                    break;
                                }
                            }

                            if (!isexit) {
                                Map<String, String> vObj = gson.fromJson(vJson, new TypeToken<Map<String, String>>() {
                                }.getType());
                                if (vObj != null) {
                                    addusers.add(vObj);
                                }
                            }
                        }
                        // New users are collected and appended after the loop, so matching within
                        // one response checks only users that were selected before it.
                        selectedUserList.addAll(addusers);
                    }
                    // The recursion runs inside the callback, so each unit's request starts only
                    // after the previous one has answered.
                    if (selectedOuList.isEmpty()) {
                        if (callBack != null) {
                            callBack.onResponse(null);
                        }
                    } else {
                        getAllSelectedUser(context, callBack);
                    }
                }

                @Override
                public void onFailure(int errorCode, String errorMsg, JsonObject errorDetail) {
                    if (callBack != null) {
                        callBack.onFailure(errorCode, errorMsg, errorDetail);
                    }
                }
            });

        } else {
            if (callBack != null) {
                callBack.onResponse(null);
            }
        }
    }

    // 当用户的username为空时，获取用户信息。
    public void checkSelectedUser(final Context context, final SimpleCallBack<String> callBack) {
        // Collects users who lack a username into semicolon-terminated strings, for example
        // "g1;g2;", using userguid before sequenceid for each entry, and sends both in one
        // getUserInfoList request. The request is sent even when nothing needs filling, with both
        // strings empty.
        List<Map<String, String>> infoList = new ArrayList<>();
        String userguid = "";
        String sequenceid = "";
        for (Map<String, String> mapUser : selectedUserList) {
            if (mapUser.containsKey("userguid") && (!mapUser.containsKey("username") || TextUtils.isEmpty(mapUser.get("username")))) {
                userguid += mapUser.get("userguid") + ";";
                infoList.add(mapUser);
            } else if (mapUser.containsKey("sequenceid") && (!mapUser.containsKey("username") || TextUtils.isEmpty(mapUser.get("username")))) {
                sequenceid += mapUser.get("sequenceid") + ";";
                infoList.add(mapUser);
            }
        }

        Map<String, String> map  = new HashMap<>();
        map.put("method", "getUserInfoList");
        map.put("userguid", userguid);
        map.put("sequenceid", sequenceid);

        PluginRouter.getInstance().route(context, "contact.provider.serverOperation", map, new SimpleCallBack<JsonObject>() {
            @Override
            public void onResponse(JsonObject jsonObject) {
                if (jsonObject.has("infolist") && (jsonObject.get("infolist") instanceof JsonArray)) {
                    JsonArray infoList = jsonObject.get("infolist").getAsJsonArray();
                    for (int i = 0; i < infoList.size(); i++) {
                        JsonObject infoObj = infoList.get(i).getAsJsonObject();
                        String userguid = infoObj.has("userguid") ? infoObj.get("userguid").getAsString() : null;
                        String sequenceid = infoObj.has("sequenceid") ? infoObj.get("sequenceid").getAsString() : null;
                        Map<String, String> orgUserObj = gson.fromJson(infoObj, new TypeToken<Map<String, String>>() {
                        }.getType());
                        // Replies without a userguid are skipped, even when they carry a
                        // sequenceid.
                        if (orgUserObj == null || TextUtils.isEmpty(userguid)) {
                            continue;
                        }
                        for (Map<String, String> mapUser : selectedUserList) {
                            // Each reply merges into every stored user that matches its userguid
                            // or sequenceid, overwriting fields with the server's values and
                            // copying displayname into username.
                            if ((mapUser.containsKey("userguid") && TextUtils.equals(mapUser.get("userguid"), userguid)) || (mapUser.containsKey("sequenceid") && TextUtils.equals(mapUser.get("sequenceid"), sequenceid))) {
                                mapUser.putAll(orgUserObj);
                                if (orgUserObj.containsKey("displayname")) {
                                    mapUser.put("username", orgUserObj.get("displayname"));
                                }
                            }
                        }

                    }
                }

                // Success is reported whether or not infolist was present.
                if (callBack != null) {
                    callBack.onResponse(null);
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMsg, JsonObject errorDetail) {
                if (callBack != null) {
                    callBack.onFailure(errorCode, errorMsg, errorDetail);
                }
            }
        });
    }

    /**
     * With group selection on, the result carries three JSON arrays (users, groups, rooms);
     * otherwise it carries users only. The activity finishes right after the result is handed
     * over.
     */
    public void returnChoose(Activity  activity){

        if (isGroupSelectEnable == 1) {
            EJSUtil.ejsResult(activity, gson.toJson(selectedUserList),gson.toJson(selectedGroupList),gson.toJson(selectedRoomList));
        } else {
            EJSUtil.ejsResult(activity, gson.toJson(ChooseUtil.getInstance().selectedUserList));
        }
         activity.finish();

    }


}
