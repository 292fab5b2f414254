/*
 * Request body for registration: Action is fixed to the register endpoint, and the constructor
 * fills UID, Account and Password.
 */
package com.dralaNia.service.api_g.gson;

public class ApiGame01_RegisterGson {
    private String Action = "User/Register";
    private String UID;

    private String Account;
    private String Password;


    public ApiGame01_RegisterGson(String uid, String username, String password) {
        this.UID = uid;
        this.Account = username;
        this.Password = password;
    }
}
