/*
 * Binds the adapterscan layout to typed references to its four child views. Both inflate overloads
 * end in bind, which finds each required child and only then calls the private constructor, so
 * every public field of a returned binding is non-null. The root must be a RelativeLayout, and
 * bind stops at the first child it cannot find.
 */
package com.ValteRix.wirelessmicvideorecorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ValteRix.wirelessmicvideorecorder.R;

public final class AdapterscanBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView addressBt;

  @NonNull
  public final ImageView imageDevice;

  @NonNull
  public final TextView nameBt;

  @NonNull
  public final Button pairBtn;

  private AdapterscanBinding(@NonNull RelativeLayout rootView, @NonNull TextView addressBt,
      @NonNull ImageView imageDevice, @NonNull TextView nameBt, @NonNull Button pairBtn) {
    this.rootView = rootView;
    this.addressBt = addressBt;
    this.imageDevice = imageDevice;
    this.nameBt = nameBt;
    this.pairBtn = pairBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterscanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterscanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so it returns the new root rather than parent. parent
    // only supplies layout parameters, and passing true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.adapterscan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterscanBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it names the absent view. For example, with
    // name_bt absent, id stays R.id.name_bt, pair_btn is never searched, and the message ends with
    // that resource name.
    missingId: {
      id = R.id.address_bt;
      TextView addressBt = ViewBindings.findChildViewById(rootView, id);
      if (addressBt == null) {
        break missingId;
      }

      id = R.id.image_device;
      ImageView imageDevice = ViewBindings.findChildViewById(rootView, id);
      if (imageDevice == null) {
        break missingId;
      }

      id = R.id.name_bt;
      TextView nameBt = ViewBindings.findChildViewById(rootView, id);
      if (nameBt == null) {
        break missingId;
      }

      id = R.id.pair_btn;
      Button pairBtn = ViewBindings.findChildViewById(rootView, id);
      if (pairBtn == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root handed to bind is not a RelativeLayout.
      return new AdapterscanBinding((RelativeLayout) rootView, addressBt, imageDevice, nameBt,
          pairBtn);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
