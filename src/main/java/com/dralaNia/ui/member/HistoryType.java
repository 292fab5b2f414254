package com.dralaNia.ui.member;

/** The histories the profile opens: payments, purchases with points, purchases made outside the app. */
public enum HistoryType {
    PAYMENT, PURCHASE, PURCHASE_EXTERNAL
}
