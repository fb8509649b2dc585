/*
 * RecyclerView adapter that shows each SignInBean as a bubble with a shortened time and location.
 * The first row is styled blue and the other rows light blue. It holds the caller's list by
 * reference, so the owner changes that list and calls notifyDataSetChanged to refresh.
 */
package com.quaralia.app.widget.signin;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaralia.app.R;

import java.util.List;

public class SignInAdapter extends RecyclerView.Adapter<SignInAdapter.SignInViewHolder> {

    private Context context;
    private List<SignInBean> dataList;

    public SignInAdapter(Context context, List<SignInBean> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    /**
     * Looks up the row's five views once per inflated layout, so binding does not search by id
     * again.
     */
    class SignInViewHolder extends RecyclerView.ViewHolder {
        ImageView ivPoint;
        ImageView ivContent;
        ImageView ivTriangle;
        TextView tvLoaction;
        TextView tvTime;

        SignInViewHolder(View view) {
            super(view);
            ivPoint = view.findViewById(R.id.iv_point);
            ivContent = view.findViewById(R.id.iv_content);
            ivTriangle = view.findViewById(R.id.iv_triangle);
            tvLoaction = view.findViewById(R.id.tv_location);
            tvTime = view.findViewById(R.id.tv_time);
        }
    }

    @Override
    public SignInViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.wpl_signin_adapter, parent, false);
        return new SignInViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SignInViewHolder holder, int position) {
        SignInBean signInBean = dataList.get(position);
        // Keeps the part after the first space, then drops the last colon field. For example,
        // "yyyy-MM-dd 08:30:05" becomes "08:30". A value without a space is shown unchanged.
        String time = signInBean.attendtime;
        if (!TextUtils.isEmpty(time)) {
            if (time.contains(" ")) {
                time = time.split(" ")[1];
                if (time.contains(":")) {
                    time = time.substring(0, time.lastIndexOf(":"));
                }
            }
            holder.tvTime.setText(time);
        }
        String location = signInBean.attendlocation;
        if (!TextUtils.isEmpty(location)) {
            // Cuts from the last "(" onward. This removes a suffix like the "(" + device id + ")"
            // that SignInModel.submitSignIn adds to every location; "A(B)" shows as "A".
            if (location.contains("(")) {
                location = location.substring(0, location.lastIndexOf("("));
            }
            holder.tvLoaction.setText(location);
        }
        // Both branches set all five styles, so a recycled row never keeps the first row's blue
        // look or the light-blue look of the other rows.
        if (position == 0) {
            holder.ivPoint.setImageResource(R.drawable.wpl_point_blue);
            holder.ivTriangle.setImageResource(R.drawable.wpl_triangle_blue);
            holder.ivContent.setImageResource(R.drawable.wpl_round_blue_bg);
            holder.tvLoaction.setTextColor(Color.WHITE);
            holder.tvTime.setTextColor(Color.WHITE);
        } else {
            holder.ivPoint.setImageResource(R.drawable.wpl_point_lightblue);
            holder.ivTriangle.setImageResource(R.drawable.wpl_triangle_lightblue);
            holder.ivContent.setImageResource(R.drawable.wpl_round_lightblue_bg);
            holder.tvLoaction.setTextColor(Color.parseColor("#7697c8"));
            holder.tvTime.setTextColor(Color.parseColor("#5d78a2"));

        }
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }
}
