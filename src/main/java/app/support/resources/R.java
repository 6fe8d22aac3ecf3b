package app.support.resources;

/**
 * All members are compile-time constants, so Java copies their values into any class that reads
 * them. A changed value here has no effect on callers until they are recompiled too.
 */
public final class R {
  public static final class color {
    public static final int notification_action_color_filter=0x7f0400a1;

    public static final int notification_icon_bg_color=0x7f0400a2;

    public static final int ripple_material_light=0x7f0400b4;

    public static final int secondary_text_default_material_light=0x7f0400b7;
  }

  public static final class dimen {
    public static final int compat_button_inset_horizontal_material=0x7f050063;

    public static final int compat_button_inset_vertical_material=0x7f050064;

    public static final int compat_button_padding_horizontal_material=0x7f050065;

    public static final int compat_button_padding_vertical_material=0x7f050066;

    public static final int compat_control_corner_material=0x7f050067;

    public static final int notification_action_icon_size=0x7f050073;

    public static final int notification_action_text_size=0x7f050074;

    public static final int notification_big_circle_margin=0x7f050075;

    public static final int notification_content_margin_start=0x7f050076;

    public static final int notification_large_icon_height=0x7f050077;

    public static final int notification_large_icon_width=0x7f050078;

    public static final int notification_main_column_padding_top=0x7f050079;

    public static final int notification_media_narrow_margin=0x7f05007a;

    public static final int notification_right_icon_size=0x7f05007b;

    public static final int notification_right_side_padding_top=0x7f05007c;

    public static final int notification_small_icon_background_padding=0x7f05007d;

    public static final int notification_small_icon_size_as_large=0x7f05007e;

    public static final int notification_subtext_size=0x7f05007f;

    public static final int notification_top_pad=0x7f050080;

    public static final int notification_top_pad_large_text=0x7f050081;
  }

  /**
   * These values also appear inside styleable.FontFamily and FontFamilyFont, so editing one
   * here needs the same edit in those arrays.
   */
  public static final class attr {
    public static final int font=0x7f0200d4;

    public static final int fontProviderAuthority=0x7f0200d6;

    public static final int fontProviderCerts=0x7f0200d7;

    public static final int fontProviderFetchStrategy=0x7f0200d8;

    public static final int fontProviderFetchTimeout=0x7f0200d9;

    public static final int fontProviderPackage=0x7f0200da;

    public static final int fontProviderQuery=0x7f0200db;

    public static final int fontStyle=0x7f0200dc;

    public static final int fontWeight=0x7f0200de;
  }

  public static final class bool {
    public static final int abc_action_bar_embed_tabs=0x7f030000;
  }

  public static final class style {
    public static final int TextAppearance_Compat_Notification=0x7f0e00fe;

    public static final int TextAppearance_Compat_Notification_Info=0x7f0e00ff;

    public static final int TextAppearance_Compat_Notification_Line2=0x7f0e0101;

    public static final int TextAppearance_Compat_Notification_Time=0x7f0e0104;

    public static final int TextAppearance_Compat_Notification_Title=0x7f0e0106;

    public static final int Widget_Compat_NotificationActionContainer=0x7f0e0173;

    public static final int Widget_Compat_NotificationActionText=0x7f0e0174;
  }

  public static final class integer {
    public static final int status_bar_notification_info_maxnum=0x7f080005;
  }

  public static final class styleable {
    /**
     * The entries ascend numerically. Each FontFamily_ constant below is a position in this array,
     * not an attribute ID. For example, FontFamily_fontProviderAuthority=0 selects 0x7f0200d6, the
     * same value as attr.fontProviderAuthority, and index 5 selects 0x7f0200db,
     * fontProviderQuery.
     */
    public static final int[] FontFamily={
      0x7f0200d6, 0x7f0200d7, 0x7f0200d8, 0x7f0200d9,
      0x7f0200da, 0x7f0200db
    };

    public static final int FontFamily_fontProviderAuthority=0;

    public static final int FontFamily_fontProviderCerts=1;

    public static final int FontFamily_fontProviderFetchStrategy=2;

    public static final int FontFamily_fontProviderFetchTimeout=3;

