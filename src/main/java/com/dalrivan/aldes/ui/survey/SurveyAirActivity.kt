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
 * Air survey step: whether air affects the user's health, whether they act to improve it, and
 * which ventilation system the home has.
 */
class SurveyAirActivity : SurveyBaseActivity() {

    /**
     * {@inheritDoc}
     */
    override fun getLayoutRes(): Int = R.layout.activity_survey_air

    /**
     * {@inheritDoc}
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val systemAdapter = ArrayAdapter.createFromResource(this, R.array.system_array, R.layout.spinner_item_survey)
        findViewById<Spinner>(R.id.system_spinner).adapter = (SpinnerAdapterWithHint(
                systemAdapter,
                R.layout.spinner_empty_hint_item,
                this))

        // 1 is yes and 2 is no; 0 leaves both unchecked. These codes must match onPause.
        when (survey.impactOnHealthIndex) {
            1 -> findViewById<RadioButton>(R.id.impact_yes).isChecked = true
            2 -> findViewById<RadioButton>(R.id.impact_no).isChecked = true
        }

        when (survey.improvingAirIndex) {
            1 -> findViewById<RadioButton>(R.id.improving_air_yes).isChecked = true
            2 -> findViewById<RadioButton>(R.id.improving_air_no).isChecked = true
        }

        // Set after the adapter is attached: the index is a position in the hint-wrapping adapter.
        findViewById<Spinner>(R.id.system_spinner).setSelection(survey.systemIndex)
    }

    /**
     * On Pause
     */
    override fun onPause() {
        super.onPause()

        val realm = UserDao().realm
        // All three answers are saved in one transaction each time the screen pauses.
        realm.executeTransaction {

            val impactId = findViewById<RadioGroup>(R.id.impact_radio_group).checkedRadioButtonId
            survey.impactOnHealthIndex =
                    when (impactId) {
                        R.id.impact_yes -> 1
                        R.id.impact_no -> 2
                        else -> 0
                    }

            val improvingAirId = findViewById<RadioGroup>(R.id.improving_air_radio_group).checkedRadioButtonId
            survey.improvingAirIndex =
                    when (improvingAirId) {
                        R.id.improving_air_yes -> 1
                        R.id.improving_air_no -> 2
                        else -> 0
                    }

            survey.systemIndex = findViewById<Spinner>(R.id.system_spinner).selectedItemPosition
        }
    }

    /**
     * Go to the water survey step
     */
    @OnClick(R.id.continue_button)
    fun onContinue() {
        NavigationUtils.launchSurveyWaterActivity(this)
    }
}
