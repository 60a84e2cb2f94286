/*
 * Binds PDF files to cards that show a thumbnail, title and category, plus a PAID label for paid
 * files. Card taps are forwarded to a listener that may be null. updateData swaps in the given
 * list reference instead of copying it.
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
import com.pelvivik.userapp.R;
import com.pelvivik.userapp.models.PdfFile;

import java.util.List;

public class PdfCardAdapter extends RecyclerView.Adapter<PdfCardAdapter.PdfCardViewHolder> {

    public interface OnPdfCardClickListener {
        void onPdfCardClick(PdfFile pdfFile);
    }

    private Context context;
    private List<PdfFile> pdfFiles;
    private OnPdfCardClickListener listener;

    public PdfCardAdapter(Context context, List<PdfFile> pdfFiles, OnPdfCardClickListener listener) {
        this.context = context;
        this.pdfFiles = pdfFiles;
        this.listener = listener;
    }

    @NonNull
    @Override
    public PdfCardViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_pdf_card, parent, false);
        return new PdfCardViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PdfCardViewHolder holder, int position) {
        PdfFile pdfFile = pdfFiles.get(position);
        holder.tvTitle.setText(pdfFile.getTitle());
        holder.tvCategory.setText(pdfFile.getCategoryName());

        // Glide shows the placeholder while loading and replaces any image left in a recycled
        // card.
        Glide.with(context).load(pdfFile.getThumbnailUrl())
             .placeholder(R.drawable.placeholder_pdf).into(holder.ivThumbnail);

        // Both branches set the label's visibility, so a recycled card from a paid file does not
        // keep its label for a free one.
        if (pdfFile.isPaid()) {
            holder.tvPaidIndicator.setVisibility(View.VISIBLE);
            holder.tvPaidIndicator.setText("PAID");
        } else {
            holder.tvPaidIndicator.setVisibility(View.GONE);
        }

        holder.itemView.setOnClickListener(v -> {
            // With a null listener, taps are ignored instead of throwing.
            if (listener != null) listener.onPdfCardClick(pdfFile);
        });
    }

    @Override
    public int getItemCount() { return pdfFiles.size(); }

    public void updateData(List<PdfFile> newPdfFiles) {
        // Unlike MarketplaceAdapter, the adapter then holds the caller's new list itself. Later
        // edits to that list appear only after another notify.
        this.pdfFiles = newPdfFiles;
        notifyDataSetChanged();
    }

    public static class PdfCardViewHolder extends RecyclerView.ViewHolder {
        ImageView ivThumbnail;
        TextView  tvTitle, tvCategory, tvPaidIndicator;

        public PdfCardViewHolder(@NonNull View itemView) {
            super(itemView);
            ivThumbnail      = itemView.findViewById(R.id.ivPdfThumbnail);
            // tvPdfStatus is the view that holds the PAID label.
            tvPaidIndicator  = itemView.findViewById(R.id.tvPdfStatus);
            tvTitle          = itemView.findViewById(R.id.tvPdfTitle);
            tvCategory       = itemView.findViewById(R.id.tvPdfCategory);
        }
    }
}
