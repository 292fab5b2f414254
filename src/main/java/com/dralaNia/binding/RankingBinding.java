/*
 * Binds the ranking screen, whose root is a ScrollView, to typed fields for its group and web
 * containers, a recommendation grid, an ad flipper, three ranking lists and their titles. bind
 * looks up eleven children by id in a fixed order, casting the root to ScrollView partway through.
 * It throws a NullPointerException naming the first id that returns null, and the private
 * constructor runs only once all of them are found. It holds no ToolbarBinding.
 */
package com.dralaNia.binding;

import android.view.View;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.app.resources.R;

public final class RankingBinding implements ViewBinding {

    /**
     * Returned by getRoot; scrollView is the same ScrollView.
     */
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final LinearLayout containerGroup;

    /**
     * Typed as android.widget.GridLayout, so the view at container_recommend must be that class or
     * a subclass, or the assignment in bind throws ClassCastException.
     */
    @NonNull
    public final GridLayout recommendGrid;

    @NonNull
    public final LinearLayout webContainer;

    /**
     * Found by flipper_ad; bind only holds the reference and calls nothing on it.
     */
    @NonNull
    public final ViewFlipper adFlipper;

    /**
     * Not a child: bind casts the root, so this is the same object as rootView.
     */
    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final RecyclerView monthRanking;

    @NonNull
    public final RecyclerView topRanking;

    @NonNull
    public final RecyclerView yearRanking;

    @NonNull
    public final TextView monthText;

    @NonNull
    public final TextView topText;

    @NonNull
    public final TextView yearText;

    @NonNull
    public final TextView recommendText;

    private RankingBinding(@NonNull ScrollView rootView, @NonNull LinearLayout containerGroup,
                                   @NonNull GridLayout recommendGrid, @NonNull LinearLayout webContainer,
                                   @NonNull ViewFlipper adFlipper, @NonNull ScrollView scrollView,
                                   @NonNull RecyclerView monthRanking, @NonNull RecyclerView topRanking,
                                   @NonNull RecyclerView yearRanking, @NonNull TextView monthText,
                                   @NonNull TextView topText, @NonNull TextView yearText,
                                   @NonNull TextView recommendText) {
        this.rootView = rootView;
        this.containerGroup = containerGroup;
        this.recommendGrid = recommendGrid;
        this.webContainer = webContainer;
        this.adFlipper = adFlipper;
        this.scrollView = scrollView;
        this.monthRanking = monthRanking;
        this.topRanking = topRanking;
        this.yearRanking = yearRanking;
        this.monthText = monthText;
        this.topText = topText;
        this.yearText = yearText;
        this.recommendText = recommendText;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    /**
     * Searches only the given tree and inflates nothing; the caller supplies the ScrollView root
     * of the ranking layout.
     */
    @NonNull
    public static RankingBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.container_group;
            LinearLayout containerGroup = rootView.findViewById(R.id.container_group);
            if (containerGroup == null) {
                break missingId;
            }

            id = R.id.container_recommend;
            GridLayout containerRecommend = rootView.findViewById(R.id.container_recommend);
            if (containerRecommend == null) {
                break missingId;
            }

            id = R.id.container_web;
            LinearLayout containerWeb = rootView.findViewById(R.id.container_web);
            if (containerWeb == null) {
                break missingId;
            }

            id = R.id.flipper_ad;
            ViewFlipper flipperAd = rootView.findViewById(R.id.flipper_ad);
            if (flipperAd == null) {
                break missingId;
            }

            // Comes after four container lookups, so a root that is not a ScrollView throws
            // ClassCastException here only if container_group through flipper_ad were all found.
            ScrollView scrollView = (ScrollView) rootView;

            // The three ranking lists are looked up in the order month, top, year, and their
            // titles follow in the same order. With several views missing, the earliest one in
            // this sequence is named.
            id = R.id.recycler_ranking_month;
            RecyclerView recyclerRankingMonth = rootView.findViewById(R.id.recycler_ranking_month);
            if (recyclerRankingMonth == null) {
                break missingId;
            }

            id = R.id.recycler_ranking_top;
            RecyclerView recyclerRankingTop = rootView.findViewById(R.id.recycler_ranking_top);
            if (recyclerRankingTop == null) {
                break missingId;
            }

            id = R.id.recycler_ranking_year;
            RecyclerView recyclerRankingYear = rootView.findViewById(R.id.recycler_ranking_year);
            if (recyclerRankingYear == null) {
                break missingId;
            }

            id = R.id.text_ranking_month;
            TextView textRankingMonth = rootView.findViewById(R.id.text_ranking_month);
            if (textRankingMonth == null) {
                break missingId;
            }

            id = R.id.text_ranking_top;
            TextView textRankingTop = rootView.findViewById(R.id.text_ranking_top);
            if (textRankingTop == null) {
                break missingId;
            }

            id = R.id.text_ranking_year;
            TextView textRankingYear = rootView.findViewById(R.id.text_ranking_year);
            if (textRankingYear == null) {
                break missingId;
            }

            id = R.id.text_recommend;
            TextView textRecommend = rootView.findViewById(R.id.text_recommend);
            if (textRecommend == null) {
                break missingId;
            }

            // The root is cast again and passed as both rootView and scrollView.
            return new RankingBinding((ScrollView) rootView, containerGroup, containerRecommend,
                    containerWeb, flipperAd, scrollView, recyclerRankingMonth, recyclerRankingTop,
                    recyclerRankingYear, textRankingMonth, textRankingTop, textRankingYear, textRecommend);
        }
        // Reached only via a break, and id holds the failed lookup's id. If only text_recommend is
        // missing, ten lookups have passed and the message ends in package:id/text_recommend.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
