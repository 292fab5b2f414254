/*
 * Code and phone number held as Strings converted at construction; null input throws
 * NullPointerException.
 */
package com.dralaNia.features.authentication;

public final class PhoneNumberInput {

    public final String code;
    public final String phoneNumber;

    public PhoneNumberInput(CharSequence code, CharSequence phoneNumber) {
        this.code = code.toString();
        this.phoneNumber = phoneNumber.toString();
    }
}
