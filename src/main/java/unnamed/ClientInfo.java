/*
 * Immutable value pair of a client type and Android client details, with equality, hashing and a
 * text form all built from both fields.
 */
package unnamed;

public final class ClientInfo extends ClientInfoBase {
    public final ClientType clientType;
    public final AndroidClientInfo androidClientInfo;

    public ClientInfo(ClientType clientType, AndroidClientInfo androidClientInfo) {
        this.clientType = clientType;
        this.androidClientInfo = androidClientInfo;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof ClientInfoBase) {
            ClientInfoBase clientInfo = (ClientInfoBase) obj;
            ClientType clientType = this.clientType;
            // A null clientType on this side matches only a null clientType on the other side;
            // otherwise equals on ClientType decides.
            if (clientType == null ? ((ClientInfo) clientInfo).clientType == null : clientType.equals(((ClientInfo) clientInfo).clientType)) {
                AndroidClientInfo androidClientInfo = ((ClientInfo) clientInfo).androidClientInfo;
                // androidClientInfo is dereferenced without a null check, so it must be non-null
                // for equals and hashCode to work.
                if (this.androidClientInfo.equals(androidClientInfo)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        ClientType clientType = this.clientType;
        // Uses the (h ^ 1000003) * 1000003 ^ next pattern; a null clientType contributes 0, so the
        // first term becomes 1000003 * 1000003 before the details hash is XORed in.
        return (((clientType != null ? clientType.hashCode() : 0) ^ 1000003) * 1000003) ^ this.androidClientInfo.hashCode();
    }

    @Override
    public final String toString() {
        return "ClientInfo{clientType=" + this.clientType + ", androidClientInfo=" + this.androidClientInfo + "}";
    }
}
