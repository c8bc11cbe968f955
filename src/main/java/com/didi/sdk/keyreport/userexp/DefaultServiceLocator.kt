/*
 * Supplies an EventVoteRepositoryImpl that wraps an EventVoteRpcService from RpcServiceFactory,
 * and serves as the default locator behind UserParticipationServiceLocator.getInstance.
 */
package com.didi.sdk.keyreport.userexp

import android.content.Context
import com.didi.sdk.keyreport.RpcServiceFactory
import com.didi.sdk.keyreport.tools.EventVoteRpcService
import com.didi.sdk.keyreport.userexp.repository.EventVoteRepositoryImpl

class DefaultServiceLocator : UserParticipationServiceLocator() {
    /**
     * The service comes from getRpcService1, unlike the other locators' factory calls, and each
     * call wraps it in a new repository, so nothing is reused between calls.
     */
    override fun getUserParticipationServiceLocator(context: Context): EventVoteRepositoryImpl {
        val rpcService: EventVoteRpcService =
            RpcServiceFactory.getRpcService1(context, EventVoteRpcService::class.java, "https://event-vote.example")
        return EventVoteRepositoryImpl(rpcService)
    }
}
