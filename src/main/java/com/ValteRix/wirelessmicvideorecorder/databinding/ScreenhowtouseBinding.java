/*
 * Binds the screenhowtouse layout, a RelativeLayout root, to nineteen typed children. They include
 * a FrameLayout, RelativeLayouts, TextViews, ImageViews, Buttons, a Material FloatingActionButton
 * and an android.widget.Switch. Either inflate overload produces the root and hands it to bind,
 * and bind can also take a root inflated elsewhere. bind checks the children one by one in field
 * order and reaches the private constructor only if all nineteen are found, so every public field
 * of a returned binding is non-null. The first absent child ends the bind with a
 * NullPointerException naming its ID.
 */
package com.ValteRix.wirelessmicvideorecorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ValteRix.wirelessmicvideorecorder.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class ScreenhowtouseBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout adViewContainer;

  @NonNull
  public final TextView addressBt;

  @NonNull
  public final TextView addressBt1;

  @NonNull
  public final RelativeLayout adslayout;

  @NonNull
  public final TextView adstxt;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView imageDevice;

  @NonNull
  public final ImageView imageDevice1;

  @NonNull
  public final RelativeLayout l1;

  @NonNull
  public final RelativeLayout l2;

  @NonNull
  public final TextView nameBt;

  @NonNull
  public final TextView nameBt1;

  @NonNull
  public final Button pairBtn;

  @NonNull
  public final Button pairBtn1;

  @NonNull
  public final Button permission;

  @NonNull
  public final Button recording;

  /**
   * Typed as the Material FloatingActionButton. The layout must declare that class or a subclass
   * under the scan ID, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final FloatingActionButton scan;

  /**
   * The view under switch_mic must be an android.widget.Switch or a subclass, or the assignment in
   * bind throws ClassCastException.
   */
  @NonNull
  public final Switch switchMic;

  @NonNull
  public final RelativeLayout toolbar;

  /**
   * Takes twenty parameters: the root first, then the children in the same order as the fields and
   * the lookups in bind.
   */
  private ScreenhowtouseBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout adViewContainer, @NonNull TextView addressBt,
      @NonNull TextView addressBt1, @NonNull RelativeLayout adslayout, @NonNull TextView adstxt,
      @NonNull ImageView back, @NonNull ImageView imageDevice, @NonNull ImageView imageDevice1,
      @NonNull RelativeLayout l1, @NonNull RelativeLayout l2, @NonNull TextView nameBt,
      @NonNull TextView nameBt1, @NonNull Button pairBtn, @NonNull Button pairBtn1,
      @NonNull Button permission, @NonNull Button recording, @NonNull FloatingActionButton scan,
      @NonNull Switch switchMic, @NonNull RelativeLayout toolbar) {
    this.rootView = rootView;
    this.adViewContainer = adViewContainer;
    this.addressBt = addressBt;
    this.addressBt1 = addressBt1;
    this.adslayout = adslayout;
    this.adstxt = adstxt;
    this.back = back;
    this.imageDevice = imageDevice;
    this.imageDevice1 = imageDevice1;
    this.l1 = l1;
    this.l2 = l2;
    this.nameBt = nameBt;
    this.nameBt1 = nameBt1;
    this.pairBtn = pairBtn;
    this.pairBtn1 = pairBtn1;
    this.permission = permission;
    this.recording = recording;
    this.scan = scan;
    this.switchMic = switchMic;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScreenhowtouseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScreenhowtouseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater, so it returns the new root and parent only
    // provides layout parameters. A true flag with a null parent throws at addView.
    View root = inflater.inflate(R.layout.screenhowtouse, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind receives the inflated root whether or not it was attached, so attaching never changes
    // which views are found.
    return bind(root);
  }

  @NonNull
  public static ScreenhowtouseBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID of the lookup in progress. For example, if every view through
    // recording is found but scan is absent, the block breaks with id equal to R.id.scan,
    // switch_mic and toolbar are skipped, and the message names scan.
    missingId: {
      id = R.id.ad_view_container;
      // The lookup's return type is inferred from this assignment. A view of another class under
      // the same ID throws ClassCastException here instead of reaching the null check.
      FrameLayout adViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (adViewContainer == null) {
        break missingId;
      }

      // These IDs are also looked up by the adapterscan binding and resolve to the same R.id
      // constants. Each binding searches only under the root it is given, so the two never see
      // each other's views.
      id = R.id.address_bt;
      TextView addressBt = ViewBindings.findChildViewById(rootView, id);
      if (addressBt == null) {
        break missingId;
      }

      id = R.id.address_bt1;
      TextView addressBt1 = ViewBindings.findChildViewById(rootView, id);
      if (addressBt1 == null) {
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

      id = R.id.image_device;
      ImageView imageDevice = ViewBindings.findChildViewById(rootView, id);
      if (imageDevice == null) {
        break missingId;
      }

      id = R.id.image_device1;
      ImageView imageDevice1 = ViewBindings.findChildViewById(rootView, id);
      if (imageDevice1 == null) {
        break missingId;
      }

      id = R.id.l1;
      RelativeLayout l1 = ViewBindings.findChildViewById(rootView, id);
      if (l1 == null) {
        break missingId;
      }

      id = R.id.l2;
      RelativeLayout l2 = ViewBindings.findChildViewById(rootView, id);
      if (l2 == null) {
        break missingId;
      }

      id = R.id.name_bt;
      TextView nameBt = ViewBindings.findChildViewById(rootView, id);
      if (nameBt == null) {
        break missingId;
      }

      id = R.id.name_bt1;
      TextView nameBt1 = ViewBindings.findChildViewById(rootView, id);
      if (nameBt1 == null) {
        break missingId;
      }

      id = R.id.pair_btn;
      Button pairBtn = ViewBindings.findChildViewById(rootView, id);
      if (pairBtn == null) {
        break missingId;
      }

      id = R.id.pair_btn1;
      Button pairBtn1 = ViewBindings.findChildViewById(rootView, id);
      if (pairBtn1 == null) {
        break missingId;
      }

      id = R.id.permission;
      Button permission = ViewBindings.findChildViewById(rootView, id);
      if (permission == null) {
        break missingId;
      }

      id = R.id.recording;
      Button recording = ViewBindings.findChildViewById(rootView, id);
      if (recording == null) {
        break missingId;
      }

      id = R.id.scan;
      FloatingActionButton scan = ViewBindings.findChildViewById(rootView, id);
      if (scan == null) {
        break missingId;
      }

      id = R.id.switch_mic;
      Switch switchMic = ViewBindings.findChildViewById(rootView, id);
      if (switchMic == null) {
        break missingId;
      }

      id = R.id.toolbar;
      RelativeLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Argument order mirrors the constructor. Several arguments share a type (five TextViews,
      // four Buttons), so a swapped pair would still compile and bind the wrong views.
      return new ScreenhowtouseBinding((RelativeLayout) rootView, adViewContainer, addressBt,
          addressBt1, adslayout, adstxt, back, imageDevice, imageDevice1, l1, l2, nameBt, nameBt1,
          pairBtn, pairBtn1, permission, recording, scan, switchMic, toolbar);
    }
    // Reached only through a break. It converts the stored int ID to its full resource name for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
