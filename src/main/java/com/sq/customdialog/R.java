package com.sq.customdialog;

public final class R {
    private R() {}

    public static final class color {
        private color() {}

        public static final int colorAccent = 0x7f05002f;
        public static final int colorPrimary = 0x7f050030;
        public static final int colorPrimaryDark = 0x7f050031;
    }

    public static final class drawable {
        private drawable() {}

        public static final int custom_dialog_waiting = 0x7f070074;
    }

    public static final class id {
        private id() {}

        public static final int progress_bar = 0x7f080188;
        public static final int tvTip = 0x7f080239;
    }

    public static final class layout {
        private layout() {}

        public static final int custom_dialog_waiting = 0x7f0b0043;
    }

    public static final class style {
        private style() {}

        public static final int MyDialog = 0x7f0f00d9;
    }
}
