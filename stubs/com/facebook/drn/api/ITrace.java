/* Stand-in for React Native (outside engine; its JS engine and renderer cannot run on the JVM): the maker's hook through which the engine reports events and reads toggles. */
package com.facebook.drn.api;

import java.util.Map;

public interface ITrace {
    void trace(String eventId, Map<String, Object> attrs);

    boolean getApolloStatus(String key, boolean defaultStatus);

    String getApolloExperimentStringValue(String toggleKey, String paramKey, String defaultExperimentValue);

    int getApolloExperimentIntValue(String toggleKey, String paramKey, int defaultExperimentValue);

    String hitGroup(String toggleKey);
}
