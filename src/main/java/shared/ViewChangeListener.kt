/*
 * A UserInfoSource that is also told when the view changes.
 */
package shared

interface ViewChangeListener : UserInfoSource {
    fun onViewChanged(view: UserInfo)
}
