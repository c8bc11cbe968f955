/*
 * Supplies a CarCircleRepositoryImpl that wraps a CarCircleRpcService from RpcServiceFactory, and
 * serves as the default locator behind UserExpCarCircleServiceLocator.getInstance.
 */
package com.didi.sdk.keyreport.userexp

import android.content.Context
import com.didi.sdk.keyreport.RpcServiceFactory
import com.didi.sdk.keyreport.tools.CarCircleRpcService
import com.didi.sdk.keyreport.userexp.repository.CarCircleRepositoryImpl

class CarCircleServiceLocator : UserExpCarCircleServiceLocator() {
    /**
     * Each call asks the factory for the service at a fixed base address and wraps it in a new
     * repository, so two calls yield two repositories and nothing is cached here.
     */
    override fun getCarCircleServiceLocator(context: Context): CarCircleRepositoryImpl {
        val rpcService: CarCircleRpcService =
            RpcServiceFactory.getCarCircleRpcService(context, CarCircleRpcService::class.java, "https://car-circle.example/")
        return CarCircleRepositoryImpl(rpcService)
    }
}
