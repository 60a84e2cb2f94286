/*
 * Lists past purchases with title, purchase date, download code and thumbnail. It forwards taps on
 * each row's view button, not the whole row, to a listener that may be null. updateData replaces
 * the held list reference and rebinds every row.
 */
package com.pelvivik.userapp.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.material.button.MaterialButton;
import com.pelvivik.userapp.R;
import com.pelvivik.userapp.models.Purchase;

import java.util.List;

public class PurchaseHistoryAdapter extends RecyclerView.Adapter<PurchaseHistoryAdapter.PurchaseViewHolder> {

    public interface OnPurchaseClickListener {
        void onPurchaseClick(Purchase purchase);
    }

    private Context context;
    private List<Purchase> purchases;
    private OnPurchaseClickListener listener;

    public PurchaseHistoryAdapter(Context context, List<Purchase> purchases, OnPurchaseClickListener listener) {
        this.context = context;
        this.purchases = purchases;
        this.listener = listener;
    }

    @NonNull
    @Override
    public PurchaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_purchase_history, parent, false);
        return new PurchaseViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull PurchaseViewHolder holder, int position) {
        Purchase purchase = purchases.get(position);

        holder.tvTitle.setText(purchase.getPdfTitle());
        // The date is shown exactly as the Purchase returns it, with no formatting.
        holder.tvPurchaseDate.setText(purchase.getPurchaseDate());
        // The code is prefixed with "Code: ", so a code of ABC123 displays as "Code: ABC123".
        holder.tvDownloadCode.setText("Code: " + purchase.getDownloadCode());

        // A null or empty URL skips Glide and sets the placeholder directly, which also clears an
        // image left in a recycled holder. When a URL is present, the error drawable covers loads
        // that fail.
        if (purchase.getPdfThumbnailUrl() != null && !purchase.getPdfThumbnailUrl().isEmpty()) {
            Glide.with(context)
                    .load(purchase.getPdfThumbnailUrl())
                    .placeholder(R.drawable.placeholder_pdf)
                    .error(R.drawable.placeholder_pdf)
                    .into(holder.ivThumbnail);
        } else {
            holder.ivThumbnail.setImageResource(R.drawable.placeholder_pdf);
        }

        // Only the view button is clickable; the rest of the row does nothing on tap.
        holder.btnViewPdf.setOnClickListener(v -> {
            if (listener != null) {
                listener.onPurchaseClick(purchase);
            }
        });
    }

    @Override
    public int getItemCount() {
        return purchases.size();
    }

    public void updateData(List<Purchase> newPurchases) {
        // The caller's list becomes the adapter's list, so later edits to it show only after
        // another notify.
        this.purchases = newPurchases;
        notifyDataSetChanged();
    }

    public static class PurchaseViewHolder extends RecyclerView.ViewHolder {
        ImageView ivThumbnail;
        TextView tvTitle, tvPurchaseDate, tvDownloadCode;
        MaterialButton btnViewPdf;

        public PurchaseViewHolder(@NonNull View itemView) {
            super(itemView);
            // These ids are looked up in item_purchase_history; any missing one leaves its field
            // null and fails when the row is bound.
            ivThumbnail = itemView.findViewById(R.id.ivPdfThumbnail);
            tvTitle = itemView.findViewById(R.id.tvPdfTitle);
            tvPurchaseDate = itemView.findViewById(R.id.tvPurchaseDate);
            tvDownloadCode = itemView.findViewById(R.id.tvDownloadCode);
            btnViewPdf = itemView.findViewById(R.id.btnViewPdf);
        }
    }
}
