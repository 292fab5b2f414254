/*
 * Assigns the presenter straight into RankingFragment's package-visible field, so an injector
 * outside the class can fill it.
 */
package com.dralaNia.comics.channel;

import androidx.annotation.NonNull;

import com.dralaNia.ui.comics.presenters.RankingPresenter;

public final class RankingInjections {
    public static void injectPresenter(@NonNull final RankingFragment rankingFragment,
        @NonNull final RankingPresenter presenter) {
        rankingFragment.presenter = presenter;
    }
}
