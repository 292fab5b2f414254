/*
 * Request body for the menu list: Action is fixed, and the caller supplies UID and Token.
 */
package com.dralaNia.service.api_g.gson;

public class ApiGame04_GetMenuListGson {
    private String Action = "Game/GetMenuList";

    private String UID;

    private String Token;

    public ApiGame04_GetMenuListGson(String UID, String token) {
        this.UID = UID;
        this.Token = token;
    }
}
