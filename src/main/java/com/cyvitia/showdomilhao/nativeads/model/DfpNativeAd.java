/*
 * Holds the five values of one native ad (click URL, background and icon image URLs, title,
 * description) as an immutable object and maps ad origins to ad unit IDs. One factory fills it
 * from a custom template ad, read by text keys. The other fills it from a content ad, using its
 * image, logo, headline and body. The string constants are grouped into three source-only
 * annotation sets that restrict which values may be passed as an origin, a finish action or an ad
 * unit ID.
 */
package com.cyvitia.showdomilhao.nativeads.model;

import android.support.annotation.StringDef;

import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.NativeCustomTemplateAd;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class DfpNativeAd {

    /**
     * A shared placeholder instance that cannot be changed, because its fields are set only
     * through the constructor.
     */
    public static final DfpNativeAd EMPTY = new DfpNativeAd("", "", "",
            "", "");

    // Template IDs
    public static final String NATIVEAD_TEMPLATE_ID = "10004520";
    public static final String NATIVEAD_UNIT_ID_INVALID = "";

    // UNIT IDs
    public static final String NATIVEAD_UNIT_ID_WON_1M = "/1011235/Native_APPSDM_1Milhao";
    public static final String NATIVEAD_UNIT_ID_STOP_GAME = "/1011235/Native_APPSDM_Parar";
    public static final String NATIVEAD_UNIT_ID_WRONG_ANSWER = "/1011235/Native_APPSDM_Errar";
    public static final String NATIVEAD_UNIT_ID_LEVELS = "/1011235/Native_APPSDM_Fases";

    // Template Keys
    public static final String BACKGROUND_IMAGE_KEY = "Image";
    /**
     * Keys passed to getText on a custom template ad. Each must match the field name in the ad's
     * template exactly.
     */
    public static final String ICON_IMAGE_KEY = "Secondarymage";
    public static final String TITLE_KEY = "Headline";
    public static final String DESCRIPTION_KEY = "Body";
    public static final String CLICK_URL = "URLdestino";

    /**
     * Each origin names the game moment that opened the ad, and getAdUnitIdBasedOnOrigin maps each
     * one to a single unit ID. The string value of ORIGIN_LEVEL differs from its constant name, so
     * compare origins through the constants.
     */
    public static final String ORIGIN_STOP = "ORIGIN_STOP";
    public static final String ORIGIN_WRONG = "ORIGIN_WRONG";
    public static final String ORIGIN_WON_1M = "ORIGIN_WON_1M";
    public static final String ORIGIN_LEVEL = "ORIGIN_CORRECT";

    /**
     * Finish actions tell NativeAdFullScreenPresenter what the screen does once the ad closes.
     */
    public static final String NAVIGATE_NEXT_QUESTION = "NEXT_QUESTION";
    public static final String NAVIGATE_SOUND_DISABLED_MID_GAME = "SOUND_DISABLED_MID_GAME";
    public static final String CLOSE = "CLOSE";

    private final String backgroundImageUrl;
    private final String iconImageUrl;
    private final String title;
    private final String description;
    private final String clickUrl;

    /**
     * clickUrl is the first parameter even though it is declared last among the fields, so callers
     * must pass the click URL first.
     */
    public DfpNativeAd(String clickUrl, String backgroundImageUrl, String iconImageUrl,
                       String title, String description) {
        this.clickUrl = clickUrl;
        this.backgroundImageUrl = backgroundImageUrl;
        this.iconImageUrl = iconImageUrl;
        this.title = title;
        this.description = description;
    }

    public String backgroundImageUrl() {
        return backgroundImageUrl;
    }

    public String iconImageUrl() {
        return iconImageUrl;
    }

    public String title() {
        return title;
    }

    public String description() {
        return description;
    }

    public String clickUrl() {
        return clickUrl;
    }

    /**
     * All five values, the image URLs included, are read as text and cast to String.
     */
    public static DfpNativeAd createFromNativeCustomTemplateAd(NativeCustomTemplateAd ad) {
        String clickUrl = (String) ad.getText(CLICK_URL);
        String backgroundImageUrl = (String) ad.getText(BACKGROUND_IMAGE_KEY);
        String iconImageUrl = (String) ad.getText(ICON_IMAGE_KEY);
        String title = (String) ad.getText(TITLE_KEY);
        String description = (String) ad.getText(DESCRIPTION_KEY);

        return new DfpNativeAd(clickUrl, backgroundImageUrl, iconImageUrl, title, description);
    }

    public static DfpNativeAd createFromNativeContentAd(NativeContentAd ad) {
        // Only the first image is used, so the ad must carry at least one image or get(0) throws.
        String backgroundImageUrl = ((NativeAd.Image) ad.getImages().get(0)).getUri().toString();
        String iconImageUrl = ad.getLogo().getUri().toString();
        String title = (String) ad.getHeadline();
        String description = (String) ad.getBody();

        // This path has no click URL, so the click URL is left as an empty string.
        return new DfpNativeAd("", backgroundImageUrl, iconImageUrl, title, description);
    }

    /**
     * Example: ORIGIN_WRONG yields NATIVEAD_UNIT_ID_WRONG_ANSWER. An origin that matches none of
     * the four cases returns the initial value unchanged, and a null origin throws
     * NullPointerException from the string switch.
     */
    public static String getAdUnitIdBasedOnOrigin(String origin) {
        String dfpUnitId = "";
        switch (origin) {
            case ORIGIN_WON_1M:
                dfpUnitId = NATIVEAD_UNIT_ID_WON_1M;
                break;

            case ORIGIN_STOP:
                dfpUnitId = NATIVEAD_UNIT_ID_STOP_GAME;
                break;

            case ORIGIN_WRONG:
                dfpUnitId = NATIVEAD_UNIT_ID_WRONG_ANSWER;
                break;

            case ORIGIN_LEVEL:
                dfpUnitId = NATIVEAD_UNIT_ID_LEVELS;
                break;
        }
        return dfpUnitId;
    }

    /**
     * These annotations use source retention, so only lint checks arguments against the sets and
     * nothing is enforced at run time.
     */
    @StringDef({ORIGIN_STOP, ORIGIN_WRONG, ORIGIN_WON_1M, ORIGIN_LEVEL})
    @Retention(RetentionPolicy.SOURCE)
    public @interface NativeAdOrigin {
    }

    @StringDef({NAVIGATE_NEXT_QUESTION, NAVIGATE_SOUND_DISABLED_MID_GAME, CLOSE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface NativeAdFinishAction {
    }

    /**
     * Lists only the four real unit IDs and leaves out NATIVEAD_UNIT_ID_INVALID.
     */
    @StringDef({NATIVEAD_UNIT_ID_STOP_GAME, NATIVEAD_UNIT_ID_WON_1M, NATIVEAD_UNIT_ID_WRONG_ANSWER,
            NATIVEAD_UNIT_ID_LEVELS})
    @Retention(RetentionPolicy.SOURCE)
    public @interface DFPAdUnitID {
    }
}
