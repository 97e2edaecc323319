package com.cyvitia.showdomilhao.core.rest.service;

import com.cyvitia.showdomilhao.presentation.ranking.response.RankingResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The players' ranking, a page at a time.
 */
public interface RankingService {

    @GET("ranking")
    Call<RankingResponse> retrieveRanking(@Query("limit") int limit, @Query("offset") int offset);
}
