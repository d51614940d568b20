package com.dk.mp.core;

public final class R {
    public static final class anim {
        public static final int alphain=0x7f040000;
        public static final int cycle_anim=0x7f040001;
        public static final int fade=0x7f040002;
        public static final int hold=0x7f040003;
        public static final int hyperspace_in=0x7f040005;
        public static final int hyperspace_out=0x7f040006;
        public static final int my_alpha_action=0x7f040007;
        public static final int my_scale_action=0x7f040008;
        public static final int push_bottom_in=0x7f040009;
        public static final int push_bottom_out=0x7f04000a;
        public static final int push_down_in=0x7f04000b;
        public static final int push_down_out=0x7f04000c;
        public static final int push_left_in=0x7f04000d;
        public static final int push_left_out=0x7f04000e;
        public static final int push_right_in=0x7f04000f;
        public static final int push_right_out=0x7f040010;
        public static final int push_up_in=0x7f040011;
        public static final int push_up_out=0x7f040012;
        public static final int scale_rotate=0x7f040013;
        public static final int scale_translate=0x7f040014;
        public static final int scale_translate_rotate=0x7f040015;
        public static final int slide_down_out=0x7f040016;
        public static final int slide_left=0x7f040017;
        public static final int slide_right=0x7f040018;
        public static final int slide_up_in=0x7f040019;
        public static final int translate_left=0x7f04001a;
        public static final int translate_right=0x7f04001b;
        public static final int wave_scale=0x7f04001c;
        public static final int zoom_enter=0x7f04001d;
        public static final int zoom_exit=0x7f04001e;
        public static final int zoom_out_enter=0x7f04001f;
        public static final int zoom_out_exit=0x7f040020;
    }
    public static final class attr {
        public static final int adapterViewBackground=0x7f01000c;
        public static final int behindOffset=0x7f010013;
        public static final int behindScrollScale=0x7f010015;
        public static final int behindWidth=0x7f010014;
        public static final int centered=0x7f010024;
        public static final int count=0x7f010006;
        public static final int fadeDegree=0x7f01001b;
        public static final int fadeEnabled=0x7f01001a;
        public static final int headerBackground=0x7f01000d;
        public static final int headerTextColor=0x7f01000e;
        public static final int max=0x7f010001;
        public static final int mode=0x7f01000f;
        public static final int modee=0x7f010010;
        public static final int viewAbove=0x7f010011;
        public static final int viewBehind=0x7f010012;
        public static final int point_normal_color=0x7f01000a;
        public static final int point_radius=0x7f01000b;
        public static final int point_seleted_color=0x7f010009;
        public static final int point_size=0x7f010008;
        public static final int space=0x7f010007;
        public static final int progress=0x7f010000;
        public static final int progressDrawable=0x7f010002;
        public static final int roundHeight=0x7f010005;
        public static final int roundWidth=0x7f010004;
        public static final int selectedColor=0x7f010025;
        public static final int strokeWidth=0x7f010026;
        public static final int touchModeAbove=0x7f010016;
        public static final int touchModeBehind=0x7f010017;
        public static final int track=0x7f010003;
        public static final int unselectedColor=0x7f010027;
        public static final int vpiCirclePageIndicatorStyle=0x7f01001e;
        public static final int vpiIconPageIndicatorStyle=0x7f01001f;
        public static final int vpiLinePageIndicatorStyle=0x7f010020;
        public static final int vpiTabPageIndicatorStyle=0x7f010022;
        public static final int vpiTitlePageIndicatorStyle=0x7f010021;
        public static final int vpiUnderlinePageIndicatorStyle=0x7f010023;
        public static final int shadowDrawable=0x7f010018;
        public static final int shadowWidth=0x7f010019;
        public static final int selectorEnabled=0x7f01001c;
        public static final int selectorDrawable=0x7f01001d;
    }
    public static final class color {
        public static final int attachmen_txt_color=0x7f08001e;
        public static final int black=0x7f080003;
        public static final int blue=0x7f08000a;
        public static final int corner_border=0x7f080017;
        public static final int corner_normal=0x7f080018;
        public static final int corner_press=0x7f080019;
        public static final int desc_more=0x7f08001f;
        public static final int dialog_line=0x7f080012;
        public static final int dialog_title=0x7f080011;
        public static final int gray=0x7f080005;
        public static final int green=0x7f080004;
        public static final int list_item=0x7f08000d;
        public static final int net_fail=0x7f080015;
        public static final int orange=0x7f08001d;
        public static final int red=0x7f080009;
        public static final int simpletab_bg=0x7f080001;
        public static final int slide_bg=0x7f080007;
        public static final int tab_selected=0x7f08000e;
        public static final int tab_unselected=0x7f08000f;
        public static final int title_color=0x7f080000;
        public static final int translucent=0x7f080010;
        public static final int transparent=0x7f080008;
        public static final int white=0x7f080002;
        public static final int animtab_noselected=0x7f08001b;
        public static final int animtab_selected=0x7f08001c;
        public static final int low_gray=0x7f080006;
        public static final int map_txt=0x7f080014;
        public static final int map_line=0x7f080013;
        public static final int point_seleted_color=0x7f08000c;
        public static final int point_normal_color=0x7f08000b;
        public static final int listradio_item=0x7f080016;
        public static final int dialog_txt=0x7f08001a;
    }
    public static final class drawable {
        public static final int back=0x7f020003;
        public static final int back_press=0x7f020008;
        public static final int frame=0x7f020048;
        public static final int item_bg=0x7f02005a;
        public static final int progress_loading=0x7f02008e;
        public static final int progressallbg=0x7f020090;
        public static final int profile_mobile_button_normal=0x7f02008b;
        public static final int profile_mobile_button_pressed=0x7f02008c;
        public static final int bump_redbtn=0x7f020017;
        public static final int bump_redbtn_pressed=0x7f020018;
        public static final int com_bt_402_2_normal=0x7f020035;
        public static final int com_bt_402_2_pressed=0x7f020036;
        public static final int com_bt_402_3_normal=0x7f020037;
        public static final int com_bt_402_3_pressed=0x7f020038;
        public static final int com_ic_savepicture_normal=0x7f020039;
        public static final int com_ic_savepicture_pressed=0x7f02003a;
        public static final int t1=0x7f0200c3;
        public static final int button_delwords=0x7f02001e;
        public static final int btn_view_map_focused=0x7f020015;
        public static final int btn_view_map_normal=0x7f020016;
        public static final int recommend_add=0x7f0200a0;
        public static final int recommend_add_pressed=0x7f0200a1;
        public static final int search_pw_bg=0x7f0200ac;
        public static final int map_back=0x7f02006d;
        public static final int loginanim=0x7f020069;
        public static final int ic_pulltorefresh_arrow=0x7f02004c;
        public static final int ic_pulltorefresh_arrow_up=0x7f02004d;
        public static final int mylocation=0x7f020083;
        public static final int map_stree=0x7f020070;
        public static final int title=0x7f0200cf;
        public static final int tabbg=0x7f0200cb;
        public static final int wallpaper_default=0x7f0200d6;
        public static final int progress_loadingbutton=0x7f02008f;
        public static final int button_loginout=0x7f020022;
        public static final int mylist_corner_center=0x7f02007a;
        public static final int mylist_corner_top_normal=0x7f020080;
        public static final int mylist_corner_top_press=0x7f020081;
        public static final int mylist_corner_center_normal=0x7f02007b;
        public static final int mylist_corner_center_press=0x7f02007c;
        public static final int mylist_corner_line=0x7f02007d;
        public static final int mylist_corner_shape=0x7f02007e;
        public static final int mylist_corner_top=0x7f02007f;
        public static final int radiobutton=0x7f02009e;
        public static final int checkbox=0x7f02002f;
        public static final int checkbox_unchecked=0x7f020031;
        public static final int checkbox_checked=0x7f020030;
        public static final int button_normal=0x7f020023;
        public static final int button_press=0x7f020024;
        public static final int button=0x7f02001b;
        public static final int mylist_item=0x7f020082;
        public static final int mylist_corner_bottom_normal=0x7f020078;
        public static final int mylist_corner_bottom_press=0x7f020079;
        public static final int mylist_corner_bottom=0x7f020077;
        public static final int core_alerm=0x7f02003f;
        public static final int mylist_corner_all=0x7f020074;
        public static final int mylist_corner_all_normal=0x7f020075;
        public static final int mylist_corner_all_press=0x7f020076;
        public static final int privacy_spinner_pop_bg=0x7f02008a;
        public static final int slide_horizontal=0x7f0200b8;
        public static final int wheel_bg=0x7f0200da;
        public static final int wheel_val=0x7f0200db;
        public static final int select_normal=0x7f0200ae;
        public static final int select_focused=0x7f0200ad;
        public static final int selector_edittext_bg=0x7f0200af;
        public static final int switch_off_normal=0x7f0200c1;
        public static final int switch_on_normal=0x7f0200c2;
        public static final int button_search=0x7f02002a;
        public static final int button_send=0x7f02002b;
        public static final int slide_right_normal=0x7f0200bb;
        public static final int slide_right_selected=0x7f0200bc;
        public static final int search_button=0x7f0200a7;
        public static final int search_button_sel=0x7f0200a8;
        public static final int progress_clip=0x7f02008d;
        public static final int button_right=0x7f020028;
        public static final int button_back=0x7f02001c;
        public static final int slide_left_normal=0x7f0200b9;
        public static final int slide_left_selected=0x7f0200ba;
        public static final int into_icon=0x7f020059;
        public static final int wb_btn_huatishuru_nor=0x7f0200d7;
        public static final int wb_btn_huatishuru_press=0x7f0200d8;
        public static final int recent_chat_showright_normal=0x7f02009f;
        public static final int txt_send_normal=0x7f0200d3;
        public static final int txt_send_pressed=0x7f0200d4;
        public static final int search_arrow=0x7f0200a3;
        public static final int search_arrow_normal=0x7f0200a4;
        public static final int search_arrow_press=0x7f0200a5;
        public static final int biz_news_column_drag_pressed=0x7f020011;
        public static final int biz_pc_default_small_profile_bg=0x7f020012;
        public static final int theme_title_moren=0x7f0200cd;
        public static final int common_bttons_f=0x7f02003b;
        public static final int common_buttons=0x7f02003c;
        public static final int common_loading_bg=0x7f02003d;
        public static final int common_title_bar_separated=0x7f02003e;
        public static final int borwser_errorpage_error=0x7f020013;
        public static final int wb_share_topbar=0x7f0200d9;
        public static final int but_cancel_normal=0x7f020019;
        public static final int but_cancel_pressed=0x7f02001a;
        public static final int clear_nor=0x7f020033;
        public static final int clear_press=0x7f020034;
        public static final int button_r_nor=0x7f020026;
        public static final int button_r_pre=0x7f020027;
        public static final int locus_round_original=0x7f020067;
        public static final int locus_round_click=0x7f020064;
        public static final int locus_round_click_error=0x7f020066;
        public static final int locus_line_semicircle=0x7f020062;
        public static final int locus_arrow=0x7f02005f;
        public static final int locus_line=0x7f020060;
        public static final int locus_line_error=0x7f020061;
        public static final int locus_round_original1=0x7f020068;
        public static final int locus_round_click1=0x7f020065;
        public static final int image_progress=0x7f020058;
        public static final int toast=0x7f0200d0;
        public static final int button_cancel=0x7f02001d;
        public static final int iconmarka_press=0x7f020056;
        public static final int icon_board=0x7f020051;
        public static final int showimg_share_normal=0x7f0200b6;
        public static final int showimg_share_press=0x7f0200b7;
		public static final int iconmarka_normal=0x7f020055;
        public static final int application_bg_welcome=0x7f020002;
        public static final int base_edittext_normal=0x7f020009;
        public static final int base_edittext_selected=0x7f02000a;
        public static final int button_gray=0x7f02001f;
        public static final int button_gray_little=0x7f020020;
        public static final int button_konw=0x7f020021;
        public static final int button_profile=0x7f020025;
        public static final int button_save=0x7f020029;
        public static final int button_share=0x7f02002c;
        public static final int dialog_border=0x7f020041;
        public static final int dialog_cancel_btn=0x7f020042;
        public static final int dialog_option_btn=0x7f020043;
        public static final int ic_action_search=0x7f02004b;
        public static final int icon_alarm_no=0x7f02004f;
        public static final int icon_alarm_yes=0x7f020050;
        public static final int icon_query=0x7f020052;
        public static final int icon_share=0x7f020053;
        public static final int iconmarka=0x7f020054;
        public static final int list_empty_icon=0x7f02005d;
        public static final int locus_line_semicircle_error=0x7f020063;
        public static final int map_popview=0x7f02006e;
        public static final int map_state=0x7f02006f;
        public static final int menu_read_interface_directory=0x7f020071;
        public static final int myprogress_style=0x7f020084;
        public static final int on_off=0x7f020085;
        public static final int popupwindow_item=0x7f020089;
        public static final int progressbar=0x7f020091;
        public static final int public_bt_bg=0x7f020092;
        public static final int pw_bg=0x7f0200e3;
        public static final int radio_checked=0x7f02009c;
        public static final int radio_uncheck=0x7f02009d;
        public static final int slidebar=0x7f0200bd;
        public static final int slidingmenu_shadow=0x7f0200be;
        public static final int spinner_bg=0x7f0200bf;
        public static final int table_title_bg=0x7f0200cc;
        public static final int toolbar_refresh_icon_nor=0x7f0200d1;

    }
    public static final class id {
        public static final int pullDownFromTop=0x7f070000;
        public static final int pullUpFromBottom=0x7f070001;
        public static final int both=0x7f070002;
        public static final int left=0x7f070003;
        public static final int right=0x7f070004;
        public static final int margin=0x7f070005;
        public static final int fullscreen=0x7f070006;
        public static final int linearlayout=0x7f070008;
        public static final int selected_view=0x7f070007;
        public static final int layout_top=0x7f070009;
        public static final int layout_title_bar=0x7f07000a;
        public static final int oahprogressbar=0x7f07000c;
        public static final int button=0x7f07000b;
        public static final int gif=0x7f070015;
        public static final int cancel=0x7f070014;
        public static final int layout_bg=0x7f070012;
        public static final int cancelButton=0x7f070011;
        public static final int uploadButton=0x7f070010;
        public static final int imgView=0x7f07000f;
        public static final int img=0x7f07000e;
        public static final int txt=0x7f07000d;
        public static final int progressbar=0x7f070076;
        public static final int oaprogresstitle=0x7f07002b;
        public static final int putview=0x7f07002c;
        public static final int uid=0x7f07002e;
        public static final int psw=0x7f07002f;
        public static final int showPws=0x7f070030;
        public static final int animview=0x7f070031;
        public static final int bmapsView=0x7f070032;
        public static final int changeView=0x7f070033;
        public static final int myLocation=0x7f070034;
        public static final int imageView=0x7f070035;
        public static final int album_btn=0x7f070039;
        public static final int camera_btn=0x7f070038;
        public static final int item=0x7f07003a;
        public static final int listview=0x7f07003b;
        public static final int progress_drawable_image_view=0x7f07003d;
        public static final int track_image_view=0x7f07003c;
        public static final int pull_to_refresh_progress=0x7f070042;
        public static final int pull_to_load_image=0x7f07003f;
        public static final int pull_to_load_progress=0x7f070040;
        public static final int pull_to_load_text=0x7f070041;
        public static final int pull_to_refresh_image=0x7f070043;
        public static final int pull_to_refresh_text=0x7f070044;
        public static final int pull_to_refresh_updated_at=0x7f070045;
        public static final int pull_to_refresh_header=0x7f07003e;
        public static final int searchL1=0x7f070046;
        public static final int searchL2=0x7f070047;
        public static final int search_Keywords=0x7f070048;
        public static final int button_search=0x7f070049;
        public static final int delete=0x7f07004a;
        public static final int button_send=0x7f07004c;
        public static final int content_put=0x7f070017;
        public static final int txt_send=0x7f07004b;
        public static final int title_image=0x7f07004f;
        public static final int pager=0x7f07004e;
        public static final int map=0x7f070050;
        public static final int share=0x7f070051;
        public static final int but_left=0x7f070053;
        public static final int but_right=0x7f070054;
        public static final int viewpage=0x7f070055;
        public static final int title=0x7f070027;
        public static final int view=0x7f070057;
        public static final int formcustomspinner_list=0x7f070058;
        public static final int back=0x7f070059;
        public static final int title_put=0x7f070016;
        public static final int right_txt=0x7f07005b;
        public static final int right_src=0x7f07005c;
        public static final int listView=0x7f07001f;
        public static final int toast_layout_root=0x7f07005d;
        public static final int text=0x7f07005e;
        public static final int items=0x7f07005f;
        public static final int rightView=0x7f07005a;
        public static final int noResult=0x7f070061;
        public static final int nickView=0x7f070062;
        public static final int nickLeft=0x7f070063;
        public static final int messageView=0x7f070060;
        public static final int exit_layout2=0x7f07006f;
        public static final int exitBtn1=0x7f070071;
        public static final int shadow=0x7f070075;
        public static final int titleView=0x7f070056;
        public static final int introduce=0x7f070074;
        public static final int userName=0x7f070073;
        public static final int photo=0x7f070072;
        public static final int tel_tomobile=0x7f070069;
        public static final int mobile=0x7f070068;
        public static final int email=0x7f070066;
        public static final int sex=0x7f070067;
        public static final int slipbtn=0x7f070065;
        public static final int nick=0x7f070064;
        public static final int birthday=0x7f07006a;
        public static final int city=0x7f07006b;
        public static final int qq=0x7f07006c;
        public static final int weight=0x7f07006e;
        public static final int height=0x7f07006d;
        public static final int bg=0x7f07004d;
        public static final int tip=0x7f070022;
        public static final int time=0x7f07001a;
        public static final int date=0x7f070019;
        public static final int count=0x7f070018;
        public static final int check=0x7f070021;
        public static final int txt_title=0x7f070036;
        public static final int cancel_btn=0x7f070023;
        public static final int top=0x7f07001e;
        public static final int ok=0x7f07001d;
        public static final int icon=0x7f07001c;
        public static final int imgerror=0x7f070029;
        public static final int center=0x7f07002d;
        public static final int neterror=0x7f07002a;
        public static final int nonetwork=0x7f070028;
        public static final int image=0x7f070026;
        public static final int timePicker1=0x7f070078;
        public static final int bot=0x7f07007a;
        public static final int webview=0x7f070077;
        public static final int but=0x7f070025;
        public static final int wheel1_1=0x7f070079;
        public static final int bottom=0x7f070020;
        public static final int buttonsure=0x7f07007b;
        public static final int buttoncancle=0x7f07007c;
        public static final int wheel2_1=0x7f07007d;
        public static final int wheel2_2=0x7f07007e;
        public static final int wheel3_1=0x7f07007f;
        public static final int wheel3_2=0x7f070080;
        public static final int wheel3_3=0x7f070081;
        public static final int xlistview_footer_content=0x7f070082;
        public static final int xlistview_footer_progressbar=0x7f070083;
        public static final int xlistview_footer_hint_textview=0x7f070085;
        public static final int xlistview_footer_progressbarTxt=0x7f070084;
        public static final int xlistview_header_content=0x7f070086;
        public static final int xlistview_header_text=0x7f070087;
        public static final int xlistview_header_hint_textview=0x7f070088;
        public static final int xlistview_header_arrow=0x7f070089;
        public static final int xlistview_header_progressbar=0x7f07008a;
        public static final int msg=0x7f07008c;
        public static final int main_center_fragment=0x7f0700d9;
        public static final int slidingmenumain=0x7f0700da;
        public static final int close=0x7f070024;
        public static final int content=0x7f070013;
        public static final int linearLayout1=0x7f070052;
        public static final int progress=0x7f07008b;
        public static final int save=0x7f07001b;
        public static final int savePhoto=0x7f070070;
        public static final int widget28=0x7f070037;

    }
    public static final class layout {
        public static final int core_animtab=0x7f030000;
        public static final int core_button_loading=0x7f030001;
        public static final int core_cutimage=0x7f030002;
        public static final int core_detail=0x7f030003;
        public static final int core_dialog_alerm=0x7f030004;
        public static final int core_dialog_alermput=0x7f030005;
        public static final int core_dialog_alert=0x7f030006;
        public static final int core_dialog_check=0x7f030007;
        public static final int core_dialog_check_item=0x7f030008;
        public static final int core_dialog_input=0x7f030009;
        public static final int core_dialog_radio=0x7f03000a;
        public static final int core_dialog_radio_item=0x7f03000b;
        public static final int core_dialog_tip=0x7f03000c;
        public static final int core_dialog_title=0x7f03000d;
        public static final int core_fail=0x7f03000e;
        public static final int core_imageitem=0x7f03000f;
        public static final int core_listview=0x7f030010;
        public static final int core_listview_nodevider=0x7f030011;
        public static final int core_loading=0x7f030012;
        public static final int core_login=0x7f030013;
        public static final int core_map=0x7f030014;
        public static final int core_map_popview=0x7f030015;
        public static final int core_mylistview=0x7f030016;
        public static final int core_photo_dialog=0x7f030017;
        public static final int core_plistview=0x7f030018;
        public static final int core_popupwindow_item=0x7f030019;
        public static final int core_popupwindow_list=0x7f03001a;
        public static final int core_progress=0x7f03001b;
        public static final int core_pushlistview=0x7f03001c;
        public static final int core_refresh_footer=0x7f03001d;
        public static final int core_refresh_header=0x7f03001e;
        public static final int core_search=0x7f03001f;
        public static final int core_search_memory=0x7f030020;
        public static final int core_search_pw=0x7f030021;
        public static final int core_search_pw_item=0x7f030022;
        public static final int core_send=0x7f030023;
        public static final int core_showimage=0x7f030024;
        public static final int core_simpletab=0x7f030025;
        public static final int core_slide=0x7f030026;
        public static final int core_slidetab=0x7f030027;
        public static final int core_spinner=0x7f030028;
        public static final int core_title_back=0x7f030029;
        public static final int core_title_refresh=0x7f03002a;
        public static final int core_toast=0x7f03002b;
        public static final int core_uploadimage=0x7f03002c;
        public static final int core_userinfo=0x7f03002d;
        public static final int core_userinfo_mobile=0x7f03002e;
        public static final int core_userinfo_photo=0x7f03002f;
        public static final int core_userinfo_photo_new=0x7f030030;
        public static final int core_webview=0x7f030031;
        public static final int core_wheel_1=0x7f030032;
        public static final int core_wheel_2=0x7f030033;
        public static final int core_wheel_3=0x7f030034;
        public static final int core_xlistview=0x7f030035;
        public static final int core_xlistview_footer=0x7f030036;
        public static final int core_xlistview_header=0x7f030037;
        public static final int dialog_waiting=0x7f030038;
        public static final int slidemenu_center_layout=0x7f030052;
        public static final int slidemenu_main=0x7f030053;
    }
    public static final class raw {
        public static final int wheel=0x7f060001;
        public static final int androidpn=0x7f060000;
    }
    public static final class string {
        public static final int app_name = 0x7f090000;
        public static final int dialog_tips=0x7f090002;
        public static final int spinner_tip=0x7f090001;
        public static final int net_fail=0x7f090028;
        public static final int cancle=0x7f090004;
        public static final int ok=0x7f090003;
        public static final int loading=0x7f090005;
        public static final int reloading=0x7f090006;
        public static final int searchMenu=0x7f090007;
        public static final int searchLabel=0x7f090008;
        public static final int query=0x7f090009;
        public static final int searchHint=0x7f09000a;
        public static final int shureExit=0x7f09000b;
        public static final int xlistview_header_hint_normal=0x7f09000c;
        public static final int xlistview_header_hint_ready=0x7f09000d;
        public static final int xlistview_header_hint_loading=0x7f09000e;
        public static final int xlistview_footer_hint_normal=0x7f09000f;
        public static final int xlistview_footer_hint_ready=0x7f090010;
        public static final int server_error=0x7f090011;
        public static final int save_ok=0x7f090012;
        public static final int save_fail=0x7f090013;
        public static final int server_fail=0x7f090014;
        public static final int lock_short=0x7f090015;
        public static final int reload=0x7f090016;
        public static final int share=0x7f090017;
        public static final int share_null=0x7f090018;
        public static final int share_net=0x7f090019;
        public static final int login_fail=0x7f09001c;
        public static final int login_error=0x7f09001d;
        public static final int getUser_fail=0x7f09002c;
        public static final int nodata=0x7f09001b;
        public static final int tipnull=0x7f09001a;
        public static final int strInputAccHint = 0x7f09001e;
        public static final int strInputPswHint = 0x7f09001f;
        public static final int showpsw = 0x7f090024;
        public static final int login = 0x7f090025;
        public static final int strAccInputLabel = 0x7f090020;
        public static final int strPswInputLabel = 0x7f090021;
        public static final int newUser = 0x7f090023;
        public static final int nullInputLabel = 0x7f090022;
        public static final int loginauto_fail = 0x7f090027;
        public static final int logining = 0x7f090026;
        public static final int net_no = 0x7f090029;
        public static final int rootUrl = 0x7f09002a;
        public static final int userinfo = 0x7f09002b;
        public static final int userinfo_nick = 0x7f09002d;
        public static final int userinfo_email = 0x7f09002e;
        public static final int userinfo_tel = 0x7f09002f;
        public static final int userinfo_birthday = 0x7f090030;
        public static final int userinfo_qq = 0x7f090031;
        public static final int download_wifi = 0x7f090033;
        public static final int download_tip = 0x7f090032;
        public static final int download_path = 0x7f090034;
        public static final int desc_more = 0x7f090035;
    }
    public static final class style {
        public static final int setting_userinfo_tip=0x7f0a0000;
        public static final int menulist=0x7f0a0001;
        public static final int setting_userinfo_txt=0x7f0a0002;
        public static final int wheel_title=0x7f0a0003;
        public static final int but_back=0x7f0a0007;
        public static final int but_right=0x7f0a0006;
        public static final int marquee=0x7f0a0004;
        public static final int title_txt=0x7f0a0005;
        public static final int mylist=0x7f0a0008;
        public static final int MyDialogStyleBottom=0x7f0a0010;
        public static final int translucentDialog=0x7f0a000a;
        public static final int txt=0x7f0a000b;
        public static final int txt_button=0x7f0a000c;
        public static final int edittext_style=0x7f0a000d;
        public static final int txt_tip=0x7f0a000e;
        public static final int AnimBottom=0x7f0a000f;
        public static final int progressDialog=0x7f0a0012;
        public static final int MyDialog=0x7f0a0009;
        public static final int ProgressBar=0x7f0a0011;


    }
    public static final class styleable {
        public static final int[] PullToRefresh = { 0x7f01000c, 0x7f01000d,
                0x7f01000e, 0x7f01000f };
        public static final int PullToRefresh_adapterViewBackground = 0;
        public static final int PullToRefresh_headerBackground = 1;
        public static final int PullToRefresh_headerTextColor = 2;
        public static final int PullToRefresh_mode = 3;

