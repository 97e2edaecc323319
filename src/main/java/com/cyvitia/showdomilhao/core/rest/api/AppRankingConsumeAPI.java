package com.cyvitia.showdomilhao.core.rest.api;

import android.support.annotation.NonNull;

import com.cyvitia.showdomilhao.core.rest.client.RankingClient;
import com.cyvitia.showdomilhao.core.rest.service.RankingService;
import com.cyvitia.showdomilhao.presentation.ranking.response.RankingResponse;

import retrofit2.Call;

/**
 * Singleton that fetches the ranking through RankingService using a fixed limit and offset. It
 * keeps the latest Call so that cancel can stop it through BaseAPI.cancelCall.
 */
public class AppRankingConsumeAPI extends BaseAPI {

  /**
   * These values are passed with every request and never varied here, so each call asks for the
   * same window: 50 entries starting at offset 0.
   */
  private static final int DEFAULT_RANKING_LIMIT = 50;
  private static final int DEFAULT_RANKING_OFFSET = 0;

  private static AppRankingConsumeAPI instance;

  private final RankingService rankingService;

  /**
   * Holds only the most recent ranking call. Starting a new request replaces it, and cancel then
   * reaches only the new call.
   */
  private Call<RankingResponse> retrieveRankingCall;

  private AppRankingConsumeAPI(@NonNull RankingService rankingService) {
    this.rankingService = rankingService;
  }

  /**
   * The Call is stored before it is returned, so cancel works even if the caller drops its own
   * reference.
   */
  public Call<RankingResponse> invokeRetrieveRanking() {
    retrieveRankingCall =
        rankingService.retrieveRanking(DEFAULT_RANKING_LIMIT, DEFAULT_RANKING_OFFSET);
    return retrieveRankingCall;
  }

  public void cancel() {
    cancelCall(retrieveRankingCall);
  }

  @NonNull
  public static AppRankingConsumeAPI getInstance() {
    if (instance == null) {
      instance = new AppRankingConsumeAPI(new RankingClient() {
      }.build());
    }
    return instance;
  }
}
