// Stand-in for the sticker library's gradient package, written for this project from its callers (not the library's code).
package com.xiaopo.flying.gradient;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class GradientsAdapter extends RecyclerView.Adapter<GradientsAdapter.Holder> {

    public interface OnGradientClickListener {
        void onGradientClick(WebGradient gradient);
    }

    public static class Holder extends RecyclerView.ViewHolder {
        Holder(View view) {
            super(view);
        }
    }

    private final List<WebGradient> gradients;
    private OnGradientClickListener listener;

    public GradientsAdapter(List<WebGradient> gradients, OnGradientClickListener listener) {
        this.gradients = gradients;
        this.listener = listener;
    }

    public void setOnGradientClickListener(OnGradientClickListener listener) {
        this.listener = listener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        float d = parent.getResources().getDisplayMetrics().density;
        View view = new View(parent.getContext());
        RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams((int) (48 * d), (int) (48 * d));
        int m = (int) (4 * d);
        lp.setMargins(m, m, m, m);
        view.setLayoutParams(lp);
        view.setClickable(true);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        WebGradient gradient = gradients.get(position);
        holder.itemView.setBackground(new WebGradientDrawable(gradient));
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) listener.onGradientClick(gradient);
        });
    }

    @Override
    public int getItemCount() {
        return gradients == null ? 0 : gradients.size();
    }
}
