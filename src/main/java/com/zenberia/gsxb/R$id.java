/*
 * Holds the integer IDs for the app's named views, tags and layout options, one public static
 * final int per name, plus a private constructor so no instance is ever made. The values run
 * without a gap from 0x7f0a0000 up by one per field, and the fields follow the character-code
 * order of their names, with capitals before lower case and digits and underscores in their code
 * positions. Code gets an ID by naming the field, never by creating or calling anything. There is
 * no mutable state and no method logic, so no call order matters.
 */
package com.zenberia.gsxb;

/**
 * Each field is a compile-time constant, so Java copies its value into every class that reads it
 * when that class is compiled. If a value here changes, every class that uses it has to be
 * compiled again, or it keeps the old number. The same rule lets these fields serve as case labels
 * in a switch. No two fields share a value, so such labels never clash.
 */
public final class R$id {
  /**
   * First and lowest value, offset 0 from 0x7f0a0000. Every other field is this value plus its
   * position in the sorted list, so BOTTOM_END is offset 1. Each value's top byte is 0x7f, below
   * 0x80, so every ID here is a positive int.
   */
  public static final int ALT = 0x7f0a0000;

  /**
   * BOTTOM_END (0x7f0a0001) and BOTTOM_START (0x7f0a0002) sort before Both (0x7f0a0003) because
   * the 'O' in BOTTOM, code 0x4F, sorts before the 'o' in Both, code 0x6F. The ordering uses
   * character codes, not a case-blind alphabetical order.
   */
  public static final int BOTTOM_END = 0x7f0a0001;

  public static final int BOTTOM_START = 0x7f0a0002;

  /**
   * Both (0x7f0a0003) and both (0x7f0a0099) are separate fields, because Java names are
   * case-sensitive. Using the wrong case still compiles and gives the other ID.
   */
  public static final int Both = 0x7f0a0003;

  /**
   * Butt, Round and Square sit in the capitalised block at the top. Square (0x7f0a001b) is a
   * different value from lower-case square (0x7f0a032c).
   */
  public static final int Butt = 0x7f0a0004;

  public static final int CCW = 0x7f0a0005;

  public static final int CTRL = 0x7f0a0006;

  public static final int CW = 0x7f0a0007;

  /**
   * Down (0x7f0a0008) is distinct from every lower-case drag or action field that contains "Down".
   * Up has a lower-case twin, up, further down with its own value.
   */
  public static final int Down = 0x7f0a0008;

  /**
   * End (0x7f0a0009) and end (0x7f0a0129) differ only in the case of the first letter, and they
   * are two different IDs.
   */
  public static final int End = 0x7f0a0009;

  public static final int FUNCTION = 0x7f0a000a;

  public static final int ImageButton = 0x7f0a000b;

  /**
   * Left (0x7f0a000c) differs from left (0x7f0a0200) by the case of its first letter. The two are
   * not interchangeable: each resolves to its own number.
   */
  public static final int Left = 0x7f0a000c;

  public static final int META = 0x7f0a000d;

  public static final int NO_DEBUG = 0x7f0a000e;

  /**
   * None (0x7f0a000f) and none (0x7f0a0284) are separate constants. A lookup has to use the same
   * case as the name it was declared with.
   */
  public static final int None = 0x7f0a000f;

  /**
   * Percent (0x7f0a0010) has a lower-case twin, percent (0x7f0a02a5). They compare unequal.
   */
  public static final int Percent = 0x7f0a0010;

  /**
   * Right (0x7f0a0011) and right (0x7f0a02bf) are two fields. The capitalised one sorts into the
   * first block because 'R' (0x52) precedes every lower-case letter.
   */
  public static final int Right = 0x7f0a0011;

  public static final int Round = 0x7f0a0012;

  public static final int SHIFT = 0x7f0a0013;

  public static final int SHOW_ALL = 0x7f0a0014;

  public static final int SHOW_PATH = 0x7f0a0015;

  public static final int SHOW_PROGRESS = 0x7f0a0016;

  public static final int SYM = 0x7f0a0017;

  public static final int SelfBegin = 0x7f0a0018;

  public static final int SelfCenter = 0x7f0a0019;

  public static final int SelfEnd = 0x7f0a001a;

  /**
   * Square (0x7f0a001b) against square (0x7f0a032c) is a further pair that differs only by case.
   */
  public static final int Square = 0x7f0a001b;

  /**
   * Start (0x7f0a001c) and start (0x7f0a0331) are separate IDs, as are TOP_START and TOP_END on
   * the next lines against any lower-case start or end.
   */
  public static final int Start = 0x7f0a001c;

  public static final int TOP_END = 0x7f0a001d;

  public static final int TOP_START = 0x7f0a001e;

  public static final int TargetCenter = 0x7f0a001f;

  /**
   * Text (0x7f0a0020) and TextView (0x7f0a0021) are adjacent because the shorter name sorts first
   * when one name is a prefix of the other. Lower-case text is 0x7f0a0382.
   */
  public static final int Text = 0x7f0a0020;

  public static final int TextView = 0x7f0a0021;

  /**
   * Up (0x7f0a0022) is the capitalised partner of up (0x7f0a0429). Value (0x7f0a0023) is the last
   * capitalised name, so accelerate starts the lower-case run at offset 0x24.
   */
  public static final int Up = 0x7f0a0022;

  public static final int Value = 0x7f0a0023;

  public static final int accelerate = 0x7f0a0024;

  /**
   * accessibility_action_clickable_span (0x7f0a0025) sorts before accessibility_custom_action_0
   * because 'a' in "action" precedes 'c' in "custom".
   */
  public static final int accessibility_action_clickable_span = 0x7f0a0025;

  /**
   * The numbered custom-action fields are ordered as text, not as numbers: _0, _1, _10 to _19, _2,
   * _20 and so on. So accessibility_custom_action_0 + 2 gives 0x7f0a0028, which is _10 and not _2
   * (0x7f0a0032). Any index-to-ID mapping has to name each field rather than add an offset.
   */
  public static final int accessibility_custom_action_0 = 0x7f0a0026;

  public static final int accessibility_custom_action_1 = 0x7f0a0027;

  /**
   * accessibility_custom_action_10 is 0x7f0a0028, right after _1 (0x7f0a0027), because the text
   * "10" sorts between "1" and "2".
   */
  public static final int accessibility_custom_action_10 = 0x7f0a0028;

  public static final int accessibility_custom_action_11 = 0x7f0a0029;

  public static final int accessibility_custom_action_12 = 0x7f0a002a;

  public static final int accessibility_custom_action_13 = 0x7f0a002b;

  public static final int accessibility_custom_action_14 = 0x7f0a002c;

  public static final int accessibility_custom_action_15 = 0x7f0a002d;

  public static final int accessibility_custom_action_16 = 0x7f0a002e;

  public static final int accessibility_custom_action_17 = 0x7f0a002f;

  public static final int accessibility_custom_action_18 = 0x7f0a0030;

  public static final int accessibility_custom_action_19 = 0x7f0a0031;

  /**
   * accessibility_custom_action_2 comes only after all of _10 through _19. Its value is
   * 0x7f0a0032, thirteen above _0 rather than two.
   */
  public static final int accessibility_custom_action_2 = 0x7f0a0032;

  public static final int accessibility_custom_action_20 = 0x7f0a0033;

  public static final int accessibility_custom_action_21 = 0x7f0a0034;

  public static final int accessibility_custom_action_22 = 0x7f0a0035;

  public static final int accessibility_custom_action_23 = 0x7f0a0036;

  public static final int accessibility_custom_action_24 = 0x7f0a0037;

  public static final int accessibility_custom_action_25 = 0x7f0a0038;

  public static final int accessibility_custom_action_26 = 0x7f0a0039;

  public static final int accessibility_custom_action_27 = 0x7f0a003a;

  public static final int accessibility_custom_action_28 = 0x7f0a003b;

  public static final int accessibility_custom_action_29 = 0x7f0a003c;

  /**
   * accessibility_custom_action_3 (0x7f0a003d) follows _29 (0x7f0a003c). The same text ordering
   * puts _30 and _31 right after it.
   */
  public static final int accessibility_custom_action_3 = 0x7f0a003d;

  public static final int accessibility_custom_action_30 = 0x7f0a003e;

  public static final int accessibility_custom_action_31 = 0x7f0a003f;

  public static final int accessibility_custom_action_4 = 0x7f0a0040;

  public static final int accessibility_custom_action_5 = 0x7f0a0041;

  public static final int accessibility_custom_action_6 = 0x7f0a0042;

  public static final int accessibility_custom_action_7 = 0x7f0a0043;

  public static final int accessibility_custom_action_8 = 0x7f0a0044;

  /**
   * accessibility_custom_action_9 (0x7f0a0045) closes the run of 32 custom-action IDs, whose
   * values span 0x7f0a0026 to 0x7f0a0045.
   */
  public static final int accessibility_custom_action_9 = 0x7f0a0045;

  /**
   * action0 (0x7f0a0046) sorts before actionDown (0x7f0a0047) because the digit '0' (0x30)
   * precedes 'D' (0x44). The digit suffix therefore does not group it with the action_ fields
   * further on.
   */
  public static final int action0 = 0x7f0a0046;

  public static final int actionDown = 0x7f0a0047;

  public static final int actionDownUp = 0x7f0a0048;

  public static final int actionUp = 0x7f0a0049;

  /**
   * action_add opens the action_ group, because '_' (0x5F) sorts after the capital letters in
   * actionDown, actionDownUp and actionUp. The group ends with action_word_search at 0x7f0a006d,
   * followed by actions.
   */
  public static final int action_add = 0x7f0a004a;

  public static final int action_baidu_search = 0x7f0a004b;

  public static final int action_bar = 0x7f0a004c;

  public static final int action_bar_activity_content = 0x7f0a004d;

  public static final int action_bar_container = 0x7f0a004e;

