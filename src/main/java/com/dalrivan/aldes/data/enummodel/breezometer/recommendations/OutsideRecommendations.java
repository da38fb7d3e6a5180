/*
 * Resolves a numeric level plus a variant index to an outdoor advice constant, each wrapping an
 * Android string resource id returned by getStringRes. getRecommendation narrows by level into
 * excellent, good, moderate or unhealthy, then chooses variant 1 to 3 from max 0 to 2. Anything
 * unmatched becomes NO_RECOMMENDATION.
 */
package com.dalrivan.aldes.data.enummodel.breezometer.recommendations;

import com.dalrivan.aldes.R;

public enum OutsideRecommendations {

    EXCELLENT_1(R.string.breezometer_recommendation_excellent_outside_1),
    EXCELLENT_2(R.string.breezometer_recommendation_excellent_outside_2),
    EXCELLENT_3(R.string.breezometer_recommendation_excellent_outside_3),
    GOOD_1(R.string.breezometer_recommendation_good_outside_1),
    GOOD_2(R.string.breezometer_recommendation_good_outside_2),
    GOOD_3(R.string.breezometer_recommendation_good_outside_3),
    MODERATE_1(R.string.breezometer_recommendation_moderate_outside_1),
    MODERATE_2(R.string.breezometer_recommendation_moderate_outside_2),
    MODERATE_3(R.string.breezometer_recommendation_moderate_outside_3),
    UNHEALTHY_1(R.string.breezometer_recommendation_unhealthy_outside_1),
    UNHEALTHY_2(R.string.breezometer_recommendation_unhealthy_outside_2),
    UNHEALTHY_3(R.string.breezometer_recommendation_unhealthy_outside_3),
    NO_RECOMMENDATION(R.string.dashboard_breezo_recommendation_no);

    /**
     * Resource id resolved by callers into display text; fixed at construction.
     */
    private int stringRes;

    OutsideRecommendations(int stringRes) {
        this.stringRes = stringRes;
    }


    public int getStringRes() {
        return stringRes;
    }

    /**
     * Boundaries belong to the higher band. For example, level 49 with max 0 gives GOOD_1, level
     * 50 gives a moderate constant, and level 74 with max 2 gives MODERATE_3.
     */
    public static OutsideRecommendations getRecommendation(int level, int max) {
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

        // Fallback when max is outside 0 to 2, whatever the level.
        return NO_RECOMMENDATION;
    }
}
