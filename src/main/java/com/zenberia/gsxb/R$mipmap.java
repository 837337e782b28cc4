/*
 * Holds one int identifier per mipmap image resource, so other code can name an image by a field
 * rather than by a literal number. The class has no state or behaviour beyond these constants: the
 * private constructor blocks instances and final blocks subclasses, so every use is a static field
 * read. Values share the prefix 0x7f10 and rise by one per field in name order, from alipay at
 * 0x7f100000 to weixin at 0x7f1000ca, which gives 203 entries.
 */
package com.zenberia.gsxb;

public final class R$mipmap {

	/**
	 * Private so the class cannot be instantiated; callers only read the static fields, and an
	 * instance would carry no state anyway.
	 */
	private R$mipmap(){}

	/**
	 * Each field is a static final int set from a literal, so the Java compiler copies the value
	 * into every class that reads it; changing a number here has no effect on those callers until
	 * they are recompiled as well.
	 */
	public static final int alipay=0x7f100000;
	/**
	 * The six anim_loading fields take the consecutive values 0x7f100001 through 0x7f100006, so
	 * frame i from 1 to 6 equals anim_loading1 + (i - 1); for i = 4 that gives 0x7f100004, the
	 * value of anim_loading4. That arithmetic holds only while no other name sorts between them.
	 */
	public static final int anim_loading1=0x7f100001;
	public static final int anim_loading2=0x7f100002;
	public static final int anim_loading3=0x7f100003;
	public static final int anim_loading4=0x7f100004;
	public static final int anim_loading5=0x7f100005;
	public static final int anim_loading6=0x7f100006;
	public static final int bg_login=0x7f100007;
	public static final int bg_login_background=0x7f100008;
	public static final int bg_media_details=0x7f100009;
	public static final int checkbox_green_pre=0x7f10000a;
	public static final int comm_icon_back_circle=0x7f10000b;
	public static final int comm_icon_forward_circle=0x7f10000c;
	public static final int ic_account_written_off=0x7f10000d;
	public static final int ic_add=0x7f10000e;
	public static final int ic_add_newword=0x7f10000f;
	public static final int ic_arrow_bottom=0x7f100010;
	public static final int ic_arrow_end=0x7f100011;
	public static final int ic_arrow_left=0x7f100012;
	public static final int ic_arrow_right=0x7f100013;
	public static final int ic_arrow_top=0x7f100014;
	public static final int ic_bg_pay=0x7f100015;
	public static final int ic_bg_pay_t=0x7f100016;
	public static final int ic_bg_pay_vip_exclude_t=0x7f100017;
	public static final int ic_brightness_white_high=0x7f100018;
	public static final int ic_brightness_white_low=0x7f100019;
	public static final int ic_cloud_sync=0x7f10001a;
	public static final int ic_comm_check=0x7f10001b;
	public static final int ic_comm_export=0x7f10001c;
	public static final int ic_comm_polyglot=0x7f10001d;
	public static final int ic_comm_refresh=0x7f10001e;
	public static final int ic_comm_share=0x7f10001f;
	public static final int ic_comment=0x7f100020;
	public static final int ic_dddd=0x7f100021;
	public static final int ic_delete=0x7f100022;
	public static final int ic_delete_pressed=0x7f100023;
	public static final int ic_download=0x7f100024;
	public static final int ic_download_success=0x7f100025;
	public static final int ic_downloading=0x7f100026;
	public static final int ic_downloading2=0x7f100027;
	public static final int ic_duration=0x7f100028;
	public static final int ic_edit=0x7f100029;
	public static final int ic_edit_clear=0x7f10002a;
	public static final int ic_edit_note=0x7f10002b;
	public static final int ic_edit_search=0x7f10002c;
	public static final int ic_export_audio=0x7f10002d;
	public static final int ic_export_subtitle=0x7f10002e;
	public static final int ic_fan_base=0x7f10002f;
	public static final int ic_filetype_bt=0x7f100030;
	public static final int ic_fullscreen=0x7f100031;
	public static final int ic_fullscreen_exit=0x7f100032;
	public static final int ic_have_note=0x7f100033;
	public static final int ic_lately_watch_record=0x7f100034;
	public static final int ic_launcher=0x7f100035;
	public static final int ic_launcher_round=0x7f100036;
	/**
	 * ic_level sits at 0x7f100037 directly before ic_level_1 to ic_level_6 at 0x7f100038 to
	 * 0x7f10003d, so level n equals ic_level + n; for n = 3 that is 0x7f10003a, the value of
	 * ic_level_3.
	 */
	public static final int ic_level=0x7f100037;
	public static final int ic_level_1=0x7f100038;
	public static final int ic_level_2=0x7f100039;
	public static final int ic_level_3=0x7f10003a;
	public static final int ic_level_4=0x7f10003b;
	public static final int ic_level_5=0x7f10003c;
	public static final int ic_level_6=0x7f10003d;
	/**
	 * The three gif fields run 0x7f10003e, 0x7f10003f, 0x7f100040, still plain steps of one;
	 * cycling with ic_listen_audio_gif1 + (k % 3) for k = 5 gives 0x7f10003e + 2 = 0x7f100040,
	 * which is ic_listen_audio_gif3.
	 */
	public static final int ic_listen_audio_gif1=0x7f10003e;
	public static final int ic_listen_audio_gif2=0x7f10003f;
	public static final int ic_listen_audio_gif3=0x7f100040;
	public static final int ic_lock=0x7f100041;
	public static final int ic_login_weixin=0x7f100042;
	/**
	 * Each tab image has a plain field and a _sel field whose values differ by one, for example
	 * ic_main_tab_home at 0x7f100043 and ic_main_tab_home_sel at 0x7f100044; the same pairing
	 * repeats in the main_tab_icon_ fields further down.
	 */
	public static final int ic_main_tab_home=0x7f100043;
	public static final int ic_main_tab_home_sel=0x7f100044;
	public static final int ic_main_tab_mine=0x7f100045;
	public static final int ic_main_tab_mine_sel=0x7f100046;
	public static final int ic_media_sort=0x7f100047;
	public static final int ic_mine_download=0x7f100048;
	public static final int ic_mine_test=0x7f100049;
	public static final int ic_more=0x7f10004a;
	public static final int ic_mute=0x7f10004b;
	public static final int ic_my_download=0x7f10004c;
	public static final int ic_my_purchase=0x7f10004d;
	public static final int ic_neologism=0x7f10004e;
	public static final int ic_new_left_top=0x7f10004f;
	public static final int ic_new_words=0x7f100050;
	public static final int ic_notification_small_icon=0x7f100051;
	public static final int ic_pb_speed=0x7f100052;
	public static final int ic_picture_book_background=0x7f100053;
	public static final int ic_play_num=0x7f100054;
	public static final int ic_play_skip_space=0x7f100055;
	/**
	 * Name order, not meaning, fixes these values: bold_on sorts before off and on, so the three
	 * fields run bold_on, off, on at 0x7f100056 to 0x7f100058, and code should pick one by field
	 * rather than by an assumed order of states.
	 */
	public static final int ic_player_ab_repeat_bold_on=0x7f100056;
	public static final int ic_player_ab_repeat_off=0x7f100057;
	public static final int ic_player_ab_repeat_on=0x7f100058;
	public static final int ic_player_audio_switch=0x7f100059;
	public static final int ic_player_icon_adjust=0x7f10005a;
	public static final int ic_player_icon_camera=0x7f10005b;
	public static final int ic_player_icon_change_subtitle=0x7f10005c;
	public static final int ic_player_icon_lock=0x7f10005d;
	public static final int ic_player_icon_more=0x7f10005e;
	public static final int ic_player_icon_vocabulary=0x7f10005f;
	public static final int ic_player_subtitle_list=0x7f100060;
	public static final int ic_praise_red_48=0x7f100061;
	public static final int ic_praise_white_48=0x7f100062;
	public static final int ic_purchased=0x7f100063;
	public static final int ic_recommend=0x7f100064;
	public static final int ic_redemption_code=0x7f100065;
	public static final int ic_remove_newword=0x7f100066;
	public static final int ic_replace=0x7f100067;
	public static final int ic_search=0x7f100068;
	public static final int ic_search_subtitle=0x7f100069;
	public static final int ic_set=0x7f10006a;
	public static final int ic_speak=0x7f10006b;
	public static final int ic_star=0x7f10006c;
	public static final int ic_translate_en_zh=0x7f10006d;
	public static final int ic_translate_zh_en=0x7f10006e;
	public static final int ic_type_audio=0x7f10006f;
	public static final int ic_type_read=0x7f100070;
	public static final int ic_type_video=0x7f100071;
	public static final int ic_user_potrait_default=0x7f100072;
	public static final int ic_volume_high_white=0x7f100073;
	public static final int ic_volume_low_white=0x7f100074;
	public static final int ic_volume_off_white=0x7f100075;
	public static final int ic_welfare=0x7f100076;
	/**
	 * icon_add follows ic_welfare because the underscore in ic_ sorts before the letter o, so the
	 * whole ic_ group precedes the icon_ group; look-alike names such as ic_more at 0x7f10004a and
	 * icon_more at 0x7f10008b are separate fields with unrelated values.
	 */
	public static final int icon_add=0x7f100077;
	public static final int icon_cancel_small=0x7f100078;
	public static final int icon_checkbox_oval_nor=0x7f100079;
	public static final int icon_clear_cache=0x7f10007a;
	public static final int icon_close_circle=0x7f10007b;
	public static final int icon_coin=0x7f10007c;
	public static final int icon_delete=0x7f10007d;
	public static final int icon_edit_note=0x7f10007e;
	public static final int icon_feedback=0x7f10007f;
	/**
	 * The icon_filetype_ fields run from 0x7f100080 to 0x7f100087 in name order, with
	 * icon_filetype_unknow sorting between text and video; ic_filetype_bt at 0x7f100030 belongs to
	 * the ic_ group and is not part of this run.
	 */
	public static final int icon_filetype_audio=0x7f100080;
	public static final int icon_filetype_compressed=0x7f100081;
	public static final int icon_filetype_folder=0x7f100082;
	public static final int icon_filetype_image=0x7f100083;
	public static final int icon_filetype_subtitle=0x7f100084;
	public static final int icon_filetype_text=0x7f100085;
	public static final int icon_filetype_unknow=0x7f100086;
	public static final int icon_filetype_video=0x7f100087;
	public static final int icon_lately_watch_record=0x7f100088;
	public static final int icon_list_auto_center=0x7f100089;
	public static final int icon_market=0x7f10008a;
	public static final int icon_more=0x7f10008b;
	public static final int icon_play_list_slide_collect_off=0x7f10008c;
	public static final int icon_play_list_slide_collect_on=0x7f10008d;
	public static final int icon_play_not_only_collected=0x7f10008e;
	public static final int icon_play_not_skip_space=0x7f10008f;
	public static final int icon_play_only_collected=0x7f100090;
	public static final int icon_play_pause=0x7f100091;
	public static final int icon_play_pause_green=0x7f100092;
	/**
	 * The six icon_play_recycle_mode fields span 0x7f100093 to 0x7f100098; the bare
	 * icon_play_recycle_mode comes first because a name that is a prefix of another sorts before
	 * it.
	 */
	public static final int icon_play_recycle_mode=0x7f100093;
	public static final int icon_play_recycle_mode_follow=0x7f100094;
	public static final int icon_play_recycle_mode_loop_n=0x7f100095;
	public static final int icon_play_recycle_mode_loop_n_close=0x7f100096;
	public static final int icon_play_recycle_mode_normal=0x7f100097;
	public static final int icon_play_recycle_mode_single_loop=0x7f100098;
	public static final int icon_play_skip_space=0x7f100099;
	public static final int icon_play_speed_fast=0x7f10009a;
	public static final int icon_play_speed_slow=0x7f10009b;
	public static final int icon_play_start=0x7f10009c;
	public static final int icon_play_start_white=0x7f10009d;
	public static final int icon_player_icon_align_switch=0x7f10009e;
	public static final int icon_privacy=0x7f10009f;
	public static final int icon_recommder=0x7f1000a0;
	public static final int icon_set=0x7f1000a1;
	public static final int icon_show_note=0x7f1000a2;
	public static final int icon_staredonly=0x7f1000a3;
	public static final int icon_store_comment=0x7f1000a4;
	public static final int icon_study_function=0x7f1000a5;
	public static final int icon_subtitle_list_split_merge=0x7f1000a6;
	public static final int icon_subtitle_time_sync=0x7f1000a7;
	public static final int icon_text_select_all=0x7f1000a8;
	public static final int icon_user_service=0x7f1000a9;
	public static final int icon_video_current=0x7f1000aa;
	public static final int icon_video_silent=0x7f1000ab;
	public static final int import_from_windows=0x7f1000ac;
	public static final int main_tab_icon_files=0x7f1000ad;
	public static final int main_tab_icon_files_sel=0x7f1000ae;
	public static final int main_tab_icon_home=0x7f1000af;
	public static final int main_tab_icon_home_sel=0x7f1000b0;
	public static final int main_tab_icon_mine=0x7f1000b1;
	public static final int main_tab_icon_mine_sel=0x7f1000b2;
	/**
	 * The four linevisible fields are ordered all, first, none, second at 0x7f1000b3 to
	 * 0x7f1000b6, which is alphabetical rather than any cycle of states, so adding one to first
	 * gives none, not second.
	 */
	public static final int player_icon_linevisible_all=0x7f1000b3;
	public static final int player_icon_linevisible_first=0x7f1000b4;
	public static final int player_icon_linevisible_none=0x7f1000b5;
	public static final int player_icon_linevisible_second=0x7f1000b6;
	/**
	 * Each rotate image has a plain field and a _white field one apart, for example
	 * player_icon_rotateback at 0x7f1000b7 and player_icon_rotateback_white at 0x7f1000b8.
	 */
	public static final int player_icon_rotateback=0x7f1000b7;
	public static final int player_icon_rotateback_white=0x7f1000b8;
	public static final int player_icon_rotatefwd=0x7f1000b9;
	public static final int player_icon_rotatefwd_white=0x7f1000ba;
	public static final int shared_icon_add_favorite=0x7f1000bb;
	public static final int shared_icon_arrow_down_small=0x7f1000bc;
	public static final int shared_icon_check=0x7f1000bd;
	public static final int shared_icon_close=0x7f1000be;
	public static final int shared_icon_dictionary_setting2=0x7f1000bf;
	public static final int shared_icon_download_small=0x7f1000c0;
	public static final int shared_icon_remove_favorite=0x7f1000c1;
	public static final int shared_icon_stop=0x7f1000c2;
	/**
	 * The shared_idon_ fields sort after every shared_icon_ field because d follows c, so they
	 * occupy 0x7f1000c3 to 0x7f1000c6 right after shared_icon_stop at 0x7f1000c2.
	 */
	public static final int shared_idon_disclaimer=0x7f1000c3;
	public static final int shared_idon_instructions=0x7f1000c4;
	public static final int shared_idon_lan_set=0x7f1000c5;
	public static final int shared_idon_vip_card=0x7f1000c6;
	public static final int tv_banner=0x7f1000c7;
	public static final int tv_welcome_splash=0x7f1000c8;
	/**
	 * user_potrait_default at 0x7f1000c9 and ic_user_potrait_default at 0x7f100072 are distinct
	 * fields; reading one never yields the other's value.
	 */
	public static final int user_potrait_default=0x7f1000c9;
	/**
	 * weixin is the last field, at 0x7f1000ca; ic_login_weixin at 0x7f100042 is a separate entry
	 * with its own value.
	 */
	public static final int weixin=0x7f1000ca;
}
