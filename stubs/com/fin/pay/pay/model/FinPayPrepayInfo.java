/*
 * Stand-in for the fin pay SDK (outside SDK): its prepay data (no member of it is read here).
 */
package com.fin.pay.pay.model;

public class FinPayPrepayInfo {
}
