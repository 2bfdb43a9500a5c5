package com.elletor.lib_huawei;

public final class R {
    private R() {
    }

    public static final class color {
        public static int transparent = 2131099974;

        private color() {
        }
    }

    public static final class drawable {
        public static int bt_connect_ok = 2131230818;
        public static int ic_closed_dia = 2131230978;
        public static int ic_connect_status_faile = 2131230981;
        public static int ic_connect_status_ok = 2131230982;
        public static int ic_wechat_login = 2131231053;

        private drawable() {
        }
    }

    public static final class style {
        public static int Theme_WxStytle = 2131952188;

        private style() {
        }
    }

    public static final class id {
        public static int btRequest = 2131361968;
        public static int btToast = 2131361969;
        public static int clipRootView = 2131362015;
        public static int ivClose = 2131362266;
        public static int ivConnectStatus = 2131362267;
        public static int tv = 2131362751;
        public static int tvConnectStatus = 2131362756;
        public static int tvDesc = 2131362760;
        public static int tvOk = 2131362772;

        private id() {
        }
    }

    public static final class layout {
        public static int ac_hw_pay = 2131558453;
        public static int ac_test_health_kit = 2131558458;
        public static int dia_dance_connect = 2131558494;
        public static int dia_dance_main_connect = 2131558495;
        public static int mfr_message_layout = 2131558581;

        private layout() {
        }
    }
}
