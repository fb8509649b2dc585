/*
 * Adds selection checkboxes to the member rows of an expandable chat-group list, extending
 * ChatGroupExpandableAdapter. The selection itself lives in the ChooseUtil singleton. getChildView
 * takes the row built by the parent class and gets its MemberViewHolder from the view tag. It sets
 * the checkbox's visibility and checked state from ChooseUtil, then routes row taps and direct
 * checkbox taps to a CheckBoxChangeListener. getChatGroupList flattens every group's children into
 * one list.
 */
package com.quaralia.app.widget.chooseperson;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.quaralia.app.adapter.ChatGroupExpandableAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ChooseChatGroupAdapter extends ChatGroupExpandableAdapter {

    private CheckBoxChangeListener changeListener;
    private Boolean isCheckEnable = false;//默认不显示checkbox
    /**
     * The checkbox most recently toggled by a row tap. It is a view reference, not a position, and
     * is only used to uncheck the previous box in single-select mode.
     */
    private CheckBox lastCheckedView;

    public ChooseChatGroupAdapter(Context context, List<Map<String, String>> grouplist, List<List<Map<String, String>>> memberList) {
        super(context, grouplist, memberList);
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        View view = super.getChildView(groupPosition, childPosition, isLastChild, convertView, parent);
        final MemberViewHolder memberHolder = (MemberViewHolder) view.getTag();
        // This only ever switches the box to visible. In every other case the box keeps whatever
        // visibility the parent row gave it.
        if (isCheckEnable && !ChooseUtil.getInstance().isHideCheckBox) {
            memberHolder.cbGroup.setVisibility(View.VISIBLE);
        }
        // The checked state is set on every bind because convertView may be a recycled row that
        // still shows another child's state.
        if (ChooseUtil.getInstance().chatGroupOrRoomIsSelected(getChild(groupPosition, childPosition))) {
            memberHolder.cbGroup.setChecked(true);
        } else {
            memberHolder.cbGroup.setChecked(false);
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckBox checkBox = memberHolder.cbGroup;
                if (!checkBox.isEnabled()) {
                    return;//如果Checkbox不可点击，则不处理点击事件
                }
                // isCheck is the state before the tap, and the listener receives its inverse. When
                // checkboxes are hidden, isCheck is forced to false, so the listener always gets
                // true and the box is left untouched.
                boolean isCheck = checkBox.isChecked();
                if (ChooseUtil.getInstance().isHideCheckBox) {
                    isCheck = false;
                } else if (isCheck) {
                    //如果选中就设置为取消
                    checkBox.setChecked(false);
                } else {
                    //如果没有选中就设置为选中
                    checkBox.setChecked(true);
                    // In single-select mode, checking a new box unchecks the one checked before
                    // it, unless it is the same view.
                    if (ChooseUtil.getInstance().singleSelect && lastCheckedView != null) {
                        if (lastCheckedView != checkBox) {
                            lastCheckedView.setChecked(false);
                        }
                    }
                }
                // This records the box even when the tap unchecked it, so a later check does not
                // uncheck a box that is already clear.
                if (!ChooseUtil.getInstance().isHideCheckBox) {
                    lastCheckedView = checkBox;
                }
                if (changeListener != null) {
                    changeListener.onCheckedChanged(groupPosition, childPosition, !isCheck);
                }
            }
        });
        // By the time a direct tap on the CheckBox reaches this listener, the box has already
        // toggled itself, so isChecked() reports the new state. This path neither applies the
        // single-select rule nor updates lastCheckedView.
        memberHolder.cbGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (changeListener != null) {
                    changeListener.onCheckedChanged(groupPosition, childPosition, memberHolder.cbGroup.isChecked());
                }
            }
        });
        return view;
    }

    public void setCheckEnable(Boolean CheckEnable) {
        isCheckEnable = CheckEnable;
    }

    public void setChangeListener(CheckBoxChangeListener changeListener) {
        this.changeListener = changeListener;
    }

    /**
     * This builds a new list by walking memberList in group order and appending each group's
     * children. Example: groups [[a, b], [c]] give [a, b, c].
     */
    public List<Map<String, String>> getChatGroupList() {
        List<Map<String, String>> chatGroupList = new ArrayList<>();
        for (List<Map<String, String>> tempList : memberList) {
            chatGroupList.addAll(tempList);
        }
        return chatGroupList;
    }

    public interface CheckBoxChangeListener {
        void onCheckedChanged(int groupPosition, int childPosition, boolean isChecked);
    }
}
