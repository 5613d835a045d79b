/*
 * Retrofit interface for account calls. Register and login post a LoginVm and return the login
 * result. The other calls read the profile, upload an avatar and edit the nickname and gender,
 * each authenticated by sending the token as the Authorization header. Every method returns an
 * unexecuted Call, so the caller picks execute or enqueue.
 */
package com.sellara.polly.api;

import com.sellara.polly.dto.DataResult;
import com.sellara.polly.dto.LoginResult;
import com.sellara.polly.dto.LoginVm;
import com.sellara.polly.dto.MessageResult;
import com.sellara.polly.dto.UserInfo;
import com.sellara.polly.dto.UserInfoEditVm;

import okhttp3.MultipartBody;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface AccountApi {
    @POST("/account/register")
    @NotNull Call<DataResult<LoginResult>> register(@Body @NotNull LoginVm vm);

    @POST("/account/login")
    @NotNull Call<DataResult<LoginResult>> login(@Body @NotNull LoginVm vm);

    @GET("/account/info")
    @NotNull Call<UserInfo> getInfo(@Header("Authorization") @NotNull String token);

    /**
     * Multipart makes Retrofit send the request as multipart/form-data. The Part passed in must
     * already carry its form name and file name.
     */
    @Multipart
    @POST("/account/avatar")
    @NotNull Call<DataResult<String>> uploadAvatar(@Header("Authorization") @NotNull String token, @Part @NotNull MultipartBody.Part body);

    @POST("account/edit")
    @NotNull Call<MessageResult> editInfo(@Header("Authorization") @NotNull String token, @Body @NotNull UserInfoEditVm vm);
}