        /**
         * <p>
         * This symbol is the offset where the
         * {@link com.dk.mp.core.R.attr#vpiCirclePageIndicatorStyle} attribute's
         * value can be found in the {@link #ViewPagerIndicator} array.
         * 
         * @attr name com.dk.mp.core:vpiCirclePageIndicatorStyle
         */
        public static final int ViewPagerIndicator_vpiCirclePageIndicatorStyle = 0;

        /**
         * <p>
         * This symbol is the offset where the
         * {@link com.dk.mp.core.R.attr#vpiIconPageIndicatorStyle} attribute's
         * value can be found in the {@link #ViewPagerIndicator} array.
         * 
         * @attr name com.dk.mp.core:vpiIconPageIndicatorStyle
         */
        public static final int ViewPagerIndicator_vpiIconPageIndicatorStyle = 1;

        /**
         * <p>
         * This symbol is the offset where the
         * {@link com.dk.mp.core.R.attr#vpiLinePageIndicatorStyle} attribute's
         * value can be found in the {@link #ViewPagerIndicator} array.
         * 
         * @attr name com.dk.mp.core:vpiLinePageIndicatorStyle
         */
        public static final int ViewPagerIndicator_vpiLinePageIndicatorStyle = 2;

        /**
         * <p>
         * This symbol is the offset where the
         * {@link com.dk.mp.core.R.attr#vpiTabPageIndicatorStyle} attribute's
         * value can be found in the {@link #ViewPagerIndicator} array.
         * 
         * @attr name com.dk.mp.core:vpiTabPageIndicatorStyle
         */
        public static final int ViewPagerIndicator_vpiTabPageIndicatorStyle = 4;

