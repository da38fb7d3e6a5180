/*
 * Shows the user's saved answers to two spinners and writes the current choices back to the shared
 * survey whenever the screen pauses. onCreate reads the survey through SurveyBaseActivity, which
 * first gives the app user an empty survey if none is stored; onPause writes inside a transaction
 * on the default Realm. Continue opens the result step, and the pause that follows saves both
 * answers before that screen is created.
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
 * Last survey step: what concerns the user about hot water, and why.
 */
class SurveyConcernedActivity : SurveyBaseActivity() {

    /**
     * {@inheritDoc}
     */
    override fun getLayoutRes(): Int = R.layout.activity_survey_concerned

    /**
     * {@inheritDoc}
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val concernedAdapter = ArrayAdapter.createFromResource(this, R.array.concern_array, R.layout.spinner_item_survey)
        val whyAdapter = ArrayAdapter.createFromResource(this, R.array.reason_array, R.layout.spinner_item_survey)
        findViewById<Spinner>(R.id.concerned_spinner).adapter = (SpinnerAdapterWithHint(
                concernedAdapter,
                R.layout.spinner_empty_hint_item,
                this))

        findViewById<Spinner>(R.id.why_spinner).adapter = (SpinnerAdapterWithHint(
                whyAdapter,
                R.layout.spinner_empty_hint_item,
                this))

        // Positions in the hint-wrapping adapters, as saved from selectedItemPosition in onPause.
        findViewById<Spinner>(R.id.concerned_spinner).setSelection(survey.concernedIndex)
        findViewById<Spinner>(R.id.why_spinner).setSelection(survey.whyIndex)
    }

    /**
     * On Pause
     */
    override fun onPause() {
        super.onPause()

        // The DAO's realm is the default instance, the same Realm the survey was read from.
        val realm = UserDao().realm
        // The survey is a managed Realm object, so both setters must run inside a transaction;
        // Realm rejects writes made outside one.
        realm.executeTransaction {
            survey.concernedIndex = findViewById<Spinner>(R.id.concerned_spinner).selectedItemPosition
            survey.whyIndex = findViewById<Spinner>(R.id.why_spinner).selectedItemPosition
        }
    }

    /**
     * Go to the survey result
     */
    @OnClick(R.id.continue_button)
    fun onContinue() {
        NavigationUtils.launchSurveyResultActivity(this)
    }
}
