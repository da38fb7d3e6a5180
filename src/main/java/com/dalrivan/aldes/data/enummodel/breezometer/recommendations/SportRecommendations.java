/*
 * Selects a sport advice constant from a numeric level and a variant index, each constant carrying
 * an Android string resource id exposed by getStringRes. getRecommendation first fixes the band by
 * level thresholds 25, 50 and 75, then the variant by max, and returns NO_RECOMMENDATION when no
 * variant matches.
 */
package com.dalrivan.aldes.data.enummodel.breezometer.recommendations;

import com.dalrivan.aldes.R;

public enum SportRecommendations {

    /**
     * Each band has exactly three variants, matching max values 0, 1 and 2 in getRecommendation.
     */
    EXCELLENT_1(R.string.breezometer_recommendation_excellent_sport_1),
    EXCELLENT_2(R.string.breezometer_recommendation_excellent_sport_2),
    EXCELLENT_3(R.string.breezometer_recommendation_excellent_sport_3),
    GOOD_1(R.string.breezometer_recommendation_good_sport_1),
    GOOD_2(R.string.breezometer_recommendation_good_sport_2),
    GOOD_3(R.string.breezometer_recommendation_good_sport_3),
    MODERATE_1(R.string.breezometer_recommendation_moderate_sport_1),
    MODERATE_2(R.string.breezometer_recommendation_moderate_sport_2),
    MODERATE_3(R.string.breezometer_recommendation_moderate_sport_3),
    UNHEALTHY_1(R.string.breezometer_recommendation_unhealthy_sport_1),
    UNHEALTHY_2(R.string.breezometer_recommendation_unhealthy_sport_2),
    UNHEALTHY_3(R.string.breezometer_recommendation_unhealthy_sport_3),
    NO_RECOMMENDATION(R.string.dashboard_breezo_recommendation_no);

    private int stringRes;

    SportRecommendations(int stringRes) {
        this.stringRes = stringRes;
    }


    public int getStringRes() {
        return stringRes;
    }

    /**
     * Levels at or above 75 have no upper limit and always fall in the unhealthy band. For
     * example, level 90 with max 0 yields UNHEALTHY_1, and level 0 with max 2 yields EXCELLENT_3.
     */
    public static SportRecommendations getRecommendation(int level, int max) {
        if(level < 25) {
            switch (max) {
                case 0: return EXCELLENT_1;
                case 1: return EXCELLENT_2;
                case 2: return EXCELLENT_3;
            }
        } else if(level < 50) {
            switch (max) {
                case 0: return GOOD_1;
                case 1: return GOOD_2;
                case 2: return GOOD_3;
            }
        } else if(level < 75) {
            switch (max) {
                case 0: return MODERATE_1;
                case 1: return MODERATE_2;
                case 2: return MODERATE_3;
            }
        } else {
            switch (max) {
                case 0: return UNHEALTHY_1;
                case 1: return UNHEALTHY_2;
                case 2: return UNHEALTHY_3;
            }
        }

        // Any max beyond the three handled cases, such as 5, lands here.
        return NO_RECOMMENDATION;
    }
}
