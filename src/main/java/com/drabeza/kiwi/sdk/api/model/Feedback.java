/*
 * A fluent value holder: each with method sets one field and returns the same Feedback, so a
 * report is built in one chained expression, and each field has a getter. Every field is a boxed
 * type or a String and stays null until set, so readers can tell an unset field from false or
 * zero.
 */
package com.drabeza.kiwi.sdk.api.model;

import com.drabeza.kiwi.sdk.util.proguard.KeepGettersSetters;

/**
 * A user's feedback about the app, as the app gives it.
 */
@KeepGettersSetters
public class Feedback {

    private Integer like;
    private Integer recommend;
    private String email;
    private String comment;
    private String extraInfo;
    private Boolean needResponse;

    public Feedback withLike(Integer like) {
        this.like = like;
        return this;
    }

    public Integer getLike() {
        return like;
    }

    public Feedback withRecommend(Integer recommend) {
        this.recommend = recommend;
        return this;
    }

    public Integer getRecommend() {
        return recommend;
    }

    public Feedback withEmail(String email) {
        this.email = email;
        return this;
    }

    public String getEmail() {
        return email;
    }

    public Feedback withComment(String comment) {
        this.comment = comment;
        return this;
    }

    public String getComment() {
        return comment;
    }

    public Feedback withExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
        return this;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    /**
     * Boxed, so null means no choice was given; ErrorReportPresenter passes false.
     */
    public Feedback withNeedResponse(Boolean needResponse) {
        this.needResponse = needResponse;
        return this;
    }

    public Boolean getNeedResponse() {
        return needResponse;
    }
}
