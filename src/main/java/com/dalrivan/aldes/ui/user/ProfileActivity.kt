/*
 * Shows the signed-in user's profile and survey answers in editable fields and saves them back.
 * onResume fills the fields from UserDao().appUser. onPause writes them into Realm in one
 * transaction. onDestroy then sends the profile through ProfileService. Setting isLogout turns off
 * both the local save and the send, so nothing is written for a user who was just reset.
 */
package com.dalrivan.aldes.ui.user

import android.content.Intent
import android.os.Bundle
import android.widget.ArrayAdapter
import com.dalrivan.aldes.R
import com.dalrivan.aldes.base.BaseActivity
import com.dalrivan.aldes.data.daos.UserDao
import com.dalrivan.aldes.net.services.ProfileService
import com.dalrivan.aldes.ui.user.aftersale.AfterSaleActivity
import com.dalrivan.aldes.utils.NavigationUtils
import com.dalrivan.keyrnel.factory.IntentFactory
import com.dalrivan.keyrnel.helper.ui.keyboard.KeyboardHelper
import com.dalrivan.keyrnel.widget.spinner.SpinnerAdapterWithHint
import kotlinx.android.synthetic.main.activity_profile.*

class ProfileActivity : BaseActivity() {

    /**
     * If User is trying to logout, we should not save any change to DB
     */
    private var isLogout = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        //Initialize all Spinners
        val dwellingAdapter = ArrayAdapter.createFromResource(this, R.array.dwelling_spinner, R.layout.spinner_item_profile)
        val areaAdapter = ArrayAdapter.createFromResource(this, R.array.area_spinner, R.layout.spinner_item_profile)

        // Each spinner wraps its resource-backed adapter with a separate hint layout; the selected
        // positions are stored as the survey's areaIndex and dwellingIndex.
        profileDwellingSpinner.adapter = SpinnerAdapterWithHint(dwellingAdapter, R.layout.spinner_dwelling_hint_item, this)
        profileAreaSpinner.adapter = SpinnerAdapterWithHint(areaAdapter, R.layout.spinner_area_hint_item, this)

        //Manage account button
        profileManageAccountButton.setOnClickListener {

            // Opens the account management web page through an intent, outside this app's own
            // screens.
            val intent = IntentFactory.launchWebPage("https://account.vendorconnect.example/Account/Login/")
            startActivity(intent)

        }

        //Manage survey button
        profileManageSurveyButton.setOnClickListener {
            NavigationUtils.launchSurveyFamilyActivity(this)
        }

        //AfterSale button
        profileAfterSaleButton.setOnClickListener {

            val intent = Intent(this, AfterSaleActivity::class.java)
            startActivity(intent)
        }

        //Logout button
        profileLogoutButton.setOnClickListener {

            // This flag must be set before the user is reset, so that the onPause and onDestroy
            // that follow do not save the fields or send them for the reset user.
            isLogout = true

            //Reset user
            UserDao().resetAppUser()

            NavigationUtils.launchHomeActivity(this, true)
        }


    }

    // Runs every time the activity comes back to the front, so values saved in onPause show up
    // again after returning from the survey or after-sale screens.
    override fun onResume() {
        super.onResume()

        // When the user has no survey, the fields fall back to area 0, dwelling 0, one adult and
        // zero kids.
        val user = UserDao().appUser

        //Name
        profileNameInput.setText(user.name)

        //Last name
        profileLastNameInput.setText(user.lastName)

        //Email
        profileEmailView.text = user.email

        //Address
        profileAddressInput.setText(user.address)

        //City
        profileCityInput.setText(user.city)

        //Postal Code
        profilePostalCodeInput.setText(user.postalCode)

        //Area
        profileAreaSpinner.setSelection(user.survey?.areaIndex ?: 0)

        //Dwelling
        profileDwellingSpinner.setSelection(user.survey?.dwellingIndex ?: 0)

        //Adults
        profileAdultInput.setText((user.survey?.adults ?: 1).toString())


        //Kids
        profileKidsInput.setText((user.survey?.kids ?: 0).toString())


    }

    override fun onPause() {
        super.onPause()

        // Hides the keyboard for whichever view has focus, so an open keyboard does not stay on
        // screen after leaving.
        currentFocus?.let { KeyboardHelper.hideKeyboard(this, it) }

        val user = UserDao().appUser

        if (!isLogout) {

            // All fields are written in one transaction. The survey fields are set through safe
            // calls, so they are skipped when the user has no survey.
            UserDao().realm.executeTransaction {

                //Name
                user.name = profileNameInput.text.toString()

                //Last name
                user.lastName = profileLastNameInput.text.toString()

                //Address
                user.address = profileAddressInput.text.toString()

                //City
                user.city = profileCityInput.text.toString()

                //Postal Code
                user.postalCode = profilePostalCodeInput.text.toString()

                //Adults, kept unchanged when the input is not a number
                profileAdultInput.text.toString().toIntOrNull()?.let { user.survey?.adults = it }

                //Kids, kept unchanged when the input is not a number
                profileKidsInput.text.toString().toIntOrNull()?.let { user.survey?.kids = it }

                //Area
                user.survey?.areaIndex = profileAreaSpinner.selectedItemPosition

                //Dwelling
                user.survey?.dwellingIndex = profileDwellingSpinner.selectedItemPosition

            }
        }
    }

    // Android calls onPause before onDestroy, so by the time the profile is sent, the database
    // already holds the latest edits.
    override fun onDestroy() {
        super.onDestroy()

        if (!isLogout) {

            val profileService = ProfileService()
            profileService.updateProfile(this, null)
        }
    }

    override fun getLayoutRes(): Int = R.layout.activity_profile
}
