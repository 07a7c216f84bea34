/*
 * Holds typed references to the views of the screenpermission layout, rooted at a RelativeLayout.
 * inflate builds the tree from R.layout.screenpermission and passes the root to bind. bind finds
 * the six required children by ID in a fixed order and builds the binding only if all of them are
 * present; otherwise it throws a NullPointerException naming the first ID it could not find.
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
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ValteRix.wirelessmicvideorecorder.R;

public final class ScreenpermissionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout adViewContainer;

  @NonNull
  public final RelativeLayout adslayout;

  @NonNull
  public final TextView adstxt;

  @NonNull
  public final ImageView icon1;

  /**
   * An AppCompatButton rather than a plain Button; if the view with this ID has another type, the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatButton permission;

  @NonNull
  public final TextView txt1;

  private ScreenpermissionBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout adViewContainer, @NonNull RelativeLayout adslayout,
      @NonNull TextView adstxt, @NonNull ImageView icon1, @NonNull AppCompatButton permission,
      @NonNull TextView txt1) {
    this.rootView = rootView;
    this.adViewContainer = adViewContainer;
    this.adslayout = adslayout;
    this.adstxt = adstxt;
    this.icon1 = icon1;
    this.permission = permission;
    this.txt1 = txt1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScreenpermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches, because with attachToRoot true it would return the parent instead
   * of the new root. Attaching is done here so that bind receives the inflated root in either
   * case. A true attachToParent with a null parent fails at addView.
   */
  @NonNull
  public static ScreenpermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.screenpermission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScreenpermissionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Each step stores its ID in id before the search, so a break leaves id naming the first
      // missing view and skips every later lookup.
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

      id = R.id.icon1;
      ImageView icon1 = ViewBindings.findChildViewById(rootView, id);
      if (icon1 == null) {
        break missingId;
      }

      id = R.id.permission;
      AppCompatButton permission = ViewBindings.findChildViewById(rootView, id);
      if (permission == null) {
        break missingId;
      }

      id = R.id.txt1;
      TextView txt1 = ViewBindings.findChildViewById(rootView, id);
      if (txt1 == null) {
        break missingId;
      }

      // The root is cast without a check; a root that is not a RelativeLayout throws
      // ClassCastException here, after all six lookups have succeeded.
      return new ScreenpermissionBinding((RelativeLayout) rootView, adViewContainer,
          adslayout, adstxt, icon1, permission, txt1);
    }
    // Builds the message from the resource name; for example, a layout lacking R.id.permission
    // yields a message ending in id/permission.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
