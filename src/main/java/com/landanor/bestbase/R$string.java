/*
 * Maps string resource names to the int ids that Android resource lookups take, one field per
 * string. Every id shares the upper half 0x7f0e, and the lower half rises with the alphabetical
 * order of the names, so no two fields hold the same id. Most fields are compile-time constants
 * that javac copies into any class reading them. Three are instead assigned in the static
 * initializer at the end.
 */
package com.landanor.bestbase;

/**
 * Declared final so it cannot be subclassed. Every member is static, so callers read ids through
 * the class name without an instance.
 */
public final class R$string {

  /**
   * The fields beginning abc_ take ids 0x7f0e0000 through 0x7f0e0026 in declaration order, with
   * the low half rising by one per field: thirty-nine fields in all.
   */
  public static final int abc_action_bar_home_description = 0x7f0e0000;

  public static final int abc_action_bar_up_description = 0x7f0e0001;

  public static final int abc_action_menu_overflow_description = 0x7f0e0002;

  public static final int abc_action_mode_done = 0x7f0e0003;

  public static final int abc_activity_chooser_view_see_all = 0x7f0e0004;

  public static final int abc_activitychooserview_choose_application = 0x7f0e0005;

  public static final int abc_capital_off = 0x7f0e0006;

  public static final int abc_capital_on = 0x7f0e0007;

  public static final int abc_font_family_body_1_material = 0x7f0e0008;

  public static final int abc_font_family_body_2_material = 0x7f0e0009;

  public static final int abc_font_family_button_material = 0x7f0e000a;

  public static final int abc_font_family_caption_material = 0x7f0e000b;

  public static final int abc_font_family_display_1_material = 0x7f0e000c;

  public static final int abc_font_family_display_2_material = 0x7f0e000d;

  public static final int abc_font_family_display_3_material = 0x7f0e000e;

  public static final int abc_font_family_display_4_material = 0x7f0e000f;

  public static final int abc_font_family_headline_material = 0x7f0e0010;

  public static final int abc_font_family_menu_material = 0x7f0e0011;

  public static final int abc_font_family_subhead_material = 0x7f0e0012;

  public static final int abc_font_family_title_material = 0x7f0e0013;

  public static final int abc_menu_alt_shortcut_label = 0x7f0e0014;

  public static final int abc_menu_ctrl_shortcut_label = 0x7f0e0015;

  public static final int abc_menu_delete_shortcut_label = 0x7f0e0016;

  public static final int abc_menu_enter_shortcut_label = 0x7f0e0017;

  public static final int abc_menu_function_shortcut_label = 0x7f0e0018;

  public static final int abc_menu_meta_shortcut_label = 0x7f0e0019;

  public static final int abc_menu_shift_shortcut_label = 0x7f0e001a;

  public static final int abc_menu_space_shortcut_label = 0x7f0e001b;

  public static final int abc_menu_sym_shortcut_label = 0x7f0e001c;

  public static final int abc_prepend_shortcut_label = 0x7f0e001d;

  public static final int abc_search_hint = 0x7f0e001e;

  public static final int abc_searchview_description_clear = 0x7f0e001f;

  public static final int abc_searchview_description_query = 0x7f0e0020;

  public static final int abc_searchview_description_search = 0x7f0e0021;

  public static final int abc_searchview_description_submit = 0x7f0e0022;

  public static final int abc_searchview_description_voice = 0x7f0e0023;

  public static final int abc_shareactionprovider_share_with = 0x7f0e0024;

  public static final int abc_shareactionprovider_share_with_application = 0x7f0e0025;

  public static final int abc_toolbar_collapse_description = 0x7f0e0026;

  public static final int app_name = 0x7f0e0028;

  /**
   * Blank final with no initializer, so javac requires exactly one assignment before class
   * initialization ends, which the static block performs. Readers load the value from this class
   * at run time.
   */
  public static final int cancel;

  public static final int download_update;

  public static final int progress_show;

  /**
   * Continues the order after progress_show's 0x4f, at 0x50 and then 0x51, so constant and
   * block-assigned ids interleave without collision.
   */
  public static final int search_menu_title = 0x7f0e0050;

  public static final int status_bar_notification_info_overflow = 0x7f0e0051;

  // Assigned at class initialization so these ids are not inlined as compile-time constants.
  static {
    // Each value keeps its name's rank: cancel's 0x2c falls between app_name's 0x28 and
    // download_update's 0x31.
    cancel = 0x7f0e002c;
    download_update = 0x7f0e0031;
    progress_show = 0x7f0e004f;
  }
}
