package com.prirero.android.functions

import android.text.TextUtils

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

import com.prirero.vibaa17.R

import common.ErrorLogger
import common.NavConfig

class ShowNavFunction : UIPrireRoFunction() {
    override fun execute(frg: Fragment) {
        try {
            val params = getParameters()
            // A non-empty "nav_id" takes precedence, otherwise "_id" is used.
            val navId = if (!TextUtils.isEmpty(params["nav_id"] as String?)) params["nav_id"] else params["_id"]

            frg.findNavController().apply {
                // Navigate to Home first if in a different Navs
                popBackStack(R.id.fragment_home, false, false)

            }
            // then open the nav from there: its doc from the event's navs, with the parameters over it
            OpenNavFunction().also { it.setPrireRoUri(uri) }
                .loadNavDocument(frg, HashMap(NavConfig.instance.navMaps()[navId as String?].orEmpty()).apply { putAll(params) })
        } catch (ex:Exception) {
            ErrorLogger.logException(ex)
        }
    }
}
