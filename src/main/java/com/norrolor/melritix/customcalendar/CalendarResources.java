package com.norrolor.melritix.customcalendar;

import com.norrolor.personal.R;

/**
 * Resource id aliases for the calendar views: every field refers to R directly.
 */
public final class CalendarResources {

    public static final class Color {
        public static final int caldroid_darker_gray = R.color.caldroid_darker_gray;
        public static final int caldroid_sky_blue = R.color.caldroid_sky_blue;
    }

    public static final class Drawable {
        public static final int cell_bg = R.drawable.cell_bg;
        public static final int correct_answer_icon = R.drawable.correct_answer_icon;
        public static final int disable_cell = R.drawable.disable_cell;
        public static final int red_border = R.drawable.red_border;
        public static final int red_border_gray_bg = R.drawable.red_border_gray_bg;
    }

    public static final class Id {
        public static final int image_view_special = R.id.image_view_special;
        public static final int text_view_date = R.id.text_view_date;
    }

    public static final class Layout {
        public static final int caldroid_cell_special_dates = R.layout.caldroid_cell_special_dates;
    }

    public static final class StringRes {
        public static final int state_date_disabled = R.string.state_date_disabled;
        public static final int state_date_prev_next_month = R.string.state_date_prev_next_month;
        public static final int state_date_selected = R.string.state_date_selected;
        public static final int state_date_today = R.string.state_date_today;
    }
}
