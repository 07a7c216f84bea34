/*
 * Wraps the screenrecorder layout so callers get typed, non-null references to its views instead
 * of looking each one up by id. Either inflate overload builds the view tree and hands its root to
 * bind. bind looks up each required id below that root, stops at the first one that is absent and
 * throws, and otherwise passes every view to the private constructor. The resulting object only
 * stores references and has no other state, and its fields never change after construction, so one
 * instance stays tied to one inflated tree.
 */
package com.ValteRix.wirelessmicvideorecorder.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ValteRix.wirelessmicvideorecorder.R;

/**
 * Instances can only come from bind, since the constructor is private; getRoot fulfils the
 * ViewBinding contract by returning the same view that bind was given.
 */
public final class ScreenrecorderBinding implements ViewBinding {
  /**
   * Held privately and exposed only through getRoot; bind casts it to RelativeLayout, so a layout
   * whose root is another type fails with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView audioIcon;

  @NonNull
  public final TextView audioTxt;

  @NonNull
  public final RelativeLayout bottomlayout;

  @NonNull
  public final Button btnClose;

  @NonNull
  public final ImageView btnSettings;

  @NonNull
  public final LinearLayout btresourcelayout;

  /**
   * Bound from R.id.button_capture; this field, buttonFlash and buttonFlip are the only ones here
   * whose names differ from their ids, which are camel-cased from underscored names.
   */
  @NonNull
  public final ImageView buttonCapture;

  @NonNull
  public final ImageView buttonFlash;

  @NonNull
  public final ImageView buttonFlip;

  @NonNull
  public final SeekBar exposureSeekbar;

  @NonNull
  public final TextView exposureTxt;

  @NonNull
  public final LinearLayout exposurelayout;

  @NonNull
  public final LinearLayout flash;

  @NonNull
  public final LinearLayout flip;

  @NonNull
  public final LinearLayout laySettings;

  @NonNull
  public final LinearLayout layzoomout;

  @NonNull
  public final FrameLayout mainCamera;

  @NonNull
  public final LinearLayout play;

  /**
   * Typed as SurfaceView, so callers can use its surface methods directly without casting.
   */
  @NonNull
  public final SurfaceView previewCamera;

  /**
   * Held as the androidx RecyclerView type; if the layout declares a different view class under
   * this id, the assignment in bind throws ClassCastException rather than the missing-view
   * exception.
   */
  @NonNull
  public final RecyclerView rvMain;

  @NonNull
  public final LinearLayout settingLayout;

  @NonNull
  public final Spinner spinner1;

  @NonNull
  public final Spinner spinner2;

  @NonNull
  public final Spinner spinner3;

  @NonNull
  public final Spinner spinner4;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView txtFlash;

  @NonNull
  public final TextView txtFlip;

  @NonNull
  public final TextView txtRec;

  @NonNull
  public final TextView txtSettings;

  @NonNull
  public final TextView txtTimer;

  @NonNull
  public final TextView txtZoom;

  @NonNull
  public final RelativeLayout videos;

  @NonNull
  public final SeekBar zoomSeekBar;

