/*
 * Loads, edits and saves one club's commission settings. initData reads the club id from the
 * launching Intent and asks MyPresenter for the current config. onSuccess fills nine fee editors,
 * eight unit labels and the settlement-cycle radio buttons from the ExtractionBean that comes
 * back. The save button reads those same views into a parameter map and sends it through the
 * presenter; a BaseBean reply with code "0" closes the screen. The activity is its own click and
 * focus listener, so onClick and onFocusChange work out which view fired by comparing it against
 * fresh findViewById lookups.
 */
package com.dordanix.ui.activity.mine.group_manage

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import com.dordanix.MyApplication
import com.dordanix.R
import com.dordanix.ui.base.BaseTitleActivity
import com.noober.background.view.BLTextView
import com.zallenex.svga.model.BaseBean
import com.zallenex.svga.model.ExtractionBean
import com.zallenex.svga.myretrofit.present.MyPresenter
import com.zallenex.svga.myretrofit.view.BaseView
import com.zallenex.svga.utils.AntiDoubleClickHelper
import com.zallenex.svga.view.MoneyEditText

/**
 * Implements BaseView<T> so MyPresenter can call back into onSuccess and onFailed. Because T is
 * never fixed here, onSuccess tells load and save replies apart only by their runtime class.
 */
class ExtractionSettingActivity<T> : BaseTitleActivity(), BaseView<T>, View.OnClickListener,
    View.OnFocusChangeListener {

    /**
     * Empty until initData copies the "clubId" extra into it. After that it is sent with both
     * presenter requests and passed to the two activities opened from onClick, so none of those
     * paths should run before initData.
     */
    var clubId: String = ""
    /**
     * Built during field initialisation with this activity as the view, so presenter results
     * arrive through onSuccess and onFailed. MyApplication.app must already exist when the
     * activity is constructed.
     */
    val myPresenter = MyPresenter<T>(MyApplication.app, this)

    override fun setLayoutId(): Int {
        return R.layout.activity_extraction_setting
    }

    override fun getContent(): String {
        return "抽成设置"
    }

    /**
     * Connects every editor, clear icon, unit row and link to this activity. The per-view
     * behaviour then lives in onClick and onFocusChange.
     */
    override fun initView() {
        super.initView()
        // All nine fee editors share one focus listener. It shows the matching clear icon while a
        // field has focus and writes "0" into a field that is left empty.
        findViewById<MoneyEditText>(R.id.gift_fee).onFocusChangeListener = this
        findViewById<MoneyEditText>(R.id.gift_fee01).onFocusChangeListener = this
        findViewById<MoneyEditText>(R.id.naming_fee).onFocusChangeListener = this
        findViewById<MoneyEditText>(R.id.naming_fee01).onFocusChangeListener = this
        findViewById<MoneyEditText>(R.id.order_fee).onFocusChangeListener = this
        findViewById<MoneyEditText>(R.id.order_fee01).onFocusChangeListener = this
        findViewById<MoneyEditText>(R.id.order_fee02).onFocusChangeListener = this
        findViewById<MoneyEditText>(R.id.order_fee03).onFocusChangeListener = this
        findViewById<MoneyEditText>(R.id.order_fee04).onFocusChangeListener = this

        // Every clickable view below goes to the same onClick, which branches on view identity.
        findViewById<BLTextView>(R.id.save_btn).setOnClickListener(this)
        findViewById<TextView>(R.id.order_extraction).setOnClickListener(this)
        findViewById<ImageView>(R.id.clear_gift_fee).setOnClickListener(this)
        findViewById<ImageView>(R.id.clear_gift_fee01).setOnClickListener(this)
        findViewById<ImageView>(R.id.clear_naming_fee).setOnClickListener(this)
        findViewById<ImageView>(R.id.clear_naming_fee01).setOnClickListener(this)
        findViewById<ImageView>(R.id.clear_order_fee).setOnClickListener(this)
        findViewById<ImageView>(R.id.clear_order_fee01).setOnClickListener(this)
        findViewById<ImageView>(R.id.clear_order_fee02).setOnClickListener(this)
        findViewById<ImageView>(R.id.clear_order_fee03).setOnClickListener(this)
        findViewById<ImageView>(R.id.clear_order_fee04).setOnClickListener(this)
        // Eight rows toggle the unit labels unit01 to unit08. The first order field (order_fee,
        // sent as clubOrderPrice) has no row and no unit flag, so only eight of the nine fees
        // carry a by-percentage flag.
        findViewById<LinearLayout>(R.id.single_layout01).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.single_layout02).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.single_layout03).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.single_layout04).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.single_layout05).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.single_layout06).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.single_layout07).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.single_layout08).setOnClickListener(this)
        // Opens CommissionRecordActivity for the same club, as handled at the end of onClick.
        findViewById<TextView>(R.id.settlement_cycle).setOnClickListener(this)

        val radioGroup = findViewById<RadioGroup>(R.id.radio_group)

        // The listener does nothing on purpose. Save reads radio_button1 to radio_button3
        // directly, so no field has to track the checked cycle.
        radioGroup.setOnCheckedChangeListener { _, _ ->
            // The checked cycle is read when saving
        }

    }

    /**
     * Runs the load request whose ExtractionBean reply fills the form in onSuccess. Until that
     * reply arrives, the fields show the layout defaults.
     */
    override fun initData() {
        super.initData()
        // The !! means the activity throws NullPointerException at start-up if the caller did not
        // put a "clubId" string extra on the Intent.
        clubId = intent.getStringExtra("clubId")!!
        myPresenter.club_cut_config(clubId)
    }

    /**
     * Dispatches by comparing v to each findViewById result in order; the first equal branch wins.
     * A view with no branch, such as a fee editor, is ignored.
     */
    override fun onClick(v: View) {
        when (v) {
            findViewById<BLTextView>(R.id.save_btn) -> {
                // Each fee is sent as the editor text, with an empty editor sent as "0". For
                // example, a cleared gift_fee goes out as "0", while "12.5" goes out unchanged.
                // This matches onFocusChange, which also writes "0" when an empty field loses
                // focus.
                val playerGiftFee = if (TextUtils.isEmpty(findViewById<MoneyEditText>(R.id.gift_fee).text.toString())) "0"
                else findViewById<MoneyEditText>(R.id.gift_fee).text.toString()
                val clubGiftFee = if (TextUtils.isEmpty(findViewById<MoneyEditText>(R.id.gift_fee01).text.toString())) "0"
                else findViewById<MoneyEditText>(R.id.gift_fee01).text.toString()
                val playerNamingFee = if (TextUtils.isEmpty(findViewById<MoneyEditText>(R.id.naming_fee).text.toString())) "0"
                else findViewById<MoneyEditText>(R.id.naming_fee).text.toString()
                val clubNamingFee = if (TextUtils.isEmpty(findViewById<MoneyEditText>(R.id.naming_fee01).text.toString())) "0"
                else findViewById<MoneyEditText>(R.id.naming_fee01).text.toString()
                val clubOrderPrice = if (TextUtils.isEmpty(findViewById<MoneyEditText>(R.id.order_fee).text.toString())) "0"
                else findViewById<MoneyEditText>(R.id.order_fee).text.toString()
                val playerOrderFee = if (TextUtils.isEmpty(findViewById<MoneyEditText>(R.id.order_fee01).text.toString())) "0"
                else findViewById<MoneyEditText>(R.id.order_fee01).text.toString()
                val playerSendOrderFee = if (TextUtils.isEmpty(findViewById<MoneyEditText>(R.id.order_fee02).text.toString())) "0"
                else findViewById<MoneyEditText>(R.id.order_fee02).text.toString()
                val clubOrderFee = if (TextUtils.isEmpty(findViewById<MoneyEditText>(R.id.order_fee03).text.toString())) "0"
                else findViewById<MoneyEditText>(R.id.order_fee03).text.toString()
                val clubSendOrderFee = if (TextUtils.isEmpty(findViewById<MoneyEditText>(R.id.order_fee04).text.toString())) "0"
                else findViewById<MoneyEditText>(R.id.order_fee04).text.toString()
                // Fee values go in as Strings, settleCycle as a String and the eight percentage
                // flags as Booleans, so the presenter receives mixed value types in one map.
                val params: MutableMap<String, Any> = HashMap()
                params["clubId"] = clubId
                params["playerGiftFee"] = playerGiftFee
                params["clubGiftFee"] = clubGiftFee
                params["playerNamingFee"] = playerNamingFee
                params["clubNamingFee"] = clubNamingFee
                params["clubOrderPrice"] = clubOrderPrice
                params["playerOrderFee"] = playerOrderFee
                params["playerSendOrderFee"] = playerSendOrderFee
                params["clubOrderFee"] = clubOrderFee
                params["clubSendOrderFee"] = clubSendOrderFee
                // If none of the three radio buttons is checked, settleCycle stays an empty string
                // and is sent that way. This can happen when the load reply never set a cycle and
                // the layout checks none by default.
                var settleCycle = ""
                if (findViewById<RadioButton>(R.id.radio_button1).isChecked) {
                    settleCycle = "WEEK"
                } else if (findViewById<RadioButton>(R.id.radio_button2).isChecked) {
                    settleCycle = "MONTH"
                } else if (findViewById<RadioButton>(R.id.radio_button3).isChecked) {
                    settleCycle = "NONE"
                }
                params["settleCycle"] = settleCycle
                // Each flag is true only when its unit label currently shows "%". Any other text,
                // including "元", gives false. The labels are set by onSuccess and flipped by the
                // single_layout rows.
                params["playerGiftFeeByPercentage"] = "%" == findViewById<TextView>(R.id.unit01).text
                params["clubGiftFeeByPercentage"] = "%" == findViewById<TextView>(R.id.unit02).text
                params["playerNamingFeeByPercentage"] = "%" == findViewById<TextView>(R.id.unit03).text
                params["clubNamingFeeByPercentage"] = "%" == findViewById<TextView>(R.id.unit04).text
                params["playerOrderFeeByPercentage"] = "%" == findViewById<TextView>(R.id.unit05).text
                params["playerSendOrderFeeByPercentage"] = "%" == findViewById<TextView>(R.id.unit06).text
                params["clubOrderFeeByPercentage"] = "%" == findViewById<TextView>(R.id.unit07).text
                params["clubSendOrderFeeByPercentage"] = "%" == findViewById<TextView>(R.id.unit08).text
                // Shows the loading indicator before the request. It is dismissed in onSuccess or
                // onFailed, whichever the presenter calls.
                showLoading()
                myPresenter.save_club_cut_config(params)
            }
            // The clear icons empty their editor without touching focus. If the field is left
            // empty, it becomes "0" when it later loses focus, and save sends "0" in any case.
            findViewById<ImageView>(R.id.clear_gift_fee) -> {
                findViewById<MoneyEditText>(R.id.gift_fee).setText("")
            }
            findViewById<ImageView>(R.id.clear_gift_fee01) -> {
                findViewById<MoneyEditText>(R.id.gift_fee01).setText("")
            }
            findViewById<ImageView>(R.id.clear_naming_fee) -> {
                findViewById<MoneyEditText>(R.id.naming_fee).setText("")
            }
            findViewById<ImageView>(R.id.clear_naming_fee01) -> {
                findViewById<MoneyEditText>(R.id.naming_fee01).setText("")
            }
            findViewById<ImageView>(R.id.clear_order_fee) -> {
                findViewById<MoneyEditText>(R.id.order_fee).setText("")
            }
            findViewById<ImageView>(R.id.clear_order_fee01) -> {
                findViewById<MoneyEditText>(R.id.order_fee01).setText("")
            }
            findViewById<ImageView>(R.id.clear_order_fee02) -> {
                findViewById<MoneyEditText>(R.id.order_fee02).setText("")
            }
            findViewById<ImageView>(R.id.clear_order_fee03) -> {
                findViewById<MoneyEditText>(R.id.order_fee03).setText("")
            }
            findViewById<ImageView>(R.id.clear_order_fee04) -> {
                findViewById<MoneyEditText>(R.id.order_fee04).setText("")
            }
            // Flips one unit label: "%" becomes "元", and any other text becomes "%". For example,
            // an unset label becomes "%" on the first tap. Each of the eight branches below
            // follows the same rule for its own label.
            findViewById<LinearLayout>(R.id.single_layout01) -> {
                if ("%" == findViewById<TextView>(R.id.unit01).text.toString()) {
                    findViewById<TextView>(R.id.unit01).text = "元"
                } else {
                    findViewById<TextView>(R.id.unit01).text = "%"
                }
            }
            findViewById<LinearLayout>(R.id.single_layout02) -> {
                if ("%" == findViewById<TextView>(R.id.unit02).text.toString()) {
                    findViewById<TextView>(R.id.unit02).text = "元"
                } else {
                    findViewById<TextView>(R.id.unit02).text = "%"
                }
            }
            findViewById<LinearLayout>(R.id.single_layout03) -> {
                if ("%" == findViewById<TextView>(R.id.unit03).text.toString()) {
                    findViewById<TextView>(R.id.unit03).text = "元"
                } else {
                    findViewById<TextView>(R.id.unit03).text = "%"
                }
            }
            findViewById<LinearLayout>(R.id.single_layout04) -> {
                if ("%" == findViewById<TextView>(R.id.unit04).text.toString()) {
                    findViewById<TextView>(R.id.unit04).text = "元"
                } else {
                    findViewById<TextView>(R.id.unit04).text = "%"
                }
            }
            findViewById<LinearLayout>(R.id.single_layout05) -> {
                if ("%" == findViewById<TextView>(R.id.unit05).text.toString()) {
                    findViewById<TextView>(R.id.unit05).text = "元"
                } else {
                    findViewById<TextView>(R.id.unit05).text = "%"
                }
            }
            findViewById<LinearLayout>(R.id.single_layout06) -> {
                if ("%" == findViewById<TextView>(R.id.unit06).text.toString()) {
                    findViewById<TextView>(R.id.unit06).text = "元"
                } else {
                    findViewById<TextView>(R.id.unit06).text = "%"
                }
            }
            findViewById<LinearLayout>(R.id.single_layout07) -> {
                if ("%" == findViewById<TextView>(R.id.unit07).text.toString()) {
                    findViewById<TextView>(R.id.unit07).text = "元"
                } else {
                    findViewById<TextView>(R.id.unit07).text = "%"
                }
            }
            findViewById<LinearLayout>(R.id.single_layout08) -> {
                if ("%" == findViewById<TextView>(R.id.unit08).text.toString()) {
                    findViewById<TextView>(R.id.unit08).text = "元"
                } else {
                    findViewById<TextView>(R.id.unit08).text = "%"
                }
            }
            // Passes the current clubId on, so this must run after initData has set it.
            findViewById<TextView>(R.id.settlement_cycle) -> {
                val intent = Intent(this, CommissionRecordActivity::class.java)
                intent.putExtra("clubId", clubId)
                startActivity(intent)
            }
            // AntiDoubleClickHelper.isFastClick guards against repeated taps. When it reports a
            // fast click the handler returns before starting ExtractionActivity, which avoids
            // stacking duplicate screens.
            findViewById<TextView>(R.id.order_extraction) -> {
                if (AntiDoubleClickHelper.isFastClick()) {
                    return
                }
                val intent = Intent(this, ExtractionActivity::class.java)
                intent.putExtra("clubId", clubId)
                startActivity(intent)
            }
        }
    }

    /**
     * Handles both replies. The load reply (ExtractionBean) is tested first, so it is never
     * treated as the save reply even if it also matches BaseBean. Anything else falls through both
     * checks and only has its loading indicator dismissed.
     */
    override fun onSuccess(model: T?) {
        dismissLoading()
        if (model is ExtractionBean) {
            // Code "0" marks a usable config. Any other code shows the server message and leaves
            // the form at its current values.
            if (model.code == "0") {
                // Writes the nine fees back into the same editors that save reads, so saving
                // straight after loading resends the loaded values.
                findViewById<MoneyEditText>(R.id.gift_fee).setText(model.data.playerGiftFee)
                findViewById<MoneyEditText>(R.id.gift_fee01).setText(model.data.clubGiftFee)
                findViewById<MoneyEditText>(R.id.naming_fee).setText(model.data.playerNamingFee)
                findViewById<MoneyEditText>(R.id.naming_fee01).setText(model.data.clubNamingFee)
                findViewById<MoneyEditText>(R.id.order_fee).setText(model.data.clubOrderPrice)
                findViewById<MoneyEditText>(R.id.order_fee01).setText(model.data.playerOrderFee)
                findViewById<MoneyEditText>(R.id.order_fee02).setText(model.data.playerSendOrderFee)
                findViewById<MoneyEditText>(R.id.order_fee03).setText(model.data.clubOrderFee)
                findViewById<MoneyEditText>(R.id.order_fee04).setText(model.data.clubSendOrderFee)
                // Builds the hint from maxCutFee; for example, a maxCutFee of "100" shows
                // "抽成最大金额100元".
                findViewById<TextView>(R.id.remind_txt).text = "抽成最大金额" + model.data.maxCutFee + "元"
                // Only "WEEK", "MONTH" and "NONE" check a button, mirroring the three values save
                // sends. Any other value leaves the radio group as the layout set it.
                if (model.data.settleCycle == "WEEK") {
                    findViewById<RadioButton>(R.id.radio_button1).isChecked = true
                } else if (model.data.settleCycle == "MONTH") {
                    findViewById<RadioButton>(R.id.radio_button2).isChecked = true
                } else if (model.data.settleCycle == "NONE") {
                    findViewById<RadioButton>(R.id.radio_button3).isChecked = true
                }
                // Each Boolean picks "%" or "元" for its label, so every label ends the load in one
                // of the two states the toggle and the save flags expect.
                if (model.data.playerGiftFeeByPercentage) {
                    findViewById<TextView>(R.id.unit01).text = "%"
                } else {
                    findViewById<TextView>(R.id.unit01).text = "元"
                }
                if (model.data.clubGiftFeeByPercentage) {
                    findViewById<TextView>(R.id.unit02).text = "%"
                } else {
                    findViewById<TextView>(R.id.unit02).text = "元"
                }
                if (model.data.playerNamingFeeByPercentage) {
                    findViewById<TextView>(R.id.unit03).text = "%"
                } else {
                    findViewById<TextView>(R.id.unit03).text = "元"
                }
                if (model.data.clubNamingFeeByPercentage) {
                    findViewById<TextView>(R.id.unit04).text = "%"
                } else {
                    findViewById<TextView>(R.id.unit04).text = "元"
                }
                if (model.data.playerOrderFeeByPercentage) {
                    findViewById<TextView>(R.id.unit05).text = "%"
                } else {
                    findViewById<TextView>(R.id.unit05).text = "元"
                }
                if (model.data.playerSendOrderFeeByPercentage) {
                    findViewById<TextView>(R.id.unit06).text = "%"
                } else {
                    findViewById<TextView>(R.id.unit06).text = "元"
                }
                if (model.data.clubOrderFeeByPercentage) {
                    findViewById<TextView>(R.id.unit07).text = "%"
                } else {
                    findViewById<TextView>(R.id.unit07).text = "元"
                }
                if (model.data.clubSendOrderFeeByPercentage) {
                    findViewById<TextView>(R.id.unit08).text = "%"
                } else {
                    findViewById<TextView>(R.id.unit08).text = "元"
                }
            } else {
                showMsg(model.msg)
            }
        } else if (model is BaseBean) {
            dismissLoading()
            showMsg(model.msg)
            if (model.code == "0") {
                finish()
            }
        }
    }

    /**
     * Shared failure path for both load and save. It hides the loading indicator and shows the
     * message without changing any field.
     */
    override fun onFailed(msg: String) {
        dismissLoading()
        showMsg(msg)
    }

    /**
     * Branches on which fee editor changed focus. Each branch pairs one editor with its own clear
     * icon.
     */
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        when (v) {
            findViewById<MoneyEditText>(R.id.gift_fee) -> {
                if (hasFocus) {
                    // Moves the cursor to the end of the text when the field gains focus. For
                    // example, "12.5" puts it at position 4, so typing appends and does not
                    // insert.
                    findViewById<MoneyEditText>(R.id.gift_fee).setSelection(findViewById<MoneyEditText>(R.id.gift_fee).text.length)
                    findViewById<ImageView>(R.id.clear_gift_fee).visibility = View.VISIBLE
                } else {
                    // A field left empty is refilled with "0" when focus leaves, so a blank value
                    // is never shown after editing. The clear icon is hidden again at the same
                    // time.
                    if (TextUtils.isEmpty(findViewById<MoneyEditText>(R.id.gift_fee).text.toString())) {
                        findViewById<MoneyEditText>(R.id.gift_fee).setText("0")
                    }
                    findViewById<ImageView>(R.id.clear_gift_fee).visibility = View.GONE
                }
            }
            // Same gain and lose rules as gift_fee, applied to gift_fee01 and clear_gift_fee01.
            findViewById<MoneyEditText>(R.id.gift_fee01) -> {
                if (hasFocus) {
                    findViewById<MoneyEditText>(R.id.gift_fee01).setSelection(findViewById<MoneyEditText>(R.id.gift_fee01).text.length)
                    findViewById<ImageView>(R.id.clear_gift_fee01).visibility = View.VISIBLE
                } else {
                    if (TextUtils.isEmpty(findViewById<MoneyEditText>(R.id.gift_fee01).text.toString())) {
                        findViewById<MoneyEditText>(R.id.gift_fee01).setText("0")
                    }
                    findViewById<ImageView>(R.id.clear_gift_fee01).visibility = View.GONE
                }
            }
            // Same rules for naming_fee with clear_naming_fee.
            findViewById<MoneyEditText>(R.id.naming_fee) -> {
                if (hasFocus) {
                    findViewById<MoneyEditText>(R.id.naming_fee).setSelection(findViewById<MoneyEditText>(R.id.naming_fee).text.length)
                    findViewById<ImageView>(R.id.clear_naming_fee).visibility = View.VISIBLE
                } else {
                    if (TextUtils.isEmpty(findViewById<MoneyEditText>(R.id.naming_fee).text.toString())) {
                        findViewById<MoneyEditText>(R.id.naming_fee).setText("0")
                    }
                    findViewById<ImageView>(R.id.clear_naming_fee).visibility = View.GONE
                }
            }
            // Same rules for naming_fee01 with clear_naming_fee01.
            findViewById<MoneyEditText>(R.id.naming_fee01) -> {
                if (hasFocus) {
                    findViewById<MoneyEditText>(R.id.naming_fee01).setSelection(findViewById<MoneyEditText>(R.id.naming_fee01).text.length)
                    findViewById<ImageView>(R.id.clear_naming_fee01).visibility = View.VISIBLE
                } else {
                    if (TextUtils.isEmpty(findViewById<MoneyEditText>(R.id.naming_fee01).text.toString())) {
                        findViewById<MoneyEditText>(R.id.naming_fee01).setText("0")
                    }
                    findViewById<ImageView>(R.id.clear_naming_fee01).visibility = View.GONE
                }
            }
            // Same rules for order_fee, the one fee with no unit toggle, paired with
            // clear_order_fee.
            findViewById<MoneyEditText>(R.id.order_fee) -> {
                if (hasFocus) {
                    findViewById<MoneyEditText>(R.id.order_fee).setSelection(findViewById<MoneyEditText>(R.id.order_fee).text.length)
                    findViewById<ImageView>(R.id.clear_order_fee).visibility = View.VISIBLE
                } else {
                    if (TextUtils.isEmpty(findViewById<MoneyEditText>(R.id.order_fee).text.toString())) {
                        findViewById<MoneyEditText>(R.id.order_fee).setText("0")
                    }
                    findViewById<ImageView>(R.id.clear_order_fee).visibility = View.GONE
                }
            }
            // Same rules for order_fee01 with clear_order_fee01.
            findViewById<MoneyEditText>(R.id.order_fee01) -> {
                if (hasFocus) {
                    findViewById<MoneyEditText>(R.id.order_fee01).setSelection(findViewById<MoneyEditText>(R.id.order_fee01).text.length)
                    findViewById<ImageView>(R.id.clear_order_fee01).visibility = View.VISIBLE
                } else {
                    if (TextUtils.isEmpty(findViewById<MoneyEditText>(R.id.order_fee01).text.toString())) {
                        findViewById<MoneyEditText>(R.id.order_fee01).setText("0")
                    }
                    findViewById<ImageView>(R.id.clear_order_fee01).visibility = View.GONE
                }
            }
            // Same rules for order_fee02 with clear_order_fee02.
            findViewById<MoneyEditText>(R.id.order_fee02) -> {
                if (hasFocus) {
                    findViewById<MoneyEditText>(R.id.order_fee02).setSelection(findViewById<MoneyEditText>(R.id.order_fee02).text.length)
                    findViewById<ImageView>(R.id.clear_order_fee02).visibility = View.VISIBLE
                } else {
                    if (TextUtils.isEmpty(findViewById<MoneyEditText>(R.id.order_fee02).text.toString())) {
                        findViewById<MoneyEditText>(R.id.order_fee02).setText("0")
                    }
                    findViewById<ImageView>(R.id.clear_order_fee02).visibility = View.GONE
                }
            }
            // Same rules for order_fee03 with clear_order_fee03.
            findViewById<MoneyEditText>(R.id.order_fee03) -> {
                if (hasFocus) {
                    findViewById<MoneyEditText>(R.id.order_fee03).setSelection(findViewById<MoneyEditText>(R.id.order_fee03).text.length)
                    findViewById<ImageView>(R.id.clear_order_fee03).visibility = View.VISIBLE
                } else {
                    if (TextUtils.isEmpty(findViewById<MoneyEditText>(R.id.order_fee03).text.toString())) {
                        findViewById<MoneyEditText>(R.id.order_fee03).setText("0")
                    }
                    findViewById<ImageView>(R.id.clear_order_fee03).visibility = View.GONE
                }
            }
            // Same rules for order_fee04 with clear_order_fee04. This is the last branch; a focus
            // change from any other view is ignored.
            findViewById<MoneyEditText>(R.id.order_fee04) -> {
                if (hasFocus) {
                    findViewById<MoneyEditText>(R.id.order_fee04).setSelection(findViewById<MoneyEditText>(R.id.order_fee04).text.length)
                    findViewById<ImageView>(R.id.clear_order_fee04).visibility = View.VISIBLE
                } else {
                    if (TextUtils.isEmpty(findViewById<MoneyEditText>(R.id.order_fee04).text.toString())) {
                        findViewById<MoneyEditText>(R.id.order_fee04).setText("0")
                    }
                    findViewById<ImageView>(R.id.clear_order_fee04).visibility = View.GONE
                }
            }
        }
    }
}