  public static final int action_bar_root = 0x7f0a004f;

  public static final int action_bar_spinner = 0x7f0a0050;

  public static final int action_bar_subtitle = 0x7f0a0051;

  public static final int action_bar_title = 0x7f0a0052;

  public static final int action_cancel = 0x7f0a0053;

  public static final int action_clear = 0x7f0a0054;

  public static final int action_close = 0x7f0a0055;

  public static final int action_confirm = 0x7f0a0056;

  public static final int action_container = 0x7f0a0057;

  public static final int action_context_bar = 0x7f0a0058;

  public static final int action_copy = 0x7f0a0059;

  public static final int action_copy_url = 0x7f0a005a;

  public static final int action_divider = 0x7f0a005b;

  public static final int action_image = 0x7f0a005c;

  public static final int action_menu_divider = 0x7f0a005d;

  public static final int action_menu_presenter = 0x7f0a005e;

  public static final int action_mode_bar = 0x7f0a005f;

  public static final int action_mode_bar_stub = 0x7f0a0060;

  public static final int action_mode_close_button = 0x7f0a0061;

  /**
   * action_new_word_add (0x7f0a0062) and action_new_word_delete (0x7f0a0063) are adjacent only
   * because their names share a prefix. Code should not rely on the two being one apart.
   */
  public static final int action_new_word_add = 0x7f0a0062;

  public static final int action_new_word_delete = 0x7f0a0063;

  public static final int action_save = 0x7f0a0064;

  public static final int action_search = 0x7f0a0065;

  public static final int action_set = 0x7f0a0066;

  /**
   * action_subtitle_edit, action_subtitle_edit_save and action_subtitle_time_sync are consecutive
   * (0x67, 0x68 and 0x69 in the low byte). The prefix-first rule puts the shorter edit name before
   * the _save one.
   */
  public static final int action_subtitle_edit = 0x7f0a0067;

  public static final int action_subtitle_edit_save = 0x7f0a0068;

  public static final int action_subtitle_time_sync = 0x7f0a0069;

  public static final int action_sync = 0x7f0a006a;

  public static final int action_text = 0x7f0a006b;

  public static final int action_translate = 0x7f0a006c;

  public static final int action_word_search = 0x7f0a006d;

  public static final int actions = 0x7f0a006e;

  public static final int activity_chooser_view_content = 0x7f0a006f;

  public static final int add = 0x7f0a0070;

  public static final int adjust_height = 0x7f0a0071;

  public static final int adjust_width = 0x7f0a0072;

  public static final int alertTitle = 0x7f0a0073;

  public static final int aligned = 0x7f0a0074;

  public static final int all = 0x7f0a0075;

  public static final int allHistory = 0x7f0a0076;

  public static final int allStates = 0x7f0a0077;

  public static final int always = 0x7f0a0078;

  public static final int alwaysHide = 0x7f0a0079;

  public static final int alwaysShow = 0x7f0a007a;

  public static final int alwaysShowAfterTouch = 0x7f0a007b;

  /**
   * androidx_compose_ui_view_composition_context sorts among the "a" names by full text, like
   * every other field. Its long library-style prefix gets no separate block.
   */
  public static final int androidx_compose_ui_view_composition_context = 0x7f0a007c;

  public static final int animateToEnd = 0x7f0a007d;

  public static final int animateToStart = 0x7f0a007e;

  public static final int antiClockwise = 0x7f0a007f;

  public static final int anticipate = 0x7f0a0080;

  public static final int appBarLayout = 0x7f0a0081;

  public static final int arc = 0x7f0a0082;

  public static final int asConfigured = 0x7f0a0083;

  public static final int async = 0x7f0a0084;

  public static final int auto = 0x7f0a0085;

  public static final int autoComplete = 0x7f0a0086;

  public static final int autoCompleteToEnd = 0x7f0a0087;

  public static final int autoCompleteToStart = 0x7f0a0088;

  public static final int background = 0x7f0a0089;

  public static final int balloon = 0x7f0a008a;

  public static final int balloonOverlayView = 0x7f0a008b;

  public static final int balloon_arrow = 0x7f0a008c;

  public static final int balloon_card = 0x7f0a008d;

  public static final int balloon_content = 0x7f0a008e;

  public static final int balloon_text = 0x7f0a008f;

  public static final int balloon_wrapper = 0x7f0a0090;

  public static final int banner_data_key = 0x7f0a0091;

  public static final int banner_pos_key = 0x7f0a0092;

  public static final int barrier = 0x7f0a0093;

  public static final int baseline = 0x7f0a0094;

  public static final int beginOnFirstDraw = 0x7f0a0095;

  public static final int beginning = 0x7f0a0096;

  public static final int bestChoice = 0x7f0a0097;

  public static final int blocking = 0x7f0a0098;

  /**
   * both is 0x7f0a0099 and Both is 0x7f0a0003. Only the exact-case name yields a given number.
   */
  public static final int both = 0x7f0a0099;

  public static final int bottom = 0x7f0a009a;

  public static final int bottom_sheet_container = 0x7f0a009b;

  public static final int bottom_sheet_grid = 0x7f0a009c;

  public static final int bottom_sheet_title = 0x7f0a009d;

  public static final int bounce = 0x7f0a009e;

  public static final int bounceBoth = 0x7f0a009f;

  public static final int bounceEnd = 0x7f0a00a0;

  public static final int bounceStart = 0x7f0a00a1;

  /**
   * The btn fields run from btnAdd (0x7f0a00a2) to btnVideo (0x7f0a00bc), 27 consecutive IDs, each
   * ordered by the character codes of the text after "btn".
   */
  public static final int btnAdd = 0x7f0a00a2;

  public static final int btnAddNewWord = 0x7f0a00a3;

  public static final int btnAll = 0x7f0a00a4;

  public static final int btnAllSelected = 0x7f0a00a5;

  public static final int btnAudio = 0x7f0a00a6;

  public static final int btnBack = 0x7f0a00a7;

  public static final int btnCancel = 0x7f0a00a8;

  public static final int btnClose = 0x7f0a00a9;

  public static final int btnDelete = 0x7f0a00aa;

  public static final int btnDownload = 0x7f0a00ab;

  public static final int btnExpand = 0x7f0a00ac;

  public static final int btnFast = 0x7f0a00ad;

  public static final int btnHideNote = 0x7f0a00ae;

  public static final int btnLogOutLogin = 0x7f0a00af;

  public static final int btnLogin = 0x7f0a00b0;

  public static final int btnLoginWeiXin = 0x7f0a00b1;

  public static final int btnMediaDownload = 0x7f0a00b2;

  public static final int btnMediaSort = 0x7f0a00b3;

  public static final int btnPlay = 0x7f0a00b4;

  public static final int btnPurchase = 0x7f0a00b5;

  public static final int btnSave = 0x7f0a00b6;

  public static final int btnSearch = 0x7f0a00b7;

  public static final int btnShowNote = 0x7f0a00b8;

  public static final int btnSlow = 0x7f0a00b9;

  public static final int btnSpeak = 0x7f0a00ba;

  public static final int btnSplitMerge = 0x7f0a00bb;

  public static final int btnVideo = 0x7f0a00bc;

  public static final int btvLevelTip = 0x7f0a00bd;

  public static final int buttonPanel = 0x7f0a00be;

  /**
   * The c-prefixed fields sort ahead of cache_measures because capital letters such as 'C' and 'L'
   * in cCenter and cLeft have lower codes than the 'a' in cache.
   */
  public static final int cCenterBaseLineId = 0x7f0a00bf;

  public static final int cCenterBottomTextId = 0x7f0a00c0;

  public static final int cCenterTextId = 0x7f0a00c1;

  public static final int cCenterTopTextId = 0x7f0a00c2;

  public static final int cLeftBottomTextId = 0x7f0a00c3;

  public static final int cLeftImageViewId = 0x7f0a00c4;

  public static final int cLeftTextId = 0x7f0a00c5;

  public static final int cLeftTopTextId = 0x7f0a00c6;

  public static final int cRightBottomTextId = 0x7f0a00c7;

  public static final int cRightImageViewId = 0x7f0a00c8;

  public static final int cRightTextId = 0x7f0a00c9;

  public static final int cRightTopTextId = 0x7f0a00ca;

  public static final int cache_measures = 0x7f0a00cb;

  public static final int callMeasure = 0x7f0a00cc;

  public static final int cancel_action = 0x7f0a00cd;

  public static final int cancel_button = 0x7f0a00ce;

  public static final int carryVelocity = 0x7f0a00cf;

  public static final int cbLoginProtocol = 0x7f0a00d0;

  public static final int cbVipService = 0x7f0a00d1;

  public static final int center = 0x7f0a00d2;

  public static final int centerCrop = 0x7f0a00d3;

  public static final int centerInside = 0x7f0a00d4;

  public static final int center_horizontal = 0x7f0a00d5;

  public static final int center_vertical = 0x7f0a00d6;

  /**
   * chain (0x7f0a00d7), chain2 (0x7f0a00d8) and chains (0x7f0a00d9) show two rules at once. The
   * shorter prefix name sorts first, and the digit '2' (0x32) sorts before 's' (0x73).
   */
  public static final int chain = 0x7f0a00d7;

  public static final int chain2 = 0x7f0a00d8;

  public static final int chains = 0x7f0a00d9;

  public static final int checkbox = 0x7f0a00da;

  public static final int checked = 0x7f0a00db;

  public static final int chronometer = 0x7f0a00dc;

  public static final int circle_center = 0x7f0a00dd;

  public static final int clPhoneNum = 0x7f0a00de;

  public static final int clSubtitle = 0x7f0a00df;

  public static final int clear_text = 0x7f0a00e0;

  public static final int clip_horizontal = 0x7f0a00e1;

  public static final int clip_vertical = 0x7f0a00e2;

  public static final int clockwise = 0x7f0a00e3;

  public static final int closest = 0x7f0a00e4;

