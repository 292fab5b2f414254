/*
 * The fragment-level Hilt component, made of abstract inject overloads (one per fragment or route
 * type) and the feature injector interfaces it implements. Feature code that holds only an
 * injector interface calls that interface's method. That method is either an abstract inject
 * overload itself, marked @Override, or a small bridge with another name that calls inject. Other
 * fragments cast the component to this class, as LiveListFragment's onAttach does. Java picks the
 * overload from the argument's static type, so a caller must pass the concrete fragment type.
 */
package com.app.resources;

import com.app.resources.features.live.LiveListFragment;
import com.dralaNia.comic.channel.ComicChannelFragment;
import com.dralaNia.comic.channel.ComicChannelInjector;
import com.dralaNia.comics.channel.ComicListFragment;
import com.dralaNia.comics.channel.RankingFragment;
import com.dralaNia.comics.channel.RankingInjector;
import com.dralaNia.download.ui.DownloadFragment;
import com.dralaNia.feedback.base.FeedbackComponent;
import com.dralaNia.feedback.base.FeedbackFragment;
import com.dralaNia.feedback.ui.FeedbackFormFragment;
import com.dralaNia.feedback.ui.FeedbackFormInjector;
import com.dralaNia.features.authentication.account.BindAccountFragment;
import com.dralaNia.features.authentication.forgetpassword.ForgetPasswordFragment;
import com.dralaNia.features.authentication.forgetpassword.ForgetPasswordInjector;
import com.dralaNia.features.authentication.login.LoginFragment;
import com.dralaNia.features.authentication.password.ChangePasswordFragment;
import com.dralaNia.features.authentication.password.ChangePasswordInjector;
import com.dralaNia.features.authentication.phone.BindPhoneFragment;
import com.dralaNia.features.authentication.register.RegisterFragment;
import com.dralaNia.features.authentication.register.RegisterInjector;
import com.dralaNia.main.MainFragment;
import com.dralaNia.moviedetail.impl.MemberInjector;
import com.dralaNia.moviedetail.impl.MovieDetailRoute;
import com.dralaNia.movies.CategoryMoviesFragment;
import com.dralaNia.movies.MoviesBaseFragment;
import com.dralaNia.movies.MoviesFragmentEntryPoint;
import com.dralaNia.profile.ProfileComponent;
import com.dralaNia.promotion.ui.PromotionStatementFragment;
import com.dralaNia.promotion.ui.PromotionStatementInjector;
import com.dralaNia.promotion.withdraw.PromotionWithdrawComponent;
import com.dralaNia.promotion.withdraw.PromotionWithdrawFragment;
import com.dralaNia.profile.ProfileFragment;
import com.dralaNia.search.CategoryMovieSearchFragment;
import com.dralaNia.search.CategoryMovieSearchFragmentEntryPoint;
import com.dralaNia.search.MovieSearchFragment;
import com.dralaNia.search.MovieSearchFragmentEntryPoint;
import com.dralaNia.t.a.comicdetail.ComicViewFragment;
import com.dralaNia.t.a.comicdetail.ComicViewInjectorTarget;
import com.dralaNia.t.a.favorite.FavoriteListFragment;
import com.dralaNia.t.a.favorite.FavoriteListInjector;
import com.dralaNia.t.a.search.SearchFragment;
import com.dralaNia.t.a.search.SearchFragmentInjector;
import com.dralaNia.t.b.actress.ActressFragment;
import com.dralaNia.t.b.promotion.PromotionFragment;
import com.dralaNia.t.b.promotion.PromotionInjector;
import com.dralaNia.ui.comic.record.ComicHistoryFragment;
import com.dralaNia.ui.comic.record.ComicRecentFragment;
import com.dralaNia.ui.news.NewsPage;
import com.dralaNia.ui.promotion.detail.PromotionDetailFragment;
import com.dralaNia.ui.promotion.list.PromotionListFragment;
import com.dralaNia.ui.purchase.history.PurchaseHistoryFragment;
import com.dralaNia.ui.purchase.pay.PaymentFragment;
import com.dralaNia.ui.purchase.product.ProductFragment;
import com.dralaNia.t.b.actress.ActressFragmentInjector;
import com.dralaNia.ui.settings.SettingsFragment;
import com.dralaNia.ui.video.channel.ChannelFragment;
import com.solletor.ui.main.category.CategoryFragment;
import com.solletor.ui.main.category.CategoryFragmentInjector;

