/*
 * Retrofit interface for discovering feeds. It covers an initial feed list, paged lists overall
 * and by subject, keyword search, and the subject catalogue. Paging is driven by a Page body. Only
 * the by-subject list returns a PagedResultX; the others return plain lists.
 */
package com.sellara.polly.api;

import com.sellara.polly.dto.Subject;
import com.sellara.polly.dto.x.DataResult2;
import com.sellara.polly.dto.x.Page;
import com.sellara.polly.dto.x.PagedResultX;
import com.sellara.polly.entity.Feed;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface ExploreApi {
    @GET("/feed/init")
    @NotNull Call<List<Feed>> initFeed();

    @POST("/explore/feed/list")
    @NotNull Call<DataResult2<ArrayList<Feed>>> listFeeds(@Body @NotNull Page page);

    /**
     * subjectId is substituted into the path, while the Page body selects the slice within that
     * subject.
     */
    @POST("/explore/feed/by/{subjectId}")
    @NotNull Call<DataResult2<PagedResultX<Feed>>> listFeedsBySubject(@Path("subjectId") int subjectId, @Body @NotNull Page page);

    /**
     * The keyword is placed in the path, and Retrofit URL-encodes path values by default.
     */
    @POST("/explore/feed/search/{keyword}")
    @NotNull Call<DataResult2<ArrayList<Feed>>> searchFeeds(@Path("keyword") @NotNull String keyword);

    @GET("/explore/all-subject")
    @NotNull Call<DataResult2<ArrayList<Subject>>> listAllSubjects();
}
