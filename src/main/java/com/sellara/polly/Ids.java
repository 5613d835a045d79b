/*
 * Maps each name to one int resource id, so other code can refer to a view, menu item or layout
 * attribute by name instead of by number. Every member is a read-only constant, so there is no
 * shared state and no required order of use. Each value is exactly one more than the value
 * declared before it. That makes all 497 values distinct, running from 2131296256 to 2131296752.
 * Names are listed in character-code order, so uppercase names come first and numeric suffixes
 * sort as text rather than as numbers.
 */
package com.sellara.polly;

/** Resource ids of views, menu items and layout attributes. */
public final class Ids {
    /**
     * Each field is a static final int set from a literal, which makes it a constant variable
     * under Java rules. The compiler copies the number into every class that reads it instead of
     * loading the field at run time. A changed value therefore reaches only classes recompiled
     * against this file. It also means any of these names can be used directly as a case label in
     * a switch statement.
     */
    public static final int ALT = 2131296256;
    public static final int CTRL = 2131296257;
    public static final int FUNCTION = 2131296258;
    public static final int META = 2131296259;
    public static final int NO_DEBUG = 2131296260;
    public static final int SHIFT = 2131296261;
    public static final int SHOW_ALL = 2131296262;
    public static final int SHOW_PATH = 2131296263;
    public static final int SHOW_PROGRESS = 2131296264;
    /**
     * The uppercase names ALT through SYM come before every lowercase name because capital letters
     * have lower character codes. The numbering does not restart between the groups: SYM is
     * 2131296265 and accelerate directly follows at 2131296266.
     */
    public static final int SYM = 2131296265;
    public static final int accelerate = 2131296266;
    public static final int accessibility_action_clickable_span = 2131296267;
    /**
     * The 32 accessibility_custom_action constants, suffixes 0 to 31, hold the contiguous values
     * 2131296268 to 2131296299, but in text order rather than numeric order. The id for suffix n
     * cannot be found by adding n to the value of suffix 0. For example, 2131296268 + 2 =
     * 2131296270, which is accessibility_custom_action_10. Code that selects one of these by index
     * has to map each index to its named constant.
     */
    public static final int accessibility_custom_action_0 = 2131296268;
    public static final int accessibility_custom_action_1 = 2131296269;
    public static final int accessibility_custom_action_10 = 2131296270;
    public static final int accessibility_custom_action_11 = 2131296271;
    public static final int accessibility_custom_action_12 = 2131296272;
    public static final int accessibility_custom_action_13 = 2131296273;
    public static final int accessibility_custom_action_14 = 2131296274;
    public static final int accessibility_custom_action_15 = 2131296275;
    public static final int accessibility_custom_action_16 = 2131296276;
    public static final int accessibility_custom_action_17 = 2131296277;
    public static final int accessibility_custom_action_18 = 2131296278;
    public static final int accessibility_custom_action_19 = 2131296279;
    /**
     * accessibility_custom_action_2 (2131296280) falls between _19 (2131296279) and _20
     * (2131296281). Names compare one character at a time, so "2" followed by the end of the name
     * sorts after "19" and before "20".
     */
    public static final int accessibility_custom_action_2 = 2131296280;
    public static final int accessibility_custom_action_20 = 2131296281;
    public static final int accessibility_custom_action_21 = 2131296282;
    public static final int accessibility_custom_action_22 = 2131296283;
    public static final int accessibility_custom_action_23 = 2131296284;
    public static final int accessibility_custom_action_24 = 2131296285;
    public static final int accessibility_custom_action_25 = 2131296286;
    public static final int accessibility_custom_action_26 = 2131296287;
    public static final int accessibility_custom_action_27 = 2131296288;
    public static final int accessibility_custom_action_28 = 2131296289;
    public static final int accessibility_custom_action_29 = 2131296290;
    public static final int accessibility_custom_action_3 = 2131296291;
    public static final int accessibility_custom_action_30 = 2131296292;
    public static final int accessibility_custom_action_31 = 2131296293;
    /**
     * The same text ordering puts _31 at 2131296293 just before _4 at 2131296294. The single-digit
     * suffixes 4 through 9 end the group, and accessibility_custom_action_9 takes the last value
     * of the run, 2131296299.
     */
    public static final int accessibility_custom_action_4 = 2131296294;
    public static final int accessibility_custom_action_5 = 2131296295;
    public static final int accessibility_custom_action_6 = 2131296296;
    public static final int accessibility_custom_action_7 = 2131296297;
    public static final int accessibility_custom_action_8 = 2131296298;
    public static final int accessibility_custom_action_9 = 2131296299;
    /**
     * The 23 camelCase action names, actionAbout through actionTop, hold 2131296300 to 2131296322.
     * They sort before action_bar because after the shared "action" prefix, "A" (code 65) is lower
     * than "_" (code 95). For the same reason, lowercase camelCase names would sort after the
     * underscore group.
     */
    public static final int actionAbout = 2131296300;
    public static final int actionClear = 2131296301;
    public static final int actionClearCache = 2131296302;
    public static final int actionClearUpdateCount = 2131296303;
    public static final int actionComment = 2131296304;
    public static final int actionCopy = 2131296305;
    public static final int actionDelete = 2131296306;
    public static final int actionExplore = 2131296307;
    public static final int actionFavorite = 2131296308;
    public static final int actionHistory = 2131296309;
    public static final int actionJump = 2131296310;
    public static final int actionMarkRead = 2131296311;
    public static final int actionMessage = 2131296312;
    public static final int actionNightMode = 2131296313;
    public static final int actionOriginWebPage = 2131296314;
    public static final int actionReadAll = 2131296315;
    public static final int actionReload = 2131296316;
    public static final int actionReorganize = 2131296317;
    public static final int actionSearch = 2131296318;
    public static final int actionSettings = 2131296319;
    public static final int actionShare = 2131296320;
    public static final int actionTextSize = 2131296321;
    public static final int actionTop = 2131296322;
    /**
     * The 17 underscore names action_bar through action_text form one contiguous run, 2131296323
     * to 2131296339. Their values sit next to the camelCase action group, but they are separate
     * constants and never equal any of its values.
     */
    public static final int action_bar = 2131296323;
    public static final int action_bar_activity_content = 2131296324;
    public static final int action_bar_container = 2131296325;
    public static final int action_bar_root = 2131296326;
    public static final int action_bar_spinner = 2131296327;
    public static final int action_bar_subtitle = 2131296328;
    public static final int action_bar_title = 2131296329;
    public static final int action_container = 2131296330;
    public static final int action_context_bar = 2131296331;
    public static final int action_divider = 2131296332;
    public static final int action_image = 2131296333;
    public static final int action_menu_divider = 2131296334;
    public static final int action_menu_presenter = 2131296335;
    public static final int action_mode_bar = 2131296336;
    public static final int action_mode_bar_stub = 2131296337;
    public static final int action_mode_close_button = 2131296338;
    public static final int action_text = 2131296339;
    /**
     * actions (2131296340) follows action_text rather than sitting beside action. At the seventh
     * character, "s" (code 115) is higher than "_" (code 95), so every action_ name comes first.
     */
    public static final int actions = 2131296340;
    public static final int activity_chooser_view_content = 2131296341;
    public static final int add = 2131296342;
    public static final int addSub = 2131296343;
    public static final int alertTitle = 2131296344;
    public static final int aligned = 2131296345;
    public static final int all = 2131296346;
    public static final int always = 2131296347;
    public static final int animateToEnd = 2131296348;
    public static final int animateToStart = 2131296349;
    public static final int anticipate = 2131296350;
    public static final int appbarLayout = 2131296351;
    public static final int asConfigured = 2131296352;
    public static final int async = 2131296353;
    public static final int author = 2131296354;
    public static final int auto = 2131296355;
    public static final int autoComplete = 2131296356;
    public static final int autoCompleteToEnd = 2131296357;
    public static final int autoCompleteToStart = 2131296358;
    public static final int avatar = 2131296359;
    public static final int back = 2131296360;
    public static final int background = 2131296361;
    public static final int barrier = 2131296362;
    public static final int baseline = 2131296363;
    public static final int beginning = 2131296364;
    public static final int blocking = 2131296365;
    public static final int bottom = 2131296366;
    public static final int bottomBar = 2131296367;
    public static final int bottomContainer = 2131296368;
    public static final int bottom_separator = 2131296369;
    public static final int bounce = 2131296370;
    /**
     * btn (2131296371) comes before btnForgetPassword through btnSend (2131296372 to 2131296376)
     * because a name that is a prefix of another sorts first. The six btn constants are distinct
     * ids, so matching one never matches another.
     */
    public static final int btn = 2131296371;
    public static final int btnForgetPassword = 2131296372;
    public static final int btnLike = 2131296373;
    public static final int btnLogin = 2131296374;
    public static final int btnSave = 2131296375;
    public static final int btnSend = 2131296376;
    public static final int buttonPanel = 2131296377;
    public static final int calendar_days_header = 2131296378;
    public static final int calendar_frame = 2131296379;
    public static final int cancel = 2131296380;
    public static final int cancelSub = 2131296381;
    public static final int cancel_button = 2131296382;
    public static final int cancel_container = 2131296383;
    public static final int cardJump = 2131296384;
    /**
     * cardView (2131296385) and cardView2 (2131296386) are separate constants one apart. Likewise,
     * cardJump just before them holds 2131296384. A digit in a name adds a new id rather than
     * marking a variant that compares equal to the first.
     */
    public static final int cardView = 2131296385;
    public static final int cardView2 = 2131296386;
    public static final int center = 2131296387;
    public static final int center_horizontal = 2131296388;
    public static final int center_vertical = 2131296389;
    public static final int chain = 2131296390;
    public static final int chains = 2131296391;
    public static final int charPadding = 2131296392;
    public static final int check = 2131296393;
    public static final int checkNewUserRegister = 2131296394;
    public static final int checkbox = 2131296395;
    public static final int checked = 2131296396;
    public static final int chip = 2131296397;
    public static final int chip_group = 2131296398;
    public static final int chronometer = 2131296399;
    public static final int clear_text = 2131296400;
    public static final int clip_horizontal = 2131296401;
    public static final int clip_vertical = 2131296402;
    public static final int collapseActionView = 2131296403;
    public static final int comment = 2131296404;
    public static final int confirm_button = 2131296405;
    public static final int container = 2131296406;
    public static final int content = 2131296407;
    public static final int contentPanel = 2131296408;
    public static final int coordinator = 2131296409;
    public static final int copyLink = 2131296410;
    public static final int copyUrlOnly = 2131296411;
    public static final int cos = 2131296412;
    public static final int count = 2131296413;
    public static final int cover = 2131296414;
    public static final int custom = 2131296415;
    public static final int customPanel = 2131296416;
    public static final int cut = 2131296417;
    public static final int date_picker_actions = 2131296418;
    public static final int date_picker_header = 2131296419;
    public static final int date_picker_header_title = 2131296420;
    public static final int decelerate = 2131296421;
    public static final int decelerateAndComplete = 2131296422;
    public static final int decor_content_parent = 2131296423;
    public static final int default_activity_button = 2131296424;
    public static final int delete_icon = 2131296425;
    public static final int deltaRelative = 2131296426;
    public static final int description = 2131296427;
    public static final int design_bottom_sheet = 2131296428;
    public static final int design_menu_item_action_area = 2131296429;
    public static final int design_menu_item_action_area_stub = 2131296430;
    public static final int design_menu_item_text = 2131296431;
    public static final int design_navigation_view = 2131296432;
    public static final int dialog_button = 2131296433;
    public static final int dimensions = 2131296434;
    public static final int direct = 2131296435;
    public static final int disableHome = 2131296436;
    public static final int divider = 2131296437;
    public static final int divider2 = 2131296438;
    public static final int divider4 = 2131296439;
    public static final int dock = 2131296440;
    public static final int done = 2131296441;
    public static final int dragDown = 2131296442;
    public static final int dragLeft = 2131296443;
    public static final int dragRight = 2131296444;
    public static final int dragUp = 2131296445;
    public static final int drawer_layout = 2131296446;
    public static final int dropdown_menu = 2131296447;
    public static final int easeIn = 2131296448;
    public static final int easeInOut = 2131296449;
    public static final int easeOut = 2131296450;
    public static final int edit_query = 2131296451;
    public static final int end = 2131296452;
    public static final int enterAlways = 2131296453;
    public static final int enterAlwaysCollapsed = 2131296454;
    public static final int exitUntilCollapsed = 2131296455;
    public static final int expand_activities_button = 2131296456;
    public static final int expanded_menu = 2131296457;
    public static final int explains = 2131296458;
    public static final int fade = 2131296459;
    public static final int fade_in = 2131296460;
    public static final int fade_in_out = 2131296461;
    public static final int fade_out = 2131296462;
    public static final int favorite = 2131296463;
    public static final int feedNameAndTime = 2131296464;
    public static final int fill = 2131296465;
    public static final int fill_horizontal = 2131296466;
    public static final int fill_vertical = 2131296467;
    public static final int filled = 2131296468;
    public static final int filter_chip = 2131296469;
    public static final int fitToContents = 2131296470;
    public static final int fixed = 2131296471;
    public static final int fl_container = 2131296472;
    public static final int flip = 2131296473;
    public static final int forever = 2131296474;
    public static final int fullPagePlaceholder = 2131296475;
    public static final int ghost_view = 2131296476;
    public static final int gif = 2131296477;
    public static final int glide_custom_view_target_tag = 2131296478;
    public static final int gone = 2131296479;
    public static final int graph = 2131296480;
    public static final int graph_wrap = 2131296481;
    public static final int grid = 2131296482;
    public static final int group_divider = 2131296483;
    public static final int groups = 2131296484;
    public static final int guideline = 2131296485;
    public static final int hideable = 2131296486;
    public static final int home = 2131296487;
    public static final int homeAsUp = 2131296488;
    public static final int icon = 2131296489;
    public static final int icon_frame = 2131296490;
    public static final int icon_group = 2131296491;
    public static final int ifRoom = 2131296492;
    public static final int ignore = 2131296493;
    public static final int image = 2131296494;
    public static final int imageThumb = 2131296495;
    public static final int imageThumbCard = 2131296496;
    public static final int imageView = 2131296497;
    public static final int imageView3 = 2131296498;
    /**
     * img (2131296499) is followed by the seven camelCase img names, imgAvatar through
     * imgLogoCard, at 2131296500 to 2131296506. image, imageThumb, imageThumbCard, imageView and
     * imageView3 sit just before them at 2131296494 to 2131296498. Similar names with different
     * prefixes are still distinct ids.
     */
    public static final int img = 2131296499;
    public static final int imgAvatar = 2131296500;
    public static final int imgCard = 2131296501;
    public static final int imgDelete = 2131296502;
    public static final int imgDrag = 2131296503;
    public static final int imgFavorite = 2131296504;
    public static final int imgIcon = 2131296505;
    public static final int imgLogoCard = 2131296506;
    public static final int include = 2131296507;
    public static final int indicator_container = 2131296508;
    public static final int info = 2131296509;
    public static final int inputDock = 2131296510;
    public static final int invisible = 2131296511;
    public static final int italic = 2131296512;
    public static final int item_touch_helper_previous_elevation = 2131296513;
    public static final int jumpToEnd = 2131296514;
    public static final int jumpToStart = 2131296515;
    public static final int keywords = 2131296516;
    public static final int krop = 2131296517;
    public static final int labeled = 2131296518;
    public static final int largeLabel = 2131296519;
    public static final int layout = 2131296520;
    public static final int left = 2131296521;
    /**
     * letterSpacing (2131296522) and lineHeight (2131296525) are three apart only because line1
     * and line3 sort between them. Gaps between related names come from alphabetical placement,
     * not from any grouping by use.
     */
    public static final int letterSpacing = 2131296522;
    public static final int line1 = 2131296523;
    public static final int line3 = 2131296524;
    public static final int lineHeight = 2131296525;
    public static final int linear = 2131296526;
    public static final int linearContainer = 2131296527;
    public static final int list = 2131296528;
    public static final int listMode = 2131296529;
    public static final int list_item = 2131296530;
    public static final int logo = 2131296531;
    public static final int main = 2131296532;
    public static final int masked = 2131296533;
    public static final int menu = 2131296534;
    public static final int message = 2131296535;
    public static final int middle = 2131296536;
    public static final int mini = 2131296537;
    public static final int mode_in = 2131296538;
    public static final int mode_out = 2131296539;
    public static final int month_bar = 2131296540;
    public static final int month_drop_select = 2131296541;
    public static final int month_grid = 2131296542;
    public static final int month_next = 2131296543;
    public static final int month_pager = 2131296544;
    public static final int month_previous = 2131296545;
    public static final int mtrl_card_checked_layer_id = 2131296546;
    public static final int mtrl_child_content_container = 2131296547;
    public static final int mtrl_internal_children_alpha_tag = 2131296548;
    public static final int multiply = 2131296549;
    public static final int name = 2131296550;
    public static final int nav_view = 2131296551;
    public static final int navigation_header_container = 2131296552;
    public static final int never = 2131296553;
    public static final int next = 2131296554;
    public static final int nick_name = 2131296555;
    public static final int noScroll = 2131296556;
    public static final int none = 2131296557;
    public static final int normal = 2131296558;
    public static final int note = 2131296559;
    public static final int notification_background = 2131296560;
    public static final int notification_main_column = 2131296561;
    public static final int notification_main_column_container = 2131296562;
    /**
     * off, ok and on hold 2131296563, 2131296564 and 2131296565. Because each value is unique, all
     * three can appear as separate case labels in one switch. If two constants ever shared a
     * value, such a switch would fail to compile with a duplicate case label.
     */
    public static final int off = 2131296563;
    public static final int ok = 2131296564;
    public static final int on = 2131296565;
    public static final int outline = 2131296566;
    public static final int oval = 2131296567;
    public static final int packed = 2131296568;
    public static final int pager = 2131296569;
    public static final int parallax = 2131296570;
    public static final int parent = 2131296571;
    public static final int parentPanel = 2131296572;
    public static final int parentRelative = 2131296573;
    public static final int parent_matrix = 2131296574;
    public static final int password_toggle = 2131296575;
    public static final int path = 2131296576;
    public static final int pathRelative = 2131296577;
    public static final int peekHeight = 2131296578;
    public static final int percent = 2131296579;
    public static final int pin = 2131296580;
    public static final int position = 2131296581;
    public static final int postLayout = 2131296582;
    public static final int progressBar = 2131296583;
    public static final int progress_circular = 2131296584;
    public static final int progress_horizontal = 2131296585;
    public static final int pronounce = 2131296586;
    public static final int query = 2131296587;
    public static final int radio = 2131296588;
    public static final int ratio = 2131296589;
    public static final int readCount = 2131296590;
    public static final int rect = 2131296591;
    public static final int rectangles = 2131296592;
    /**
     * recycler (2131296593) and recycler_view (2131296594) are different constants. A comparison
     * against one will not match the other, so each use has to name the exact id it means.
     */
    public static final int recycler = 2131296593;
    public static final int recycler_view = 2131296594;
    public static final int refresh = 2131296595;
    public static final int refresher = 2131296596;
    public static final int reverseSawtooth = 2131296597;
    public static final int right = 2131296598;
    public static final int right_icon = 2131296599;
    public static final int right_side = 2131296600;
    public static final int rootContainer = 2131296601;
    public static final int rootView = 2131296602;
    public static final int rounded = 2131296603;
    public static final int save_image_matrix = 2131296604;
    public static final int save_non_transition_alpha = 2131296605;
    public static final int save_scale_type = 2131296606;
    public static final int sawtooth = 2131296607;
    /**
     * The four sb names are contiguous at 2131296608 to 2131296611. charPadding (2131296392),
     * letterSpacing (2131296522), lineHeight (2131296525) and size (2131296642) are spread far
     * apart by name order. Nearness in value says nothing about which ids are used together.
     */
    public static final int sbCharPadding = 2131296608;
    public static final int sbLetterSpacing = 2131296609;
    public static final int sbLineHeight = 2131296610;
    public static final int sbSize = 2131296611;
    public static final int scale = 2131296612;
    public static final int screen = 2131296613;
    public static final int scroll = 2131296614;
    public static final int scrollIndicatorDown = 2131296615;
    public static final int scrollIndicatorUp = 2131296616;
    public static final int scrollView = 2131296617;
    public static final int scrollable = 2131296618;
    /**
     * searchView (2131296619) sorts just before search_badge because "V" (code 86) is lower than
     * "_" (code 95). The ten search_ names after it, through search_voice_btn, form the contiguous
     * run 2131296620 to 2131296629.
     */
    public static final int searchView = 2131296619;
    public static final int search_badge = 2131296620;
    public static final int search_bar = 2131296621;
    public static final int search_button = 2131296622;
    public static final int search_close_btn = 2131296623;
    public static final int search_edit_frame = 2131296624;
    public static final int search_go_btn = 2131296625;
    public static final int search_mag_icon = 2131296626;
    public static final int search_plate = 2131296627;
    public static final int search_src_text = 2131296628;
    public static final int search_voice_btn = 2131296629;
    public static final int seekbar = 2131296630;
    public static final int seekbar_value = 2131296631;
    public static final int select_dialog_listview = 2131296632;
    public static final int selected = 2131296633;
    public static final int sequential = 2131296634;
    public static final int share = 2131296635;
    public static final int share_title = 2131296636;
    public static final int shortcut = 2131296637;
    public static final int showCustom = 2131296638;
    public static final int showHome = 2131296639;
    public static final int showTitle = 2131296640;
    public static final int sin = 2131296641;
    public static final int size = 2131296642;
    public static final int skip = 2131296643;
    public static final int skipCollapsed = 2131296644;
    public static final int slide = 2131296645;
    public static final int smallLabel = 2131296646;
    public static final int snackbar_action = 2131296647;
    public static final int snackbar_text = 2131296648;
    public static final int snap = 2131296649;
    public static final int snapMargins = 2131296650;
    public static final int spacer = 2131296651;
    public static final int spinner = 2131296652;
    public static final int spline = 2131296653;
    public static final int split_action_bar = 2131296654;
    public static final int spread = 2131296655;
    public static final int spread_inside = 2131296656;
    public static final int square = 2131296657;
    public static final int src_atop = 2131296658;
    public static final int src_in = 2131296659;
    public static final int src_over = 2131296660;
    public static final int standard = 2131296661;
    public static final int start = 2131296662;
    public static final int startHorizontal = 2131296663;
    public static final int startVertical = 2131296664;
    public static final int staticLayout = 2131296665;
    public static final int staticPostLayout = 2131296666;
    public static final int stop = 2131296667;
    public static final int stretch = 2131296668;
    public static final int sub = 2131296669;
    public static final int submenuarrow = 2131296670;
    public static final int submit_area = 2131296671;
    public static final int switchWidget = 2131296672;
    public static final int tab = 2131296673;
    public static final int tabMode = 2131296674;
    /**
     * The eight tag_ names, tag_accessibility_actions through tag_unhandled_key_listeners, hold
     * 2131296675 to 2131296682. Like every field here, they are plain int constants and take part
     * in no behavior defined in this class.
     */
    public static final int tag_accessibility_actions = 2131296675;
    public static final int tag_accessibility_clickable_spans = 2131296676;
    public static final int tag_accessibility_heading = 2131296677;
    public static final int tag_accessibility_pane_title = 2131296678;
    public static final int tag_screen_reader_focusable = 2131296679;
    public static final int tag_transition_group = 2131296680;
    public static final int tag_unhandled_key_event_manager = 2131296681;
    public static final int tag_unhandled_key_listeners = 2131296682;
    public static final int text = 2131296683;
    public static final int text2 = 2131296684;
    public static final int textBottom = 2131296685;
    public static final int textEnd = 2131296686;
    public static final int textHead = 2131296687;
    public static final int textSpacerNoButtons = 2131296688;
    public static final int textSpacerNoTitle = 2131296689;
    public static final int textStart = 2131296690;
    public static final int textUpdateCount = 2131296691;
    /**
     * textView10 (2131296692) comes before textView2 (2131296693) because "1" sorts before "2".
     * The suffixes therefore run 10, 2, 3, and so on up to 9 at 2131296700, and the value cannot
     * be computed from the suffix.
     */
    public static final int textView10 = 2131296692;
    public static final int textView2 = 2131296693;
    public static final int textView3 = 2131296694;
    public static final int textView4 = 2131296695;
    public static final int textView5 = 2131296696;
    public static final int textView6 = 2131296697;
    public static final int textView7 = 2131296698;
    public static final int textView8 = 2131296699;
    public static final int textView9 = 2131296700;
    public static final int text_input_end_icon = 2131296701;
    public static final int text_input_start_icon = 2131296702;
    public static final int textinput_counter = 2131296703;
    public static final int textinput_error = 2131296704;
    public static final int textinput_helper_text = 2131296705;
    public static final int time = 2131296706;
    public static final int title = 2131296707;
    public static final int titleDividerNoCustom = 2131296708;
    public static final int title_template = 2131296709;
    public static final int together = 2131296710;
    public static final int toggle = 2131296711;
    public static final int toolbar = 2131296712;
    public static final int top = 2131296713;
    public static final int topNotify = 2131296714;
    public static final int topPanel = 2131296715;
    public static final int touch_outside = 2131296716;
    public static final int transitionToEnd = 2131296717;
    public static final int transitionToStart = 2131296718;
    public static final int transition_current_scene = 2131296719;
    public static final int transition_layout_save = 2131296720;
    public static final int transition_position = 2131296721;
    public static final int transition_scene_layoutid_cache = 2131296722;
    public static final int transition_transform = 2131296723;
    public static final int triangle = 2131296724;
    /**
     * The ten txt names, txtComment through txtUserName, hold 2131296725 to 2131296734. They
     * follow triangle because "x" sorts after "r" at the second character.
     */
    public static final int txtComment = 2131296725;
    public static final int txtContent = 2131296726;
    public static final int txtFavorite = 2131296727;
    public static final int txtJump = 2131296728;
    public static final int txtLikeCount = 2131296729;
    public static final int txtLogout = 2131296730;
    public static final int txtOnBottom = 2131296731;
    public static final int txtPwd = 2131296732;
    public static final int txtTime = 2131296733;
    public static final int txtUserName = 2131296734;
    public static final int unchecked = 2131296735;
    public static final int uniform = 2131296736;
    public static final int unlabeled = 2131296737;
    public static final int up = 2131296738;
    public static final int useLogo = 2131296739;
    public static final int userName = 2131296740;
    public static final int view2 = 2131296741;
    public static final int viewClick = 2131296742;
    /**
     * viewPager (2131296743) and view_pager (2131296746) are three apart and never equal.
     * viewClick and view2 sort before viewPager, while view_background and view_offset_helper fall
     * between the two pager names.
     */
    public static final int viewPager = 2131296743;
    public static final int view_background = 2131296744;
    public static final int view_offset_helper = 2131296745;
    public static final int view_pager = 2131296746;
    public static final int visible = 2131296747;
    public static final int web = 2131296748;
    public static final int webView = 2131296749;
    public static final int withText = 2131296750;
    public static final int wrap = 2131296751;
    /**
     * wrap_content holds the highest value, 2131296752. This is still below Integer.MAX_VALUE
     * (2147483647), so every value fits an int. A name placed in sorted position elsewhere while
     * keeping the +1 step would shift every later value. Every class that inlined those values
     * would then need recompiling to see the new numbers.
     */
    public static final int wrap_content = 2131296752;
}
