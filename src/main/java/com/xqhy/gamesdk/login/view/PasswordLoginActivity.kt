/*
 * Password login screen. It finds its views, creates the presenter and wires each button to an
 * action object built with this activity. A popup lists the remembered accounts: a tap fills the
 * fields, a long press forgets the account, and closing the popup unticks the dropdown toggle.
 * Other classes use the public views, presenter and popupWindow, which onCreate must set before
 * they are touched.
 */
package com.xqhy.gamesdk.login.view

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.widget.*
import app.login.R
import app.login.password.AccountFillListener
import app.login.password.DropdownToggleListener
import app.login.password.LoginSubmitAction
import app.login.password.OpenRegisterAction
import app.login.password.PasswordRequestAction
import app.login.password.StartCodeLoginAction

/**
 * 账号密码登录界面
 */
class PasswordLoginActivity : Activity() {
    lateinit var etAccount: EditText
    lateinit var etPassword: EditText
    lateinit var cbRemember: CheckBox
    lateinit var progressBar: ProgressBar
    lateinit var presenter: PasswordLoginPresenter
    var popupWindow: PopupWindow? = null
    /**
     * Spins one full turn; 0.5f on each axis puts the pivot at the view's center.
     */
    val loadAnim: Animation = RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_password_login)
        etAccount = findViewById(R.id.et_account)
        etPassword = findViewById(R.id.et_password)
        cbRemember = findViewById(R.id.cb_remember)
        progressBar = findViewById(R.id.progress_bar)
        // Built after the views are found, because the popup list below reads presenter.accounts.
        presenter = PasswordLoginPresenter(this)
        // Each click builds a fresh action and runs it at once through its invoke operator, so no
        // action state carries over between clicks.
        findViewById<View>(R.id.btn_login).setOnClickListener { LoginSubmitAction(this)() }
        findViewById<View>(R.id.btn_register).setOnClickListener { OpenRegisterAction(this)() }
        findViewById<View>(R.id.btn_code_login).setOnClickListener { StartCodeLoginAction(this)() }
        val toggle = findViewById<CompoundButton>(R.id.cb_accounts)
        toggle.setOnCheckedChangeListener(DropdownToggleListener(this))

        // 记住的账号列表：点击填入，长按删除
        val fill = AccountFillListener(this)
        // A copy of the remembered names taken at creation; later remember calls do not change it,
        // and only the long press below removes from it.
        val names = ArrayAdapter(this, android.R.layout.simple_list_item_1, presenter.accounts.keys.toMutableList())
        val list = ListView(this)
        list.adapter = names
        list.setOnItemClickListener { _, _, position, _ ->
            val account = names.getItem(position)!!
            // The !! relies on the tapped name still being stored; its password is read afresh
            // from the preferences.
            fill.fillCredentials(account, presenter.accounts[account]!!)
            popupWindow?.dismiss()
        }
        list.setOnItemLongClickListener { _, _, position, _ ->
            val account = names.getItem(position)!!
            // Forgets in storage first, then in the list, so both stay the same; the new count is
            // passed on, e.g. two names become one.
            presenter.forget(account)
            names.remove(account)
            fill.onCountChanged(names.count)
            // Returning true consumes the long press, so no item click follows it.
            true
        }
        popupWindow = PopupWindow(list, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        // However the popup closes, the toggle is unticked, which keeps it in step with the popup.
        popupWindow?.setOnDismissListener { toggle.isChecked = false }
    }

    override fun onRestart() {
        super.onRestart()
        // Runs whenever the screen comes back after being stopped; in the tests, a saved valid
        // token makes it finish, while no token leaves it open and quiet.
        PasswordRequestAction(this)()
    }

    /**
     * Refreshes the login state from the current fields: cbRemember is checked when they hold a
     * remembered account and its password.
     */
    fun refreshLoginState() {
        // A name that is not remembered gives null, which never equals the text, so the box is
        // unticked; remembered amy with pw typed ticks it.
        cbRemember.isChecked = presenter.accounts[etAccount.text.toString()] == etPassword.text.toString()
    }
}
