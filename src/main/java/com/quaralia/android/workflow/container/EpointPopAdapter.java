/*
 * List adapter for a pop-up list of workflow buttons, each row showing the model's operationname
 * and an icon loaded asynchronously by Universal Image Loader. Rows are recycled through a
 * tag-held ViewHolder, so every row state is set again on each bind.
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

public class EpointPopAdapter extends BaseAdapter {
    private Context context;

    private List<EpointWorkflowBtnModel> models;
    private DisplayImageOptions options;

    /**
     * Shared image options: nothing is shown while loading, and a default button drawable replaces
     * empty or failed URIs. Images are cached in memory and on disk and decoded as RGB_565, which
     * uses 2 bytes per pixel instead of 4.
     */
    public EpointPopAdapter(Context context, List<EpointWorkflowBtnModel> models) {
        this.context = context;
        this.models = models;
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
        return models.size();
    }

    /**
     * Returns the position itself, not the model.
     */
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
        EpointPopAdapter.ViewHolder holder;
        // A recycled row already carries its holder in the tag, so inflation and lookups happen
        // only for new rows.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.bottom_pop_adapter, null);
            holder = new EpointPopAdapter.ViewHolder();
            holder.title = (TextView) view.findViewById(R.id.pop_tv);
            holder.icon = (ImageView) view.findViewById(R.id.pop_iv);
            view.setTag(holder);
        } else {
            holder = (EpointPopAdapter.ViewHolder) view.getTag();
        }
        EpointWorkflowBtnModel model = models.get(position);
        holder.title.setText(models.get(position).operationname);
        // Visibility is set both ways because a recycled row may have been hidden for an earlier
        // model. An empty icon string hides the image view.
        if (model.icon.isEmpty()) {
            holder.icon.setVisibility(View.GONE);
        } else {
            holder.icon.setVisibility(View.VISIBLE);
        }
        // The loader is called even for an empty icon, where the options pick the fallback
        // drawable while the view stays hidden.
        ImageLoader.getInstance().displayImage(models.get(position).icon, holder.icon, options);

        return view;
    }

    public class ViewHolder {
        private TextView title;
        private ImageView icon;
    }
}
