package it.dortelio.moma;

public final class R {
    private R() {
    }

    public static final class anim {
        public static final int hold = 2130771993;

        private anim() {
        }
    }

    public static final class bool {
        public static final int portrait_only = 2130968578;

        private bool() {
        }
    }

    public static final class color {
        public static final int bg_chiaro = 2131034145;
        public static final int colorAccent = 2131034154;
        public static final int colorPrimary = 2131034155;
        public static final int colorPrimaryDark = 2131034156;
        public static final int orange = 2131034181;
        public static final int white = 2131034204;

        private color() {
        }
    }

    public static final class drawable {
        public static final int contorno_stondato = 2131165271;
        public static final int ic_icomenu = 2131165272;
        public static final int ic_launcher_background = 2131165273;
        public static final int ic_search = 2131165274;

        private drawable() {
        }
    }

    public static final class font {
        public static final int latobold = 2131230720;
        public static final int montserratmedium = 2131230721;
        public static final int montserratregular = 2131230722;
        public static final int montserratsemibold = 2131230723;
        public static final int myriadproregular = 2131230724;
        public static final int robotoregular = 2131230725;

        private font() {
        }
    }

    public static final class id {
        public static final int Rel_Slider_primaryhome = 2131296261;
        public static final int btn_backlist = 2131296349;
        public static final int cl_slider = 2131296362;
        public static final int et_search_S = 2131296401;
        public static final int giudeline = 2131296408;
        public static final int ib_btnback = 2131296420;
        public static final int iv_backSearch = 2131296434;
        public static final int iv_backweb = 2131296435;
        public static final int iv_bgBody_Search = 2131296436;
        public static final int iv_bgBody_SecHome = 2131296437;
        public static final int iv_bgBody_Web = 2131296438;
        public static final int iv_bgBody_primary = 2131296439;
        public static final int iv_bg_relbodySecHome = 2131296440;
        public static final int iv_btn_menuprimary = 2131296441;
        public static final int iv_fullscreen = 2131296442;
        public static final int iv_headlerSearch = 2131296443;
        public static final int iv_headlerWeb = 2131296444;
        public static final int iv_itemRVsecodaryhome = 2131296445;
        public static final int iv_itemSearch = 2131296446;
        public static final int iv_itemhidemenu = 2131296447;
        public static final int iv_logoSecHome = 2131296448;
        public static final int iv_logo_homeS = 2131296449;
        public static final int iv_logobodyprimary = 2131296450;
        public static final int iv_logoprimary = 2131296451;
        public static final int iv_menuSearch = 2131296452;
        public static final int iv_menuWeb = 2131296453;
        public static final int iv_menusecondaryhome = 2131296454;
        public static final int iv_reledit = 2131296455;
        public static final int iv_spalsh = 2131296456;
        public static final int ll_backlist = 2131296467;
        public static final int lv_hidemenu = 2131296468;
        public static final int menuView = 2131296471;
        public static final int progressBar = 2131296500;
        public static final int rel_bg_itemprimaryhome = 2131296506;
        public static final int rel_bg_itemsecondaryhome = 2131296507;
        public static final int rel_bodyS = 2131296508;
        public static final int rel_bodySearch = 2131296509;
        public static final int rel_body_primaryhome = 2131296510;
        public static final int rel_headlerS = 2131296511;
        public static final int rel_headlerSearch = 2131296512;
        public static final int rel_headlerWeb = 2131296513;
        public static final int rel_headler_primaryhome = 2131296514;
        public static final int rel_hidemenu = 2131296515;
        public static final int rel_item_rv_secondaryhome = 2131296516;
        public static final int rel_itemrvhomeprimary = 2131296517;
        public static final int rel_progress = 2131296518;
        public static final int rel_search = 2131296519;
        public static final int rel_sliderS = 2131296520;
        public static final int rel_sliderSearch = 2131296521;
        public static final int rel_sliderWebview = 2131296522;
        public static final int rv_homeS = 2131296527;
        public static final int rv_primaryhome = 2131296528;
        public static final int rv_search = 2131296529;
        public static final int tv_anno_hidemenu = 2131296604;
        public static final int tv_anno_homeS = 2131296605;
        public static final int tv_cambianno_hidemenu = 2131296606;
        public static final int tv_descrizione_homeS = 2131296607;
        public static final int tv_intestazioneSearch = 2131296608;
        public static final int tv_intestazioneWeb = 2131296609;
        public static final int tv_itemRVsecondaryhome = 2131296610;
        public static final int tv_item_search = 2131296611;
        public static final int tv_itemhidemenu = 2131296612;
        public static final int tv_itemrvhomeprimary = 2131296613;
        public static final int tv_ripassoS = 2131296614;
        public static final int webview = 2131296627;
        public static final int wv_id = 2131296633;

        private id() {
        }
    }

    public static final class layout {
        public static final int hidemenu = 2131492893;
        public static final int item_hidemenu = 2131492894;
        public static final int item_rv_search = 2131492895;
        public static final int item_rv_secondaryhome = 2131492896;
        public static final int item_rvprimaryhome = 2131492897;
        public static final int primaryhome = 2131492904;
        public static final int search_list = 2131492905;
        public static final int secondaryhome = 2131492906;
        public static final int splashscreen = 2131492910;
        public static final int webview_fullscreen = 2131492912;
        public static final int webviewactivity = 2131492913;

        private layout() {
        }
    }

    public static final class mipmap {
        public static final int backico = 2131558400;
        public static final int bghome = 2131558401;
        public static final int bgmateria = 2131558402;
        public static final int bgsfondo = 2131558403;
        public static final int bgsmall = 2131558404;
        public static final int fullscreen = 2131558405;
        public static final int ic_launcher = 2131558406;
        public static final int ic_launcher_foreground = 2131558407;
        public static final int ic_launcher_round = 2131558408;
        public static final int icomenu = 2131558409;
        public static final int lattes = 2131558410;
        public static final int momalarge = 2131558411;
        public static final int momamedium = 2131558412;
        public static final int momasmall = 2131558413;
        public static final int splash = 2131558414;

        private mipmap() {
        }
    }

    public static final class string {
        public static final int app_name = 2131623964;

        private string() {
        }
    }

    public static final class style {
        public static final int AppTheme = 2131689477;

        private style() {
        }
    }
}
