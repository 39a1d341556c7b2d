/*
 * Resolves bindings for ten layouts whose ids come from LayoutIds, and names three further mappers
 * to consult. layoutIds turns a layout id into an index from 1 to 10. getDataBinder checks the
 * root view's tag against that layout's "layout/<name>_0" string before constructing the binding.
 * getLayoutId goes the other way through InnerLayoutIdLookup, and the static tables are only read
 * after they are filled.
 */
package com.lormeria.shamir.feature.auth;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import authresources.LayoutIds;

import app.binding.LoginBindingImpl;
import app.binding.ScrollLoginBindingImpl;
import app.binding.SignUpBindingImpl;
import app.binding.LoginScreenBindingImpl;
import app.binding.SignupScreenBindingImpl;
import app.binding.SignupFormBindingImpl;
import app.binding.AuthFormBindingImpl;
import app.binding.ItemHeaderBindingImpl;
import app.binding.SignupFormBindingImpl2;
import app.binding.ItemBannerBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * An id that is absent here reads back as 0, which getDataBinder treats as a layout it does not
   * handle.
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(10);

  static {
    layoutIds.put(LayoutIds.fragmentLogin, 1);
    layoutIds.put(LayoutIds.fragmentRubenLogin, 2);
    layoutIds.put(LayoutIds.fragmentSenOneLanding, 3);
    layoutIds.put(LayoutIds.fragmentSenOneLogin, 4);
    layoutIds.put(LayoutIds.fragmentSenOneSignup, 5);
    layoutIds.put(LayoutIds.fragmentSignup, 6);
    layoutIds.put(LayoutIds.viewLoginForm, 7);
    layoutIds.put(LayoutIds.viewSenUserProfile, 8);
    layoutIds.put(LayoutIds.viewSignupForm, 9);
    layoutIds.put(LayoutIds.viewUserProfile, 10);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Three mappers, matching the capacity of 3, with new instances on each call.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.lormeria.bardeen.core.DataBinderMapperImpl());
    result.add(new com.lormeria.faraday.view.DataBinderMapperImpl());
    return result;
  }

  /**
   * Example: LayoutIds.viewSignupForm gives index 9, the tag must equal
   * "layout/view_signup_form_0", and SignupFormBindingImpl2 is returned. Index 6 builds
   * SignupFormBindingImpl for fragment_signup, so the two similar class names belong to different
   * layouts. Unknown ids return null, a missing tag throws RuntimeException, and a wrong tag
   * throws IllegalArgumentException.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          if ("layout/fragment_login_0".equals(tag)) {
            return new LoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_login is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/fragment_ruben_login_0".equals(tag)) {
            return new ScrollLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ruben_login is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/fragment_sen_one_landing_0".equals(tag)) {
            return new SignUpBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_sen_one_landing is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/fragment_sen_one_login_0".equals(tag)) {
            return new LoginScreenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_sen_one_login is invalid. Received: " + tag);
        }
        case  5: {
          if ("layout/fragment_sen_one_signup_0".equals(tag)) {
            return new SignupScreenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_sen_one_signup is invalid. Received: " + tag);
        }
        case  6: {
          if ("layout/fragment_signup_0".equals(tag)) {
            return new SignupFormBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_signup is invalid. Received: " + tag);
        }
        case  7: {
          if ("layout/view_login_form_0".equals(tag)) {
            return new AuthFormBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_login_form is invalid. Received: " + tag);
        }
        case  8: {
          if ("layout/view_sen_user_profile_0".equals(tag)) {
            return new ItemHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_sen_user_profile is invalid. Received: " + tag);
        }
        case  9: {
          if ("layout/view_signup_form_0".equals(tag)) {
            return new SignupFormBindingImpl2(component, view);
          }
          throw new IllegalArgumentException("The tag for view_signup_form is invalid. Received: " + tag);
        }
        case  10: {
          if ("layout/view_user_profile_0".equals(tag)) {
            return new ItemBannerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_user_profile is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for ids outside layoutIds, because every matched index either returns a binding
    // or throws.
    return null;
  }

  /**
   * For a known layout, this only checks that the first view has a tag. Every path that does not
   * throw returns null, including a null or empty array.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Only id 0 ("_all") and generated.BR.viewModel have names; any other id yields null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * Example: "layout/fragment_login_0" gives LayoutIds.fragmentLogin. A null or unknown tag gives
   * 0 rather than unboxing a null Integer.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  private static class InnerBrLookup {
    static final android.util.SparseArray<String> sKeys = new android.util.SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
      sKeys.put(generated.BR.viewModel, "viewModel");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * Must list the same ten tags as the cases in getDataBinder, so that a tag resolved here is
     * accepted there.
     */
    static final java.util.HashMap<String, Integer> sKeys = new java.util.HashMap<String, Integer>(10);

    static {
      sKeys.put("layout/fragment_login_0", LayoutIds.fragmentLogin);
      sKeys.put("layout/fragment_ruben_login_0", LayoutIds.fragmentRubenLogin);
      sKeys.put("layout/fragment_sen_one_landing_0", LayoutIds.fragmentSenOneLanding);
      sKeys.put("layout/fragment_sen_one_login_0", LayoutIds.fragmentSenOneLogin);
      sKeys.put("layout/fragment_sen_one_signup_0", LayoutIds.fragmentSenOneSignup);
      sKeys.put("layout/fragment_signup_0", LayoutIds.fragmentSignup);
      sKeys.put("layout/view_login_form_0", LayoutIds.viewLoginForm);
      sKeys.put("layout/view_sen_user_profile_0", LayoutIds.viewSenUserProfile);
      sKeys.put("layout/view_signup_form_0", LayoutIds.viewSignupForm);
      sKeys.put("layout/view_user_profile_0", LayoutIds.viewUserProfile);
    }
  }
}
