/*
 * A fragment that only gives BaseFragment the layout for the settings screen.
 */
package com.dalrivan.aldes.ui.walter.information

import com.dalrivan.aldes.R
import com.dalrivan.aldes.base.BaseFragment

class WalterInformationParameters : BaseFragment() {

    override fun getLayoutRes(): Int {
        return R.layout.fragment_information_walter_settings;
    }

}
