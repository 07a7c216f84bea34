/*
 * Wraps the dialogpreviousscan layout in a binding with one final field per required child: a
 * Button, two RelativeLayouts and a plain View under a RelativeLayout root. Inflation always goes
 * through bind. bind checks the four children in field order and constructs the binding only when
 * all are present, so no field is ever null.
 */
package com.ValteRix.wirelessmicvideorecorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ValteRix.wirelessmicvideorecorder.R;

public final class DialogpreviousscanBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button mycancle;

  @NonNull
  public final RelativeLayout ovalLy;

  @NonNull
  public final RelativeLayout racLy;

  /**
   * Typed as a plain View, so any view class with this ID satisfies the lookup.
   */
  @NonNull
  public final View view;

  private DialogpreviousscanBinding(@NonNull RelativeLayout rootView, @NonNull Button mycancle,
      @NonNull RelativeLayout ovalLy, @NonNull RelativeLayout racLy, @NonNull View view) {
    this.rootView = rootView;
    this.mycancle = mycancle;
    this.ovalLy = ovalLy;
    this.racLy = racLy;
    this.view = view;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogpreviousscanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogpreviousscanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflating, so bind always receives the inflated root, never
    // parent.
    View root = inflater.inflate(R.layout.dialogpreviousscan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogpreviousscanBinding bind(@NonNull View rootView) {
    int id;
    // This block label and the String declared below share the name missingId. Java keeps labels
    // and local variables in separate namespaces, so the two do not clash.
    missingId: {
      id = R.id.mycancle;
      Button mycancle = ViewBindings.findChildViewById(rootView, id);
      if (mycancle == null) {
        break missingId;
      }

      id = R.id.oval_ly;
      RelativeLayout ovalLy = ViewBindings.findChildViewById(rootView, id);
      if (ovalLy == null) {
        break missingId;
      }

      id = R.id.rac_ly;
      RelativeLayout racLy = ViewBindings.findChildViewById(rootView, id);
      if (racLy == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      return new DialogpreviousscanBinding((RelativeLayout) rootView, mycancle, ovalLy, racLy, view);
    }
    // Reached only by a break. getResourceName turns the stored int into a full name of the form
    // package:id/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
