/*
 * Singleton that makes a new PrivacyProtocolManager.WebHandler on each call, whether invoked as a
 * function or through createWebHandler.
 */
package com.peltelin.driver.other.privacy

object WebHandlerFactory : () -> PrivacyProtocolManager.WebHandler {
    override fun invoke(): PrivacyProtocolManager.WebHandler {
        return createWebHandler()
    }

    fun createWebHandler(): PrivacyProtocolManager.WebHandler {
        return PrivacyProtocolManager.WebHandler()
    }
}
