package com.pelvivik.userapp;

public final class R {
    private R() {
    }

    public static final class array {
        public static int com_google_android_gms_fonts_certs = 0x7f030000;
        public static int com_google_android_gms_fonts_certs_dev = 0x7f030001;
        public static int com_google_android_gms_fonts_certs_prod = 0x7f030002;
        public static int preloaded_fonts = 0x7f030003;

        private array() {
        }
    }

    public static final class color {
        public static int accent = 0x7f060019;
        public static int background = 0x7f06001e;
        public static int black = 0x7f060023;
        public static int bottom_bar_icon_default = 0x7f060024;
        public static int bottom_bar_icon_tint = 0x7f060025;
        public static int bottom_nav_bg = 0x7f060026;
        public static int bottom_nav_indicator = 0x7f060027;
        public static int bottom_nav_on_indicator = 0x7f060028;
        public static int bottom_nav_unselected = 0x7f060029;
        public static int card_background = 0x7f060034;
        public static int colorSurface = 0x7f06003e;
        public static int divider = 0x7f060074;
        public static int error = 0x7f060075;
        public static int hero_background = 0x7f06007a;
        public static int ic_launcher_background = 0x7f06007d;
        public static int info = 0x7f06007e;
        public static int on_accent = 0x7f0603ba;
        public static int on_background = 0x7f0603bb;
        public static int on_hero = 0x7f0603bc;
        public static int on_hero_variant = 0x7f0603bd;
        public static int on_primary = 0x7f0603be;
        public static int on_surface = 0x7f0603bf;
        public static int on_surface_variant = 0x7f0603c0;
        public static int paid_badge = 0x7f0603c1;
        public static int primary = 0x7f0603c9;
        public static int primary_dark = 0x7f0603ca;
        public static int secondary = 0x7f0603d5;
        public static int secondary_dark = 0x7f0603d6;
        public static int splashbg = 0x7f0603db;
        public static int success = 0x7f0603dc;
        public static int text_primary = 0x7f0603e3;
        public static int text_secondary = 0x7f0603e4;
        public static int warning = 0x7f0603e9;
        public static int white = 0x7f0603ea;
        public static int zinc_100 = 0x7f0603eb;
        public static int zinc_200 = 0x7f0603ec;
        public static int zinc_300 = 0x7f0603ed;
        public static int zinc_400 = 0x7f0603ee;
        public static int zinc_50 = 0x7f0603ef;
        public static int zinc_500 = 0x7f0603f0;
        public static int zinc_600 = 0x7f0603f1;
        public static int zinc_700 = 0x7f0603f2;
        public static int zinc_800 = 0x7f0603f3;
        public static int zinc_900 = 0x7f0603f4;
        public static int zinc_950 = 0x7f0603f5;

        private color() {
        }
    }

    public static final class drawable {
        public static int badge_background = 0x7f08007a;
        public static int banner = 0x7f08007b;
        public static int banner_overlay_gradient = 0x7f08007c;
        public static int baseline_arrow_back_24 = 0x7f08007d;
        public static int baseline_chevron_right_24 = 0x7f08007e;
        public static int baseline_close_24 = 0x7f08007f;
        public static int baseline_delete_24 = 0x7f080080;
        public static int baseline_download_for_offline_24 = 0x7f080081;
        public static int baseline_history_24 = 0x7f080082;
        public static int baseline_home_24 = 0x7f080083;
        public static int baseline_location_on_24 = 0x7f080084;
        public static int baseline_more_vert_24 = 0x7f080085;
        public static int baseline_policy_24 = 0x7f080086;
        public static int baseline_search_24 = 0x7f080087;
        public static int baseline_settings_24 = 0x7f080088;
        public static int bg_search_view = 0x7f080089;
        public static int blue_tint_rounded = 0x7f08008a;
        public static int bunny = 0x7f080093;
        public static int circle_background = 0x7f080094;
        public static int custom_progress_bar = 0x7f0800a8;
        public static int default_avatar = 0x7f0800a9;
        public static int divider_vertical_8 = 0x7f0800af;
        public static int follow = 0x7f0800b0;
        public static int ic_add = 0x7f0800b3;
        public static int ic_category = 0x7f0800bb;
        public static int ic_edit = 0x7f0800be;
        public static int ic_email = 0x7f0800bf;
        public static int ic_error = 0x7f0800c0;
        public static int ic_folder = 0x7f0800c3;
        public static int ic_history = 0x7f0800c4;
        public static int ic_home = 0x7f0800c5;
        public static int ic_info = 0x7f0800c6;
        public static int ic_launcher_background = 0x7f0800c8;
        public static int ic_launcher_foreground = 0x7f0800c9;
        public static int ic_lock = 0x7f0800ca;
        public static int ic_logout = 0x7f0800cb;
        public static int ic_message = 0x7f0800cf;
        public static int ic_notifications = 0x7f0800d5;
        public static int ic_paid = 0x7f0800d6;
        public static int ic_paid_indicator = 0x7f0800d7;
        public static int ic_pdf = 0x7f0800d8;
        public static int ic_profile = 0x7f0800d9;
        public static int ic_refresh = 0x7f0800da;
        public static int ic_search = 0x7f0800db;
        public static int ic_settings = 0x7f0800dd;
        public static int ic_success = 0x7f0800de;
        public static int ic_users = 0x7f0800df;
        public static int ic_warning = 0x7f0800e0;
        public static int input_bg = 0x7f0800e1;
        public static int logo_app = 0x7f0800e2;
        public static int paid_badge_bg = 0x7f08012c;

