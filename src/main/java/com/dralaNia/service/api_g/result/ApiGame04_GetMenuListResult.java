/*
 * Menu-list response whose List starts as an empty list rather than null.
 */
package com.dralaNia.service.api_g.result;

import com.app.resources.model.comic.IdNameObject;

import java.util.ArrayList;

public class ApiGame04_GetMenuListResult {
    public ArrayList<IdNameObject> List = new ArrayList<>();
}
