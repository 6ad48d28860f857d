/*
 * Shows the progress bar, starts the activity's loading animation on it and tells the presenter
 * that loading has started.
 */
package app.login.password

import android.view.View
import com.xqhy.gamesdk.login.view.PasswordLoginActivity

class ShowLoadingAction(private val activity: PasswordLoginActivity) : () -> Unit {
    override fun invoke() {
        // 显示加载圈的行为
        activity.progressBar.visibility = View.VISIBLE
        activity.progressBar.startAnimation(activity.loadAnim)
        activity.presenter.startLoading()
    }

}
