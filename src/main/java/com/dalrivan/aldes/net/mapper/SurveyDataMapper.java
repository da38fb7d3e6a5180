/*
 * Converts a Profile into a Survey. It copies the adult and child counts and turns each text
 * answer into a 1-based index within its own string-array resource. The index is 0 when the answer
 * is null or not listed. The Resources given at construction supply every lookup array, and the
 * arrays are read again on each transform call.
 */
package com.dalrivan.aldes.net.mapper;

import android.content.res.Resources;
import android.support.annotation.ArrayRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.dalrivan.aldes.R;
import com.dalrivan.aldes.data.models.Survey;
import com.dalrivan.aldes.net.model.Profile;

/**
 * Used to parse Profile model to data model Survey
 */
public class SurveyDataMapper {

    private final Resources mResources;

    /**
     * Constructor
     *
     * @param resources android resources
     */
    public SurveyDataMapper(@NonNull Resources resources) {
        mResources = resources;
    }

    /**
     * Transformed Profile to Survey
     *
     * @param profile {@link Profile}
     * @return {@link Survey}
     */
    public Survey transform(Profile profile) {
        // Each answer is matched only against its own array, so an answer taken from a different
        // array yields 0. A null profile throws NullPointerException at the first getter.
        return new Survey.Builder()
                .setAdults(profile.getFamilyNbAdult())
                .setKids(profile.getFamilyNbChild())
                .setLivingIndex(getAnswersIndex(profile.getLivingQuestion(), R.array.living_web_services_array))
                .setDwellingIndex(getAnswersIndex(profile.getDwellingQuestion(), R.array.dwelling_web_services_array))
                .setAreaIndex(getAnswersIndex(profile.getAreaQuestion(), R.array.area_web_services_array))
                .setAllergiesIndex(getAnswersIndex(profile.getAllergiesQuestion(), R.array.allergies_web_services_array))
                .setHeadachesIndex(getAnswersIndex(profile.getHeadacheQuestion(), R.array.headache_web_services_array))
                .setImpactOnHealthIndex(getAnswersIndex(profile.getImpactQuestion(), R.array.impact_web_services_array))
                .setImprovingAirIndex(getAnswersIndex(profile.getImprovingQuestion(), R.array.improving_air_web_services_array))
                .setSystemIndex(getAnswersIndex(profile.getSystemQuestion(), R.array.system_web_services_array))
                .setEquipmentIndex(getAnswersIndex(profile.getEquipmentQuestion(), R.array.equipment_web_services_array))
                .setInterestIndex(getAnswersIndex(profile.getInterestQuestion(), R.array.interest_web_services_array))
                .setConcernedIndex(getAnswersIndex(profile.getConcernQuestion(), R.array.concern_web_services_array))
                .setWhyIndex(getAnswersIndex(profile.getWhyQuestion(), R.array.reason_web_services_array))
                .build();
    }

    /**
     * Returns the 1-based position of the answer in the given array, or 0 if absent or null.
     */
    private int getAnswersIndex(@Nullable String key, @ArrayRes int parentArray) {
        // A null answer gives 0, the same value as an unmatched answer, so callers cannot tell the
        // two apart.
        if (key == null) {
            return 0;
        }

        // Loaded on every call, so one transform reads twelve arrays.
        String[] array = mResources.getStringArray(parentArray);
        int index = 0;
        for (String option : array) {
            // String.equals is exact and case-sensitive. For an array of three options where the
            // key equals the second, index is 1 here and the method returns 2. With duplicate
            // options, the first match wins.
            if (option.equals(key)) {
                return 1 + index;
            }
            index++;
        }
        // Reached when nothing matches, including for an empty array.
        return 0;
    }
}
