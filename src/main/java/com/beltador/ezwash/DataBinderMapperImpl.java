/*
 * Connects inflated layout views to their binding classes, and maps tags and ids back to layouts
 * and names. getDataBinder turns a layout resource id into a local code through
 * INTERNAL_LAYOUT_ID_LOOKUP. It then checks the root view's tag against the expected
 * "layout/<name>_0" string and constructs the matching binding. getLayoutId goes the other way,
 * from a tag string to a resource id, through InnerLayoutIdLookup, and convertBrIdToString gives
 * the name for each BR id. The three tables are static and filled in static initializers, so the
 * layout list, the tag strings and the switch cases have to change together.
 */
package com.beltador.ezwash;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.beltador.ezwash.databinding.ActivityDashboardBindingImpl;
import com.beltador.ezwash.databinding.ActivityDeliveryBindingImpl;
import com.beltador.ezwash.databinding.ActivityMapsBindingImpl;
import com.beltador.ezwash.databinding.ActivityOrderDetailBindingImpl;
import com.beltador.ezwash.databinding.ActivitySetUpBindingImpl;
import com.beltador.ezwash.databinding.ActivitySignInBindingImpl;
import com.beltador.ezwash.databinding.PickupRequestFragmentBindingImpl;
import com.beltador.ezwash.databinding.PickupRequestSuccessDialogFragmentBindingImpl;
import java.lang.IllegalArgumentException;
import java.lang.Integer;
import java.lang.Object;
import java.lang.Override;
import java.lang.RuntimeException;
import java.lang.String;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local codes start at 1 because SparseIntArray.get returns 0 for a missing key, and
   * getDataBinder treats 0 as an unknown layout.
   */
  private static final int LAYOUT_ACTIVITYDASHBOARD = 1;

  private static final int LAYOUT_ACTIVITYDELIVERY = 2;

  private static final int LAYOUT_ACTIVITYMAPS = 3;

  private static final int LAYOUT_ACTIVITYORDERDETAIL = 4;

  private static final int LAYOUT_ACTIVITYSETUP = 5;

  private static final int LAYOUT_ACTIVITYSIGNIN = 6;

  private static final int LAYOUT_PICKUPREQUESTFRAGMENT = 7;

  private static final int LAYOUT_PICKUPREQUESTSUCCESSDIALOGFRAGMENT = 8;

  /**
   * Keys are R.layout resource ids and values are the local codes above, one entry for each of the
   * eight layouts.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(8);

  static {
    // A layout left out of this table makes getDataBinder return null for it, even if a case
    // exists in the switch.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.beltador.ezwash.R.layout.activity_dashboard, LAYOUT_ACTIVITYDASHBOARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.beltador.ezwash.R.layout.activity_delivery, LAYOUT_ACTIVITYDELIVERY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.beltador.ezwash.R.layout.activity_maps, LAYOUT_ACTIVITYMAPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.beltador.ezwash.R.layout.activity_order_detail, LAYOUT_ACTIVITYORDERDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.beltador.ezwash.R.layout.activity_set_up, LAYOUT_ACTIVITYSETUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.beltador.ezwash.R.layout.activity_sign_in, LAYOUT_ACTIVITYSIGNIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.beltador.ezwash.R.layout.pickup_request_fragment, LAYOUT_PICKUPREQUESTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.beltador.ezwash.R.layout.pickup_request_success_dialog_fragment, LAYOUT_PICKUPREQUESTSUCCESSDIALOGFRAGMENT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.activity_maps yields 3, while any other layout id yields the default
    // 0, which skips the switch.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag records which layout was inflated. A null tag fails here, before any case is
      // tried.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only its own "_0" tag and throws IllegalArgumentException for anything
      // else, including a tag from a different layout.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYDASHBOARD: {
          // Calling equals on the literal means a tag that is not a String simply fails the match
          // instead of throwing a cast error.
          if ("layout/activity_dashboard_0".equals(tag)) {
            return new ActivityDashboardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_dashboard is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDELIVERY: {
          if ("layout/activity_delivery_0".equals(tag)) {
            return new ActivityDeliveryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_delivery is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAPS: {
          if ("layout/activity_maps_0".equals(tag)) {
            return new ActivityMapsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_maps is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYORDERDETAIL: {
          if ("layout/activity_order_detail_0".equals(tag)) {
            return new ActivityOrderDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_order_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETUP: {
          if ("layout/activity_set_up_0".equals(tag)) {
            return new ActivitySetUpBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_set_up is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSIGNIN: {
          if ("layout/activity_sign_in_0".equals(tag)) {
            return new ActivitySignInBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_sign_in is invalid. Received: " + tag);
        }
        case  LAYOUT_PICKUPREQUESTFRAGMENT: {
          if ("layout/pickup_request_fragment_0".equals(tag)) {
            return new PickupRequestFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pickup_request_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_PICKUPREQUESTSUCCESSDIALOGFRAGMENT: {
          if ("layout/pickup_request_success_dialog_fragment_0".equals(tag)) {
            return new PickupRequestSuccessDialogFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pickup_request_success_dialog_fragment is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids missing from INTERNAL_LAYOUT_ID_LOOKUP, because the lookup holds
    // only codes 1 to 8 and every case either returns or throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Returns null for every layout, so none of these bindings is created from an array of root
    // views.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0, the same not-found value the lookups here use.
    if (tag == null) {
      return 0;
    }
    // The holder class is loaded, and its table filled, only on the first call. For example,
    // "layout/activity_sign_in_0" gives R.layout.activity_sign_in, and an unknown tag gives 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns null for any id outside 0 to 2, because this SparseArray.get call passes no default.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The list always holds exactly one entry, the mapper from the data binding base adapters
    // library.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Turns a BR id into its name. Keys must equal the constants in BR, so for example 1 is
   * "viewModel" and 2 is "viewmodel".
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "viewModel");
      sKeys.put(2, "viewmodel");
    }
  }

  /**
   * Keys are the same tag strings that getDataBinder compares against, so renaming a tag means
   * editing both places.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(8);

    static {
      // Every tag ends in "_0", the only variant getDataBinder accepts for its layout.
      sKeys.put("layout/activity_dashboard_0", com.beltador.ezwash.R.layout.activity_dashboard);
      sKeys.put("layout/activity_delivery_0", com.beltador.ezwash.R.layout.activity_delivery);
      sKeys.put("layout/activity_maps_0", com.beltador.ezwash.R.layout.activity_maps);
      sKeys.put("layout/activity_order_detail_0", com.beltador.ezwash.R.layout.activity_order_detail);
      sKeys.put("layout/activity_set_up_0", com.beltador.ezwash.R.layout.activity_set_up);
      sKeys.put("layout/activity_sign_in_0", com.beltador.ezwash.R.layout.activity_sign_in);
      sKeys.put("layout/pickup_request_fragment_0", com.beltador.ezwash.R.layout.pickup_request_fragment);
      sKeys.put("layout/pickup_request_success_dialog_fragment_0", com.beltador.ezwash.R.layout.pickup_request_success_dialog_fragment);
    }
  }
}