  /**
   * Only stores its arguments; every null check happens in bind before this runs, so a constructed
   * binding never has a null field. Many parameters share a type, so the argument order in bind is
   * the only thing tying each view to its field.
   */
  private ScreenrecorderBinding(@NonNull RelativeLayout rootView, @NonNull ImageView audioIcon,
      @NonNull TextView audioTxt, @NonNull RelativeLayout bottomlayout, @NonNull Button btnClose,
      @NonNull ImageView btnSettings, @NonNull LinearLayout btresourcelayout,
      @NonNull ImageView buttonCapture, @NonNull ImageView buttonFlash,
      @NonNull ImageView buttonFlip, @NonNull SeekBar exposureSeekbar,
      @NonNull TextView exposureTxt, @NonNull LinearLayout exposurelayout,
      @NonNull LinearLayout flash, @NonNull LinearLayout flip, @NonNull LinearLayout laySettings,
      @NonNull LinearLayout layzoomout, @NonNull FrameLayout mainCamera, @NonNull LinearLayout play,
      @NonNull SurfaceView previewCamera, @NonNull RecyclerView rvMain,
      @NonNull LinearLayout settingLayout, @NonNull Spinner spinner1, @NonNull Spinner spinner2,
      @NonNull Spinner spinner3, @NonNull Spinner spinner4, @NonNull TextView textView,
      @NonNull TextView txtFlash, @NonNull TextView txtFlip, @NonNull TextView txtRec,
      @NonNull TextView txtSettings, @NonNull TextView txtTimer, @NonNull TextView txtZoom,
      @NonNull RelativeLayout videos, @NonNull SeekBar zoomSeekBar) {
    this.rootView = rootView;
    this.audioIcon = audioIcon;
    this.audioTxt = audioTxt;
    this.bottomlayout = bottomlayout;
    this.btnClose = btnClose;
    this.btnSettings = btnSettings;
    this.btresourcelayout = btresourcelayout;
    this.buttonCapture = buttonCapture;
    this.buttonFlash = buttonFlash;
    this.buttonFlip = buttonFlip;
    this.exposureSeekbar = exposureSeekbar;
    this.exposureTxt = exposureTxt;
    this.exposurelayout = exposurelayout;
    this.flash = flash;
    this.flip = flip;
    this.laySettings = laySettings;
    this.layzoomout = layzoomout;
    this.mainCamera = mainCamera;
    this.play = play;
    this.previewCamera = previewCamera;
    this.rvMain = rvMain;
    this.settingLayout = settingLayout;
    this.spinner1 = spinner1;
    this.spinner2 = spinner2;
    this.spinner3 = spinner3;
    this.spinner4 = spinner4;
    this.textView = textView;
    this.txtFlash = txtFlash;
    this.txtFlip = txtFlip;
    this.txtRec = txtRec;
    this.txtSettings = txtSettings;
    this.txtTimer = txtTimer;
    this.txtZoom = txtZoom;
    this.videos = videos;
    this.zoomSeekBar = zoomSeekBar;
  }

