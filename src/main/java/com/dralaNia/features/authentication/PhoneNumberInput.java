package com.dralaNia.features.authentication;

public final class PhoneNumberInput {

    public final String countryCode;
    public final String phoneNumber;

    public PhoneNumberInput(CharSequence countryCode, CharSequence phoneNumber) {
        this.countryCode = countryCode.toString();
        this.phoneNumber = phoneNumber.toString();
    }
}
