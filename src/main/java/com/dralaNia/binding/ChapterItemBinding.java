/*
 * Gives typed access to the six child views of one R.layout.adapter_chapter_list_comic row: a
 * background RelativeLayout and five text views. inflate builds the row and hands it to bind, and
 * bind can also be used alone on a row view the caller already holds. The lookups run in a fixed
 * order and the first null result aborts with a NullPointerException naming that ID. A layout
 * missing two views therefore reports only the earlier one, for example bg_chapter before
 * text_chapter.
 */
package com.dralaNia.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.app.resources.R;

public final class ChapterItemBinding implements androidx.viewbinding.ViewBinding {
  private final ConstraintLayout rootView;

  public final RelativeLayout bgChapter;

  public final TextView textChapter;

  public final TextView textChapterDate;

  public final TextView textChapterName;

  public final TextView textChapterNumber;

  public final TextView textPrice;

  private ChapterItemBinding(ConstraintLayout rootView,
      RelativeLayout bgChapter, TextView textChapter,
      TextView textChapterDate, TextView textChapterName,
      TextView textChapterNumber, TextView textPrice) {
    this.rootView = rootView;
    this.bgChapter = bgChapter;
    this.textChapter = textChapter;
    this.textChapterDate = textChapterDate;
    this.textChapterName = textChapterName;
    this.textChapterNumber = textChapterNumber;
    this.textPrice = textPrice;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ChapterItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false here so the inflater returns the row and not the parent.
    // The row is added afterwards only when requested, which keeps bind searching the row's own
    // subtree.
    View root = inflater.inflate(R.layout.adapter_chapter_list_comic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ChapterItemBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.bg_chapter;
      RelativeLayout bgChapter = rootView.findViewById(id);
      if (bgChapter == null) {
        break missingId;
      }

      id = R.id.text_chapter;
      TextView textChapter = rootView.findViewById(id);
      if (textChapter == null) {
        break missingId;
      }

      id = R.id.text_chapter_date;
      TextView textChapterDate = rootView.findViewById(id);
      if (textChapterDate == null) {
        break missingId;
      }

      id = R.id.text_chapter_name;
      TextView textChapterName = rootView.findViewById(id);
      if (textChapterName == null) {
        break missingId;
      }

      id = R.id.text_chapter_number;
      TextView textChapterNumber = rootView.findViewById(id);
      if (textChapterNumber == null) {
        break missingId;
      }

      id = R.id.text_price;
      TextView textPrice = rootView.findViewById(id);
      if (textPrice == null) {
        break missingId;
      }

      // All six lookups succeeded. The root cast still throws ClassCastException if the layout's
      // top element is not a ConstraintLayout.
      return new ChapterItemBinding((ConstraintLayout) rootView, bgChapter, textChapter,
          textChapterDate, textChapterName, textChapterNumber, textPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
