/*
 * The signed-in user's profile fields and session token, filled by Jackson. Builder copies all
 * fields of an existing user into a fresh instance, so that point can change without mutating the
 * original.
 */
package com.dralaNia.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.Date;

/** The signed-in user, with the session token the server gave at login. */
@JsonIgnoreProperties(ignoreUnknown = true)
public final class User {
    public String id;
    public String account;
    public String nickname;
    public String phone;
    public int point;
    public boolean isVip;
    public Date vipDate;
    public boolean isCertified;
    public boolean isQuick;
    public String onlineServiceUrl;
    public boolean onlineServiceAvailable;
    public String token;

    public Builder newBuilder() {
        return new Builder(this);
    }

    public static final class Builder {
        /**
         * build returns this one instance, so a point call made later on the same builder also
         * changes the user already built.
         */
        private final User user = new User();

        private Builder(User from) {
            user.id = from.id;
            user.account = from.account;
            user.nickname = from.nickname;
            user.phone = from.phone;
            user.point = from.point;
            user.isVip = from.isVip;
            // The Date object is shared, so mutating vipDate changes it on both users.
            user.vipDate = from.vipDate;
            user.isCertified = from.isCertified;
            user.isQuick = from.isQuick;
            user.onlineServiceUrl = from.onlineServiceUrl;
            user.onlineServiceAvailable = from.onlineServiceAvailable;
            user.token = from.token;
        }

        public Builder point(int point) {
            user.point = point;
            return this;
        }

        public User build() {
            return user;
        }
    }
}
