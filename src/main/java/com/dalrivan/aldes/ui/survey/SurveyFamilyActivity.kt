package com.dalrivan.aldes.ui.survey

import android.os.Bundle
import android.widget.EditText

import butterknife.OnClick

import com.dalrivan.aldes.R
import com.dalrivan.aldes.data.daos.UserDao
import com.dalrivan.aldes.utils.NavigationUtils

/**
 * First survey step: how many adults and children live in the home.
 */
class SurveyFamilyActivity : SurveyBaseActivity() {

    /**
     * {@inheritDoc}
     */
    override fun getLayoutRes(): Int = R.layout.activity_survey_family

    /**
     * {@inheritDoc}
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        findViewById<EditText>(R.id.adults_input).setText(survey.adults.toString())
        findViewById<EditText>(R.id.kids_input).setText(survey.kids.toString())
    }

    /**
     * On Pause
     */
    override fun onPause() {
        super.onPause()

        val realm = UserDao().realm
        // Both counts are saved in one transaction each time the screen pauses. A field that is
        // not a number keeps the stored count.
        realm.executeTransaction {
            findViewById<EditText>(R.id.adults_input).text.toString().toIntOrNull()?.let { survey.adults = it }
            findViewById<EditText>(R.id.kids_input).text.toString().toIntOrNull()?.let { survey.kids = it }
        }
    }

    /**
     * Go to the home survey step
     */
    @OnClick(R.id.continue_button)
    fun onContinue() {
        NavigationUtils.launchSurveyHomeActivity(this)
    }
}
