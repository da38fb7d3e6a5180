/*
 * Runs the water step of the survey with two spinners, equipment and interest, each filled from a
 * string array resource through SpinnerAdapterWithHint. On create their saved positions are
 * restored from survey, and on every pause both current positions are written back in one Realm
 * transaction. Continue opens the concerned step, and the pause that follows saves the answers.
 */
package com.dalrivan.aldes.ui.survey

import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.Spinner

import butterknife.OnClick

import com.dalrivan.aldes.R
import com.dalrivan.aldes.data.daos.UserDao
import com.dalrivan.aldes.utils.NavigationUtils
import com.dalrivan.keyrnel.widget.spinner.SpinnerAdapterWithHint

/**
 * SurveyActivity
 */
class SurveyWaterActivity : SurveyBaseActivity() {

    /**
     * {@inheritDoc}
     */
    override fun getLayoutRes(): Int = R.layout.activity_survey_water

    /**
     * {@inheritDoc}
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val equipementAdapter = ArrayAdapter.createFromResource(this, R.array.equipment_array, R.layout.spinner_item_survey)
        val interestAdapter = ArrayAdapter.createFromResource(this, R.array.interest_array, R.layout.spinner_item_survey)
        findViewById<Spinner>(R.id.equipment_spinner).adapter = (SpinnerAdapterWithHint(
                equipementAdapter,
                R.layout.spinner_empty_hint_item,
                this))

        findViewById<Spinner>(R.id.interest_spinner).adapter = (SpinnerAdapterWithHint(
                interestAdapter,
                R.layout.spinner_empty_hint_item,
                this))

        // Selections are applied only after both adapters are set, so each stored position indexes
        // its own list.
        findViewById<Spinner>(R.id.equipment_spinner).setSelection(survey.equipmentIndex)
        findViewById<Spinner>(R.id.interest_spinner).setSelection(survey.interestIndex)
    }

    /**
     * On Pause
     */
    override fun onPause() {
        super.onPause()

        val realm = UserDao().realm
        // Both spinner positions are written inside one transaction block, so they are committed
        // together rather than as two separate writes.
        realm.executeTransaction {

            val equipmentSpinner = findViewById<Spinner>(R.id.equipment_spinner)
            survey.equipmentIndex = equipmentSpinner.selectedItemPosition

            val interestSpinner = findViewById<Spinner>(R.id.interest_spinner)
            survey.interestIndex = interestSpinner.selectedItemPosition
        }
    }

    /**
     * Go to the concerned survey step
     */
    @OnClick(R.id.continue_button)
    fun onContinue() {
        NavigationUtils.launchSurveyConcernedActivity(this)
    }
}
