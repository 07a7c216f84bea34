/*
 * Binds the singleitemllist layout: inflate builds it from the resource, optionally adding it to a
 * parent. bind resolves four required image views below the RelativeLayout root, and the private
 * constructor then stores them together with the root. If any one is absent, bind throws with that
 * id's resource name instead of returning a partly filled binding.
 */
package com.ValteRix.wirelessmicvideorecorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ValteRix.wirelessmicvideorecorder.R;

public final class SingleitemllistBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView delete;

  @NonNull
  public final ImageView share;

  @NonNull
  public final ImageView singleimage;

  /**
   * A field named view, bound from R.id.view; it is an ImageView and is distinct from the root
   * returned by getRoot.
   */
  @NonNull
  public final ImageView view;

  private SingleitemllistBinding(@NonNull RelativeLayout rootView, @NonNull ImageView delete,
      @NonNull ImageView share, @NonNull ImageView singleimage, @NonNull ImageView view) {
    this.rootView = rootView;
    this.delete = delete;
    this.share = share;
    this.singleimage = singleimage;
    this.view = view;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SingleitemllistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SingleitemllistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false keeps the returned view as the layout root for bind; adding it to parent is
    // done after this, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.singleitemllist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SingleitemllistBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      // Checked in the order delete, share, singleimage, view, and the first miss is reported, so
      // if share and view are both absent the message names share.
      id = R.id.delete;
      ImageView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.share;
      ImageView share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      id = R.id.singleimage;
      ImageView singleimage = ViewBindings.findChildViewById(rootView, id);
      if (singleimage == null) {
        break missingId;
      }

      id = R.id.view;
      ImageView view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The root is cast only after all four lookups pass, so a wrong root type shows up as
      // ClassCastException, not as the missing-view error.
      return new SingleitemllistBinding((RelativeLayout) rootView, delete, share, singleimage,
          view);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
