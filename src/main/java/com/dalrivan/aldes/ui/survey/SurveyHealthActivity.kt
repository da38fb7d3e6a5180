/*
 * Runs the health step of the survey. On create it fills the allergies spinner and restores the
 * saved allergies position and headaches answer from survey. On every pause it writes the current
 * choices back inside a Realm transaction. Continue opens the air step, and since leaving for it
 * pauses this screen, the answers are saved then too.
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
class SurveyHealthActivity : SurveyBaseActivity() {

    /**
     * {@inheritDoc}
     */
    override fun getLayoutRes(): Int = R.layout.activity_survey_health

    /**
     * {@inheritDoc}
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val allergiesAdapter = ArrayAdapter.createFromResource(this, R.array.allergies_array, R.layout.spinner_item_survey)
        findViewById<Spinner>(R.id.allergies_spinner).adapter = (SpinnerAdapterWithHint(
                allergiesAdapter,
                R.layout.spinner_empty_hint_item,
                this))

        // Set after the adapter so the stored position refers to the allergies list.
        findViewById<Spinner>(R.id.allergies_spinner).setSelection(survey.allergiesIndex)

        // Code 1 checks yes and 2 checks no; 0 matches neither branch, so both buttons stay
        // unchecked.
        when (survey.headachesIndex) {
            1 -> findViewById<RadioButton>(R.id.headaches_yes).isChecked = true
            2 -> findViewById<RadioButton>(R.id.headaches_no).isChecked = true
        }
    }

    /**
     * On Pause
     */
    override fun onPause() {
        super.onPause()

        val realm = UserDao().realm
        realm.executeTransaction {

            val allergiesSpinner = findViewById<Spinner>(R.id.allergies_spinner)
            survey.allergiesIndex = allergiesSpinner.selectedItemPosition

            val headachesRadioGroup = findViewById<RadioGroup>(R.id.headaches_radio_group)
            val headachesId = headachesRadioGroup.checkedRadioButtonId
            // With no button checked the group reports -1, which matches neither id here and is
            // stored as 0, the code that onCreate leaves unchecked.
            survey.headachesIndex =
                    when {
                        headachesId == R.id.headaches_no -> 2
                        headachesId == R.id.headaches_yes -> 1
                        else -> 0
                    }
        }
    }

    /**
     * Go to the air survey step
     */
    @OnClick(R.id.continue_button)
    fun onContinue() {
        NavigationUtils.launchSurveyAirActivity(this)
    }
}
