/*
 * Lists the intro pages, each holding four resource ids: a background drawable, a title string and
 * two subtitle line strings. The adapter takes WelcomePage.values(), so the declaration order is
 * the order in which pages appear, and the number of constants, five, sets the page count and the
 * index treated as the last page.
 */
package com.dalrivan.aldes.ui.welcome;

import com.dalrivan.aldes.R;

public enum WelcomePage {
    /**
     * Adding, removing or reordering constants here changes which page counts as last and
     * therefore when the intro is marked as seen.
     */
    INDOOR_AIR(R.drawable.intro_1, R.string.welcome_title_indoor_air,
            R.string.welcome_subtitle_indoor_air_line_1, R.string.welcome_subtitle_indoor_air_line_2),
    THERMAL_COMFORT(R.drawable.intro_6, R.string.welcome_title_thermal_comfort,
            R.string.welcome_subtitle_thermal_comfort_line_1, R.string.welcome_subtitle_thermal_comfort_line_2),
    PURIFICATION(R.drawable.intro_2, R.string.welcome_title_purification,
            R.string.welcome_subtitle_purification_line_1, R.string.welcome_subtitle_purification_line_2),
    SAVE_MONEY(R.drawable.intro_4, R.string.welcome_title_save_money,
            R.string.welcome_subtitle_save_money_line_1, R.string.welcome_subtitle_save_money_line_2),
    OUTDOOR_AIR(R.drawable.intro_3, R.string.welcome_title_outdoor_air,
            R.string.welcome_subtitle_outdoor_air_line_1, R.string.welcome_subtitle_outdoor_air_line_2)
    ;


    /**
     * Each field is set only by the constructor and read through its getter.
     */
    private int backgroundImageRes;
    private int titleRes;
    private int subtitleFirstLineRes;
    private int subtitleSecondLineRes;

    WelcomePage(int backgroundImageRes, int titleRes, int subtitleFirstLineRes, int subtitleSecondLineRes) {
        this.backgroundImageRes = backgroundImageRes;
        this.titleRes = titleRes;
        this.subtitleFirstLineRes = subtitleFirstLineRes;
        this.subtitleSecondLineRes = subtitleSecondLineRes;
    }

    public int getBackgroundImageRes() {
        return backgroundImageRes;
    }

    public int getTitleRes() {
        return titleRes;
    }

    public int getSubtitleFirstLineRes() {
        return subtitleFirstLineRes;
    }

    public int getSubtitleSecondLineRes() {
        return subtitleSecondLineRes;
    }
}
