package com.dordanix.ui.activity.mine

import android.text.InputType
import android.text.method.NumberKeyListener

/**
 * Key listener for an ID card number field: digits, and X for the check digit (either case).
 */
class IdCardKeyListener : NumberKeyListener() {

    override fun getAcceptedChars(): CharArray {
        return "0123456789Xx".toCharArray()
    }

    override fun getInputType(): Int {
        return InputType.TYPE_CLASS_TEXT
    }
}
