/*
 * Resolves layout resource ids to this module's binding implementations, and resolves tags back to
 * layout ids. getDataBinder turns the resource id into a small local code through
 * INTERNAL_LAYOUT_ID_LOOKUP, then checks the root view's tag before it builds the binding.
 * getLayoutId goes the other way, from tag to resource id, through InnerLayoutIdLookup.
 * convertBrIdToString names BR ids, and collectDependencies returns the base adapters' mapper.
 * Static initialisers fill both lookup tables, and after that the tables are only read.
 */
package com.jalvolin.myapplication;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import com.jalvolin.myapplication.databinding.ActivityAboutBindingImpl;
import com.jalvolin.myapplication.databinding.ActivityAnchorIntroduceListBindingImpl;
import com.jalvolin.myapplication.databinding.ActivitySettingBindingImpl;
import com.jalvolin.myapplication.databinding.FragmentMineBindingImpl;
import com.jalvolin.myapplication.databinding.FragmentSlideBindingImpl;
import com.jalvolin.myapplication.databinding.ItemAnchorDetailThumbnailsBindingImpl;
import com.jalvolin.myapplication.databinding.NewTitleBarBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps the app's bound layouts to their binding classes. A layout's root must carry the tag
 * "layout/<name>_0".
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local codes start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 marks a
   * layout that this mapper does not own.
   */
  private static final int LAYOUT_ACTIVITYABOUT = 1;

  private static final int LAYOUT_ACTIVITYANCHORINTRODUCELIST = 2;

  private static final int LAYOUT_ACTIVITYSETTING = 3;

  private static final int LAYOUT_FRAGMENTMINE = 4;

  private static final int LAYOUT_FRAGMENTSLIDE = 5;

  private static final int LAYOUT_ITEMANCHORDETAILTHUMBNAILS = 6;

  private static final int LAYOUT_NEWTITLEBAR = 7;

  /**
   * Keyed by R.layout resource id and valued by the local codes above, sized for the seven bound
   * layouts.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(7);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalvolin.myapplication.R.layout.activity_about, LAYOUT_ACTIVITYABOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalvolin.myapplication.R.layout.activity_anchor_introduce_list, LAYOUT_ACTIVITYANCHORINTRODUCELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalvolin.myapplication.R.layout.activity_setting, LAYOUT_ACTIVITYSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalvolin.myapplication.R.layout.fragment_mine, LAYOUT_FRAGMENTMINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalvolin.myapplication.R.layout.fragment_slide, LAYOUT_FRAGMENTSLIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalvolin.myapplication.R.layout.item_anchor_detail_thumbnails, LAYOUT_ITEMANCHORDETAILTHUMBNAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalvolin.myapplication.R.layout.new_title_bar, LAYOUT_NEWTITLEBAR);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.fragment_mine maps to 4, and a resource id that is not in the table
    // maps to 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // A non-positive code means the layout is not in the table, so control falls through to the
    // final null return.
    if(localizedLayoutId > 0) {
      // The tag is checked before the switch, so every owned layout fails with the same message
      // when its root has no tag.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYABOUT: {
          // Calling equals on the literal returns false for a tag that is not a String, which
          // leads to the IllegalArgumentException below rather than a ClassCastException.
          if ("layout/activity_about_0".equals(tag)) {
            return new ActivityAboutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_about is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYANCHORINTRODUCELIST: {
          if ("layout/activity_anchor_introduce_list_0".equals(tag)) {
            return new ActivityAnchorIntroduceListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_anchor_introduce_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETTING: {
          if ("layout/activity_setting_0".equals(tag)) {
            return new ActivitySettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMINE: {
          if ("layout/fragment_mine_0".equals(tag)) {
            return new FragmentMineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mine is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSLIDE: {
          if ("layout/fragment_slide_0".equals(tag)) {
            return new FragmentSlideBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_slide is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMANCHORDETAILTHUMBNAILS: {
          if ("layout/item_anchor_detail_thumbnails_0".equals(tag)) {
            return new ItemAnchorDetailThumbnailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_anchor_detail_thumbnails is invalid. Received: " + tag);
        }
        case  LAYOUT_NEWTITLEBAR: {
          if ("layout/new_title_bar_0".equals(tag)) {
            return new NewTitleBarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for new_title_bar is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for codes of 0 or less, because every code in the table has a case that either
    // returns or throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // No bound layout has a <merge> root.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0, the same value as an unknown tag.
    if (tag == null) {
      return 0;
    }
    // Looks up by the full tag: for example, "layout/new_title_bar_0" yields
    // R.layout.new_title_bar. The Integer is unboxed only after the null check.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // An id outside 0 to 2 returns null, because SparseArray.get gives null for a missing key.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 fits the single dependency, and a new mapper instance is built on every call.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * A nested holder class, so the JVM builds the BR name table only when the table is first used.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      sKeys.put(BR._all, "_all");
      sKeys.put(BR.mineViewModel, "mineViewModel");
      sKeys.put(BR.viewModel, "viewModel");
    }
  }

  /**
   * The inverse direction of INTERNAL_LAYOUT_ID_LOOKUP, mapping tag string to resource id; it is
   * built lazily in the same way as InnerBrLookup.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(7);

    static {
      sKeys.put("layout/activity_about_0", com.jalvolin.myapplication.R.layout.activity_about);
      sKeys.put("layout/activity_anchor_introduce_list_0", com.jalvolin.myapplication.R.layout.activity_anchor_introduce_list);
      sKeys.put("layout/activity_setting_0", com.jalvolin.myapplication.R.layout.activity_setting);
      sKeys.put("layout/fragment_mine_0", com.jalvolin.myapplication.R.layout.fragment_mine);
      sKeys.put("layout/fragment_slide_0", com.jalvolin.myapplication.R.layout.fragment_slide);
      sKeys.put("layout/item_anchor_detail_thumbnails_0", com.jalvolin.myapplication.R.layout.item_anchor_detail_thumbnails);
      sKeys.put("layout/new_title_bar_0", com.jalvolin.myapplication.R.layout.new_title_bar);
    }
  }
}
