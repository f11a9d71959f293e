/*
 * Holds int identifiers for player and download message texts in the nested StringIds class;
 * neither class can be instantiated, because both constructors are private. Most ids are
 * compile-time constants set where they are declared, while the definition, no-mediaplayer,
 * cannot-change-quality and quality-same ids are blank finals filled in by the static block.
 * MediaPlayerApi.OnErrorListener reuses three of those blank finals as error codes, so
 * initializing that interface also initializes StringIds.
 */
package app.player;

public final class PlayerResources {
    private PlayerResources() {}

    /**
     * Every field is public static final, so other classes read the values directly; the ones
     * given constant initializers are copied into those classes at compile time, so changing one
     * means recompiling its users.
     */
    public static final class StringIds {

        private StringIds() {}

        /**
         * Download failure ids, one per failure kind; within this group every value is distinct,
         * so each can be told apart by comparison.
         */
        public static final int download_error_unkown = 2131755351;
        public static final int download_error_curl_init = 2131755344;
        public static final int download_error_curl_download = 2131755343;
        public static final int download_error_curl_opt = 2131755345;

        public static final int download_error_disk_full = 2131755347;

        public static final int download_error_dest_open_fail = 2131755346;
        public static final int download_error_source_open_fail = 2131755349;

        public static final int download_error_url_size = 2131755352;
        public static final int download_error_invalid_secret_image = 2131755348;
        public static final int download_error_stopped = 2131755350;

        /**
         * Two download-related ids that sit outside the download_error naming group.
         */
        public static final int aliv_err_download_invalid_save_path = 2131755100;
        public static final int alivc_download_mode_changed = 2131755106;

        /**
         * Declared without a value: Java requires each blank static final to be assigned exactly
         * once, which the static block below does. Because they are not constant expressions, they
         * are read at run time and cannot appear as switch case labels.
         */
        public static final int alivc_fd_definition;
        public static final int alivc_hd_definition;

        public static final int alivc_k2_definition;
        public static final int alivc_k4_definition;

        public static final int alivc_ld_definition;
        public static final int alivc_no_mediaplayer;
        public static final int alivc_od_definition;
        public static final int alivc_sd_definition;
        public static final int alivc_mts_fhd_definition;
        public static final int alivc_mts_hd_definition;

        public static final int alivc_mts_ld_definition;
        public static final int alivc_mts_sd_definition;
        public static final int alivc_mts_xld_definition;

        public static final int alivc_cannot_change_quality;
        public static final int alivc_quality_same;


        /**
         * General player and download error ids, assigned directly so they are compile-time
         * constants.
         */
        public static final int alivc_err_decode_failed = 2131755109;
        public static final int alivc_err_download_get_key = 2131755111;
        public static final int alivc_err_server_invalid_param = 2131755145;
        public static final int alivc_err_read_data_failed = 2131755139;
        public static final int alivc_err_invalid_inutfile = 2131755125;
        public static final int alivc_err_download_no_encrypt_file = 2131755115;
        public static final int alivc_err_vencrypted_video_unsuported = 2131755147;
        public static final int alivc_err_request_saas_server_error = 2131755144;
        public static final int alivc_err_request_data_error = 2131755141;
        public static final int alivc_err_request_error = 2131755142;
        public static final int alivc_err_request_mts_server_error = 2131755143;
        public static final int alivc_err_loading_timeout = 2131755128;
        public static final int alivc_err_no_memory = 2131755132;
        public static final int alivc_err_read_metadata_failed = 2131755140;
        public static final int alivc_err_no_inputfile = 2131755131;
        public static final int alivc_err_no_support_codec = 2131755135;
        public static final int alivc_err_media_abort = 2131755129;
        public static final int alivc_err_no_view = 2131755136;
        public static final int alivc_err_illegalstatus = 2131755124;
        public static final int alivc_err_function_denied = 2131755123;
        public static final int alivc_err_invalid_param = 2131755126;
        public static final int alivc_err_media_unsopproted = 2131755130;
        public static final int alivc_err_data_error = 2131755108;
        public static final int alivc_err_download_already_added = 2131755110;
        public static final int alivc_err_download_invalid_inputfile = 2131755112;
        public static final int alivc_err_download_server_invalid_param = 2131755122;
        public static final int alivc_err_download_no_space = 2131755119;
        public static final int alivc_err_download_network_timeout = 2131755114;
        public static final int alivc_err_loading_failed = 2131755127;
        public static final int alivc_err_download_no_match = 2131755116;

        public static final int alivc_err_download_no_permission = 2131755118;
        public static final int alivc_err_no_storage_permission = 2131755134;
        public static final int alivc_err_download_request_mts_serveer_error = 2131755120;
        public static final int alivc_err_auth_expried = 2131755107;

        public static final int alivc_err_download_request_saas_server_error = 2131755121;
        public static final int alivc_err_play_failed = 2131755137;
        public static final int alivc_err_download_invalid_url = 2131755113;
        public static final int alivc_err_unkown = 2131755146;
        public static final int alivc_err_no_network = 2131755133;
        public static final int alivc_err_download_no_network = 2131755117;
        public static final int alivc_err_playauth_parse_failed = 2131755138;
        public static final int alivc_success = 2131755180;

        public static final int alivc_err_video_format_unsupported = 2131755148;

        static {
            alivc_cannot_change_quality = 2131755103;
            alivc_fd_definition = 2131755151;
            alivc_hd_definition = 2131755152;
            alivc_k2_definition = 2131755153;
            alivc_k4_definition = 2131755154;
            alivc_ld_definition = 2131755155;
            alivc_mts_fhd_definition = 2131755158;
            alivc_mts_hd_definition = 2131755159;
            alivc_mts_ld_definition = 2131755160;
            alivc_mts_sd_definition = 2131755161;
            alivc_mts_xld_definition = 2131755162;
            alivc_no_mediaplayer = 2131755166;
            alivc_od_definition = 2131755167;
            alivc_quality_same = 2131755169;
            alivc_sd_definition = 2131755173;
        }
    }
}
