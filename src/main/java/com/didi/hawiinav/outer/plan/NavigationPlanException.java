package com.didi.hawiinav.outer.plan;

/**
 * 算路失败
 */
public class NavigationPlanException extends Exception {

    public NavigationPlanException(String message) {
        super(message);
    }
}
