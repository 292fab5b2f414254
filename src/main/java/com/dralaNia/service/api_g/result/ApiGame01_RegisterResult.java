/*
 * Holds the UID, Account and Password from registration; the constructor always overwrites the
 * empty-string defaults, so passing null leaves null.
 */
package com.dralaNia.service.api_g.result;

public class ApiGame01_RegisterResult {
    public String UID = "";
    public String Account = "";
    public String Password = "";

    public ApiGame01_RegisterResult(String UID, String Account, String Password){
        this.UID = UID;
        this.Account = Account;
        this.Password = Password;
    }
}
