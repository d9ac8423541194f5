/*
 * Report kinds, where the monthly bill report is the only constant.
 */
package com.drarolin.ifortzone.data;

public enum ReportType {
    MONTHLY_BILL,
}
