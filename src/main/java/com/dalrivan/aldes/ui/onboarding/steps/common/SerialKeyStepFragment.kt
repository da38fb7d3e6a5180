/*
 * Lets the user type a product serial number, formatted as they type to follow the model's hint
 * pattern, with Continue enabled only while the text matches the model's regex.
 * TextChangedListener captures the text around each edit in beforeTextChanged and onTextChanged,
 * then rebuilds the whole field in afterTextChanged. The ignore flag makes it skip the extra
 * callback caused by its own setText. Skip and Continue lead to the same next step, chosen by
 * onboarding type; only Continue stores the entered text in product.
 */
package com.dalrivan.aldes.ui.onboarding.steps.common

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.dalrivan.aldes.R
import com.dalrivan.aldes.ui.onboarding.OnboardingType
import com.dalrivan.aldes.ui.onboarding.steps.OnboardingStepFragment
import com.dalrivan.aldes.ui.onboarding.steps.bluetooth.DidWalterPowerOnStepFragment
import com.dalrivan.aldes.ui.onboarding.steps.common.permission.PermissionsStepFragment
import com.dalrivan.keyrnel.helper.ui.keyboard.KeyboardHelper

class SerialKeyStepFragment : OnboardingStepFragment() {
    override fun getLayoutRes(): Int = R.layout.fragment_onboarding_step_serial_number

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The watcher is added only after this block, so a prefilled serial number is neither
        // reformatted nor validated, and Continue's enabled state is not updated for it.
        product?.let { product ->
            requireView().findViewById<TextView>(R.id.serialNumberTitle).text =
                product.model.title

            requireView().findViewById<ImageView>(R.id.serialNumberImageView)
                .setImageResource(product.model.serialNumberDrawable)

            requireView().findViewById<EditText>(R.id.serialKeyEditText).hint =
                product.model.type?.serialKeyHint

            requireView().findViewById<EditText>(R.id.serialKeyEditText)
                .setText(product.serialNumber, TextView.BufferType.EDITABLE)
        }

        requireView().findViewById<EditText>(R.id.serialKeyEditText)
            .addTextChangedListener(TextChangedListener())

        requireView().findViewById<Button>(R.id.serialNumberSkipButton).setOnClickListener {
            nextStep()
        }

        requireView().findViewById<Button>(R.id.serialNumberContinueButton).setOnClickListener {
            product?.serialNumber = requireView().findViewById<EditText>(R.id.serialKeyEditText).text.toString()
            nextStep()
        }
    }

    /**
     * Regex.matches requires the whole string to match the model pattern, and a missing product
     * always gives false.
     */
    fun isSerialKeyValid(serialKey: String): Boolean {
        product?.let {
            return serialKey.matches(Regex(it.model.type?.serialKeyRegex ?: ""))
        }
        return false
    }

    /**
     * Bluetooth onboarding goes to the power-on check, and any other or missing type goes to
     * permissions; with no product, nothing happens.
     */
    private fun nextStep() {
        product?.let {
            if (it.model.type?.onboardingType == OnboardingType.BLUETOOTH) {
                nextStep(DidWalterPowerOnStepFragment())
            } else {
                nextStep(PermissionsStepFragment())
            }
        }
    }

    inner class TextChangedListener : TextWatcher {

        /**
         * Caret position just past the inserted characters, used to restore the selection after
         * the text is rewritten.
         */
        var start = 0
        private var before: String = ""
        var after: String = ""
        private var old: String = ""
        var new = ""
        var ignore = false

        /**
         * Splits the current text around the range about to be replaced: prefix, the removed
         * characters, and suffix.
         */
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            s?.let {
                this.before = s.subSequence(0, start).toString()
                this.old = s.subSequence(start, start + count).toString()
                this.after = s.subSequence(start + count, s.length).toString()
            }
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            s?.let {
                new = s.subSequence(start, start + count).toString()
            }
            this.start = start + count
        }

        /**
         * ignore is true only while the private onTextChanged runs, so the watcher call caused by
         * its own setText returns here instead of recursing.
         */
        override fun afterTextChanged(editable: Editable?) {
            if (ignore)
                return
            onTextChanged(before, old, new, after)
        }

        private fun startUpdate() {
            ignore = true
        }

        private fun endUpdate() {
            ignore = false
        }

        /**
         * With hint "AAA-AAA" and "ABC-DE" followed by typing "F": newFormat "ABC-DEF" loses its
         * dash to "ABCDEF", and formatText gives "ABC-DEF".
         */
        private fun onTextChanged(before: String, old: String, newValue: String, after: String) {
            val oldFormat = before + old + after
            val newFormat = before + newValue + after
            startUpdate()

            // Only a single letter or digit, or a deletion (empty newValue), is accepted; a symbol
            // or a multi-character paste fails the one-character regex and restores the old text.
            val final = formatText(
                (if (newValue != "" && !Regex("[a-zA-Z0-9]").matches(newValue)) oldFormat else newFormat)
                    .replace("-", "")
                    .replace(" ", "")
            )

            requireView().findViewById<EditText>(R.id.serialKeyEditText).setText(final)
            // The minimum keeps the caret inside the text when formatting made it shorter than the
            // saved position.
            requireView().findViewById<EditText>(R.id.serialKeyEditText).setSelection(Math.min(start, final.length))

            val isValid = isSerialKeyValid(final)
            requireView().findViewById<Button>(R.id.serialNumberContinueButton).isEnabled = isValid
            if (isValid)
                KeyboardHelper.hideKeyboard(activity!!, requireView())

            endUpdate()
        }

        /**
         * With hint "AAA-AAA", "ABCDEFGH" gets a dash at 3 and is cut to 7 as "ABC-DEF"; "AB"
         * stops at i=3 and stays "AB", and with no product the result is empty.
         */
        private fun formatText(text: String): String {
            var res = text

            product?.let {
                val format = it.model.type?.serialKeyHint ?: ""

                val hintMap = format.toCharArray()
                for (i in hintMap.indices) {
                    // Text ended before the hint: return it cut to the hint size
                    if (i > res.length) {
                        return res.substring(
                            0,
                            Math.min(format.length, res.length)
                        )
                    }

                    val c: Char = hintMap[i]
                    if (c == '-') {
                        res = insertAt(res, "-", i)
                    } else if (c == ' ') {
                        res = insertAt(res, " ", i)
                    }
                }
                return res.substring(
                    0,
                    Math.min(format.length, res.length)
                )
            }
            return ""
        }

        /**
         * Inserts small before the character at pos, so a pos at or past the end adds nothing;
         * formatText therefore never appends a trailing separator, and "ABC" stays "ABC".
         */
        private fun insertAt(big: String, small: String, pos: Int): String {
            var result = ""
            for (i in big.indices) {
                if (i == pos)
                    result += small
                result += big[i]
            }
            return result
        }
    }
}
