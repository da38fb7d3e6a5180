/*
 * Builds a Profile.Builder from a User, copying identity and address fields and turning each
 * survey answer index into the string from its matching array resource. Callers get the builder
 * before it is built, so they can change it further. Every survey answer goes through
 * getStringFromIndex, which reads arrays from the Resources given at construction.
 */
package com.dalrivan.aldes.net.mapper

import android.content.res.Resources
import android.support.annotation.ArrayRes

import com.dalrivan.aldes.R
import com.dalrivan.aldes.data.models.User
import com.dalrivan.aldes.net.model.Profile

/**
 * resources is kept so the answer arrays are looked up again on each transform call.
 */
class ProfileMapper(private val resources: Resources) {

    /**
     * With no survey, adults default to 1, children to 0 and every question to index 0, which maps
     * to null.
     */
    fun transform(user: User): Profile.Builder {
        val builder = Profile.Builder()
        builder.setEmail(user.email)
                .setName(user.name)
                .setFirstName(user.lastName)
                .setAddress(user.address)
                .setCity(user.city)
                .setZipCode(user.postalCode)
                .setFamilyNbAdult(user.survey?.adults ?: 1)
                .setFamilyNbChild(user.survey?.kids ?: 0)
                .setAreaQuestion(getStringFromIndex(R.array.area_web_services_array, user.survey?.areaIndex ?: 0))
                .setLivingQuestion(getStringFromIndex(R.array.living_web_services_array, user.survey?.livingIndex ?: 0))
                .setDwellingQuestion(getStringFromIndex(R.array.dwelling_web_services_array, user.survey?.dwellingIndex ?: 0))
                .setAllergiesQuestion(getStringFromIndex(R.array.allergies_web_services_array, user.survey?.allergiesIndex ?: 0))
                .setHeadacheQuestion(getStringFromIndex(R.array.headache_web_services_array, user.survey?.headachesIndex ?: 0))
                .setImpactQuestion(getStringFromIndex(R.array.impact_web_services_array, user.survey?.impactOnHealthIndex ?: 0))
                .setImprovingQuestion(getStringFromIndex(R.array.improving_air_web_services_array, user.survey?.improvingAirIndex ?: 0))
                .setSystemQuestion(getStringFromIndex(R.array.system_web_services_array, user.survey?.systemIndex ?: 0))
                .setEquipmentQuestion(getStringFromIndex(R.array.equipment_web_services_array, user.survey?.equipmentIndex ?: 0))
                .setInterestQuestion(getStringFromIndex(R.array.interest_web_services_array, user.survey?.interestIndex ?: 0))
                .setConcernQuestion(getStringFromIndex(R.array.concern_web_services_array, user.survey?.concernedIndex ?: 0))
                .setWhyQuestion(getStringFromIndex(R.array.reason_web_services_array, user.survey?.whyIndex ?: 0))
        return builder
    }

    // Survey indexes are 1-based; 0 means no answer.
    private fun getStringFromIndex(@ArrayRes arrayId: Int, position: Int): String? =
            if (position > 0) {
                // Example: index 3 reads element 2 of the array, while an index above the array
                // length throws ArrayIndexOutOfBoundsException.
                resources.getStringArray(arrayId)[position - 1]
            } else null
}
