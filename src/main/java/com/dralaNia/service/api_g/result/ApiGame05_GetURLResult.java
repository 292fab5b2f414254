/*
 * URL response carrying one Msg string, which is empty by default.
 */
package com.dralaNia.service.api_g.result;

public class ApiGame05_GetURLResult {
    public String Msg = "";
}
