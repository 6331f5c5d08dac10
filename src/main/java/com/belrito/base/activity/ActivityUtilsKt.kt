/*
 * Static helpers, exposed to Java through @JvmStatic, for a character map, upper-cased resource
 * text and badge rule conditions.
 */
package com.belrito.base.activity

import android.content.res.Resources
import app.badges.BadgeRule
import com.belrito.base.view.BelritoTextView
import java.util.HashMap
import java.util.Locale

object ActivityUtilsKt {
    /**
     * Returns keyMap, not v or the old value: for k 'a', v 'b' and keyMap 'c', the map gains a→b
     * and 'c' comes back.
     */
    @JvmStatic
    fun putAndReturn(v: Char, map: HashMap<Char?, Char>, k: Char?, keyMap: Char): Char? {
        map[k] = v
        return keyMap
    }

    @JvmStatic
    fun setUpperCaseText(resources: Resources, stringResId: Int, btText: BelritoTextView) {
        btText.text = resources.getString(stringResId).uppercase(Locale.getDefault())
    }

    /**
     * Stops at the first condition whose id matches; an empty list gives false.
     */
    @JvmStatic
    fun isSameId(rule: BadgeRule, id: String): Boolean {
        // The rule's conditions must be non-null.
        return rule.getConditions()!!.any { it.id == id }
    }
}
