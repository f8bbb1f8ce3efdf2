/*
 * Stores app settings and small state values in one private SharedPreferences file, each read and
 * written through an accessor pair or property with its own fixed key. init must run before any
 * accessor, because pref is lateinit and touching it earlier throws
 * UninitializedPropertyAccessException. Every write goes through the private edit helper. Every
 * read returns a fixed default, mostly 0, false or an empty string, until its key has been
 * written.
 */
package le.haitamfivehaiko.getyoudownloader.refs

import android.content.Context
import android.content.SharedPreferences

import le.haitamfivehaiko.getyoudownloader.Tools

object AppPreferences {

    /**
     * Assigned only by init; all accessors share this single instance.
     */
    private lateinit var pref: SharedPreferences
    private const val NAME = "SharedName"
    private const val MODE = Context.MODE_PRIVATE


    fun init(context: Context) {
        pref = context.getSharedPreferences(NAME, MODE)
    }


    /**
     * Runs the caller's put calls on one editor, then calls apply, which updates the in-memory
     * values at once and writes to disk in the background. Getters therefore see a new value
     * immediately, and the caller does not block on disk I/O.
     */
    private fun SharedPreferences.edit(operation: SharedPreferences.Editor.() -> Unit) {
        val editor = edit()
        operation(editor)
        editor.apply()
    }


    var timePurchase: Int
        get() = pref.getInt("timePurchase", 0)
        set(value) = pref.edit { putInt("timePurchase", value) }

    fun getTypeCurrentPage(): Int {
        // Falls back to Tools.searchPageType rather than 0 while no page type has been stored.
        return pref.getInt("typeCurrentPage", Tools.searchPageType)
    }

    fun setTypeCurrentPage(value: Int) {
        pref.edit { putInt("typeCurrentPage", value) }
    }


    fun getDownloadIDTemp(): Long {
        return pref.getLong("DownloadIDTemp", 0)
    }

    fun setDownloadIDTemp(value: Long) {
        pref.edit { putLong("DownloadIDTemp", value) }
    }


    fun getDownloadIdOne(): Int {
        return pref.getInt("downloadIdOne", 0)
    }

    fun setDownloadIdOne(value: Int) {
        pref.edit { putInt("downloadIdOne", value) }
    }

    fun getUrlSave(): String {
        // The empty-string default keeps getString from returning null for a missing key.
        return pref.getString("urlSave", "")!!
    }

    fun setUrlSave(value: String) {
        pref.edit { putString("urlSave", value) }
    }


    fun getResponceCode(): Int {
        return pref.getInt("responceCode", 0)
    }

    fun setResponceCode(value: Int) {
        pref.edit { putInt("responceCode", value) }
    }


    /**
     * Holds an Int flag, not a Boolean; it reads 0 until setWelcome stores a value.
     */
    fun isWelcome(): Int {
        return pref.getInt("isWelcome", 0)

    }

    fun setWelcome(value: Int) {
        pref.edit { putInt("isWelcome", value) }
    }


    fun getWidth(): Int {
        return pref.getInt("width", 0)
    }


    fun setWidth(value: Int) {
        pref.edit { putInt("width", value) }
    }


    fun getHeight(): Int {
        return pref.getInt("height", 0)
    }


    fun setHeight(value: Int) {
        pref.edit { putInt("height", value) }

    }

    fun getEmail(): String {
        return pref.getString("email", "")!!
    }

    fun setEmail(value: String) {
        pref.edit { putString("email", value) }
    }

    fun getToday(): String {
        return pref.getString("today", "")!!
    }

    fun setToday(value: String) {
        pref.edit { putString("today", value) }
    }

    fun getAboutBuy(): String {
        // Kept under the key "bb", so getAboutBuy returns this fixed default string until
        // setAboutBuy writes a value.
        return pref.getString("bb", "RN2761LIEM")!!
    }

    fun setAboutBuy(value: String) {
        pref.edit { putString("bb", value) }
    }

    fun isBackup(): Boolean {
        return pref.getBoolean("isBackup", false)
    }

    fun setBackup(value: Boolean) {
        pref.edit { putBoolean("isBackup", value) }
    }

    fun getCurrentPager(): Int {
        return pref.getInt("currentPager", 0)
    }

    fun setCurrentPager(value: Int) {
        pref.edit { putInt("currentPager", value) }
    }

    /**
     * Saved search text, which reads as an empty string until first set.
     */
    fun setSearch(value: String) {
        pref.edit { putString("search", value) }
    }

    fun getSearch(): String {
        return pref.getString("search", "")!!
    }


}
