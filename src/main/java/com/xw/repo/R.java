package com.xw.repo;

public final class R {
    private R() {
    }

    public static final class attr {
        public static final int x_clearDrawable = 2130904248;
        public static final int x_disableClear = 2130904249;
        public static final int x_disableEmoji = 2130904250;
        public static final int x_hidePwdDrawable = 2130904251;
        public static final int x_pattern = 2130904252;
        public static final int x_separator = 2130904253;
        public static final int x_showPwdDrawable = 2130904254;
        public static final int x_togglePwdDrawableEnable = 2130904255;

        private attr() {
        }
    }

    public static final class drawable {
        public static final int x_et_svg_ic_clear_24dp = 2131165533;
        public static final int x_et_svg_ic_hide_password_24dp = 2131165534;
        public static final int x_et_svg_ic_show_password_24dp = 2131165535;

        private drawable() {
        }
    }

    public static final class styleable {
        public static final int[] XEditText = new int[]{2130904248, 2130904249, 2130904250, 2130904251, 2130904252, 2130904253, 2130904254, 2130904255};
        public static final int XEditText_x_clearDrawable = 0;
        public static final int XEditText_x_disableClear = 1;
        public static final int XEditText_x_disableEmoji = 2;
        public static final int XEditText_x_hidePwdDrawable = 3;
        public static final int XEditText_x_pattern = 4;
        public static final int XEditText_x_separator = 5;
        public static final int XEditText_x_showPwdDrawable = 6;
        public static final int XEditText_x_togglePwdDrawableEnable = 7;

        private styleable() {
        }
    }
}
