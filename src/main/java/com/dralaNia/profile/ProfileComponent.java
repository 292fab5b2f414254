/*
 * Declares the injection entry point that fills a ProfileFragment's dependencies.
 */
package com.dralaNia.profile;

public interface ProfileComponent {

    void inject(ProfileFragment profileFragment);
}
