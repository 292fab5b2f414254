/*
 * Parses a JSON response string once, in the constructor, into Result, Code, Err, Valid and Data,
 * and exposes them through getters and setters. The setters only replace single fields and never
 * parse again. After a setter call, jb and jsonString no longer have to match the other fields.
 * isSuccess reads only the stored result.
 */
package com.dralaNia.service.api_g.result;

import android.util.Log;

import org.json.JSONObject;

public class ResultObject {
    private static final String TAG = ResultObject.class.getCanonicalName();
    private JSONObject jb;
    private String jsonString;
    private int result;
    private String Code;
    private String Err;
    private JSONObject Valid;
    private JSONObject Data;

    public ResultObject(String jsonString) {
        this.jsonString = jsonString;
        try {
            // If the string is not valid JSON, the exception is only logged. jsonString is still
            // kept, jb stays null, result stays 0 and the other fields stay null.
            jb = new JSONObject(jsonString);

            // A missing key leaves its field at the default, not at an opt fallback. A Valid or
            // Data value that is not an object still yields null from optJSONObject.
            if (jb.has("Result"))
                this.result = jb.optInt("Result");

            if (jb.has("Code"))
                this.Code = jb.optString("Code");

            if (jb.has("Err"))
                this.Err = jb.optString("Err");

            if (jb.has("Valid"))
                this.Valid = jb.optJSONObject("Valid");

            if (jb.has("Data"))
                this.Data = jb.optJSONObject("Data");
        } catch (Exception e) {
            Log.d(TAG, "ResultObject Exception: " + e.getMessage());
        }
    }

    public JSONObject getJSONObject() {
        return this.jb;
    }

    public String getJsonString() {
        return jsonString;
    }

    public int getResult() {
        return result;
    }

    public String getCode() {
        return Code;
    }

    public String getErr() {
        return Err;
    }

    public JSONObject getValid() {
        return Valid;
    }

    public JSONObject getData() {
        return Data;
    }

    /**
     * Success means Result was exactly 1. A missing Result, a parse failure or any other number
     * counts as failure.
     */
    public boolean isSuccess() {
        return (result == 1);
    }

    public void setJb(final JSONObject jb) {
        this.jb = jb;
    }

    public void setJsonString(final String jsonString) {
        this.jsonString = jsonString;
    }

    public void setResult(final int result) {
        this.result = result;
    }

    public void setCode(final String Code) {
        this.Code = Code;
    }

    public void setErr(final String Err) {
        this.Err = Err;
    }

    public void setValid(final JSONObject Valid) {
        this.Valid = Valid;
    }

    public void setData(final JSONObject Data) {
        this.Data = Data;
    }
}
