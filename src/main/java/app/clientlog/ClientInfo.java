/*
 * Pairs a client type with optional Android device details as an immutable value of the cct
 * ClientInfo type. The Builder gathers both fields, and build() passes them to the constructor
 * unchecked, so either field may be null. equals and hashCode use both fields in the same order.
 */
package app.clientlog;

import com.google.android.datatransport.cct.internal.AndroidClientInfo;
import com.google.android.datatransport.cct.internal.ClientInfo.ClientType;

public final class ClientInfo extends com.google.android.datatransport.cct.internal.ClientInfo {

  public final ClientType clientType;

  public final AndroidClientInfo androidClientInfo;

  /**
   * Neither argument is checked, so a null client type or null device details are stored as they
   * are.
   */
  public ClientInfo(
      ClientType clientType,
      AndroidClientInfo androidClientInfo) {
    this.clientType = clientType;
    this.androidClientInfo = androidClientInfo;
  }

  @Override
  public ClientType getClientType() {
    return clientType;
  }

  @Override
  public AndroidClientInfo getAndroidClientInfo() {
    return androidClientInfo;
  }

  @Override
  public String toString() {
    return "ClientInfo{"
        + "clientType=" + clientType + ", "
        + "androidClientInfo=" + androidClientInfo
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Accepts any cct ClientInfo and compares through its getters. Null fields equal only null.
    if (o instanceof com.google.android.datatransport.cct.internal.ClientInfo) {
      com.google.android.datatransport.cct.internal.ClientInfo that = (com.google.android.datatransport.cct.internal.ClientInfo) o;
      return ((this.clientType == null) ? (that.getClientType() == null) : this.clientType.equals(that.getClientType()))
           && ((this.androidClientInfo == null) ? (that.getAndroidClientInfo() == null) : this.androidClientInfo.equals(that.getAndroidClientInfo()));
    }
    return false;
  }

  /**
   * Uses the same fold as the other value types. With both fields null, the result is 1000003 *
   * 1000003 = 1000006000009, which wraps mod 2^32 to 3573587337 and reads as the signed int
   * -721379959.
   */
  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= (clientType == null) ? 0 : this.clientType.hashCode();
    h *= 1000003;
    h ^= (androidClientInfo == null) ? 0 : this.androidClientInfo.hashCode();
    return h;
  }

  /**
   * Unset fields stay null, and each setter returns this builder so calls can be chained.
   */
  public static final class Builder extends com.google.android.datatransport.cct.internal.ClientInfo.Builder {
    public ClientType clientType;
    public AndroidClientInfo androidClientInfo;
    @Override
    public com.google.android.datatransport.cct.internal.ClientInfo.Builder setClientType(ClientType clientType) {
      this.clientType = clientType;
      return this;
    }
    @Override
    public com.google.android.datatransport.cct.internal.ClientInfo.Builder setAndroidClientInfo(AndroidClientInfo androidClientInfo) {
      this.androidClientInfo = androidClientInfo;
      return this;
    }
    @Override
    public com.google.android.datatransport.cct.internal.ClientInfo build() {
      return new ClientInfo(clientType, androidClientInfo);
    }
  }

}
