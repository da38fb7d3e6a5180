/*
 * Maps a numeric level and a variant index to one of twelve children advice constants, each
 * holding an Android string resource id read through getStringRes. getRecommendation picks a band
 * from the level, then a variant within it from max, and falls back to NO_RECOMMENDATION.
 */
package com.dalrivan.aldes.data.enummodel.breezometer.recommendations;

import com.dalrivan.aldes.R;

public enum ChildrenRecommendations {

    EXCELLENT_1(R.string.breezometer_recommendation_excellent_children_1),
    EXCELLENT_2(R.string.breezometer_recommendation_excellent_children_2),
    EXCELLENT_3(R.string.breezometer_recommendation_excellent_children_3),
    GOOD_1(R.string.breezometer_recommendation_good_children_1),
    GOOD_2(R.string.breezometer_recommendation_good_children_2),
    GOOD_3(R.string.breezometer_recommendation_good_children_3),
    MODERATE_1(R.string.breezometer_recommendation_moderate_children_1),
    MODERATE_2(R.string.breezometer_recommendation_moderate_children_2),
    MODERATE_3(R.string.breezometer_recommendation_moderate_children_3),
    UNHEALTHY_1(R.string.breezometer_recommendation_unhealthy_children_1),
    UNHEALTHY_2(R.string.breezometer_recommendation_unhealthy_children_2),
    UNHEALTHY_3(R.string.breezometer_recommendation_unhealthy_children_3),
    NO_RECOMMENDATION(R.string.dashboard_breezo_recommendation_no);

    /**
     * Android string resource id, assigned once per constant by the constructor.
     */
    private int stringRes;

    ChildrenRecommendations(int stringRes) {
        this.stringRes = stringRes;
    }


    public int getStringRes() {
        return stringRes;
    }

    /**
     * Bands are half-open and tested from the bottom up: level 24 is excellent, 25 good, 50
     * moderate, and 75 or any higher value unhealthy, while negative levels count as excellent.
     * For example, level 60 with max 1 yields MODERATE_2.
     */
    public static ChildrenRecommendations getRecommendation(int level, int max) {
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

        // The inner switches have no default, so any max other than 0, 1 or 2 ends here at every
        // level, e.g. max 3.
        return NO_RECOMMENDATION;
    }
}
