package permission

/** Result of a PermissionRequest; both may be called when some permissions are granted and some not. */
interface PermissionCallback {
    fun onGranted(permissions: List<String>, allGranted: Boolean)

    /** [doNotAskAgain]: the system will not ask again, so only the app settings page can grant it. */
    fun onDenied(permissions: List<String>, doNotAskAgain: Boolean)
}
