/*
 * Binds PDF files into marketplace rows. Each row switches between a buy state and an owned state
 * depending on whether the file's id has a download code in the purchased-codes map. Taps on the
 * row go to onItemClick. The buttons forward buy, copy-code or unlock actions to the listener,
 * depending on the state. The adapter keeps the list and map it is given, and updateData refills
 * that same list in place.
 */
package com.pelvivik.userapp.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.pelvivik.userapp.R;
import com.pelvivik.userapp.databinding.ItemMarketplaceBinding;
import com.pelvivik.userapp.models.PdfFile;

import java.util.List;
import java.util.Map;

public class MarketplaceAdapter extends RecyclerView.Adapter<MarketplaceAdapter.ViewHolder> {

    public interface OnMarketplaceClickListener {
        void onItemClick(PdfFile file);
        void onBuyClick(PdfFile file);
        void onCopyClick(String code);
        void onUnlockClick(PdfFile file, String code);
    }

    private final Context context;
    /**
     * updateData clears and refills this list, so the caller's list changes too and it must be
     * modifiable.
     */
    private final List<PdfFile> files;
    private final Map<String, String> purchasedCodes; // fileId -> downloadCode
    private final OnMarketplaceClickListener listener;

    public MarketplaceAdapter(Context context, List<PdfFile> files, Map<String, String> purchasedCodes, OnMarketplaceClickListener listener) {
        this.context = context;
        this.files = files;
        this.purchasedCodes = purchasedCodes;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemMarketplaceBinding binding = ItemMarketplaceBinding.inflate(
                LayoutInflater.from(context), parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        PdfFile file = files.get(position);

        holder.binding.tvTitle.setText(file.getTitle());
        holder.binding.tvDescription.setText(file.getDescription());
        holder.binding.tvCategoryTag.setText(file.getCategoryName());
        // The price is concatenated after the pound sign without any number formatting.
        holder.binding.tvPrice.setText("£" + file.getPrice());

        Glide.with(context).load(file.getThumbnailUrl())
                .placeholder(R.drawable.placeholder_pdf)
                .into(holder.binding.ivThumbnail);

        holder.itemView.setOnClickListener(v -> listener.onItemClick(file));

        // A missing key and a null value both count as not owned and show the buy row.
        String code = purchasedCodes.get(file.getFileId());
        if (code != null) {
            // Show unlock row
            holder.binding.layoutOwned.setVisibility(View.VISIBLE);
            holder.binding.btnBuy.setVisibility(View.GONE);
            holder.binding.tvPrice.setVisibility(View.GONE);

            holder.binding.tvCode.setText(code);
            holder.binding.btnCopy.setOnClickListener(v -> listener.onCopyClick(code));
            holder.binding.btnUnlock.setOnClickListener(v -> listener.onUnlockClick(file, code));
        } else {
            // Show buy row
            holder.binding.layoutOwned.setVisibility(View.GONE);
            holder.binding.btnBuy.setVisibility(View.VISIBLE);
            holder.binding.tvPrice.setVisibility(View.VISIBLE);

            holder.binding.btnBuy.setOnClickListener(v -> listener.onBuyClick(file));
        }
    }

    @Override
    public int getItemCount() {
        return files.size();
    }

    public void updateData(List<PdfFile> newFiles) {
        this.files.clear();
        this.files.addAll(newFiles);
        // Every row is rebound. The purchasedCodes map is never replaced here, so a change to it
        // shows only after some notify call.
        notifyDataSetChanged();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final ItemMarketplaceBinding binding;
        public ViewHolder(ItemMarketplaceBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
