package com.prirarix.sdklibrary;

public final class R {
  private R() {}

  public static final class string {
    public static final int facebook_app_id = 0x7f11009a;

    public static final int facebook_client_token = 0x7f11009b;

    public static final int fb_login_protocol_scheme = 0x7f11009f;

    public static final int fsdk_app_id = 0x7f1100a0;

    public static final int google_client_id = 0x7f1100cf;

    public static final int tdmid = 0x7f11012a;

    public static final int version_update_button = 0x7f1101c2;

    public static final int version_update_message = 0x7f1101c3;

    public static final int version_update_title = 0x7f1101c4;

    private string() {}
  }

  public static final class xml {
    public static final int network_security_config = 0x7f140005;

    private xml() {}
  }
}
