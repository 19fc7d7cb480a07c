package com.minofen.idbankcard;

public final class R {
    public static final class drawable {
        public static final int bg_nothing=0x7f020055;
        public static final int bg_return_p=0x7f020056;
        public static final int bg_return_select=0x7f020057;
        public static final int btn_backselect=0x7f020058;
        public static final int btn_n=0x7f020059;
        public static final int btn_p=0x7f02005a;
        public static final int edit_back=0x7f020089;
        public static final int ic_launcher=0x7f02008c;
        public static final int loading_background=0x7f02008e;
        public static final int retunimage=0x7f02009f;
        public static final int za_logo=0x7f0200a9;
    }
    public static final class id {
        public static final int action_settings=0x7f0d0210;
        public static final int bankcardscan_layout__indicator=0x7f0d0167;
        public static final int bankcardscan_layout_surface=0x7f0d0166;
        /**  title    */
        public static final int bankcardscan_layout_titleRel=0x7f0d0168;
        public static final int idcardscan_layout_indicator=0x7f0d01b7;
        public static final int idcardscan_layout_surface=0x7f0d01b6;
        public static final int result_bankcard_confidencetext=0x7f0d0135;
        public static final int result_bankcard_editText=0x7f0d0133;
        public static final int result_bankcard_image=0x7f0d0132;
        public static final int result_bankcard_text=0x7f0d0134;
        /** 表示结果显示时的确认窗口 result show sureText    */
        public static final int result_bankcard_titleText=0x7f0d0131;
        public static final int result_layout_sureBtn=0x7f0d0136;
        /** 结果显示的主页面     */
        public static final int resutl_layout_rootRel=0x7f0d012f;
        /**  title    */
        public static final int resutl_layout_title=0x7f0d0209;
        /**  title    */
        public static final int resutl_layout_titleRel=0x7f0d0130;
        /**  title    */
        public static final int title_layout_returnRel=0x7f0d0208;
    }
    public static final class layout {
        public static final int activity_resutl=0x7f04002e;
        public static final int bankcardscan_layout=0x7f04003a;
        public static final int idcardscan_layout=0x7f040050;
        public static final int title_layout=0x7f040071;
    }
    public static final class menu {
        public static final int main=0x7f0e0000;
    }
    public static final class string {
        public static final int action_settings=0x7f070033;
        public static final int app_name=0x7f070034;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f0a000c;
        public static final int AppTheme=0x7f0a008e;
    }
    public static final class raw {
        public static final int bankcardmodel=0x7f060000;
        public static final int model=0x7f060001;
    }
}
