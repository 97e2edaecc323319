/*
 * Holds one ranking reply: the current user's Score, a RankingTo value and the list of Score
 * entries, each exposed through plain getters and setters with no checks or copying.
 */
package com.cyvitia.showdomilhao.presentation.ranking.response;

import com.cyvitia.showdomilhao.presentation.ranking.model.RankingTo;
import com.cyvitia.showdomilhao.presentation.ranking.model.Score;

import java.util.List;

public class RankingResponse {

    Score currentUser;
    /**
     * The field is named rankingTO while its accessors are getRankingTo and setRankingTo.
     */
    RankingTo rankingTO;
    /**
     * Stays null until setScores is called or the field is filled some other way.
     */
    List<Score> scores;

    public Score getCurrentUser() {
        return currentUser;
    }

    public RankingTo getRankingTo() {
        return rankingTO;
    }

    public List<Score> getScores() {
        return scores;
    }

    public void setCurrentUser(Score currentUser) {
        this.currentUser = currentUser;
    }

    public void setRankingTo(RankingTo rankingTO) {
        this.rankingTO = rankingTO;
    }

    public void setScores(List<Score> scores) {
        this.scores = scores;
    }
}