        /**
         * <p>
         * This symbol is the offset where the
         * {@link com.dk.mp.core.R.attr#vpiTitlePageIndicatorStyle} attribute's
         * value can be found in the {@link #ViewPagerIndicator} array.
         * 
         * @attr name com.dk.mp.core:vpiTitlePageIndicatorStyle
         */
        public static final int ViewPagerIndicator_vpiTitlePageIndicatorStyle = 3;

        /**
         * <p>
         * This symbol is the offset where the
         * {@link com.dk.mp.core.R.attr#vpiUnderlinePageIndicatorStyle}
         * attribute's value can be found in the {@link #ViewPagerIndicator}
         * array.
         * 
         * @attr name com.dk.mp.core:vpiUnderlinePageIndicatorStyle
         */
        public static final int ViewPagerIndicator_vpiUnderlinePageIndicatorStyle = 5;
        public static final int[] ViewPagerIndicator = { 0x7f01001e, 0x7f01001f,
                0x7f010020, 0x7f010021, 0x7f010022, 0x7f010023 };
        public static final int[] RoundAngleImageView = { 0x7f010004,
                0x7f010005 };
        public static final int RoundAngleImageView_roundWidth = 0;
        public static final int RoundAngleImageView_roundHeight = 1;
        public static final int[] FlowIndicator = { 0x7f010006, 0x7f010007,
                0x7f010008, 0x7f010009, 0x7f01000a, 0x7f01000b };
        public static final int FlowIndicator_count = 0;
        public static final int FlowIndicator_space = 1;
        public static final int FlowIndicator_point_size = 2;
        public static final int FlowIndicator_point_seleted_color = 3;
        public static final int FlowIndicator_point_normal_color = 4;
        public static final int FlowIndicator_point_radius = 5;
        public static final int[] RoundProgress = { 0x7f010000, 0x7f010001,
                0x7f010002, 0x7f010003 };
        public static final int RoundProgress_progress = 0;
        public static final int RoundProgress_max = 1;
        public static final int RoundProgress_progressDrawable = 2;
        public static final int RoundProgress_track = 3;

