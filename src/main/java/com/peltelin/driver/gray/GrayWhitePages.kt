/*
 * Exposes a one-entry list of page names holding the home page.
 */
package com.peltelin.driver.gray

class GrayWhitePages {
    companion object {
        private const val HOME_PAGE = "MainActivity"

        @JvmStatic
        val whitePages = listOf(
            HOME_PAGE
        )
    }
}
