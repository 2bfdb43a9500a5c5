/*
 * Holds typed references to the views of the activity_query layout so callers avoid repeated ID
 * lookups. Both inflate overloads read the layout and pass its root to bind. bind looks up each
 * required child by ID in field order and gives them all to the private constructor. bind also
 * accepts a root inflated elsewhere, provided that root is a RelativeLayout containing every ID.
 * Every field is final and set once, so after construction no call order matters and no state is
 * shared between instances.
 */
package com.elletor.motion.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.angcyo.tablayout.DslTabLayout;
import com.elletor.common.widgets.roundview.RoundLinearLayout;
import com.elletor.motion.browser.R;

/**
 * Instances exist only through bind, so every public view field has passed its null check and is
 * non-null for the binding's lifetime.
 */
public final class ActivityQueryBinding implements ViewBinding {
  /**
   * Root of the inflated tree. It is private and reached through getRoot, while the child views
   * are public final fields.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ImageView clearText;

  @NonNull
  public final DslTabLayout dslTablayout;

  @NonNull
  public final EditText editText;

  @NonNull
  public final ImageView ivHistoryDelete;

  @NonNull
  public final ImageView ivHistoryOpenArrow;

  /**
   * Declared as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View ivHistoryShu;

  @NonNull
  public final RoundLinearLayout llHistorySearch;

  @NonNull
  public final RoundLinearLayout llRecord;

  @NonNull
  public final LinearLayout queryBarTheme;

  @NonNull
  public final ImageView queryButton;

  @NonNull
  public final RoundLinearLayout rlList;

  @NonNull
  public final RecyclerView rvGame;

  @NonNull
  public final RecyclerView rvHistory;

  @NonNull
  public final RecyclerView rvLast;

  @NonNull
  public final ImageView searchDownButton;

  @NonNull
  public final TextView searchType;

  @NonNull
  public final TextView tvHistoryOpen;

  @NonNull
  public final TextView tvHistorySearch;

  @NonNull
  public final TextView tvLastPlay;

  @NonNull
  public final TextView tvPlayNum;

  @NonNull
  public final ViewPager2 viewPager2;

  /**
   * Private so that bind is the only way in; a binding can therefore never hold an unchecked or
   * missing view.
   */
  private ActivityQueryBinding(@NonNull RelativeLayout rootView, @NonNull ImageView backButton,
      @NonNull ImageView clearText, @NonNull DslTabLayout dslTablayout,
      @NonNull EditText editText, @NonNull ImageView ivHistoryDelete,
      @NonNull ImageView ivHistoryOpenArrow, @NonNull View ivHistoryShu,
      @NonNull RoundLinearLayout llHistorySearch, @NonNull RoundLinearLayout llRecord,
      @NonNull LinearLayout queryBarTheme, @NonNull ImageView queryButton,
      @NonNull RoundLinearLayout rlList, @NonNull RecyclerView rvGame,
      @NonNull RecyclerView rvHistory, @NonNull RecyclerView rvLast,
      @NonNull ImageView searchDownButton, @NonNull TextView searchType,
      @NonNull TextView tvHistoryOpen, @NonNull TextView tvHistorySearch,
      @NonNull TextView tvLastPlay, @NonNull TextView tvPlayNum, @NonNull ViewPager2 viewPager2) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.clearText = clearText;
    this.dslTablayout = dslTablayout;
    this.editText = editText;
    this.ivHistoryDelete = ivHistoryDelete;
    this.ivHistoryOpenArrow = ivHistoryOpenArrow;
    this.ivHistoryShu = ivHistoryShu;
    this.llHistorySearch = llHistorySearch;
    this.llRecord = llRecord;
    this.queryBarTheme = queryBarTheme;
    this.queryButton = queryButton;
    this.rlList = rlList;
    this.rvGame = rvGame;
    this.rvHistory = rvHistory;
    this.rvLast = rvLast;
    this.searchDownButton = searchDownButton;
    this.searchType = searchType;
    this.tvHistoryOpen = tvHistoryOpen;
    this.tvHistorySearch = tvHistorySearch;
    this.tvLastPlay = tvLastPlay;
    this.tvPlayNum = tvPlayNum;
    this.viewPager2 = viewPager2;
  }

  /**
   * Narrows ViewBinding's View return type, so callers get the RelativeLayout without casting.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQueryBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root's layout attributes get no parent to turn them into
    // LayoutParams, and the returned tree is attached to nothing until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQueryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, so inflate returns the layout root itself rather
    // than parent, while parent still supplies the root's LayoutParams.
    View root = inflater.inflate(R.layout.activity_query, parent, false);
    // A non-null parent is required whenever attachToParent is true, because addView is called on
    // it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding after attaching means the lookups run on the same view tree the caller now shows.
    return bind(root);
  }

  /**
   * Each ViewBindings.findChildViewById call searches the descendants of rootView. The first null
   * result leaves the labeled block with id still naming that view, so the views after it are
   * never looked up.
   */
  @NonNull
  public static ActivityQueryBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      // Before each lookup, id is set to the view's ID, so the error path can always report
      // exactly which lookup failed.
      id = R.id.back_button;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.clear_text;
      ImageView clearText = ViewBindings.findChildViewById(rootView, id);
      if (clearText == null) {
        break missingId;
      }

      id = R.id.dslTablayout;
      DslTabLayout dslTablayout = ViewBindings.findChildViewById(rootView, id);
      if (dslTablayout == null) {
        break missingId;
      }

      id = R.id.edit_text;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.iv_history_delete;
      ImageView ivHistoryDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivHistoryDelete == null) {
        break missingId;
      }

      id = R.id.iv_history_open_arrow;
      ImageView ivHistoryOpenArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivHistoryOpenArrow == null) {
        break missingId;
      }

      id = R.id.iv_history_shu;
      View ivHistoryShu = ViewBindings.findChildViewById(rootView, id);
      if (ivHistoryShu == null) {
        break missingId;
      }

      id = R.id.ll_history_search;
      RoundLinearLayout llHistorySearch = ViewBindings.findChildViewById(rootView, id);
      if (llHistorySearch == null) {
        break missingId;
      }

      id = R.id.llRecord;
      RoundLinearLayout llRecord = ViewBindings.findChildViewById(rootView, id);
      if (llRecord == null) {
        break missingId;
      }

      id = R.id.query_bar_theme;
      LinearLayout queryBarTheme = ViewBindings.findChildViewById(rootView, id);
      if (queryBarTheme == null) {
        break missingId;
      }

      id = R.id.query_button;
      ImageView queryButton = ViewBindings.findChildViewById(rootView, id);
      if (queryButton == null) {
        break missingId;
      }

      id = R.id.rlList;
      RoundLinearLayout rlList = ViewBindings.findChildViewById(rootView, id);
      if (rlList == null) {
        break missingId;
      }

      id = R.id.rvGame;
      RecyclerView rvGame = ViewBindings.findChildViewById(rootView, id);
      if (rvGame == null) {
        break missingId;
      }

      id = R.id.rv_history;
      RecyclerView rvHistory = ViewBindings.findChildViewById(rootView, id);
      if (rvHistory == null) {
        break missingId;
      }

      id = R.id.rvLast;
      RecyclerView rvLast = ViewBindings.findChildViewById(rootView, id);
      if (rvLast == null) {
        break missingId;
      }

      id = R.id.search_down_button;
      ImageView searchDownButton = ViewBindings.findChildViewById(rootView, id);
      if (searchDownButton == null) {
        break missingId;
      }

      id = R.id.search_type;
      TextView searchType = ViewBindings.findChildViewById(rootView, id);
      if (searchType == null) {
        break missingId;
      }

      id = R.id.tv_history_open;
      TextView tvHistoryOpen = ViewBindings.findChildViewById(rootView, id);
      if (tvHistoryOpen == null) {
        break missingId;
      }

      id = R.id.tv_history_search;
      TextView tvHistorySearch = ViewBindings.findChildViewById(rootView, id);
      if (tvHistorySearch == null) {
        break missingId;
      }

      id = R.id.tvLastPlay;
      TextView tvLastPlay = ViewBindings.findChildViewById(rootView, id);
      if (tvLastPlay == null) {
        break missingId;
      }

      id = R.id.tvPlayNum;
      TextView tvPlayNum = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayNum == null) {
        break missingId;
      }

      id = R.id.viewPager2;
      ViewPager2 viewPager2 = ViewBindings.findChildViewById(rootView, id);
      if (viewPager2 == null) {
        break missingId;
      }

      // The cast runs only after all child lookups succeed; a root of any other type throws
      // ClassCastException here instead of the missing-view error.
      return new ActivityQueryBinding((RelativeLayout) rootView, backButton, clearText, dslTablayout,
          editText, ivHistoryDelete, ivHistoryOpenArrow, ivHistoryShu, llHistorySearch, llRecord,
          queryBarTheme, queryButton, rlList, rvGame, rvHistory, rvLast, searchDownButton,
          searchType, tvHistoryOpen, tvHistorySearch, tvLastPlay, tvPlayNum, viewPager2);
    }
    // Reached only by a break. For example, if clear_text is absent, id still holds
    // R.id.clear_text, getResourceName returns a name of the form package:id/clear_text, and the
    // exception message is "Missing required view with ID: " followed by that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