        public static int pdf_thumbnail_background = 0x7f08012d;
        public static int placeholder_pdf = 0x7f080134;
        public static int progress_blue = 0x7f080135;
        public static int search_bg = 0x7f080136;
        public static int white_10_rounded = 0x7f08013a;
        public static int white_bg_rounded_border = 0x7f08013b;
        public static int zinc_100_bg_rounded = 0x7f08013c;
        public static int zinc_200_bg_rounded = 0x7f08013d;
        public static int zinc_800_bg_rounded = 0x7f08013e;
        public static int zinc_bg_rounded = 0x7f08013f;

        private drawable() {
        }
    }

    public static final class font {
        public static int montserrat_bold = 0x7f090000;
        public static int montserrat_medium = 0x7f090001;
        public static int roboto_medium = 0x7f090002;
        public static int roboto_regular = 0x7f090003;

        private font() {
        }
    }

    public static final class id {
        public static int appBar = 0x7f0a0056;
        public static int bottomBar = 0x7f0a006a;
        public static int bottomBarCard = 0x7f0a006b;
        public static int browserBar = 0x7f0a0072;
        public static int btnBuy = 0x7f0a0073;
        public static int btnClear = 0x7f0a0074;
        public static int btnClose = 0x7f0a0075;
        public static int btnCopy = 0x7f0a0076;
        public static int btnDownload = 0x7f0a0077;
        public static int btnDownloadTop = 0x7f0a0078;
        public static int btnLandingLogin = 0x7f0a0079;
        public static int btnLandingRegister = 0x7f0a007a;
        public static int btnHistory = 0x7f0a029c;
        public static int btnLogin = 0x7f0a007b;
        public static int btnProfile = 0x7f0a007c;
        public static int btnRegister = 0x7f0a007d;
        public static int btnUnlock = 0x7f0a007e;
        public static int btnVerifyCode = 0x7f0a007f;
        public static int btnViewPdf = 0x7f0a0080;
        public static int buttonContainer = 0x7f0a0081;
        public static int cardAbout = 0x7f0a0086;
        public static int cardChangePassword = 0x7f0a0087;
        public static int cardDownloadCode = 0x7f0a0088;
        public static int cardFollow = 0x7f0a0089;
        public static int cardLogin = 0x7f0a008a;
        public static int cardLogout = 0x7f0a008b;
        public static int cardOwned = 0x7f0a008c;
        public static int cardPolicy = 0x7f0a008d;
        public static int cardPurchase = 0x7f0a008e;
        public static int cardRegister = 0x7f0a008f;
        public static int cardTheme = 0x7f0a0090;
        public static int cardThumbnail = 0x7f0a0091;
        public static int category_layout_root = 0x7f0a0093;
        public static int dynamicCategoriesLayout = 0x7f0a00d8;
        public static int emptyState = 0x7f0a00e2;
        public static int etConfirmPassword = 0x7f0a00ea;
        public static int etDownloadCode = 0x7f0a00eb;
        public static int etEmail = 0x7f0a00ec;
        public static int etName = 0x7f0a00ed;
        public static int etNewPassword = 0x7f0a00ee;
        public static int etOldPassword = 0x7f0a00ef;
        public static int etPassword = 0x7f0a00f0;
        public static int etSearch = 0x7f0a00f1;
        public static int etUnlockCode = 0x7f0a00f2;
        public static int featuresList = 0x7f0a00f8;
        public static int fragmentHost = 0x7f0a0106;
        public static int header = 0x7f0a0113;
        public static int horizontalProgressBar = 0x7f0a011e;
        public static int ivIcon = 0x7f0a0131;
        public static int ivLogo = 0x7f0a0132;
        public static int ivPdfThumbnail = 0x7f0a0133;
        public static int ivThumbnail = 0x7f0a0134;
        public static int layoutOwned = 0x7f0a0139;
        public static int layout_category_section = 0x7f0a013a;
        public static int loadingLayout = 0x7f0a0144;
        public static int login_root = 0x7f0a0146;
        public static int logoCard = 0x7f0a0147;
        public static int logoEmblem = 0x7f0a0148;
        public static int main_layout = 0x7f0a014c;
        public static int nav_download = 0x7f0a018b;
        public static int nav_home = 0x7f0a018c;
        public static int nav_marketplace = 0x7f0a018e;
        public static int nav_website = 0x7f0a018f;
        public static int pdfView = 0x7f0a01ca;
        public static int pdf_layout_root = 0x7f0a01cb;
        public static int progressBar = 0x7f0a01d4;
        public static int progressBar2 = 0x7f0a01d5;
        public static int progressBar3 = 0x7f0a01d6;
        public static int purchase_root = 0x7f0a01d9;
        public static int recycler_view = 0x7f0a01de;
        public static int recycler_view_pdf_files = 0x7f0a01df;
        public static int register_root = 0x7f0a01e0;
        public static int rvCategoryPdfs = 0x7f0a01eb;
        public static int rvDownloads = 0x7f0a01ec;
        public static int rvMarketplace = 0x7f0a01ed;
        public static int rvPurchaseHistory = 0x7f0a01ee;
        public static int search_layout_root = 0x7f0a01ff;
        public static int switchTheme = 0x7f0a0232;
        public static int tilDownloadCode = 0x7f0a0251;
        public static int toolbar = 0x7f0a0257;
        public static int topBar = 0x7f0a025a;
        public static int tvAppName = 0x7f0a026b;
        public static int tvAppSubtitle = 0x7f0a026c;
        public static int tvCategory = 0x7f0a026d;
        public static int tvCategoryTag = 0x7f0a026e;
        public static int tvCode = 0x7f0a026f;
        public static int tvCreateAccount = 0x7f0a0270;
        public static int tvDescription = 0x7f0a0271;
        public static int tvDownloadCode = 0x7f0a0272;
        public static int tvEmpty = 0x7f0a0273;
        public static int tvEmptyState = 0x7f0a0274;
        public static int tvForgotPassword = 0x7f0a0275;
        public static int tvGreeting = 0x7f0a0276;
        public static int tvHeaderTitle = 0x7f0a0277;
        public static int tvLabel = 0x7f0a0278;
        public static int tvLogin = 0x7f0a0279;
        public static int tvOwnedDownloadCode = 0x7f0a027a;
        public static int tvPageInfo = 0x7f0a027b;
        public static int tvPaidLabel = 0x7f0a027c;
        public static int tvPdfCategory = 0x7f0a027d;
        public static int tvPdfDescription = 0x7f0a027e;
        public static int tvPdfStatus = 0x7f0a027f;
        public static int tvPdfTitle = 0x7f0a0280;
        public static int tvPrice = 0x7f0a0281;
        public static int tvProgressPercent = 0x7f0a0282;
        public static int tvPurchaseDate = 0x7f0a0283;
        public static int tvSubtitle = 0x7f0a0284;
        public static int tvTitle = 0x7f0a0285;
        public static int tvUnlockStatus = 0x7f0a0286;
        public static int tvWelcome = 0x7f0a0287;
        public static int tv_category_name = 0x7f0a0288;
        public static int tv_see_more = 0x7f0a0289;
        public static int watermark = 0x7f0a029a;
        public static int webView = 0x7f0a029b;

