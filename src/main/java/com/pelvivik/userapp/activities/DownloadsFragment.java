/*
 * Lists the PDF files saved in a "downloads" folder under the app's external files directory,
 * newest first. onCreateView wires the list to DownloadsAdapter and calls loadDownloads once, so
 * the folder is read again only when the view is recreated.
 */
package com.pelvivik.userapp.activities;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvivik.userapp.R;
import com.pelvivik.userapp.adapters.DownloadsAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DownloadsFragment extends Fragment {

    private RecyclerView rv;
    private DownloadsAdapter adapter;
    private List<File> downloads = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_downloads, container, false);
        rv = v.findViewById(R.id.rvDownloads);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new DownloadsAdapter(downloads);
        rv.setAdapter(adapter);
        loadDownloads();
        return v;
    }

    private void loadDownloads() {
        File dir = new File(getContext().getExternalFilesDir(null), "downloads");
        if (!dir.exists()) {
            // Creating the missing folder up front means a first visit simply lists nothing.
            dir.mkdirs();
        }

        // The suffix match ignores case, so "Guide.PDF" is listed; listFiles returns null on an
        // I/O error, which is handled below.
        File[] files = dir.listFiles((d, name) -> name.toLowerCase().endsWith(".pdf"));
        downloads.clear();
        if (files != null) {
            // Newest first
            Arrays.sort(files, (f1, f2) -> Long.compare(f2.lastModified(), f1.lastModified()));
            downloads.addAll(Arrays.asList(files));
        }
        // The list is refilled in place, and this call makes the adapter rebind every row.
        adapter.notifyDataSetChanged();
    }
}
