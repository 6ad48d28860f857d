/*
 * Looks up a string resource id by name in the package of SdkContext's context.
 */
package app.core

/**
 * 按名字查找资源 id
 */
object ResourceUtil {
    fun getStringId(name: String): Int {
        return SdkContext.mContext.resources.getIdentifier(name, "string", SdkContext.mContext.packageName)
    }
}
