/*
 * Singleton that runs account requests and keeps local state in step with the login state. On a
 * successful register or login it stores the JWT in UserSession and replaces the stored feeds with
 * the server's feed list inside one transaction. It then posts a SubscriptionEvent and a
 * LoginEvent so observers reload. Logout reverses this by clearing settings, session and cached
 * tables. A shared AtomicBoolean lets at most one register or login run at a time. Profile refresh
 * is enqueued asynchronously, while the other calls return their result directly and so wait for
 * it.
 */
package com.sellara.polly.repo;

import com.sellara.polly.App;
import com.sellara.polly.api.AccountApi;
import com.sellara.polly.db.AppDb;
import com.sellara.polly.dto.DataResult;
import com.sellara.polly.dto.Gender;
import com.sellara.polly.dto.LoginResult;
import com.sellara.polly.dto.LoginVm;
import com.sellara.polly.dto.MessageResult;
import com.sellara.polly.dto.UserInfoEditVm;
import com.sellara.polly.dto.event.LoginEvent;
import com.sellara.polly.dto.event.SubscriptionEvent;
import com.sellara.polly.tasks.ApiManager;
import com.sellara.polly.tasks.Settings;
import com.sellara.polly.tasks.UiHelper;

import java.io.File;
import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.Response;

public final class AccountRepository {
    @NotNull public static final AccountRepository INSTANCE;
    @NotNull private static final AccountApi accountApi;
    /**
     * Shared by register and login. It is true while either request and its follow-up writes are
     * in progress.
     */
    private static final AtomicBoolean loggingIn = new AtomicBoolean();

    static {
        INSTANCE = new AccountRepository();
        // Resolved once during class initialisation, so every method uses the same AccountApi from
        // ApiManager.
        accountApi = ApiManager.INSTANCE.getAccount2();
    }

    private AccountRepository() {
    }

    @NotNull public final DataResult<LoginResult> register(@NotNull LoginVm vm) {
        // compareAndSet flips false to true in one atomic step, so only one caller proceeds. A
        // concurrent caller gets an unsuccessful DataResult with null fields and sends no request.
        if (!loggingIn.compareAndSet(false, true)) return new DataResult(false, null, null);
        DataResult result = UiHelper.INSTANCE.executeDataResult(accountApi.register(vm));
        if (result.getSucceeded()) {
            // The data is cast without a null check, so a succeeded result has to carry a
            // LoginResult.
            UserSession.INSTANCE.saveToken(((LoginResult) result.getData()).getJwtToken());
            // Clearing and re-inserting feeds inside runInTransaction commits both steps together,
            // so readers never see the feed table half replaced.
            App.Companion.getDatabase().runInTransaction(new RegisterFeedSyncTask(result));

            // The events are posted after the token and feeds are saved, so subscribers that react
            // by reading the session or database see the new account's state.
            EventBus.getDefault().post(new SubscriptionEvent(true, 0, null, 4, null));
            EventBus.getDefault().post(new LoginEvent(true));
        }
        // Reset only after the database and events are done, so a second login cannot overlap the
        // feed replacement.
        loggingIn.set(false);
        return result;
    }

    @NotNull public final DataResult<LoginResult> login(@NotNull LoginVm vm) {
        if (!loggingIn.compareAndSet(false, true)) return new DataResult(false, null, null);
        DataResult result = UiHelper.INSTANCE.executeDataResult(accountApi.login(vm));
        if (result.getSucceeded()) {
            UserSession.INSTANCE.saveToken(((LoginResult) result.getData()).getJwtToken());
            App.Companion.getDatabase().runInTransaction(new LoginFeedSyncTask(result));

            EventBus.getDefault().post(new SubscriptionEvent(true, 0, null, 4, null));
            EventBus.getDefault().post(new LoginEvent(true));
        }
        loggingIn.set(false);
        return result;
    }

    public final void logout() {
        // Without a logged-in user there is nothing to clear, and no events are posted.
        if (!UserSession.INSTANCE.isLoggedIn()) return;

        Settings.INSTANCE.setReadAllMinArticleId(0);
        UserSession.INSTANCE.clearUser();
        UserSession.INSTANCE.clearToken();

        AppDb db = App.Companion.getDatabase();
        // ClearCacheTask empties the feed, history, last-article and text tables, all inside one
        // transaction.
        db.runInTransaction(new ClearCacheTask(db));

        // Posted after the tables are emptied, so listeners that reload find no cached data.
        EventBus.getDefault().post(new SubscriptionEvent(false, 0, null, 4, null));
        EventBus.getDefault().post(new LoginEvent(false));
    }

    public final void refreshUserInfo() {
        // Skips the request when no one is logged in, since there is no token to send.
        if (!UserSession.INSTANCE.isLoggedIn()) return;

        AccountApi accountApi = AccountRepository.accountApi;
        String token = UserSession.INSTANCE.getToken();
        if (token == null) throw new NullPointerException();
        // enqueue returns at once. UserInfoCallback later saves the profile on success and
        // silently drops failures.
        accountApi.getInfo(token).enqueue(new UserInfoCallback());
    }

    @NotNull public final MessageResult updateUserInfo(@Nullable String nickname, @Gender int gender) {
        UserInfoEditVm vm = new UserInfoEditVm(gender, nickname);
        UiHelper uiHelper = UiHelper.INSTANCE;
        AccountApi accountApi = AccountRepository.accountApi;
        String token = UserSession.INSTANCE.getToken();
        if (token == null) throw new NullPointerException();
        // Waits for the edit to finish. A missing token throws NullPointerException to the caller
        // here, whereas uploadAvatar turns it into a failed result.
        return uiHelper.executeMessageResult(accountApi.editInfo(token, vm));
    }

    @NotNull public final DataResult<String> uploadAvatar(@NotNull File avatar) {
        String token;
        try {
            // The whole file is streamed as the body, typed multipart/form-data.
            RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), avatar);
            // Sends the file under the form field name file, with its own name as the part's
            // filename.
            MultipartBody.Part body = MultipartBody.Part.createFormData("file", avatar.getName(), requestBody);
            AccountApi accountApi = AccountRepository.accountApi;
            token = UserSession.INSTANCE.getToken();
            if (token == null) throw new NullPointerException();

            Response<DataResult<String>> resp = accountApi.uploadAvatar(token, body).execute();
            // Only an HTTP 2xx response with a parsed body is returned as is. Any other status
            // gives an unsuccessful result instead of an exception.
            if (resp.isSuccessful() && resp.body() != null) {
                Object data = resp.body();
                if (data == null) throw new NullPointerException();
                return (DataResult) data;
            }
            return new DataResult(false, null, null);
        } catch (Throwable e) {
            // any failure, a missing token included, ends in an unsuccessful result
            return new DataResult(false, null, null);
        }
    }
}
