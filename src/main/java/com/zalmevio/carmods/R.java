package com.zalmevio.carmods;

public final class R {
  private R() {}

  public static final class color {
    public static final int black = 2131099706;

    public static final int fun_green = 2131099748;

    public static final int ic_launcher_background = 2131099751;

    public static final int mine_shaft = 2131099764;

    public static final int mine_shaft_lighter = 2131099765;

    public static final int purple_200 = 2131099776;

    public static final int purple_500 = 2131099777;

    public static final int purple_700 = 2131099778;

    public static final int teal_200 = 2131099792;

    public static final int teal_700 = 2131099793;

    public static final int white = 2131099798;

    private color() {}
  }

  public static final class dimen {
    public static final int large_padding = 2131165398;

    public static final int medium_padding = 2131165399;

    public static final int mod_details_image_height = 2131165400;

    public static final int mod_list_image_height = 2131165401;

    public static final int small_padding = 2131165420;

    private dimen() {}
  }

  public static final class drawable {
    public static final int download_btn = 2131230967;

    public static final int ic_circle_arrow_left = 2131230972;

    public static final int ic_launcher_animals_background = 2131230973;

    public static final int ic_launcher_background = 2131230974;

    public static final int ic_launcher_backpack_background = 2131230975;

    public static final int ic_launcher_cars_background = 2131230976;

    public static final int ic_launcher_dragon_background = 2131230977;

    public static final int ic_launcher_guns_background = 2131230978;

    public static final int ic_launcher_legacy_background = 2131230979;

    public static final int ic_launcher_lucky_background = 2131230980;

    public static final int ic_launcher_scp_background = 2131230981;

    public static final int ic_rating_star = 2131230983;

    public static final int minecraft_title = 2131230984;

    public static final int splash_image = 2131230999;

    public static final int splash_image2 = 2131231000;

    private drawable() {}
  }

  public static final class font {
    public static final int minercraftory = 2131296256;

    private font() {}
  }

  public static final class layout {
    public static final int splash_screen = 2131558473;

    private layout() {}
  }

  public static final class mipmap {
    public static final int ic_launcher_animals = 2131689472;

    public static final int ic_launcher_animals_foreground = 2131689473;

    public static final int ic_launcher_animals_round = 2131689474;

    public static final int ic_launcher_backpack = 2131689475;

    public static final int ic_launcher_backpack_foreground = 2131689476;

    public static final int ic_launcher_backpack_round = 2131689477;

    public static final int ic_launcher_cars = 2131689478;

    public static final int ic_launcher_cars_foreground = 2131689479;

    public static final int ic_launcher_cars_round = 2131689480;

    public static final int ic_launcher_dragon = 2131689481;

    public static final int ic_launcher_dragon_foreground = 2131689482;

    public static final int ic_launcher_dragon_round = 2131689483;

    public static final int ic_launcher_guns = 2131689484;

    public static final int ic_launcher_guns_foreground = 2131689485;

    public static final int ic_launcher_guns_round = 2131689486;

    public static final int ic_launcher_legacy = 2131689487;

    public static final int ic_launcher_legacy_foreground = 2131689488;

    public static final int ic_launcher_legacy_round = 2131689489;

    public static final int ic_launcher_lucky = 2131689490;

    public static final int ic_launcher_lucky_foreground = 2131689491;

    public static final int ic_launcher_lucky_round = 2131689492;

    public static final int ic_launcher_scp = 2131689493;

    public static final int ic_launcher_scp_foreground = 2131689494;

    public static final int ic_launcher_scp_round = 2131689495;

    private mipmap() {}
  }

  public static final class string {
    public static final int APPLOVIN_SDK_KEY = 2131886080;

    public static final int APP_NAME = 2131886081;

    public static final int APP_OPEN_KEY = 2131886082;

    public static final int BANNER_KEY = 2131886083;

    public static final int GOOGLE_APP_KEY = 2131886084;

    public static final int INTER_KEY = 2131886085;

    public static final int NATIVE_KEY = 2131886086;

    public static final int app_name = 2131886169;

    public static final int default_web_client_id = 2131886196;

    public static final int gcm_defaultSenderId = 2131886201;

    public static final int google_api_key = 2131886202;

    public static final int google_app_id = 2131886203;

    public static final int google_crash_reporting_api_key = 2131886204;

    public static final int google_storage_bucket = 2131886205;

    public static final int minecraft_is_not_installed = 2131886208;

    public static final int project_id = 2131886223;

    private string() {}
  }

  public static final class style {
    public static final int Theme_AppCompat_Light_NoActionBar_FullScreen = 2131951929;

    public static final int Theme_AppTheme = 2131951931;

    private style() {}
  }

  public static final class xml {
    public static final int backup_rules = 2132082688;

    public static final int data_extraction_rules = 2132082689;

    public static final int provider_paths = 2132082691;

    private xml() {}
  }
}
