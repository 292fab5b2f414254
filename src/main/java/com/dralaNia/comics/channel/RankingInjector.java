/*
 * Contract for a component that fills a RankingFragment's injected members.
 */
package com.dralaNia.comics.channel;

import androidx.annotation.NonNull;

public interface RankingInjector {
    void injectRanking(@NonNull RankingFragment rankingFragment);

}