        private id() {
        }
    }

    public static final class layout {
        public static int activity_category_detail = 0x7f0d001c;
        public static int activity_landing = 0x7f0d001d;
        public static int activity_login = 0x7f0d001e;
        public static int activity_main = 0x7f0d001f;
        public static int activity_pdf_viewer = 0x7f0d0020;
        public static int activity_purchase = 0x7f0d0021;
        public static int activity_register = 0x7f0d0022;
        public static int activity_search = 0x7f0d0023;
        public static int activity_splash = 0x7f0d0024;

        public static int dialog_change_password = 0x7f0d0035;
        public static int fragment_dashboard = 0x7f0d0036;
        public static int fragment_downloads = 0x7f0d0037;
        public static int fragment_history = 0x7f0d0038;
        public static int fragment_marketplace = 0x7f0d0039;
        public static int fragment_purchase_history = 0x7f0d003a;
        public static int fragment_settings = 0x7f0d003b;
        public static int fragment_web = 0x7f0d003c;
        public static int item_category_section = 0x7f0d003f;
        public static int item_download = 0x7f0d0040;
        public static int item_marketplace = 0x7f0d0041;
        public static int item_pdf_card = 0x7f0d0042;
        public static int item_purchase_history = 0x7f0d0043;
        public static int item_settings_card = 0x7f0d0044;
        public static int item_settings_switch = 0x7f0d0045;

        private layout() {
        }
    }

    public static final class menu {
        public static int menu_bottom_nav = 0x7f0f0001;

        private menu() {
        }
    }

    public static final class mipmap {
        public static int ic_launcher = 0x7f100000;
        public static int ic_launcher_foreground = 0x7f100001;
        public static int ic_launcher_round = 0x7f100002;

        private mipmap() {
        }
    }

    public static final class string {
        public static int api_base_url = 0x7f13001b;
        public static int app_name = 0x7f13001c;

        private string() {
        }
    }

    public static final class style {
        public static int CustomCardViewStyle = 0x7f140125;
        public static int CustomMaterialCardViewStyle = 0x7f140126;
        public static int CustomToolbarStyle = 0x7f140127;
        public static int Theme_PdfManagerUser = 0x7f1402c0;
        public static int ToolbarTitleDark = 0x7f14033d;
        public static int ToolbarTitleTextAppearance = 0x7f14033e;

        private style() {
        }
    }

    public static final class xml {
        public static int backup_rules = 0x7f160000;
        public static int data_extraction_rules = 0x7f160002;
        public static int file_paths = 0x7f160003;

        private xml() {
        }
    }
}
