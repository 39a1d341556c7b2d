package app.clientlog;

/**
 * Value pair of a client type and Android client details. Both may be null.
 */
public final class ClientInfo extends ClientInfoBase {

  public final ClientType clientType;

  public final AndroidClientInfoBase androidClientInfo;

  public ClientInfo(
      ClientType clientType,
      AndroidClientInfoBase androidClientInfo) {
    this.clientType = clientType;
    this.androidClientInfo = androidClientInfo;
  }

  @Override
  public ClientType getClientType() {
    return clientType;
  }

  @Override
  public AndroidClientInfoBase getAndroidClientInfo() {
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
    // Accepts any ClientInfoBase and compares through its getters. Null fields equal only null.
    if (o instanceof ClientInfoBase) {
      ClientInfoBase that = (ClientInfoBase) o;
      return ((this.clientType == null) ? (that.getClientType() == null) : this.clientType.equals(that.getClientType()))
           && ((this.androidClientInfo == null) ? (that.getAndroidClientInfo() == null) : this.androidClientInfo.equals(that.getAndroidClientInfo()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Mixes clientType and then androidClientInfo, with null as 0. Keep this order and field set
    // in step with equals.
    int h = 1;
    h *= 1000003;
    h ^= (clientType == null) ? 0 : this.clientType.hashCode();
    h *= 1000003;
    h ^= (androidClientInfo == null) ? 0 : this.androidClientInfo.hashCode();
    return h;
  }

  /**
   * Unset fields stay null, and build does not validate them.
   */
  public static final class Builder extends ClientInfoBase.ClientInfoBuilder {
    public ClientType clientType;
    public AndroidClientInfoBase androidClientInfo;
    @Override
    public ClientInfoBase.ClientInfoBuilder setClientType(ClientType clientType) {
      this.clientType = clientType;
      return this;
    }
    @Override
    public ClientInfoBase.ClientInfoBuilder setAndroidClientInfo(AndroidClientInfoBase androidClientInfo) {
      this.androidClientInfo = androidClientInfo;
      return this;
    }
    @Override
    public ClientInfoBase build() {
      return new ClientInfo(clientType, androidClientInfo);
    }
  }

}
