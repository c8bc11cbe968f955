/*
 * Fallback plugin registered under ALIAS_DEFAULT whose methods only log, through the interface
 * defaults.
 */
package com.didichuxing.bigdata.dp.locsdk.common

import com.didichuxing.foundation.spi.annotation.ServiceProvider

@ServiceProvider(service = DLocationPlugin::class, alias = DLocationPlugin.ALIAS_DEFAULT)
class DefaultDLocationPlugin : DLocationPlugin
