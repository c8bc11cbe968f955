/*
 * Stand-in for the Apollo SDK (outside code): the ApolloSdk name of Apollo (same store, same members).
 */
package com.didichuxing.apollo.sdk;

public class ApolloSdk extends Apollo {
}
