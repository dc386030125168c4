/*
 * Immutable value for one batch of log events. It holds the request's wall-clock and uptime
 * timestamps, client info, an optional numeric or named log source, the event list and optional
 * extras. equals and hashCode cover every field. logSource, logSourceName and extras may be null,
 * while clientInfo and logEvents are dereferenced directly and must not be.
 */
package unnamed;

import java.util.ArrayList;

public final class LogRequest extends LogEventBase {
  public final ClientInfo clientInfo;
  public final Extras extras;
  public final Integer logSource;
  public final String logSourceName;
  public final ArrayList logEvents;
  public final long requestTimeMs;
  public final long requestUptimeMs;

  public LogRequest(long requestTimeMs, long requestUptimeMs, ClientInfo clientInfo, Integer logSource, String logSourceName, ArrayList logEvents, Extras extras) {
    this.requestTimeMs = requestTimeMs;
    this.requestUptimeMs = requestUptimeMs;
    this.clientInfo = clientInfo;
    this.logSource = logSource;
    this.logSourceName = logSourceName;
    this.logEvents = logEvents;
    this.extras = extras;
  }

  @Override
  public final boolean equals(Object obj) {
    if (obj != this) {
      if (!(obj instanceof LogRequest))
        return false;
      obj=(LogEventBase)obj;
      // Timestamps compare by value, and clientInfo and logEvents use equals, so the event lists
      // must match in order and contents.
      if (requestTimeMs == ((LogRequest)obj).requestTimeMs && requestUptimeMs == ((LogRequest)obj).requestUptimeMs && clientInfo.equals(((LogRequest)obj).clientInfo)) {
        Integer integer = logSource;
        if ((integer == null) ? ((LogRequest)obj).logSource == null : integer.equals(((LogRequest)obj).logSource)) {
          String str = logSourceName;
          if ((str == null) ? ((LogRequest)obj).logSourceName == null : str.equals(((LogRequest)obj).logSourceName))
            if (logEvents.equals(((LogRequest)obj).logEvents)) {
              Extras extras1 = extras;
              if (extras1 == null) {
                if (((LogRequest)obj).extras == null)
                  return true;
              } else if (extras1.equals(((LogRequest)obj).extras)) {
                return true;
              }
            }
        }
      }
      return false;
    }
    return true;
  }

  @Override
  public final int hashCode() {
    int j;
    long l = requestTimeMs;
    long l1 = requestUptimeMs;
    // Each long folds its high 32 bits into its low ones, e.g. 0x0000000100000005 gives 5 ^ 1 = 4.
    // The seed 0xF4243 is 1000003, the same multiplier applied after each field.
    int i = (((int)(l ^ l >>>  32L) ^ 0xF4243) * 1000003 ^ (int)(l1 >>>  32L ^  l1)) * 1000003 ^ clientInfo.hashCode();
    Integer integer = logSource;
    // A null logSource, logSourceName or extras contributes 0, in line with equals treating two
    // nulls as equal.
    if (integer == null) {
      j = 0;
    } else {
      j = integer.hashCode();
    }
    int k = i * 1000003 ^ j;
    String str = logSourceName;
    int m = 0;
    if (str == null) {
      i = 0;
    } else {
      i = str.hashCode();
    }
    m = ((k * 1000003 ^ i) * 1000003 ^ logEvents.hashCode()) * 1000003;
    i = m;
    Extras extras1 = extras;
    if (extras1 != null)
      i = m ^ extras1.hashCode();
    return i;
  }

  @Override
  public final String toString() {
    long l = requestTimeMs;
    long l1 = requestUptimeMs;
    ClientInfo clientInfo1 = clientInfo;
    Integer integer = logSource;
    String str = logSourceName;
    ArrayList arrayList = logEvents;
    Extras extras1 = extras;
    return "LogRequest{requestTimeMs=" + l + ", requestUptimeMs=" + l1 + ", clientInfo=" + clientInfo1 + ", logSource=" + integer + ", logSourceName=" + str + ", logEvents=" + arrayList + "" + extras1 + "}";
  }
}
