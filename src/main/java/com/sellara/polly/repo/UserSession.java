/*
 * Persists the signed-in user's profile and auth token in the "user" SharedPreferences file and
 * mirrors them in two LiveData holders, one for the profile and one for the login flag. init must
 * run first, on the main thread: it opens the preferences and seeds both holders, and until then
 * every static field is null. Profile and token are tracked apart: saveUser and clearUser drive
 * info, while saveToken and clearToken drive the login flag.
 */
package com.sellara.polly.repo;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.sellara.polly.dto.UserInfo;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class UserSession {

    private static SharedPreferences preferences;
    private static MutableLiveData<UserInfo> info;
    private static MutableLiveData<Boolean> isLoginLiveData;
    public static final UserSession INSTANCE = new UserSession();

    private UserSession() {
    }

    /**
     * Returns null unless name, avatar and nickname are stored and id is non-zero; a missing
     * gender just reads as 0 and never rejects the profile.
     */
    @Nullable
    private UserInfo loadUser() {
        String userName = preferences.getString("user_name", null);
        String avatar = preferences.getString("avatar", null);
        String nickName = preferences.getString("nick_name", null);
        int gender = preferences.getInt("gender", 0);
        long id = preferences.getLong("id", 0L);
        if (userName == null || avatar == null || nickName == null || id == 0L) {
            return null;
        }
        return new UserInfo(id, userName, gender, avatar, nickName);
    }

    public final void init(@NotNull Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("user", 0);
        preferences = sharedPreferences;
        MutableLiveData<UserInfo> infoData = new MutableLiveData<>();
        // setValue delivers the stored state synchronously, so the first observer sees it at once;
        // LiveData requires that call on the main thread.
        infoData.setValue(INSTANCE.loadUser());
        info = infoData;
        MutableLiveData<Boolean> loginData = new MutableLiveData<>();
        loginData.setValue(INSTANCE.isLoggedIn());
        isLoginLiveData = loginData;
    }

    public final void clearUser() {
        SharedPreferences.Editor editor = preferences.edit();
        editor.remove("user_name");
        editor.remove("avatar");
        editor.remove("gender");
        editor.remove("nick_name");
        editor.remove("id");
        editor.apply();
        // Observers receive null, which is the same value loadUser yields when no profile is
        // stored.
        info.postValue(null);
    }

    @NotNull
    public final LiveData<UserInfo> getInfo() {
        return info;
    }

    @Nullable
    public final String getToken() {
        return preferences.getString("token", null);
    }

    /**
     * Depends only on the token, not on whether a profile is stored.
     */
    public final boolean isLoggedIn() {
        return getToken() != null;
    }

    @NotNull
    public final LiveData<Boolean> getIsLoginLiveData() {
        return isLoginLiveData;
    }

    public final void saveUser(@NotNull UserInfo info) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("user_name", info.getName());
        editor.putString("nick_name", info.getNickName());
        editor.putLong("id", info.getId());
        editor.putString("avatar", info.getAvatar());
        editor.putInt("gender", info.getGender());
        editor.apply();
        UserSession.info.postValue(info);
    }

    public final void saveToken(@NotNull String token) {
        SharedPreferences.Editor editor = preferences.edit();
        // The stored value carries the scheme prefix, so getToken returns it ready for a header:
        // "abc" becomes "Bearer abc". A token passed in with the prefix already present gets it
        // twice.
        editor.putString("token", "Bearer " + token);
        editor.apply();
        isLoginLiveData.postValue(true);
    }

    public final void clearToken() {
        SharedPreferences.Editor editor = preferences.edit();
        editor.remove("token");
        editor.apply();
        isLoginLiveData.postValue(false);
    }
}
