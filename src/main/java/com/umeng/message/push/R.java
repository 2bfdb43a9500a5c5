package com.umeng.message.push;

public final class R {
	private R() {
	}

	public static final class id {
		private id() {
		}

		public static int upush_notification_app_name = 2131362841;
		public static int upush_notification_banner = 2131362842;
		public static int upush_notification_content = 2131362843;
		public static int upush_notification_content_layout = 2131362844;
		public static int upush_notification_date = 2131362845;
		public static int upush_notification_large_iv = 2131362846;
		public static int upush_notification_shade_iv = 2131362847;
		public static int upush_notification_small_icon = 2131362848;
		public static int upush_notification_title = 2131362849;
		public static int upush_notification_top_layout = 2131362850;
		public static int um_interstitial_bottom = 2131362824;
		public static int um_interstitial_btn_detail = 2131362825;
		public static int um_interstitial_content = 2131362826;
		public static int um_interstitial_frame = 2131362827;
		public static int um_interstitial_iv_close = 2131362828;
		public static int um_interstitial_iv_logo = 2131362829;
		public static int um_interstitial_mark = 2131362830;
		public static int um_interstitial_tv_content = 2131362831;
		public static int um_interstitial_tv_title = 2131362832;
		public static int umeng_fi_close = 2131362833;
		public static int umeng_fi_img = 2131362834;
		public static int umeng_fi_mark = 2131362835;
	}

	public static final class layout {
		private layout() {
		}

		public static int upush_notification_banner_layout = 2131558709;

		public static int upush_notification_shade_layout = 2131558710;
		public static int umeng_fi_layout = 2131558704;
		public static int umeng_interstitial_btm_layout = 2131558705;
		public static int umeng_interstitial_layout = 2131558706;
	}

	public static final class color {
		private color() {
		}

		public static int upush_notification_content_color = 2131100007;
		public static int upush_notification_title_color = 2131100008;
	}

	public static final class drawable {
		private drawable() {
		}

		public static int umeng_union_close = 2131231226;
		public static int umeng_union_close2 = 2131231227;
		public static int umeng_union_mark = 2131231228;
		public static int umeng_union_mark2 = 2131231229;
		public static int umeng_union_mark3 = 2131231230;
		public static int umeng_union_sound_off = 2131231231;
		public static int umeng_union_sound_on = 2131231232;
		public static int umeng_btn_blue = 2131231225;
	}

	public static final class string {
		private string() {
		}

		public static int app_name = 2131886236;
		public static int umeng_btn_detail = 2131886734;
	}
}