  public static final int collapseActionView = 0x7f0a00e5;

  public static final int column = 0x7f0a00e6;

  public static final int column_reverse = 0x7f0a00e7;

  /**
   * compose_view_saveable_id_tag sorts just before compress because '_' (0x5F) precedes 'r' (0x72)
   * at the first position where the two names differ.
   */
  public static final int compose_view_saveable_id_tag = 0x7f0a00e8;

  public static final int compress = 0x7f0a00e9;

  public static final int confirm_button = 0x7f0a00ea;

  public static final int constraint = 0x7f0a00eb;

  public static final int consume_window_insets_tag = 0x7f0a00ec;

  public static final int container = 0x7f0a00ed;

  public static final int content = 0x7f0a00ee;

  public static final int contentPanel = 0x7f0a00ef;

  public static final int contiguous = 0x7f0a00f0;

  public static final int continuousVelocity = 0x7f0a00f1;

  public static final int controls_shadow = 0x7f0a00f2;

  public static final int controls_wrapper = 0x7f0a00f3;

  public static final int coordinator = 0x7f0a00f4;

  public static final int cos = 0x7f0a00f5;

  public static final int counterclockwise = 0x7f0a00f6;

  public static final int cpvMute = 0x7f0a00f7;

  public static final int cpvSound = 0x7f0a00f8;

  public static final int cradle = 0x7f0a00f9;

  public static final int currentState = 0x7f0a00fa;

  public static final int custom = 0x7f0a00fb;

  public static final int customPanel = 0x7f0a00fc;

  public static final int cut = 0x7f0a00fd;

  public static final int cvRoot = 0x7f0a00fe;

  public static final int dark = 0x7f0a00ff;

  /**
   * dataBinding sits at offset 0x100 (256). Finding the name for a logged ID is a subtraction:
   * 0x7f0a0100 - 0x7f0a0000 = 0x100, which is dataBinding.
   */
  public static final int dataBinding = 0x7f0a0100;

  public static final int date_picker_actions = 0x7f0a0101;

  public static final int decelerate = 0x7f0a0102;

  public static final int decelerateAndComplete = 0x7f0a0103;

  public static final int decor_content_parent = 0x7f0a0104;

  public static final int default_activity_button = 0x7f0a0105;

  public static final int deltaRelative = 0x7f0a0106;

  public static final int dependency_ordering = 0x7f0a0107;

  public static final int design_bottom_sheet = 0x7f0a0108;

  public static final int design_menu_item_action_area = 0x7f0a0109;

  public static final int design_menu_item_action_area_stub = 0x7f0a010a;

  public static final int design_menu_item_text = 0x7f0a010b;

  public static final int design_navigation_view = 0x7f0a010c;

  public static final int dialog_button = 0x7f0a010d;

  public static final int dimensions = 0x7f0a010e;

  public static final int direct = 0x7f0a010f;

  public static final int disableHome = 0x7f0a0110;

  public static final int disableIntraAutoTransition = 0x7f0a0111;

  public static final int disablePostScroll = 0x7f0a0112;

  public static final int disableScroll = 0x7f0a0113;

  public static final int disjoint = 0x7f0a0114;

  public static final int divider = 0x7f0a0115;

  public static final int dragAnticlockwise = 0x7f0a0116;

  public static final int dragClockwise = 0x7f0a0117;

  public static final int dragDown = 0x7f0a0118;

  public static final int dragEnd = 0x7f0a0119;

  public static final int dragLeft = 0x7f0a011a;

  public static final int dragRight = 0x7f0a011b;

  public static final int dragStart = 0x7f0a011c;

  public static final int dragUp = 0x7f0a011d;

  public static final int dropdown_menu = 0x7f0a011e;

  public static final int easeIn = 0x7f0a011f;

  public static final int easeInOut = 0x7f0a0120;

  public static final int easeOut = 0x7f0a0121;

  public static final int east = 0x7f0a0122;

  public static final int edge = 0x7f0a0123;

  public static final int edit_query = 0x7f0a0124;

  public static final int edit_text_id = 0x7f0a0125;

  public static final int elastic = 0x7f0a0126;

  public static final int embed = 0x7f0a0127;

  public static final int emptyView = 0x7f0a0128;

  /**
   * end (0x7f0a0129) is the lower-case counterpart of End (0x7f0a0009). endToStart and end_padder
   * follow, with the capital 'T' before '_'.
   */
  public static final int end = 0x7f0a0129;

  public static final int endToStart = 0x7f0a012a;

  public static final int end_padder = 0x7f0a012b;

  public static final int enterAlways = 0x7f0a012c;

  public static final int enterAlwaysCollapsed = 0x7f0a012d;

  /**
   * The et fields run from etNote to etVerificationCode, 0x7f0a012e through 0x7f0a0137. Within
   * them, etNote precedes etNoteLayout by the prefix-first rule.
   */
  public static final int etNote = 0x7f0a012e;

  public static final int etNoteLayout = 0x7f0a012f;

  public static final int etNum = 0x7f0a0130;

  public static final int etPhoneNum = 0x7f0a0131;

  public static final int etSearch = 0x7f0a0132;

  public static final int etSubtitleMovie = 0x7f0a0133;

  public static final int etSubtitleTrans = 0x7f0a0134;

  public static final int etText = 0x7f0a0135;

  public static final int etTime = 0x7f0a0136;

  public static final int etVerificationCode = 0x7f0a0137;

  public static final int exitUntilCollapsed = 0x7f0a0138;

  /**
   * The exo_ fields form one unbroken run from exo_ad_overlay (0x7f0a0139) to exo_vr (0x7f0a0169),
   * 49 IDs. A check such as "between exo_ad_overlay and exo_vr" holds only as long as no other
   * name sorts inside that range.
   */
  public static final int exo_ad_overlay = 0x7f0a0139;

  public static final int exo_artwork = 0x7f0a013a;

  public static final int exo_audio_track = 0x7f0a013b;

  public static final int exo_basic_controls = 0x7f0a013c;

  public static final int exo_bottom_bar = 0x7f0a013d;

  public static final int exo_buffering = 0x7f0a013e;

  public static final int exo_center_controls = 0x7f0a013f;

  public static final int exo_check = 0x7f0a0140;

  public static final int exo_content_frame = 0x7f0a0141;

  public static final int exo_controller = 0x7f0a0142;

  public static final int exo_controller_placeholder = 0x7f0a0143;

  public static final int exo_controls_background = 0x7f0a0144;

  public static final int exo_duration = 0x7f0a0145;

  public static final int exo_error_message = 0x7f0a0146;

  public static final int exo_extra_controls = 0x7f0a0147;

  public static final int exo_extra_controls_scroll_view = 0x7f0a0148;

  /**
   * exo_ffwd and exo_ffwd_with_amount are separate IDs one apart (0x149 and 0x14a in the low
   * bits), as are exo_rew and exo_rew_with_amount further on.
   */
  public static final int exo_ffwd = 0x7f0a0149;

  public static final int exo_ffwd_with_amount = 0x7f0a014a;

  public static final int exo_fullscreen = 0x7f0a014b;

  public static final int exo_icon = 0x7f0a014c;

  public static final int exo_main_text = 0x7f0a014d;

  public static final int exo_minimal_controls = 0x7f0a014e;

  public static final int exo_minimal_fullscreen = 0x7f0a014f;

  public static final int exo_next = 0x7f0a0150;

  public static final int exo_overflow_hide = 0x7f0a0151;

  public static final int exo_overflow_show = 0x7f0a0152;

  public static final int exo_overlay = 0x7f0a0153;

  public static final int exo_pause = 0x7f0a0154;

  public static final int exo_play = 0x7f0a0155;

  public static final int exo_play_pause = 0x7f0a0156;

  public static final int exo_playback_speed = 0x7f0a0157;

  public static final int exo_position = 0x7f0a0158;

  public static final int exo_prev = 0x7f0a0159;

  public static final int exo_progress = 0x7f0a015a;

  public static final int exo_progress_placeholder = 0x7f0a015b;

  public static final int exo_repeat_toggle = 0x7f0a015c;

  public static final int exo_rew = 0x7f0a015d;

  public static final int exo_rew_with_amount = 0x7f0a015e;

  public static final int exo_settings = 0x7f0a015f;

  public static final int exo_settings_listview = 0x7f0a0160;

  public static final int exo_shuffle = 0x7f0a0161;

  public static final int exo_shutter = 0x7f0a0162;

  public static final int exo_sub_text = 0x7f0a0163;

  public static final int exo_subtitle = 0x7f0a0164;

  public static final int exo_subtitles = 0x7f0a0165;

  public static final int exo_text = 0x7f0a0166;

  public static final int exo_time = 0x7f0a0167;

  public static final int exo_track_selection_view = 0x7f0a0168;

  public static final int exo_vr = 0x7f0a0169;

  public static final int expand_activities_button = 0x7f0a016a;

  public static final int expand_collapse = 0x7f0a016b;

  public static final int expandable_text = 0x7f0a016c;

  public static final int expanded_menu = 0x7f0a016d;

  public static final int fade = 0x7f0a016e;

  public static final int fastScroller = 0x7f0a016f;

  public static final int fill = 0x7f0a0170;

  public static final int fill_horizontal = 0x7f0a0171;

  public static final int fill_vertical = 0x7f0a0172;

  public static final int filled = 0x7f0a0173;

  public static final int fit = 0x7f0a0174;

  public static final int fitCenter = 0x7f0a0175;

  public static final int fitEnd = 0x7f0a0176;

  public static final int fitStart = 0x7f0a0177;

  public static final int fitToContents = 0x7f0a0178;

  public static final int fitXY = 0x7f0a0179;

  public static final int fixed = 0x7f0a017a;

  public static final int fixed_height = 0x7f0a017b;

  public static final int fixed_width = 0x7f0a017c;

