/*
 * Holds one process-wide flag for whether a user is logged in.
 */
package app.login

/**
 * 当前是否已登录
 */
object LoginState {
    var loggedIn = false
}
