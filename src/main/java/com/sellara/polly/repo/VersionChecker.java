/*
 * Sends fire-and-forget statistic requests and fetches the latest version number from
 * StatisticApi.
 */
package com.sellara.polly.repo;

import com.sellara.polly.api.StatisticApi;
import com.sellara.polly.tasks.ApiManager;

import org.jetbrains.annotations.Nullable;
import retrofit2.Response;

public final class VersionChecker {
    public static final VersionChecker INSTANCE = new VersionChecker();

    private final static StatisticApi api = ApiManager.INSTANCE.getCommon2();

    private VersionChecker() {
    }

    /**
     * Sends the home statistic request in the background and ignores its result.
     */
    public final void requestUpdate() {
        // No login check runs first; the token from UserSession is passed on whatever its value.
        api.getHomeStatistic(UserSession.INSTANCE.getToken()).enqueue(new EmptyStringCallback());
    }

    @Nullable
    public final Float getLatestVersion(){
        try {
            // Blocks until the response arrives. A non-2xx reply, a null body or any exception
            // leads to null.
            Response<Float> response = api.version().execute();
            if (response.isSuccessful()) {
                return response.body();
            }
        } catch (Throwable e) {
            // a failed request yields no version
        }
        return null;
    }
}