  /**
   * The fl fields, flBottom to flViewContainer, sort before flex_end because a capital after "fl"
   * (such as 'B' at 0x42) precedes 'e' (0x65).
   */
  public static final int flBottom = 0x7f0a017d;

  public static final int flHistory = 0x7f0a017e;

  public static final int flRoot = 0x7f0a017f;

  public static final int flSound = 0x7f0a0180;

  public static final int flVideoContainer = 0x7f0a0181;

  public static final int flViewContainer = 0x7f0a0182;

  public static final int flex_end = 0x7f0a0183;

  public static final int flex_start = 0x7f0a0184;

  public static final int flip = 0x7f0a0185;

  public static final int floating = 0x7f0a0186;

  public static final int forever = 0x7f0a0187;

  public static final int fragment_container = 0x7f0a0188;

  public static final int fragment_container_view_tag = 0x7f0a0189;

  public static final int frost = 0x7f0a018a;

  public static final int fullscreen_header = 0x7f0a018b;

  public static final int gestureView = 0x7f0a018c;

  public static final int ghost_view = 0x7f0a018d;

  public static final int ghost_view_holder = 0x7f0a018e;

  public static final int glide_custom_view_target_tag = 0x7f0a018f;

  /**
   * gllLevel1 (0x7f0a0190) and gllLevel2 (0x7f0a0191) are consecutive, so gllLevel1 + 1 equals
   * gllLevel2. That holds only for single-digit suffixes under the text ordering.
   */
  public static final int gllLevel1 = 0x7f0a0190;

  public static final int gllLevel2 = 0x7f0a0191;

  public static final int gone = 0x7f0a0192;

  public static final int graph = 0x7f0a0193;

  public static final int graph_wrap = 0x7f0a0194;

  public static final int group_divider = 0x7f0a0195;

  public static final int grouping = 0x7f0a0196;

  public static final int groups = 0x7f0a0197;

  public static final int header_title = 0x7f0a0198;

  public static final int hide_ime_id = 0x7f0a0199;

  public static final int hide_in_inspector_tag = 0x7f0a019a;

  public static final int hideable = 0x7f0a019b;

  public static final int home = 0x7f0a019c;

  public static final int homeAsUp = 0x7f0a019d;

  public static final int honorRequest = 0x7f0a019e;

  public static final int horizontal = 0x7f0a019f;

  public static final int horizontal_only = 0x7f0a01a0;

  public static final int icon = 0x7f0a01a1;

  public static final int icon_group = 0x7f0a01a2;

  public static final int icon_only = 0x7f0a01a3;

  public static final int ifRoom = 0x7f0a01a4;

  public static final int ignore = 0x7f0a01a5;

  public static final int ignoreRequest = 0x7f0a01a6;

  public static final int image = 0x7f0a01a7;

  public static final int image_view_crop = 0x7f0a01a8;

  public static final int image_view_logo = 0x7f0a01a9;

  public static final int image_view_state_aspect_ratio = 0x7f0a01aa;

  public static final int image_view_state_rotate = 0x7f0a01ab;

  public static final int image_view_state_scale = 0x7f0a01ac;

  public static final int immediateStop = 0x7f0a01ad;

  public static final int included = 0x7f0a01ae;

  public static final int indeterminate = 0x7f0a01af;

  public static final int info = 0x7f0a01b0;

  public static final int inspection_slot_table_set = 0x7f0a01b1;

  public static final int invisible = 0x7f0a01b2;

  public static final int inward = 0x7f0a01b3;

  public static final int is_pooling_container_tag = 0x7f0a01b4;

  public static final int italic = 0x7f0a01b5;

  public static final int item_touch_helper_previous_elevation = 0x7f0a01b6;

  /**
   * The iv fields span ivAbRepeat (0x7f0a01b7) to ivVolume (0x7f0a01f8), 66 IDs ordered by the
   * character codes of the text after "iv".
   */
  public static final int ivAbRepeat = 0x7f0a01b7;

  public static final int ivAccount = 0x7f0a01b8;

  public static final int ivAdIcon = 0x7f0a01b9;

  public static final int ivArrow = 0x7f0a01ba;

  public static final int ivAudio = 0x7f0a01bb;

  public static final int ivBack = 0x7f0a01bc;

  public static final int ivBg = 0x7f0a01bd;

  public static final int ivBrightness = 0x7f0a01be;

  /**
   * ivCheckd (0x7f0a01bf) and ivChecked (0x7f0a01c0) are two distinct fields whose names differ by
   * one letter and whose values differ by one. Typing one for the other compiles but targets a
   * different ID.
   */
  public static final int ivCheckd = 0x7f0a01bf;

  public static final int ivChecked = 0x7f0a01c0;

  public static final int ivCollect = 0x7f0a01c1;

  public static final int ivCover = 0x7f0a01c2;

  public static final int ivCtrl = 0x7f0a01c3;

  public static final int ivDownStatus = 0x7f0a01c4;

  public static final int ivDownload = 0x7f0a01c5;

  public static final int ivEdit = 0x7f0a01c6;

  public static final int ivEditSubTitle = 0x7f0a01c7;

  public static final int ivExportAudio = 0x7f0a01c8;

  public static final int ivExportSubtitle = 0x7f0a01c9;

  public static final int ivFast = 0x7f0a01ca;

  public static final int ivFavorite = 0x7f0a01cb;

  public static final int ivForward = 0x7f0a01cc;

  public static final int ivFullScreen = 0x7f0a01cd;

  public static final int ivHearPlay = 0x7f0a01ce;

  public static final int ivIconAdHide = 0x7f0a01cf;

  public static final int ivIconAlignSwitch = 0x7f0a01d0;

  public static final int ivImage = 0x7f0a01d1;

  public static final int ivKeepCenter = 0x7f0a01d2;

  public static final int ivLineVisible = 0x7f0a01d3;

  public static final int ivLock = 0x7f0a01d4;

  public static final int ivLogin = 0x7f0a01d5;

  public static final int ivMore = 0x7f0a01d6;

  public static final int ivMute = 0x7f0a01d7;

  public static final int ivNewWord = 0x7f0a01d8;

  public static final int ivNext = 0x7f0a01d9;

  public static final int ivNote = 0x7f0a01da;

  public static final int ivOpenCtrl = 0x7f0a01db;

  public static final int ivOpenSubListHorizontal = 0x7f0a01dc;

  public static final int ivPay = 0x7f0a01dd;

  public static final int ivPic = 0x7f0a01de;

  public static final int ivPlay = 0x7f0a01df;

  public static final int ivPlaying = 0x7f0a01e0;

  public static final int ivPolyglot = 0x7f0a01e1;

  public static final int ivPre = 0x7f0a01e2;

  public static final int ivPurchased = 0x7f0a01e3;

  public static final int ivRecommend = 0x7f0a01e4;

  public static final int ivRefresh = 0x7f0a01e5;

  public static final int ivRewind = 0x7f0a01e6;

  public static final int ivRotateBack = 0x7f0a01e7;

  public static final int ivRotateFwd = 0x7f0a01e8;

  public static final int ivSearch = 0x7f0a01e9;

  public static final int ivSearchSubTitle = 0x7f0a01ea;

  public static final int ivSeekingAnim = 0x7f0a01eb;

  public static final int ivSelect = 0x7f0a01ec;

  public static final int ivSelectAll = 0x7f0a01ed;

  public static final int ivShare = 0x7f0a01ee;

  public static final int ivShelter = 0x7f0a01ef;

  public static final int ivSingleLoop = 0x7f0a01f0;

  public static final int ivSlow = 0x7f0a01f1;

  public static final int ivSound = 0x7f0a01f2;

  public static final int ivSubtitleMenu = 0x7f0a01f3;

  public static final int ivTran = 0x7f0a01f4;

  public static final int ivType = 0x7f0a01f5;

  public static final int ivVideoCover = 0x7f0a01f6;

  public static final int ivVideoPaused = 0x7f0a01f7;

  public static final int ivVolume = 0x7f0a01f8;

  public static final int jumpToEnd = 0x7f0a01f9;

  public static final int jumpToStart = 0x7f0a01fa;

  public static final int labeled = 0x7f0a01fb;

  public static final int layout = 0x7f0a01fc;

  public static final int layout_aspect_ratio = 0x7f0a01fd;

  public static final int layout_rotate_wheel = 0x7f0a01fe;

  public static final int layout_scale_wheel = 0x7f0a01ff;

  public static final int left = 0x7f0a0200;

  public static final int leftToRight = 0x7f0a0201;

  public static final int left_bottom = 0x7f0a0202;

  public static final int left_center = 0x7f0a0203;

  public static final int left_top = 0x7f0a0204;

  public static final int legacy = 0x7f0a0205;

  public static final int light = 0x7f0a0206;

  public static final int line = 0x7f0a0207;

  /**
   * line1 (0x7f0a0208) and line3 (0x7f0a0209) are adjacent, so line1 + 1 equals line3. Digit
   * suffixes here cannot be turned into IDs by arithmetic.
   */
  public static final int line1 = 0x7f0a0208;

  public static final int line3 = 0x7f0a0209;

  public static final int lineCollect = 0x7f0a020a;

  public static final int lineNote = 0x7f0a020b;

  public static final int linear = 0x7f0a020c;

  public static final int listMode = 0x7f0a020d;

  public static final int list_item = 0x7f0a020e;

  /**
   * llLevel and lvView each stand alone between the "li" names and the ly block. 'l' (0x6C) and
   * 'v' (0x76) in the second position place them after "line" and "list" but before "ly".
   */
  public static final int llLevel = 0x7f0a020f;

  public static final int lvView = 0x7f0a0210;

  /**
   * The ly fields run from lyAlipay (0x7f0a0211) to lyWeixin (0x7f0a0232), 34 IDs. lySubtitle,
   * lySubtitleItem and lySubtitleLine are kept in prefix-first order.
   */
  public static final int lyAlipay = 0x7f0a0211;

