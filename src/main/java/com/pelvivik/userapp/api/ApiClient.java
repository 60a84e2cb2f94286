package com.pelvivik.userapp.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.pelvivik.userapp.R;
import com.pelvivik.userapp.models.ApiResponse;

import org.json.JSONObject;

import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the one ApiService of the process against the address in R.string.api_base_url.
 */
public final class ApiClient {
    private static ApiService apiService;

    private ApiClient() {
    }

    public static void init(Context context) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(context.getString(R.string.api_base_url))
                .addConverterFactory(GsonConverterFactory.create())
                // Callbacks run on the main thread, where they touch views.
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build();
        apiService = retrofit.create(ApiService.class);
    }

    public static ApiService getApiService() {
        return apiService;
    }

    /**
     * The backend's refusal: "error" of a 200 answer's body, else of a 4xx answer's JSON error
     * body, else fallback.
     */
    public static String errorMessage(Response<? extends ApiResponse<?>> response, String fallback) {
        if (response.body() != null && response.body().hasError()) {
            return response.body().getError();
        }
        try {
            if (response.errorBody() != null) {
                return new JSONObject(response.errorBody().string()).optString("error", fallback);
            }
        } catch (Exception e) {
            // Not JSON: the fallback stands.
        }
        return fallback;
    }
}