        public static final int SlidingMenu_modee = 0x00000000;
        public static final int SlidingMenu_viewAbove = 1;
        public static final int SlidingMenu_viewBehind = 2;

        /**
         * <p>
         * This symbol is the offset where the
         * {@link com.dk.mp.core.R.attr#behindOffset} attribute's value can be
         * found in the {@link #SlidingMenu} array.
         * 
         * @attr name com.dk.mp.core:behindOffset
         */
        public static final int SlidingMenu_behindOffset = 3;
        /**
         * <p>
         * This symbol is the offset where the
         * {@link com.dk.mp.core.R.attr#behindWidth} attribute's value can be
         * found in the {@link #SlidingMenu} array.
         * 
         * @attr name com.dk.mp.core:behindWidth
         */
        public static final int SlidingMenu_behindWidth = 4;
        /**
         * <p>
         * This symbol is the offset where the
         * {@link com.dk.mp.core.R.attr#behindScrollScale} attribute's value can
         * be found in the {@link #SlidingMenu} array.
         * 
         * @attr name com.dk.mp.core:behindScrollScale
         */
        public static final int SlidingMenu_behindScrollScale = 5;

        /**
         * <p>
         * This symbol is the offset where the
         * {@link com.dk.mp.core.R.attr#touchModeAbove} attribute's value can be
         * found in the {@link #SlidingMenu} array.
         * 
         * @attr name com.dk.mp.core:touchModeAbove
         */
        public static final int SlidingMenu_touchModeAbove = 6;

