// Stand-in for androidx.core's SharedPreferences.edit {} (androidx.core is not on Maven Central).
package androidx.core.content

import android.content.SharedPreferences

/** Edits the preferences in the action, then applies the edit (or commits it, where asked to). */
inline fun SharedPreferences.edit(commit: Boolean = false, action: SharedPreferences.Editor.() -> Unit) {
    val editor = edit()
    editor.action()
    if (commit) {
        editor.commit()
    } else {
        editor.apply()
    }
}
