/*
 * Pairs a date with a list of strings and makes instances comparable by that date alone.
 */
package com.ValteRix.wirelessmicvideorecorder.models

import java.util.Date

class ListVideoModel (var date: Date, var list: ArrayList<String>): Comparable<ListVideoModel>{
    /**
     * Delegates to Date.compareTo, so sorting a list of these puts the earliest date first, and
     * equal dates compare as 0.
     */
    override fun compareTo(other: ListVideoModel): Int {
        return date.compareTo(other.date)

    }
}