  public static final int lyAllSubs = 0x7f0a0212;

  public static final int lyAppbar = 0x7f0a0213;

  public static final int lyBottom = 0x7f0a0214;

  public static final int lyBrightness = 0x7f0a0215;

  public static final int lyButtons = 0x7f0a0216;

  public static final int lyContent = 0x7f0a0217;

  public static final int lyCtrl = 0x7f0a0218;

  public static final int lyData = 0x7f0a0219;

  public static final int lyDrawer = 0x7f0a021a;

  public static final int lyExamTypes = 0x7f0a021b;

  public static final int lyExportAudio = 0x7f0a021c;

  public static final int lyExportSubtitle = 0x7f0a021d;

  public static final int lyFastForward = 0x7f0a021e;

  public static final int lyIconAd = 0x7f0a021f;

  public static final int lyLine = 0x7f0a0220;

  public static final int lyNoteInfo = 0x7f0a0221;

  public static final int lyPlayerRoot = 0x7f0a0222;

  public static final int lyProgress = 0x7f0a0223;

  public static final int lyRoot = 0x7f0a0224;

  public static final int lySelects = 0x7f0a0225;

  public static final int lySlide = 0x7f0a0226;

  public static final int lySpeed = 0x7f0a0227;

  public static final int lySubtitle = 0x7f0a0228;

  public static final int lySubtitleItem = 0x7f0a0229;

  public static final int lySubtitleLine = 0x7f0a022a;

  public static final int lyThumbInfos = 0x7f0a022b;

  public static final int lyTop = 0x7f0a022c;

  public static final int lyTrans = 0x7f0a022d;

  public static final int lyVideoCtrlRoot = 0x7f0a022e;

  public static final int lyVip = 0x7f0a022f;

  public static final int lyVolume = 0x7f0a0230;

  public static final int lyWebViewContainer = 0x7f0a0231;

  public static final int lyWeixin = 0x7f0a0232;

  /**
   * m3_side_sheet (0x7f0a0233) comes before marquee because the digit '3' (0x33) sorts before 'a'
   * (0x61) in the second position.
   */
  public static final int m3_side_sheet = 0x7f0a0233;

  public static final int marquee = 0x7f0a0234;

  public static final int masked = 0x7f0a0235;

  public static final int match_constraint = 0x7f0a0236;

  public static final int match_parent = 0x7f0a0237;

  public static final int material_clock_display = 0x7f0a0238;

  public static final int material_clock_display_and_toggle = 0x7f0a0239;

  public static final int material_clock_face = 0x7f0a023a;

  public static final int material_clock_hand = 0x7f0a023b;

  public static final int material_clock_level = 0x7f0a023c;

  public static final int material_clock_period_am_button = 0x7f0a023d;

  public static final int material_clock_period_pm_button = 0x7f0a023e;

  public static final int material_clock_period_toggle = 0x7f0a023f;

  public static final int material_hour_text_input = 0x7f0a0240;

  public static final int material_hour_tv = 0x7f0a0241;

  public static final int material_label = 0x7f0a0242;

  public static final int material_minute_text_input = 0x7f0a0243;

  public static final int material_minute_tv = 0x7f0a0244;

  public static final int material_textinput_timepicker = 0x7f0a0245;

  public static final int material_timepicker_cancel_button = 0x7f0a0246;

  public static final int material_timepicker_container = 0x7f0a0247;

  public static final int material_timepicker_mode_button = 0x7f0a0248;

  public static final int material_timepicker_ok_button = 0x7f0a0249;

  public static final int material_timepicker_view = 0x7f0a024a;

  public static final int material_value_index = 0x7f0a024b;

  public static final int matrix = 0x7f0a024c;

  /**
   * mediaInfoView and mediaUrlInfoView sort before media_actions because the capital letters 'I'
   * and 'U' precede '_' (0x5F).
   */
  public static final int mediaInfoView = 0x7f0a024d;

  public static final int mediaUrlInfoView = 0x7f0a024e;

  public static final int media_actions = 0x7f0a024f;

  public static final int media_controller_compat_view_tag = 0x7f0a0250;

  public static final int menu_crop = 0x7f0a0251;

  public static final int menu_loader = 0x7f0a0252;

  public static final int message = 0x7f0a0253;

  public static final int middle = 0x7f0a0254;

  public static final int mini = 0x7f0a0255;

  public static final int month_grid = 0x7f0a0256;

  public static final int month_navigation_bar = 0x7f0a0257;

  public static final int month_navigation_fragment_toggle = 0x7f0a0258;

  public static final int month_navigation_next = 0x7f0a0259;

  public static final int month_navigation_previous = 0x7f0a025a;

  public static final int month_title = 0x7f0a025b;

  public static final int motion_base = 0x7f0a025c;

  /**
   * The mtrl_ fields form a run from mtrl_anchor_parent (0x7f0a025d) to
   * mtrl_view_tag_bottom_padding (0x7f0a0273). They are followed by multiply, because '_' sorts
   * before 'l'.
   */
  public static final int mtrl_anchor_parent = 0x7f0a025d;

  public static final int mtrl_calendar_day_selector_frame = 0x7f0a025e;

  public static final int mtrl_calendar_days_of_week = 0x7f0a025f;

  public static final int mtrl_calendar_frame = 0x7f0a0260;

  public static final int mtrl_calendar_main_pane = 0x7f0a0261;

  public static final int mtrl_calendar_months = 0x7f0a0262;

  public static final int mtrl_calendar_selection_frame = 0x7f0a0263;

  public static final int mtrl_calendar_text_input_frame = 0x7f0a0264;

  public static final int mtrl_calendar_year_selector_frame = 0x7f0a0265;

  public static final int mtrl_card_checked_layer_id = 0x7f0a0266;

  public static final int mtrl_child_content_container = 0x7f0a0267;

  public static final int mtrl_internal_children_alpha_tag = 0x7f0a0268;

  public static final int mtrl_motion_snapshot_view = 0x7f0a0269;

  public static final int mtrl_picker_fullscreen = 0x7f0a026a;

  public static final int mtrl_picker_header = 0x7f0a026b;

  public static final int mtrl_picker_header_selection_text = 0x7f0a026c;

  public static final int mtrl_picker_header_title_and_selection = 0x7f0a026d;

  public static final int mtrl_picker_header_toggle = 0x7f0a026e;

  public static final int mtrl_picker_text_input_date = 0x7f0a026f;

  public static final int mtrl_picker_text_input_range_end = 0x7f0a0270;

  public static final int mtrl_picker_text_input_range_start = 0x7f0a0271;

  public static final int mtrl_picker_title_text = 0x7f0a0272;

  public static final int mtrl_view_tag_bottom_padding = 0x7f0a0273;

  public static final int multiply = 0x7f0a0274;

  public static final int navigation_bar_item_active_indicator_view = 0x7f0a0275;

  public static final int navigation_bar_item_icon_container = 0x7f0a0276;

  public static final int navigation_bar_item_icon_view = 0x7f0a0277;

  public static final int navigation_bar_item_labels_group = 0x7f0a0278;

  public static final int navigation_bar_item_large_label_view = 0x7f0a0279;

  public static final int navigation_bar_item_small_label_view = 0x7f0a027a;

  public static final int navigation_book = 0x7f0a027b;

  public static final int navigation_header_container = 0x7f0a027c;

  public static final int navigation_home = 0x7f0a027d;

  public static final int navigation_mine = 0x7f0a027e;

  public static final int never = 0x7f0a027f;

  public static final int neverCompleteToEnd = 0x7f0a0280;

  public static final int neverCompleteToStart = 0x7f0a0281;

  public static final int noScroll = 0x7f0a0282;

  public static final int noState = 0x7f0a0283;

  /**
   * none (0x7f0a0284) is the lower-case partner of None (0x7f0a000f). Code that compares against
   * one will not match the other.
   */
  public static final int none = 0x7f0a0284;

  public static final int normal = 0x7f0a0285;

  public static final int north = 0x7f0a0286;

  public static final int notification_background = 0x7f0a0287;

  public static final int notification_main_column = 0x7f0a0288;

  public static final int notification_main_column_container = 0x7f0a0289;

  public static final int nowrap = 0x7f0a028a;

  public static final int number = 0x7f0a028b;

  public static final int off = 0x7f0a028c;

  public static final int on = 0x7f0a028d;

  public static final int onAttachStateChangeListener = 0x7f0a028e;

  public static final int onDateChanged = 0x7f0a028f;

  public static final int onInterceptTouchReturnSwipe = 0x7f0a0290;

  public static final int one = 0x7f0a0291;

  public static final int other = 0x7f0a0292;

  public static final int outline = 0x7f0a0293;

  public static final int outward = 0x7f0a0294;

  public static final int oval = 0x7f0a0295;

  public static final int overshoot = 0x7f0a0296;

  public static final int packed = 0x7f0a0297;

  public static final int parallax = 0x7f0a0298;

  public static final int parent = 0x7f0a0299;

  public static final int parentPanel = 0x7f0a029a;

  public static final int parentRelative = 0x7f0a029b;

  public static final int parent_matrix = 0x7f0a029c;

  public static final int password_toggle = 0x7f0a029d;

  public static final int path = 0x7f0a029e;

  public static final int pathRelative = 0x7f0a029f;

  public static final int pbDownload = 0x7f0a02a0;

  public static final int pbPlayProgress = 0x7f0a02a1;

  public static final int pbProgress = 0x7f0a02a2;

  public static final int pbWaitRender = 0x7f0a02a3;

  public static final int peekHeight = 0x7f0a02a4;

  /**
   * percent (0x7f0a02a5) differs from Percent (0x7f0a0010). The two names resolve to unrelated
   * offsets.
   */
  public static final int percent = 0x7f0a02a5;

  public static final int pin = 0x7f0a02a6;

  public static final int pooling_container_listener_holder_tag = 0x7f0a02a7;

