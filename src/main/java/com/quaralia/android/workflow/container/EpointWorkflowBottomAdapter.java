/*
 * Grid or bar adapter for the workflow's bottom buttons that shows at most max entries. When there
 * are more models than that, the last visible slot becomes a "more" button. For example, with 7
 * models and max 4, the count is 4, positions 0-2 show their models, and position 3 shows the
 * "more" label and icon instead of model 3. Rows are recycled through a ViewHolder kept in the
 * view tag.
 */
package com.quaralia.android.workflow.container;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class EpointWorkflowBottomAdapter extends BaseAdapter {
    private Context context;
    /**
     * Upper bound on visible buttons, read on every getCount and getView call.
     */
    public int max;
    private List<EpointWorkflowBtnModel> models;
    private DisplayImageOptions options;

    public EpointWorkflowBottomAdapter(Context context, List<EpointWorkflowBtnModel> models, int max) {
        this.context = context;
        this.models = models;
        this.max = max;
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(0)
                .showImageForEmptyUri(R.drawable.bottom_default_btn)
                .showImageOnFail(R.drawable.bottom_default_btn)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
    }


    @Override
    public int getCount() {
        // Caps the count, so getView is never asked for positions at or beyond max.
        if (models.size() > max) {
            return max;
        }
        return models.size();
    }

    @Override
    public Object getItem(int i) {
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.adapter_bottom_btn, null);
            holder = new ViewHolder();
            holder.title = (TextView) view.findViewById(R.id.bottom_tv);
            holder.icon = (ImageView) view.findViewById(R.id.bottom_iv);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        EpointWorkflowBtnModel model = models.get(position);
        holder.title.setText(models.get(position).operationname);
        // Visibility is reset for every bind because recycled rows may carry an earlier state.
        if (model.icon.isEmpty()) {
            holder.icon.setVisibility(View.GONE);
        } else {
            holder.icon.setVisibility(View.VISIBLE);
        }
        ImageLoader.getInstance().displayImage(models.get(position).icon, holder.icon, options);

        // 超出最大数量时，最后一个按钮显示为"更多"
        if (models.size() > max) {
            int i = max - 1;
            if (i == position) {
                holder.title.setText("更多");
                // Cancels the load started just above, so a finishing download cannot replace the
                // "more" icon.
                ImageLoader.getInstance().cancelDisplayTask(holder.icon);
                // Forced visible because the empty-icon check above may have hidden it.
                holder.icon.setVisibility(View.VISIBLE);
                holder.icon.setImageResource(R.drawable.botton_default_more);
            }
        }
        return view;
    }

    public class ViewHolder {
        private TextView title;
        private ImageView icon;
    }
}
