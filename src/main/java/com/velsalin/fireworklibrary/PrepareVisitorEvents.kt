package com.velsalin.fireworklibrary

/**
 * Forwards the app launch fields to VisitorEvents unchanged.
 */
private fun prepareVisitorEvents(appLaunchFieldMap: Map<String, String>) {
    VisitorEvents.addAppLaunchFields(appLaunchFieldMap)
}
