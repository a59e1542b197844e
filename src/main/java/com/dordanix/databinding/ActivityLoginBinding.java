package com.dordanix.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.dordanix.view.player.PlayerView;
import com.google.android.material.textfield.TextInputEditText;
import com.noober.background.view.BLTextView;
import com.zallenex.svga.model.LoginBean;

/**
 * Typed view holder for the activity_login layout, with one final field per view with an id plus
 * the bindable Loginbean variable.
 */
public abstract class ActivityLoginBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox cb;

  @NonNull
  public final ImageView userLoginQq;

  @NonNull
  public final BLTextView userLogin;

  @NonNull
  public final BLTextView userRes;

  @NonNull
  public final BLTextView vCodeLogin;

  @NonNull
  public final PlayerView player;

  @NonNull
  public final TextInputEditText userPhone;

  @NonNull
  public final TextInputEditText userPwd;

  /**
   * Null until setLoginbean runs; the concrete subclass writes it.
   */
  @Bindable
  protected LoginBean mLoginbean;

  /**
   * Arguments are assigned to the fields of the same name, in this order.
   */
  protected ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox cb, ImageView userLoginQq, BLTextView userLogin, BLTextView userRes,
      BLTextView vCodeLogin, PlayerView player, TextInputEditText userPhone,
      TextInputEditText userPwd) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cb = cb;
    this.userLoginQq = userLoginQq;
    this.userLogin = userLogin;
    this.userRes = userRes;
    this.vCodeLogin = vCodeLogin;
    this.player = player;
    this.userPhone = userPhone;
    this.userPwd = userPwd;
  }

  public abstract void setLoginbean(@Nullable LoginBean Loginbean);
}
