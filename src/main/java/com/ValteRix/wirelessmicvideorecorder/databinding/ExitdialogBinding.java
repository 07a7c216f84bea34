/*
 * Binds the exitdialog layout, whose root is a LinearLayout, to eighteen typed children: four
 * RelativeLayouts, four ImageViews, two LinearLayouts and eight TextViews. Both inflate overloads
 * end in bind. bind looks the children up one at a time in field order and calls the private
 * constructor only after all succeed, so a binding with a null field cannot exist. The first
 * absent child aborts the bind with a NullPointerException that names its ID, and later children
 * are never searched.
 */
package com.ValteRix.wirelessmicvideorecorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ValteRix.wirelessmicvideorecorder.R;

public final class ExitdialogBinding implements ViewBinding {
  /**
   * Its type, LinearLayout, is both what getRoot returns and what bind casts the root to. Changing
   * the layout's root class means changing it in all three places.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout app1;

  @NonNull
  public final RelativeLayout app2;

  @NonNull
  public final RelativeLayout app3;

  @NonNull
  public final RelativeLayout app4;

  @NonNull
  public final ImageView icon1;

  @NonNull
  public final ImageView icon11;

  @NonNull
  public final ImageView icon21;

  @NonNull
  public final ImageView icon31;

  @NonNull
  public final LinearLayout nothnks;

  @NonNull
  public final LinearLayout rateus;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text11;

  @NonNull
  public final TextView text12;

  @NonNull
  public final TextView text2;

  @NonNull
  public final TextView text21;

  @NonNull
  public final TextView text22;

  @NonNull
  public final TextView text31;

  @NonNull
  public final TextView text32;

  /**
   * Parameters come in the same order bind finds the views. Adding a view means extending the
   * fields, this list, the lookups and the constructor call together.
   */
  private ExitdialogBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout app1,
      @NonNull RelativeLayout app2, @NonNull RelativeLayout app3, @NonNull RelativeLayout app4,
      @NonNull ImageView icon1, @NonNull ImageView icon11, @NonNull ImageView icon21,
      @NonNull ImageView icon31, @NonNull LinearLayout nothnks, @NonNull LinearLayout rateus,
      @NonNull TextView text1, @NonNull TextView text11, @NonNull TextView text12,
      @NonNull TextView text2, @NonNull TextView text21, @NonNull TextView text22,
      @NonNull TextView text31, @NonNull TextView text32) {
    this.rootView = rootView;
    this.app1 = app1;
    this.app2 = app2;
    this.app3 = app3;
    this.app4 = app4;
    this.icon1 = icon1;
    this.icon11 = icon11;
    this.icon21 = icon21;
    this.icon31 = icon31;
    this.nothnks = nothnks;
    this.rateus = rateus;
    this.text1 = text1;
    this.text11 = text11;
    this.text12 = text12;
    this.text2 = text2;
    this.text21 = text21;
    this.text22 = text22;
    this.text31 = text31;
    this.text32 = text32;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExitdialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent and false, so the root's own layout parameters have no
    // parent to resolve against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExitdialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded, so the inflater always returns the new root. It is added to
    // parent only afterwards, which keeps bind's argument the layout root rather than parent.
    View root = inflater.inflate(R.layout.exitdialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExitdialogBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the ID before its lookup, so after a break id identifies the first absent
    // view. For example, if app1 through icon_31 are found but nothnks is absent, id equals
    // R.id.nothnks, the remaining eight lookups are skipped, and the message names nothnks.
    missingId: {
      id = R.id.app1;
      RelativeLayout app1 = ViewBindings.findChildViewById(rootView, id);
      if (app1 == null) {
        break missingId;
      }

      id = R.id.app2;
      RelativeLayout app2 = ViewBindings.findChildViewById(rootView, id);
      if (app2 == null) {
        break missingId;
      }

      id = R.id.app3;
      RelativeLayout app3 = ViewBindings.findChildViewById(rootView, id);
      if (app3 == null) {
        break missingId;
      }

      id = R.id.app4;
      RelativeLayout app4 = ViewBindings.findChildViewById(rootView, id);
      if (app4 == null) {
        break missingId;
      }

      id = R.id.icon_1;
      // The resource IDs keep their underscores (icon_1) while the fields drop them (icon1). The
      // error message shows the ID name, not the field name.
      ImageView icon1 = ViewBindings.findChildViewById(rootView, id);
      if (icon1 == null) {
        break missingId;
      }

      id = R.id.icon_11;
      ImageView icon11 = ViewBindings.findChildViewById(rootView, id);
      if (icon11 == null) {
        break missingId;
      }

      id = R.id.icon_21;
      ImageView icon21 = ViewBindings.findChildViewById(rootView, id);
      if (icon21 == null) {
        break missingId;
      }

      id = R.id.icon_31;
      ImageView icon31 = ViewBindings.findChildViewById(rootView, id);
      if (icon31 == null) {
        break missingId;
      }

      id = R.id.nothnks;
      // The generic lookup takes its type from this assignment. A view of another class under this
      // ID throws ClassCastException here instead of reaching the null check.
      LinearLayout nothnks = ViewBindings.findChildViewById(rootView, id);
      if (nothnks == null) {
        break missingId;
      }

      id = R.id.rateus;
      LinearLayout rateus = ViewBindings.findChildViewById(rootView, id);
      if (rateus == null) {
        break missingId;
      }

      id = R.id.text1;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.text11;
      TextView text11 = ViewBindings.findChildViewById(rootView, id);
      if (text11 == null) {
        break missingId;
      }

      id = R.id.text12;
      TextView text12 = ViewBindings.findChildViewById(rootView, id);
      if (text12 == null) {
        break missingId;
      }

      id = R.id.text2;
      TextView text2 = ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      id = R.id.text21;
      TextView text21 = ViewBindings.findChildViewById(rootView, id);
      if (text21 == null) {
        break missingId;
      }

      id = R.id.text22;
      TextView text22 = ViewBindings.findChildViewById(rootView, id);
      if (text22 == null) {
        break missingId;
      }

      id = R.id.text31;
      TextView text31 = ViewBindings.findChildViewById(rootView, id);
      if (text31 == null) {
        break missingId;
      }

      id = R.id.text32;
      TextView text32 = ViewBindings.findChildViewById(rootView, id);
      if (text32 == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order. Many arguments share a type,
      // so swapping two of them would still compile but would bind the wrong views.
      return new ExitdialogBinding((LinearLayout) rootView, app1, app2, app3, app4, icon1, icon11,
          icon21, icon31, nothnks, rateus, text1, text11, text12, text2, text21, text22, text31,
          text32);
    }
    // getResourceName yields the full name, such as package:id/nothnks, rather than the raw int.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
