package com.dralaria.yhzr.cs;

public final class R {

	public static final class anim {
		public static final int csgame_anim_translate_leftin = 0x7f040000;
		public static final int csgame_anim_translate_leftout = 0x7f040001;
	}

	public static final class attr {
	}

	public static final class drawable {
		public static final int csgame_update_bg = 0x7f020000;
		public static final int csgame_update_probar_bg = 0x7f020001;
		public static final int csgame_update_probar_front = 0x7f020002;
		public static final int csgame_update_start = 0x7f020003;
		public static final int csgame_update_stop = 0x7f020004;
		public static final int icon = 0x7f020005;
		public static final int push = 0x7f020006;
		public static final int push_small = 0x7f020007;
		public static final int white_back = 0x7f020008;
	}

	public static final class id {
		public static final int bt_update = 0x7f080006;
		public static final int cs_close = 0x7f080001;
		public static final int fm_update_probar = 0x7f080007;
		public static final int pay_title = 0x7f080000;
		public static final int tv_title = 0x7f080002;
		public static final int tv_update_hint = 0x7f08000a;
		public static final int tv_update_probar = 0x7f080008;
		public static final int tv_update_size = 0x7f080005;
		public static final int tv_update_start = 0x7f080009;
		public static final int webview = 0x7f080003;
		public static final int wv_left_layout = 0x7f080004;
	}

	public static final class layout {
		public static final int cs_layout = 0x7f030000;
		public static final int csgame_popup_dialog = 0x7f030001;
		public static final int csgame_update_dialog = 0x7f030002;
	}

	public static final class string {
		public static final int app_name = 0x7f060000;
	}

	public static final class style {
		public static final int PopupDialogAnim = 0x7f070002;
		public static final int PopupDialogStyle = 0x7f070001;
		public static final int updata_dialog = 0x7f070000;
	}

	public static final class xml {
		public static final int cs_file_path = 0x7f050000;
	}
}
