/*
 * Mirrors SmsCodeModel account events into the password login screen: it fills both credential
 * fields, or it hides and unchecks the remember box once no saved accounts remain.
 */
package app.login.password

import android.view.View
import app.login.callback.SmsCodeModel
import com.xqhy.gamesdk.login.view.PasswordLoginActivity

class AccountFillListener(private val activity: PasswordLoginActivity) : SmsCodeModel.AccountListener {

    override fun fillCredentials(loginAccount: String, loginPassword: String) {
        activity.etAccount.setText(loginAccount)
        activity.etAccount.setSelection(loginAccount.length)
        activity.etPassword.setText(loginPassword)
        activity.etPassword.setSelection(loginPassword.length)
        activity.refreshLoginState()
    }

    /**
     * Does nothing unless both the reported count and the presenter's saved account list are zero.
     */
    override fun onCountChanged(count: Int) {
        // 当保存的账号数量更新
        if (count <= 0 && activity.presenter.accounts.size <= 0) {
            activity.cbRemember.visibility = View.GONE
            activity.cbRemember.isChecked = false
            activity.refreshLoginState()
        }
    }

}
