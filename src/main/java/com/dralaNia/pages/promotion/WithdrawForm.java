/*
 * Holds the withdrawal fields as strings, converted with toString when the form is built, so the
 * form does not follow later edits to the input views.
 */
package com.dralaNia.pages.promotion;

/** What a withdrawal is sent to, as typed. */
public final class WithdrawForm {
    public final String qq;
    public final String bankName;
    public final String bankBranch;
    public final String bankUsername;
    public final String bankAccount;
    public final String province;
    public final String city;

    public WithdrawForm(CharSequence qq, CharSequence bankName, CharSequence bankBranch, CharSequence bankUsername,
                        CharSequence bankAccount, CharSequence province, CharSequence city) {
        // Each argument must be non-null, since toString is called on it; an empty field becomes
        // an empty string.
        this.qq = qq.toString();
        this.bankName = bankName.toString();
        this.bankBranch = bankBranch.toString();
        this.bankUsername = bankUsername.toString();
        this.bankAccount = bankAccount.toString();
        this.province = province.toString();
        this.city = city.toString();
    }
}
