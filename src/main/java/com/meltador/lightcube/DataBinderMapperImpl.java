/*
 * Maps Android layout resource ids and view tag strings to the data binding classes of this
 * module's 23 layouts. A layout id is first turned into a small internal number through
 * INTERNAL_LAYOUT_ID_LOOKUP. The switch in getDataBinder then checks the root view's tag against
 * the one tag that layout expects and builds the matching binding. getLayoutId works the other
 * way, from a tag string back to the layout id, through InnerLayoutIdLookup, and
 * convertBrIdToString reads InnerBrLookup. All tables are static and filled once in static
 * initializers, so every instance shares them; collectDependencies names two more mappers from
 * other packages.
 */
package com.meltador.lightcube;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meltador.lightcube.databinding.ActivityAboutBindingImpl;
import com.meltador.lightcube.databinding.ActivityAnalyseResultBindingImpl;
import com.meltador.lightcube.databinding.ActivityCompareResultBindingImpl;
import com.meltador.lightcube.databinding.ActivityFuncIntroduceBindingImpl;
import com.meltador.lightcube.databinding.ActivityIssueBindingImpl;
import com.meltador.lightcube.databinding.ActivityLaunchBindingImpl;
import com.meltador.lightcube.databinding.ActivityLightCompareRecordBindingImpl;
import com.meltador.lightcube.databinding.ActivityLightCubeSpecBindingImpl;
import com.meltador.lightcube.databinding.ActivityLoginBindingImpl;
import com.meltador.lightcube.databinding.ActivityMainBindingImpl;
import com.meltador.lightcube.databinding.ActivityMatterAnaliseBindingImpl;
import com.meltador.lightcube.databinding.ActivityMatterAnalyseRecordBindingImpl;
import com.meltador.lightcube.databinding.ActivityMatterAnalyseTypeBindingImpl;
import com.meltador.lightcube.databinding.ActivityMyDeviceBindingImpl;
import com.meltador.lightcube.databinding.ActivityMyLightCubeBindingImpl;
import com.meltador.lightcube.databinding.ActivityMyLightCubeCardBindingImpl;
import com.meltador.lightcube.databinding.ActivityRecordLightInfoBindingImpl;
import com.meltador.lightcube.databinding.ActivitySearchBindingImpl;
import com.meltador.lightcube.databinding.ActivityUseIntroBindingImpl;
import com.meltador.lightcube.databinding.ActivityWebviewBindingImpl;
import com.meltador.lightcube.databinding.FragmentHomeBindingImpl;
import com.meltador.lightcube.databinding.FragmentMatterAnalyseRecordBindingImpl;
import com.meltador.lightcube.databinding.FragmentMineBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Every method overrides the data binding library's DataBinderMapper, and the class keeps no
 * instance fields, so any instance gives the same answers.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal numbers run from 1 to 23 with no gaps. 0 stays free because SparseIntArray.get
   * returns 0 for a missing key, and getDataBinder reads that 0 as a layout this mapper does not
   * handle. To add a layout, give it a new number here, an entry in the static block below, a case
   * in the switch and a tag entry in InnerLayoutIdLookup.
   */
  private static final int LAYOUT_ACTIVITYABOUT = 1;

  private static final int LAYOUT_ACTIVITYANALYSERESULT = 2;

  private static final int LAYOUT_ACTIVITYCOMPARERESULT = 3;

  private static final int LAYOUT_ACTIVITYFUNCINTRODUCE = 4;

  private static final int LAYOUT_ACTIVITYISSUE = 5;

  private static final int LAYOUT_ACTIVITYLAUNCH = 6;

  private static final int LAYOUT_ACTIVITYLIGHTCOMPARERECORD = 7;

  private static final int LAYOUT_ACTIVITYLIGHTCUBESPEC = 8;

  private static final int LAYOUT_ACTIVITYLOGIN = 9;

  private static final int LAYOUT_ACTIVITYMAIN = 10;

  private static final int LAYOUT_ACTIVITYMATTERANALISE = 11;

  private static final int LAYOUT_ACTIVITYMATTERANALYSERECORD = 12;

  private static final int LAYOUT_ACTIVITYMATTERANALYSETYPE = 13;

  private static final int LAYOUT_ACTIVITYMYDEVICE = 14;

  private static final int LAYOUT_ACTIVITYMYLIGHTCUBE = 15;

  private static final int LAYOUT_ACTIVITYMYLIGHTCUBECARD = 16;

  private static final int LAYOUT_ACTIVITYRECORDLIGHTINFO = 17;

  private static final int LAYOUT_ACTIVITYSEARCH = 18;

  private static final int LAYOUT_ACTIVITYUSEINTRO = 19;

  private static final int LAYOUT_ACTIVITYWEBVIEW = 20;

  private static final int LAYOUT_FRAGMENTHOME = 21;

  private static final int LAYOUT_FRAGMENTMATTERANALYSERECORD = 22;

  /**
   * This highest number equals the entry count of both lookup tables and the capacity given to
   * them.
   */
  private static final int LAYOUT_FRAGMENTMINE = 23;

  /**
   * Keys are R.layout resource ids and values are the internal numbers above. The capacity of 23
   * holds every entry put in the static block.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(23);

  static {
    // Runs once when the class is initialized, so the table is full before any getDataBinder call
    // can read it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_about, LAYOUT_ACTIVITYABOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_analyse_result, LAYOUT_ACTIVITYANALYSERESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_compare_result, LAYOUT_ACTIVITYCOMPARERESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_func_introduce, LAYOUT_ACTIVITYFUNCINTRODUCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_issue, LAYOUT_ACTIVITYISSUE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_launch, LAYOUT_ACTIVITYLAUNCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_light_compare_record, LAYOUT_ACTIVITYLIGHTCOMPARERECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_light_cube_spec, LAYOUT_ACTIVITYLIGHTCUBESPEC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_matter_analise, LAYOUT_ACTIVITYMATTERANALISE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_matter_analyse_record, LAYOUT_ACTIVITYMATTERANALYSERECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_matter_analyse_type, LAYOUT_ACTIVITYMATTERANALYSETYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_device, LAYOUT_ACTIVITYMYDEVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_light_cube, LAYOUT_ACTIVITYMYLIGHTCUBE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_light_cube_card, LAYOUT_ACTIVITYMYLIGHTCUBECARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_record_light_info, LAYOUT_ACTIVITYRECORDLIGHTINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search, LAYOUT_ACTIVITYSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_use_intro, LAYOUT_ACTIVITYUSEINTRO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_webview, LAYOUT_ACTIVITYWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_matter_analyse_record, LAYOUT_FRAGMENTMATTERANALYSERECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mine, LAYOUT_FRAGMENTMINE);
  }

  /**
   * Builds the binding for one inflated root view. For example, R.layout.fragment_home looks up to
   * 21; the tag must then equal "layout/fragment_home_0", and a FragmentHomeBindingImpl comes
   * back. A layout id missing from the table looks up to 0, and the method returns null without
   * reading the view.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only ids found in the table reach the tag checks, so the view's tag is never read for other
    // ids.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A mapped layout whose root view has no tag cannot be checked, so it fails with a
      // RuntimeException instead of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        // Each case accepts only its own layout's exact tag string. The comparison uses
        // String.equals, so a tag that is not a String never matches. Any other tag throws
        // IllegalArgumentException naming the layout and the tag received.
        case  LAYOUT_ACTIVITYABOUT: {
          if ("layout/activity_about_0".equals(tag)) {
            return new ActivityAboutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_about is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYANALYSERESULT: {
          if ("layout/activity_analyse_result_0".equals(tag)) {
            return new ActivityAnalyseResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_analyse_result is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCOMPARERESULT: {
          if ("layout/activity_compare_result_0".equals(tag)) {
            return new ActivityCompareResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_compare_result is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFUNCINTRODUCE: {
          if ("layout/activity_func_introduce_0".equals(tag)) {
            return new ActivityFuncIntroduceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_func_introduce is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYISSUE: {
          if ("layout/activity_issue_0".equals(tag)) {
            return new ActivityIssueBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_issue is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLAUNCH: {
          if ("layout/activity_launch_0".equals(tag)) {
            return new ActivityLaunchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_launch is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLIGHTCOMPARERECORD: {
          if ("layout/activity_light_compare_record_0".equals(tag)) {
            return new ActivityLightCompareRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_light_compare_record is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLIGHTCUBESPEC: {
          if ("layout/activity_light_cube_spec_0".equals(tag)) {
            return new ActivityLightCubeSpecBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_light_cube_spec is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGIN: {
          if ("layout/activity_login_0".equals(tag)) {
            return new ActivityLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMATTERANALISE: {
          if ("layout/activity_matter_analise_0".equals(tag)) {
            return new ActivityMatterAnaliseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_matter_analise is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMATTERANALYSERECORD: {
          if ("layout/activity_matter_analyse_record_0".equals(tag)) {
            return new ActivityMatterAnalyseRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_matter_analyse_record is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMATTERANALYSETYPE: {
          if ("layout/activity_matter_analyse_type_0".equals(tag)) {
            return new ActivityMatterAnalyseTypeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_matter_analyse_type is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMYDEVICE: {
          if ("layout/activity_my_device_0".equals(tag)) {
            return new ActivityMyDeviceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_device is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMYLIGHTCUBE: {
          if ("layout/activity_my_light_cube_0".equals(tag)) {
            return new ActivityMyLightCubeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_light_cube is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMYLIGHTCUBECARD: {
          if ("layout/activity_my_light_cube_card_0".equals(tag)) {
            return new ActivityMyLightCubeCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_light_cube_card is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRECORDLIGHTINFO: {
          if ("layout/activity_record_light_info_0".equals(tag)) {
            return new ActivityRecordLightInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_record_light_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSEARCH: {
          if ("layout/activity_search_0".equals(tag)) {
            return new ActivitySearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_search is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUSEINTRO: {
          if ("layout/activity_use_intro_0".equals(tag)) {
            return new ActivityUseIntroBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_use_intro is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWEBVIEW: {
          if ("layout/activity_webview_0".equals(tag)) {
            return new ActivityWebviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_webview is invalid. Received: " + tag);
        }
        // Fragment layouts go through the same tag check as activity layouts; nothing in this
        // method tells them apart.
        case  LAYOUT_FRAGMENTHOME: {
          if ("layout/fragment_home_0".equals(tag)) {
            return new FragmentHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMATTERANALYSERECORD: {
          if ("layout/fragment_matter_analyse_record_0".equals(tag)) {
            return new FragmentMatterAnalyseRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_matter_analyse_record is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMINE: {
          if ("layout/fragment_mine_0".equals(tag)) {
            return new FragmentMineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mine is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is missing from INTERNAL_LAYOUT_ID_LOOKUP, because every
    // case from 1 to 23 either returns a binding or throws.
    return null;
  }

  /**
   * Handles a layout whose root is several views, and only views[0] supplies the tag. A null or
   * empty array returns null before any lookup.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      // As in the single-view method, a mapped layout whose first view has no tag throws rather
      // than returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no cases. Once the tag check passes, every layout id falls through to
      // return null.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Looks up the R.layout id for a root view tag through InnerLayoutIdLookup. A null or unknown
   * tag gives 0. For example, "layout/fragment_mine_0" gives R.layout.fragment_mine, but
   * "layout/fragment_mine_1" gives 0 because only the _0 tags are stored.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // Reading InnerLayoutIdLookup.sKeys here is the first access that initializes that nested
    // class and fills its map.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The Integer is unboxed only after the null test, so a missing key returns 0 instead of
    // throwing.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Looks up the name for a binding id in InnerBrLookup: 0 gives "_all", and any other id gives
   * null, since SparseArray.get returns null for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Builds a new list on each call, holding two new mapper instances: one from
   * androidx.databinding.library.baseAdapters and one from com.fastaac.base. The capacity of 2
   * matches the two adds.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.fastaac.base.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds the single id-to-name pair read by convertBrIdToString. Being a nested class, it is
   * initialized only when sKeys is first read.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  /**
   * Maps tag strings to R.layout ids for getLayoutId, the reverse of the tag checks in
   * getDataBinder. Its 23 keys must match the case strings there exactly, or the two directions
   * disagree about which layout a tag belongs to.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(23);

    static {
      // Each key has the form layout/<layout name>_0, and each value is the same R.layout id that
      // INTERNAL_LAYOUT_ID_LOOKUP uses as its key.
      sKeys.put("layout/activity_about_0", com.meltador.lightcube.R.layout.activity_about);
      sKeys.put("layout/activity_analyse_result_0", com.meltador.lightcube.R.layout.activity_analyse_result);
      sKeys.put("layout/activity_compare_result_0", com.meltador.lightcube.R.layout.activity_compare_result);
      sKeys.put("layout/activity_func_introduce_0", com.meltador.lightcube.R.layout.activity_func_introduce);
      sKeys.put("layout/activity_issue_0", com.meltador.lightcube.R.layout.activity_issue);
      sKeys.put("layout/activity_launch_0", com.meltador.lightcube.R.layout.activity_launch);
      sKeys.put("layout/activity_light_compare_record_0", com.meltador.lightcube.R.layout.activity_light_compare_record);
      sKeys.put("layout/activity_light_cube_spec_0", com.meltador.lightcube.R.layout.activity_light_cube_spec);
      sKeys.put("layout/activity_login_0", com.meltador.lightcube.R.layout.activity_login);
      sKeys.put("layout/activity_main_0", com.meltador.lightcube.R.layout.activity_main);
      sKeys.put("layout/activity_matter_analise_0", com.meltador.lightcube.R.layout.activity_matter_analise);
      sKeys.put("layout/activity_matter_analyse_record_0", com.meltador.lightcube.R.layout.activity_matter_analyse_record);
      sKeys.put("layout/activity_matter_analyse_type_0", com.meltador.lightcube.R.layout.activity_matter_analyse_type);
      sKeys.put("layout/activity_my_device_0", com.meltador.lightcube.R.layout.activity_my_device);
      sKeys.put("layout/activity_my_light_cube_0", com.meltador.lightcube.R.layout.activity_my_light_cube);
      sKeys.put("layout/activity_my_light_cube_card_0", com.meltador.lightcube.R.layout.activity_my_light_cube_card);
      sKeys.put("layout/activity_record_light_info_0", com.meltador.lightcube.R.layout.activity_record_light_info);
      sKeys.put("layout/activity_search_0", com.meltador.lightcube.R.layout.activity_search);
      sKeys.put("layout/activity_use_intro_0", com.meltador.lightcube.R.layout.activity_use_intro);
      sKeys.put("layout/activity_webview_0", com.meltador.lightcube.R.layout.activity_webview);
      sKeys.put("layout/fragment_home_0", com.meltador.lightcube.R.layout.fragment_home);
      sKeys.put("layout/fragment_matter_analyse_record_0", com.meltador.lightcube.R.layout.fragment_matter_analyse_record);
      // This is the 23rd entry. HashMap rounds the requested 23 up to a capacity of 32, with a
      // resize threshold of 24, so all entries fit without a resize.
      sKeys.put("layout/fragment_mine_0", com.meltador.lightcube.R.layout.fragment_mine);
    }
  }
}
