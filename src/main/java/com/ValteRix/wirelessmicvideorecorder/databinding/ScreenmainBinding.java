/*
 * Holds typed references to the views of the screenmain layout, whose root is a DrawerLayout. Both
 * inflate overloads build the view tree from R.layout.screenmain and hand its root to bind. bind
 * looks up each required child by ID and passes them all to the private constructor in a single
 * call. A binding therefore exists only when every listed view was found. The first lookup that
 * fails ends bind with a NullPointerException naming that ID. Callers either inflate a fresh tree
 * or call bind on a root they already hold.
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
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ValteRix.wirelessmicvideorecorder.R;
import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;

public final class ScreenmainBinding implements ViewBinding {
  /**
   * Root of the tree this binding was built from; getRoot returns it, and drawerLayout holds the
   * same object.
   */
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final FrameLayout adViewContainer;

  @NonNull
  public final ImageView adsfree;

  @NonNull
  public final RelativeLayout adslayout;

  @NonNull
  public final TextView adstxt;

  @NonNull
  public final LottieAnimationView btAnim;

  @NonNull
  public final LottieAnimationView btAnimOn;

  @NonNull
  public final ImageView btIcon;

  /**
   * Not searched by ID: bind fills it with the root view itself cast to DrawerLayout, so it is
   * always the same object as rootView.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final ImageView home;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView more;

  @NonNull
  public final RelativeLayout morelayout;

  @NonNull
  public final RecyclerView myrecycler;

  @NonNull
  public final NavigationView navigationView;

  @NonNull
  public final TextView nodevicetext;

  @NonNull
  public final ImageView rate;

  @NonNull
  public final Button recording;

  @NonNull
  public final Button recordingvideo;

  @NonNull
  public final FloatingActionButton scan;

  @NonNull
  public final Switch switchMic;

  @NonNull
  public final RelativeLayout toolbar;

  @NonNull
  public final TextView txt1;

  /**
   * Typed only as View, so a caller must cast it to reach anything beyond the base View methods.
   */
  @NonNull
  public final View view1;

  @NonNull
  public final TextView warning;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null; the body just copies each argument into its final field.
   */
  private ScreenmainBinding(@NonNull DrawerLayout rootView, @NonNull FrameLayout adViewContainer,
      @NonNull ImageView adsfree, @NonNull RelativeLayout adslayout, @NonNull TextView adstxt,
      @NonNull LottieAnimationView btAnim, @NonNull LottieAnimationView btAnimOn,
      @NonNull ImageView btIcon, @NonNull DrawerLayout drawerLayout, @NonNull ImageView home,
      @NonNull ImageView icon, @NonNull ImageView more, @NonNull RelativeLayout morelayout,
      @NonNull RecyclerView myrecycler, @NonNull NavigationView navigationView,
      @NonNull TextView nodevicetext, @NonNull ImageView rate, @NonNull Button recording,
      @NonNull Button recordingvideo, @NonNull FloatingActionButton scan, @NonNull Switch switchMic,
      @NonNull RelativeLayout toolbar, @NonNull TextView txt1, @NonNull View view1,
      @NonNull TextView warning) {
    this.rootView = rootView;
    this.adViewContainer = adViewContainer;
    this.adsfree = adsfree;
    this.adslayout = adslayout;
    this.adstxt = adstxt;
    this.btAnim = btAnim;
    this.btAnimOn = btAnimOn;
    this.btIcon = btIcon;
    this.drawerLayout = drawerLayout;
    this.home = home;
    this.icon = icon;
    this.more = more;
    this.morelayout = morelayout;
    this.myrecycler = myrecycler;
    this.navigationView = navigationView;
    this.nodevicetext = nodevicetext;
    this.rate = rate;
    this.recording = recording;
    this.recordingvideo = recordingvideo;
    this.scan = scan;
    this.switchMic = switchMic;
    this.toolbar = toolbar;
    this.txt1 = txt1;
    this.view1 = view1;
    this.warning = warning;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and leaves the root detached, so the root gets no layout params from a
   * parent; the caller must attach getRoot() itself.
   */
  @NonNull
  public static ScreenmainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is passed to the inflater only so the root's layout params are built for that parent,
   * while attachToRoot stays false. With attachToRoot true the inflater would return the parent
   * rather than the new root, and bind needs the root, so attaching is done by hand here. A true
   * attachToParent with a null parent fails with a NullPointerException at addView.
   */
  @NonNull
  public static ScreenmainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.screenmain, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScreenmainBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The label names the block that every failed lookup breaks out of; control only falls past
    // its end on a failure, because success returns from inside it.
    missingId: {
      // Each step writes its ID into id before searching, so after a break id still names the view
      // that was missing. Example: if the layout lacks R.id.home, the seven lookups before it
      // succeed, the root is cast, the home search returns null, and the block is left with id
      // equal to R.id.home, so no later view is searched.
      id = R.id.ad_view_container;
      FrameLayout adViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (adViewContainer == null) {
        break missingId;
      }

      id = R.id.adsfree;
      ImageView adsfree = ViewBindings.findChildViewById(rootView, id);
      if (adsfree == null) {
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

      id = R.id.bt_anim;
      LottieAnimationView btAnim = ViewBindings.findChildViewById(rootView, id);
      if (btAnim == null) {
        break missingId;
      }

      id = R.id.bt_anim_on;
      LottieAnimationView btAnimOn = ViewBindings.findChildViewById(rootView, id);
      if (btAnimOn == null) {
        break missingId;
      }

      id = R.id.bt_icon;
      ImageView btIcon = ViewBindings.findChildViewById(rootView, id);
      if (btIcon == null) {
        break missingId;
      }

      // No lookup here: the root itself serves as the drawer. If rootView is not a DrawerLayout,
      // this cast throws ClassCastException instead of the missing-view error, and only after the
      // seven lookups above have succeeded.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.home;
      ImageView home = ViewBindings.findChildViewById(rootView, id);
      if (home == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.more;
      ImageView more = ViewBindings.findChildViewById(rootView, id);
      if (more == null) {
        break missingId;
      }

      id = R.id.morelayout;
      RelativeLayout morelayout = ViewBindings.findChildViewById(rootView, id);
      if (morelayout == null) {
        break missingId;
      }

      id = R.id.myrecycler;
      RecyclerView myrecycler = ViewBindings.findChildViewById(rootView, id);
      if (myrecycler == null) {
        break missingId;
      }

      id = R.id.navigation_view;
      NavigationView navigationView = ViewBindings.findChildViewById(rootView, id);
      if (navigationView == null) {
        break missingId;
      }

      id = R.id.nodevicetext;
      TextView nodevicetext = ViewBindings.findChildViewById(rootView, id);
      if (nodevicetext == null) {
        break missingId;
      }

      id = R.id.rate;
      ImageView rate = ViewBindings.findChildViewById(rootView, id);
      if (rate == null) {
        break missingId;
      }

      id = R.id.recording;
      Button recording = ViewBindings.findChildViewById(rootView, id);
      if (recording == null) {
        break missingId;
      }

      id = R.id.recordingvideo;
      Button recordingvideo = ViewBindings.findChildViewById(rootView, id);
      if (recordingvideo == null) {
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

      id = R.id.txt1;
      TextView txt1 = ViewBindings.findChildViewById(rootView, id);
      if (txt1 == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.warning;
      TextView warning = ViewBindings.findChildViewById(rootView, id);
      if (warning == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the root is passed twice, once as rootView and
      // once as drawerLayout.
      return new ScreenmainBinding((DrawerLayout) rootView, adViewContainer, adsfree, adslayout,
          adstxt, btAnim, btAnimOn, btIcon, drawerLayout, home, icon, more, morelayout, myrecycler,
          navigationView, nodevicetext, rate, recording, recordingvideo, scan, switchMic, toolbar,
          txt1, view1, warning);
    }
    // getResourceName turns the stored int ID into its package:type/entry name so the message is
    // readable; in the home example it ends in id/home. An ID unknown to these resources makes
    // this call throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
