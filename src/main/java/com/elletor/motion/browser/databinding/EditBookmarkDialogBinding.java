/*
 * Binds the edit_bookmark_dialog layout: a LinearLayout root holding two TextView labels and two
 * EditText fields, one pair for the title and one for the url. inflate creates the views and
 * passes the root to bind. bind finds all four children in a fixed order and builds the instance
 * only when each one exists; otherwise it throws, naming the first id it could not find. After
 * that, the public fields give callers direct access to the inputs they fill or read.
 */
package com.elletor.motion.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elletor.motion.browser.R;

public final class EditBookmarkDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final EditText titleEdittext;

  @NonNull
  public final TextView url;

  @NonNull
  public final EditText urlEdittext;

  private EditBookmarkDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView title,
      @NonNull EditText titleEdittext, @NonNull TextView url, @NonNull EditText urlEdittext) {
    this.rootView = rootView;
    this.title = title;
    this.titleEdittext = titleEdittext;
    this.url = url;
    this.urlEdittext = urlEdittext;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditBookmarkDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller must place getRoot() into a dialog
    // or container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditBookmarkDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; attachment is done by hand below, so the return value is
    // the inflated root and not the parent.
    View root = inflater.inflate(R.layout.edit_bookmark_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditBookmarkDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      // The lookups run in this order and the first break ends the search. If both title and url
      // are absent, the message names title and url is never searched for.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_edittext;
      EditText titleEdittext = ViewBindings.findChildViewById(rootView, id);
      if (titleEdittext == null) {
        break missingId;
      }

      id = R.id.url;
      TextView url = ViewBindings.findChildViewById(rootView, id);
      if (url == null) {
        break missingId;
      }

      id = R.id.url_edittext;
      EditText urlEdittext = ViewBindings.findChildViewById(rootView, id);
      if (urlEdittext == null) {
        break missingId;
      }

      // All four views were found. Passing them in parameter order matters: title and url share a
      // type, as do the two EditTexts, so swapping a pair would still compile but bind the wrong
      // views.
      return new EditBookmarkDialogBinding((LinearLayout) rootView, title, titleEdittext, url,
          urlEdittext);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
