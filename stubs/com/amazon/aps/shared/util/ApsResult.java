// Stand-in for Amazon Publisher Services (com.amazon.aps.shared), which no registry here serves:
// the outcome of an SDK task.
package com.amazon.aps.shared.util;

public enum ApsResult {
    SUCCESS,
    FAILURE
}
