/*
 * Typed access to the activity_im_complaint layout: an abstract data-binding class that holds
 * final references to the title editor, the picture image, the editor container, the minnum text
 * and the submit button. The static inflate and bind overloads all end in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with the same layout id. Each
 * non-deprecated overload fills in DataBindingUtil.getDefaultComponent(). A concrete subclass
 * supplies the looked-up views through the protected constructor.
 */
package com.dordanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dordanix.R;
import com.noober.background.view.BLRelativeLayout;
import com.noober.background.view.BLTextView;

public abstract class ActivityImComplaintBinding extends ViewDataBinding {
  @NonNull
  public final EditText edtTitle;

  @NonNull
  public final ImageView imgPic;

  @NonNull
  public final BLRelativeLayout llEdt;

  @NonNull
  public final TextView minnum;

  @NonNull
  public final BLTextView tvSubmit;

  /**
   * Views arrive already resolved from the inflated layout; _localFieldCount goes to
   * ViewDataBinding so it can size its tracking of observable fields.
   */
  protected ActivityImComplaintBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText edtTitle, ImageView imgPic, BLRelativeLayout llEdt, TextView minnum,
      BLTextView tvSubmit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.edtTitle = edtTitle;
    this.imgPic = imgPic;
    this.llEdt = llEdt;
    this.minnum = minnum;
    this.tvSubmit = tvSubmit;
  }

  @NonNull
  public static ActivityImComplaintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing the default component lets this path and the deprecated one behave the same when no
    // component is given.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityImComplaintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The real inflation: attachToRoot is passed through unchanged, so with true the layout is
    // added to root and with false root only supplies layout parameters.
    return ViewDataBinding.<ActivityImComplaintBinding>inflateInternal(inflater, R.layout.activity_im_complaint, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityImComplaintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityImComplaintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and attachToRoot false give a detached view hierarchy with no parent layout
    // parameters.
    return ViewDataBinding.<ActivityImComplaintBinding>inflateInternal(inflater, R.layout.activity_im_complaint, null, false, component);
  }

  public static ActivityImComplaintBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityImComplaintBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view instead of inflating one; the cast assumes the view came from
    // activity_im_complaint.
    return (ActivityImComplaintBinding)bind(component, view, R.layout.activity_im_complaint);
  }
}
