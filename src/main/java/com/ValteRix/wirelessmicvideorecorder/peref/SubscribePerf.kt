/*
 * Keeps one private SharedPreferences file, opened once, for reading and writing boolean flags by
 * key. init must run before readbool or writebool; otherwise their !! throws a
 * NullPointerException.
 */
package com.ValteRix.wirelessmicvideorecorder.peref

import android.content.Context
import android.content.SharedPreferences

class SubscribePerf {
    companion object {
        const val PAYED = "payed"

        private var PAYEDPAEREF: SharedPreferences? = null
        fun init(context: Context) {
            // Later calls to init keep the first instance, so repeated calls from several screens
            // are cheap.
            if (PAYEDPAEREF == null) {
                PAYEDPAEREF = context.getSharedPreferences(PAYED, Context.MODE_PRIVATE)
            }
        }

        fun readbool(key: String?, defValue: Boolean): Boolean? {
            return PAYEDPAEREF!!.getBoolean(key, defValue)
        }

        fun writebool(key: String?, value: Boolean) {
            val prefsEditor = PAYEDPAEREF!!.edit()
            prefsEditor.putBoolean(key, value)
            // commit writes synchronously, so the flag is on disk when writebool returns.
            prefsEditor.commit()
        }

    }
}
