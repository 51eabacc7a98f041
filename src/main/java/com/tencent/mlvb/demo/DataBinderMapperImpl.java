/*
 * Resolves layout resource ids and root-view tags to binding objects for 21 layouts. A static
 * SparseIntArray turns an R.layout id into a local code from 1 to 21. getDataBinder switches on
 * that code, requires the root view's tag to equal the matching "layout/<name>_0" string, and
 * constructs the corresponding BindingImpl class. getLayoutId runs the other way, from tag to
 * R.layout id, through the lazily initialized InnerLayoutIdLookup, and convertBrIdToString names
 * BR ids through InnerBrLookup. The lookup tables must list the same layouts, and
 * collectDependencies returns two library mappers as dependencies.
 */
package com.tencent.mlvb.demo;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tencent.mlvb.demo.databinding.ActivityBaseBindingImpl;
import com.tencent.mlvb.demo.databinding.ActivityCommentListBindingImpl;
import com.tencent.mlvb.demo.databinding.ActivityComplaintSuggestionBindingImpl;
import com.tencent.mlvb.demo.databinding.ActivityCreateLiveBroadcastBindingImpl;
import com.tencent.mlvb.demo.databinding.ActivityHomeBindingImpl;
import com.tencent.mlvb.demo.databinding.ActivityLiveBroadcastDetailsBindingImpl;
import com.tencent.mlvb.demo.databinding.ActivityLoginBindingImpl;
import com.tencent.mlvb.demo.databinding.ActivityPraiseListBindingImpl;
import com.tencent.mlvb.demo.databinding.ActivityRewardListBindingImpl;
import com.tencent.mlvb.demo.databinding.ActivityRunningAaterBindingImpl;
import com.tencent.mlvb.demo.databinding.ActivitySettingBindingImpl;
import com.tencent.mlvb.demo.databinding.ActivityStartBindingImpl;
import com.tencent.mlvb.demo.databinding.ActivityTestMultiItemBindingImpl;
import com.tencent.mlvb.demo.databinding.ActivityTextShuBindingImpl;
import com.tencent.mlvb.demo.databinding.ActivityTitleTestBindingImpl;
import com.tencent.mlvb.demo.databinding.ActivityUserInfoBindingImpl;
import com.tencent.mlvb.demo.databinding.ActivityWebBindingImpl;
import com.tencent.mlvb.demo.databinding.FragmentHomeBindingImpl;
import com.tencent.mlvb.demo.databinding.FragmentMyBindingImpl;
import com.tencent.mlvb.demo.databinding.FragmentProcessBindingImpl;
import com.tencent.mlvb.demo.databinding.ItemTextShuBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Extends the androidx DataBinderMapper; every method is an override and all state lives in static
 * tables, so instances carry no fields.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Local codes start at 1 because SparseIntArray.get returns 0 for a missing key, and
     * getDataBinder reads any value above 0 as a known layout; each of the 21 codes must be
     * distinct and have its own switch case.
     */
    private static final int LAYOUT_ACTIVITYBASE = 1;

    private static final int LAYOUT_ACTIVITYCOMMENTLIST = 2;

    private static final int LAYOUT_ACTIVITYCOMPLAINTSUGGESTION = 3;

    private static final int LAYOUT_ACTIVITYCREATELIVEBROADCAST = 4;

    private static final int LAYOUT_ACTIVITYHOME = 5;

    private static final int LAYOUT_ACTIVITYLIVEBROADCASTDETAILS = 6;

    private static final int LAYOUT_ACTIVITYLOGIN = 7;

    private static final int LAYOUT_ACTIVITYPRAISELIST = 8;

    private static final int LAYOUT_ACTIVITYREWARDLIST = 9;

    private static final int LAYOUT_ACTIVITYRUNNINGAATER = 10;

    private static final int LAYOUT_ACTIVITYSETTING = 11;

    private static final int LAYOUT_ACTIVITYSTART = 12;

    private static final int LAYOUT_ACTIVITYTESTMULTIITEM = 13;

    private static final int LAYOUT_ACTIVITYTEXTSHU = 14;

    private static final int LAYOUT_ACTIVITYTITLETEST = 15;

    private static final int LAYOUT_ACTIVITYUSERINFO = 16;

    private static final int LAYOUT_ACTIVITYWEB = 17;

    private static final int LAYOUT_FRAGMENTHOME = 18;

    private static final int LAYOUT_FRAGMENTMY = 19;

    private static final int LAYOUT_FRAGMENTPROCESS = 20;

    private static final int LAYOUT_ITEMTEXTSHU = 21;

    /**
     * Keys are R.layout ids and values are the local codes above; 21 is only the initial capacity,
     * matching the 21 entries put below.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(21);

    static {
        // Filled once at class initialization; adding a layout needs a put here, a case in the
        // single-view getDataBinder and a tag entry in InnerLayoutIdLookup, or the tag lookup and
        // the binder lookup disagree.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_base, LAYOUT_ACTIVITYBASE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_comment_list, LAYOUT_ACTIVITYCOMMENTLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_complaint_suggestion, LAYOUT_ACTIVITYCOMPLAINTSUGGESTION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_create_live_broadcast, LAYOUT_ACTIVITYCREATELIVEBROADCAST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_home, LAYOUT_ACTIVITYHOME);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_live_broadcast_details, LAYOUT_ACTIVITYLIVEBROADCASTDETAILS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_praise_list, LAYOUT_ACTIVITYPRAISELIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_reward_list, LAYOUT_ACTIVITYREWARDLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_running_aater, LAYOUT_ACTIVITYRUNNINGAATER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_setting, LAYOUT_ACTIVITYSETTING);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_start, LAYOUT_ACTIVITYSTART);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_test_multi_item, LAYOUT_ACTIVITYTESTMULTIITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_text_shu, LAYOUT_ACTIVITYTEXTSHU);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_title_test, LAYOUT_ACTIVITYTITLETEST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_user_info, LAYOUT_ACTIVITYUSERINFO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_web, LAYOUT_ACTIVITYWEB);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_my, LAYOUT_FRAGMENTMY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_process, LAYOUT_FRAGMENTPROCESS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_text_shu, LAYOUT_ITEMTEXTSHU);
    }

    /**
     * Returns null for any layoutId outside the table without looking at the view; for a known id
     * it needs a non-null tag and an exact tag match, otherwise it throws. Example:
     * R.layout.activity_login maps to code 7, so a view tagged "layout/activity_login_0" yields an
     * ActivityLoginBindingImpl, while a tag ending "_1" raises IllegalArgumentException.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view,
                                         int layoutId) {
        // A layoutId that was never put comes back as 0 here, which the next check treats as
        // unknown.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            // The tag check runs before the switch, so every known layout fails with
            // RuntimeException when the view is untagged, whatever its case.
            final Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // There is no default branch: a positive code without a case would fall out of the
            // switch and return null, so each code in the table needs a case below.
            switch (localizedLayoutId) {
                case LAYOUT_ACTIVITYBASE: {
                    // The tag is an Object compared with String.equals, so a tag of any other
                    // type, or any other string, takes the throw path below.
                    if ("layout/activity_base_0".equals(tag)) {
                        return new ActivityBaseBindingImpl(component, view);
                    }
                    // Putting the received tag in the message shows which layout name or suffix
                    // the view actually carried.
                    throw new IllegalArgumentException("The tag for activity_base is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYCOMMENTLIST: {
                    if ("layout/activity_comment_list_0".equals(tag)) {
                        return new ActivityCommentListBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_comment_list is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYCOMPLAINTSUGGESTION: {
                    if ("layout/activity_complaint_suggestion_0".equals(tag)) {
                        return new ActivityComplaintSuggestionBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_complaint_suggestion is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYCREATELIVEBROADCAST: {
                    if ("layout/activity_create_live_broadcast_0".equals(tag)) {
                        return new ActivityCreateLiveBroadcastBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_create_live_broadcast is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYHOME: {
                    if ("layout/activity_home_0".equals(tag)) {
                        return new ActivityHomeBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_home is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYLIVEBROADCASTDETAILS: {
                    if ("layout/activity_live_broadcast_details_0".equals(tag)) {
                        return new ActivityLiveBroadcastDetailsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_live_broadcast_details is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYLOGIN: {
                    if ("layout/activity_login_0".equals(tag)) {
                        return new ActivityLoginBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYPRAISELIST: {
                    if ("layout/activity_praise_list_0".equals(tag)) {
                        return new ActivityPraiseListBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_praise_list is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYREWARDLIST: {
                    if ("layout/activity_reward_list_0".equals(tag)) {
                        return new ActivityRewardListBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_reward_list is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYRUNNINGAATER: {
                    if ("layout/activity_running_aater_0".equals(tag)) {
                        return new ActivityRunningAaterBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_running_aater is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYSETTING: {
                    if ("layout/activity_setting_0".equals(tag)) {
                        return new ActivitySettingBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYSTART: {
                    if ("layout/activity_start_0".equals(tag)) {
                        return new ActivityStartBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_start is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYTESTMULTIITEM: {
                    if ("layout/activity_test_multi_item_0".equals(tag)) {
                        return new ActivityTestMultiItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_test_multi_item is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYTEXTSHU: {
                    if ("layout/activity_text_shu_0".equals(tag)) {
                        return new ActivityTextShuBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_text_shu is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYTITLETEST: {
                    if ("layout/activity_title_test_0".equals(tag)) {
                        return new ActivityTitleTestBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_title_test is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYUSERINFO: {
                    if ("layout/activity_user_info_0".equals(tag)) {
                        return new ActivityUserInfoBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_user_info is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYWEB: {
                    if ("layout/activity_web_0".equals(tag)) {
                        return new ActivityWebBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_web is invalid. Received: " + tag);
                }
                // Fragment layouts go through the same root-tag check as activity layouts; the
                // mapper treats them no differently.
                case LAYOUT_FRAGMENTHOME: {
                    if ("layout/fragment_home_0".equals(tag)) {
                        return new FragmentHomeBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTMY: {
                    if ("layout/fragment_my_0".equals(tag)) {
                        return new FragmentMyBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_my is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTPROCESS: {
                    if ("layout/fragment_process_0".equals(tag)) {
                        return new FragmentProcessBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_process is invalid. Received: " + tag);
                }
                // Last of the 21 cases; the item layout follows the same exact-tag rule as the
                // screen layouts.
                case LAYOUT_ITEMTEXTSHU: {
                    if ("layout/item_text_shu_0".equals(tag)) {
                        return new ItemTextShuBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_text_shu is invalid. Received: " + tag);
                }
            }
        }
        // Reached when the layoutId is not in the table, or a positive code has no case; callers
        // then get no binding from this mapper.
        return null;
    }

    /**
     * Multi-root overload: a null or empty array returns null; for a known layout only views[0] is
     * checked, and an untagged one throws RuntimeException. Every path that does not throw returns
     * null, so no binding is ever built from a view array here.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
                                         int layoutId) {
        if (views == null || views.length == 0) {
            return null;
        }
        // Same positive-code test as the single-view overload, used here only to decide whether
        // the tag check applies.
        if (INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) > 0) {
            if (views[0].getTag() == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    /**
     * Inverse of the binder lookup: maps a tag string to its R.layout id, returning 0 for a null
     * tag or an unknown one. Example: "layout/activity_web_0" gives R.layout.activity_web, while
     * "layout/activity_web_1" gives 0.
     */
    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        // First access to InnerLayoutIdLookup.sKeys triggers that holder's static initializer, so
        // the HashMap is built on the first getLayoutId call rather than when this class loads.
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        // The null check keeps an unknown tag from unboxing a null Integer, which would throw
        // NullPointerException.
        return tmpVal == null ? 0 : tmpVal;
    }

    /**
     * Only BR._all (0) has a name, "_all"; SparseArray.get returns null for every other id.
     */
    @Override
    public String convertBrIdToString(int localId) {
        return InnerBrLookup.sKeys.get(localId);
    }

    /**
     * Builds a new list with fresh mapper instances on each call; the two entries come from the
     * androidx base adapters and the com.chad.library module.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.chad.library.DataBinderMapperImpl());
        return result;
    }

    /**
     * Keys must be the same literals getDataBinder compares against, each paired with the R.layout
     * id that INTERNAL_LAYOUT_ID_LOOKUP uses, so a tag resolves to a layout the single-view
     * overload accepts.
     */
    private static class InnerLayoutIdLookup {
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(21);

        static {
            sKeys.put("layout/activity_base_0", R.layout.activity_base);
            sKeys.put("layout/activity_comment_list_0", R.layout.activity_comment_list);
            sKeys.put("layout/activity_complaint_suggestion_0", R.layout.activity_complaint_suggestion);
            sKeys.put("layout/activity_create_live_broadcast_0", R.layout.activity_create_live_broadcast);
            sKeys.put("layout/activity_home_0", R.layout.activity_home);
            sKeys.put("layout/activity_live_broadcast_details_0", R.layout.activity_live_broadcast_details);
            sKeys.put("layout/activity_login_0", R.layout.activity_login);
            sKeys.put("layout/activity_praise_list_0", R.layout.activity_praise_list);
            sKeys.put("layout/activity_reward_list_0", R.layout.activity_reward_list);
            sKeys.put("layout/activity_running_aater_0", R.layout.activity_running_aater);
            sKeys.put("layout/activity_setting_0", R.layout.activity_setting);
            sKeys.put("layout/activity_start_0", R.layout.activity_start);
            sKeys.put("layout/activity_test_multi_item_0", R.layout.activity_test_multi_item);
            sKeys.put("layout/activity_text_shu_0", R.layout.activity_text_shu);
            sKeys.put("layout/activity_title_test_0", R.layout.activity_title_test);
            sKeys.put("layout/activity_user_info_0", R.layout.activity_user_info);
            sKeys.put("layout/activity_web_0", R.layout.activity_web);
            sKeys.put("layout/fragment_home_0", R.layout.fragment_home);
            sKeys.put("layout/fragment_my_0", R.layout.fragment_my);
            sKeys.put("layout/fragment_process_0", R.layout.fragment_process);
            sKeys.put("layout/item_text_shu_0", R.layout.item_text_shu);
        }
    }

    /**
     * Holds the one BR entry; like InnerLayoutIdLookup it is initialized on first use of sKeys.
     */
    private static class InnerBrLookup {
        static final SparseArray<String> sKeys = new SparseArray<String>(1);

        static {
            // BR._all is 0, the only BR id this module defines.
            sKeys.put(BR._all, "_all");
        }
    }
}
