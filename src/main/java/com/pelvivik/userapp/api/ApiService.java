package com.pelvivik.userapp.api;

import com.pelvivik.userapp.models.ApiResponse;
import com.pelvivik.userapp.models.PdfFile;
import com.pelvivik.userapp.models.Purchase;
import com.pelvivik.userapp.models.PurchaseStatus;
import com.pelvivik.userapp.models.Settings;
import com.pelvivik.userapp.models.User;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The backend's calls. Bodies are JSON objects of the fields each call names.
 */
public interface ApiService {

    /** {email, password} */
    @POST("login")
    Call<ApiResponse<User>> login(@Body Map<String, String> body);

    /** {name, email, password} */
    @POST("register")
    Call<ApiResponse<User>> register(@Body Map<String, String> body);

    /** {user_id, old_password, new_password} */
    @POST("change_password")
    Call<ApiResponse<Void>> changePassword(@Body Map<String, String> body);

    @GET("settings")
    Call<ApiResponse<Settings>> getSettings();

    @GET("pdf_files")
    Call<ApiResponse<List<PdfFile>>> getAllPdfFiles();

    @GET("pdf_files")
    Call<ApiResponse<List<PdfFile>>> getPdfFilesByCategory(@Query("category_id") String categoryId);

    @GET("purchases")
    Call<ApiResponse<List<Purchase>>> getPurchasesByUser(@Query("user_id") String userId);

    @GET("purchase_status")
    Call<ApiResponse<PurchaseStatus>> checkPurchaseStatus(@Query("user_id") String userId,
                                                          @Query("file_id") String fileId);

    /** {user_id, download_code[, file_id]}: the answer carries file_url. */
    @POST("verify_download_code")
    Call<ApiResponse<Map<String, Object>>> verifyDownloadCode(@Body Map<String, String> body);

    /** {user_id, file_id, product_id, purchase_token}: the answer's purchase carries the code. */
    @POST("purchases")
    Call<ApiResponse<Purchase>> recordPurchase(@Body Map<String, String> body);
}
