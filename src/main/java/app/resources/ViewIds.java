/*
 * Holds integer view ids as public static final ints, one per name. Every value shares the upper
 * half 0x7f0a, and values rise as the names run in character-code order. Seven bottom navigation
 * ids get their values in a static initializer instead of at declaration.
 */
package app.resources;

public final class ViewIds {
    /**
     * Moving from one name to the next always raises the value. Uppercase letters sort before '_',
     * and '_' sorts before lowercase letters: action_text is 0x7f0a008d, then actions is
     * 0x7f0a008f, then activity_chooser_view_content is 0x7f0a0091.
     */
    public static final int action_bar = 0x7f0a007d;
    public static final int action_bar_activity_content = 0x7f0a007e;
    public static final int action_bar_container = 0x7f0a007f;
    public static final int action_bar_root = 0x7f0a0080;
    public static final int action_bar_spinner = 0x7f0a0081;
    public static final int action_bar_subtitle = 0x7f0a0082;
    public static final int action_bar_title = 0x7f0a0083;
    public static final int action_container = 0x7f0a0084;
    public static final int action_context_bar = 0x7f0a0085;
    public static final int action_divider = 0x7f0a0086;
    public static final int action_image = 0x7f0a0087;
    public static final int action_menu_divider = 0x7f0a0088;
    public static final int action_menu_presenter = 0x7f0a0089;
    public static final int action_mode_bar = 0x7f0a008a;
    public static final int action_mode_bar_stub = 0x7f0a008b;
    public static final int action_mode_close_button = 0x7f0a008c;
    public static final int action_text = 0x7f0a008d;
    /**
     * Values are not contiguous: no field here holds 0x7f0a008e, which falls between action_text
     * and actions.
     */
    public static final int actions = 0x7f0a008f;
    public static final int activity_chooser_view_content = 0x7f0a0091;
    public static final int add = 0x7f0a0092;
    public static final int alertTitle = 0x7f0a00a5;
    public static final int async = 0x7f0a00c3;
    public static final int auto = 0x7f0a00c7;
    public static final int blocking = 0x7f0a00db;
    public static final int bottom = 0x7f0a00de;
    /**
     * These blank finals get values only in the static block below, so they are not compile-time
     * constants. Other classes read them at run time instead of inlining them, and they cannot be
     * used as case labels in a switch.
     */
    public static final int bottom_navigation_container;
    public static final int bottom_navigation_item_icon;
    public static final int bottom_navigation_item_title;
    public static final int bottom_navigation_notification;
    public static final int bottom_navigation_small_container;
    public static final int bottom_navigation_small_item_icon;
    public static final int bottom_navigation_small_item_title;
    /**
     * buttonPanel, 0x7f0a00ff, follows the bottom navigation values 0x7f0a00e4 to 0x7f0a00ea, so
     * the ordering holds across the declarations and the static block.
     */
    public static final int buttonPanel = 0x7f0a00ff;
    public static final int center = 0x7f0a011d;
    public static final int checkbox = 0x7f0a012c;
    public static final int chronometer = 0x7f0a013c;
    public static final int container = 0x7f0a0167;
    public static final int content = 0x7f0a0168;
    public static final int contentPanel = 0x7f0a016a;
    public static final int coordinator = 0x7f0a0173;
    public static final int custom = 0x7f0a0188;
    public static final int customPanel = 0x7f0a0189;
    public static final int decor_content_parent = 0x7f0a0197;
    public static final int default_activity_button = 0x7f0a0198;
    public static final int design_bottom_sheet = 0x7f0a019d;
    public static final int design_menu_item_action_area = 0x7f0a019e;
    public static final int design_menu_item_action_area_stub = 0x7f0a019f;
    public static final int design_menu_item_text = 0x7f0a01a0;
    public static final int design_navigation_view = 0x7f0a01a1;
    public static final int edit_query = 0x7f0a01ed;
    public static final int end = 0x7f0a01f6;
    public static final int expand_activities_button = 0x7f0a0234;
    public static final int expanded_menu = 0x7f0a0236;
    public static final int fill = 0x7f0a023e;
    public static final int filled = 0x7f0a0241;
    public static final int fixed = 0x7f0a0259;
    public static final int forever = 0x7f0a0261;
    public static final int ghost_view = 0x7f0a0268;
    public static final int group_divider = 0x7f0a027e;
    public static final int home = 0x7f0a028a;
    public static final int icon = 0x7f0a0293;
    public static final int icon_group = 0x7f0a0294;
    public static final int image = 0x7f0a0299;
    public static final int info = 0x7f0a02a8;
    public static final int italic = 0x7f0a02b0;
    public static final int item_touch_helper_previous_elevation = 0x7f0a02c0;
    public static final int labeled = 0x7f0a02c5;
    public static final int left = 0x7f0a02d1;
    public static final int line1 = 0x7f0a02d9;
    public static final int line3 = 0x7f0a02da;
    public static final int listMode = 0x7f0a02df;
    public static final int list_item = 0x7f0a02e0;
    public static final int masked = 0x7f0a02eb;
    public static final int message = 0x7f0a030b;
    public static final int mini = 0x7f0a0314;
    public static final int mtrl_child_content_container = 0x7f0a0328;
    public static final int mtrl_internal_children_alpha_tag = 0x7f0a0329;
    public static final int multiply = 0x7f0a0335;
    public static final int navigation_header_container = 0x7f0a0343;
    public static final int none = 0x7f0a0357;
    public static final int normal = 0x7f0a0358;
    public static final int notification_background = 0x7f0a035b;
    public static final int notification_main_column = 0x7f0a035f;
    public static final int notification_main_column_container = 0x7f0a0360;
    public static final int outline = 0x7f0a037b;
    public static final int parallax = 0x7f0a0380;
    public static final int parentPanel = 0x7f0a0383;
    public static final int parent_matrix = 0x7f0a0385;
    public static final int pin = 0x7f0a03a6;
    public static final int progress_circular = 0x7f0a03e8;
    public static final int progress_horizontal = 0x7f0a03e9;
    public static final int radio = 0x7f0a03f5;
    public static final int right = 0x7f0a0423;
    public static final int right_icon = 0x7f0a0428;
    public static final int right_side = 0x7f0a0429;
    public static final int save_non_transition_alpha = 0x7f0a0440;
    public static final int screen = 0x7f0a0446;
    public static final int scrollIndicatorDown = 0x7f0a0448;
    public static final int scrollIndicatorUp = 0x7f0a0449;
    public static final int scrollView = 0x7f0a044a;
    public static final int scrollable = 0x7f0a044b;
    /**
     * Ids that share a prefix tend to sit together; the search_ ids run without gaps from
     * 0x7f0a0452 to 0x7f0a045b.
     */
    public static final int search_badge = 0x7f0a0452;
    public static final int search_bar = 0x7f0a0453;
    public static final int search_button = 0x7f0a0454;
    public static final int search_close_btn = 0x7f0a0455;
    public static final int search_edit_frame = 0x7f0a0456;
    public static final int search_go_btn = 0x7f0a0457;
    public static final int search_mag_icon = 0x7f0a0458;
    public static final int search_plate = 0x7f0a0459;
    public static final int search_src_text = 0x7f0a045a;
    public static final int search_voice_btn = 0x7f0a045b;
    public static final int select_dialog_listview = 0x7f0a0465;
    public static final int selected = 0x7f0a0466;
    public static final int shortcut = 0x7f0a0485;
    public static final int snackbar_action = 0x7f0a0498;
    public static final int snackbar_text = 0x7f0a0499;
    public static final int spacer = 0x7f0a04aa;
    public static final int split_action_bar = 0x7f0a04b0;
    public static final int src_atop = 0x7f0a04b5;
    public static final int src_in = 0x7f0a04b6;
    public static final int src_over = 0x7f0a04b7;
    public static final int start = 0x7f0a04b9;
    public static final int stretch = 0x7f0a04cb;
    public static final int submenuarrow = 0x7f0a04cf;
    public static final int submit_area = 0x7f0a04d0;
    public static final int tabMode = 0x7f0a04db;
    public static final int tag_transition_group = 0x7f0a04ed;
    public static final int tag_unhandled_key_event_manager = 0x7f0a04ee;
    public static final int tag_unhandled_key_listeners = 0x7f0a04ef;
    public static final int text = 0x7f0a04f9;
    public static final int text2 = 0x7f0a04fa;
    public static final int textSpacerNoButtons = 0x7f0a04fc;
    public static final int textSpacerNoTitle = 0x7f0a04fd;
    public static final int textinput_counter = 0x7f0a050b;
    public static final int textinput_error = 0x7f0a050c;
    public static final int textinput_helper_text = 0x7f0a050d;
    public static final int time = 0x7f0a0514;
    public static final int title = 0x7f0a0515;
    public static final int titleDividerNoCustom = 0x7f0a0516;
    public static final int title_template = 0x7f0a051c;
    public static final int top = 0x7f0a0524;
    public static final int topPanel = 0x7f0a0525;
    public static final int touch_outside = 0x7f0a0534;
    /**
     * The transition_ ids run without gaps from 0x7f0a053d to 0x7f0a0541, ordered by the part
     * after transition_.
     */
    public static final int transition_current_scene = 0x7f0a053d;
    public static final int transition_layout_save = 0x7f0a053e;
    public static final int transition_position = 0x7f0a053f;
    public static final int transition_scene_layoutid_cache = 0x7f0a0540;
    public static final int transition_transform = 0x7f0a0541;
    public static final int uniform = 0x7f0a0551;
    public static final int unlabeled = 0x7f0a0554;
    public static final int up = 0x7f0a055b;
    public static final int view_offset_helper = 0x7f0a0588;
    public static final int visible = 0x7f0a058f;
    /**
     * wrap_content holds the largest value, 0x7f0a05a6, and action_bar the smallest, 0x7f0a007d, a
     * span of 0x529 (1321) values. All are below 0x80000000, so each is a positive int.
     */
    public static final int wrap_content = 0x7f0a05a6;

    static {
        // Each blank final must be assigned exactly once here, or compilation fails. The values
        // step up by one from 0x7f0a00e4, in the same name order as the other fields.
        bottom_navigation_container = 0x7f0a00e4;
        bottom_navigation_item_icon = 0x7f0a00e5;
        bottom_navigation_item_title = 0x7f0a00e6;
        bottom_navigation_notification = 0x7f0a00e7;
        bottom_navigation_small_container = 0x7f0a00e8;
        bottom_navigation_small_item_icon = 0x7f0a00e9;
        bottom_navigation_small_item_title = 0x7f0a00ea;
    }
}
