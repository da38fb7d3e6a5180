/*
 * Runs the home step of the survey, covering where the user lives, the dwelling type and an area
 * chosen from a spinner. On create it restores those three answers from survey, and on every pause
 * it stores the current choices back in one Realm transaction. Continue opens the health step,
 * which pauses this screen and so saves the answers on the way.
 */
package com.dalrivan.aldes.ui.survey

import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.Spinner

import butterknife.OnClick

import com.dalrivan.aldes.R
import com.dalrivan.aldes.data.daos.UserDao
import com.dalrivan.aldes.utils.NavigationUtils
import com.dalrivan.keyrnel.widget.spinner.SpinnerAdapterWithHint

/**
 * SurveyActivity
 */
class SurveyHomeActivity : SurveyBaseActivity() {

    /**
     * {@inheritDoc}
     */
    override fun getLayoutRes(): Int = R.layout.activity_survey_home

    /**
     * {@inheritDoc}
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val spinnerAdapter = ArrayAdapter.createFromResource(this, R.array.area_spinner, R.layout.spinner_item_survey)
        findViewById<Spinner>(R.id.area_spinner).adapter = (SpinnerAdapterWithHint(
                spinnerAdapter,
                R.layout.spinner_empty_hint_item,
                this))

        // Each radio answer uses 1 and 2 for its two buttons, and 0 checks nothing.
        when (survey.livingIndex) {
            1 -> findViewById<RadioButton>(R.id.city_radio_button).isChecked = true
            2 -> findViewById<RadioButton>(R.id.countryside_radio_button).isChecked = true
        }

        when (survey.dwellingIndex) {
            1 -> findViewById<RadioButton>(R.id.house_radio_button).isChecked = true
            2 -> findViewById<RadioButton>(R.id.apartment_radio_button).isChecked = true
        }

        // Runs after the adapter is set so the saved position points into the area list.
        findViewById<Spinner>(R.id.area_spinner).setSelection(survey.areaIndex)
    }

    /**
     * On Pause
     */
    override fun onPause() {
        super.onPause()

        val realm = UserDao().realm
        realm.executeTransaction {

            val livingRadioGroup = findViewById<RadioGroup>(R.id.living_radio_group)
            val livingId = livingRadioGroup.checkedRadioButtonId
            // For example, countryside checked stores 2, and the next onCreate checks
            // countryside_radio_button again; with nothing checked the group gives -1, which is
            // stored as 0.
            survey.livingIndex =
                    when {
                        livingId == R.id.city_radio_button -> 1
                        livingId == R.id.countryside_radio_button -> 2
                        else -> 0
                    }


            val dwellingRadioGroup = findViewById<RadioGroup>(R.id.dwelling_radio_group)
            val dwellingId = dwellingRadioGroup.checkedRadioButtonId
            survey.dwellingIndex =
                    when {
                        // Apartment maps to 2 and house to 1, matching the branches in onCreate
                        // even though they are tested here in the other order.
                        dwellingId == R.id.apartment_radio_button -> 2
                        dwellingId == R.id.house_radio_button -> 1
                        else -> 0
                    }


            val areaSpinner = findViewById<Spinner>(R.id.area_spinner)
            survey.areaIndex = areaSpinner.selectedItemPosition
        }
    }

    /**
     * Go to the health survey step
     */
    @OnClick(R.id.continue_button)
    fun onContinue() {
        NavigationUtils.launchSurveyHealthActivity(this)
    }

}
