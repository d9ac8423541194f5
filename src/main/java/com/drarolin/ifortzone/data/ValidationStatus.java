/*
 * Three validation stages: in progress, succeeded or failed.
 */
package com.drarolin.ifortzone.data;

public enum ValidationStatus {
  Validating,
  Validated,
  Failed,
}
