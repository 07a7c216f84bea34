/*
 * Gives typed access to the views of the screensetting layout. An inflate overload builds the tree
 * from the layout resource and passes its root to bind. bind resolves each required id in turn,
 * then either builds the binding or throws an exception naming the first id that is absent. The
 * fields are public and final and are set once by the private constructor, so a binding stays
 * fixed to the tree it was made from.
 */
package com.ValteRix.wirelessmicvideorecorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

/**
 * Only bind can create an instance, and the class keeps no state beyond the view references.
 */
public final class ScreensettingBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the root to RelativeLayout, so a different root type fails
   * with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Bound from R.id.ad_view_container; this field and the four txtBluetoothStatus fields are the
   * ones whose names are camel-cased from underscored ids.
   */
  @NonNull
  public final FrameLayout adViewContainer;

  @NonNull
  public final RelativeLayout adslayout;

  @NonNull
  public final TextView adstxt;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView bluetooth;

  @NonNull
  public final ImageView bluetooth2;

  /**
   * Typed as android.widget.Switch, so the layout must declare that class or a subclass under this
   * id, or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final Switch copyto;

  @NonNull
  public final Switch copyto2;

  @NonNull
  public final RelativeLayout four;

  @NonNull
  public final ImageView more;

  @NonNull
  public final RelativeLayout one;

  @NonNull
  public final ImageView rateus;

  @NonNull
  public final RelativeLayout three;

  @NonNull
  public final RelativeLayout toolbar;

  @NonNull
  public final RelativeLayout two;

  @NonNull
  public final TextView txtBluetoothStatus;

  @NonNull
  public final TextView txtBluetoothStatus2;

  @NonNull
  public final TextView txtBluetoothStatus3;

  @NonNull
  public final TextView txtBluetoothStatus4;

  /**
   * Assigns its arguments in the order bind passes them; several parameters share a type, so that
   * order alone ties each view to its field.
   */
  private ScreensettingBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout adViewContainer, @NonNull RelativeLayout adslayout,
      @NonNull TextView adstxt, @NonNull ImageView back, @NonNull ImageView bluetooth,
      @NonNull ImageView bluetooth2, @NonNull Switch copyto, @NonNull Switch copyto2,
      @NonNull RelativeLayout four, @NonNull ImageView more, @NonNull RelativeLayout one,
      @NonNull ImageView rateus, @NonNull RelativeLayout three, @NonNull RelativeLayout toolbar,
      @NonNull RelativeLayout two, @NonNull TextView txtBluetoothStatus,
      @NonNull TextView txtBluetoothStatus2, @NonNull TextView txtBluetoothStatus3,
      @NonNull TextView txtBluetoothStatus4) {
    this.rootView = rootView;
    this.adViewContainer = adViewContainer;
    this.adslayout = adslayout;
    this.adstxt = adstxt;
    this.back = back;
    this.bluetooth = bluetooth;
    this.bluetooth2 = bluetooth2;
    this.copyto = copyto;
    this.copyto2 = copyto2;
    this.four = four;
    this.more = more;
    this.one = one;
    this.rateus = rateus;
    this.three = three;
    this.toolbar = toolbar;
    this.two = two;
    this.txtBluetoothStatus = txtBluetoothStatus;
    this.txtBluetoothStatus2 = txtBluetoothStatus2;
    this.txtBluetoothStatus3 = txtBluetoothStatus3;
    this.txtBluetoothStatus4 = txtBluetoothStatus4;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root's layout_ attributes from the XML are dropped until the root
   * is added to a container.
   */
  @NonNull
  public static ScreensettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScreensettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attach set to false, so the returned view is the layout
    // root; with true the inflater would return parent, and bind would then search and cast that
    // instead.
    View root = inflater.inflate(R.layout.screensetting, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScreensettingBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Any failed lookup breaks to the throw after this block; the return inside is reached only
    // when all nineteen lookups succeed.
    missingId: {
      // Order matters only for the message: id keeps the first id that was not found, so if back
      // and more are both absent the error names back.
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

      id = R.id.bluetooth;
      ImageView bluetooth = ViewBindings.findChildViewById(rootView, id);
      if (bluetooth == null) {
        break missingId;
      }

      id = R.id.bluetooth2;
      ImageView bluetooth2 = ViewBindings.findChildViewById(rootView, id);
      if (bluetooth2 == null) {
        break missingId;
      }

      id = R.id.copyto;
      Switch copyto = ViewBindings.findChildViewById(rootView, id);
      if (copyto == null) {
        break missingId;
      }

      id = R.id.copyto2;
      Switch copyto2 = ViewBindings.findChildViewById(rootView, id);
      if (copyto2 == null) {
        break missingId;
      }

      id = R.id.four;
      RelativeLayout four = ViewBindings.findChildViewById(rootView, id);
      if (four == null) {
        break missingId;
      }

      id = R.id.more;
      ImageView more = ViewBindings.findChildViewById(rootView, id);
      if (more == null) {
        break missingId;
      }

      id = R.id.one;
      RelativeLayout one = ViewBindings.findChildViewById(rootView, id);
      if (one == null) {
        break missingId;
      }

      id = R.id.rateus;
      ImageView rateus = ViewBindings.findChildViewById(rootView, id);
      if (rateus == null) {
        break missingId;
      }

      id = R.id.three;
      RelativeLayout three = ViewBindings.findChildViewById(rootView, id);
      if (three == null) {
        break missingId;
      }

      id = R.id.toolbar;
      RelativeLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.two;
      RelativeLayout two = ViewBindings.findChildViewById(rootView, id);
      if (two == null) {
        break missingId;
      }

      id = R.id.txt_bluetooth_status;
      TextView txtBluetoothStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtBluetoothStatus == null) {
        break missingId;
      }

      id = R.id.txt_bluetooth_status2;
      TextView txtBluetoothStatus2 = ViewBindings.findChildViewById(rootView, id);
      if (txtBluetoothStatus2 == null) {
        break missingId;
      }

      id = R.id.txt_bluetooth_status3;
      TextView txtBluetoothStatus3 = ViewBindings.findChildViewById(rootView, id);
      if (txtBluetoothStatus3 == null) {
        break missingId;
      }

      id = R.id.txt_bluetooth_status4;
      TextView txtBluetoothStatus4 = ViewBindings.findChildViewById(rootView, id);
      if (txtBluetoothStatus4 == null) {
        break missingId;
      }

      return new ScreensettingBinding((RelativeLayout) rootView, adViewContainer, adslayout, adstxt,
          back, bluetooth, bluetooth2, copyto, copyto2, four, more, one, rateus, three, toolbar, two,
          txtBluetoothStatus, txtBluetoothStatus2, txtBluetoothStatus3, txtBluetoothStatus4);
    }
    // Converts the stored numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces here as NullPointerException carrying that name, rather than as a
    // null field later on.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
