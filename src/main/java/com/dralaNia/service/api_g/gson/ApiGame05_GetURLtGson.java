/*
 * Request body for fetching a URL: Action is fixed, and UID, Token and KindID all come from the
 * constructor.
 */
package com.dralaNia.service.api_g.gson;

public class ApiGame05_GetURLtGson {
    private String Action = "Game/GetURL";

    private String UID;
    private String Token;
    private String KindID;

    public ApiGame05_GetURLtGson(String UID, String Token, String KindID) {
        this.UID = UID;
        this.Token = Token;
        this.KindID = KindID;
    }
}
