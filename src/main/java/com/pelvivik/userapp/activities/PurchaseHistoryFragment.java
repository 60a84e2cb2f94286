/*
 * Shows the signed-in user's purchases. They are fetched each time the view is created and passed
 * to the adapter, and an empty label appears when there are none. A tap on a row is handed to
 * DashboardFragment.openPurchase, which opens the viewer.
 */
package com.pelvivik.userapp.activities;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvivik.userapp.R;
import com.pelvivik.userapp.adapters.PurchaseHistoryAdapter;
import com.pelvivik.userapp.api.ApiClient;
import com.pelvivik.userapp.models.ApiResponse;
import com.pelvivik.userapp.models.Purchase;
import com.pelvivik.userapp.utils.SessionManager;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The user's purchases with date and code; View PDF opens the viewer.
 */
public class PurchaseHistoryFragment extends Fragment {

    private PurchaseHistoryAdapter adapter;
    private TextView tvEmpty;
    private ProgressBar progress;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_purchase_history, container, false);
        tvEmpty = view.findViewById(R.id.tvEmpty);
        progress = view.findViewById(R.id.progressBar);
        RecyclerView rv = view.findViewById(R.id.rvPurchaseHistory);
        rv.setLayoutManager(new LinearLayoutManager(requireContext()));
        // The click handler calls requireActivity at tap time, not at creation.
        adapter = new PurchaseHistoryAdapter(requireContext(), new ArrayList<>(),
                purchase -> DashboardFragment.openPurchase(requireActivity(), purchase));
        rv.setAdapter(adapter);
        loadPurchases();
        return view;
    }

    private void loadPurchases() {
        progress.setVisibility(View.VISIBLE);
        // The user id is read from the stored session for each load.
        String userId = SessionManager.getInstance(requireContext()).getUser().getUserId();
        ApiClient.getApiService().getPurchasesByUser(userId).enqueue(new Callback<ApiResponse<List<Purchase>>>() {
            @Override
            public void onResponse(Call<ApiResponse<List<Purchase>>> call, Response<ApiResponse<List<Purchase>>> response) {
                progress.setVisibility(View.GONE);
                // An unsuccessful answer, a missing body and a body without a purchases list are
                // all treated the same. In each case the list keeps its previous contents and a
                // message is shown.
                List<Purchase> purchases = response.isSuccessful() && response.body() != null
                        ? response.body().getPurchases() : null;
                if (purchases == null) {
                    toast(ApiClient.errorMessage(response, "Failed to load purchases"));
                    return;
                }
                adapter.updateData(purchases);
                // The empty label changes only after a successful load. For example, a list of
                // zero purchases shows the label and hides nothing else.
                tvEmpty.setVisibility(purchases.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFailure(Call<ApiResponse<List<Purchase>>> call, Throwable t) {
                // After a network failure the list and the empty label are left as they were.
                progress.setVisibility(View.GONE);
                toast("Network error: " + t.getMessage());
            }
        });
    }

    private void toast(String msg) {
        // Without this check, requireActivity would throw if the answer arrived after the fragment
        // was detached.
        if (isAdded()) {
            Toast.makeText(requireActivity(), msg, Toast.LENGTH_SHORT).show();
        }
    }
}