    public static final int FontFamily_fontProviderPackage=4;

    public static final int FontFamily_fontProviderQuery=5;

    /**
     * The entries ascend numerically, and the index constants follow this array order, not the
     * order they are declared in. FontFamilyFont_android_fontWeight is 1 while
     * FontFamilyFont_android_fontStyle is 2. Reordering the array without renumbering the indexes
     * makes a lookup read the wrong attribute.
     */
    public static final int[] FontFamilyFont={
      0x01010532, 0x01010533, 0x0101053f, 0x0101056f,
      0x01010570, 0x7f0200d4, 0x7f0200dc, 0x7f0200dd,
      0x7f0200de, 0x7f0201e3
    };

    public static final int FontFamilyFont_android_font=0;

    public static final int FontFamilyFont_android_fontStyle=2;

    public static final int FontFamilyFont_android_fontVariationSettings=4;

    public static final int FontFamilyFont_android_fontWeight=1;

    public static final int FontFamilyFont_android_ttcIndex=3;

    /**
     * Indexes 5, 6 and 8 select 0x7f0200d4, 0x7f0200dc and 0x7f0200de, which match
     * attr.font, fontStyle and fontWeight. Each pair must stay in step if either side
     * changes.
     */
    public static final int FontFamilyFont_font=5;

    public static final int FontFamilyFont_fontStyle=6;

    public static final int FontFamilyFont_fontVariationSettings=7;

    public static final int FontFamilyFont_fontWeight=8;

    /**
     * The last index is 9 because the array holds ten entries. Any new entry shifts every index
     * that follows its sorted position.
     */
    public static final int FontFamilyFont_ttcIndex=9;
  }

  public static final class layout {
    public static final int notification_action=0x7f0a002b;

    public static final int notification_action_tombstone=0x7f0a002c;

    public static final int notification_template_custom_big=0x7f0a0033;

    public static final int notification_template_icon_group=0x7f0a0034;

    public static final int notification_template_part_chronometer=0x7f0a0038;

    public static final int notification_template_part_time=0x7f0a0039;
  }

  public static final class drawable {
    public static final int notification_action_background=0x7f060097;

    public static final int notification_bg=0x7f060098;

    public static final int notification_bg_low=0x7f060099;

    public static final int notification_bg_low_normal=0x7f06009a;

    public static final int notification_bg_low_pressed=0x7f06009b;

    public static final int notification_bg_normal=0x7f06009c;

    public static final int notification_bg_normal_pressed=0x7f06009d;

    public static final int notification_icon_background=0x7f06009e;

    public static final int notification_template_icon_bg=0x7f06009f;

    public static final int notification_template_icon_low_bg=0x7f0600a0;

    public static final int notification_tile_bg=0x7f0600a1;

    public static final int notify_panel_notification_icon_bg=0x7f0600a2;
  }

  public static final class id {
    public static final int action_container=0x7f070039;

    public static final int action_divider=0x7f07003b;

    public static final int action_image=0x7f07003c;

    public static final int action_text=0x7f070042;

    public static final int actions=0x7f070043;

    public static final int async=0x7f07004f;

    public static final int blocking=0x7f070059;

    public static final int chronometer=0x7f07006e;

    public static final int forever=0x7f0700a3;

    public static final int icon=0x7f0700ae;

    public static final int icon_group=0x7f0700af;

    public static final int info=0x7f0700b5;

    public static final int italic=0x7f0700b8;

    public static final int line1=0x7f0700c0;

    public static final int line3=0x7f0700c1;

    public static final int normal=0x7f0700ce;

    public static final int notification_background=0x7f0700cf;

    public static final int notification_main_column=0x7f0700d0;

    public static final int notification_main_column_container=0x7f0700d1;

    public static final int right_icon=0x7f0700ee;

    public static final int right_side=0x7f0700ef;

    public static final int tag_transition_group=0x7f070128;

    public static final int text=0x7f07012c;

    public static final int text2=0x7f07012d;

    public static final int time=0x7f070130;

    public static final int title=0x7f070131;
  }

  public static final class string {
    public static final int status_bar_notification_info_overflow=0x7f0d01d9;
  }
}