  public static final int popup_bubble = 0x7f0a02a8;

  public static final int position = 0x7f0a02a9;

  public static final int postLayout = 0x7f0a02aa;

  public static final int prPull = 0x7f0a02ab;

  public static final int pressed = 0x7f0a02ac;

  public static final int progress_bar = 0x7f0a02ad;

  public static final int progress_circular = 0x7f0a02ae;

  public static final int progress_horizontal = 0x7f0a02af;

  public static final int ptr_classic_header_rotate_view = 0x7f0a02b0;

  /**
   * The ptr_classic_header_rotate_view fields are ordered with the bare name first (0x7f0a02b0),
   * then the suffixed ones. The suffixes _header_last_update, _header_text and _header_title
   * follow by text order, and _progressbar comes last.
   */
  public static final int ptr_classic_header_rotate_view_header_last_update = 0x7f0a02b1;

  public static final int ptr_classic_header_rotate_view_header_text = 0x7f0a02b2;

  public static final int ptr_classic_header_rotate_view_header_title = 0x7f0a02b3;

  public static final int ptr_classic_header_rotate_view_progressbar = 0x7f0a02b4;

  public static final int radial = 0x7f0a02b5;

  public static final int radio = 0x7f0a02b6;

  public static final int range = 0x7f0a02b7;

  public static final int ratio = 0x7f0a02b8;

  public static final int rectangle = 0x7f0a02b9;

  public static final int rectangles = 0x7f0a02ba;

  public static final int recyclerview_tagkey_center_padding_end = 0x7f0a02bb;

  public static final int recyclerview_tagkey_center_padding_start = 0x7f0a02bc;

  public static final int report_drawn = 0x7f0a02bd;

  public static final int reverseSawtooth = 0x7f0a02be;

  /**
   * right (0x7f0a02bf) is distinct from Right (0x7f0a0011). right_bottom through right_top come
   * after rightToLeft, because 'T' precedes '_'.
   */
  public static final int right = 0x7f0a02bf;

  public static final int rightToLeft = 0x7f0a02c0;

  public static final int right_bottom = 0x7f0a02c1;

  public static final int right_center = 0x7f0a02c2;

  public static final int right_icon = 0x7f0a02c3;

  public static final int right_side = 0x7f0a02c4;

  public static final int right_top = 0x7f0a02c5;

  public static final int ring = 0x7f0a02c6;

  /**
   * The rl fields, rlData to rlWebNotFound, fill 0x7f0a02c7 through 0x7f0a02cf. They sort before
   * rotate_scroll_wheel because 'l' precedes 'o'.
   */
  public static final int rlData = 0x7f0a02c7;

  public static final int rlDesc = 0x7f0a02c8;

  public static final int rlHistory = 0x7f0a02c9;

  public static final int rlHot = 0x7f0a02ca;

  public static final int rlPurchase = 0x7f0a02cb;

  public static final int rlRoot = 0x7f0a02cc;

  public static final int rlSearch = 0x7f0a02cd;

  public static final int rlSelectMode = 0x7f0a02ce;

  public static final int rlWebNotFound = 0x7f0a02cf;

  public static final int rotate_scroll_wheel = 0x7f0a02d0;

  public static final int rounded = 0x7f0a02d1;

  public static final int row = 0x7f0a02d2;

  public static final int row_index_key = 0x7f0a02d3;

  public static final int row_reverse = 0x7f0a02d4;

  /**
   * rsbTime sorts before the rv run because 's' (0x73) precedes 'v' (0x76). The rv fields then
   * span rvEpisode to rvWords.
   */
  public static final int rsbTime = 0x7f0a02d5;

  public static final int rvEpisode = 0x7f0a02d6;

  public static final int rvList = 0x7f0a02d7;

  public static final int rvPageList = 0x7f0a02d8;

  public static final int rvProducts = 0x7f0a02d9;

  public static final int rvSubTitle = 0x7f0a02da;

  public static final int rvTime = 0x7f0a02db;

  public static final int rvWords = 0x7f0a02dc;

  /**
   * The s-prefixed view fields, sCenterViewId through sRightViewId, come before
   * save_non_transition_alpha because 'C', 'L' and 'R' precede 'a'.
   */
  public static final int sCenterViewId = 0x7f0a02dd;

  public static final int sLeftImgId = 0x7f0a02de;

  public static final int sLeftViewId = 0x7f0a02df;

  public static final int sRightCheckBoxId = 0x7f0a02e0;

  public static final int sRightImgId = 0x7f0a02e1;

  public static final int sRightSwitchId = 0x7f0a02e2;

  public static final int sRightViewId = 0x7f0a02e3;

  public static final int save_non_transition_alpha = 0x7f0a02e4;

  public static final int save_overlay_view = 0x7f0a02e5;

  public static final int sawtooth = 0x7f0a02e6;

  public static final int sbSpeed = 0x7f0a02e7;

  public static final int scale = 0x7f0a02e8;

  public static final int scale_scroll_wheel = 0x7f0a02e9;

  public static final int screen = 0x7f0a02ea;

  public static final int scroll = 0x7f0a02eb;

  public static final int scrollIndicatorDown = 0x7f0a02ec;

  public static final int scrollIndicatorUp = 0x7f0a02ed;

  public static final int scrollView = 0x7f0a02ee;

  public static final int scroll_bar = 0x7f0a02ef;

  public static final int scroll_handle = 0x7f0a02f0;

  public static final int scrollable = 0x7f0a02f1;

  public static final int search_badge = 0x7f0a02f2;

  public static final int search_bar = 0x7f0a02f3;

  public static final int search_bar_text_view = 0x7f0a02f4;

  public static final int search_button = 0x7f0a02f5;

  public static final int search_close_btn = 0x7f0a02f6;

  public static final int search_edit_frame = 0x7f0a02f7;

  public static final int search_go_btn = 0x7f0a02f8;

  public static final int search_mag_icon = 0x7f0a02f9;

  public static final int search_plate = 0x7f0a02fa;

  public static final int search_src_text = 0x7f0a02fb;

  public static final int search_view_background = 0x7f0a02fc;

  public static final int search_view_clear_button = 0x7f0a02fd;

  public static final int search_view_content_container = 0x7f0a02fe;

  public static final int search_view_divider = 0x7f0a02ff;

  public static final int search_view_dummy_toolbar = 0x7f0a0300;

  public static final int search_view_edit_text = 0x7f0a0301;

  public static final int search_view_header_container = 0x7f0a0302;

  public static final int search_view_root = 0x7f0a0303;

  public static final int search_view_scrim = 0x7f0a0304;

  public static final int search_view_search_prefix = 0x7f0a0305;

  public static final int search_view_status_bar_spacer = 0x7f0a0306;

  public static final int search_view_toolbar = 0x7f0a0307;

  public static final int search_view_toolbar_container = 0x7f0a0308;

  public static final int search_voice_btn = 0x7f0a0309;

  public static final int section_indicator_text = 0x7f0a030a;

  public static final int section_title_popup = 0x7f0a030b;

  public static final int select_dialog_listview = 0x7f0a030c;

  public static final int selected = 0x7f0a030d;

  public static final int selection_type = 0x7f0a030e;

  public static final int sharedValueSet = 0x7f0a030f;

  public static final int sharedValueUnset = 0x7f0a0310;

  public static final int shortcut = 0x7f0a0311;

  public static final int showCustom = 0x7f0a0312;

  public static final int showHome = 0x7f0a0313;

  public static final int showTitle = 0x7f0a0314;

  public static final int showWhenTouch = 0x7f0a0315;

  public static final int sin = 0x7f0a0316;

  public static final int single = 0x7f0a0317;

  public static final int skipCollapsed = 0x7f0a0318;

  public static final int skipped = 0x7f0a0319;

  public static final int slide = 0x7f0a031a;

  public static final int snackbar_action = 0x7f0a031b;

  public static final int snackbar_text = 0x7f0a031c;

  public static final int snap = 0x7f0a031d;

  public static final int snapMargins = 0x7f0a031e;

  public static final int south = 0x7f0a031f;

  public static final int space_around = 0x7f0a0320;

  public static final int space_between = 0x7f0a0321;

  public static final int space_evenly = 0x7f0a0322;

  public static final int spacer = 0x7f0a0323;

  public static final int special_effects_controller_view_tag = 0x7f0a0324;

  public static final int spherical_gl_surface_view = 0x7f0a0325;

  public static final int splashscreen_icon_view = 0x7f0a0326;

  public static final int spline = 0x7f0a0327;

  public static final int split_action_bar = 0x7f0a0328;

  public static final int spread = 0x7f0a0329;

  public static final int spread_inside = 0x7f0a032a;

  public static final int spring = 0x7f0a032b;

  /**
   * square (0x7f0a032c) is distinct from Square (0x7f0a001b).
   */
  public static final int square = 0x7f0a032c;

  public static final int src_atop = 0x7f0a032d;

  public static final int src_in = 0x7f0a032e;

  public static final int src_over = 0x7f0a032f;

  public static final int standard = 0x7f0a0330;

  /**
   * start (0x7f0a0331) is the lower-case partner of Start (0x7f0a001c). startHorizontal,
   * startToEnd and startVertical follow in capital-letter order.
   */
  public static final int start = 0x7f0a0331;

  public static final int startHorizontal = 0x7f0a0332;

  public static final int startToEnd = 0x7f0a0333;

  public static final int startVertical = 0x7f0a0334;

  public static final int state_aspect_ratio = 0x7f0a0335;

  public static final int state_rotate = 0x7f0a0336;

  public static final int state_scale = 0x7f0a0337;

  public static final int staticLayout = 0x7f0a0338;

  public static final int staticPostLayout = 0x7f0a0339;

  public static final int status_bar_latest_event_content = 0x7f0a033a;

  public static final int statusbar_view = 0x7f0a033b;

  public static final int statusbarutil_fake_status_bar_view = 0x7f0a033c;

