/*
 * Shows a mixed list of department rows and person rows for picking people, each row a string map,
 * and tracks check-box toggles. The row's keys decide its view type, and binding reads selected,
 * disabled and single-select state from the shared ChooseUtil singleton. Taps on check boxes or
 * person rows update a running checkedCount and report position, new state and count to the
 * CheckBoxChangeListener, which owns the selection data. Tapping an unchecked department row goes
 * to the item click listener instead. Person rows also get a title built from a template and an
 * avatar loaded asynchronously.
 */
package com.quaralia.app.widget.chooseperson;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaralia.app.R;
import com.quaralia.core.application.AppUtil;
import com.quaralia.core.util.common.CommonInfo;
import com.quaralia.core.util.io.ImageUtil;
import com.quaralia.ui.widget.recyclerview.RvItemClick;
import com.makeramen.roundedimageview.RoundedImageView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.List;
import java.util.Map;

public class ChoosePersonAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<Map<String, String>> dataList;
    private RvItemClick.OnRvItemClickListener clickListener;
    /**
     * Title template for person rows; the {baseouname}, {ouname} and {title} placeholders are
     * filled from the row map, and null hides the title.
     */
    private String contentModel = "{title}";
    /**
     * When false, department rows hide their check button, so whole departments cannot be picked.
     */
    private boolean canOuSelected = true;
    private CheckBoxChangeListener changeListener;
    /** 只用于保存当前选中项的View **/
    private CheckBox lastCheckedView;
    /**
     * Running count kept only by the click handlers: each check adds one and each uncheck
     * subtracts one, so checking two rows then unchecking one gives 1. Binding never recomputes
     * it.
     */
    private int checkedCount = 0;

    public static final int ITEM_TYPE_DEPT = 0;
    public static final int ITEM_TYPE_USER = 1;

    public ChoosePersonAdapter(Context context, List<Map<String, String>> data) {
        dataList = data;
        this.context = context;
    }

    public ChoosePersonAdapter(Context context, List<Map<String, String>> data, String model) {
        dataList = data;
        this.context = context;
        contentModel = model;
    }

    public void setCanOuSelected(boolean canOuSelected) {
        this.canOuSelected = canOuSelected;
    }

    public void setChangeListener(CheckBoxChangeListener listener) {
        this.changeListener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        Map<String, String> baseModel = dataList.get(position);
        // A row counts as a person if it has either key, even if one is missing; any other map is
        // a department.
        if (baseModel.containsKey("userguid") || baseModel.containsKey("sequenceid")) {
            return 1;
        } else {
            return 0;
        }
    }

    public Map<String, String> getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final RecyclerView.ViewHolder holder;
        View view;
        /** 单位的Holder **/
        if (viewType == ITEM_TYPE_DEPT) {
            view = LayoutInflater.from(context).inflate(R.layout.wpl_choose_ou_adapter, parent, false);
            holder = new OuViewHolder(view);
            view.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // A checked department is not opened, so a picked department cannot be browsed
                    // into.
                    if (clickListener != null && !((OuViewHolder) holder).ouCheckBox.isChecked()) {
                        clickListener.onItemClick(ChoosePersonAdapter.this, view, holder.getLayoutPosition());
                    }
                }
            });
            ((OuViewHolder) holder).ouCheckBtn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Without a change listener the department button does nothing, not even a
                    // visual toggle.
                    if (changeListener != null) {
                        boolean tempCheckedState = ((OuViewHolder) holder).ouCheckBox.isChecked();
                        if (!tempCheckedState) {
                            // The box is toggled by hand here, so the count and text colour follow
                            // the state before the flip: unchecked goes to checked, the count goes
                            // up and the name turns grey.
                            checkedCount++;
                            ((OuViewHolder) holder).ouNameTv.setTextColor(Color.LTGRAY);
                        } else {
                            checkedCount--;
                            ((OuViewHolder) holder).ouNameTv.setTextColor(Color.BLACK);
                        }
                        ((OuViewHolder) holder).ouCheckBox.setChecked(!tempCheckedState);
                        changeListener.onCheckedChanged(holder.getLayoutPosition(), !tempCheckedState, checkedCount);
                    }
                }
            });
        }
        /** 用户的Holder **/
        else {
            view = LayoutInflater.from(context).inflate(R.layout.wpl_choose_person_adapter, parent, false);
            holder = new UserViewHolder(view);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CheckBox checkbox = ((UserViewHolder) holder).userCheckBox;
                    // Rows whose box was disabled during binding, which are users that cannot be
                    // selected, ignore taps.
                    if (!checkbox.isEnabled()) {
                        return;
                    }
                    boolean tempCheckedState = checkbox.isChecked();
                    // In hide-check-box mode a tap counts as choosing the row: the count and box
                    // stay the same, and the listener is told isChecked true.
                    if (ChooseUtil.getInstance().isHideCheckBox) {
                        tempCheckedState = false;
                    } else {
                        if (tempCheckedState) {
                            checkbox.setChecked(false);
                            checkedCount--;
                        } else {
                            checkbox.setChecked(true);
                            checkedCount++;
                            // In single-select mode, checking a new box unchecks the box checked
                            // before it, although checkedCount still goes up.
                            if (ChooseUtil.getInstance().singleSelect && lastCheckedView != null
                                    && lastCheckedView != checkbox) {
                                lastCheckedView.setChecked(false);
                            }
                        }
                        // Set on uncheck as well, so after unchecking, the next checked box leaves
                        // this one as it is.
                        lastCheckedView = checkbox;
                    }
                    if (changeListener != null) {
                        changeListener.onCheckedChanged(holder.getLayoutPosition(), !tempCheckedState, checkedCount);
                    }
                }
            });
            ((UserViewHolder) holder).userCheckBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // By the time onClick runs the check box has already toggled itself, so
                    // isChecked() is the new state. The count and single-select follow the row path.
                    CheckBox checkbox = ((UserViewHolder) holder).userCheckBox;
                    if (checkbox.isChecked()) {
                        checkedCount++;
                        if (ChooseUtil.getInstance().singleSelect && lastCheckedView != null
                                && lastCheckedView != checkbox) {
                            lastCheckedView.setChecked(false);
                        }
                    } else {
                        checkedCount--;
                    }
                    lastCheckedView = checkbox;
                    if (changeListener != null) {
                        changeListener.onCheckedChanged(holder.getLayoutPosition(),
                                checkbox.isChecked(), checkedCount);
                    }
                }
            });
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Row state comes from ChooseUtil on each bind, so a recycled holder shows the current
        // selection and not the state of the row it last showed.
        final Map<String, String> baseModel = dataList.get(position);
        if (holder instanceof OuViewHolder) {
            OuViewHolder ouhHolder = (OuViewHolder) holder;
            if (getItemViewType(position) == ITEM_TYPE_DEPT) {
                ((OuViewHolder) holder).ouNameTv.setText(baseModel.get("ouname"));
                ((OuViewHolder) holder).ouCountTv.setText(baseModel.get("usercount"));
                ((OuViewHolder) holder).ouCheckBox.setChecked(ChooseUtil.getInstance().ouIsSelected(baseModel.get("ouguid")));

                if (ouhHolder.ouCheckBox.isChecked()) {
                    ouhHolder.ouNameTv.setTextColor(Color.LTGRAY);
                } else {
                    ouhHolder.ouNameTv.setTextColor(Color.BLACK);
                }
                // Only hidden, never made visible here, so a holder reused after this keeps its
                // button gone.
                if (ChooseUtil.getInstance().singleSelect || !canOuSelected) {
                    ((OuViewHolder) holder).ouCheckBtn.setVisibility(View.GONE);
                }
            }
        } else {
            final UserViewHolder userViewHolder = (UserViewHolder) holder;
            final String name = baseModel.get("displayname");
            userViewHolder.userNameTv.setText(name);
            ((UserViewHolder) holder).userCheckBox.setChecked(ChooseUtil.getInstance().userIsSelected(baseModel));
            // The URL is stored as the avatar's tag so the load callback can tell if this holder
            // has since been bound to another row.
            final String headUrl = CommonInfo.getInstance().getHeadUrl(baseModel.get("photourl"));
            userViewHolder.headIconIv.setTag(headUrl);
            if (ChooseUtil.getInstance().isHideCheckBox) {
                ((UserViewHolder) holder).userCheckBox.setVisibility(View.GONE);
            } else if (ChooseUtil.getInstance().userIsUnableSelect(baseModel.get("userguid"), baseModel.get("sequenceid"))) {
                ((UserViewHolder) holder).userCheckBox.setChecked(false);
                ((UserViewHolder) holder).userCheckBox.setEnabled(false);
                ((UserViewHolder) holder).userCheckBox.setVisibility(View.INVISIBLE);
            } else {
                ((UserViewHolder) holder).userCheckBox.setEnabled(true);
                ((UserViewHolder) holder).userCheckBox.setVisibility(View.VISIBLE);
            }
            if (contentModel == null) {
                userViewHolder.titleTv.setVisibility(View.GONE);
            } else {
                String title = contentModel;
                title = title.replace("{baseouname}", baseModel.get("baseouname") == null ? "" : baseModel.get("baseouname"));
                title = title.replace("{ouname}", baseModel.get("ouname") == null ? "" : baseModel.get("ouname"));
                title = title.replace("{title}", baseModel.get("title") == null ? "" : baseModel.get("title"));
                // Strips one separator left by an empty placeholder. For example,
                // "{baseouname}-{ouname}" with no baseouname and ouname "Sales" becomes "-Sales",
                // then "Sales".
                if (title.startsWith("-")) {
                    title = title.substring(1);
                }
                if (title.endsWith("-")) {
                    title = title.substring(0, title.length() - 1);
                }
                // If the template gives nothing, the raw title field is used, and the view is
                // hidden if that is empty too.
                if (TextUtils.isEmpty(title)) {
                    title = baseModel.get("title") != null ? baseModel.get("title") : "";
                }
                userViewHolder.titleTv.setText(title);
                if (TextUtils.isEmpty(title)) {
                    userViewHolder.titleTv.setVisibility(View.GONE);
                } else {
                    userViewHolder.titleTv.setVisibility(View.VISIBLE);
                }
            }
            // The last row shows the end divider in place of the normal one.
            if (position == getItemCount() - 1) {
                userViewHolder.line.setVisibility(View.GONE);
                userViewHolder.lastline.setVisibility(View.VISIBLE);
            } else {
                userViewHolder.line.setVisibility(View.VISIBLE);
                userViewHolder.lastline.setVisibility(View.GONE);
            }

            ImageLoader.getInstance().displayImage(headUrl, userViewHolder.headIconIv, AppUtil.getImageLoaderOptions(0), new SimpleImageLoadingListener() {
                @Override
                public void onLoadingStarted(String imageUri, View view) {
                    // Shows the name-based placeholder head while loading and after a failure.
                    ImageUtil.showUserHead(userViewHolder.headIconIv, userViewHolder.headIconTv, name, "");
                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                    ImageUtil.showUserHead(userViewHolder.headIconIv, userViewHolder.headIconTv, name, "");
                }

                @Override
                public void onLoadingComplete(String loadedImageUri, View view, Bitmap loadedImage) {
                    // Hides the text placeholder only if the holder still shows this URL, so a
                    // late load for a recycled row does not change the new row.
                    if (headUrl.equals(userViewHolder.headIconIv.getTag())) {
                        userViewHolder.headIconTv.setVisibility(View.GONE);
                    }
                    // An empty URL still reaches this callback, so the placeholder is shown again.
                    if (TextUtils.equals(headUrl, "")) {
                        ImageUtil.showUserHead(userViewHolder.headIconIv, userViewHolder.headIconTv, name, "");
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public void setItemclickListener(RvItemClick.OnRvItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Receives the adapter position, the state after the toggle and the adapter's running checked
     * count.
     */
    public interface CheckBoxChangeListener {
        void onCheckedChanged(int position, boolean isChecked, int checkedCount);
    }

    private class OuViewHolder extends RecyclerView.ViewHolder {
        public TextView ouNameTv;
        public TextView ouCountTv;
        public CheckBox ouCheckBox;
        public LinearLayout ouCheckBtn;

        private OuViewHolder(View itemView) {
            super(itemView);
            ouNameTv = itemView.findViewById(R.id.choose_person_ou_tv);
            ouCountTv = itemView.findViewById(R.id.choose_tv_count);
            ouCheckBox = itemView.findViewById(R.id.choose_person_ou_cb);
            ouCheckBtn = itemView.findViewById(R.id.ll_choose_person_ou_cb);
        }
    }

    private class UserViewHolder extends RecyclerView.ViewHolder {
        public RoundedImageView headIconIv;
        public TextView userNameTv;
        public TextView headIconTv;
        public CheckBox userCheckBox;
        public ImageView line, lastline;
        public TextView titleTv;

        private UserViewHolder(View itemView) {
            super(itemView);
            headIconIv = itemView.findViewById(R.id.choose_iv);
            userNameTv = itemView.findViewById(R.id.choose_person_tv);
            headIconTv = itemView.findViewById(R.id.choose_tv);
            userCheckBox = itemView.findViewById(R.id.choose_person_cb);
            line = itemView.findViewById(R.id.choose_person_line);
            lastline = itemView.findViewById(R.id.choose_person_lastline);
            titleTv = itemView.findViewById(R.id.choose_person_title_tv);
        }
    }
}