import dagger.hilt.internal.GeneratedComponent;

/**
 * Two implemented interfaces are both named FragmentInjector, one in the download package and one
 * in the comic channel package, hence the full names; their injectFragment methods differ by
 * parameter type.
 */
public abstract class FragmentComponent implements dagger.hilt.android.components.FragmentComponent,
        GeneratedComponent, RegisterInjector, ForgetPasswordInjector, ChangePasswordInjector, ProfileComponent,
        MoviesFragmentEntryPoint, CategoryMovieSearchFragmentEntryPoint, MovieSearchFragmentEntryPoint,
        ActressFragmentInjector, CategoryFragmentInjector, MemberInjector, FavoriteListInjector,
        com.dralaNia.download.ui.FragmentInjector, ComicChannelInjector, com.dralaNia.comics.channel.FragmentInjector,
        RankingInjector, SearchFragmentInjector, ComicViewInjectorTarget, PromotionInjector, PromotionStatementInjector,
        PromotionWithdrawComponent, FeedbackComponent, FeedbackFormInjector {

    public abstract void inject(MainFragment fragment);

    public abstract void inject(LoginFragment fragment);

    public abstract void inject(BindPhoneFragment fragment);

    public abstract void inject(BindAccountFragment fragment);

    public abstract void inject(ChannelFragment fragment);

    @Override
    public abstract void inject(MoviesBaseFragment fragment);

    @Override
    public abstract void inject(CategoryMovieSearchFragment fragment);

    @Override
    public abstract void inject(MovieSearchFragment fragment);

    @Override
    public abstract void inject(ActressFragment fragment);

    @Override
    public abstract void inject(CategoryFragment fragment);

    @Override
    public abstract void inject(RegisterFragment fragment);

    @Override
    public abstract void inject(ForgetPasswordFragment fragment);

    @Override
    public abstract void inject(ChangePasswordFragment fragment);

    @Override
    public abstract void inject(ProfileFragment fragment);

    /**
     * Takes a route rather than a fragment; one of the implemented interfaces declares it.
     */
    @Override
    public abstract void inject(MovieDetailRoute route);

    /**
     * Declared here; the bridge injectFavoriteList below forwards to it.
     */
    public abstract void inject(FavoriteListFragment fragment);

    @Override
    public void injectFavoriteList(FavoriteListFragment fragment) {
        inject(fragment);
    }

    /**
     * Reached through injectFragment(DownloadFragment) at the end of the class.
     */
    public abstract void inject(DownloadFragment fragment);

    @Override
    public abstract void inject(ComicChannelFragment fragment);

    public abstract void inject(ComicListFragment fragment);

    @Override
    public void injectFragment(ComicListFragment fragment) {
        inject(fragment);
    }

    public abstract void inject(RankingFragment fragment);

    @Override
    public void injectRanking(RankingFragment fragment) {
        inject(fragment);
    }

    public abstract void inject(SearchFragment fragment);

    @Override
    public void injectSearchFragment(SearchFragment fragment) {
        inject(fragment);
    }

    @Override
    public abstract void inject(ComicViewFragment fragment);

    public abstract void inject(ComicHistoryFragment fragment);

    public abstract void inject(ComicRecentFragment fragment);

    /**
     * LiveListFragment's onAttach reaches this by casting the fragment component to
     * FragmentComponent.
     */
    public abstract void inject(LiveListFragment fragment);

    public abstract void inject(PaymentFragment fragment);

    public abstract void inject(ProductFragment fragment);

    public abstract void inject(PurchaseHistoryFragment fragment);

    @Override
    public abstract void inject(PromotionFragment screen);

    public abstract void inject(PromotionDetailFragment fragment);

    public abstract void inject(PromotionListFragment fragment);

    @Override
    public abstract void inject(PromotionStatementFragment fragment);

    @Override
    public abstract void inject(PromotionWithdrawFragment fragment);

    @Override
    public abstract void inject(FeedbackFragment fragment);

    @Override
    public abstract void inject(FeedbackFormFragment fragment);

    /**
     * CategoryMoviesFragment has its own overload besides inject(MoviesBaseFragment); the
     * argument's declared type decides which one runs.
     */
    public abstract void inject(CategoryMoviesFragment fragment);

    public abstract void inject(NewsPage fragment);

    public abstract void inject(SettingsFragment fragment);

    @Override
    public void injectFragment(DownloadFragment fragment) {
        inject(fragment);
    }
}