  public static final int statusbarutil_translucent_view = 0x7f0a033d;

  public static final int stop = 0x7f0a033e;

  public static final int stretch = 0x7f0a033f;

  /**
   * The stv fields run from stvAboutUs (0x7f0a0340) to stvUserAgreement (0x7f0a0362), 35 IDs
   * ordered by the character codes of the text after "stv".
   */
  public static final int stvAboutUs = 0x7f0a0340;

  public static final int stvAccountWrittenOff = 0x7f0a0341;

  public static final int stvBabyAvatar = 0x7f0a0342;

  public static final int stvBabyGender = 0x7f0a0343;

  public static final int stvBabyNickname = 0x7f0a0344;

  public static final int stvBindWeChat = 0x7f0a0345;

  public static final int stvClearCache = 0x7f0a0346;

  public static final int stvComment = 0x7f0a0347;

  public static final int stvCooperation = 0x7f0a0348;

  public static final int stvDateBirth = 0x7f0a0349;

  public static final int stvEpisodeSingleLoop = 0x7f0a034a;

  public static final int stvExportLog = 0x7f0a034b;

  public static final int stvFanBase = 0x7f0a034c;

  public static final int stvFeedback = 0x7f0a034d;

  public static final int stvFullscreenAutoHideToolbar = 0x7f0a034e;

  public static final int stvLineVisibleSet = 0x7f0a034f;

  public static final int stvMyDownload = 0x7f0a0350;

  public static final int stvMyFavorite = 0x7f0a0351;

  public static final int stvMyPurchase = 0x7f0a0352;

  public static final int stvNeologism = 0x7f0a0353;

  public static final int stvOnlyWif = 0x7f0a0354;

  public static final int stvPlayerSet = 0x7f0a0355;

  public static final int stvPrivacyAgreement = 0x7f0a0356;

  public static final int stvRecentlyWatchRecord = 0x7f0a0357;

  public static final int stvRedemptionCode = 0x7f0a0358;

  public static final int stvSet = 0x7f0a0359;

  public static final int stvShowSubtitleIndex = 0x7f0a035a;

  public static final int stvSingleLoopRepeatNum = 0x7f0a035b;

  public static final int stvSoundKeyDoubleClickNextSub = 0x7f0a035c;

  public static final int stvSubListVisible = 0x7f0a035d;

  public static final int stvSwitchUpstagePausePlayback = 0x7f0a035e;

  public static final int stvTabPause = 0x7f0a035f;

  public static final int stvText = 0x7f0a0360;

  public static final int stvTextSizeSet = 0x7f0a0361;

  public static final int stvUserAgreement = 0x7f0a0362;

  public static final int submenuarrow = 0x7f0a0363;

  public static final int submit_area = 0x7f0a0364;

  public static final int supportScrollUp = 0x7f0a0365;

  public static final int surface_view = 0x7f0a0366;

  public static final int svExplains = 0x7f0a0367;

  public static final int svMediaInfo = 0x7f0a0368;

  public static final int swShowTestProducts = 0x7f0a0369;

  public static final int swTestEnv = 0x7f0a036a;

  public static final int sweep = 0x7f0a036b;

  public static final int swipe_content = 0x7f0a036c;

  public static final int swipe_left = 0x7f0a036d;

  public static final int swipe_right = 0x7f0a036e;

  public static final int switchBtn = 0x7f0a036f;

  public static final int tabLayout = 0x7f0a0370;

  public static final int tabMode = 0x7f0a0371;

  public static final int tabView = 0x7f0a0372;

  /**
   * The tag_ fields are consecutive from tag_accessibility_actions (0x7f0a0373) to
   * tag_window_insets_animation_callback (0x7f0a037f). They form a run of 13 IDs.
   */
  public static final int tag_accessibility_actions = 0x7f0a0373;

  public static final int tag_accessibility_clickable_spans = 0x7f0a0374;

  public static final int tag_accessibility_heading = 0x7f0a0375;

  public static final int tag_accessibility_pane_title = 0x7f0a0376;

  public static final int tag_on_apply_window_listener = 0x7f0a0377;

  public static final int tag_on_receive_content_listener = 0x7f0a0378;

  public static final int tag_on_receive_content_mime_types = 0x7f0a0379;

  public static final int tag_screen_reader_focusable = 0x7f0a037a;

  public static final int tag_state_description = 0x7f0a037b;

  public static final int tag_transition_group = 0x7f0a037c;

  public static final int tag_unhandled_key_event_manager = 0x7f0a037d;

  public static final int tag_unhandled_key_listeners = 0x7f0a037e;

  public static final int tag_window_insets_animation_callback = 0x7f0a037f;

  public static final int tbBaseToolbar = 0x7f0a0380;

  public static final int tbTab = 0x7f0a0381;

  /**
   * text (0x7f0a0382) is separate from Text (0x7f0a0020), and text2 follows at 0x7f0a0383. After
   * it come the camel-case textEnd to textWatcher names, then text_input_ and textinput_.
   */
  public static final int text = 0x7f0a0382;

  public static final int text2 = 0x7f0a0383;

  public static final int textEnd = 0x7f0a0384;

  public static final int textSpacerNoButtons = 0x7f0a0385;

  public static final int textSpacerNoTitle = 0x7f0a0386;

  public static final int textStart = 0x7f0a0387;

  public static final int textTop = 0x7f0a0388;

  public static final int textWatcher = 0x7f0a0389;

  public static final int text_input_end_icon = 0x7f0a038a;

  public static final int text_input_error_icon = 0x7f0a038b;

  public static final int text_input_start_icon = 0x7f0a038c;

  public static final int text_view_crop = 0x7f0a038d;

  public static final int text_view_rotate = 0x7f0a038e;

  public static final int text_view_scale = 0x7f0a038f;

  public static final int textinput_counter = 0x7f0a0390;

  public static final int textinput_error = 0x7f0a0391;

  public static final int textinput_helper_text = 0x7f0a0392;

  public static final int textinput_placeholder = 0x7f0a0393;

  public static final int textinput_prefix_text = 0x7f0a0394;

  public static final int textinput_suffix_text = 0x7f0a0395;

  public static final int texture_view = 0x7f0a0396;

  public static final int time = 0x7f0a0397;

  public static final int title = 0x7f0a0398;

  public static final int titleDividerNoCustom = 0x7f0a0399;

  public static final int title_template = 0x7f0a039a;

  public static final int tlLayout = 0x7f0a039b;

  public static final int toast_icon = 0x7f0a039c;

  public static final int toast_root = 0x7f0a039d;

  public static final int toast_text = 0x7f0a039e;

  public static final int toggle = 0x7f0a039f;

  public static final int toolbar = 0x7f0a03a0;

  public static final int toolbarLayout = 0x7f0a03a1;

  public static final int toolbar_title = 0x7f0a03a2;

  public static final int top = 0x7f0a03a3;

  public static final int topPanel = 0x7f0a03a4;

  public static final int touch_outside = 0x7f0a03a5;

  public static final int transitionToEnd = 0x7f0a03a6;

  public static final int transitionToStart = 0x7f0a03a7;

  public static final int transition_current_scene = 0x7f0a03a8;

  public static final int transition_layout_save = 0x7f0a03a9;

  public static final int transition_position = 0x7f0a03aa;

  public static final int transition_scene_layoutid_cache = 0x7f0a03ab;

  public static final int transition_transform = 0x7f0a03ac;

  public static final int translucent_view = 0x7f0a03ad;

  public static final int triangle = 0x7f0a03ae;

  /**
   * The tv fields with a capital after "tv" start at tvAR (0x7f0a03af). 'A' then 'R' puts tvAR
   * ahead of tvAccount, because 'R' (0x52) precedes 'c' (0x63).
   */
  public static final int tvAR = 0x7f0a03af;

  public static final int tvAccount = 0x7f0a03b0;

  public static final int tvAccountNickName = 0x7f0a03b1;

  public static final int tvAdText = 0x7f0a03b2;

  public static final int tvAddTime = 0x7f0a03b3;

  public static final int tvAgree = 0x7f0a03b4;

  public static final int tvAppInfo = 0x7f0a03b5;

  public static final int tvAreaCode = 0x7f0a03b6;

  public static final int tvBrightness = 0x7f0a03b7;

  public static final int tvBuyTips = 0x7f0a03b8;

  public static final int tvCacheNum = 0x7f0a03b9;

  public static final int tvCh = 0x7f0a03ba;

  public static final int tvClose = 0x7f0a03bb;

  public static final int tvConfirmBuy = 0x7f0a03bc;

  public static final int tvConfrim = 0x7f0a03bd;

  public static final int tvConnent = 0x7f0a03be;

  public static final int tvContent = 0x7f0a03bf;

  public static final int tvCtrl = 0x7f0a03c0;

  public static final int tvCtrlTips = 0x7f0a03c1;

  public static final int tvCurTime = 0x7f0a03c2;

  public static final int tvDeleteTime = 0x7f0a03c3;

  public static final int tvDesSelect1 = 0x7f0a03c4;

  public static final int tvDesSelect2 = 0x7f0a03c5;

  public static final int tvDesUnselect = 0x7f0a03c6;

  public static final int tvDescribe = 0x7f0a03c7;

  public static final int tvDescription = 0x7f0a03c8;

  public static final int tvDuration = 0x7f0a03c9;

  public static final int tvEn = 0x7f0a03ca;

  public static final int tvEpisode = 0x7f0a03cb;

  public static final int tvExpiredTime = 0x7f0a03cc;

  public static final int tvExplain = 0x7f0a03cd;

  public static final int tvExplains = 0x7f0a03ce;

  public static final int tvFastForwardProgress = 0x7f0a03cf;

  public static final int tvFastForwardStep = 0x7f0a03d0;

  public static final int tvFileName = 0x7f0a03d1;

  public static final int tvFileSize = 0x7f0a03d2;

