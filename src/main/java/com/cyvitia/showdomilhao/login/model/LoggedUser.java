/*
 * Holds the logged user's id, name and birth date, plus contact and registration data when built
 * from a profile. Instances come from an id, name and date string, from an Sbt profile, or from a
 * Parcel, and the Parcel form restores only id, name and birth date. The legal-age check hands the
 * stored birth date to a date utility.
 */
package com.cyvitia.showdomilhao.login.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.drabeza.kiwi.sdk.auth.sbt.model.SbtProfile;
import com.cyvitia.showdomilhao.Util.DateUtils;
import com.cyvitia.showdomilhao.core.util.SDMDateUtils;

import java.text.ParseException;
import java.util.Date;

/**
 * Logged user model entity.
 */
public final class LoggedUser implements Parcelable
{
    @NonNull
    private final String id;

    @Nullable
    private final String name;

    /**
     * These fields are set only by the profile constructor; the other constructors leave them
     * null.
     */
    private String phoneAreaCode;
    private String phoneNumber;
    private String email;
    private String cpf;
    private String gender;
    private String profileImage;
    private Date birthDate;
    private Date registerDate;
    /**
     * Class constructor.
     *  @param id        - the user id
     * @param name      - the user name
     * @param birthDate - the user date of birth
     */
    public LoggedUser(String id, String name, String birthDate) throws ParseException
    {
        this.id = id;
        this.name = name;
        // A parse failure surfaces as the ParseException this constructor declares.
        this.birthDate = SDMDateUtils.convertStringToDate(birthDate);
    }

    private LoggedUser(@NonNull Parcel source)
    {
        // Reads must follow the write order in writeToParcel: id, then name, then birth time.
        this.id = source.readString();
        this.name = source.readString();
        long birthTime = source.readLong();
        // Long.MIN_VALUE is the marker writeToParcel uses for a missing birth date, so it maps
        // back to null here.
        this.birthDate = birthTime != Long.MIN_VALUE ? new Date(birthTime) : null;
    }

    public LoggedUser(@NonNull final SbtProfile sbtProfile) throws ParseException {
        id              = sbtProfile.getSbtId();
        name            = sbtProfile.getName();
        phoneAreaCode   = sbtProfile.getPhoneAreaCode();
        phoneNumber     = sbtProfile.getPhoneNumber();
        email           = sbtProfile.getEmail();
        cpf             = sbtProfile.getCpf();
        // The profile's birth date is turned into a string with toString and reparsed by the date
        // utility, which may throw ParseException.
        birthDate       = SDMDateUtils.convertStringToDateByKiwi(sbtProfile.getBirthDate().toString());
        registerDate    = sbtProfile.getRegisterDate();
        profileImage    = sbtProfile.getProfileImage();
    }

    @NonNull
    public String id()
    {
        return id;
    }

    @Nullable
    public String name()
    {
        return name;
    }

    public Date getBirthDate()
    {
        return birthDate;
    }

    public boolean isOfLegalAge()
    {
        // Uses the stored birth date, so a user restored from a Parcel without one passes null to
        // the check.
        return DateUtils.checkOfLegalAgeByDate(getBirthDate());
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags)
    {
        // Only id, name and birth date are written; contact data and the other fields are not
        // carried through a Parcel.
        dest.writeString(this.id);
        dest.writeString(this.name);
        // A null birth date is encoded as Long.MIN_VALUE, and the Parcel constructor reads that
        // back as null.
        dest.writeLong(this.birthDate != null ? this.birthDate.getTime() : Long.MIN_VALUE);
    }

    /**
     * Creator that is used, by Android system, to re-create the {@link
     * LoggedUser} class
     *
     * @see Creator
     */
    public static final Creator<LoggedUser> CREATOR = new Creator<LoggedUser>()
    {
        @NonNull
        @Override
        public LoggedUser createFromParcel(@NonNull Parcel source)
        {
            return new LoggedUser(source);
        }

        @NonNull
        @Override
        public LoggedUser[] newArray(int size)
        {
            return new LoggedUser[size];
        }
    };
}