  /**
   * Declared to return RelativeLayout rather than View, as a covariant override, so callers need
   * no cast to use the root as that type.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater has nothing to build layout params from, so the root's layout_
   * attributes from the XML are not applied until it is added to a container.
   */
  @NonNull
  public static ScreenrecorderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent lets the inflater build the root's layout params from the XML; attachToParent
   * true requires a non-null parent, because parent.addView is called on it.
   */
  @NonNull
  public static ScreenrecorderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, because with true the inflater would return parent
    // instead of the inflated root, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.screenrecorder, parent, false);
    if (attachToParent) {
      // Attached by hand after inflation so that root, not parent, is what bind receives in both
      // cases.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also works on a view tree inflated elsewhere, provided its root is a RelativeLayout and every
   * id below resolves under it.
   */
  @NonNull
  public static ScreenrecorderBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Labeled block: each failed lookup breaks out to the exception code after it and skips the
    // constructor, and the return at its end is reached only when all thirty-four lookups succeed.
    missingId: {
      // Lookups run in this fixed order and the first null wins, so if both audioIcon and
      // zoomSeekBar are missing, id still holds R.id.audioIcon when the block exits and only that
      // name appears in the message.
      id = R.id.audioIcon;
      // findChildViewById returns null instead of throwing when the id is absent, and the null
      // checks rely on that.
      ImageView audioIcon = ViewBindings.findChildViewById(rootView, id);
      if (audioIcon == null) {
        break missingId;
      }

      id = R.id.audioTxt;
      TextView audioTxt = ViewBindings.findChildViewById(rootView, id);
      if (audioTxt == null) {
        break missingId;
      }

      id = R.id.bottomlayout;
      RelativeLayout bottomlayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomlayout == null) {
        break missingId;
      }

      id = R.id.btnClose;
      Button btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnSettings;
      ImageView btnSettings = ViewBindings.findChildViewById(rootView, id);
      if (btnSettings == null) {
        break missingId;
      }

      id = R.id.btresourcelayout;
      LinearLayout btresourcelayout = ViewBindings.findChildViewById(rootView, id);
      if (btresourcelayout == null) {
        break missingId;
      }

      id = R.id.button_capture;
      ImageView buttonCapture = ViewBindings.findChildViewById(rootView, id);
      if (buttonCapture == null) {
        break missingId;
      }

      id = R.id.button_flash;
      ImageView buttonFlash = ViewBindings.findChildViewById(rootView, id);
      if (buttonFlash == null) {
        break missingId;
      }

      id = R.id.button_flip;
      ImageView buttonFlip = ViewBindings.findChildViewById(rootView, id);
      if (buttonFlip == null) {
        break missingId;
      }

      id = R.id.exposureSeekbar;
      SeekBar exposureSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (exposureSeekbar == null) {
        break missingId;
      }

      id = R.id.exposureTxt;
      TextView exposureTxt = ViewBindings.findChildViewById(rootView, id);
      if (exposureTxt == null) {
        break missingId;
      }

      id = R.id.exposurelayout;
      LinearLayout exposurelayout = ViewBindings.findChildViewById(rootView, id);
      if (exposurelayout == null) {
        break missingId;
      }

      id = R.id.flash;
      LinearLayout flash = ViewBindings.findChildViewById(rootView, id);
      if (flash == null) {
        break missingId;
      }

      id = R.id.flip;
      LinearLayout flip = ViewBindings.findChildViewById(rootView, id);
      if (flip == null) {
        break missingId;
      }

      id = R.id.laySettings;
      LinearLayout laySettings = ViewBindings.findChildViewById(rootView, id);
      if (laySettings == null) {
        break missingId;
      }

      id = R.id.layzoomout;
      LinearLayout layzoomout = ViewBindings.findChildViewById(rootView, id);
      if (layzoomout == null) {
        break missingId;
      }

      id = R.id.mainCamera;
      FrameLayout mainCamera = ViewBindings.findChildViewById(rootView, id);
      if (mainCamera == null) {
        break missingId;
      }

      id = R.id.play;
      LinearLayout play = ViewBindings.findChildViewById(rootView, id);
      if (play == null) {
        break missingId;
      }

      id = R.id.previewCamera;
      SurfaceView previewCamera = ViewBindings.findChildViewById(rootView, id);
      if (previewCamera == null) {
        break missingId;
      }

      id = R.id.rvMain;
      RecyclerView rvMain = ViewBindings.findChildViewById(rootView, id);
      if (rvMain == null) {
        break missingId;
      }

      id = R.id.settingLayout;
      LinearLayout settingLayout = ViewBindings.findChildViewById(rootView, id);
      if (settingLayout == null) {
        break missingId;
      }

      id = R.id.spinner1;
      Spinner spinner1 = ViewBindings.findChildViewById(rootView, id);
      if (spinner1 == null) {
        break missingId;
      }

      id = R.id.spinner2;
      Spinner spinner2 = ViewBindings.findChildViewById(rootView, id);
      if (spinner2 == null) {
        break missingId;
      }

      id = R.id.spinner3;
      Spinner spinner3 = ViewBindings.findChildViewById(rootView, id);
      if (spinner3 == null) {
        break missingId;
      }

      id = R.id.spinner4;
      Spinner spinner4 = ViewBindings.findChildViewById(rootView, id);
      if (spinner4 == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.txtFlash;
      TextView txtFlash = ViewBindings.findChildViewById(rootView, id);
      if (txtFlash == null) {
        break missingId;
      }

      id = R.id.txtFlip;
      TextView txtFlip = ViewBindings.findChildViewById(rootView, id);
      if (txtFlip == null) {
        break missingId;
      }

      id = R.id.txtRec;
      TextView txtRec = ViewBindings.findChildViewById(rootView, id);
      if (txtRec == null) {
        break missingId;
      }

      id = R.id.txtSettings;
      TextView txtSettings = ViewBindings.findChildViewById(rootView, id);
      if (txtSettings == null) {
        break missingId;
      }

      id = R.id.txtTimer;
      TextView txtTimer = ViewBindings.findChildViewById(rootView, id);
      if (txtTimer == null) {
        break missingId;
      }

      id = R.id.txtZoom;
      TextView txtZoom = ViewBindings.findChildViewById(rootView, id);
      if (txtZoom == null) {
        break missingId;
      }

      id = R.id.videos;
      RelativeLayout videos = ViewBindings.findChildViewById(rootView, id);
      if (videos == null) {
        break missingId;
      }

      id = R.id.zoomSeekBar;
      SeekBar zoomSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (zoomSeekBar == null) {
        break missingId;
      }

      // The root cast is checked only at run time, so a root that is not a RelativeLayout fails
      // here with ClassCastException, and only after every lookup has passed.
      return new ScreenrecorderBinding((RelativeLayout) rootView, audioIcon, audioTxt, bottomlayout,
          btnClose, btnSettings, btresourcelayout, buttonCapture, buttonFlash, buttonFlip,
          exposureSeekbar, exposureTxt, exposurelayout, flash, flip, laySettings, layzoomout,
          mainCamera, play, previewCamera, rvMain, settingLayout, spinner1, spinner2, spinner3,
          spinner4, textView, txtFlash, txtFlip, txtRec, txtSettings, txtTimer, txtZoom, videos,
          zoomSeekBar);
    }
    // getResourceName turns the numeric id back into its full resource name (package, type and
    // entry), so the message names the view instead of printing a number.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as NullPointerException at bind time rather than as a null field
    // later on; a wrong view type or root shows up as ClassCastException instead.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
