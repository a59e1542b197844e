/*
 * Typed access to the activity_user_info layout: an abstract data-binding class holding final
 * references to the profile screen's views, plus a bindable UserInfoBean. A concrete subclass
 * resolves the views, passes them to the protected constructor and implements setBean. The static
 * inflate overloads create the layout through ViewDataBinding.inflateInternal, and the bind
 * overloads attach to an existing view through ViewDataBinding.bind. Every non-deprecated overload
 * falls back to DataBindingUtil.getDefaultComponent().
 */
package com.dordanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dordanix.R;
import com.zallenex.svga.SVGAnimationView;
import com.zallenex.svga.model.UserInfoBean;
import com.zallenex.svga.view.NeonTextView;

public abstract class ActivityUserInfoBinding extends ViewDataBinding {
  /**
   * Each public view field is final and non-null and is assigned exactly once in the constructor,
   * so callers can read it directly without null checks once the binding exists.
   */
  @NonNull
  public final ImageView audioIc;

  @NonNull
  public final LinearLayout audioLayout;

  @NonNull
  public final TextView audioTxt;

  @NonNull
  public final LinearLayout authentication;

  @NonNull
  public final TextView birthday;

  @NonNull
  public final LinearLayout birthdayL;

  @NonNull
  public final TextView cardNum;

  @NonNull
  public final LinearLayout charmLevel;

  @NonNull
  public final LinearLayout cityL;

  @NonNull
  public final TextView cityTxt;

  @NonNull
  public final ImageView codeIc;

  @NonNull
  public final LinearLayout codeL;

  @NonNull
  public final TextView codeTxt;

  @NonNull
  public final ImageView editIc;

  @NonNull
  public final LinearLayout flContent;

  @NonNull
  public final TextView gameMaterials;

  @NonNull
  public final LinearLayout llCard;

  @NonNull
  public final RelativeLayout myTitle;

  @NonNull
  public final TextView phoneNumber;

  @NonNull
  public final TextView realAuthentication;

  @NonNull
  public final LinearLayout sexL;

  @NonNull
  public final LinearLayout signature;

  /**
   * Typed as SVGAnimationView rather than ImageView, so callers get that class's own API on the
   * head view.
   */
  @NonNull
  public final SVGAnimationView svgHead;

  @NonNull
  public final TextView titleContent;

  @NonNull
  public final ImageView titleLeft;

  @NonNull
  public final ImageView userImg;

  /**
   * Typed as NeonTextView rather than TextView; code that needs the plain TextView API must take
   * this field's own type into account.
   */
  @NonNull
  public final NeonTextView userNickname;

  @NonNull
  public final TextView userSex;

  @NonNull
  public final TextView userSignature;

  @NonNull
  public final LinearLayout wealthLevel;

  @Bindable
  protected UserInfoBean mBean;

  /**
   * The parameter order must match the order the subclass passes its resolved views in; two views
   * of the same type swapped here would compile and still bind the wrong widget.
   */
  protected ActivityUserInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView audioIc, LinearLayout audioLayout, TextView audioTxt,
      LinearLayout authentication, TextView birthday, LinearLayout birthdayL, TextView cardNum,
      LinearLayout charmLevel, LinearLayout cityL, TextView cityTxt, ImageView codeIc,
      LinearLayout codeL, TextView codeTxt, ImageView editIc, LinearLayout flContent,
      TextView gameMaterials, LinearLayout llCard, RelativeLayout myTitle, TextView phoneNumber,
      TextView realAuthentication, LinearLayout sexL, LinearLayout signature,
      SVGAnimationView svgHead, TextView titleContent, ImageView titleLeft, ImageView userImg,
      NeonTextView userNickname, TextView userSex, TextView userSignature,
      LinearLayout wealthLevel) {
    // _localFieldCount tells ViewDataBinding how many observable fields the subclass tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.audioIc = audioIc;
    this.audioLayout = audioLayout;
    this.audioTxt = audioTxt;
    this.authentication = authentication;
    this.birthday = birthday;
    this.birthdayL = birthdayL;
    this.cardNum = cardNum;
    this.charmLevel = charmLevel;
    this.cityL = cityL;
    this.cityTxt = cityTxt;
    this.codeIc = codeIc;
    this.codeL = codeL;
    this.codeTxt = codeTxt;
    this.editIc = editIc;
    this.flContent = flContent;
    this.gameMaterials = gameMaterials;
    this.llCard = llCard;
    this.myTitle = myTitle;
    this.phoneNumber = phoneNumber;
    this.realAuthentication = realAuthentication;
    this.sexL = sexL;
    this.signature = signature;
    this.svgHead = svgHead;
    this.titleContent = titleContent;
    this.titleLeft = titleLeft;
    this.userImg = userImg;
    this.userNickname = userNickname;
    this.userSex = userSex;
    this.userSignature = userSignature;
    this.wealthLevel = wealthLevel;
  }

  /**
   * Abstract so the generated subclass can store the bean and trigger whatever rebind work its
   * layout needs.
   */
  public abstract void setBean(@Nullable UserInfoBean Bean);

  @Nullable
  public UserInfoBean getBean() {
    // Returns null until setBean has been called with a bean.
    return mBean;
  }

  @NonNull
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component so callers without a custom DataBindingComponent get the same
    // result as the deprecated overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot is passed through, so with true the inflated layout is added to root and with
    // false root only supplies layout parameters.
    return ViewDataBinding.<ActivityUserInfoBinding>inflateInternal(inflater, R.layout.activity_user_info, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false give a detached hierarchy with no parent layout parameters.
    return ViewDataBinding.<ActivityUserInfoBinding>inflateInternal(inflater, R.layout.activity_user_info, null, false, component);
  }

  public static ActivityUserInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityUserInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds to an existing view instead of inflating one; the cast assumes the view was inflated
    // from activity_user_info.
    return (ActivityUserInfoBinding)bind(component, view, R.layout.activity_user_info);
  }
}