        /**
         * <p>
         * This symbol is the offset where the
         * {@link com.dk.mp.core.R.attr#touchModeBehind} attribute's value can
         * be found in the {@link #SlidingMenu} array.
         * 
         * @attr name com.dk.mp.core:touchModeBehind
         */
        public static final int SlidingMenu_touchModeBehind = 7;
        /**
         * <p>
         * This symbol is the offset where the
         * {@link com.dk.mp.core.R.attr#shadowDrawable} attribute's value can be
         * found in the {@link #SlidingMenu} array.
         * 
         * @attr name com.dk.mp.core:shadowDrawable
         */
        public static final int SlidingMenu_shadowDrawable = 8;

        /**
         * <p>
         * This symbol is the offset where the
         * {@link com.dk.mp.core.R.attr#shadowWidth} attribute's value can be
         * found in the {@link #SlidingMenu} array.
         * 
         * @attr name com.dk.mp.core:shadowWidth
         */
        public static final int SlidingMenu_shadowWidth = 9;
        /**
         * <p>
         * This symbol is the offset where the
         * {@link com.dk.mp.core.R.attr#fadeEnabled} attribute's value can be
         * found in the {@link #SlidingMenu} array.
         * 
         * @attr name com.dk.mp.core:fadeEnabled
         */
        public static final int SlidingMenu_fadeEnabled = 10;
        /**
         * <p>
         * This symbol is the offset where the
         * {@link com.dk.mp.core.R.attr#fadeDegree} attribute's value can be
         * found in the {@link #SlidingMenu} array.
         * 
         * @attr name com.dk.mp.core:fadeDegree
         */
        public static final int SlidingMenu_fadeDegree = 11;
        /**
         * <p>
         * This symbol is the offset where the
         * {@link com.dk.mp.core.R.attr#selectorEnabled} attribute's value can
         * be found in the {@link #SlidingMenu} array.
         * 
         * @attr name com.dk.mp.core:selectorEnabled
         */
        public static final int SlidingMenu_selectorEnabled = 12;
        /**
         * <p>
         * This symbol is the offset where the
         * {@link com.dk.mp.core.R.attr#selectorDrawable} attribute's value can
         * be found in the {@link #SlidingMenu} array.
         * 
         * @attr name com.dk.mp.core:selectorDrawable
         */
        public static final int SlidingMenu_selectorDrawable = 13;
        public static final int[] SlidingMenu = { 
            0x7f010010, 0x7f010011, 0x7f010012, 0x7f010013,
                0x7f010014, 0x7f010015, 0x7f010016, 0x7f010017, 0x7f010018,
                0x7f010019, 0x7f01001a, 0x7f01001b, 0x7f01001c, 0x7f01001d };
    }

    public static final class xml {
		 public static final int searchable=0x7f050000;
	 }
	}
