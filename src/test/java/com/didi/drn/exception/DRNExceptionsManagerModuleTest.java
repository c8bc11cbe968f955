package com.didi.drn.exception;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.didi.drn.business.delegate.BizProcessResponse;
import com.didi.drn.business.delegate.DRNBusinessDelegate;
import com.didi.drn.business.delegate.PageLoadResult;
import com.didi.drn.container.DRNFragment;
import com.facebook.react.bridge.JavaOnlyArray;
import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.bridge.ReactApplicationContext;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** An exception JS reports for a root view reaches the interceptors with the container of that view. */
@RunWith(RobolectricTestRunner.class)
public class DRNExceptionsManagerModuleTest {
    private final ReactApplicationContext reactContext = new ReactApplicationContext(RuntimeEnvironment.getApplication());
    private final DRNExceptionsManagerModule module = new DRNExceptionsManagerModule(reactContext, e -> { });
    private final List<PageLoadResult> failures = new ArrayList<>();
    private final DRNFragment container = new DRNFragment();

    @Test
    public void aFatalJsExceptionFailsItsPageAndGoesToTheBusinessFallback() {
        container.setDelegate(new DRNBusinessDelegate() {
            @Override
            public BizProcessResponse onPageLoadFailed(PageLoadResult result) {
                failures.add(result);
                return new BizProcessResponse().setBizDownGrade(true);
            }
        });
        reactContext.attachContainer(11, container);

        module.reportException(report(11, true));

        assertEquals(-1, container.getContainerState());
        assertEquals(1, failures.size());
        assertEquals("undefined is not a function, stack:\nrender@12:4\n", failures.get(0).getErrorMsg());
    }

    @Test
    public void aSoftExceptionOrOneOfAnotherRootViewLeavesThePageAlone() {
        container.setDelegate(new DRNBusinessDelegate() {
            @Override
            public BizProcessResponse onPageLoadFailed(PageLoadResult result) {
                failures.add(result);
                return new BizProcessResponse();
            }
        });
        reactContext.attachContainer(11, container);

        module.reportException(report(11, false));
        module.reportException(report(12, true));

        assertEquals(1, container.getContainerState());
        assertEquals(0, failures.size());
        assertNull(reactContext.resolveContainer(12));
    }

    private static JavaOnlyMap report(int rootTag, boolean fatal) {
        return JavaOnlyMap.of(
                "message", "undefined is not a function",
                "name", "TypeError",
                "isFatal", fatal,
                "stack", JavaOnlyArray.of(JavaOnlyMap.of("methodName", "render", "lineNumber", 12, "column", 4)),
                "extraData", JavaOnlyMap.of("rootViewTag", rootTag));
    }
}
