/*
 * Drives the saved-account dropdown: checking shows the activity's popup under the account field,
 * and unchecking refreshes the login state.
 */
package app.login.password

import android.widget.CompoundButton
import com.xqhy.gamesdk.login.view.PasswordLoginActivity

class DropdownToggleListener(private val activity: PasswordLoginActivity) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        if (isChecked) {
            // 显示账号列表
            activity.popupWindow?.showAsDropDown(activity.etAccount, 0, 0)
        } else {
            activity.refreshLoginState()
        }
    }

}
