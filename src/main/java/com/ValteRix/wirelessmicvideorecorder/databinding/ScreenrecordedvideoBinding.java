/*
 * Holds typed references to the views of the screenrecordedvideo layout, rooted at a
 * RelativeLayout and including the rvMain list. The inflate overloads build the tree and pass its
 * root to bind, which searches for eight children by ID in a fixed order. bind constructs the
 * binding only when all eight are found. When one is absent, bind stops at it and throws a
 * NullPointerException carrying its resource name, so a caller never holds a binding with a null
 * field.
 */
package com.ValteRix.wirelessmicvideorecorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ValteRix.wirelessmicvideorecorder.R;

public final class ScreenrecordedvideoBinding implements ViewBinding {
  /**
   * The tree's root, not looked up by ID; getRoot returns it so the caller can place the whole
   * screen.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout adViewContainer;

  @NonNull
  public final RelativeLayout adslayout;

  @NonNull
  public final TextView adstxt;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView msg;

  @NonNull
  public final RecyclerView rvMain;

  @NonNull
  public final RelativeLayout toolbar;

  /**
   * Reached only from bind, after every view has been checked for null.
   */
  private ScreenrecordedvideoBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout adViewContainer, @NonNull RelativeLayout adslayout,
      @NonNull TextView adstxt, @NonNull ImageView back, @NonNull ImageView icon,
      @NonNull TextView msg, @NonNull RecyclerView rvMain, @NonNull RelativeLayout toolbar) {
    this.rootView = rootView;
    this.adViewContainer = adViewContainer;
    this.adslayout = adslayout;
    this.adstxt = adstxt;
    this.back = back;
    this.icon = icon;
    this.msg = msg;
    this.rvMain = rvMain;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Short form with no parent: the root is neither attached nor given layout params based on a
   * parent.
   */
  @NonNull
  public static ScreenrecordedvideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attaches by hand instead of asking the inflater to, since with attachToRoot true the inflater
   * returns the parent rather than the new root, and bind must get the root.
   */
  @NonNull
  public static ScreenrecordedvideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.screenrecordedvideo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScreenrecordedvideoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Every lookup writes its ID into id first, so a null result breaks out with id still set
      // and the error names that view. Example: if rvMain is absent, the six lookups before it
      // pass and id holds R.id.rvMain at the break.
      id = R.id.ad_view_container;
      FrameLayout adViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (adViewContainer == null) {
        break missingId;
      }

      id = R.id.adslayout;
      RelativeLayout adslayout = ViewBindings.findChildViewById(rootView, id);
      if (adslayout == null) {
        break missingId;
      }

      id = R.id.adstxt;
      TextView adstxt = ViewBindings.findChildViewById(rootView, id);
      if (adstxt == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.msg;
      TextView msg = ViewBindings.findChildViewById(rootView, id);
      if (msg == null) {
        break missingId;
      }

      id = R.id.rvMain;
      RecyclerView rvMain = ViewBindings.findChildViewById(rootView, id);
      if (rvMain == null) {
        break missingId;
      }

      id = R.id.toolbar;
      RelativeLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Unchecked cast: a root that is not a RelativeLayout throws ClassCastException even though
      // every child was found.
      return new ScreenrecordedvideoBinding((RelativeLayout) rootView, adViewContainer, adslayout,
          adstxt, back, icon, msg, rvMain, toolbar);
    }
    // getResourceName gives the package:type/entry name for the stored id, so the message shows
    // the layout's ID name rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
