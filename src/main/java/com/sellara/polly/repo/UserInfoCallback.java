/*
 * Retrofit callback for the profile request made by AccountRepository.refreshUserInfo. A 2xx
 * response with a body is saved to UserSession. Error statuses, empty bodies and network failures
 * are dropped without any notice, so the previously saved user stays as it was.
 */
package com.sellara.polly.repo;

import com.sellara.polly.dto.UserInfo;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class UserInfoCallback implements Callback<UserInfo> {
    UserInfoCallback() {
    }

    @Override
    public void onResponse(@NotNull Call<UserInfo> call, @NotNull Response<UserInfo> response) {
        UserInfo body = response.body();
        if (response.isSuccessful() && body != null) {
            UserSession.INSTANCE.saveUser(body);
        }
    }

    @Override
    public void onFailure(@NotNull Call<UserInfo> call, @NotNull Throwable t) {
    }
}