  public static final int tvFileTime = 0x7f0a03d3;

  public static final int tvFinished = 0x7f0a03d4;

  public static final int tvFree = 0x7f0a03d5;

  public static final int tvHear = 0x7f0a03d6;

  public static final int tvHistory = 0x7f0a03d7;

  public static final int tvInfo = 0x7f0a03d8;

  public static final int tvKey = 0x7f0a03d9;

  public static final int tvLabel = 0x7f0a03da;

  public static final int tvLevel = 0x7f0a03db;

  /**
   * tvLevel1 to tvLevel6 are consecutive (0x7f0a03dc to 0x7f0a03e1), so tvLevel1 + 5 equals
   * tvLevel6. tvLevel itself sits one below at 0x7f0a03db.
   */
  public static final int tvLevel1 = 0x7f0a03dc;

  public static final int tvLevel2 = 0x7f0a03dd;

  public static final int tvLevel3 = 0x7f0a03de;

  public static final int tvLevel4 = 0x7f0a03df;

  public static final int tvLevel5 = 0x7f0a03e0;

  public static final int tvLevel6 = 0x7f0a03e1;

  public static final int tvLexile = 0x7f0a03e2;

  public static final int tvLine1 = 0x7f0a03e3;

  public static final int tvLine2 = 0x7f0a03e4;

  public static final int tvLongPressTip = 0x7f0a03e5;

  public static final int tvMediaNum = 0x7f0a03e6;

  public static final int tvMediaType = 0x7f0a03e7;

  public static final int tvMessage1 = 0x7f0a03e8;

  public static final int tvMessage2 = 0x7f0a03e9;

  public static final int tvMore = 0x7f0a03ea;

  public static final int tvName = 0x7f0a03eb;

  public static final int tvName1 = 0x7f0a03ec;

  public static final int tvName2 = 0x7f0a03ed;

  public static final int tvNewWordNum = 0x7f0a03ee;

  public static final int tvNote = 0x7f0a03ef;

  public static final int tvNum = 0x7f0a03f0;

  public static final int tvOrderStatus = 0x7f0a03f1;

  public static final int tvOrderTime = 0x7f0a03f2;

  public static final int tvPerMonth = 0x7f0a03f3;

  public static final int tvPhonetic = 0x7f0a03f4;

  public static final int tvPlayNum = 0x7f0a03f5;

  public static final int tvPosition = 0x7f0a03f6;

  public static final int tvPrice = 0x7f0a03f7;

  public static final int tvPromotion = 0x7f0a03f8;

  public static final int tvRating = 0x7f0a03f9;

  public static final int tvRatingTitle = 0x7f0a03fa;

  public static final int tvRead = 0x7f0a03fb;

  public static final int tvRecentlyWatchRecordTime = 0x7f0a03fc;

  public static final int tvRepeatNum = 0x7f0a03fd;

  public static final int tvSaleCode = 0x7f0a03fe;

  public static final int tvSelectEpisode = 0x7f0a03ff;

  public static final int tvSendCode = 0x7f0a0400;

  public static final int tvShowNum = 0x7f0a0401;

  public static final int tvSize = 0x7f0a0402;

  public static final int tvSpeed = 0x7f0a0403;

  public static final int tvSpeedTip = 0x7f0a0404;

  public static final int tvSticky = 0x7f0a0405;

  public static final int tvSubText = 0x7f0a0406;

  public static final int tvSubTitle = 0x7f0a0407;

  public static final int tvSubTitleLine1 = 0x7f0a0408;

  public static final int tvSubTitleLine2 = 0x7f0a0409;

  public static final int tvSubTran = 0x7f0a040a;

  public static final int tvSubtitle1 = 0x7f0a040b;

  public static final int tvSubtitle2 = 0x7f0a040c;

  public static final int tvSubtitleIndex = 0x7f0a040d;

  public static final int tvText = 0x7f0a040e;

  public static final int tvTime = 0x7f0a040f;

  public static final int tvTimeRange = 0x7f0a0410;

  public static final int tvTipConnent = 0x7f0a0411;

  public static final int tvTitle = 0x7f0a0412;

  public static final int tvTitleEn = 0x7f0a0413;

  public static final int tvTitleZh = 0x7f0a0414;

  public static final int tvTopTitle = 0x7f0a0415;

  public static final int tvTotalTime = 0x7f0a0416;

  public static final int tvTrans = 0x7f0a0417;

  public static final int tvVersion = 0x7f0a0418;

  public static final int tvVipName = 0x7f0a0419;

  public static final int tvVolume = 0x7f0a041a;

  public static final int tvWebLoadFail = 0x7f0a041b;

  public static final int tvWebReload = 0x7f0a041c;

  public static final int tvWord = 0x7f0a041d;

  public static final int tvWordNum = 0x7f0a041e;

  public static final int tvWords = 0x7f0a041f;

  /**
   * tvYear (0x7f0a0420) is the last camel-case tv field. The two underscore names sort after it
   * because 'Y' (0x59) precedes '_' (0x5F).
   */
  public static final int tvYear = 0x7f0a0420;

  /**
   * tv_load_more_message and tv_message come after every tvX field, since '_' has a higher code
   * than any capital letter. Between themselves, 'l' precedes 'm'.
   */
  public static final int tv_load_more_message = 0x7f0a0421;

  public static final int tv_message = 0x7f0a0422;

  /**
   * ucrop, ucrop_frame and ucrop_photobox are consecutive, with the bare name first by the
   * prefix-first rule.
   */
  public static final int ucrop = 0x7f0a0423;

  public static final int ucrop_frame = 0x7f0a0424;

  public static final int ucrop_photobox = 0x7f0a0425;

  public static final int unchecked = 0x7f0a0426;

  public static final int uniform = 0x7f0a0427;

  public static final int unlabeled = 0x7f0a0428;

  /**
   * up (0x7f0a0429) is the lower-case partner of Up (0x7f0a0022).
   */
  public static final int up = 0x7f0a0429;

  public static final int useLogo = 0x7f0a042a;

  /**
   * The v-prefixed view fields, vCollect to vSubListVertical, sort before vertical because capital
   * letters precede 'e'.
   */
  public static final int vCollect = 0x7f0a042b;

  public static final int vCurBg = 0x7f0a042c;

  public static final int vDivider = 0x7f0a042d;

  public static final int vDividerTop = 0x7f0a042e;

  public static final int vGap = 0x7f0a042f;

  public static final int vHomePageLevel = 0x7f0a0430;

  public static final int vHomePageList = 0x7f0a0431;

  public static final int vHomePageSearch = 0x7f0a0432;

  public static final int vList = 0x7f0a0433;

  public static final int vSelect = 0x7f0a0434;

  public static final int vSelected = 0x7f0a0435;

  public static final int vShelter = 0x7f0a0436;

  public static final int vSubListHorizontal = 0x7f0a0437;

  public static final int vSubListVertical = 0x7f0a0438;

  public static final int vertical = 0x7f0a0439;

  public static final int vertical_only = 0x7f0a043a;

  public static final int vfSearchHot = 0x7f0a043b;

  public static final int videoCtrlView = 0x7f0a043c;

  public static final int videoSubtitleView = 0x7f0a043d;

  public static final int video_decoder_gl_surface_view = 0x7f0a043e;

  public static final int video_view = 0x7f0a043f;

  public static final int view_offset_helper = 0x7f0a0440;

  public static final int view_overlay = 0x7f0a0441;

  public static final int view_transition = 0x7f0a0442;

  public static final int view_tree_lifecycle_owner = 0x7f0a0443;

  public static final int view_tree_on_back_pressed_dispatcher_owner = 0x7f0a0444;

  public static final int view_tree_saved_state_registry_owner = 0x7f0a0445;

  public static final int view_tree_view_model_store_owner = 0x7f0a0446;

  public static final int visible = 0x7f0a0447;

  public static final int visible_removing_fragment_view_tag = 0x7f0a0448;

  /**
   * vpMediaList, vpPager and vpSubTitle are consecutive at 0x7f0a0449 to 0x7f0a044b. They come
   * after visible_removing_fragment_view_tag because 'p' follows 'i'.
   */
  public static final int vpMediaList = 0x7f0a0449;

  public static final int vpPager = 0x7f0a044a;

  public static final int vpSubTitle = 0x7f0a044b;

  public static final int west = 0x7f0a044c;

  public static final int when_playing = 0x7f0a044d;

  public static final int wide = 0x7f0a044e;

  public static final int withText = 0x7f0a044f;

  public static final int with_icon = 0x7f0a0450;

  public static final int withinBounds = 0x7f0a0451;

  public static final int wrap = 0x7f0a0452;

  public static final int wrap_content = 0x7f0a0453;

  public static final int wrap_content_constrained = 0x7f0a0454;

  public static final int wrap_reverse = 0x7f0a0455;

  /**
   * wrapped_composition_tag sorts after wrap_reverse. Comparing "wrap_" with "wrapp", '_' (0x5F)
   * precedes 'p' (0x70), which places every wrap_ name first.
   */
  public static final int wrapped_composition_tag = 0x7f0a0456;

  public static final int wrapper_controls = 0x7f0a0457;

  public static final int wrapper_reset_rotate = 0x7f0a0458;

  public static final int wrapper_rotate_by_angle = 0x7f0a0459;

  public static final int wrapper_states = 0x7f0a045a;

  public static final int wvWeb = 0x7f0a045b;

  public static final int x_left = 0x7f0a045c;

  public static final int x_right = 0x7f0a045d;

  /**
   * zoom is the last and highest value, 0x7f0a045e. Since values start at 0x7f0a0000 and rise by
   * one with no gap, the class holds 0x45e + 1 = 1119 constants.
   */
  public static final int zoom = 0x7f0a045e;

  /**
   * A private constructor blocks instances from outside the class. Together with the final class,
   * it means the fields are reached only statically, as R$id.name.
   */
  private R$id() {}
}
