/*
 * Lists PDF files saved on the device, each row showing the file's name and size. The list passed
 * in is kept by reference, so whoever changes it must also notify the adapter. A tap wraps the
 * file in a content URI from the app's FileProvider, grants read access to it and asks the system
 * for an app that shows PDFs. If none is installed, a toast says so.
 */
package com.pelvivik.userapp.adapters;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvivik.userapp.databinding.ItemDownloadBinding;

import java.io.File;
import java.util.List;

/**
 * The saved PDFs, each with its name and size. A tap offers the file to the device's PDF app
 * through the app's FileProvider.
 */
public class DownloadsAdapter extends RecyclerView.Adapter<DownloadsAdapter.ViewHolder> {

    /**
     * This is the caller's list, not a copy; its size and order decide the rows.
     */
    private final List<File> files;

    public DownloadsAdapter(List<File> files) {
        this.files = files;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(ItemDownloadBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        File file = files.get(position);
        Context context = holder.itemView.getContext();
        holder.binding.tvTitle.setText(file.getName());
        // The byte count from file.length() is turned into a short readable size. A file that no
        // longer exists reports 0 bytes.
        holder.binding.tvCategory.setText(Formatter.formatShortFileSize(context, file.length()));
        // Each bind sets a new listener that captures this row's file, so a recycled row opens the
        // file it currently shows.
        holder.itemView.setOnClickListener(v -> open(context, file));
    }

    private static void open(Context context, File file) {
        // The authority must match the provider declared for this package. getUriForFile throws if
        // the file lies outside the paths that provider exposes.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/pdf");
        // Without this grant, the receiving app could not read the content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, "No app to open PDF files", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public int getItemCount() {
        return files.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final ItemDownloadBinding binding;

        public ViewHolder(ItemDownloadBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
