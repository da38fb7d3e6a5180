/*
 * Turns a numeric level and a variant index into a health advice constant whose Android string
 * resource id is exposed by getStringRes. getRecommendation selects one of four level bands, then
 * one of three variants in that band by max, and otherwise returns NO_RECOMMENDATION.
 */
package com.dalrivan.aldes.data.enummodel.breezometer.recommendations;

import com.dalrivan.aldes.R;

public enum HealthRecommendations {

    EXCELLENT_1(R.string.breezometer_recommendation_excellent_health_1),
    EXCELLENT_2(R.string.breezometer_recommendation_excellent_health_2),
    EXCELLENT_3(R.string.breezometer_recommendation_excellent_health_3),
    GOOD_1(R.string.breezometer_recommendation_good_health_1),
    GOOD_2(R.string.breezometer_recommendation_good_health_2),
    GOOD_3(R.string.breezometer_recommendation_good_health_3),
    MODERATE_1(R.string.breezometer_recommendation_moderate_health_1),
    MODERATE_2(R.string.breezometer_recommendation_moderate_health_2),
    MODERATE_3(R.string.breezometer_recommendation_moderate_health_3),
    UNHEALTHY_1(R.string.breezometer_recommendation_unhealthy_health_1),
    UNHEALTHY_2(R.string.breezometer_recommendation_unhealthy_health_2),
    UNHEALTHY_3(R.string.breezometer_recommendation_unhealthy_health_3),
    /**
     * Uses the same string resource as the NO_RECOMMENDATION constants of the other advice enums,
     * so all of them show the same fallback text.
     */
    NO_RECOMMENDATION(R.string.dashboard_breezo_recommendation_no);

    private int stringRes;

    HealthRecommendations(int stringRes) {
        this.stringRes = stringRes;
    }


    public int getStringRes() {
        return stringRes;
    }

    /**
     * Only the upper edge of each band is checked, in order, so level 75 and level 1000 both reach
     * the unhealthy branch. For example, level 30 with max 2 gives GOOD_3.
     */
    public static HealthRecommendations getRecommendation(int level, int max) {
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

        // Reached whenever max skips every case, for instance level 10 with max -1.
        return NO_RECOMMENDATION;
    }

}
