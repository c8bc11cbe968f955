/*
 * Declares an empty class with no fields; only its type carries meaning.
 */
package com.didi.sdk.business.core.sfc.home.model.event

class GoTopEvent
